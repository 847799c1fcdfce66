/*
 * Lists delivery orders, with each row showing the order number and its status description. Rows
 * are recycled through a ViewHolder in the view's tag. The adapter also stores an int tag that
 * setTag writes and getTag reads back.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ReturnRepairListBean;

import java.util.List;

public class ReturnRepairAdapter extends BaseItemAdapter<ReturnRepairListBean.DataEntity> {

    /**
     * This is 0 until setTag is called.
     */
    private int tag;

    public ReturnRepairAdapter(Context context, List<ReturnRepairListBean.DataEntity> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_material_change_list, parent, false);
            holder = new ViewHolder();
            holder.orderNoText = (TextView) convertView.findViewById(R.id.item_material_change_order);
            holder.statusText = (TextView) convertView.findViewById(R.id.item_material_change_check);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Both texts are cleared before the null checks. A recycled row therefore never shows the
        // previous order's number or status when the current item's value is null.
        holder.orderNoText.setText("");
        holder.statusText.setText("");
        if(items.get(position).getDeliveryOrderNo()!=null) {
            holder.orderNoText.setText(items.get(position).getDeliveryOrderNo());
        }
        if(items.get(position).getDeliveryOrderStatusDesc()!=null) {
            holder.statusText.setText(items.get(position).getDeliveryOrderStatusDesc());
        }
        return convertView;
    }
    public int getTag() {
        return tag;
    }
    public void setTag(int tag) {
        this.tag = tag;
    }
    private static class ViewHolder {
        TextView orderNoText;
        TextView statusText;
    }
}
