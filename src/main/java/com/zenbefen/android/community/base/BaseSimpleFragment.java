/*
 * A base fragment for screens to extend. onCreate reads "mxu_params" and "index" from the
 * arguments, fetches the shared database, preferences, request helper and module config, and
 * registers a connectivity receiver that onDestroy unregisters. Subclasses pass their inflated
 * view to initBaseViews to get the cover layer. They then call loadData, which caches a valid
 * response and posts LOAD_DATA_SUCCESS or LOAD_DATA_FAILED to the caller's Handler, and the
 * show...View methods switch between the cover layer's states and the content view. Child
 * fragments start activities through their outermost parent fragment.
 */
package com.zenbefen.android.community.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alsavo.base.db.DDSqlite;
import com.alsavo.baseui.widget.DDCoverLayer;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.config.DDNavBar;
import com.zenbefen.android.community.R;
import com.zenbefen.android.community.bean.DBListBean;
import com.zenbefen.android.community.constants.SharedPreferenceService;
import com.zenbefen.android.community.constants.Variable;
import com.zenbefen.android.community.util.ConfigureUtils;
import com.zenbefen.android.community.util.DataRequestUtil;
import com.zenbefen.android.community.util.EventBean;
import com.zenbefen.android.community.util.ScreenUtil;
import com.zenbefen.android.community.util.SystemUtils;
import com.zenbefen.android.community.util.Util;
import com.zenbefen.android.community.util.ValidateHelper;
import com.zenbefen.android.factory.views.CustomToast;

public class BaseSimpleFragment extends HogeActionBarFragment implements ModuleBackEvent, View.OnTouchListener {

    protected View mContentView;

    protected DataRequestUtil mDataRequestUtil;
    protected DDCoverLayer coverLayer;

    protected boolean mCanR2L = true, mCanL2R = true;

    protected DDSqlite fdb;
    protected NetworkInfo networkInfo;
    protected PopupWindow popupWindow;
    /**
     * These are the message what codes that loadData posts. On success, obj holds the response
     * string and the data bundle holds "url". On failure, obj holds the error result and there is
     * no bundle.
     */
    public final static int LOAD_DATA_SUCCESS = 0;
    public final static int LOAD_DATA_FAILED = 1;

