/*
 * The ImageView form sets the default picture and tags the view, then hands a listener to the
 * listener form. The listener form fetches the bytes with DataRequestUtil.fetch on the shared
 * pool, decodes them, and calls back on the main thread.
 */
package com.zenbefen.android.community.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Loads pictures from their URL on a background thread.
 */
public class ImageLoaderUtil {
    public static void loadingImg(Context context, String url, ImageView imageView) {
        loadingImg(context, url, imageView, 0);
    }

    /**
     * Shows defaultRes (when not 0) until the picture arrives, and keeps it when loading fails.
     * The view's tag holds the URL it shows, so a recycled view takes only its latest picture.
     */
    public static void loadingImg(Context context, final String url, final ImageView imageView, int defaultRes) {
        if (defaultRes != 0) {
            imageView.setImageResource(defaultRes);
        }
        // The tag is set before the empty check, so an empty url still replaces it, and a picture
        // still loading for the old url is then ignored.
        imageView.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadingImg(context, url, new LoadingImageListener() {
            @Override
            public <T> void onResourceReady(T resource) {
                // A recycled view may by now be tagged with another url, and then this bitmap is
                // dropped.
                if (url.equals(imageView.getTag())) {
                    imageView.setImageBitmap((Bitmap) resource);
                }
            }

            @Override
            public void onLoadFailed() {
            }
        });
    }

    /**
     * Hands the Bitmap to the listener on the main thread, or tells it the load failed.
     */
    public static void loadingImg(Context context, final String url, final LoadingImageListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        DataRequestUtil.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] data = DataRequestUtil.fetch(url);
                    // decodeByteArray gives null for bytes that are not a picture, and that also
                    // ends in onLoadFailed.
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onResourceReady(result);
                        } else {
                            listener.onLoadFailed();
                        }
                    }
                });
            }
        });
    }

    public interface LoadingImageListener {
        <T> void onResourceReady(T resource);

        void onLoadFailed();
    }
}
