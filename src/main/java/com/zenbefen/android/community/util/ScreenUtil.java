/*
 * Copies the display width in pixels, taken from the context's resources, into the shared
 * Variable.WIDTH. The value changes only when this runs again.
 */
package com.zenbefen.android.community.util;

import android.content.Context;

import com.zenbefen.android.community.constants.Variable;

public class ScreenUtil {

    public static void initScreenProperties(Context context) {
        Variable.WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }
}
