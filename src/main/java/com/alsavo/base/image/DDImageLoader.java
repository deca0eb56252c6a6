/*
 * Passes straight to ImageLoaderUtil with no default picture, so the view keeps its current
 * picture until the new one arrives.
 */
package com.alsavo.base.image;

import android.content.Context;
import android.widget.ImageView;

import com.zenbefen.android.community.util.ImageLoaderUtil;

public class DDImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoaderUtil.loadingImg(context, url, imageView);
    }
}
