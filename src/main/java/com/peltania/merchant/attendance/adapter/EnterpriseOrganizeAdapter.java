/*
 * Feeds an expandable list with departments as groups and each department's users as children,
 * reading both levels live from the list given to the constructor rather than from a copy. Group
 * rows carry an arrow that first sets refreshOnResume on the hosting screen and then opens the
 * department settings screen with that department's id and name as extras. Positions double as ids
 * and hasStableIds returns false, so items are not tracked across data changes. The context has to
 * be an OrganizationalStructureActivity, because the arrow's click handler casts it to that type.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendanceOrganizationalBean;
import com.peltania.merchant.attendance.ui.DepartmentSetActivity_;
import com.peltania.merchant.attendance.ui.OrganizationalStructureActivity;

import java.util.List;

/**
 * 企业部门适配器
 */
public class EnterpriseOrganizeAdapter extends BaseExpandableListAdapter {

	/**
	 * Used for inflating rows and for starting screens, and cast to the structure screen when an
	 * arrow is clicked.
	 */
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Each entry is one group, and its getUserBaseInfoList() supplies that group's children, so
	 * that inner list must not be null or counting and binding children throws.
	 */
	private List<AttendanceOrganizationalBean.DataEntity.EnterpriseOrganizeListEntity> organizeList;
	
	public EnterpriseOrganizeAdapter(Context context, List<AttendanceOrganizationalBean.DataEntity.EnterpriseOrganizeListEntity> organizeList){
		this.context = context;
		this.organizeList = organizeList;
		inflater = LayoutInflater.from(context);
	}
	

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return organizeList.get(groupPosition).getUserBaseInfoList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is only the index within its group, so ids repeat across groups; for
		// example, the first user of every department has id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
        if(convertView == null){
            // Child rows inflate their layout once and cache the role, name and mobile views in
            // the tag for later reuse.
            convertView = inflater.inflate(R.layout.kq_organizational_child_item, parent, false);
            holder = new ChildViewHolder();
            holder.position = (TextView) convertView.findViewById(R.id.tv_position);
            holder.name = (TextView) convertView.findViewById(R.id.position_name);
            holder.phone = (TextView) convertView.findViewById(R.id.telphone);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder)convertView.getTag();
        }

        // The same group and child lookup feeds all three views: the role name, the user name and
        // the mobile number of that user.
        holder.position.setText(organizeList.get(groupPosition).getUserBaseInfoList().get(childPosition).getRoleName());
        holder.name.setText(organizeList.get(groupPosition).getUserBaseInfoList().get(childPosition).getUserName());
        holder.phone.setText(organizeList.get(groupPosition).getUserBaseInfoList().get(childPosition).getMobile());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is read live, so it follows any change to the department's user list
		// once the list is redrawn.
		return organizeList.get(groupPosition).getUserBaseInfoList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return organizeList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return organizeList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.kq_organizational_item, parent, false);
            holder = new GroupViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.arrow = (ImageView) convertView.findViewById(R.id.iv_next);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder)convertView.getTag();
        }

        holder.name.setText(organizeList.get(groupPosition).getOrganizeName());
        // A new listener is set on every bind and replaces the one left on a recycled row, so the
        // captured groupPosition always matches the department the row now shows.
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OrganizationalStructureActivity)context).refreshOnResume = true;// 需要刷新
                // The settings screen receives departId and departName; for the group at position
                // 2, these are the id and organize name of organizeList.get(2).
                Intent intent = new Intent(context, DepartmentSetActivity_.class);
                intent.putExtra("departId",organizeList.get(groupPosition).getId());
                intent.putExtra("departName",organizeList.get(groupPosition).getOrganizeName());
                context.startActivity(intent);
            }
        });

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not reported as stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are selectable, so child clicks reach the list's listener.
		return true;
	}

	/**
	 * Holds the three text views of a user row.
	 */
	private static class ChildViewHolder {
        TextView position,name,phone;
    }

    /**
     * Holds the department name view and the arrow that opens its settings.
     */
    private static class GroupViewHolder {
        TextView name;
        ImageView arrow;
    }
}
