/*
 * Binds a list of PopListBean rows to single-text views for a popup list and colours the checked
 * entries. getView inflates pop_listview_item once per recycled row and caches its TextView in a
 * ViewHolder tag. Every bind then rewrites both the text and the colour, so a reused row carries
 * nothing over from its previous position.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.PopListBean;

import java.util.List;

public class PopListAdapter extends BaseAdapter {
    private List<PopListBean> items;
    private Context context;

    public PopListAdapter(Context context, List<PopListBean> list) {
        this.context = context;
        items = list;
    }

    @Override
    public int getCount() {
        // The row count is read from the held list each time, so later changes to that list show
        // once the host refreshes the adapter.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.pop_listview_item, null);
            holder.textView = (TextView) view.findViewById(R.id.tv_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        holder.textView.setText(items.get(position).getTitle() + "");
        // Only a check value of exactly 1 gets the yellow1 colour. Any other value, including 0,
        // gets black2, which also overwrites a highlight left by a recycled row.
        if (items.get(position).getCheck()==1){
            holder.textView.setTextColor(context.getResources().getColor(R.color.yellow1));
        }else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.black2));
        }
        return view;
    }


    static class ViewHolder {
        TextView textView;
    }

}
