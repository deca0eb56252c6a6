/*
 * Static helpers shared by the community screens: the app database handle, network state, a
 * cached-response write, view visibility, dp conversion and sized image addresses. getFinalDb
 * keeps a single DDSqlite in static fields and rebuilds it only when the application context
 * changes. save pairs with that handle so that each url keeps one cached row.
 */
package com.zenbefen.android.community.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alsavo.base.db.DDSqlite;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.zenbefen.android.community.base.SystemBarTintManager;
import com.zenbefen.android.community.bean.DBListBean;

public class Util {
    /**
     * Shared handle returned by getFinalDb; it lives as long as the class and is replaced only
     * when the app context changes.
     */
    private static DDSqlite finalDb;
    /**
     * The context finalDb was built with, compared by identity so that a new application context
     * gets a new database object.
     */
    private static Context finalDbContext;

    /**
     * The app's database, opened once for the running application.
     */
    public static DDSqlite getFinalDb() {
        Context context = DDUIApplication.getAppContext();
        if (finalDb == null || finalDbContext != context) {
            finalDb = new DDSqlite(context);
            finalDbContext = context;
        }
        return finalDb;
    }

    /**
     * Tints the status bar with the bar colour from Lollipop on; null before.
     */
    public static SystemBarTintManager initBarForLollipop(Activity activity, int color, RelativeLayout layout, String sign) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new SystemBarTintManager(activity, color) : null;
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) DDUIApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, so a missing network yields
        // false instead of a null dereference.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Replaces the cached response row of url with data.
     */
    public static void save(DDSqlite fdb, Class<DBListBean> clazz, String data, String url) {
        // Deleting first keeps at most one row per url for rows written here, and the saved row
        // stamps the write time in milliseconds.
        fdb.deleteByWhere(clazz, "url=?", url);
        fdb.save(new DBListBean(url, data, System.currentTimeMillis()));
    }

    public static void setVisibility(View view, int visibility) {
        // A null view is skipped, and no call is made when the view already has that visibility.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Converts dp to pixels through DDScreenUtils; dip2px gives the same result.
     */
    public static int toDip(int dip) {
        return DDScreenUtils.dpToPx(dip);
    }

    public static int dip2px(int dip) {
        return DDScreenUtils.dpToPx(dip);
    }

    /**
     * The address of a picture at a size: width and height added to its query.
     */
    public static String getImageUrlByWidthHeight(String url, int width, int height) {
        // A null or empty url comes back unchanged, with no size added.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The separator depends on whether a query already exists, e.g. "pic.jpg", 100, 80 gives
        // "pic.jpg?width=100&height=80" and "pic.jpg?v=2" gives "pic.jpg?v=2&width=100&height=80".
        return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
    }
}
