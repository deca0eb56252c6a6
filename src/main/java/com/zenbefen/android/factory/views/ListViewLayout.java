/*
 * Frame that stacks a PullListView, an empty-state text and a centred progress bar. Loading is
 * delegated: onRefresh and onLoadMore call the DataLoadListener with isRefresh true or false,
 * firstLoad triggers the first refresh once, and the caller later calls showData to hide the
 * progress and decide whether the empty text shows. The footer of PullListView reaches onLoadMore
 * through its outer instance.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbefen.android.community.constants.DataListAdapter;
import com.zenbefen.android.community.constants.DataLoadListener;
import com.zenbefen.android.community.util.Util;

/**
 * A list page: the list, its empty text and a progress bar while it first loads. Loading is the
 * load listener's work: onRefresh asks it for the list anew, onLoadMore for more.
 */
public class ListViewLayout extends FrameLayout {
    private PullListView listView;
    private TextView emptyView;
    private ProgressBar progressBar;
    private DataListAdapter adapter;
    private DataLoadListener dataLoadListener;
    /**
     * Set by firstLoad so the first load happens once per layout.
     */
    private boolean loaded;
    private boolean isLocal;
    private long refreshTime;

    public ListViewLayout(Context context, int topMargin, int bottomMargin) {
        super(context);
        listView = new PullListView(context);
        // Added first, so the empty text and progress bar draw above the list.
        addView(listView, marginParams(topMargin, bottomMargin));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.GRAY);
        emptyView.setVisibility(GONE);
        addView(emptyView, marginParams(topMargin, bottomMargin));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        // The progress bar ignores the margins and sits in the middle of the whole frame.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static LayoutParams marginParams(int topMargin, int bottomMargin) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.topMargin = topMargin;
        lp.bottomMargin = bottomMargin;
        return lp;
    }

    /**
     * showData reads this adapter's count, so it must be the adapter that holds the rows.
     */
    public void setAdapter(DataListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public DataListAdapter getAdapter() {
        return adapter;
    }

    public void setListLoadCall(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
    }

    public void onLoadMore() {
        if (dataLoadListener != null) {
            dataLoadListener.onLoadMore(this, false);
        }
    }

    public void onRefresh() {
        if (dataLoadListener != null) {
            dataLoadListener.onLoadMore(this, true);
        }
    }

    /**
     * Loads the list the first time it is asked to, with the progress bar showing.
     */
    public void firstLoad() {
        // loaded is set before the request, so a second call while the first load is running does
        // nothing.
        if (!loaded) {
            loaded = true;
            Util.setVisibility(progressBar, VISIBLE);
            onRefresh();
        }
    }

    /**
     * Shows this page with what the adapter holds, or the empty text; on first entry from the top.
     */
    public void showData(boolean isFirstEnter) {
        setVisibility(VISIBLE);
        Util.setVisibility(progressBar, GONE);
        // The empty text shows when there is no adapter or it has 0 rows, e.g. after a failed
        // first load.
        Util.setVisibility(emptyView, adapter == null || adapter.getCount() == 0 ? VISIBLE : GONE);
        if (isFirstEnter) {
            // Only the first entry jumps back to the top; later calls keep the scroll position.
            listView.setSelection(0);
        }
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
    }

    public void setProgressBarColor(int color) {
        // SRC_IN recolours the spinner's pixels to the given colour while keeping its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setDividerPadding(int padding) {
        // Sets the divider height in pixels.
        listView.setDividerHeight(padding);
    }

    public void setPullLoadEnable(boolean enable) {
        listView.setPullLoadEnable(enable);
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void updateRefreshTime() {
        refreshTime = System.currentTimeMillis();
    }

    public PullListView getListView() {
        return listView;
    }

    /**
     * The list; with pull-load on, its last row asks for more.
     */
    public class PullListView extends ListView {
        private TextView footer;

        PullListView(Context context) {
            super(context);
            footer = new TextView(context);
            footer.setText("点击加载更多");
            footer.setGravity(Gravity.CENTER);
            // 12dp above and below the footer text, converted to pixels.
            footer.setPadding(0, Util.toDip(12), 0, Util.toDip(12));
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoadMore();
                }
            });
        }

        public void setPullLoadEnable(boolean enable) {
            // The footer is added only when the list has none yet, so enabling twice adds it once.
            if (enable && getFooterViewsCount() == 0) {
                addFooterView(footer);
            } else if (!enable) {
                removeFooterView(footer);
            }
        }
    }
}
