/*
 * Turns api reply text into forum beans with Gson.
 */
package com.zenbefen.android.factory.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbefen.android.factory.bean.CommunityBBSBean;

import java.util.ArrayList;

public class CommunityJsonParse {

    /**
     * The forums of a JSON array.
     */
    public static ArrayList<CommunityBBSBean> getBBSBeanList(String json) {
        // The anonymous TypeToken keeps the list's element type; a null or empty string yields
        // null.
        return new Gson().fromJson(json, new TypeToken<ArrayList<CommunityBBSBean>>() {
        }.getType());
    }
}
