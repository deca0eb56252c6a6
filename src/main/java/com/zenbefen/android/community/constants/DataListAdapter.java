/*
 * Keeps every appended page in one raw list that subclasses read for their rows. Both changes tell
 * the adapter's views to redraw.
 */
package com.zenbefen.android.community.constants;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter over a list of items that pages of data are appended to.
 */
public abstract class DataListAdapter extends BaseAdapter {
    protected ArrayList items = new ArrayList();

    public void appendData(ArrayList data) {
        // data must not be null, because addAll throws on null.
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }
}
