/*
 * Parses color on every call; text in neither form makes Color.parseColor throw
 * IllegalArgumentException.
 */
package com.alsavo.commons.config;

import android.graphics.Color;

import java.io.Serializable;

/**
 * A configured colour, written as "#rrggbb" or "#aarrggbb".
 */
public class DDColor implements Serializable {
    public String color;

    public int getColor() {
        return Color.parseColor(color);
    }
}
