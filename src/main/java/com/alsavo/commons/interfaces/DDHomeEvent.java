/*
 * Lets a module ask its host to switch modules or to handle its left and right clicks.
 */
package com.alsavo.commons.interfaces;

import com.alsavo.commons.config.DDModule;

/**
 * Implemented by the host of a module.
 */
public interface DDHomeEvent {

    void switchModule(DDModule module);

    void moduleLeftClick();

    void moduleRightClick();
}
