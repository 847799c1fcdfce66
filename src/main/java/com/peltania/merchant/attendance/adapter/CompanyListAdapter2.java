/*
 * Fills a list with one plain text row per project, showing only the project name. Recycled rows
 * reuse their cached text view through the view holder kept in each view's tag.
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

public class CompanyListAdapter2 extends BaseItemAdapter<AttendanceCompanyListBean.CompanyListData.ProjectEntity> {
	public CompanyListAdapter2(Context context, List<AttendanceCompanyListBean.CompanyListData.ProjectEntity> projects){
		super(context, projects);
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
        // The layout is inflated and the name view looked up only when no recycled view is passed
        // in.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.kq_company_list, parent, false);
            holder = new ItemViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }else{
            holder = (ItemViewHolder)convertView.getTag();
        }
        // The row reads the entity at the same position in the inherited item list, so positions
        // match that list's order.
        holder.name.setText(items.get(position).getProjectName());
		return convertView;
	}

	/**
	 * Holds the single name view of a row.
	 */
	private static class ItemViewHolder {
		TextView name;
    }
}
