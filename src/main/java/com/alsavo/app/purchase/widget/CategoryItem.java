/*
 * Builds one selectable category row: a title TextView above a CategoryRadioGroup whose buttons
 * are made from a list of values. Callers set the title and kid, fill the buttons with setValues,
 * and may then call setDefaultChecked. On each check change the row stores the vid of the checked
 * button and then notifies its OnCheckedChangedListener. getKVid joins the kid and that vid into
 * one key.
 */
package com.alsavo.app.purchase.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alsavo.app.purchase.R;
import com.alsavo.app.purchase.model.DetailCacheModel;
import com.alsavo.baseui.utils.DDScreenUtils;

import java.util.List;

/**
 * 描述:商品分类
 */
public class CategoryItem extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = CategoryItem.class.getSimpleName();

    /**
     * Optional; onCheckedChanged skips the callback while it is null.
     */
    private OnCheckedChangedListener mOnCheckedChangedListener;

    /**
     * 分类名称(颜色/型号/尺码)
     */
    private TextView mTxtTitle;
    /**
     * 分类按钮列表
     */
    private CategoryRadioGroup mCategoryRadioGroup;

    /**
     * kid
     */
    private String mKid;
    /**
     * 按钮对应的vid
     */
    private String mBtnVid;

    public CategoryItem(Context context) {
        super(context);
        init();
    }

    public CategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化属性
     */
    private void init() {
        // Children are added in order, so the title sits above the button group; margins go
        // through dpToPx so spacing follows the screen density.
        setOrientation(LinearLayout.VERTICAL);

        mTxtTitle = new TextView(getContext());
        mTxtTitle.setTextSize(13);
        mTxtTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DDScreenUtils.dpToPx(15);
        layoutParams.leftMargin = DDScreenUtils.dpToPx(10);
        mTxtTitle.setLayoutParams(layoutParams);
        addView(mTxtTitle);
        mCategoryRadioGroup = new CategoryRadioGroup(getContext());
        LayoutParams groupParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        groupParams.topMargin = DDScreenUtils.dpToPx(12);
        groupParams.bottomMargin = DDScreenUtils.dpToPx(15);
        mCategoryRadioGroup.setLayoutParams(groupParams);
        addView(mCategoryRadioGroup);

        // The row listens to its own group so it can turn the checked view id into a vid before
        // any outside listener hears of the change.
        mCategoryRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 描述:设置分类名称
     */
    public void setCategoryName(String categoryName) {
        mTxtTitle.setText(categoryName);
    }

    /**
     * 描述:设置kid
     */
    public void setKid(String kid) {
        this.mKid = kid;
    }

    /**
     * 描述:设置所有分类按钮
     */
    public void setValues(List<DetailCacheModel.SkusBean.TypesBean.ValuesBean> values) {
        // Buttons are appended to what the group already holds, and an empty list adds none; each
        // button keeps its value's vid so onCheckedChanged can read it back.
        int size = values.size();
        for (int i = 0; i < size; i++) {
            CategoryRadioBtn radioBtn = CategoryRadioBtn.generateDefaultBtn(getContext());
            radioBtn.setText(values.get(i).getV());
            radioBtn.setVid(values.get(i).getVid());
            mCategoryRadioGroup.addView(radioBtn);
        }
    }

    /**
     * 描述:获取被选中的kid、vid
     */
    public String getKVid() {
        // With kid "12" and vid "34" this yields "12_34"; before any button is checked, the vid
        // part is the text "null".
        return String.format("%1$s_%2$s", mKid, mBtnVid);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //筛选vid
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child is cast to CategoryRadioBtn, which holds because setValues adds only
            // that type; the loop stops at the first id that matches.
            CategoryRadioBtn radioBtn = (CategoryRadioBtn) group.getChildAt(i);
            if (radioBtn.getId() == checkedId) {
                mBtnVid = radioBtn.getVid();
                break;
            }
        }

        if (mOnCheckedChangedListener != null) {
            mOnCheckedChangedListener.onCheckedChanged();
        }
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        this.mOnCheckedChangedListener = onCheckedChangedListener;
    }

    /**
     * setChecked on a button inside the group goes through the group, so onCheckedChanged runs and
     * stores the vid; with no buttons nothing happens.
     */
    public void setDefaultChecked() {
        if (mCategoryRadioGroup.getChildCount() > 0)
            ((CategoryRadioBtn) mCategoryRadioGroup.getChildAt(0)).setChecked(true);
    }

    public interface OnCheckedChangedListener {
        void onCheckedChanged();
    }
}
