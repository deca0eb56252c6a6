/*
 * Reads the version property through the platform's hidden android.os.SystemProperties class,
 * reached by reflection.
 */
package com.zenbefen.android.community.util;

import android.text.TextUtils;

public class SystemUtils {

    /**
     * True on a MIUI system, which names its version in the ro.miui.ui.version.name property.
     */
    public static boolean isMIUI() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String version = (String) properties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return !TextUtils.isEmpty(version);
        } catch (Exception e) {
            // Any failure, such as the class or method being absent, counts as not MIUI.
            return false;
        }
    }
}
