/*
 * Binds each category entry to a one-text row of item_choose_category_list that shows its
 * big-class name. The inflater and the items list come from BaseItemAdapter.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.MaterialInfoBean;

import java.util.List;

public class BigClassAdapter extends BaseItemAdapter<MaterialInfoBean.DataEntity> {

	public BigClassAdapter(Context context, List<MaterialInfoBean.DataEntity> items) {
		super(context, items);
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		BigClassViewHolder holder;
		// A recycled row already carries its BigClassViewHolder in its tag, so findViewById runs
		// only when a row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choose_category_list, parent, false);
			holder = new BigClassViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.item_choose_category_name);
			convertView.setTag(holder);
		} else {
			holder = (BigClassViewHolder) convertView.getTag();
		}

		// A null name is shown as empty text so that a recycled row never keeps the previous
		// entry's name.
		if (items.get(position).getBigClassName() != null) {
			holder.nameText.setText(items.get(position).getBigClassName());
		} else {
			holder.nameText.setText("");
		}
		return convertView;
	}

	private static class BigClassViewHolder {
		TextView nameText;
	}
}
