/*
 * Lists batches as numbered rows, pairing each 1-based position with the batch name, or with an
 * empty name when it is null. Rows are recycled through a ViewHolder in the view's tag.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderBatchListBean;

import java.util.List;

public class OrderBatchAdapter extends BaseItemAdapter<OrderBatchListBean.BatchItem> {
    public OrderBatchAdapter(Context context, List<OrderBatchListBean.BatchItem> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_batch_list, parent, false);
            holder = new ViewHolder();
            holder.numberText = (TextView) convertView.findViewById(R.id.item_batch_num);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_batch_name);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        OrderBatchListBean.BatchItem item = items.get(position);

        // The number comes from the position, not from the item. Position 0 shows "1", so the
        // first row is always numbered 1.
        holder.numberText.setText(""+(position+1));
        if(item.getBatchName()!=null) {
            holder.nameText.setText(item.getBatchName());
        } else {
            holder.nameText.setText("");
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView numberText;
        TextView nameText;
    }
}
