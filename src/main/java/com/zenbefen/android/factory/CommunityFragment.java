/*
 * Community home page: a four-column grid of followed forums stacked above a BBSDataList of all
 * forums. Each time the list asks for data, onLoadMore sends two requests. forumHandler refills
 * the list page and careHandler refills the grid, which stays hidden while nothing is followed.
 * The cover layer's reload buttons and the action bar's search menu re-enter the same refresh and
 * navigation paths.
 */
package com.zenbefen.android.factory;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zenbefen.android.community.base.BaseSimpleFragment;
import com.zenbefen.android.community.constants.DataLoadListener;
import com.zenbefen.android.community.util.ConfigureUtils;
import com.zenbefen.android.community.util.Go2Util;
import com.zenbefen.android.community.util.Util;
import com.zenbefen.android.factory.adapter.BBSDataList;
import com.zenbefen.android.factory.adapter.CommunityGridAdapter;
import com.zenbefen.android.factory.bean.CommunityBBSBean;
import com.zenbefen.android.factory.util.CommunityJsonParse;
import com.zenbefen.android.factory.views.ListViewLayout;

import java.util.ArrayList;

/**
 * Community home: a grid of the member's followed forums over the list of all forums; the search
 * menu opens the search screen.
 */
public class CommunityFragment extends BaseSimpleFragment implements DataLoadListener<ListViewLayout> {
    /**
     * Menu id added in initActionBar and matched in onMenuClick.
     */
    private static final int MENU_SEARCH = 2;

    private BBSDataList bbsDataList;
    private GridView gridView;
    /**
     * The same list object is given to the grid adapter, so it is only ever cleared and refilled
     * in place, never replaced.
     */
    private ArrayList<CommunityBBSBean> careList = new ArrayList<>();

    /**
     * The grid's "更多" cell (what 0) opens the followed boards.
     */
    private Handler moreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The target screen is joined to this module's sign, so navigation stays within
                // the same module.
                Go2Util.goTo(mContext, Go2Util.join(sign, "CommunityBBSAttention", null), "", "", null);
            }
        }
    };

    private Handler careHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_DATA_SUCCESS) {
                careList.clear();
                careList.addAll(CommunityJsonParse.getBBSBeanList((String) msg.obj));
                ((CommunityGridAdapter) gridView.getAdapter()).notifyDataSetChanged();
                // With no followed forums the grid is taken out of the layout entirely, so it
                // leaves no empty band above the list.
                Util.setVisibility(gridView, careList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    };

    private Handler forumHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The page currently shown by bbsDataList receives the reply, whichever page asked.
            ListViewLayout listLayout = (ListViewLayout) bbsDataList.getCurrentListViewLayout();
            if (msg.what == LOAD_DATA_SUCCESS) {
                coverLayer.hideAll();
                // A successful reply replaces the whole list instead of adding to it, even when
                // more rows were requested.
                listLayout.getAdapter().clearData();
                listLayout.getAdapter().appendData(CommunityJsonParse.getBBSBeanList((String) msg.obj));
                listLayout.updateRefreshTime();
            }
            // Runs on failure too, so the progress bar goes away and the empty text shows when the
            // adapter holds nothing.
            listLayout.showData(true);
        }
    };

    @Override
    protected View getContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.main_layout, null);
        // The module's uiBg colour wins, and the app's background colour is used only when none is
        // set.
        mContentView.setBackgroundColor(moduleConfig.uiBg != null ? moduleConfig.uiBg.getColor()
                : getResources().getColor(R.color.background));
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        gridView = new GridView(mContext);
        gridView.setNumColumns(4);
        gridView.setBackgroundColor(Color.WHITE);
        // Hidden until careHandler has at least one followed forum to show.
        gridView.setVisibility(View.GONE);
        gridView.setAdapter(new CommunityGridAdapter(mContext, careList, sign, moreHandler));
        content.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bbsDataList = new BBSDataList(mContext, 0, false, sign, actionBar);
        // This fragment answers the list's load requests through onLoadMore.
        bbsDataList.setDataLoadListener(this);
        // Height 0 with weight 1 gives the forum list all the height the grid does not use.
        content.addView(bbsDataList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ((ViewGroup) mContentView).addView(content, 0);

        // Runs after content is inserted at index 0, so the base views sit above it.
        initBaseViews(mContentView);
        coverLayer.setProgressColor(ConfigureUtils.getMainColor(moduleConfig));
        // One listener serves both the failure and the reconnect covers: it shows loading and
        // refreshes the list, which leads back to onLoadMore.
        View.OnClickListener reloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coverLayer.showLoading();
                bbsDataList.refresh();
            }
        };
        coverLayer.setFailureClickLisntener(reloadListener);
        coverLayer.setReConnectClickListener(reloadListener);
        bbsDataList.show(false);
        return mContentView;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setTitle(getString(R.string.app_name));
        actionBar.addMenu(MENU_SEARCH, android.R.drawable.ic_menu_search);
    }

    @Override
    public void onMenuClick(int mid, View v) {
        super.onMenuClick(mid, v);
        if (mid == MENU_SEARCH) {
            Go2Util.goTo(mContext, Go2Util.join(sign, "CommunitySearch", null), "", "", null);
        }
    }

    /**
     * Loads all forums into the list, and the followed ones into the grid.
     */
    @Override
    public void onLoadMore(ListViewLayout listView, boolean isRefresh) {
        // Both requests run whatever isRefresh is, so the grid refreshes along with the list.
        loadData(ConfigureUtils.getUrl("bbs_index_forum"), forumHandler, 0);
        loadData(ConfigureUtils.getUrl("bbs_care_careForum"), careHandler, 0);
    }
}
