/*
 * Navigation callbacks a host implements; HogeActionBarFragment calls toHome on back-icon clicks.
 */
package com.zenbefen.android.community.base;

import android.os.Bundle;

public interface HomeEvent {

    public boolean isMenuOpen();

    public void gotoChild(Bundle bundle);

    public void toHome();

    public void rightClick();

}
