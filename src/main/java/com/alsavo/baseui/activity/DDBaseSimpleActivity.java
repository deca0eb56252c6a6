package com.alsavo.baseui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the framework's module hosts.
 */
public class DDBaseSimpleActivity extends FragmentActivity {

    /**
     * Hook for a left-to-right swipe; empty here.
     */
    protected void left2Right() {
    }
}
