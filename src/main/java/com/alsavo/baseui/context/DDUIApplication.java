/*
 * onCreate runs before any activity and stores the application context in a static field, so
 * getAppContext returns it from then on. getView inflates with no parent, so the layout root's
 * layout_ attributes are not applied.
 */
package com.alsavo.baseui.context;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The app's Application. Keeps the app context for helpers that are called without one.
 */
public class DDUIApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static View getView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
