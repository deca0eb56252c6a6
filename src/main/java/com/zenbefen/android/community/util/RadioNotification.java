/*
 * Builds and posts the single ongoing media notification for the vod, live, audio and music_center
 * modes. show() reads the title, description and logo of the current item from
 * SharedPreferenceService, wires the play, pause and cancel buttons to the calling context's
 * class, and posts under NOTIFICATION_ID. The RemoteViews is rebuilt on each show, but the
 * Notification object is kept and reused. loadImg may post the notification again later, when its
 * image arrives. remove() cancels the notification and drops the RemoteViews, so image loads still
 * in flight are ignored.
 */
package com.zenbefen.android.community.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.zenbefen.android.community.base.R;
import com.zenbefen.android.community.constants.SharedPreferenceService;

import java.util.Map;

public class RadioNotification {

    /**
     * Every post and cancel uses this one id, so each show replaces the notification already on
     * screen instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;

    private NotificationManager mNotificationManager;

    /**
     * Created on the first show and reused afterwards, so fields not set in a later show, such as
     * contentIntent, keep their earlier values.
     */
    private Notification mNotification;
    private SharedPreferenceService mSharedPreferenceService;
    /**
     * Replaced by each show and nulled by remove(); loadImg compares its captured copy with this
     * field to tell whether its callback is stale.
     */
    private RemoteViews mRemoteView;

