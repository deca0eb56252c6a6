/*
 * Drives the search screen through its views as a user would. openSearch opens it from the
 * community home, and searchFor types a key and presses search. Each step is checked against both
 * the history list and the rows stored through Util.getFinalDb().
 */
package com.zenbefen.android.factory;

import static com.zenbefen.android.factory.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.zenbefen.android.community.util.Util;
import com.zenbefen.android.factory.bean.CommunityBBSBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The search screen, opened from the community home's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    private CommunitySearchActivity search;
    private ListView history;
    private ListView results;

    @Before
    public void openSearch() throws Exception {
        AppTestSupport.startApi();
        CommunityActivity home = Robolectric.buildActivity(CommunityActivity.class, AppTestSupport.launchIntent()).setup().get();
        // Clicking the view tagged 2 only records the search intent, since Robolectric starts no
        // activity by itself; the next two lines take that intent and build the search screen from
        // it.
        home.getWindow().getDecorView().findViewWithTag(2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        search = Robolectric.buildActivity(CommunitySearchActivity.class, intent).setup().get();
        history = search.findViewById(R.id.search_history);
        results = search.findViewById(R.id.search_result);
    }

    private void searchFor(String key) {
        ((EditText) search.findViewById(R.id.search_key)).setText(key);
        search.findViewById(R.id.search_btn).performClick();
    }

    private String historyTitle(int position) {
        return ((CommunityBBSBean) history.getItemAtPosition(position)).getTitle();
    }

    @Test
    public void searchesKeepHistoryThatSearchesAgainDeletesAndClears() {
        searchFor("天地");
        waitFor(() -> results.getCount() == 3);
        searchFor("交流");
        // Both searches give three results, so the count alone would already hold from the first
        // search; the first title tells the new answer apart.
        waitFor(() -> results.getCount() == 3 && "汽车交流".equals(((CommunityBBSBean) results.getItemAtPosition(0)).getTitle()));
        assertEquals(3, history.getCount());
        assertEquals("交流", historyTitle(0));
        assertEquals("天地", historyTitle(1));
        // Stored keys come newest first, followed by one more row with an empty title, so two keys
        // give three rows.
        assertEquals("", historyTitle(2));

        // Clicking a row built fresh by getView runs the row's own click listener, not the
        // ListView's item click.
        history.getAdapter().getView(1, null, history).performClick();
        waitFor(() -> "美食天地".equals(((CommunityBBSBean) results.getItemAtPosition(0)).getTitle()));
        assertEquals("天地", ((EditText) search.findViewById(R.id.search_key)).getText().toString());
        assertEquals("天地", historyTitle(0));
        // A repeated key moves to the top without adding a row: the table still holds two.
        assertEquals(2, Util.getFinalDb().findAll(CommunityBBSBean.class).size());

        history.getAdapter().getView(1, null, history).findViewById(R.id.community_search_del_iv).performClick();
        assertEquals(2, history.getCount());
        assertEquals("天地", Util.getFinalDb().findAll(CommunityBBSBean.class).get(0).getTitle());

        // Row 1 is now the empty-titled last row; its click brings up a dialog whose positive
        // button empties both list and table.
        history.getAdapter().getView(1, null, history).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getCount());
        assertTrue(Util.getFinalDb().findAll(CommunityBBSBean.class).isEmpty());
    }

    @Test
    public void anEmptyBoxSearchesAndStoresNothing() {
        // A key of only spaces stores nothing, so not even the extra last row appears.
        searchFor("  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getCount());
        assertTrue(Util.getFinalDb().findAll(CommunityBBSBean.class).isEmpty());
    }
}
