/*
 * Builds four children in the constructor and switches among them through show. show makes the
 * chosen child visible, hides the rest, and shows or hides the layer itself. The public methods
 * pick which child to show and where its taps go.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Cover over a list: loading, failure, reconnect or empty, one at a time; hideAll uncovers the
 * list.
 */
public class DDCoverLayer extends FrameLayout {
    private ProgressBar loading;
    private TextView failure;
    private TextView reConnect;
    private TextView empty;

    public DDCoverLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#f0f0f0"));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failure = addText("加载失败，点击重试");
        reConnect = addText("网络不给力，点击重新连接");
        empty = addText("暂无数据");
        // Starts hidden, so the list shows until a state is chosen.
        hideAll();
    }

    private TextView addText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        // Because the text fills the whole layer, a tap anywhere on the layer reaches the text's
        // click listener.
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void show(View shown) {
        // A null view hides the layer, and the loop then hides every child, as hideAll relies on.
        setVisibility(shown == null ? GONE : VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == shown ? VISIBLE : GONE);
        }
    }

    public void showLoading() {
        show(loading);
    }

    public void showFailure() {
        show(failure);
    }

    public void showReConnect() {
        show(reConnect);
    }

    public void hideAll() {
        show(null);
    }

    public void setProgressColor(int color) {
        // SRC_IN recolours the spinner's drawn pixels while keeping their shape.
        loading.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setEmptyClickListener(OnClickListener listener) {
        empty.setOnClickListener(listener);
    }

    public void setFailureClickLisntener(OnClickListener listener) {
        failure.setOnClickListener(listener);
    }

    public void setReConnectClickListener(OnClickListener listener) {
        reConnect.setOnClickListener(listener);
    }
}
