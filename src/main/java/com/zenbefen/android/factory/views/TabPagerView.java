/*
 * Builds a tab strip above a swipeable pager and keeps the two in step. Page scrolling moves the
 * tab strip, and page selection updates the selected tab. The constructor that takes a layout id
 * inflates the layout and finds its parts. It links the tab layout back to this view, registers
 * itself as the page listener, and applies module attributes before adding the inflated view.
 * Those attributes go through ConfigureUtils and decide columnStyle. columnStyle and isShowColumn
 * then control tab visibility, the sort button, and the "around" mode, where the selected page's
 * image or title is shown in the action bar along with a row of dots.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.community.base.HogeActionBar;
import com.zenbefen.android.community.base.R;
import com.zenbefen.android.community.bean.TabData;
import com.zenbefen.android.community.bean.TagBean;
import com.zenbefen.android.community.util.ConfigureUtils;
import com.zenbefen.android.community.util.ImageLoaderUtil;
import com.zenbefen.android.community.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于创建带有tab栏及ViewPager的视图，只包含基础功能
 *
 */
public class TabPagerView extends FrameLayout implements ViewPager.OnPageChangeListener,
        ViewGroup.OnHierarchyChangeListener {
    /**
     * 默认的Tab样式
     */
    public static final String DEFAULE = "default";
    /**
     * drop类的栏目样式
     */
    public static final String DROP = "drop";
    public static final String DROP_FULLPOP = "drop_fullpop";
    public static final String DROP_NOPOP = "drop_nopop";
    public static final String AROUND = "around";//栏目标题显示在ActionBar中
    /**
     * Becomes listTopMargin in around style; the value is eight passed through Util.toDip.
     */
    public static final int SMALLTABHIGHT = Util.toDip(8);

    protected HogeActionBar actionBar;
    protected Context mContext;
    protected View tabPagerView;
    protected TabLayout tabLayout;
    protected MyViewPager viewPager;
    protected TextView cursor_tv;//色点

    protected Map<String, String> module_data;
    protected boolean isShowColumn = true;//是否显示栏目
    protected String columnStyle = DEFAULE;  //default,默认的tab
    protected int listTopMargin = 0;
    protected int colomnUnchangeTitle;
    protected ImageView tab_right_fade_view;//tab右侧渐变view
    protected ImageView tab_right_sort;//tab右侧排序按钮
    protected RelativeLayout tab_sort_top_layout;//tab上的排序布局
    protected TextView tab_finish;// 右侧完成按钮
    /**
     * Image title views keyed by image URL, so returning to a page reuses its view instead of
     * loading the image again.
     */
    private Map<String, ImageView> titleViewMap;

    public TabPagerView(Context context, int tagPagerLayoutId, HogeActionBar actionBar) {
        super(context, null);
        this.mContext = context;
        this.actionBar = actionBar;
        // A zero layout id falls back to the default tag pager layout.
        if (tagPagerLayoutId == 0) {
            tagPagerLayoutId = R.layout.default_tag_pager_layout;
        }
        // Inflated with no parent and attached by the addView at the end of the constructor.
        tabPagerView = LayoutInflater.from(getContext()).inflate(tagPagerLayoutId, null);
        tabLayout = tabPagerView.findViewById(R.id.tab_layout); //导航栏
        viewPager = tabPagerView.findViewById(R.id.viewpager);
        //色点
        cursor_tv = tabPagerView.findViewById(R.id.cursor_tv);
        //tab右侧渐变view
        tab_right_fade_view = tabPagerView.findViewById(R.id.tab_right_fade_view);
        //tab右侧排序按钮
        tab_right_sort = tabPagerView.findViewById(R.id.tab_right_sort);
        //tab上的排序布局
        tab_sort_top_layout = tabPagerView.findViewById(R.id.tab_sort_top_layout);
        //右侧完成按钮
        tab_finish = tabPagerView.findViewById(R.id.tab_finish);
        // The fade view is optional in the layout; when present, its parent must give
        // RelativeLayout params or this cast fails.
        if (tab_right_fade_view != null) {
            RelativeLayout.LayoutParams fadePar = (RelativeLayout.LayoutParams) tab_right_fade_view.getLayoutParams();
            fadePar.height = Util.toDip(35);
            tab_right_fade_view.setLayoutParams(fadePar);
            tabLayout.setFadeView(tab_right_fade_view);//将tab的渐变view传递进去
        }

        titleViewMap = new HashMap<>();
        // Gives the tab layout a back reference to this view.
        tabLayout.setTagPagerView(this);

        viewPager.setOnPageChangeListener(this);
        setModuleDataToView();//设置初始化界面
        addView(tabPagerView);
    }

    /**
     * The XML constructor inflates nothing and does not run setModuleDataToView; the pager and tab
     * layout are picked up later in onChildViewAdded.
     */
    public TabPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(this);
    }

    protected void setModuleDataToView() {
        tabLayout.setModule_data(null);
        // A missing columnStyle attribute means the default tab style.
        columnStyle = ConfigureUtils.getMultiValue(module_data, "attrs/columnStyle", DEFAULE);
        colomnUnchangeTitle = ConfigureUtils.getMultiNum(module_data, "attrs/colomnUnchangeTitle", 0);
        //非默认样式时隐藏ActionBar的分割线
        if (null != actionBar && isShowColumn && !DEFAULE.equals(columnStyle)) {
            actionBar.hideDivider();
        }
        setTabVisibility();//设置tab的可见性
        setActionBarDate();
        //开启栏目排序
        if (TextUtils.equals("1", ConfigureUtils.getMultiValue(module_data, "attrs/openColumnSort", "0"))
                && TextUtils.equals(columnStyle, DEFAULE) && isShowColumn) {
            Util.setVisibility(tab_right_sort, View.VISIBLE);
            //为排序按钮留出右侧空间
            tabLayout.setPadding(0, 0, Util.toDip(45), 0);
            tab_sort_top_layout.setPadding(0, 0, Util.toDip(45), 0);
            tabLayout.setExtraWidthPixels(Util.toDip(45));
            tab_right_sort.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // openColumnSort has an empty body in this class.
                    openColumnSort();
                }
            });
        }
    }

    /**
     * 设置Tab的隐藏和显示
     */
    protected void setTabVisibility() {
        // Only the default style with columns shown keeps the strip; drop, around and any other
        // style hide it.
        if (isShowColumn && DEFAULE.equals(columnStyle)) {
            tabLayout.setVisibility(VISIBLE);
        } else {
            tabLayout.setVisibility(GONE);
        }
    }

    /**
     * 打开栏目排序
     */
    protected void openColumnSort() {

    }

    /**
     * 设置viewpager是否可以左右滑动
     */
    public void setEnablePager(boolean isEnable) {
        viewPager.setCanScroll(isEnable);
    }

    public MyViewPager getViewPager() {
        return viewPager;
    }


    public View getTabPagerView() {
        return tabPagerView;
    }

    public TabLayout getTagLayout() {
        return tabLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//左右滑动时tab移动
        // For example, position 1 with offset 0.5 is halfway between tab 1 and tab 2.
        tabLayout.move(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab updates in every style; the rest runs only in around style.
        tabLayout.updatePosition(position, false);//position当前选中的位置
        if (!AROUND.equals(columnStyle)) return;
        // A tag that is a TagBean with a non-empty indexpic gives an image title; anything else
        // falls back to the text title.
        TabData tabData = tabLayout.getTags() != null ? tabLayout.getTags().get(position) : null;
        TagBean tagBean = null;
        if (tabData != null && tabData.getTag() instanceof TagBean) {
            tagBean = (TagBean) tabData.getTag();
        }
        if (tagBean != null && !TextUtils.isEmpty(tagBean.getIndexpic())) {
            String imageUrl = tagBean.getIndexpic();
            // A cached view skips a second image load for the same URL.
            if (titleViewMap.containsKey(imageUrl)) {
                actionBar.setTitleView(titleViewMap.get(imageUrl));
            } else {
                ImageView titleview = new ImageView(mContext);
                titleview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageLoaderUtil.loadingImg(mContext, imageUrl, titleview);
                titleViewMap.put(imageUrl, titleview);
                actionBar.setTitleView(titleview);
            }
        } else {
            // With no tags the action bar title becomes empty.
            String title = tabLayout.getTags() != null ? tabLayout.getTags().get(position).getTitle() : "";
            actionBar.setTitle(title);
        }
        //更新下方的小圆点
        int size = tabLayout.getTags() != null ? tabLayout.getTags().size() : 0;
        scrollPoint(position, size);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        Log.d("app_factory", "child = " + child);
        // A ViewPager child is cast to MyViewPager, so it must be one.
        if (child instanceof ViewPager) {
            viewPager = (MyViewPager) child;
            viewPager.setOnPageChangeListener(this);
        }
        if (child instanceof TabLayout) {
            tabLayout = (TabLayout) child;
            tabLayout.setTagPagerView(this);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }

    public void setActionBarDate() {
        // Only around style with columns shown uses the top margin and the dots.
        if (!isShowColumn || !AROUND.equals(columnStyle)) {
            return;
        }
        listTopMargin = SMALLTABHIGHT;
        cursor_tv.setVisibility(View.VISIBLE);
    }

    private void scrollPoint(int new_position, int picSize) {
        // With one page or none, no dots are drawn and the text stays as it was.
        if (picSize > 1) {
            String checkcolor = "#2f8dd4";
            String defaultcolor = "#f5f5f5";
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < picSize; i++) {
                // Each page adds a dot, coloured by whether it is selected; with three pages and
                // position 1, the output is a light dot, a blue dot and a light dot.
                builder.append("<font color='" + (new_position == i ? checkcolor : defaultcolor)
                        + "'>&thinsp;&#8201;\u25cf&thinsp;&#8201;</font>");

            }
            cursor_tv.setText(Html.fromHtml(builder.toString()));
        }
    }
}
