/*
 * Shows additional remarks as a timeline of rows with the audit reason and creation time. Each
 * bind resets the connector line and texts before applying the item, so a recycled row carries
 * nothing from its last item.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ConstructionDetailBean;

import java.util.List;

public class RemarkAdapter extends BaseItemAdapter<ConstructionDetailBean.DataEntity.AdditionalRemarksEntity> {

	public RemarkAdapter(Context context, List<ConstructionDetailBean.DataEntity.AdditionalRemarksEntity> items) {
		super(context, items);
	}

	@Override
	public View getItemView(int position , View convertView, ViewGroup parent) {
		RemarkViewHolder viewHolder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_additional_remarks, parent, false);
			viewHolder = new RemarkViewHolder();
			viewHolder.lineView = (TextView)convertView.findViewById(R.id.item_return_records_line);
			viewHolder.contentText = (TextView)convertView.findViewById(R.id.item_return_records_content);
			viewHolder.timeText = (TextView)convertView.findViewById(R.id.item_return_records_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RemarkViewHolder)convertView.getTag();
		}
		
		// The line is made visible first because the recycled view may last have shown row 0,
		// where it was hidden.
		viewHolder.lineView.setVisibility(View.VISIBLE);
		if(position == 0) {
			// INVISIBLE hides the first row's connector but keeps its space, so the first row
			// lines up with the others.
			viewHolder.lineView.setVisibility(View.INVISIBLE);
		}
		// Texts are cleared first, so a null reason or time shows empty instead of the previous
		// row's value.
		viewHolder.contentText.setText("");
		viewHolder.timeText.setText("");
		if(items.get(position).getAuditReason() != null) {
			viewHolder.contentText.setText(items.get(position).getAuditReason());
		}
		if(items.get(position).getCreateTime() != null) {
			viewHolder.timeText.setText(items.get(position).getCreateTime());
		}
		
		return convertView;
	}
	
	private static class RemarkViewHolder {
		
		TextView lineView;

		TextView contentText;

		TextView timeText;
		
	}
}
