/*
 * Generic in T, so the same callback can serve any kind of list view.
 */
package com.zenbefen.android.community.constants;

/**
 * Loads data into a list view; isRefresh is true when the list is loaded anew.
 */
public interface DataLoadListener<T> {

    void onLoadMore(T listView, boolean isRefresh);
}
