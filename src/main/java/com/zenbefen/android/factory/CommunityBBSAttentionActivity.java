/*
 * Lists the forums the user follows, then recommended forums, each group under a header bean
 * tagged "1". onLoadMore clears bbsList and requests the followed forums. Whether that succeeds or
 * fails, it chains to loadRecommendData, which appends its results and always replaces the
 * adapter's data with bbsList. Loads start 300ms after every onResume, and 1s after a click on the
 * cover layer's empty, failure or reconnect views.
 */
package com.zenbefen.android.factory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.alsavo.baseui.context.DDUIApplication;
import com.zenbefen.android.community.base.BaseSimpleActivity;
import com.zenbefen.android.community.constants.DataListAdapter;
import com.zenbefen.android.community.constants.DataLoadListener;
import com.zenbefen.android.community.util.ConfigureUtils;
import com.zenbefen.android.community.util.DataRequestUtil;
import com.zenbefen.android.community.util.Util;
import com.zenbefen.android.community.util.ValidateHelper;
import com.zenbefen.android.factory.adapter.BBSListAdapter;
import com.zenbefen.android.factory.bean.CommunityBBSBean;
import com.zenbefen.android.factory.util.CommunityJsonParse;
import com.zenbefen.android.factory.views.ListViewLayout;

import java.util.ArrayList;

public class CommunityBBSAttentionActivity extends BaseSimpleActivity  implements DataLoadListener<ListViewLayout> {

	/**
	 * Shared by the two chained callbacks; it fills with the followed group first and the
	 * recommended group second, since the second request only starts after the first ends.
	 */
	ArrayList<CommunityBBSBean> bbsList = new ArrayList<CommunityBBSBean>();
	private BBSListAdapter adapter;
	private ListViewLayout listViewLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View mContentView = DDUIApplication.getView(mContext, R.layout.main_layout);
		if (moduleConfig != null && moduleConfig.uiBg != null) {
			mContentView.setBackgroundColor(moduleConfig.uiBg.getColor());
		} else {
			mContentView.setBackgroundColor(getResources().getColor(R.color.background)); //默认灰色
		}
		setContentView(mContentView);

