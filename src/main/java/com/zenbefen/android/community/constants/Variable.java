/*
 * Plain static fields that any screen may read or change. Nothing here locks or saves them, so
 * they reset when the process restarts.
 */
package com.zenbefen.android.community.constants;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared by the screens while the app runs.
 */
public class Variable {
    /** Screen width in pixels; 0 until ScreenUtil.initScreenProperties has run. */
    public static int WIDTH = 0;
    public static List<Activity> ACTIVITY_LIST = new ArrayList<Activity>();
    /** How far a swipe must go to count as going back. */
    public static int LEFT_RIGHT_DISTANCE = Constants.LEFT_RIGHT_DISTANCE;
    public static final int REQUEST_MEDIA_PROJECTION = 1;
    /** The screen-capture grant, kept once given. */
    public static Intent CAPTUREINTENT = null;
    public static int CAPTURERESULT = 0;
    /**
     * ConfigureUtils.getUrl adds SETTING_USER_TOKEN as access_token once it is not empty.
     */
    public static String SETTING_USER_TOKEN = "";
    public static String SETTING_USER_ID = "";
}
