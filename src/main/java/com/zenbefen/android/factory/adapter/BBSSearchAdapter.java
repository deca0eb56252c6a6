/*
 * Shows search-history rows backed by CommunityBBSBean records kept in a DDSqlite database. A row
 * whose title is not the same object as the literal "" is a history entry. Tapping it copies the
 * keyword into the search box, moves the cursor to the end and sends a broadcast. Its delete icon,
 * or the wider delete area, removes the record by title from the database and from the list. Any
 * other row is drawn as a clear-all entry, which deletes every record after the user confirms.
 * update() redraws after each deletion and empties the list when at most one row is left.
 */
package com.zenbefen.android.factory.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.base.db.DDSqlite;
import com.zenbefen.android.community.constants.DataListAdapter;
import com.zenbefen.android.community.util.ConfigureUtils;
import com.zenbefen.android.community.util.Util;
import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.bean.CommunityBBSBean;
import com.zenbefen.android.factory.views.MMAlert;

import java.util.ArrayList;
import java.util.Map;

public class BBSSearchAdapter extends DataListAdapter {

    private Context mContext;
    /** 搜索数据库 */
    DDSqlite fdb;
    /**
     * Search box that a tapped history keyword is written into.
     */
    private EditText keyET;
    private Map<String, String> module_data;

    private String matchWordColor = "#000";

    public BBSSearchAdapter(Context context, Map<String, String> module_data, int type, EditText key, DDSqlite fdb) {
        this.mContext = context;
        this.fdb = fdb;
        this.keyET = key;

        this.module_data = module_data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void appendData(ArrayList data) {
        // Lets the parent add the rows, then redraws.
        super.appendData(data);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Clears through the parent and then clears items directly as well. No redraw happens
        // here.
        super.clearData();
        items.clear();
    }

    /**
     * After a removal, a single remaining row is dropped too. For example, two rows with one
     * deleted leaves an empty list, and an empty list stays empty. The list is redrawn in every
     * case.
     */
    private void update() {
        if (items.size() <= 1) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.community_search_record_item, null);
            // The background comes from "attrs/card_color" in module_data, defaulting to white. It
            // is set only when the view is inflated, because it is the same for every row.
            convertView.setBackgroundColor(ConfigureUtils.getMultiColor(module_data, "attrs/card_color", "#ffffff"));
            holder.textView = convertView.findViewById(R.id.tv_search_match);

            holder.imgdel = convertView.findViewById(R.id.community_search_del_iv);// 删除图标
            holder.linear = convertView.findViewById(R.id.linear_back);
            holder.line = convertView.findViewById(R.id.community_search_line);
            holder.linear_del = convertView.findViewById(R.id.community_linear_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommunityBBSBean bean = (CommunityBBSBean) items.get(position);

        // The test uses != on strings, so it compares references. Only a title that is the same
        // object as the "" literal takes the clear-all branch.
        if (bean.getTitle() != "") {
            // Gravity, text colour and the visibility of the divider and icon are set in both
            // branches, so a recycled row never keeps the other layout.
            holder.linear.setGravity(Gravity.CENTER_VERTICAL);// 中间
            holder.textView.setGravity(Gravity.CENTER_VERTICAL);
            Util.setVisibility(holder.line, View.VISIBLE);
            holder.textView.setTextColor(Color.BLACK);// 文字颜色
            Util.setVisibility(holder.imgdel, View.VISIBLE);
            final String str = bean.getTitle();
            holder.textView.setText(str);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The cursor is moved to the end of the inserted keyword. The broadcast below
                    // carries only the action and "name"="search", so a receiver has to read the
                    // keyword from keyET.
                    keyET.setText(str);
                    CharSequence text = keyET.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.zenbefen.android.factory.CommunitySearchActivity");
                    intent.putExtra("name", "search");
                    mContext.sendBroadcast(intent);

                }
            });
            // Removes the row by the index captured when it was bound, then update() redraws and
            // may empty the list.
            holder.imgdel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // quotes are doubled so the title stays a single SQL literal
                    fdb.deleteByWhere(CommunityBBSBean.class,
                            "title='" + String.valueOf(str).replace("'", "''") + "'");
                    items.remove(position);
                    update();
                }
            });

            // This delete area does the same deletion as the icon above.
            holder.linear_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    fdb.deleteByWhere(CommunityBBSBean.class,
                            "title='" + String.valueOf(str).replace("'", "''") + "'");
                    items.remove(position);
                    update();
                }
            });
        } else {
            // Centred grey text marks this row as the clear-all action, and the divider and delete
            // icon are hidden.
            holder.linear.setGravity(Gravity.CENTER);// 中间
            holder.textView.setGravity(Gravity.CENTER);// 中间
            Util.setVisibility(holder.line, View.INVISIBLE);
            holder.textView.setTextColor(Color.parseColor("#9f9f9f"));// 文字颜色
            holder.textView.setText("清空所有历史记录");
            Util.setVisibility(holder.imgdel, View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only onOkListener does anything. Cancelling the dialog leaves the database
                    // and list unchanged.
                    MMAlert.showAlert(mContext, null, "确认清空?", "提示", null,
                            null, new MMAlert.OnDialogClick() {

                                @Override
                                public void onOkListener(String args) {
                                    // Passes no where clause, and the list is cleared before
                                    // update(), so update() only redraws.
                                    fdb.deleteByWhere(CommunityBBSBean.class, null);
                                    items.clear();
                                    update();
                                }

                                @Override
                                public void onClickPreListener(EditText editText) {

                                }

                                @Override
                                public void onCancelListener(EditText editText) {

                                }
                            }, true);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageView imgdel;
        LinearLayout linear;
        View line;
        LinearLayout linear_del;
    }

}
