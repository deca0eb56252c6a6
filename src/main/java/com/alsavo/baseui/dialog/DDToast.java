/*
 * Shows msg as a short toast; it must be called from a thread that has a Looper.
 */
package com.alsavo.baseui.dialog;

import android.content.Context;
import android.widget.Toast;

public class DDToast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
