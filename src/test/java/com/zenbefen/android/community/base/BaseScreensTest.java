/*
 * Checks HogeActionBar and the base activity and fragment classes through the app's own screens.
 * For the bar it covers click ids, the title margins, the title tap that scrolls a list, the
 * height read from attributes, and the progress bar. For the screens it covers content placed
 * below or over the bar, the back icon finishing a screen and dropping it from
 * Variable.ACTIVITY_LIST, MIUI-only swipe-back, loadData posting success or failure to a Handler,
 * and result routing to nested fragments. RecordingFragment is the probe, and fragment() and
 * screen() build it and a ready search screen. Several checks read static fields of Variable, so
 * the tests reset them before asserting.
 */
package com.zenbefen.android.community.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.zenbefen.android.community.constants.Variable;
import com.zenbefen.android.factory.AppTestSupport;
import com.zenbefen.android.factory.CommunityActivity;
import com.zenbefen.android.factory.CommunitySearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The action bar and the base screens, as the app's screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /** A screen fragment that records what reaches it. */
    public static class RecordingFragment extends BaseSimpleFragment {
        /**
         * These are the request codes seen by onActivityResult, in arrival order.
         */
        final List<Integer> results = new ArrayList<>();
        /**
         * This counts how many times dynamicChangeTab ran.
         */
        int tabChanges;

        @Override
        protected View getContentView(LayoutInflater inflater) {
            // A bare TextView is enough content, since the tests look only at how the base class
            // places it.
            return new TextView(mContext);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Recording happens after the base handling, so the list shows exactly which codes
            // reached this fragment.
            results.add(requestCode);
        }

        @Override
        protected void dynamicChangeTab() {
            tabChanges++;
        }
    }

    private static RecordingFragment fragment(String hideActionBar) {
        RecordingFragment fragment = new RecordingFragment();
        Bundle args = new Bundle();
        // With a null value the content sits below the bar. With "1" it has no BELOW rule, as the
        // second test asserts.
        args.putString("HIDE_ACTIONBAR", hideActionBar);
        fragment.setArguments(args);
        return fragment;
    }

    private static CommunitySearchActivity screen() {
        // setup() drives create, start and resume, so the bar and content views already exist on
        // return.
        return Robolectric.buildActivity(CommunitySearchActivity.class).setup().get();
    }

    @Test
    public void actionBarReportsItsViewsKeepsTheTitleClearAndScrollsTheList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HogeActionBar bar = new HogeActionBar(host, null);
        List<Integer> clicks = new ArrayList<>();
        // The listener receives an id. Besides the ids passed to addLeftView and addMenu, the back
        // icon reports -2 and the title reports -3.
        bar.setMenuClickListener((id, v) -> clicks.add(id));
        bar.setTitle("标题");
        assertEquals(Color.parseColor("#333333"), ((TextView) bar.getTitleView()).getCurrentTextColor());
        bar.setBackView(android.R.drawable.ic_menu_revert);
        View left = bar.addLeftView(7, android.R.drawable.ic_menu_info_details);
        View menu = bar.addMenu(5, android.R.drawable.ic_menu_search);
        // Adding a menu with an id already in use returns the existing view instead of adding a
        // second one.
        assertSame(menu, bar.addMenu(5, android.R.drawable.ic_menu_add));
        bar.findViewWithTag(HogeActionBar.ACTIONBAR_ICON).performClick();
        left.performClick();
        menu.performClick();
        bar.getTitleView().performClick();
        // The ids arrive in click order: back -2, left view 7, menu 5, title -3.
        assertEquals(java.util.Arrays.asList(-2, 7, 5, -3), clicks);
        RelativeLayout.LayoutParams center = (RelativeLayout.LayoutParams) bar.getChildAt(0).getLayoutParams();
        // The title container (child 0) gets 45 dp of margin for each side view. The back icon
        // plus one left view gives 2 × 45 dp on the left. The single menu, which the second
        // addMenu did not duplicate, gives 45 dp on the right.
        assertEquals(2 * DDScreenUtils.dpToPx(45), center.leftMargin);
        assertEquals(DDScreenUtils.dpToPx(45), center.rightMargin);

        ListView list = new ListView(host);
        list.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, Collections.nCopies(80, "行")));
        host.setContentView(list);
        // The list is moved to row 60 of 80, and idling applies that scroll before the bar is
        // attached to it.
        list.setSelection(60);
        shadowOf(Looper.getMainLooper()).idle();
        bar.setListView(list);
        // Once setListView has linked the list, a title tap scrolls it back to row 0. The idle
        // runs the posted scroll.
        bar.getTitleView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());

        // An explicit layout_height of 60dp is read by the constructor and reported in pixels.
        HogeActionBar tall = new HogeActionBar(host, Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_height, "60dp").build());
        assertEquals(DDScreenUtils.dpToPx(60), tall.getActionBarHeight());

        // setProgress drives the bar that initActionBarProgressBar returns, and hideProgress sets
        // it to GONE.
        ProgressBar progress = bar.initActionBarProgressBar();
        bar.setProgress(40);
        assertEquals(40, progress.getProgress());
        bar.hideProgress();
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void contentSitsBelowTheBarUnlessHiddenAndBackFinishesTheScreen() {
        // The launcher's intent carries the module, so the home screen adds its own fragment
        // first.
        CommunityActivity host = Robolectric.buildActivity(CommunityActivity.class, AppTestSupport.launchIntent()).setup().get();
        RecordingFragment below = fragment(null), over = fragment("1");
        // commitNow makes both fragments' views exist before their layout rules are read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, below).add(android.R.id.content, over).commitNow();
        int[] belowRules = ((RelativeLayout.LayoutParams) ((RelativeLayout) below.getView()).getChildAt(0).getLayoutParams()).getRules();
        int[] overRules = ((RelativeLayout.LayoutParams) ((RelativeLayout) over.getView()).getChildAt(0).getLayoutParams()).getRules();
        // The default fragment's content child has a BELOW anchor. The HIDE_ACTIONBAR "1"
        // fragment's content has no BELOW rule, so it lies under the bar.
        assertEquals(1, belowRules[RelativeLayout.BELOW]);
        assertEquals(0, overRules[RelativeLayout.BELOW]);
        // Index 0 is the fragment the activity added itself, ahead of the two added above.
        BaseSimpleFragment home = (BaseSimpleFragment) host.getSupportFragmentManager().getFragments().get(0);
        home.showLoadingFailureContainer(false, new View(host));
        // After showLoadingFailureContainer, the cover layer's second child is visible.
        assertEquals(View.VISIBLE, ((ViewGroup) home.getView().findViewById(R.id.coverlayer_layout)).getChildAt(1).getVisibility());
        ActivityController<CommunitySearchActivity> controller = Robolectric.buildActivity(CommunitySearchActivity.class).setup();
        CommunitySearchActivity screen = controller.get();
        // The back icon is found in the decor view by its shared tag.
        screen.getWindow().getDecorView().findViewWithTag(HogeActionBar.ACTIONBAR_ICON).performClick();
        assertTrue(screen.isFinishing());
        // Destroying the controller must remove the screen from the static activity list.
        controller.destroy();
        assertFalse(Variable.ACTIVITY_LIST.contains(screen));
    }

    /**
     * The down and up events are 100 ms apart and differ by only 10 px vertically, so the gesture
     * reads as horizontal.
     */
    private static void swipe(Activity activity, float fromX, float toX) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 210, 0));
    }

    @Test
    public void swipingRightGoesBackOnMiuiOnly() {
        CommunitySearchActivity screen = screen();
        // Without the MIUI property, a rightward swipe does not finish the screen.
        swipe(screen, 10, 300);
        assertFalse(screen.isFinishing());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V14");
        // With mCanR2L false, the leftward swipe is ignored and only the rightward one goes back.
        screen.mCanR2L = false;
        swipe(screen, 300, 10);
        assertFalse(screen.isFinishing());
        swipe(screen, 10, 300);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadDataDeliversSuccessOrFailure() throws Exception {
        AppTestSupport.startApi();
        CommunitySearchActivity screen = screen();
        List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles the original once
                // handleMessage returns.
                messages.add(Message.obtain(msg));
            }
        };
        // The request completes off the main thread, so waitFor keeps running the looper until the
        // handler has received the message.
        screen.loadData("http://127.0.0.1:8765/bbs_forum_detail?id=2", handler, 0);
        AppTestSupport.waitFor(() -> messages.size() == 1);
        assertEquals(BaseSimpleActivity.LOAD_DATA_SUCCESS, messages.get(0).what);
        // On success, obj holds the response body as a String.
        assertTrue(((String) messages.get(0).obj).contains("旅游攻略"));
        // The server has no such path, so the request reports LOAD_DATA_FAILED.
        screen.loadData("http://127.0.0.1:8765/no_such_api", handler, 0);
        AppTestSupport.waitFor(() -> messages.size() == 2);
        assertEquals(BaseSimpleActivity.LOAD_DATA_FAILED, messages.get(1).what);
    }

    @Test
    public void resultsReachTheAskingFragmentsAndTheCaptureGrantIsKeptOnce() {
        CommunitySearchActivity screen = screen();
        RecordingFragment parent = fragment(null), child = fragment(null);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        parent.getChildFragmentManager().beginTransaction().add(child, "child").commitNow();
        // The code carries 1 in its upper 16 bits: (1 << 16) | 9 = 65545. Both the parent and its
        // child fragment must receive only the low part, 9.
        screen.onActivityResult((1 << 16) | 9, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList(9), parent.results);
        assertEquals(Collections.singletonList(9), child.results);

        // CAPTUREINTENT is static, so it is cleared here to keep earlier tests from leaking into
        // the check.
        Variable.CAPTUREINTENT = null;
        Intent first = new Intent("first"), second = new Intent("second");
        screen.onActivityResult(Variable.REQUEST_MEDIA_PROJECTION, Activity.RESULT_OK, first);
        screen.onActivityResult(Variable.REQUEST_MEDIA_PROJECTION, Activity.RESULT_OK, second);
        // Only the first grant is stored, and a second grant leaves it in place. The
        // screenpermission flag is saved to default preferences as well.
        assertSame(first, Variable.CAPTUREINTENT);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("screenpermission", false));

        Bundle tab = new Bundle();
        tab.putString("index", "0");
        // The same Bundle is passed twice, changed from index "0" to "2" in between, and
        // dynamicChangeTab runs only once across the two calls.
        parent.setDynamicBundle(tab);
        tab.putString("index", "2");
        parent.setDynamicBundle(tab);
        assertEquals(1, parent.tabChanges);
    }
}
