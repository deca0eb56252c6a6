/*
 * Finds a drawable's id from its name at run time, searching the app's own package rather than the
 * platform's.
 */
package com.zenbefen.android.community.util;

import android.content.Context;

public class ReflectResourceUtil {

    /**
     * The id of the app's drawable of that name, 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
