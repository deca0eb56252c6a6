/*
 * Horizontally scrolling strip of text tabs linked to a TabPagerView. setTags builds one tab per
 * TabData, and a tab's click sets the pager's current item. The pager side drives updatePosition
 * on selection and move while swiping. scrollXFor centres the active tab in the visible width
 * minus extraWidthPixels, and onLayout shows the fade image while the tabs are wider than that.
 * setTagPagerView must come before setTags, which reads the pager at once.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.community.bean.ModuleData;
import com.zenbefen.android.community.bean.TabData;
import com.zenbefen.android.community.util.ConfigureUtils;
import com.zenbefen.android.community.util.Util;

import java.util.List;
import java.util.Map;

/**
 * The tab strip of a TabPagerView: one tab a page, the selected one in the main colour; a tap
 * selects the tab's page and the strip follows the pager's swipes.
 */
public class TabLayout extends HorizontalScrollView {
    private LinearLayout tabsLayout;
    private List<TabData> tags;
    private TabPagerView tagPagerView;
    private ImageView fadeView;
    /**
     * Width kept clear at one side, taken off the visible width in both the centring and the fade
     * check.
     */
    private int extraWidthPixels;
    /**
     * Source of the unselected tab colour; when it is null the default colour applies.
     */
    private Map<String, String> module_data;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTags(List<TabData> tags) {
        this.tags = tags;
        // Old tabs are removed first, so calling again replaces the strip instead of adding to it.
        tabsLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tags.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(Util.toDip(15), 0, Util.toDip(15), 0);
            // Copies the loop value, so each click listener keeps its own page index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagPagerView.getViewPager().setCurrentItem(index);
                }
            });
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks and scrolls to the pager's current page without animation, since the strip has
        // just been rebuilt.
        updatePosition(tagPagerView.getViewPager().getCurrentItem(), false);
    }

    public List<TabData> getTags() {
        return tags;
    }

    /**
     * Marks the tab at position selected and scrolls the strip to it.
     */
    public void updatePosition(int position, boolean smoothScroll) {
        // Unselected tabs use ColumnFontColor from module_data, falling back to "#333333".
        int normal = ConfigureUtils.getMultiColor(module_data, ModuleData.ColumnFontColor, "#333333");
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            tab.setSelected(i == position);
            // The selected tab takes the module's main colour.
            tab.setTextColor(i == position ? ConfigureUtils.getMainColor(ConfigureUtils.moduleConfig) : normal);
        }
        if (smoothScroll) {
            smoothScrollTo(scrollXFor(position, 0), 0);
        } else {
            scrollTo(scrollXFor(position, 0), 0);
        }
    }

    /**
     * Follows a swipe: offset runs from 0 to 1 between position and position + 1.
     */
    public void move(int position, float offset) {
        scrollTo(scrollXFor(position, offset), 0);
    }

    /**
     * The scroll that centres the tab at position, moved on by offset of its width.
     */
    private int scrollXFor(int position, float offset) {
        // A position with no tab, e.g. before setTags or past the end, keeps the current scroll.
        View tab = tabsLayout.getChildAt(position);
        if (tab == null) {
            return getScrollX();
        }
        // Example: visible width 400, extraWidthPixels 40, tab left 300 and width 80 give 300 -
        // (400 - 40 - 80) / 2 = 160; offset 0.5 adds 40 for 200. The scroll view clamps values
        // outside its range, such as negatives near the first tab.
        return tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - extraWidthPixels - tab.getWidth()) / 2;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The fade at the right edge shows while tabs lie beyond it.
        Util.setVisibility(fadeView, tabsLayout.getWidth() + extraWidthPixels > getWidth() ? VISIBLE : GONE);
    }

    public void setTagPagerView(TabPagerView tagPagerView) {
        // Must be set before setTags and before any tab is clicked.
        this.tagPagerView = tagPagerView;
    }

    public void setFadeView(ImageView fadeView) {
        // May be null; Util.setVisibility then skips it.
        this.fadeView = fadeView;
    }

    public void setExtraWidthPixels(int extraWidthPixels) {
        this.extraWidthPixels = extraWidthPixels;
    }

    public void setModule_data(Map<String, String> module_data) {
        this.module_data = module_data;
    }
}
