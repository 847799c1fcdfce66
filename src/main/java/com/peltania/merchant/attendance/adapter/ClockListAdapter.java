/*
 * Fills a list with one row per clock record, reusing recycled row views through a view holder
 * kept in each view's tag. Each row shows a label chosen from the record's clock type, plus the
 * clock time exactly as the record supplies it.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BaseItemAdapter;
import com.peltania.merchant.attendance.bean.FindUserClockInfoBean;

import java.util.List;

public class ClockListAdapter extends BaseItemAdapter<FindUserClockInfoBean.ClockInfoData.UserClockRecord> {
	public ClockListAdapter(Context context, final List<FindUserClockInfoBean.ClockInfoData.UserClockRecord> clockInfos) {
		super(context, clockInfos);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// A new row has its layout inflated and both text views looked up once, then stored in the
		// tag, so a recycled row skips the findViewById calls.
		ItemViewHolder holder = null;
	    if(convertView == null){
	        convertView = inflater.inflate(R.layout.kq_item_self_clock_list, parent, false);
	        holder = new ItemViewHolder();
	        holder.type = (TextView) convertView.findViewById(R.id.item_class);
	        holder.time = (TextView) convertView.findViewById(R.id.item_time);
	        convertView.setTag(holder);
	    }else{
	        holder = (ItemViewHolder)convertView.getTag();
	    }
	    // A clock type of 1 gets the clock-in label and a clock type of 2 gets the clock-out
	    // label.
	    if(items.get(position).getClockType() == 1)
	    	holder.type.setText("上班打卡时间");
	    else if(items.get(position).getClockType() == 2)
	    	holder.type.setText("下班打卡时间");
	    
	    holder.time.setText(items.get(position).getClockTime());
		return convertView;
	}
	
	/**
	 * Caches the label and time views of one row so they can be rebound without looking them up
	 * again.
	 */
	private static class ItemViewHolder {
		TextView type;
		TextView time;
    }
}
