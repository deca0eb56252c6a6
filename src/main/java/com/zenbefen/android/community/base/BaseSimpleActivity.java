/*
 * A base activity that other screens extend for shared setup and helpers. onCreate gathers the
 * database, preferences, request util and module config, registers a connectivity receiver that
 * refreshes networkInfo, and adds the activity to Variable.ACTIVITY_LIST. onDestroy cancels this
 * context's requests, unregisters the receiver and removes the activity from that list. In
 * between, it turns horizontal swipes into the left2Right and right2Left hooks, switches the cover
 * layer between loading, content and failure states, posts request results to a caller's Handler,
 * and routes activity results to nested fragments.
 */
package com.zenbefen.android.community.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.alsavo.base.db.DDSqlite;
import com.alsavo.baseui.widget.DDCoverLayer;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.config.DDNavBar;
import com.zenbefen.android.community.constants.SharedPreferenceService;
import com.zenbefen.android.community.constants.Variable;
import com.zenbefen.android.community.util.ConfigureUtils;
import com.zenbefen.android.community.util.DataRequestUtil;
import com.zenbefen.android.community.util.EventBean;
import com.zenbefen.android.community.util.ScreenUtil;
import com.zenbefen.android.community.util.SystemUtils;
import com.zenbefen.android.community.util.Util;
import com.zenbefen.android.factory.views.CustomToast;

import java.util.List;

public class BaseSimpleActivity extends HogeActionBarActivity {
	/**
	 * Subclasses clear these to ignore a swipe direction; dispatchTouchEvent sets mCanL2R back to
	 * true on each touch down, while mCanR2L keeps whatever a subclass set.
	 */
	protected boolean mCanR2L = true;
	protected boolean mCanL2R = true;

	protected DataRequestUtil mDataRequestUtil;// 网络请求工具类
	protected DDCoverLayer coverLayer;
	protected DDSqlite fdb;

	protected DDModule moduleConfig;
	/**
	 * Refreshed on each connectivity broadcast; getActiveNetworkInfo returns null when no network
	 * is active, so readers must expect null.
	 */
	protected NetworkInfo networkInfo;

	protected SharedPreferenceService mSharedPreferenceService = null;

	protected Handler mHandler;
	/**
	 * The what codes that loadData posts, with the response json or the error message as the
	 * message obj.
	 */
	public static final int LOAD_DATA_SUCCESS = 0x0;
	public static final int LOAD_DATA_FAILED = 0x01;

	protected void netChangeListener() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = manager.getActiveNetworkInfo();
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
				netChangeListener();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so both are already set while the superclass runs its
		// own onCreate.
		mContext = this;
		mActivity = this;
		super.onCreate(savedInstanceState);

		// A zero width means screen properties have not been read yet, so only the first activity
		// created reads them.
		if (Variable.WIDTH == 0) {
			ScreenUtil.initScreenProperties(this);
		}

		fdb = Util.getFinalDb();

		mSharedPreferenceService = SharedPreferenceService.getInstance(mContext);
		mDataRequestUtil = DataRequestUtil.getInstance(mContext);
		// Paired with the unregisterReceiver in onDestroy; each activity instance registers its
		// own receiver once.
		registerReceiver(mBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		Variable.ACTIVITY_LIST.add(this);

		mHandler = new Handler();

		moduleConfig = ConfigureUtils.moduleConfig;
	}

	@Override
	public void onMenuClick(int mid, View v) {
		switch (mid) {
			// The back view goes back; every other id is ignored here.
			case HogeActionBar.ACTIONBAR_ICON:
				goBack();
				break;
			default:
				break;
		}
	}

	public void initBaseViews() {
		// Needs a content view that contains coverlayer_layout, so call it after the layout is set
		// and before the show methods, which all use coverLayer.
		coverLayer = findViewById(R.id.coverlayer_layout);
		coverLayer.showLoading();
	}

	public void initBaseViews(View view) {
		coverLayer = view.findViewById(R.id.coverlayer_layout);
		coverLayer.showLoading();
	}

