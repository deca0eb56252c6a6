/*
 * Builds a themed title bar from a full-width center area holding the title and left and right
 * rows of buttons, plus a one-pixel bottom divider and an optional horizontal progress bar. The
 * constructor reads height, colors, title alignment and padding from the style named by the
 * theme's actionbarStyle attribute. Buttons are keyed by an integer tag, and their clicks are
 * forwarded with that id to one OnMenuClickListener; a title built by setTitle reports
 * ACTIONBAR_TITLE the same way. After each button change, update() sets the center's side margins
 * so the title clears the buttons. Binding a list makes a tap on the title area scroll it to the
 * top.
 */
package com.zenbefen.android.community.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.zenbefen.android.community.constants.Variable;
import com.zenbefen.android.community.util.ThemeUtil;
import com.zenbefen.android.community.util.Util;

import java.util.Arrays;

public class HogeActionBar extends RelativeLayout {

    /**
     * Reserved ids passed to OnMenuClickListener: ACTIONBAR_ICON tags the back view added by
     * setBackView, and ACTIONBAR_TITLE is reported by clicks on a title built by setTitle. Ids
     * given to addMenu or addLeftView should differ from these, or the listener cannot tell the
     * clicks apart.
     */
    public static final int ACTIONBAR_ICON = -2;
    public static final int ACTIONBAR_TITLE = -3;
    private static final int ACTIONBAR_PROGRESS = -1;
    /**
     * Height in pixels once the constructor has run; 45 is only the starting default handed to the
     * style lookup.
     */
    private int barHeight = 45;
    private int background = Color.WHITE;
    private int titleColor = Color.BLACK;
    private int titleGravity = Gravity.CENTER;
    /**
     * RelativeLayout rule matching titleGravity, used to place a TextView title inside the center
     * area; the constructor sets the two together.
     */
    private int relative_titleGravity = RelativeLayout.CENTER_IN_PARENT;
    private int dividerColor = Color.DKGRAY;
    private float titleTextSize = 19;
    /**
     * Index into TextView.getCompoundDrawables(), which is ordered left, top, right, bottom, so
     * the default 2 checks the right drawable; it must stay within 0..3.
     */
    private int drawablePosition = 2;
    private OnMenuClickListener menuClickListener;
    private LinearLayout layout_left;
    private LinearLayout layout_right;
    private RelativeLayout layout_center;
    private View titleView;
    private View divider;
    private TextView dropTitle;
    private Context mContext;
    /**
     * Kept as a plain View and only acted on when it is a ListView.
     */
    private View listView;
    private ProgressBar progressBar;
    private View backView;

