/*
 * Opens the community module the way the launcher does and checks each screen's contents against
 * the local API server. The flow is MainActivity to CommunityActivity (home), then on to the
 * boards list, search, and forum details. The helper next() asserts each started intent's target
 * before building that screen. Every test starts the server first. Texts and counts come from the
 * server's answers and are read once waitFor sees the lists filled. Some tests cut connectivity or
 * redirect every API to a closed port to reach the offline and failure paths. tapReload shows the
 * failure cover and taps its text, as a user retrying would.
 */
package com.zenbefen.android.factory;

import static com.zenbefen.android.factory.AppTestSupport.find;
import static com.zenbefen.android.factory.AppTestSupport.texts;
import static com.zenbefen.android.factory.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsavo.baseui.widget.DDCoverLayer;
import com.alsavo.commons.config.DDModule;
import com.zenbefen.android.community.constants.Variable;
import com.zenbefen.android.factory.bean.CommunityBBSBean;
import com.zenbefen.android.factory.views.ListViewLayout;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The community module opened from the launcher against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {

    @Before
    public void startApi() throws Exception {
        AppTestSupport.startApi();
    }

    private static CommunityActivity openHome(Intent launch) {
        // setup() runs the full start, so the first requests are already in flight on return.
        return Robolectric.buildActivity(CommunityActivity.class, launch).setup().get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be read
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView forumList(Activity activity) {
        return find(root(activity), ListView.class);
    }

    /** Shows the boards' failure cover and taps it, as a user reloads. */
    private static View tapReload(Activity boards) {
        View cover = boards.findViewById(R.id.coverlayer_layout);
        ((DDCoverLayer) cover).showFailure();
        find(cover, TextView.class).performClick();
        return cover;
    }

    @Test
    public void theLauncherOpensTheModuleForTheStoredMember() {
        // Signing in as member 7 makes home set both the token and the user id to "7".
        AppTestSupport.signIn("7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher finishes itself after starting home.
        assertTrue(main.isFinishing());
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), launch.getComponent().getClassName());
        CommunityActivity activity = openHome(launch);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.view_layout);
        assertTrue(fragment instanceof CommunityFragment);
        assertEquals("bbs", fragment.getArguments().getString("sign"));
        assertEquals("7", Variable.SETTING_USER_TOKEN);
        assertEquals("7", Variable.SETTING_USER_ID);
    }

    @Test
    public void withoutModuleOnlyTheToastShows() {
        AppTestSupport.signIn(null);
        // With no intent there is no module: only the 模块未配置 toast appears, no fragment is added,
        // and the token stays empty.
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        assertEquals("模块未配置", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.view_layout));
        assertEquals("", Variable.SETTING_USER_TOKEN);
    }

    @Test
    public void homeShowsFollowedGridOverAllForumsAndOpensTheOtherScreens() {
        AppTestSupport.signIn("7");
        CommunityActivity home = openHome(AppTestSupport.launchIntent());
        // Home shows 12 forums and a grid of 8 cells, with 更多 at position 7 opening the boards
        // screen.
        waitFor(() -> forumList(home).getCount() == 12 && find(root(home), GridView.class).getCount() == 8);
        GridView grid = find(root(home), GridView.class);
        assertEquals("更多", texts(grid.getChildAt(7)).get(0));
        assertEquals("美食天地", ((CommunityBBSBean) forumList(home).getItemAtPosition(0)).getTitle());

        // The boards screen receives the sign "bbs" in its "extra" bundle.
        grid.getChildAt(7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent attention = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityBBSAttentionActivity.class.getName(), attention.getComponent().getClassName());
        assertEquals("bbs", attention.getBundleExtra("extra").getString("sign"));

        // The view tagged 2 opens search, and the one tagged -2, the back icon, finishes home.
        root(home).findViewWithTag(2).performClick();
        next(home, CommunitySearchActivity.class);
        root(home).findViewWithTag(-2).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void signedOutHomeHasNoGrid() {
        AppTestSupport.signIn(null);
        CommunityActivity home = openHome(AppTestSupport.launchIntent());
        waitFor(() -> forumList(home).getCount() == 12);
        assertEquals(View.GONE, find(root(home), GridView.class).getVisibility());
    }

    @Test
    public void homeOfflineToastsNoConnection() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        openHome(AppTestSupport.launchIntent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeWithTheServerDownShowsReconnectAndTheErrorToast() {
        Intent launch = AppTestSupport.launchIntent();
        // Nothing listens on port 1, so every API call fails, home shows the reconnect text, and
        // the error toast appears.
        for (Map.Entry<String, String> api : ((DDModule) launch.getSerializableExtra("module")).api.entrySet()) {
            api.setValue("http://127.0.0.1:1/" + api.getKey());
        }
        CommunityActivity home = openHome(launch);
        waitFor(() -> texts(root(home)).contains("网络不给力，点击重新连接"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());

        CommunityBBSAttentionActivity boards = Robolectric.buildActivity(CommunityBBSAttentionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityBBSAttentionActivity.class)).setup().get();
        // After the reload tap, the cover hides and the list shows again.
        View cover = tapReload(boards);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> find(root(boards), ListViewLayout.class).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void followedBoardsComeBeforeRecommendedOnes() {
        AppTestSupport.signIn("7");
        CommunityActivity home = openHome(AppTestSupport.launchIntent());
        waitFor(() -> find(root(home), GridView.class).getCount() == 8);
        find(root(home), GridView.class).getChildAt(7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommunityBBSAttentionActivity boards = next(home, CommunityBBSAttentionActivity.class);
        // There are 24 rows: a 关注版块 header, 10 followed boards, a 推荐版块 header at position 11, and
        // 12 recommended boards.
        waitFor(() -> forumList(boards).getCount() == 1 + 10 + 1 + 12);
        assertEquals("关注版块", ((CommunityBBSBean) forumList(boards).getItemAtPosition(0)).getTitle());
        assertEquals("推荐版块", ((CommunityBBSBean) forumList(boards).getItemAtPosition(11)).getTitle());
    }

    @Test
    public void signedOutBoardsShowOnlyRecommendedAndTheFailureCoverReloads() {
        AppTestSupport.signIn(null);
        openHome(AppTestSupport.launchIntent());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityBBSAttentionActivity.class);
        CommunityBBSAttentionActivity boards = Robolectric.buildActivity(CommunityBBSAttentionActivity.class, intent).setup().get();
        // There are 13 rows: the 推荐版块 header plus 12 recommended boards, with no followed section.
        waitFor(() -> forumList(boards).getCount() == 13);
        assertEquals("推荐版块", ((CommunityBBSBean) forumList(boards).getItemAtPosition(0)).getTitle());

        View cover = tapReload(boards);
        // Right after the tap, the list is hidden while the reload runs.
        assertEquals(View.GONE, find(root(boards), ListViewLayout.class).getVisibility());
        waitFor(() -> find(root(boards), ListViewLayout.class).getVisibility() == View.VISIBLE);
        assertEquals(13, forumList(boards).getCount());
    }

    @Test
    public void boardsOfflineToastStayEmptyAndUncoverOnReload() throws InterruptedException {
        openHome(AppTestSupport.launchIntent());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityBBSAttentionActivity.class);
        CommunityBBSAttentionActivity boards = Robolectric.buildActivity(CommunityBBSAttentionActivity.class, intent).setup().get();
        // Idling 400 ms lets the connectivity check post its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any late answer time to arrive, so the count of 0 is meaningful.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, forumList(boards).getCount());

        View cover = tapReload(boards);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Reloading while still offline hides the cover and shows the list anyway.
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(View.VISIBLE, find(root(boards), ListViewLayout.class).getVisibility());
    }

    @Test
    public void tappingAForumOpensItsDetails() {
        AppTestSupport.signIn(null);
        CommunityActivity home = openHome(AppTestSupport.launchIntent());
        // The wait holds until at least two rows are laid out, because the tap uses child 1.
        waitFor(() -> forumList(home).getChildCount() > 1);
        forumList(home).getChildAt(1).findViewById(R.id.bbs_item_main).performClick();
        CommunityForDetailsActivity details = next(home, CommunityForDetailsActivity.class);
        waitFor(() -> texts(root(details)).contains("关注 2310"));
        // The details texts must appear in drawing order, with hidden or empty views left out.
        assertEquals("[自由行路线、住宿交通和景点推荐, 关注 2310, 话题 12056, 旅游攻略]", texts(root(details)).toString());
    }
}
