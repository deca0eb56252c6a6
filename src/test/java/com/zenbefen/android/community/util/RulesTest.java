/*
 * Checks the small static helpers the screens depend on, each in isolation. They cover the loading
 * animation frames, what ValidateHelper accepts as data, how ConfigureUtils builds API URLs from
 * the module map and the member token, and how Go2Util joins, splits and opens outlinks. They also
 * check the one-row-per-URL cache in Util and that DataRequestUtil.cancel drops only one context's
 * callbacks. ConfigureUtils.moduleConfig and Variable.SETTING_USER_TOKEN are static, so the URL
 * test sets both before each assert.
 */
package com.zenbefen.android.community.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alsavo.base.db.DDSqlite;
import com.alsavo.commons.config.DDModule;
import com.zenbefen.android.community.bean.DBListBean;
import com.zenbefen.android.community.constants.Variable;
import com.zenbefen.android.factory.AppTestSupport;
import com.zenbefen.android.factory.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the screens rest on, and the loading frames.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadingFramesAreTheDropdownDrawablesInOrder() {
        // Two frames are returned, in order.
        assertEquals(Arrays.asList(R.drawable.dropdown_1, R.drawable.dropdown_2), UIUtil.getLoadingPicPath(context));
    }

    @Test
    public void onlyNonEmptyAnswersWithoutAnErrorObjectAreData() {
        // An empty answer is not data, and neither is an object carrying ErrorCode and ErrorText.
        // An empty JSON array and a plain object both are.
        assertFalse(ValidateHelper.isHogeValidData(context, ""));
        assertFalse(ValidateHelper.isHogeValidData(context, "{\"ErrorCode\":\"no_login\",\"ErrorText\":\"未登录\"}"));
        assertTrue(ValidateHelper.isValidData(context, "[]"));
        assertTrue(ValidateHelper.isValidData(context, "{\"id\":\"1\"}"));
    }

    @Test
    public void apiUrlsCarryTheMemberTokenAndEncodedParams() {
        // A fresh module holds just the one API, so any other key is unknown.
        ConfigureUtils.moduleConfig = new DDModule();
        ConfigureUtils.moduleConfig.api.put("bbs_search", "http://127.0.0.1:8765/bbs_search");
        Variable.SETTING_USER_TOKEN = "7";
        // access_token comes first, then each parameter percent-encoded as UTF-8, with the space
        // becoming %20 rather than +.
        assertEquals("http://127.0.0.1:8765/bbs_search?access_token=7&key=%E5%A4%A9%20%E5%9C%B0",
                ConfigureUtils.getUrl("bbs_search", "key", "天 地"));
        Variable.SETTING_USER_TOKEN = "";
        // With an empty token no query is added at all, and an unknown API key gives null.
        assertEquals("http://127.0.0.1:8765/bbs_search", ConfigureUtils.getUrl("bbs_search"));
        assertNull(ConfigureUtils.getUrl("bbs_unknown"));
    }

    @Test
    public void outlinksJoinAndSplitAndAMissingScreenOpensNothing() {
        // A null parameter string adds no "?". A key without "=" parses to an empty value.
        assertEquals("bbs/CommunityForDetails", Go2Util.join("bbs", "CommunityForDetails", null));
        assertEquals("bbs/CommunityForDetails?id=3&tab=", Go2Util.join("bbs", "CommunityForDetails", "id=3&tab="));
        assertEquals("3", Go2Util.parseParams("id=3&tab").get("id"));
        assertEquals("", Go2Util.parseParams("id=3&tab").get("tab"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen name matches no activity, so nothing is started and no exception escapes.
        Go2Util.goTo(activity, "bbs/NoSuchScreen?id=1", "", "", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cachesOneRowAUrl() {
        DDSqlite db = Util.getFinalDb();
        Util.save(db, DBListBean.class, "[1]", "http://a");
        Util.save(db, DBListBean.class, "[2]", "http://a");
        Util.save(db, DBListBean.class, "[3]", "http://b");
        assertEquals(2, db.findAll(DBListBean.class).size());
    }

    @Test
    public void cancelDropsOnlyThatContextsCallbacks() throws Exception {
        AppTestSupport.startApi();
        Activity left = Robolectric.buildActivity(Activity.class).setup().get();
        Activity stays = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // Left's request would succeed and stays' request hits an unknown path and fails.
        // Cancelling left must drop only left's callbacks.
        DataRequestUtil.getInstance(left).request("http://127.0.0.1:8765/bbs_index_forum", r -> answers.add("left"), e -> answers.add("left error"));
        DataRequestUtil.getInstance(stays).request("http://127.0.0.1:8765/nothing", r -> answers.add("stays"), e -> answers.add("stays error"));
        DataRequestUtil.getInstance(left).cancel(left);
        AppTestSupport.waitFor(() -> !answers.isEmpty());
        // The extra idle, sleep and idle give any late answer for left time to arrive, so its
        // absence proves the cancel took effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("stays error"), answers);
    }
}
