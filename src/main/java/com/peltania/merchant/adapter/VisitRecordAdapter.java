/*
 * Shows an order's visit records as a timeline of rows. Each row has a connector line, the
 * visitor's role and name, the visit content and its creation time. The holder caches the four
 * TextViews in the row's tag. Each bind resets visibility and text before filling only the
 * non-null fields, so a recycled row never shows an earlier record's data.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderDetailBean;

import java.util.List;

public class VisitRecordAdapter extends BaseItemAdapter<OrderDetailBean.DataEntity.VisitRecordListEntity> {
    public VisitRecordAdapter(Context context, List<OrderDetailBean.DataEntity.VisitRecordListEntity> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        VisitRecordHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_returen_records_list, parent, false);
            holder = new VisitRecordHolder();

            holder.lineView = (TextView) convertView.findViewById(R.id.item_return_records_line);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_return_records_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_return_records_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_return_records_time);

            convertView.setTag(holder);
        }else{
            holder = (VisitRecordHolder) convertView.getTag();
        }

        // The connector line is hidden only on the first row. Resetting it to VISIBLE first undoes
        // that when row 0's view is reused further down, and INVISIBLE keeps the row's spacing.
        holder.lineView.setVisibility(View.VISIBLE);
        if(position == 0){
            holder.lineView.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText("");
        holder.contentView.setText("");
        holder.timeView.setText("");

        // Role and visitor are shown together, separated by a run of spaces, only when both are
        // present; if either is null, the name line stays blank.
        if(items.get(position).getVisitorRole() != null && items.get(position).getVisitor() != null){
            holder.nameView.setText(items.get(position).getVisitorRole() + "       " + items.get(position).getVisitor());
        }

        if(items.get(position).getContent() != null){
            holder.contentView.setText(items.get(position).getContent());
        }

        if(items.get(position).getCreateTime() != null){
            holder.timeView.setText(items.get(position).getCreateTime());
        }

        return convertView;
    }

    private static class VisitRecordHolder {
        TextView lineView;
        TextView nameView;
        TextView contentView;
        TextView timeView;
    }
}
