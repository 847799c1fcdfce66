/*
 * Binds each batch entry to a row showing its one-based position and its batch name, reusing the
 * row's view holder when a recycled view is passed in.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.BatchListBean;

import java.util.List;

/**
 * 批次列表
 */
public class BatchListAdapter extends BaseItemAdapter<BatchListBean.DataEntity> {

	public BatchListAdapter(Context context, List<BatchListBean.DataEntity> items) {
		super(context, items);
	}

	private static class BatchListViewHolder {
		TextView numberView;
		TextView nameView;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		BatchListViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_batch_list, parent, false);
			holder = new BatchListViewHolder();
			holder.numberView = (TextView) convertView.findViewById(R.id.item_batch_num);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_batch_name);
			convertView.setTag(holder);
		} else {
			holder = (BatchListViewHolder) convertView.getTag();
		}

		BatchListBean.DataEntity item = items.get(position);
		// Row numbers come from the list position, not from the entry, so the first row shows 1
		// and the numbering stays continuous whatever the data holds.
		holder.numberView.setText((position + 1) + "");
		holder.nameView.setText(item.getBatch());
		return convertView;
	}

}