		// initView assigns coverLayer, which setListener uses, so setListener must run after it.
		initBaseViews();
		initView(mContentView);
		setListener();
	}

	private void setListener() {
		View.OnClickListener reloadListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the loading cover and hides the list, then waits a second before reloading
				// through the list's own onLoadMore.
				coverLayer.showLoading();
				listViewLayout.setVisibility(View.GONE);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						listViewLayout.onLoadMore();
					}
				}, 1000);
			}
		};
		coverLayer.setProgressColor(ConfigureUtils.getMainColor(moduleConfig));
		coverLayer.setEmptyClickListener(reloadListener);
		coverLayer.setFailureClickLisntener(reloadListener);
		coverLayer.setReConnectClickListener(reloadListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this gives the first load too, and a reload
		// each time the screen returns.
		Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
            	listViewLayout.onLoadMore();
            }
         }, 300);

	}

	@SuppressLint("NewApi")
	private void initView( View mContentView) {
		listViewLayout = new ListViewLayout(mContext, Util.toDip(0), Util.toDip(0));
		listViewLayout.setProgressBarColor(moduleConfig.mainColor.getColor());
		listViewLayout.setDividerPadding(Util.toDip(1));
		if (moduleConfig != null && moduleConfig.uiBg != null) {
			listViewLayout.setBackgroundColor(moduleConfig.uiBg.getColor());
		} else {
			listViewLayout.setBackgroundColor(getResources().getColor(R.color.background));//默认灰色
		}
		listViewLayout.setListLoadCall(this);
		adapter = new BBSListAdapter(mContext, false, sign);
		listViewLayout.setAdapter(adapter);

		listViewLayout.setEmptyText("无相关数据");
		// Pull-to-load is off; the list only reloads through the onLoadMore calls made here.
		listViewLayout.setPullLoadEnable(false);

		((ViewGroup) mContentView).addView(listViewLayout, 0);

		// Looked up after the list is inserted at index 0, so views already in the layout, such as
		// this cover, draw above the list.
		coverLayer = findViewById(R.id.coverlayer_layout);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setTitle("关注版块");
	}

	@Override
	public void onLoadMore(final ListViewLayout xListLayout, boolean isRefresh) {
		// The list is cleared before any request, and the answers of an earlier load still to come
		// are dropped. With no connection the adapter is not updated, and the list shows again
		// under no cover. isRefresh is not used.
		mDataRequestUtil.cancel(mContext);
		bbsList.clear();
		if (!Util.isConnected()) {
			showToast(R.string.no_connection, 100);
			coverLayer.hideAll();
			xListLayout.setVisibility(View.VISIBLE);
		} else {
			final DataListAdapter adapter = xListLayout.getAdapter();
			// With no adapter, no request is made and the cover is left as it is.
			if (adapter != null) {
				//请求关注bbs数据，结束后再请求推荐数据
				String attentionUrl = ConfigureUtils.getUrl("bbs_care_careForum");
				mDataRequestUtil.request(attentionUrl, new DataRequestUtil.SuccessResponseListener() {
					@Override
					public void successResponse(String response) {
						try {
							// Returning from inside try still runs the finally block, so invalid
							// data skips only the followed group and the recommendations are still
							// requested.
							if (!ValidateHelper.isValidData(mActivity, response)) {
								return;
							}
							ArrayList<CommunityBBSBean> dataList = CommunityJsonParse.getBBSBeanList(response);
							CommunityBBSBean attentionBean = new CommunityBBSBean();
							attentionBean.setTag("1"); //设置为1，在adapter中用来判断标题
							attentionBean.setTitle("关注版块");
							// A header is added only when its group has items, so an empty group
							// shows no title.
							if (dataList != null && dataList.size() > 0) {  //有关注数据
								bbsList.add(attentionBean); //加上标题“关注版块”
								for (CommunityBBSBean bean : dataList) {
									bbsList.add(bean);
								}
							}
						}  catch (Exception e) {
							e.printStackTrace();
						} finally {
							loadRecommendData(xListLayout, adapter);
						}
					}
				}, new DataRequestUtil.ErrorResponseListener() {
					@Override
					public void errorResponse(String error) {
						loadRecommendData(xListLayout,adapter);
					}
				});
			}
		}
	}

	private void loadRecommendData(final ListViewLayout xListLayout, final DataListAdapter adapter) {
		String recommendUrl = ConfigureUtils.getUrl("bbs_index_forum");
		mDataRequestUtil.request(recommendUrl, new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				try {
					// Hides the cover before validation, so an invalid response still uncovers the
					// list.
					coverLayer.hideAll();
					if (!ValidateHelper.isValidData(mActivity, response)) {
						return;
					}
					ArrayList<CommunityBBSBean> dataList = CommunityJsonParse.getBBSBeanList(response);
					CommunityBBSBean recommendBean = new CommunityBBSBean();
					recommendBean.setTag("1"); //设置为1，在adapter中用来判断标题
					recommendBean.setTitle("推荐版块");
					if (dataList != null && dataList.size() > 0) { //有推荐数据
						bbsList.add(recommendBean); //加上标题“推荐版块”
						for (CommunityBBSBean bean : dataList) {
							bbsList.add(bean);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Replaces the data rather than appending. For example, 3 followed and 4
					// recommended forums give 9 rows: 2 headers and 7 forums.
					adapter.clearData();
					adapter.appendData(bbsList);
					xListLayout.updateRefreshTime();
					xListLayout.showData(true);
				}
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			@Override
			public void errorResponse(String error) {
				// On error, whatever followed forums were collected are still shown, without a
				// recommended group.
				coverLayer.hideAll();
				adapter.clearData();
				adapter.appendData(bbsList);
				xListLayout.updateRefreshTime();
				xListLayout.showData(true);
			}
		});
	}

}
