/*
 * Lists change items as numbered rows. The adapter reuses the view holder pattern from
 * BaseItemAdapter, and each row shows its one-based order number next to the same fixed label.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.FindChangeProjectListBean;

import java.util.List;

public class AlterationAdapter extends BaseItemAdapter<FindChangeProjectListBean.DataEntity> {

	public AlterationAdapter(Context context, List<FindChangeProjectListBean.DataEntity> items) {
		super(context, items);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		AlterationViewHolder viewHolder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_alteration, parent, false);
			viewHolder = new AlterationViewHolder();
			viewHolder.orderText = (TextView)convertView.findViewById(R.id.item_material_change_order);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AlterationViewHolder)convertView.getTag();
		}
		
		viewHolder.orderText.setText("");
		viewHolder.nameText.setText("");
		// The number shown is one-based, so position 0 shows "1" and position 4 shows "5".
		viewHolder.orderText.setText("" + (position + 1));
		// Every row gets the same fixed label, and no field of the item is read here.
		viewHolder.nameText.setText("变更项详情");
		
		return convertView;
	}

	private static class AlterationViewHolder {
		
		TextView orderText;

		TextView nameText;
		
	}
}
