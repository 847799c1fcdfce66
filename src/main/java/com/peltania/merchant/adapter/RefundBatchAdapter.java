/*
 * Shows refund batches as numbered rows, each with a 1-based sequence number and the batch name.
 * Both TextViews are cached in a holder kept in the row's tag.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.RefundListBean;

import java.util.List;

public class RefundBatchAdapter extends BaseItemAdapter<RefundListBean.DataEntity> {
    public RefundBatchAdapter(Context context, List<RefundListBean.DataEntity> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        BatchViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_batch_list, parent, false);
            holder = new BatchViewHolder();

            holder.numView = (TextView) convertView.findViewById(R.id.item_batch_num);
            holder.batchView = (TextView) convertView.findViewById(R.id.item_batch_name);

            convertView.setTag(holder);
        }else{
            holder = (BatchViewHolder) convertView.getTag();
        }

        RefundListBean.DataEntity item = items.get(position);

        // The number comes from the position, not from the data: position 0 shows "1" and position
        // 4 shows "5". Concatenating with "" turns the int into text, because an int passed to
        // setText would be taken as a string resource id.
        holder.numView.setText("" + (position + 1));
        holder.batchView.setText(item.getBatch());

        return convertView;
    }

    private static class BatchViewHolder{
        TextView numView;
        TextView batchView;
    }
}
