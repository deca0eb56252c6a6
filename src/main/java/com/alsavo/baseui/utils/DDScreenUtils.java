/*
 * Reads sizes from resources: dpToPx from the system display metrics, getStatusBarHeight from the
 * given context's resources.
 */
package com.alsavo.baseui.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes: dp to pixels by the display density, and the status bar height.
 */
public class DDScreenUtils {

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density
        // 1.5 gives 4.5 + 0.5, which is 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The platform's status_bar_height dimen, 0 when the platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
