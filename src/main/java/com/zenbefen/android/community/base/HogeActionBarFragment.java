/*
 * Base fragment that builds a RelativeLayout holding subclass content and a HogeActionBar, and
 * reuses that layout across view recreation. onCreate takes the host activity as context and reads
 * an optional "sign" argument. onCreateView builds the root once, asks getContentView for content,
 * places it below the bar unless the HIDE_ACTIONBAR argument is "1", then calls initActionBar.
 * Back-icon clicks ask the host activity, as a HomeEvent, to go home.
 */
package com.zenbefen.android.community.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class HogeActionBarFragment extends Fragment implements HogeActionBar.OnMenuClickListener {

    protected final int ACTIONBAR_ID = 1;
    protected final int MENU_INFO = 1;
    protected SystemBarTintManager tintManager = null;
    protected Context mContext;
    protected Activity mActivity;
    protected HogeActionBar actionBar;
    protected RelativeLayout rootLayout = null;
    protected String sign = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mActivity = getActivity();
        if (getArguments() != null) {
            sign = getArguments().getString("sign");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Built once per fragment instance; later onCreateView calls return the same views and
        // state.
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(mContext);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            actionBar = new HogeActionBar(mContext, null);
            actionBar.setMenuClickListener(this);
            actionBar.setId(ACTIONBAR_ID);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (isBelowActionBar()) {
                lp.addRule(RelativeLayout.BELOW, ACTIONBAR_ID);
            }
            // Content is added before the bar so the bar draws on top. Subclasses must override
            // getContentView, since addView throws on a null child.
            rootLayout.addView(getContentView(LayoutInflater.from(getActivity())), lp);
            rootLayout.addView(actionBar);
            initActionBar();
        }
        // A reused root may still sit in the previous container, and a view can have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootLayout.getParent();
        if (parent != null) {
            parent.removeView(rootLayout);
        }
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    protected void initActionBar() {

    }

    protected View getContentView(LayoutInflater inflater) {
        return null;
    }

    protected boolean isBelowActionBar() {
        boolean isBelowActionBar = true;
        if (getArguments() != null) {//通过 HIDE_ACTIONBAR 判断是否在 @actionBar 下边附加 ContentView
            String hide_actionBar = getArguments().getString("HIDE_ACTIONBAR");
            // Only the exact string "1" hides it; a missing or other value keeps the content below
            // the bar.
            if (TextUtils.equals("1", hide_actionBar)) {
                isBelowActionBar = false;
            }
        }
        return isBelowActionBar;
    }

    @Override
    public void onMenuClick(int id, View v) {
        switch (id) {
            // The host activity must implement HomeEvent, or this cast throws ClassCastException.
            case HogeActionBar.ACTIONBAR_ICON:
                ((HomeEvent) mContext).toHome();
                break;
        }
    }

    /**
     * Searches only this fragment's root, so it works only after onCreateView has built
     * rootLayout.
     */
    protected View findViewById(int id) {
        return rootLayout.findViewById(id);
    }

}
