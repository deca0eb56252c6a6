/*
 * Installs the module configuration for the community screens.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;

import com.alsavo.commons.config.DDModule;
import com.zenbefen.android.community.util.ConfigureUtils;

public class CommunityInitUtils {

    /**
     * Makes module, with its api map, the one the community screens use.
     */
    public static void init(Context context, DDModule module) {
        // A single static field, so the last call replaces the module for every screen.
        ConfigureUtils.moduleConfig = module;
    }
}
