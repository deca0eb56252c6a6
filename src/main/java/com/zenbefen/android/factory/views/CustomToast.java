/*
 * Shows a platform Toast for a message string or a string resource.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.widget.Toast;

/**
 * The screens' toast: time 0 shows it briefly, any other time long. type tells the kind of
 * message (100 offline, 101 server error) and does not change how it shows.
 */
public class CustomToast {

    public static void showToast(Context context, String msg, int time, int type) {
        // Any time other than 0, e.g. 1 or -1, shows the long duration.
        Toast.makeText(context, msg, time == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, int resId, int time, int type) {
        // The resource is resolved to text and then shown the same way.
        showToast(context, context.getString(resId), time, type);
    }
}
