/*
 * Shows forum lists in a pager with one ListViewLayout page per tab, built on SimplePagerView.
 * show() matches pages to tabs by index, reusing the existing pages and creating new ones for
 * extra tabs, then passes them to setViews and the tab strip. When columns are shown, setTabs must
 * be called before show, because show reads tabs.size(). New pages get the DataLoadListener only
 * when they are created, so setDataLoadListener must come first. onPageSelected stores the
 * selected index, which refresh, getPosition and getCurrentListViewLayout then use, and it starts
 * a delayed first load of that page.
 */
package com.zenbefen.android.factory.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbefen.android.community.base.HogeActionBar;
import com.zenbefen.android.community.bean.TabData;
import com.zenbefen.android.community.constants.DataLoadListener;
import com.zenbefen.android.community.constants.OnPageSelectListener;
import com.zenbefen.android.community.util.ConfigureUtils;
import com.zenbefen.android.community.util.Util;
import com.zenbefen.android.factory.views.ListViewLayout;
import com.zenbefen.android.factory.views.SimplePagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of forum list pages, one ListViewLayout per tab. It tracks the selected page so refresh
 * and getCurrentListViewLayout act on that page.
 */
public class BBSDataList extends SimplePagerView {
    private DataLoadListener mDataLoadListener;
    private OnPageSelectListener pageSelectListener;
    private List<TabData> tabs;
    /**
     * Index of the last page passed to onPageSelected. It is 0 until a page is selected.
     */
    private int position = 0;

    private String moduleSign;

    public BBSDataList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BBSDataList(Context context, int tagPagerLayoutId, boolean show_column, String sign, HogeActionBar actionBar) {
        super(context, tagPagerLayoutId, actionBar);
        // The tab strip gets the margin as it stands here, before the column offset below is
        // added, so only the list pages move down.
        RelativeLayout.LayoutParams lpTab = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        lpTab.topMargin = listTopMargin;
        tabLayout.setLayoutParams(lpTab);
        this.isShowColumn = show_column;
        this.moduleSign = sign;
        if (show_column) {
            // With columns shown, pages created later start Util.toDip(35) + Util.toDip(9) lower,
            // leaving room for the tab strip.
            listTopMargin = listTopMargin + Util.toDip(35) + Util.toDip(9);
        }
    }

    public void setDataLoadListener(DataLoadListener dataLoadListener) {
        this.mDataLoadListener = dataLoadListener;
    }

    /**
     * Returns null when there are no pages. Otherwise it casts the page at that index, and an
     * index past the end throws.
     */
    public ListViewLayout getSubView(int position) {
        if (views != null && views.size() > 0) {
            return (ListViewLayout) views.get(position);
        } else {
            return null;
        }
    }

    public View getView() {
        return this;
    }

    @SuppressLint("NewApi")
    public void show(boolean isLocal) {
        // Without columns, any tabs set earlier are replaced by one placeholder tab, so exactly
        // one page is built.
        if (isShowColumn) {
            Util.setVisibility(tabLayout, View.VISIBLE);
        } else {
            tabs = new ArrayList<>();
            tabs.add(new TabData("NO", "NO"));
            Util.setVisibility(tabLayout, View.GONE);
        }

        // One tab or fewer, including the placeholder case, hides the strip and resets the margin
        // to Util.toDip(9), which drops any column offset.
        if (tabs.size() < 2) {
            Util.setVisibility(tabLayout, View.GONE);
            listTopMargin = Util.toDip(9);
        }

        if (views == null) {
            views = new ArrayList<>();
        }

        List<View> newViews = new ArrayList<>();
        // Example: with 3 existing pages and 5 tabs, pages 0 to 2 are reused and pages 3 and 4 are
        // created. With 5 pages and 3 tabs, pages 3 and 4 are left out of the new list.
        for (int i = 0; i < tabs.size(); i++) {
            ListViewLayout listView = null;
            // listTopMargin is given only to newly created pages. Reused pages keep the margin
            // they were built with.
            if (i >= views.size()) {
                listView = new ListViewLayout(getContext(), listTopMargin, 0);
                listView.setProgressBarColor(ConfigureUtils.moduleConfig.mainColor.getColor());
                listView.setListLoadCall(mDataLoadListener);
                // Each new page gets its own adapter with the brief line turned on, tied to this
                // pager's module sign.
                listView.setAdapter(new BBSListAdapter(mContext, true, moduleSign));
                listView.setEmptyText("无相关数据");
                //设置列表是否可以上拉加载
                listView.getListView().setPullLoadEnable(false);
            } else {
                listView = (ListViewLayout) views.get(i);
            }

            // Pull-up loading is turned off on every page, reused ones too, and not only on the
            // inner list of new pages.
            listView.setPullLoadEnable(false);
            // The local flag is applied again to reused pages on every show call.
            listView.setLocal(isLocal);
            newViews.add(listView);
        }

        setViews(newViews);
        tabLayout.setTags(tabs);
    }

    public void setTabs(List<TabData> tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        this.position = position;
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelect(position);
        }
        // The 500 ms task loads the page at the parameter index it captured, not the field, so a
        // later selection does not redirect it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                ((ListViewLayout) views.get(position)).firstLoad();
            }
        }, 500);

    }

    public void refresh() {
        ((ListViewLayout) views.get(position)).onRefresh();
    }

    @Override
    public void setPageSelectListener(
            OnPageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    public void reinit() {
    }

    public int getPosition() {
        return position;
    }

    /**
     * Before any page selection this returns page 0.
     */
    public View getCurrentListViewLayout() {
        return views.get(position);
    }

}
