/*
 * Shows one order line item. The constructor inflates item_goods into this layout and keeps its
 * text and image views. setItemBean then fills them from an OrderModel.ItemsBean and loads the
 * picture through DDImageLoader.
 */
package com.alsavo.app.purchase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.app.purchase.R;
import com.alsavo.app.purchase.model.OrderModel;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.bean.DDImage;

/**
 * 描述:商品Item
 */
public class GoodsItemView extends LinearLayout {
    private TextView mTxtGoodsName;
    private TextView mTxtGoodsCategory;
    private TextView mTxtUnitPrice;
    private TextView mTxtGoodsNum;
    private ImageView mImgPic;

    public GoodsItemView(Context context) {
        super(context);
        init();
    }

    public GoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //init UI
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_goods, this, true);
        mTxtGoodsName = item.findViewById(R.id.text_goods_name);
        mTxtGoodsCategory = item.findViewById(R.id.text_goods_category);
        mTxtUnitPrice = item.findViewById(R.id.text_unit_price);
        mTxtGoodsNum = item.findViewById(R.id.text_goods_num);
        mImgPic = item.findViewById(R.id.img_pic);
    }

    /**
     * 描述:设置Bean
     */
    public void setItemBean(OrderModel.ItemsBean itemBean) {
        // Price and count go through the sum_price and x_num format strings, so their wording is
        // kept in resources.
        mTxtUnitPrice.setText(getResources().getString(R.string.sum_price, itemBean.getUnit_price()));
        //pic
        DDImage image = itemBean.getImage_url();
        // A missing image gives an empty url instead of null; otherwise the url is requested at
        // 50dp by 60dp converted to pixels.
        String url = image == null ? "" : image.getImageUrl(DDScreenUtils.dpToPx(50), DDScreenUtils.dpToPx(60));
        DDImageLoader.loadImage(getContext(), url, mImgPic);
        mTxtGoodsNum.setText(getResources().getString(R.string.x_num, itemBean.getNumber()));
        mTxtGoodsName.setText(itemBean.getSubject());
        mTxtGoodsCategory.setText(itemBean.getSku().getProperties_name());
    }
}
