/*
 * Forum search screen with a keyword box, a history list and a result list. search() stores the
 * trimmed keyword in fdb, rebuilds the history through showHistory and asks the "bbs_search" api,
 * whose reply resultHandler puts into the result list. A broadcast whose action is this class's
 * name also runs search(), and the receiver is registered in onCreate and unregistered in
 * onDestroy. Each keyword is stored as a CommunityBBSBean row holding only its title.
 */
package com.zenbefen.android.factory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenbefen.android.community.base.BaseSimpleActivity;
import com.zenbefen.android.community.util.ConfigureUtils;
import com.zenbefen.android.community.util.ValidateHelper;
import com.zenbefen.android.factory.adapter.BBSListAdapter;
import com.zenbefen.android.factory.adapter.BBSSearchAdapter;
import com.zenbefen.android.factory.bean.CommunityBBSBean;
import com.zenbefen.android.factory.util.CommunityJsonParse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Searches forums by title. Each keyword searched is kept once in the history (newest first), whose
 * rows search again on a tap: BBSSearchAdapter broadcasts this class's name for that.
 */
public class CommunitySearchActivity extends BaseSimpleActivity {
    private EditText keyET;
    private BBSSearchAdapter historyAdapter;
    private BBSListAdapter resultAdapter;

    /**
     * search() reads whatever keyET holds when the broadcast arrives, and the intent's contents
     * are ignored.
     */
    private BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            search();
        }
    };

    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A failed load or an error reply leaves the previous results on screen.
            if (msg.what == LOAD_DATA_SUCCESS && ValidateHelper.isValidData(mContext, (String) msg.obj)) {
                resultAdapter.clearData();
                resultAdapter.appendData(CommunityJsonParse.getBBSBeanList((String) msg.obj));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_search_layout);
        keyET = findViewById(R.id.search_key);
        // The history adapter gets the key box and the database, both shared with this screen.
        historyAdapter = new BBSSearchAdapter(mContext, null, 0, keyET, fdb);
        ((ListView) findViewById(R.id.search_history)).setAdapter(historyAdapter);
        resultAdapter = new BBSListAdapter(mContext, true, sign);
        ((ListView) findViewById(R.id.search_result)).setAdapter(resultAdapter);
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Must stay paired with the unregisterReceiver in onDestroy.
        registerReceiver(searchReceiver, new IntentFilter(CommunitySearchActivity.class.getName()));
        showHistory();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setTitle("搜索");
    }

    private void search() {
        String key = keyET.getText().toString().trim();
        // Blank or whitespace-only input is not stored and sends no request.
        if (key.length() == 0) {
            return;
        }
        // Removing the old row before saving moves a repeated keyword to the newest place instead
        // of duplicating it, e.g. saving "a", "b" and then "a" again leaves "b", "a".
        fdb.deleteByWhere(CommunityBBSBean.class, "title=?", key);
        CommunityBBSBean history = new CommunityBBSBean();
        history.setTitle(key);
        fdb.save(history);
        showHistory();
        loadData(ConfigureUtils.getUrl("bbs_search", "key", key), resultHandler, 0);
    }

    /**
     * The stored keywords, newest first, and after them the clear-all row (title "").
     */
    private void showHistory() {
        // The rows are reversed so that the last rows returned by findAll come first.
        List<CommunityBBSBean> rows = fdb.findAll(CommunityBBSBean.class);
        Collections.reverse(rows);
        // The clear-all row is added only when some history exists, so an empty history shows no
        // rows at all.
        if (!rows.isEmpty()) {
            CommunityBBSBean clearAll = new CommunityBBSBean();
            clearAll.setTitle("");
            rows.add(clearAll);
        }
        historyAdapter.clearData();
        // The adapter gets a fresh copy of the rows.
        historyAdapter.appendData(new ArrayList<>(rows));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(searchReceiver);
        super.onDestroy();
    }
}
