/*
 * One-method callback; each implementer decides what going back means for its screen.
 */
package com.zenbefen.android.community.base;

/**
 * A module screen that can go back.
 */
public interface ModuleBackEvent {

    void goBack();
}
