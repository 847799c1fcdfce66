/*
 * Displays department roles as labels whose background and text color reflect each role's check
 * flag. The adapter only renders that flag and never changes it, so selection must be changed on
 * the items themselves and the adapter refreshed.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.DepartmentSetBean;

import java.util.List;

public class RoleLabelAdapter extends BaseAdapter {

	private Context context;
	private List<DepartmentSetBean.DepartmentSetItem> roles;
	public RoleLabelAdapter(Context context,
                            List<DepartmentSetBean.DepartmentSetItem> roles) {
		this.context = context;
		this.roles = roles;
	}

	@Override
	public int getCount() {
		return roles.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the role item, so callers get an Integer back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelHolder lHolder = null;
		if (convertView == null) {
			lHolder = new LabelHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.kq_department_label_item, null);
			lHolder.labelText = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(lHolder);
		} else {
			lHolder = (LabelHolder) convertView.getTag();
		}
		lHolder.labelText.setSelected(true);
		// Concatenating with an empty string turns a null role name into the text "null" instead
		// of throwing.
		lHolder.labelText.setText(""+roles.get(position).getRoleName());
		// Checked roles get the filled background and white text, unchecked ones the other
		// background and grey text; both branches run on every bind, so recycled labels never keep
		// an old state.
		if (roles.get(position).isCheck()) { //选中
			lHolder.labelText.setBackgroundResource(R.drawable.corner_rectangle_kuang14);
			lHolder.labelText.setTextColor(0xffffffff);
		} else {
			lHolder.labelText.setBackgroundResource(R.drawable.corner_rectangle_kuang13);
			lHolder.labelText.setTextColor(Color.parseColor("#999999"));
		}
		return convertView;
	}


	/**
	 * Holds the label view after the first inflate.
	 */
	static class LabelHolder {
		TextView labelText;

	}



}
