/*
 * Lays out up to eight forum cells in a grid from a list of CommunityBBSBean. Each cell has an
 * icon, a title and a topic count. When there are more than eight forums, the eighth cell becomes
 * a "更多" cell. Tapping it sends a message with what 0 to the Handler the caller supplied, and the
 * caller decides what happens. Tapping any other cell opens the details screen for that forum
 * under the given sign, with its id in the bundle.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.community.constants.Variable;
import com.zenbefen.android.community.util.Go2Util;
import com.zenbefen.android.community.util.ImageLoaderUtil;
import com.zenbefen.android.community.util.ThemeUtil;
import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.bean.CommunityBBSBean;

import java.util.List;

public class CommunityGridAdapter extends BaseAdapter {

    /**
     * Upper bound on the number of cells shown, including the "more" cell.
     */
    private final int MAX_GRID_COUNT = 8;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<CommunityBBSBean> gridlist = null;
    private String sign;
    private Handler handler;
    private int width;

    public CommunityGridAdapter(Context context, List<CommunityBBSBean> list, String sign, Handler handler) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.gridlist = list;
        this.sign = sign;
        this.handler = handler;
        // The icon side is 1.3/8 of Variable.WIDTH. For a width of 1080 that is (int) 175.5 = 175.
        width = (int) (Variable.WIDTH * (1.3 / 8));
    }

    @Override
    public int getCount() {
        // A null list gives 0 cells, 5 forums give 5, and 12 forums are capped at 8.
        return gridlist != null ? gridlist.size() > MAX_GRID_COUNT ? MAX_GRID_COUNT : gridlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return gridlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = mInflater
                    .inflate(R.layout.community_life_grid_item, null);
            holder.gridContent = convertView.findViewById(R.id.grid_layout);
            holder.gridIcon = convertView.findViewById(R.id.grid_icon);
            holder.gridName = convertView.findViewById(R.id.grid_name);
            holder.gridBrife = convertView.findViewById(R.id.grid_brife);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // The LayoutParams are LinearLayout params, so the icon's parent must be a LinearLayout.
        // They are rebuilt on every bind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        holder.gridIcon.setLayoutParams(params);

        CommunityBBSBean bean = null;
        // getCount never goes past gridlist.size(), so every position the grid requests has a
        // bean.
        if (position < gridlist.size()) {
            bean = gridlist.get(position);
        }
        // With 9 or more forums, index 7 becomes the "more" cell. With exactly 8, all eight cells
        // show forums.
        if (gridlist.size() > MAX_GRID_COUNT && position == (MAX_GRID_COUNT - 1)) {
            ThemeUtil.setImageResource(mContext, holder.gridIcon, R.drawable.community_grid_more);
            holder.gridName.setText("更多");
            // The brief is cleared so a recycled cell does not keep a topic count.
            holder.gridBrife.setText("");
        } else {
            // When the bean has no picture object, a null URL is passed along with the default
            // drawable.
            ImageLoaderUtil.loadingImg(mContext, bean.getPicUrl() != null ? bean.getPicUrl().url : null,
                    holder.gridIcon, R.drawable.community_module_list_default);
            holder.gridName.setText(bean.getTitle());
            // For example, an all-post count of 12 is shown as "12个话题".
            holder.gridBrife.setText(bean.getAll_post_num() + "个话题");
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Uses the same test as the display code, so the tap matches what the cell shows.
                if (gridlist.size() > MAX_GRID_COUNT && position == (MAX_GRID_COUNT - 1)) {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    Bundle bundle = new Bundle();
                    // The id is read from the list at tap time, using the position captured when
                    // the cell was bound.
                    bundle.putString("id", gridlist.get(position).getId());
                    Go2Util.goTo(mContext, Go2Util.join(sign, "CommunityForDetails", null), "", "", bundle);
                }

            }
        });
        return convertView;
    }

    class GridViewHolder {
        TextView gridName;
        ImageView gridIcon;
        TextView gridBrife;
        LinearLayout gridContent;
    }

}