	@Override
	protected void initActionBar() {
		actionBar.setBackView(R.drawable.navbar_back_selector);
		// White stays the bar tint when no nav config or background color is set.
		int col = Color.WHITE;
		if (ConfigureUtils.moduleConfig != null && ConfigureUtils.moduleConfig.navBar != null) {
			DDNavBar nav = ConfigureUtils.moduleConfig.navBar;

			actionBar.setTitleTextSize(nav.textSize);
			if (nav.bg != null) {
				col = nav.bg.getColor();
				actionBar.setBackgroundColor(col);
			}
			if (nav.textColor != null) {
				actionBar.setTitleColor(nav.textColor.getColor());
			}
			actionBar.setDividerColor(Color.TRANSPARENT);
		}
		tintManager = Util.initBarForLollipop(this, col, rootLayout, sign);
	}

	// 左右滑动变量
	int x1 = 0, y1 = 0, x2 = 0, y2 = 0;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the down and up points are compared, so the path between them does not matter.
		boolean value = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mCanL2R = true;
				x1 = (int) event.getX();
				y1 = (int) event.getY();
				break;
			case MotionEvent.ACTION_UP:
				x2 = (int) event.getX();
				y2 = (int) event.getY();
				int absy = Math.abs(y1 - y2);
				int absx = Math.abs(x1 - x2);
				double angle = Math.toRadians(15);
				// A swipe needs horizontal travel above LEFT_RIGHT_DISTANCE and a slope under tan
				// 15°, about 0.268. For example, down at (100, 200) and up at (400, 250) give absx
				// 300 and absy 50, a ratio of 0.17; if 300 exceeds the distance, x1 < x2 leads to
				// left2Right.
				if (absx > Variable.LEFT_RIGHT_DISTANCE && ((double) absy / absx) < Math.tan(angle)) {
					if (x1 > x2 && mCanR2L) {
						right2Left();
					} else if (x1 < x2 && mCanL2R) {
						left2Right();
					}
				}
				break;
			default:
				break;
		}
		try {
			// The event is always passed on, swipe or not, so child views still receive their
			// touches.
			value = super.dispatchTouchEvent(event);
		} catch (Exception e) {
		} catch (OutOfMemoryError error) {
		}
		return value;
	}

	protected void left2Right() {
		// Here a left-to-right swipe goes back only when SystemUtils.isMIUI() is true; subclasses
		// override this and right2Left to act on swipes.
		if (SystemUtils.isMIUI()) {
			goBack();
		}
	}

	protected void right2Left() {
	}

	public void showToast(String msg) {
		CustomToast.showToast(mContext, msg, 0, 0);
	}

	public void showToast(String msg, int color) {
		CustomToast.showToast(mContext, msg, 0, color);
	}

	public void showToast(String msg, int time, int color) {
		CustomToast.showToast(mContext, msg, time, color);
	}

	public void showToast(int resId, int color) {
		CustomToast.showToast(mContext, resId, 0, color);
	}

	public void showToast(int resId, int time, int color) {
		CustomToast.showToast(mContext, resId, time, color);
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mDataRequestUtil != null) {
			mDataRequestUtil.cancel(mContext);
		}
		unregisterReceiver(mBroadcastReceiver);
		Variable.ACTIVITY_LIST.remove(this);
	}

	/**
	 * 显示内容区域
	 * 
	 * @param isNeedFadeAnim
	 *            是否需要动画
	 */
	protected void showContentView(boolean isNeedFadeAnim, View mContentLayout) {
		coverLayer.hideAll();

		// Only a GONE view is faded in and shown; an INVISIBLE one is left as it is.
		if (mContentLayout != null && mContentLayout.getVisibility() == View.GONE) {
			if (isNeedFadeAnim) {
				mContentLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
			}
			mContentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏内容区域，显示加载区域
	 * 
	 * @param isNeedFadeAnim
	 *            是否需要动画
	 */
	protected void showProgressView(boolean isNeedFadeAnim, View mContentLayout) {
		coverLayer.showLoading();

		if (mContentLayout != null && mContentLayout.getVisibility() == View.VISIBLE) {
			if (isNeedFadeAnim) {
				mContentLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
			}
			mContentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示失败提示
	 * 
	 * @param isNeedFadeAnim
	 *            是否需要动画
	 */
	protected void showLoadingFailureContainer(boolean isNeedFadeAnim, View mContentLayout) {
		coverLayer.showFailure();
		if (mContentLayout.getVisibility() == View.VISIBLE) {
			if (isNeedFadeAnim) {
				mContentLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
			}
			mContentLayout.setVisibility(View.GONE);
		}
	}

	/* ********************* Activity的跳转动画 ****************************************/

	public void startActivitySR_FO(Intent it) {
		super.startActivity(it);
		overridePendingTransition(R.anim.slide_in_right, R.anim.anim_fade_out);
	}

	public void startActivityB2T(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_null);
	}

	public void goBackT2B() {
		finish();
		overridePendingTransition(R.anim.slide_null, R.anim.anim_bottom_out);
	}

	public void goBackFI_SR() {
		finish();
		overridePendingTransition(R.anim.anim_fade_in, R.anim.slide_out_right);
	}

	public void goBack() {
		finish();
	}

	/* ********************* Activity的跳转动画 ****************************************/

	public void loadData(String url, final Handler handler, final long delayMillis) {
		mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(final String json) {
				// Results go to the handler passed in, not mHandler; a delay above zero holds the
				// message back for that many milliseconds.
				Message message = handler.obtainMessage(LOAD_DATA_SUCCESS, json);
				if (delayMillis > 0) {
					handler.sendMessageDelayed(message, delayMillis);
				} else {
					message.sendToTarget();
				}
			}
		}, new DataRequestUtil.ErrorResponseListener() {

			@Override
			public void errorResponse(final String msg) {
				if (coverLayer != null) {
					coverLayer.showFailure();
				}
				// The error toast and the reconnect view appear only while Util.isConnected() is
				// true; otherwise only the failure state is shown.
				if (Util.isConnected()) {
					showToast(R.string.error_connection, 101);
					if (coverLayer != null) {
						coverLayer.showReConnect();
					}
				}
				Message message = handler.obtainMessage(LOAD_DATA_FAILED, msg);
				if (delayMillis > 0) {
					handler.sendMessageDelayed(message, delayMillis);
				} else {
					message.sendToTarget();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FragmentManager fragmentManager = getSupportFragmentManager();

		// 高位处理

		int position = requestCode >> 16;
		// The high 16 bits are read as a position plus one in the fragment manager's list, and the
		// low 16 as the fragment's own code. For example, 0x20005 gives position 2, index 1, and
		// that fragment receives 5; position 0 means the result belongs to the activity.
		if (position != 0) {
			position--;
			List<Fragment> fragments = fragmentManager.getFragments();
			if (fragments == null || position < 0 || position >= fragments.size()) {
				return;
			}
			Fragment frag = fragments.get(position);
			if (frag != null) {
				handleResult(frag, requestCode, resultCode, data);
			}
		} else {
			// A media projection grant is kept only while CAPTUREINTENT is still null, and it also
			// sets the screenpermission preference to true.
			if (requestCode == Variable.REQUEST_MEDIA_PROJECTION && resultCode == RESULT_OK) {
				if (Variable.CAPTUREINTENT == null) {
					Variable.CAPTUREINTENT = data;
					Variable.CAPTURERESULT = resultCode;
					mSharedPreferenceService.put("screenpermission", true);
				}
			}
		}
	}

	private void handleResult(final Fragment frag, int requestCode, int resultCode, Intent data) {
		// Each fragment gets the low 16 bits, while the full code is passed down so every nested
		// child fragment masks it the same way.
		frag.onActivityResult(requestCode & 0xffff, resultCode, data);
		List<Fragment> frags = frag.getChildFragmentManager().getFragments();
		if (frags == null) {
			return;
		}
		for (Fragment f : frags) {
			if (f != null) {
				handleResult(f, requestCode, resultCode, data);
			}
		}
	}

	public void onEventMainThread(EventBean bean) {

	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		// setToDefaults gives a font scale of 1, so a larger system font setting does not enlarge
		// text; this runs on every call.
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

}
