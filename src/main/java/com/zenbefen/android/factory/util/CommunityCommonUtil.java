/*
 * Loads a DDImage into an ImageView through ImageLoaderUtil, sized for the view.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.widget.ImageView;

import com.alsavo.commons.bean.DDImage;
import com.zenbefen.android.community.util.ImageLoaderUtil;

public class CommunityCommonUtil {

    /**
     * Loads image at width x height into imageView, showing defaultRes until then (and for no
     * image).
     */
    public static void loadImage(Context context, DDImage image, ImageView imageView, int width, int height, int defaultRes) {
        // A null image passes a null address, leaving defaultRes on show.
        ImageLoaderUtil.loadingImg(context, image != null ? image.getImageUrl(width, height) : null, imageView, defaultRes);
    }
}