    protected SharedPreferenceService mSharedPreferenceService = null;
    /**
     * Created when the fragment is constructed, so it is bound to the Looper of the thread that
     * constructs it.
     */
    protected Handler mHandler = new Handler();
    protected DDModule moduleConfig;//配置文件中的功能配置
    protected ImageView shortcut;
    /**
     * The tab index from the arguments or from setDynamicBundle; 0 is the default and triggers no
     * tab change.
     */
    protected int index = 0;
    protected String mxu_param;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate and must be non-null, or this line throws.
        mxu_param = getArguments().getString("mxu_params");
        try {
            // A non-numeric value is swallowed, so index stays 0; a missing key falls back to "0".
            index = Integer.valueOf(getArguments().getString("index", "0"));
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);
        // A width of 0 means the screen metrics have not been measured yet, so they are filled in
        // once here.
        if (Variable.WIDTH == 0) {
            ScreenUtil.initScreenProperties(mContext);
        }
        fdb = Util.getFinalDb();
        mSharedPreferenceService = SharedPreferenceService.getInstance(mContext);
        mDataRequestUtil = DataRequestUtil.getInstance(mContext);
        // Registered on the host activity; onDestroy unregisters it through getActivity(), so the
        // host must still be attached then.
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        moduleConfig = ConfigureUtils.moduleConfig;
    }

    public void initBaseViews(View view) {
        coverLayer = view.findViewById(R.id.coverlayer_layout);
        // The loading state is shown at once and stays until a show...View method switches it.
        coverLayer.showLoading();
    }

    @SuppressLint("NewApi")
    public void setDynamicBundle(Bundle bundle) {
        // Unlike onCreate, this parse is not guarded, so a non-numeric value throws
        // NumberFormatException to the caller.
        index = Integer.valueOf(bundle.getString("index", "0"));
        // Only a non-zero index calls the dynamicChangeTab hook, which does nothing unless a
        // subclass overrides it.
        if (index != 0) {
            dynamicChangeTab();
        }
    }

    protected void dynamicChangeTab() {
    }

    @Override
    protected void initActionBar() {
        actionBar.setBackView(R.drawable.navbar_back_selector);
        // White is used when there is no config. With a config but no navBar, only the divider
        // becomes #333333. With a navBar, its background, text color and size apply and the
        // divider turns transparent.
        int actionBarColor = Color.WHITE;
        if (ConfigureUtils.moduleConfig != null) {
            actionBar.setDividerColor(Color.parseColor("#333333"));
            DDNavBar navBarConfig = ConfigureUtils.moduleConfig.navBar;
            if (navBarConfig != null) {
                actionBarColor = moduleConfig.navBar.bg.getColor();
                actionBar.setBackgroundColor(actionBarColor);
                actionBar.setTitleColor(moduleConfig.navBar.textColor.getColor());
                actionBar.setTitleTextSize(moduleConfig.navBar.textSize);
                actionBar.setDividerColor(Color.TRANSPARENT);
            }
        }
        // The status bar is tinted with the same color the action bar ended up with.
        tintManager = Util.initBarForLollipop(mActivity, actionBarColor, rootLayout, sign);
    }

    @Override
    public void onMenuClick(int mid, View v) {
        super.onMenuClick(mid, v);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                netChangeListener();
            }
        }
    };

    protected void netChangeListener() {
        // The receiver can fire after the fragment has detached, so a missing or finishing
        // activity leaves networkInfo unchanged.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ConnectivityManager conMan = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, so networkInfo
            // may be null here.
            networkInfo = conMan.getActiveNetworkInfo();
        }
    }

    /**
     * The toast overloads forward to CustomToast and pass 0 for any length or type left out.
     */
    public void showToast(String msg) {
        CustomToast.showToast(mContext, msg, 0, 0);
    }

    public void showToast(String msg, int type) {
        CustomToast.showToast(mContext, msg, 0, type);
    }

    public void showToast(String msg, int length, int type) {
        CustomToast.showToast(mContext, msg, length, type);
    }

    public void showToast(int resid, int length, int type) {
        CustomToast.showToast(mContext, resid, length, type);
    }

    public void showToast(int resid, int type) {
        CustomToast.showToast(mContext, resid, 0, type);
    }

    /**
     * 显示内容
     *
     * @param isNeedFadeAnim 是否需要渐隐渐现动画
     * @param mContentLayout 显示界面
     */
    protected void showContentView(boolean isNeedFadeAnim, View mContentLayout) {
        // The content only fades in when it was GONE, so a view that is already visible does not
        // replay the animation.
        coverLayer.hideAll();
        if (mContentLayout != null && mContentLayout.getVisibility() == View.GONE) {
            if (isNeedFadeAnim) {
                mContentLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            }
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示进度条
     *
     * @param isNeedFadeAnim 是否需要渐隐渐现动画
     * @param mContentLayout 底部内容的界面
     */
    protected void showProgressView(boolean isNeedFadeAnim, View mContentLayout) {
        coverLayer.showLoading();
        // This mirrors showContentView: the loading cover is shown and a visible content view
        // fades out to GONE.
        if (mContentLayout != null && mContentLayout.getVisibility() == View.VISIBLE) {
            if (isNeedFadeAnim) {
                mContentLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            }
            mContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 网络连错误界面
     */
    protected void showLoadingFailureContainer(boolean isNeedFadeAnim, View mContentLayout) {
        coverLayer.showFailure();
        // Unlike the other two methods, there is no null check here, so callers must pass a
        // non-null view.
        if (mContentLayout.getVisibility() == View.VISIBLE) {
            if (isNeedFadeAnim) {
                mContentLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            }
            mContentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the runtime for a garbage collection each time the fragment stops.
        System.gc();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDataRequestUtil != null) {
            // Passes mContext so the helper can cancel requests issued with it before the fragment
            // goes away.
            mDataRequestUtil.cancel(mContext);
        }
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    public void right2Left() {
    }

    public void left2Right() {
        // A left-to-right swipe navigates back only on MIUI devices; right2Left does nothing.
        if (SystemUtils.isMIUI()) {
            goBack();
        }
    }

    public void loadData(final String url, final Handler handler, final long delayMillis) {
        // Being offline only shows a toast (type 101); the request below is still sent.
        if (!Util.isConnected()) {
            showToast(R.string.no_connection, 101);
        }

        mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
            @Override
            public void successResponse(String result) {
                // A success response that fails validation is neither cached nor posted, so the
                // handler receives no message for it.
                if (ValidateHelper.isHogeValidData(mActivity, result)) {
                    // The valid response is stored under its URL.
                    Util.save(fdb, DBListBean.class, result, url);
                    Message msg = handler.obtainMessage(LOAD_DATA_SUCCESS, result);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    msg.setData(bundle);
                    // A positive delay postpones delivery; a delay of zero or less sends the
                    // message at once.
                    if (delayMillis > 0) {
                        handler.sendMessageDelayed(msg, delayMillis);
                    } else {
                        msg.sendToTarget();
                    }
                }
            }
        }, new DataRequestUtil.ErrorResponseListener() {
            @Override
            public void errorResponse(String result) {
                // The failure cover is always shown. When the network is up, an error toast and
                // the reconnect view are added; when it is down, the earlier no_connection toast
                // stands.
                if (coverLayer != null) {
                    coverLayer.showFailure();
                }
                if (Util.isConnected()) {
                    showToast(R.string.error_connection, 101);
                    if (coverLayer != null) {
                        coverLayer.showReConnect();
                    }
                }
                Message msg = handler.obtainMessage(LOAD_DATA_FAILED, result);
                if (delayMillis > 0) {
                    handler.sendMessageDelayed(msg, delayMillis);
                } else {
                    msg.sendToTarget();
                }
            }
        });
    }

    protected RotateAnimation getRotateAnim(Float startAngle, Float endAngle) {
        // The pivot is the view's centre (0.5, 0.5) and the animation runs for 300 ms. fillAfter
        // keeps the end angle, so getRotateAnim(0f, 180f) leaves an arrow flipped. A null Float
        // throws when it is unboxed.
        RotateAnimation rotateAnimation = new RotateAnimation(startAngle,
                endAngle, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);// 这里参数分别表示转动角度，和转动轴心所在位置
        rotateAnimation.setDuration(300);// 设置动画播放时长
        rotateAnimation.setFillAfter(true);// 设置动画结束画面停在结束位置
        rotateAnimation.setStartOffset(0);// 设置动画偏移时长
        return rotateAnimation;
    }

    /**
     * The host activity must implement HomeEvent, or the cast throws ClassCastException.
     */
    @Override
    public void goBack() {
        ((HomeEvent) getActivity()).toHome();
    }

    // 当页面动态跳转Activity的时候，请用该方法
    public void startActivityForResultByChild(Intent intent, int requestCode) {
        // The activity is started from the topmost ancestor, so the result arrives in that
        // fragment's onActivityResult and not in this one.
        if (getRootFragment() != null) {
            getRootFragment().startActivityForResult(intent, requestCode);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns null for a top-level fragment. Otherwise it climbs the parents: for A > B > this, it
     * returns A.
     */
    private Fragment getRootFragment() {
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            return null;
        }
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    /**
     * An empty hook that subclasses override to handle events on the main thread.
     */
    public void onEventMainThread(EventBean event) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A granted screen capture is stored globally only when none has been stored yet. The
        // "screenpermission" flag is persisted at the same time, and later grants are ignored
        // while one is held.
        if (requestCode == Variable.REQUEST_MEDIA_PROJECTION) {
            //是否授权了截屏
            if (resultCode == Activity.RESULT_OK) {
                if (Variable.CAPTUREINTENT == null) {
                    Variable.CAPTUREINTENT = data;
                    Variable.CAPTURERESULT = resultCode;
                    mSharedPreferenceService.put("screenpermission", true);
                }
            }
        }
    }
}
