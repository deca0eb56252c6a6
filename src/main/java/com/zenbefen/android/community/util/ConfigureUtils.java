/*
 * Holds the current module in moduleConfig, which must be set before getUrl runs, and builds API
 * URLs from it. It also reads typed values from a module-data map, where a missing or empty entry
 * falls back to the default given.
 */
package com.zenbefen.android.community.util;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.alsavo.commons.config.DDModule;
import com.zenbefen.android.community.constants.Variable;

import java.util.Map;

/**
 * The current module's settings and the "attrs/..." values of a module-data map.
 */
public class ConfigureUtils {
    public static DDModule moduleConfig;

    /**
     * The URL of apiName from the current module's api map, with the member's access_token where
     * one is set and the given name/value pairs added to its query.
     */
    public static String getUrl(String apiName, String... params) {
        String url = moduleConfig.api.get(apiName);
        if (url == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
            builder.appendQueryParameter("access_token", Variable.SETTING_USER_TOKEN);
        }
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(params[i], params[i + 1]);
        }
        return builder.build().toString();
    }

    public static int getMainColor(DDModule module) {
        // Falls back to a fixed colour when the module or its main colour is absent.
        return module != null && module.mainColor != null ? module.mainColor.getColor() : Color.parseColor("#2f8dd4");
    }

    public static int getMultiColor(Map<String, String> moduleData, String key, String defaultColor) {
        return Color.parseColor(getMultiValue(moduleData, key, defaultColor));
    }

    public static String getMultiValue(Map<String, String> moduleData, String key, String defaultValue) {
        String value = moduleData != null ? moduleData.get(key) : null;
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static int getMultiNum(Map<String, String> moduleData, String key, int defaultNum) {
        // The default also goes through text, so both paths share one parse; a stored value that
        // is not a number throws NumberFormatException.
        return Integer.parseInt(getMultiValue(moduleData, key, String.valueOf(defaultNum)));
    }
}
