/*
 * Feeds an expandable list with project roles as groups and the users holding each role as
 * children, reading straight from the list passed in. Each group row's arrow sets refreshOnResume
 * on the hosting screen, then opens the role screen with the role's id and name and isUpdate set
 * to true. Group and child ids are plain positions and are not reported as stable. The context
 * must be an OrganizationalStructureActivity, since the click handler casts it to that type.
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
import com.peltania.merchant.attendance.ui.AddProjectRoleActivity_;
import com.peltania.merchant.attendance.ui.OrganizationalStructureActivity;

import java.util.List;

/**
 * 项目角色Adapter
 */
public class ProjectRoleAdapter extends BaseExpandableListAdapter {

	/**
	 * Serves both for inflating rows and for launching the role screen, and is cast in the arrow's
	 * click handler.
	 */
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Each role is a group, and its getUserBaseInfoDTOList() gives the children, so that list must
	 * be non-null for every role.
	 */
	private List<AttendanceOrganizationalBean.DataEntity.ProjectRoleListEntity> projectRoles;
	
	public ProjectRoleAdapter(Context context, List<AttendanceOrganizationalBean.DataEntity.ProjectRoleListEntity> projectRoles){
		this.context = context;
		this.projectRoles = projectRoles;
		inflater = LayoutInflater.from(context);
	}
	

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return projectRoles.get(groupPosition).getUserBaseInfoDTOList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is only the index inside its role, so the first user of each role has id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
        if(convertView == null){
            // Child rows use a project-specific layout with two text views, cached in the tag on
            // first inflation.
            convertView = inflater.inflate(R.layout.kq_project_child_item, parent, false);
            holder = new ChildViewHolder();
            holder.position = (TextView) convertView.findViewById(R.id.tv_position);
            holder.phone = (TextView) convertView.findViewById(R.id.telphone);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder)convertView.getTag();
        }
        
        // The view held as position receives the user's name here, not a role, since the group row
        // already shows the role name; the phone view gets the mobile number.
        holder.position.setText(projectRoles.get(groupPosition).getUserBaseInfoDTOList().get(childPosition).getUserName());
        holder.phone.setText(projectRoles.get(groupPosition).getUserBaseInfoDTOList().get(childPosition).getMobile());
        
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counted live from the role's user list on each call.
		return projectRoles.get(groupPosition).getUserBaseInfoDTOList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return projectRoles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return projectRoles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
        if(convertView == null){
            // Group rows reuse the same row layout as the department list: a name plus an arrow
            // image.
            convertView = inflater.inflate(R.layout.kq_organizational_item, parent, false);
            holder = new GroupViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.arrow = (ImageView) convertView.findViewById(R.id.iv_next);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder)convertView.getTag();
        }

        holder.name.setText(projectRoles.get(groupPosition).getRoleName());
        // Setting a fresh listener on each bind keeps the captured groupPosition in step with the
        // role shown on a recycled row.
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	((OrganizationalStructureActivity)context).refreshOnResume = true;// 需要刷新
                Intent intent = new Intent(context, AddProjectRoleActivity_.class);
                intent.putExtra("roleId",projectRoles.get(groupPosition).getId());
                intent.putExtra("roleName",projectRoles.get(groupPosition).getRoleName());
                // isUpdate true tells the role screen it is editing the role identified by roleId,
                // not creating a new one.
                intent.putExtra("isUpdate", true);
                context.startActivity(intent);
            }
        });

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Positions serve as ids, so they are not stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children stay selectable so clicks on user rows are delivered.
		return true;
	}

	/**
	 * Holds the two text views of a user row.
	 */
	private static class ChildViewHolder {
        TextView position,phone;
    }

    /**
     * Holds the role name view and the arrow that opens the role screen.
     */
    private static class GroupViewHolder {
        TextView name;
        ImageView arrow;
    }
}
