/*
 * Declares the contract for a refreshable list screen. An implementation exposes its root and list
 * views plus three header views, takes an adapter and a load listener, switches pull refresh and
 * pull load on or off, and shows failure or refresh progress.
 */
package com.zenbefen.android.community.constants;

import android.view.View;

import com.zenbefen.android.community.base.HogeActionBar;
import com.zenbefen.android.community.bean.TabData;
import com.zenbefen.android.community.bean.TagBean;

import java.util.List;
import java.util.Map;

/**
 * DataListView.class
 * <p>
 * 1、Listview的容器
 * 2、Listview的下拉刷新
 * 3、HeaderView或其他View
 *
 */
public interface DataListView {
    public View getView();

    public DataListAdapter getAdapter();

    public View getListView();

    public View getHeaderView();

    public View getSecondHeaderView();

    public View getColumnHeaderView();

    public void setPullLoadEnable(boolean loadIsEnable);

    public void setPullRefreshEnable(boolean refreshIsEnable);

    public void setHeaderView(View headerView);

    public void removeSecondHeaderView();

    public void setSecondHeaderView(View headerView);

    /**
     * slideHeight and showCoverColumn come in as strings, so any parsing is left to the
     * implementation.
     */
    public void setColumnHeaderView(View headerView, HogeActionBar hogeActionBar, String slideHeight, int column_num, String showCoverColumn);

    public void setColumnCount(int columnCount);

    public void setAdapter(DataListAdapter adapter);

    public void showFailure();

    public void showRefreshProgress(int headerHeight);

    public void stopRefresh();

    public void setListLoadCall(DataLoadListener dataLoadListener);

    public void setSelection(int position);

    public void setRefreshTime(String timeStr);

    public void updateRefreshTime();

    public void showData(boolean isFirstEnter);

    public void firstLoad();

    /**
     * Every module setting arrives as text in a string-to-string map, numbers and flags included.
     */
    public void setModule_data(Map<String, String> module_data);

    public int getIndex();

    public void setTabData(TabData tab);

    public TabData getTab();

    public void setLocal(boolean isLocal);

    public boolean isLocal();

    public TagBean getSubTag();

    public void setSubTagDates(List<TabData> subTag_news_list, int index, int state);
}