    public HogeActionBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.HogeActionBar);
        mContext = context;
        setGravity(Gravity.CENTER_VERTICAL);
        // The theme's actionbarStyle attribute names the style to read; without it
        // R.style.HogeActionBar is used.
        TypedArray ta = mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.actionbarStyle});
        int style = ta.getResourceId(0, R.style.HogeActionBar);
        ta.recycle();
        TypedArray taaction = mContext.getTheme().obtainStyledAttributes(style, R.styleable.DDActionBar);
        barHeight = taaction.getDimensionPixelSize(R.styleable.DDActionBar_height, barHeight);
        if (attrs != null) {
            // An explicit android:layout_height in the XML wins over the style's height.
            TypedArray explicit = mContext.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
            barHeight = explicit.getLayoutDimension(0, barHeight);
            explicit.recycle();
        }
        // getLayoutDimension returns MATCH_PARENT (-1) or WRAP_CONTENT (-2) for those keywords,
        // and zero gives no bar, so any value <= 0 falls back to Util.toDip(45).
        if (barHeight <= 0) {
            barHeight = Util.toDip(45);
        }
        titleColor = taaction.getColor(R.styleable.DDActionBar_titleColor, Color.BLACK);
        dividerColor = taaction.getColor(R.styleable.DDActionBar_dividerColor, Color.CYAN);
        // Style value 1 means left, 2 means right and anything else center; each maps to both a
        // text Gravity and a RelativeLayout rule for placing the title view.
        titleGravity = taaction.getInteger(R.styleable.DDActionBar_titleGravity, 0);
        if (titleGravity == 1) {
            titleGravity = Gravity.LEFT | Gravity.CLIP_VERTICAL;
            relative_titleGravity = RelativeLayout.ALIGN_PARENT_LEFT;
        } else if (titleGravity == 2) {
            titleGravity = Gravity.RIGHT | Gravity.CLIP_VERTICAL;
            relative_titleGravity = RelativeLayout.ALIGN_PARENT_RIGHT;
        } else {
            titleGravity = Gravity.CENTER;
            relative_titleGravity = RelativeLayout.CENTER_IN_PARENT;
        }
        titleTextSize = taaction.getFloat(R.styleable.DDActionBar_titleTextSize, 19);
        boolean dividerShow = taaction.getBoolean(R.styleable.DDActionBar_dividerVisible, false);
        int leftPadding = taaction.getDimensionPixelSize(R.styleable.DDActionBar_leftPadding, 0);
        int rightPadding = taaction.getDimensionPixelSize(R.styleable.DDActionBar_rightPadding, 0);
        taaction.recycle();
        layout_left = new LinearLayout(mContext);
        LayoutParams lpLeft = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lpLeft.addRule(ALIGN_PARENT_LEFT);
        layout_left.setLayoutParams(lpLeft);
        layout_left.setPadding(leftPadding, 0, rightPadding, 0);
        layout_left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        layout_center = new RelativeLayout(mContext);
        LayoutParams lpCenter = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpCenter.addRule(CENTER_IN_PARENT);
        layout_center.setGravity(Gravity.CENTER);
        layout_center.setLayoutParams(lpCenter);
        layout_right = new LinearLayout(mContext);
        LayoutParams lpRight = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lpRight.addRule(ALIGN_PARENT_RIGHT);
        layout_right.setLayoutParams(lpRight);
        layout_right.setPadding(leftPadding, 0, rightPadding, 0);
        layout_right.setOrientation(LinearLayout.HORIZONTAL);
        layout_right.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The center goes in first so the left and right rows, added after it, draw above the
        // full-width center area and get touches first where they overlap.
        this.removeAllViews();
        this.addView(layout_center);
        this.addView(layout_left);
        this.addView(layout_right);
        divider = new View(mContext);
        divider.setBackgroundColor(dividerColor);
        // A one-pixel line along the bottom edge; it stays hidden unless the style's
        // dividerVisible is true.
        LayoutParams lpDivider = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lpDivider.addRule(ALIGN_PARENT_BOTTOM);
        divider.setLayoutParams(lpDivider);
        this.addView(divider);
        setDividerVisible(dividerShow);
        this.setBackgroundColor(background);
        // Sets this view's own layout params, so a parent that adds the bar without params, as
        // rootLayout.addView(actionBar) does, keeps this height.
        setActionBarHeight(barHeight);
    }

    /**
     * From KITKAT on, adds the status bar height from DDScreenUtils to barHeight, e.g. 135 + 75 =
     * 210 pixels; on older versions it returns barHeight alone, the same as getActionBarHeight.
     */
    public int getBarHeight() {
        int height = barHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = DDScreenUtils.getStatusBarHeight(mContext);
            height += statusBarHeight;
        }
        return height;
    }

    public void setMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * @param listView
     * @Description: 绑定ListView， 标题栏点击监听
     */
    public void setListView(View listView) {
        // Applies the scroll-to-top listener now if a title view already exists; setTitleView also
        // calls setTitleListener, so the binding works whichever is set first.
        this.listView = listView;
        setTitleListener();
    }

    /**
     * 获取ActionBar高度
     */
    public int getActionBarHeight() {
        return barHeight;
    }

    /**
     * Width is always MATCH_PARENT; only the height, in pixels, comes from the argument.
     */
    public void setActionBarHeight(int height) {
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Gives the center area side margins of Util.toDip(45) per button so the title does not run
     * under them. An empty right row copies the left margin, keeping a centered title centered:
     * two left buttons and none on the right give both margins 2 × Util.toDip(45). The widths come
     * from the child count, not from each button's measured width.
     */
    public void update() {
        int left_child = layout_left.getChildCount();
        int right_child = layout_right.getChildCount();
        int leftWidth = left_child * Util.toDip(45);
        int rightWidth = right_child * Util.toDip(45);
        LayoutParams lp = (LayoutParams) layout_center.getLayoutParams();
        if (lp != null) {
            if (rightWidth == 0) {
                rightWidth = leftWidth;
            }
            lp.setMargins(leftWidth, 0, rightWidth, 0);
            layout_center.setLayoutParams(lp);
        }
    }

    /**
     * 设置分割线颜色
     *
     * @param color
     */
    public void setDividerColor(int color) {
        divider.setVisibility(VISIBLE);
        divider.setBackgroundColor(color);
        // 40 % opacity: (int)(255 × 0.4f) = 102, applied to the ColorDrawable just set as the
        // divider's background.
        int alpha = (int) (255 * 0.4f);
        divider.getBackground().setAlpha(alpha);
    }

    /**
     * @Description: 隐藏分割线
     */
    public void hideDivider() {
        divider.setVisibility(GONE);
    }

    /**
     * @Description: 设置分割线的可视化
     */
    public void setDividerVisible(boolean isShow) {
        int visible = isShow ? VISIBLE : GONE;
        divider.setVisibility(visible);
    }


    /**
     * 创建进度条
     */
    public ProgressBar initActionBarProgressBar() {
        // Created once and reused until hideProgress(true) drops it; it is not added to any parent
        // here, so the caller places the returned bar.
        if (progressBar == null) {
            progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
            LayoutParams lpProgress = new LayoutParams(LayoutParams.MATCH_PARENT, Util.toDip(3));
            progressBar.setLayoutParams(lpProgress);
            // setProgress values are therefore on a 0..100 scale.
            progressBar.setMax(100);
            // progressBar is already assigned at this point, so the null check in setProgressColor
            // lets the color through.
            setProgressColor(Color.parseColor("#eeeeee"));
        }
        return progressBar;
    }

    /**
     * @Description: 设置进度
     */
    public void setProgress(int progress) {
        // Does nothing until initActionBarProgressBar has created the bar.
        if (progressBar != null) {
            Util.setVisibility(progressBar, VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    /**
     * @Description: 销毁progressbar
     */
    public void hideProgress() {
        hideProgress(true);
    }

    /**
     * true also drops the reference, so later setProgress calls do nothing and the next
     * initActionBarProgressBar builds a new bar; false only hides the bar and keeps it for reuse.
     */
    public void hideProgress(boolean gone) {
        if (progressBar != null) {
            Util.setVisibility(progressBar, GONE);
            if (gone) {
                progressBar = null;
            }
        }
    }

    /**
     * @Params: progresscolor
     * @Description: 设置进度条颜色
     */
    public void setProgressColor(int color) {
        if (progressBar != null) {
            // ProgressBar sets the drawable's level from the progress, and the ClipDrawable shows
            // only that fraction of the color, starting from the left.
            ClipDrawable drawable = new ClipDrawable(new ColorDrawable(color), Gravity.LEFT, ClipDrawable.HORIZONTAL);
            progressBar.setProgressDrawable(drawable);
        }
    }

    /**
     * 设置标题对齐方式
     *
     * @param gravity
     */
    public void setTitleGravity(int gravity) {
        // Only the center area's gravity and the stored text gravity change; relative_titleGravity
        // stays as it was, so a TextView title built later by setTitle is still placed by the
        // style's rule while taking the new text gravity.
        titleGravity = gravity;
        layout_center.setGravity(gravity);
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        // Stored for titles built later, and applied at once only when the first child of the
        // center area is a TextView.
        titleColor = color;
        if (layout_center.getChildCount() != 0) {
            View v = layout_center.getChildAt(0);
            if (v != null && v instanceof TextView) {
                ((TextView) v).setTextColor(color);
            }
        }
    }

    /**
     * Same pattern as setTitleColor; setTitle and setDropTitle read the stored value as sp.
     */
    public void setTitleTextSize(float size) {
        titleTextSize = size;
        if (layout_center.getChildCount() != 0) {
            View v = layout_center.getChildAt(0);
            if (v != null && v instanceof TextView) {
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    public void addTitleLogo(String gravity) {
        // Builds a logo only when the current title is not already an ImageView, so repeated calls
        // add nothing.
        if (titleView == null || (titleView != null && !(titleView instanceof ImageView))) {
            ImageView logoImg = new ImageView(mContext);
            LayoutParams logoparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // "left" and "right" pin the logo to that edge, vertically centered; any other value,
            // including null, centers it.
            if (TextUtils.equals("left", gravity)) {
                logoparams.addRule(ALIGN_PARENT_LEFT);
                logoparams.addRule(CENTER_VERTICAL);
            } else if (TextUtils.equals("right", gravity)) {
                logoparams.addRule(ALIGN_PARENT_RIGHT);
                logoparams.addRule(CENTER_VERTICAL);
            } else {
                logoparams.addRule(CENTER_IN_PARENT);
            }
            logoImg.setLayoutParams(logoparams);
            ThemeUtil.setImageResource(mContext, logoImg, R.drawable.nav_title_logo);
            // isLogo = true keeps these rules instead of letting setTitleView force
            // CENTER_IN_PARENT.
            setTitleView(logoImg, true);
        }
    }

    /**
     * 添加文本标题
     */
    public void setTitle(String title) {
        // When the current title is already a TextView only its text changes; otherwise a new
        // TextView is built and added next to any previous title view in the center area.
        if (titleView == null || (titleView != null && !(titleView instanceof TextView))) {
            TextView titleTv = new TextView(mContext);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Width is capped at Variable.WIDTH minus Util.toDip(80); with single-line mode and
            // END ellipsizing, longer text is cut with an ellipsis.
            titleTv.setMaxWidth(Variable.WIDTH - Util.toDip(80));
            lp.addRule(relative_titleGravity);
            titleTv.setLayoutParams(lp);
            titleTv.setSingleLine();
            titleTv.setGravity(titleGravity | Gravity.CENTER_VERTICAL);
            // Reports ACTIONBAR_TITLE to the menu listener; once a list is bound, setTitleListener
            // may replace this listener with the scroll-to-top one.
            titleTv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (menuClickListener != null) {
                        menuClickListener.onMenuClick(ACTIONBAR_TITLE, v);
                    }
                }
            });
            titleTv.setTextSize(titleTextSize);
            titleTv.setTextColor(titleColor);
            titleTv.setText(title);
            setTitleView(titleTv);
        } else {
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
            }
        }
    }

    /**
     * 添加标题view
     *
     * @param view
     */
    public void setTitleView(View view) {
        setTitleView(view, false);
    }

    /**
     * With isLogo false the layout params are normalised: a RelativeLayout.LayoutParams with no
     * rules set (every entry of getRules() zero) gets CENTER_IN_PARENT, params that already carry
     * a rule are kept, and null or other param types are replaced by WRAP_CONTENT × MATCH_PARENT,
     * centered.
     */
    public void setTitleView(View view, boolean isLogo) {
        if (!isLogo) {
            if (view.getLayoutParams() != null && view.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                if (Arrays.equals(lp.getRules(), new int[lp.getRules().length])) {
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    view.setLayoutParams(lp);
                }
            } else {
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                view.setLayoutParams(lp);
            }
        }
        // The view is added next to any existing title and only titleView is repointed; the click
        // binding and the margins are then refreshed for it.
        layout_center.addView(view);
        titleView = view;
        setTitleListener();
        update();
    }

    /**
     * Builds a centered text title in the current color and size but with no ACTIONBAR_TITLE
     * click. Because it is stored in dropTitle before setTitleView runs, setTitleListener gives it
     * no scroll-to-top click, and the caller can attach its own handler.
     */
    public TextView setDropTitle(String title) {
        dropTitle = new TextView(mContext);
        dropTitle.setText(title);
        dropTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        dropTitle.setTextColor(titleColor);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        dropTitle.setLayoutParams(params);
        dropTitle.setSingleLine();
        dropTitle.setGravity(titleGravity | Gravity.CENTER_VERTICAL);
        setTitleView(dropTitle);
        return dropTitle;
    }

    public TextView getDropTitle() {
        return dropTitle;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setDrawablePosition(int drawablePosition) {
        this.drawablePosition = drawablePosition;
    }

    /**
     * Acts only once both a list and a title view exist; a tap on the center area then selects the
     * list's first item.
     */
    private void setTitleListener() {
        if (listView != null && titleView != null) {
            OnClickListener onClickListener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listView != null && listView instanceof ListView) {
                        ((ListView) listView).setSelection(0);
                    }
                }
            };
            layout_center.setOnClickListener(onClickListener);
            // A TextView title gets the listener only when it is not the drop title and has no
            // compound drawable at drawablePosition; other title views always get it.
            if (titleView instanceof TextView) {
                Drawable drawable = ((TextView) titleView).getCompoundDrawables()[drawablePosition];
                if (titleView != dropTitle && drawable == null) {
                    titleView.setOnClickListener(onClickListener);
                }
            } else {
                titleView.setOnClickListener(onClickListener);
            }
        }
    }

    public void removeTitleViews() {
        layout_center.removeAllViews();
    }

    /**
     * 设置返回按钮
     *
     * @param drawableId
     */
    public void setBackView(int drawableId) {
        // A 45 × 45 toDip square with 7 toDip of padding on each side, which leaves the icon 31
        // toDip across.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(drawableId);
        imageView.setLayoutParams(new LayoutParams(Util.toDip(45), Util.toDip(45)));
        int p = Util.toDip(7);
        imageView.setPadding(p, p, p, p);
        setBackView(imageView);
    }

    /**
     * Clears every left view first, so the back view is the only left button; it is tagged
     * ACTIONBAR_ICON, and its click reports that id to the menu listener.
     */
    public void setBackView(View v) {
        removeAllLeftView();
        backView = v;
        addLeftView(ACTIONBAR_ICON, v);
    }

    /**
     * 添加图标按钮
     *
     * @param mid
     * @param drawableId
     */
    public View addLeftView(final int mid, int drawableId) {
        // Buttons are keyed by tag, and findViewWithTag compares with equals, so the boxed Integer
        // mid matches. If a view with this id exists it is returned and drawableId is ignored.
        View v = layout_left.findViewWithTag(mid);
        if (v == null) {
            ImageView menuView = new ImageView(mContext);
            ThemeUtil.setImageResource(mContext, menuView, drawableId);
            v = addLeftView(mid, menuView);
        }
        return v;
    }

    public View addLeftView(final int mid, View leftView) {
        return addLeftView(mid, leftView, true);
    }

    public View addLeftView(final int mid, View leftView, boolean isSquareView) {
        // The default listener reads menuClickListener at click time, so setMenuClickListener may
        // be called after buttons are added.
        return addLeftView(mid, leftView, isSquareView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onMenuClick(mid, v);
                }
            }
        });
    }

    /**
     * 自定义按钮
     *
     * @param mid
     * @param leftView
     * @param listener
     * @return
     */
    public View addLeftView(int mid, View leftView, boolean isSquareView, OnClickListener listener) {
        // A duplicate mid returns the existing view, and leftView is neither added nor given the
        // listener or tag.
        View v = layout_left.findViewWithTag(mid);
        if (v == null) {
            if (listener != null) {
                leftView.setOnClickListener(listener);
            }
            leftView.setTag(mid);
            // Caller-supplied layout params are kept; without them a square view gets 45 × 45
            // toDip, and any other view wraps its width at a height of Util.dip2px(45).
            ViewGroup.LayoutParams leftviewpar = leftView.getLayoutParams();
            if (leftviewpar == null) {
                if (isSquareView) {
                    leftView.setLayoutParams(new LayoutParams(Util.toDip(45), Util.toDip(45)));
                } else {
                    leftView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, Util.dip2px(45)));
                }
            }
            layout_left.addView(leftView);
            // Recomputes the center margins for the new button count.
            update();
            v = leftView;
        }
        return v;
    }

    /**
     * 移除左边按钮
     *
     * @param mid
     */
    public void removeLeftView(int mid) {
        // Unknown ids are ignored, and the margins are recomputed only when a view was removed.
        View v = layout_left.findViewWithTag(mid);
        if (v != null) {
            layout_left.removeView(v);
            update();
        }
    }

    /**
     * 移除所有左边按钮
     */
    public void removeAllLeftView() {
        // This also removes a back view set by setBackView.
        layout_left.removeAllViews();
        update();
    }

    /**
     * 添加图标按钮
     *
     * @param mid
     * @param drawableId
     */
    public View addMenu(final int mid, int drawableId) {
        // Same tag lookup as addLeftView(int, int) on the right row: an existing id returns that
        // view and drawableId is ignored.
        View v = layout_right.findViewWithTag(mid);
        if (v == null) {
            ImageView menuView = new ImageView(mContext);
            ThemeUtil.setImageResource(mContext, menuView, drawableId);
            v = addMenu(mid, menuView);
        }
        return v;
    }

    public View addMenu(final int mid, View menuView) {
        return addMenu(mid, menuView, true);
    }

    public View addMenu(final int mid, View menuView, boolean isSquareView) {
        return addMenu(mid, menuView, isSquareView, new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onMenuClick(mid, v);
                }
            }
        });
    }

    /**
     * 自定义按钮
     *
     * @param mid
     * @param menuView
     * @param listener
     * @return
     */
    public View addMenu(int mid, View menuView, boolean isSquareView, OnClickListener listener) {
        // Same duplicate and layout-param rules as addLeftView, applied to the right row.
        View v = layout_right.findViewWithTag(mid);
        if (v == null) {
            if (listener != null) {
                menuView.setOnClickListener(listener);
            }
            menuView.setTag(mid);
            ViewGroup.LayoutParams menupar = menuView.getLayoutParams();
            if (menupar == null) {
                if (isSquareView) {
                    menuView.setLayoutParams(new ViewGroup.LayoutParams(Util.toDip(45), Util.toDip(45)));
                } else {
                    menuView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, Util.dip2px(45)));
                }
            }
            layout_right.addView(menuView);
            update();
            v = menuView;
        }
        return v;
    }

    /**
     * 移除右边按钮
     *
     * @param mid
     */
    public void removeMenu(int mid) {
        View v = layout_right.findViewWithTag(mid);
        if (v != null) {
            layout_right.removeView(v);
            update();
        }
    }

    /**
     * With the right row now empty, update() copies the left width onto the right margin.
     */
    public void removeAllMenu() {
        layout_right.removeAllViews();
        update();
    }

    /**
     * Receives the id a button was added with, or ACTIONBAR_TITLE or ACTIONBAR_ICON, and the view
     * that was clicked.
     */
    public static interface OnMenuClickListener {
        public void onMenuClick(int id, View v);
    }

}
