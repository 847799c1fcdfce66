/*
 * Inflates kq_item_self_clock_list rows and fills two texts for each record. The first is a label
 * chosen from the record's clockType, and the second is the clockTime string as given. View
 * lookups happen only when a row is first inflated.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BaseItemAdapter;
import com.peltania.merchant.attendance.bean.UserClockInfoBean;

import java.util.List;

/**
 * Today's clock records of a free-scheduling group: one row per record, showing its type label and
 * clock time (the twin of ClockListAdapter for UserClockInfoBean).
 */
public class RecordAdapter extends BaseItemAdapter<UserClockInfoBean.DataEntity.UserClockRecordEntity> {

	public RecordAdapter(Context context, List<UserClockInfoBean.DataEntity.UserClockRecordEntity> list) {
		super(context, list);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.kq_item_self_clock_list, parent, false);
			holder = new ItemViewHolder();
			holder.type = (TextView) convertView.findViewById(R.id.item_class);
			holder.time = (TextView) convertView.findViewById(R.id.item_time);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// clockType 1 gives the clock-in time label and 2 gives the clock-out time label. Any
		// other value clears the label, which also wipes text left behind in a reused row.
		if (items.get(position).getClockType() == 1) {
			holder.type.setText("上班打卡时间");
		} else if (items.get(position).getClockType() == 2) {
			holder.type.setText("下班打卡时间");
		} else {
			holder.type.setText("");
		}
		// Unlike SchedulingAdapter there is no fallback time here, so a missing clockTime leaves
		// the time text empty.
		holder.time.setText(items.get(position).getClockTime());
		return convertView;
	}

	private static class ItemViewHolder {
		TextView type;
		TextView time;
	}
}
