/*
 * Reads member state through DDUIApplication's stored context, so it works only after the
 * application's onCreate has run. Each call reads the preferences afresh.
 */
package com.alsavo.baseui.user;

import android.content.Context;
import android.text.TextUtils;

import com.alsavo.baseui.context.DDUIApplication;

/**
 * The signed-in member as the app stores it. Signing in is the sign-in service's work and is not
 * part of this app: a member counts as signed in while "member_id" is stored in the "dd_member"
 * preferences.
 */
public class DDMemberManager {

    public static boolean isLogin() {
        // A missing id reads as "", which counts as signed out.
        return !TextUtils.isEmpty(getMemberId());
    }

    public static String getMemberId() {
        return DDUIApplication.getAppContext().getSharedPreferences("dd_member", Context.MODE_PRIVATE)
                .getString("member_id", "");
    }
}
