/*
 * Serializable settings object. api starts as an empty map, so looking up an unknown api name
 * gives null instead of failing.
 */
package com.alsavo.commons.config;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One module's settings: navigation bar, main colour, background, and its api map (api name to
 * URL).
 */
public class DDModule implements Serializable {
    public DDNavBar navBar;
    public DDColor mainColor;
    public DDColor uiBg;
    public HashMap<String, String> api = new HashMap<>();
}
