/*
 * Screen that loads one forum's detail from the "bbs_forum_detail" api and fills its views from
 * the reply. onCreate builds the views and starts the load, and detailHandler later receives the
 * response string, checks it with ValidateHelper, parses it with Gson and then removes the cover
 * layer.
 */
package com.zenbefen.android.factory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbefen.android.community.base.BaseSimpleActivity;
import com.zenbefen.android.community.util.ConfigureUtils;
import com.zenbefen.android.community.util.ValidateHelper;
import com.zenbefen.android.factory.bean.CommunityBBSBean;

/**
 * A forum's details: its title in the action bar, its brief and its two counts. The forum is the
 * "id" of the extra bundle.
 */
public class CommunityForDetailsActivity extends BaseSimpleActivity {
    private TextView briefTv;
    private TextView caresTv;
    private TextView postsTv;

    /**
     * Runs on the main thread where it was created, so it can touch the views once loadData
     * delivers.
     */
    private Handler detailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != LOAD_DATA_SUCCESS) {
                return;
            }
            // An empty reply or an error object shows the failure cover and leaves the views
            // untouched.
            if (!ValidateHelper.isValidData(mContext, (String) msg.obj)) {
                coverLayer.showFailure();
                return;
            }
            CommunityBBSBean forum = new Gson().fromJson((String) msg.obj, CommunityBBSBean.class);
            actionBar.setTitle(forum.getTitle());
            briefTv.setText(forum.getBrief());
            // Each count is prefixed with its label ("关注" follows, "话题" topics), e.g. a cares_num
            // of "12" shows as "关注 12".
            caresTv.setText("关注 " + forum.getCares_num());
            postsTv.setText("话题 " + forum.getAll_post_num());
            coverLayer.hideAll();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_details_layout);
        // Sets up the base views, including the action bar and cover layer the handler uses, and
        // must run before any reply arrives.
        initBaseViews();
        briefTv = findViewById(R.id.details_brief);
        caresTv = findViewById(R.id.details_cares);
        postsTv = findViewById(R.id.details_posts);
        // The forum id comes from the launching bundle and goes into the api url as its "id"
        // parameter.
        loadData(ConfigureUtils.getUrl("bbs_forum_detail", "id", bundle.getString("id")), detailHandler, 0);
    }
}
