/*
 * Loads a class by its full name through Class.forName, which also runs its static initialisers.
 * Go2Util uses it to tell whether a screen's activity exists.
 */
package com.zenbefen.android.community.util;

public class ReflectUtil {

    /**
     * The class of that name, or null when the app has none.
     */
    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