    @SuppressWarnings("deprecation")
    public RadioNotification(Context context) {
        mSharedPreferenceService = SharedPreferenceService.getInstance(context);
        mNotificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @SuppressWarnings("deprecation")
    public void show(Context context, int playState, String mode, String outlink) {
        // Below Honeycomb nothing is built or posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mRemoteView = new RemoteViews(context.getPackageName(), R.layout.radio_notification_layout);
            // Clears the layout's own text first; setTitleAndDesc only overwrites it with
            // non-empty values, so a missing preference shows as blank.
            mRemoteView.setTextViewText(R.id.notify_title, "");
            mRemoteView.setTextViewText(R.id.notify_desc, "");

            // mode must not be null. An unknown mode leaves both texts blank and the icon as the
            // layout has it. Audio reuses the live preference keys and loads no image.
            if (mode.equals("vod")) {
                setTitleAndDesc(context,
                        mSharedPreferenceService.get("vod_play_program", ""),
                        mSharedPreferenceService.get("vod_play_name", ""));
                loadImg(context, mSharedPreferenceService.get("vod_play_logo", ""), R.drawable.app_logo);
            } else if (mode.equals("live")) {
                setTitleAndDesc(context,
                        mSharedPreferenceService.get("live_play_program", ""),
                        mSharedPreferenceService.get("live_play_name", ""));
                loadImg(context, mSharedPreferenceService.get("live_play_logo", ""), R.drawable.app_logo);
            } else if (mode.equals("audio")) {
                setTitleAndDesc(context,
                        mSharedPreferenceService.get("live_play_program", ""),
                        mSharedPreferenceService.get("live_play_name", ""));
            } else if (mode.equals("music_center")) {
                setTitleAndDesc(context,
                        mSharedPreferenceService.get("musiccenter_paly_name", ""),
                        mSharedPreferenceService.get("musiccenter_paly_singer", ""));
                loadImg(context, mSharedPreferenceService.get("musiccenter_paly_indexpic", ""), R.drawable.song_default_pic);
            }

            // State 0 shows the pause button and 1 shows the play button; any other value sets
            // neither button and leaves the layout's defaults.
            if (playState == 0) {
                try {
                    //设置播放状态按钮
                    Intent pauseIntent = new Intent(context, Class.forName(context.getClass().getName()));
                    pauseIntent.putExtra("state", "pause");
                    // Request codes 0, 1 and 2 keep the play, pause and stop PendingIntents
                    // separate. PendingIntents that differ only in extras count as equal, so with
                    // FLAG_UPDATE_CURRENT one would overwrite another's "state".
                    PendingIntent pausePendingIntent = PendingIntent.getService(context, 1, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    mRemoteView.setViewVisibility(R.id.notify_play, View.GONE);
                    mRemoteView.setViewVisibility(R.id.notify_pause, View.VISIBLE);
                    mRemoteView.setOnClickPendingIntent(R.id.notify_pause, pausePendingIntent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (playState == 1) {
                try {
                    //设置暂停状态按钮
                    Intent playIntent = new Intent(context, Class.forName(context.getClass().getName()));
                    playIntent.putExtra("state", "playing");
                    PendingIntent playPendingIntent = PendingIntent.getService(context, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    mRemoteView.setViewVisibility(R.id.notify_play, View.VISIBLE);
                    mRemoteView.setViewVisibility(R.id.notify_pause, View.GONE);
                    mRemoteView.setOnClickPendingIntent(R.id.notify_play, playPendingIntent);
                } catch (Exception e) {
                }
            }
            try {
                //设置删除监听
                Intent stopIntent = new Intent(context, Class.forName(context.getClass().getName()));
                stopIntent.putExtra("state", "stop");
                PendingIntent stopPendingIntent = PendingIntent
                        .getService(context, 2, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mRemoteView.setOnClickPendingIntent(R.id.notify_cancel, stopPendingIntent);
            } catch (Exception e) {
            }

            if (mNotification == null) {
                mNotification = new Notification();
            }
            mNotification.icon = R.drawable.app_logo;
            // Ongoing and no-clear flags stop the user from swiping the notification away. It goes
            // away through remove() or through the service's handling of the cancel button's
            // "stop".
            mNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            mNotification.contentView = mRemoteView;
            try {
                if (!TextUtils.isEmpty(outlink)) {
                    Intent intent = null;
                    if (TextUtils.equals(mode, "live")) {
                        // For example, "bbs/Detail?id=5" splits on the first "/" into sign "bbs"
                        // and "Detail?id=5", then on "?" into target "Detail" and the parameter
                        // string "id=5". If "?" comes only before the first "/", params has one
                        // element, the lookup throws, and the catch leaves contentIntent as it
                        // was.
                        if (outlink.contains("/") && outlink.contains("?")) {
                            String[] arr = outlink.split("/", 2);
                            String[] params = arr[1].split("\\?");
                            String sign = arr[0];
                            String target = params[0];
                            String paramsstr = params[1];
                            Map<String, String> paramsMap = Go2Util.parseParams(paramsstr);
                            // The target name is mapped to an activity class by reflection. Each
                            // parsed parameter is copied as a string into the "extra" bundle, next
                            // to the sign.
                            intent = new Intent(context, ReflectUtil.getClass(Go2Util.getActivityName(target)));
                            Bundle bundle = new Bundle();
                            bundle.putString("sign", sign);
                            if (paramsMap != null) {
                                for (String s : paramsMap.keySet()) {
                                    bundle.putString(s, paramsMap.get(s));
                                }
                            }
                            intent.putExtra("extra", bundle);
                        }
                    } else if (TextUtils.equals(mode, "audio")) {
                        // In audio mode, outlink is passed as the id extra of the NewsDetail
                        // activity.
                        intent = new Intent(context, ReflectUtil.getClass(Go2Util.getActivityName("NewsDetail")));
                        intent.putExtra("id", outlink);
                    }
                    if (intent != null) {
                        mNotification.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }
            } catch (Exception e) {
            }
            // Posted right away with the fallback or old icon; loadImg's callback posts again when
            // the image arrives.
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        }
    }

    /**
     * Skips empty values, so the blank text set in show stays in place.
     */
    private void setTitleAndDesc(Context context, String title, String desc) {
        if (!TextUtils.isEmpty(title)) {
            mRemoteView.setTextViewText(R.id.notify_title, title);
        }
        if (!TextUtils.isEmpty(desc)) {
            mRemoteView.setTextViewText(R.id.notify_desc, desc);
        }

    }

    /**
     * Empty url shows the fallback drawable at once. Otherwise a 55dp square image is fetched and
     * the notification is reposted when it arrives, unless a later show or remove() came first. A
     * failed load leaves the icon as it was.
     */
    private void loadImg(Context context, String url, int errorImg) {
        // Captures this show's RemoteViews by identity. A later show or remove() changes the
        // field, and the callback then returns without touching anything.
        final RemoteViews remoteView = mRemoteView;
        if (TextUtils.isEmpty(url)) {
            mRemoteView.setImageViewResource(R.id.notify_icon, errorImg);
        } else {
            // Asks for an image 55dp square, converted to pixels for both width and height.
            ImageLoaderUtil.loadingImg(context, Util.getImageUrlByWidthHeight(url, Util.dip2px(55), Util.dip2px(55)),
                    new ImageLoaderUtil.LoadingImageListener() {
                        @Override
                        public <T> void onResourceReady(T resource) {
                            if (remoteView != mRemoteView) {
                                return;
                            }
                            // The loader's resource is cast to Bitmap, so this listener depends on
                            // the loader delivering bitmaps.
                            mRemoteView.setImageViewBitmap(R.id.notify_icon, (Bitmap) resource);
                            mNotificationManager.notify(NOTIFICATION_ID, mNotification);
                        }

                        @Override
                        public void onLoadFailed() {
                        }
                    });
        }
    }

    /**
     * Keeps mNotification for reuse. Call show again before any further post.
     */
    public void remove() {
        mNotificationManager.cancel(NOTIFICATION_ID);
        mRemoteView = null;
    }
}
