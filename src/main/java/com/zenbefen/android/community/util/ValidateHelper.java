/*
 * Decides whether a server response string can be treated as data before the screens parse it.
 * Blank text, a malformed object and an object with an error code all count as invalid.
 */
package com.zenbefen.android.community.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells data from what is not: an empty response or an error object
 * {"ErrorCode":..,"ErrorText":..}.
 */
public class ValidateHelper {

    /**
     * Only text starting with "{" is parsed, so a JSON array or other text passes unchecked, e.g.
     * "[]" is valid while "{bad" and {"ErrorCode":1} are not.
     */
    public static boolean isValidData(Context context, String json) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(json.trim())) {
            return false;
        }
        if (json.trim().startsWith("{")) {
            try {
                return !new JSONObject(json).has("ErrorCode");
            } catch (JSONException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives exactly the result of isValidData.
     */
    public static boolean isHogeValidData(Context context, String json) {
        return isValidData(context, json);
    }
}
