/*
 * Collects the drawable ids named dropdown_1, dropdown_2 and so on, in order, stopping at the
 * first name that resolves to 0; a gap ends the list, and none found gives an empty list.
 */
package com.zenbefen.android.community.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UIUtil {

    public static List<Integer> getLoadingPicPath(Context mContext) {
        Integer id;
        List<Integer> imgIds = new ArrayList<Integer>();
        for (int i = 1; true; i++) {
            id = ReflectResourceUtil.getDrawableId(mContext, "dropdown_" + i);
            if (id == 0)
                break;
            imgIds.add(id);
        }

        return imgIds;
    }

}
