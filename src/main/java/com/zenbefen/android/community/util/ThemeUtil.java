/*
 * Sets the given resource as the ImageView's picture, as it is.
 */
package com.zenbefen.android.community.util;

import android.content.Context;
import android.widget.ImageView;

public class ThemeUtil {

    public static void setImageResource(Context context, ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
