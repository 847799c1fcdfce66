/*
 * Shows each attendance company's full name as one list row, inflating kq_company_list only when
 * no recycled view is available.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BaseItemAdapter;
import com.peltania.merchant.attendance.bean.AttendanceCompanyListBean;

import java.util.List;

public class CompanyListAdapter extends
		BaseItemAdapter<AttendanceCompanyListBean.CompanyListData.EnterpriseEntity> {

	public CompanyListAdapter(Context context,
			List<AttendanceCompanyListBean.CompanyListData.EnterpriseEntity> list) {
		super(context, list);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		CompanyHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.kq_company_list, parent,
					false);
			holder = new CompanyHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (CompanyHolder) convertView.getTag();
		}
		// The name is set on every bind, so recycled rows never keep a previous company's text.
		holder.nameText.setText(items.get(position).getCompanyFullName());
		return convertView;
	}

	/**
	 * Holds the name view after the first inflate so rebinding skips findViewById.
	 */
	private static class CompanyHolder {
		TextView nameText;
	}

}
