/*
 * Shows change orders as rows with the order number and a coloured review status. Each bind first
 * clears both texts, then fills the number if present and maps the audit status code to a label
 * and colour.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ApplyForListBean;

import java.util.List;

public class ChangeOrderAdapter extends BaseItemAdapter<ApplyForListBean.DataEntity> {

	public ChangeOrderAdapter(Context context, List<ApplyForListBean.DataEntity> items) {
		super(context, items);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ChangeOrderViewHolder viewHolder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_record, parent, false);
			viewHolder = new ChangeOrderViewHolder();
			viewHolder.orderNoText = (TextView)convertView.findViewById(R.id.item_material_change_order);
			viewHolder.checkText = (TextView)convertView.findViewById(R.id.item_material_change_check);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChangeOrderViewHolder)convertView.getTag();
		}
		
		// Clearing first keeps a recycled row from showing the previous item's number or status
		// when this item has no number or an unknown status.
		viewHolder.orderNoText.setText("");
		viewHolder.checkText.setText("");
		
		if (items.get(position).getEngineerChangeOrderNo() != null) {
			// The empty-string concatenation turns the order number into text whatever its type.
			viewHolder.orderNoText.setText("" + items.get(position).getEngineerChangeOrderNo());
		}
		
		// 0 gives a pending-review label in black3, 1 an in-effect label in green1 and 2 a
		// rejected label in red. Any other code leaves the status text empty.
		switch (items.get(position).getAuditStatus()) {
		case 0:
			viewHolder.checkText.setTextColor(context.getResources().getColor(R.color.black3));
			viewHolder.checkText.setText("待审核");
			break;
		case 1:
			viewHolder.checkText.setTextColor(context.getResources().getColor(R.color.green1));
			viewHolder.checkText.setText("已生效");
			break;
		case 2:
			viewHolder.checkText.setTextColor(context.getResources().getColor(R.color.red));
			viewHolder.checkText.setText("驳回");
			break;
		default:
			break;
		}
		return convertView;
	}

	private static class ChangeOrderViewHolder {
		
		TextView orderNoText;

		TextView checkText;
		
	}
}
