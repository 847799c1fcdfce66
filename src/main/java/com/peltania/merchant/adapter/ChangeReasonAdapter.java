/*
 * Binds each change reason to a row of the personalization project layout. The row shows only its
 * reason section, with the creation time and reason text, plus a one-based row number, and the
 * detail section is hidden.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ChangeReasonBean;
import com.peltania.merchant.utils.StringUtils;

import java.util.List;

/**
 * 修改原因适配器
 */
public class ChangeReasonAdapter extends BaseItemAdapter<ChangeReasonBean.ChangeReason> {

	public ChangeReasonAdapter(Context context, List<ChangeReasonBean.ChangeReason> items) {
		super(context, items);
	}

	private static class ChangeReasonViewHolder {
		TextView number;
		LinearLayout reasonLayout;
		LinearLayout detailLayout;
		TextView reasonTime;
		TextView reasonContent;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ChangeReasonViewHolder holder = null;
		if (convertView == null) {
			// Only five views of the shared layout are looked up; this adapter never fills the
			// layout's other fields.
			convertView = inflater.inflate(R.layout.item_change_personalization_project, parent,
					false);
			holder = new ChangeReasonViewHolder();
			holder.number = (TextView) convertView.findViewById(R.id.tv1);
			holder.reasonLayout = (LinearLayout) convertView.findViewById(R.id.ll_change_reason);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_03);
			holder.reasonTime = (TextView) convertView.findViewById(R.id.reason_time);
			holder.reasonContent = (TextView) convertView.findViewById(R.id.reason_content);
			convertView.setTag(holder);
		} else {
			holder = (ChangeReasonViewHolder) convertView.getTag();
		}
		ChangeReasonBean.ChangeReason item = items.get(position);
		// Both sections are switched in code on each bind, so the layout's own default visibility
		// does not decide what shows.
		holder.reasonLayout.setVisibility(View.VISIBLE);
		holder.detailLayout.setVisibility(View.GONE);
		// Time and reason are set when non-empty and cleared otherwise.
		if (!StringUtils.isEmptyString(item.getCreateTime())) {
			holder.reasonTime.setText(item.getCreateTime());
		} else {
			holder.reasonTime.setText("");
		}
		if (!StringUtils.isEmptyString(item.getSubmitReasons())) {
			holder.reasonContent.setText(item.getSubmitReasons());
		} else {
			holder.reasonContent.setText("");
		}
		// Row numbers start at 1, so position 0 shows 1, and they follow the list order rather
		// than any field of the reason.
		holder.number.setText((position + 1) + "");
		return convertView;
	}

}
