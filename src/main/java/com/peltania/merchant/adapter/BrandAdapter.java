/*
 * Binds each first-level material entry to a one-text row of item_choose_category_list that shows
 * its brand. The inflater and the items list come from BaseItemAdapter.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.MaterialInfoBean;

import java.util.List;

public class BrandAdapter extends BaseItemAdapter<MaterialInfoBean.DataEntity.Material1ListEntity> {

	public BrandAdapter(Context context, List<MaterialInfoBean.DataEntity.Material1ListEntity> items) {
		super(context, items);
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		BrandViewHolder holder;
		// The holder is created and stored in the tag only on first inflation, and a recycled row
		// reuses it.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choose_category_list, parent, false);
			holder = new BrandViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.item_choose_category_name);
			convertView.setTag(holder);
		} else {
			holder = (BrandViewHolder) convertView.getTag();
		}

		// A null brand is cleared to empty text so that a recycled row does not show stale text.
		if (items.get(position).getBrand() != null) {
			holder.nameText.setText(items.get(position).getBrand());
		} else {
			holder.nameText.setText("");
		}

		return convertView;
	}

	private static class BrandViewHolder {
		TextView nameText;
	}
}
