/*
 * Base activity that wraps its content in a RelativeLayout under a HogeActionBar. onCreate builds
 * the root, adds the bar with id ACTIONBAR_ID, calls the initActionBar hook and reads the "sign"
 * string from the "extra" bundle. The setContentView overrides then place inflated or given
 * content below the bar. The activity is the bar's menu listener, so the back icon finishes it.
 */
package com.zenbefen.android.community.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class HogeActionBarActivity extends FragmentActivity implements HogeActionBar.OnMenuClickListener {

    protected final int ACTIONBAR_ID = 1;
    protected SystemBarTintManager tintManager = null;
    protected Context mContext;
    protected Activity mActivity;
    protected HogeActionBar actionBar;
    protected Bundle bundle;
    protected RelativeLayout rootLayout = null;
    protected String sign = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // rootLayout is the real content view; the overrides below add content into it.
        rootLayout = new RelativeLayout(this);
        // Calls super directly so that the root, not the overrides below, becomes the window
        // content.
        super.setContentView(rootLayout);
        actionBar = new HogeActionBar(mContext, null);
        actionBar.setMenuClickListener(this);
        actionBar.setId(ACTIONBAR_ID);
        rootLayout.addView(actionBar);
        // Hook for subclasses; it runs after the bar is attached, so it can add buttons and
        // titles.
        initActionBar();
        bundle = getIntent().getBundleExtra("extra");
        // Without an "extra" bundle sign becomes ""; a bundle lacking "sign" still gives null.
        sign = bundle != null ? bundle.getString("sign") : "";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initActionBar() {
    }


    @Override
    public void setContentView(int layoutResID) {
        setContentView(layoutResID, true);
    }

    /**
     * @param layoutResID
     * @param isBelowActionBar 是否在标题栏下方
     * @Description: 加载布局
     */
    public void setContentView(int layoutResID, boolean isBelowActionBar) {
        View v = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(v, isBelowActionBar);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, true);
    }

    /**
     * @param view
     * @param isBelowActionBar 是否在标题栏下方
     * @Description: 加载布局
     */
    public void setContentView(View view, boolean isBelowActionBar) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (isBelowActionBar) {
            lp.addRule(RelativeLayout.BELOW, ACTIONBAR_ID);
        }
        // Index 0 puts the content beneath the bar in drawing order, so with isBelowActionBar
        // false the bar overlays the content's top. Each call adds another child without removing
        // earlier content, and rootLayout must exist, so call this after super.onCreate.
        rootLayout.addView(view, 0, lp);
    }

    @Override
    public void onMenuClick(int id, View v) {
        // Only ACTIONBAR_ICON is handled here; subclasses override for their own ids.
        switch (id) {
            case HogeActionBar.ACTIONBAR_ICON:
                finish();
                break;
        }
    }

    public void enabledActionBar(boolean enable) {
        actionBar.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bar's progress-bar reference along with the activity.
        actionBar.hideProgress();
    }
}
