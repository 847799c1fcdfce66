/*
 * Shows customer tag options as labels and styles each one as selected or not from its check
 * value. It extends BaseAdapter directly and keeps the list it was given, so changes to those
 * entries appear on the next redraw.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.OptionListBean;

import java.util.List;

public class CustomerLabelAdapter extends BaseAdapter {

    private Context context;

    private List<OptionListBean.OptionData.CustomerTagOption> items;

    public CustomerLabelAdapter(Context context, List<OptionListBean.OptionData.CustomerTagOption> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CustomerLabelViewHolder holder;

        // Inflating with a null parent means the layout root's parameters are not applied; the
        // holder is then cached in the tag for reuse.
        if (convertView == null){
            holder = new CustomerLabelViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.customer_label_item, null);
            holder.labelText = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (CustomerLabelViewHolder) convertView.getTag();
        }

        holder.labelText.setSelected(true);
        // If getTitle returns null, appending the empty string makes the label show the text null
        // instead of failing.
        holder.labelText.setText(items.get(i).getTitle() + "");

        // Only a check of exactly 1 counts as selected and gives white text on kuang14; any other
        // value gives grey text on kuang13.
        if (items.get(i).getCheck() == 1) {
            holder.labelText.setBackgroundResource(R.drawable.corner_rectangle_kuang14);
            holder.labelText.setTextColor(Color.WHITE);
        } else {
            holder.labelText.setBackgroundResource(R.drawable.corner_rectangle_kuang13);
            holder.labelText.setTextColor(Color.parseColor("#999999"));
        }

        return convertView;
    }

    static class CustomerLabelViewHolder {
        TextView labelText;
    }

}
