/*
 * Renders CommunityBBSBean rows in a list whose items come from DataListAdapter, in two forms. A
 * bean whose tag is "1" becomes a grey section header that shows only its title. Any other bean
 * becomes a forum row with a square icon, its name, two counts and an optional brief. Tapping a
 * forum row opens the details screen under this module's sign and passes the forum id. appendData
 * and clearData change the inherited items and redraw the list.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.community.constants.DataListAdapter;
import com.zenbefen.android.community.constants.Variable;
import com.zenbefen.android.community.util.Go2Util;
import com.zenbefen.android.community.util.Util;
import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.bean.CommunityBBSBean;
import com.zenbefen.android.factory.util.CommunityCommonUtil;

import java.util.ArrayList;

public class BBSListAdapter extends DataListAdapter {

    private Context mContext;

    /**
     * The constructor value replaces this default. When false, the brief line is hidden on every
     * forum row.
     */
    private boolean showTip = true;

    private String moduleSign;

    public BBSListAdapter(Context context, boolean showTip, String moduleSign) {
        this.mContext = context;
        this.moduleSign = moduleSign;
        this.showTip = showTip;
    }

    @Override
    public int getCount() {
        // A null items list counts as an empty list, so no rows are drawn.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public void appendData(ArrayList data) {
        // Adds to the end of the inherited items list and redraws. Earlier rows keep their
        // positions.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The bean is read before the view is reused, so both branches below bind the current
        // row's data.
        final CommunityBBSBean bean = (CommunityBBSBean) items.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the list places it itself.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.community_bbs_content_item, null);
            holder.mainRL = convertView.findViewById(R.id.bbs_item_main);
            holder.topRIV = convertView.findViewById(R.id.bbs_item_top_img);
            holder.nameTV = convertView.findViewById(R.id.bbs_item_name);
            holder.attentionTV = convertView.findViewById(R.id.bbs_item_content_attentionNum);
            holder.commentTV = convertView.findViewById(R.id.bbs_item_content_comment);
            holder.newTipTV = convertView.findViewById(R.id.bbs_content_item_tip);
            holder.titleTV = convertView.findViewById(R.id.bbs_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled views can switch between header and forum rows. Each branch therefore sets the
        // visibility of both mainRL and titleTV and the background colour, so no state is left
        // over from the other kind.
        if (TextUtils.equals("1", bean.getTag())) {
            holder.titleTV.setText(bean.getTitle());
            Util.setVisibility(holder.titleTV, View.VISIBLE);
            Util.setVisibility(holder.mainRL, View.GONE);
            convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
        } else {
            Util.setVisibility(holder.mainRL, View.VISIBLE);
            Util.setVisibility(holder.titleTV, View.GONE);

            holder.nameTV.setText(bean.getTitle());
            holder.attentionTV.setText(bean.getCares_num());
            holder.commentTV.setText(bean.getAll_post_num());
            if (!showTip) {
                Util.setVisibility(holder.newTipTV, View.GONE);
            } else {
                Util.setVisibility(holder.newTipTV, View.VISIBLE);
                holder.newTipTV.setText(bean.getBrief());
            }

            // The icon is resized on every bind, because a recycled view may come from a header
            // row where mainRL was hidden.
            RelativeLayout.LayoutParams img_params = (RelativeLayout.LayoutParams) holder.topRIV
                    .getLayoutParams();
            // The icon side is 11% of Variable.WIDTH. For a width of 1080 that is (int) 118.8 =
            // 118, and the same size is passed to the image load.
            img_params.width = (int) (Variable.WIDTH * 0.11);
            img_params.height = (int) (Variable.WIDTH * 0.11);
            holder.topRIV.setLayoutParams(img_params);
            CommunityCommonUtil.loadImage(mContext, bean.getPicUrl(),
                    holder.topRIV, (int) (Variable.WIDTH * 0.11), (int) (Variable.WIDTH * 0.11), R.drawable.community_module_list_default);
            convertView.setBackgroundColor(Color.WHITE);
            // The listener is replaced on each bind, so a tap uses the bean of the row now shown.
            // Header rows leave the old listener in place, but their mainRL is hidden.
            holder.mainRL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    // The target is built from moduleSign and "CommunityForDetails", and the forum
                    // id goes in the bundle under "id".
                    Go2Util.goTo(mContext, Go2Util.join(moduleSign, "CommunityForDetails", null), "", "", bundle);
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        RelativeLayout mainRL;
        ImageView topRIV;
        TextView nameTV;
        TextView attentionTV;
        TextView commentTV;
        TextView newTipTV;
        TextView titleTV;
    }

}
