/*
 * Builds a BBSDataList pager on a plain Activity after CommunityInitUtils.init, and records every
 * ListViewLayout its DataLoadListener reports in loads. The tests check that tab clicks, swipes
 * and refresh select the right page, and that each page loads when it first becomes current. Since
 * nothing is drawn, swipe moves the pager with hand-made touch events and advances its scrolling
 * itself.
 */
package com.zenbefen.android.factory.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alsavo.commons.config.DDModule;
import com.zenbefen.android.community.base.HogeActionBar;
import com.zenbefen.android.community.bean.TabData;
import com.zenbefen.android.community.constants.DataLoadListener;
import com.zenbefen.android.factory.AppTestSupport;
import com.zenbefen.android.factory.util.CommunityInitUtils;
import com.zenbefen.android.factory.views.ListViewLayout;
import com.zenbefen.android.factory.views.MyViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * BBSDataList with columns, through its TabPagerView, TabLayout and MyViewPager.
 */
@RunWith(RobolectricTestRunner.class)
public class TabPagerTest {
    private Activity host;
    /**
     * Holds one entry per load the pager reports, in order; after three pages and a refresh it
     * holds four.
     */
    private final List<ListViewLayout> loads = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityInitUtils.init(host, (DDModule) AppTestSupport.launchIntent().getSerializableExtra("module"));
    }

    private BBSDataList pager(String... titles) {
        BBSDataList pager = new BBSDataList(host, 0, true, "bbs", new HogeActionBar(host, null));
        pager.setDataLoadListener((DataLoadListener<ListViewLayout>) (list, isRefresh) -> loads.add(list));
        List<TabData> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabData(title, title));
        }
        pager.setTabs(tabs);
        pager.show(false);
        return pager;
    }

    /** Swipes across view after letting its last page change scroll to its end (nothing draws here). */
    private static void swipe(MyViewPager view, float fromX, float toX) {
        // 40 steps of 20 ms give 800 ms. computeScroll, which drawing would normally call,
        // advances the previous page change's scroll at each step, so the new drag starts from a
        // settled page.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            view.computeScroll();
        }
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // The drag runs from fromX to toX in ten moves 10 ms apart, each a further tenth of the
        // way, and lifts 10 ms after the last; from 0.9 to 0.1 of the width, move 5 is at the
        // middle.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, y, 0));
        // Runs what the gesture queued on the main looper; the scroll it started is finished by
        // the loop at the start of the next swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static boolean selected(BBSDataList pager, int tab) {
        // The strip's first child holds one view per tab, in order, and a tab counts as selected
        // by its view's selected state.
        return ((ViewGroup) pager.getTagLayout().getChildAt(0)).getChildAt(tab).isSelected();
    }

    @Test
    public void tabsAndSwipesChangePagesThatLoadThemselves() {
        BBSDataList pager = pager("热门", "最新", "精华");
        host.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, pager.getTagLayout().getVisibility());
        // Right after showing, only the first page has loaded: loads holds its layout and nothing
        // else.
        assertEquals(Arrays.asList(pager.getCurrentListViewLayout()), loads);

        ((ViewGroup) pager.getTagLayout().getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MyViewPager viewPager = pager.getViewPager();
        assertEquals(1, viewPager.getCurrentItem());
        assertTrue(selected(pager, 1));
        // The click loaded page 1 as it became current, while page 0 is still the very layout
        // loaded first, so pages are kept, not rebuilt.
        assertSame(pager.getCurrentListViewLayout(), loads.get(1));
        assertSame(loads.get(0), pager.getSubView(0));

        // Dragging from right to left moves one page forward, from 1 to 2, and loads page 2 as the
        // third entry.
        swipe(viewPager, viewPager.getWidth() * 0.9f, viewPager.getWidth() * 0.1f);
        assertEquals(2, viewPager.getCurrentItem());
        assertTrue(selected(pager, 2));
        assertEquals(3, loads.size());

        pager.refresh();
        // refresh reports the current page again, as a fourth entry rather than a replacement.
        assertSame(pager.getCurrentListViewLayout(), loads.get(3));

        pager.setEnablePager(false);
        // With paging off, a left-to-right drag that would go back to page 1 leaves page 2
        // current.
        swipe(viewPager, viewPager.getWidth() * 0.1f, viewPager.getWidth() * 0.9f);
        assertEquals(2, viewPager.getCurrentItem());
    }

    @Test
    public void oneTabHidesTheStrip() {
        assertEquals(View.GONE, pager("全部").getTagLayout().getVisibility());
    }
}
