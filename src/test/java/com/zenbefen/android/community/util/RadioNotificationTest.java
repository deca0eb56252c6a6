/*
 * Drives RadioNotification from a bare Service built by Robolectric and reads the posted
 * notification back through the shadow NotificationManager. The helper shown() inflates the
 * notification's RemoteViews into a FrameLayout so real texts and visibilities can be checked.
 * Titles and names come from default SharedPreferences written in setUp under vod_ and live_ keys,
 * and the logo URL points at the local server so the icon arrives later. The helper state()
 * recovers the service PendingIntents by request code to read their "state" extra. Every test must
 * call show before shown(), because shown() reads the posted notification.
 */
package com.zenbefen.android.community.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.community.base.R;
import com.zenbefen.android.factory.AppTestSupport;
import com.zenbefen.android.factory.CommunityForDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The playback notification as the player service (not part of this app) calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioNotificationTest {
    /** Stands for the player service that calls RadioNotification. */
    public static class PlayerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    /**
     * This service is the context passed to RadioNotification, and the PendingIntents target its
     * class.
     */
    private PlayerService service;
    private NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        // The server must be running so the vod logo URL can load.
        AppTestSupport.startApi();
        service = Robolectric.buildService(PlayerService.class).create().get();
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // commit() writes synchronously, so the values are in place before any show call reads
        // them.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putString("vod_play_program", "新闻联播").putString("vod_play_name", "综合频道")
                .putString("vod_play_logo", "http://127.0.0.1:8765/pics/1.png")
                .putString("live_play_program", "早间新闻").putString("live_play_name", "新闻频道").commit();
    }

    private View shown() {
        // RemoteViews.apply inflates the layout against the service context. It is called again on
        // every read, so it reflects the most recently posted notification.
        return shadowOf(manager).getNotification(RadioNotification.NOTIFICATION_ID).contentView.apply(service, new FrameLayout(service));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String state(int requestCode) {
        // FLAG_NO_CREATE returns only an existing PendingIntent with the same target and request
        // code, so this reads what the notification registered and never makes a new one.
        PendingIntent pending = PendingIntent.getService(service, requestCode, new Intent(service, PlayerService.class), PendingIntent.FLAG_NO_CREATE);
        return shadowOf(pending).getSavedIntent().getStringExtra("state");
    }

    @Test
    public void vodPlayingShowsItsTextsPauseStopAndThenItsLogo() {
        RadioNotification notification = new RadioNotification(service);
        // A second argument of 0 shows the playing state with pause visible. The paused test below
        // passes 1 and sees play instead.
        notification.show(service, 0, "vod", null);
        View view = shown();
        assertEquals("新闻联播", text(view, R.id.notify_title));
        assertEquals("综合频道", text(view, R.id.notify_desc));
        assertEquals(View.VISIBLE, view.findViewById(R.id.notify_pause).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.notify_play).getVisibility());
        // In the playing state, request code 1 carries "pause" and 2 carries "stop". In the paused
        // state, code 0 carries "playing".
        assertEquals("pause", state(1));
        assertEquals("stop", state(2));
        // The logo is fetched asynchronously and then the notification is posted again, so each
        // check inflates the latest view.
        AppTestSupport.waitFor(() -> ((ImageView) shown().findViewById(R.id.notify_icon)).getDrawable() instanceof BitmapDrawable);

        notification.remove();
        // remove cancels the notification id, leaving nothing posted.
        assertNull(shadowOf(manager).getNotification(RadioNotification.NOTIFICATION_ID));
    }

    @Test
    public void aLogoArrivingAfterRemoveDoesNotPostAgain() throws InterruptedException {
        RadioNotification notification = new RadioNotification(service);
        notification.show(service, 0, "vod", null);
        notification.remove();
        // A real sleep gives the logo download time to finish off the main thread. Idling then
        // runs anything it posted, and the notification must still be absent.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(RadioNotification.NOTIFICATION_ID));
    }

    @Test
    public void pausedLiveOpensItsOutlinkScreen() {
        // The outlink "bbs/CommunityForDetails?id=3" becomes the content intent. It targets the
        // details screen and has an "extra" bundle holding id 3 and sign bbs.
        new RadioNotification(service).show(service, 1, "live", "bbs/CommunityForDetails?id=3");
        View view = shown();
        assertEquals("早间新闻", text(view, R.id.notify_title));
        assertEquals(View.VISIBLE, view.findViewById(R.id.notify_play).getVisibility());
        assertEquals("playing", state(0));
        Notification posted = shadowOf(manager).getNotification(RadioNotification.NOTIFICATION_ID);
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(CommunityForDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getBundleExtra("extra").getString("id"));
        assertEquals("bbs", open.getBundleExtra("extra").getString("sign"));
    }

    @Test
    public void anUnknownModeLeavesBothTextsBlank() {
        // "radio" matches neither vod nor live, so both texts stay empty.
        new RadioNotification(service).show(service, 0, "radio", null);
        assertTrue(text(shown(), R.id.notify_title).isEmpty());
        assertTrue(text(shown(), R.id.notify_desc).isEmpty());
    }
}
