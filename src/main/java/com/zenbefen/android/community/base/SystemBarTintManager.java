/*
 * All the work happens in the constructor, and nothing is kept.
 */
package com.zenbefen.android.community.base;

import android.app.Activity;
import android.os.Build;

/**
 * Tints the status bar of an activity's window with the action bar's colour.
 */
public class SystemBarTintManager {

    public SystemBarTintManager(Activity activity, int color) {
        // setStatusBarColor exists only from Lollipop on; older systems keep their usual status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
