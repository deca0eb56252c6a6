/*
 * Serializable, so it can travel in an Intent or Bundle. getImageUrl only passes url and the
 * wanted size on to Util.getImageUrlByWidthHeight and leaves width and height unchanged.
 */
package com.alsavo.commons.bean;

import com.zenbefen.android.community.util.Util;

import java.io.Serializable;

/**
 * A picture's address and its original size.
 */
public class DDImage implements Serializable {
    public String url;
    public int width;
    public int height;

    /**
     * The address of this picture at the given size.
     */
    public String getImageUrl(int width, int height) {
        return Util.getImageUrlByWidthHeight(url, width, height);
    }
}
