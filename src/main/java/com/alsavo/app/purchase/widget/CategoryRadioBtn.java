/*
 * A RadioButton styled as a text chip: it hides the radio mark, draws the sl_radio_btn background,
 * shows white text when checked, and carries a vid string that CategoryItem reads back when the
 * button is checked.
 */
package com.alsavo.app.purchase.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alsavo.app.purchase.R;
import com.alsavo.baseui.utils.DDScreenUtils;

/**
 * 描述:分类按钮
 */
public class CategoryRadioBtn extends RadioButton {
    private static final String TAG = CategoryRadioBtn.class.getSimpleName();
    private String mVid;

    /**
     * 描述:生成一个默认的分类按钮
     */
    public static CategoryRadioBtn generateDefaultBtn(Context context) {
        CategoryRadioBtn radioBtn = new CategoryRadioBtn(context);
        // Each side gets half of 25dp by integer division, so an odd pixel count loses one pixel
        // per side; the height is fixed at 25dp, and the left margin spaces the buttons 10dp
        // apart.
        radioBtn.setPadding(DDScreenUtils.dpToPx(25) / 2, 0, DDScreenUtils.dpToPx(25) / 2, 0);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DDScreenUtils.dpToPx(25));
        layoutParams.leftMargin = DDScreenUtils.dpToPx(10);
        radioBtn.setLayoutParams(layoutParams);
        return radioBtn;
    }

    public CategoryRadioBtn(Context context) {
        super(context);
        init();
    }

    public CategoryRadioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 描述:初始化默认属性
     */
    private void init() {
        // A transparent button drawable removes the round radio mark, so only the text and
        // background show the state.
        setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTextSize(11);
        // ColorStateList uses the first spec that matches, so checked views get white and every
        // other view, matched by the negated state, gets text_black.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        int[] colors = new int[]{Color.WHITE, ContextCompat.getColor(getContext(), R.color.text_black)};
        ColorStateList colorList = new ColorStateList(states, colors);
        setTextColor(colorList);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sl_radio_btn));
        setGravity(Gravity.CENTER);
    }

    /**
     * 描述:设置vid
     */
    public void setVid(String vid) {
        this.mVid = vid;
    }

    /**
     * 描述:获取vid
     */
    public String getVid() {
        return this.mVid;
    }
}
