/*
 * Binds recycle-pool records to rows that show the role, the operator name and one date. The
 * date's label depends on the operation type. Each row's holder caches its three TextViews, and
 * all three are cleared before every bind, so a recycled row never keeps text from an earlier
 * record. Type 0 shows the pool entry time, type 1 shows the receive time, and any other type
 * leaves the time blank.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.RecycleListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class RecycleListAdapter extends BaseItemAdapter<RecycleListBean.RecycleRecord>{
    public RecycleListAdapter(Context context, List<RecycleListBean.RecycleRecord> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        RecycleViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_recycle_list, parent, false);
            holder = new RecycleViewHolder();

            holder.roleView = (TextView) convertView.findViewById(R.id.item_recycle_role);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_recycle_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_recycle_time);

            convertView.setTag(holder);
        }else{
            holder = (RecycleViewHolder) convertView.getTag();
        }
        // Clearing first is needed because each field below is set only when its value is
        // non-null.
        holder.roleView.setText("");
        holder.nameView.setText("");
        holder.timeView.setText("");

        RecycleListBean.RecycleRecord record = items.get(position);
        if(record.getRoleName() != null){
            holder.roleView.setText(record.getRoleName());
        }
        if(record.getOperatorName() != null){
            holder.nameView.setText(record.getOperatorName());
        }

        // Only types 0 and 1 fill the time view; any other type falls through and keeps the empty
        // text set above.
        switch (record.getOperateType()){
            case 0:
                if(record.getBackRecyclePoolTime() != null){
                    try {
                        // The stored string is parsed with yyyy-MM-dd and printed again with the
                        // same pattern. DateFormat.parse reads only the leading date, so a value
                        // with a trailing time part prints as just year-month-day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        holder.timeView.setText("入池时间：" + sdf.format(sdf.parse(record.getBackRecyclePoolTime())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if(record.getReceiveTime() != null){
                    try {
                        // Same parse-and-reformat as type 0, under the receive-time label.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        holder.timeView.setText("领取时间：" + sdf.format(sdf.parse(record.getReceiveTime())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        return convertView;
    }

    private static class RecycleViewHolder{
        TextView roleView;
        TextView nameView;
        TextView timeView;
    }
}
