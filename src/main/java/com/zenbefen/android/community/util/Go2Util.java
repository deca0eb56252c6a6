/*
 * join builds outlinks and goTo opens them. goTo splits the outlink into sign, target and params,
 * finds the target's activity class by name with ReflectUtil, and starts it with everything packed
 * into one bundle under Constants.EXTRA.
 */
package com.zenbefen.android.community.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.community.constants.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's screens by outlink, "sign/target?params": target names the screen's activity,
 * sign the module it belongs to, params go into its "extra" bundle.
 */
public class Go2Util {

    public static String join(String sign, String target, String params) {
        // For example, ("shop", "Detail", "id=5") gives "shop/Detail?id=5"; empty params drop the
        // '?'.
        return sign + "/" + target + (TextUtils.isEmpty(params) ? "" : "?" + params);
    }

    /**
     * "a=1&b=2" as a map; a name without '=' gets "".
     */
    public static Map<String, String> parseParams(String params) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(params)) {
            for (String pair : params.split("&")) {
                int eq = pair.indexOf('=');
                // Only the first '=' splits, so "a=b=c" maps a to "b=c"; a repeated name keeps its
                // last value.
                map.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return map;
    }

    public static String getActivityName(String target) {
        return "com.zenbefen.android.factory." + target + "Activity";
    }

    /**
     * Starts the screen of outlink with bundle (or a new one) as its "extra", holding the sign,
     * the outlink's params, and title and mxu_params where given. An outlink whose screen the app
     * lacks opens nothing.
     */
    public static void goTo(Context context, String outlink, String title, String mxuParams, Bundle bundle) {
        int slash = outlink.indexOf('/');
        // The limit of 2 keeps any later '?' inside the params. For example, "shop/Detail?id=5&x"
        // gives target Detail, sign shop, and params id=5 and x="".
        String[] targetAndParams = outlink.substring(slash + 1).split("\\?", 2);
        Class<?> activityClass = ReflectUtil.getClass(getActivityName(targetAndParams[0]));
        if (activityClass == null) {
            return;
        }
        Bundle extra = bundle != null ? bundle : new Bundle();
        // With no '/', slash is -1, so the whole outlink is the target and the sign is empty.
        extra.putString(Constants.SIGN, outlink.substring(0, Math.max(slash, 0)));
        Map<String, String> params = parseParams(targetAndParams.length > 1 ? targetAndParams[1] : null);
        // Params go in after the sign and before title and mxu_params, so a later put with the
        // same key replaces an earlier one.
        for (String key : params.keySet()) {
            extra.putString(key, params.get(key));
        }
        if (!TextUtils.isEmpty(title)) {
            extra.putString(Constants.TITLE, title);
        }
        if (!TextUtils.isEmpty(mxuParams)) {
            extra.putString(Constants.MXU_PARAMS, mxuParams);
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(Constants.EXTRA, extra);
        context.startActivity(intent);
    }
}
