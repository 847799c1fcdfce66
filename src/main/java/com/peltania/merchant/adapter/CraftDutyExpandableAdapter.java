/*
 * Backs an expandable list in which each group is a craft duty and its children are the labour
 * people in that duty. Group rows show the duty description, and child rows show each person's
 * name and contact number. Tapping a group's arrow opens the roster screen for that duty through
 * whichever fragment built the adapter, so the result returns to that fragment. Each constructor
 * sets only one of the two fragment fields and leaves the other null.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ConstrucationInformationBean;
import com.peltania.merchant.fragment.ApplyCompanyFragment;
import com.peltania.merchant.fragment.ApplyMasterFragment;
import com.peltania.merchant.ui.RosterInformationActivity_;

import java.io.Serializable;
import java.util.List;

public class CraftDutyExpandableAdapter extends BaseExpandableListAdapter {
	private List<ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity> groups;
	private LayoutInflater inflater;
	private Context context;
	private ApplyCompanyFragment companyFragment;
	private ApplyMasterFragment masterFragment;
	
	/**
	 * Used from the company screen, and masterFragment stays null.
	 */
	public CraftDutyExpandableAdapter(Context context, List<ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity> groups, ApplyCompanyFragment companyFragment) {
		this.context = context;
		this.groups = groups;
		inflater = LayoutInflater.from(context);
		this.companyFragment = companyFragment;
	}
	
	/**
	 * Used from the master screen, and companyFragment stays null.
	 */
	public CraftDutyExpandableAdapter(Context context, List<ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity> groups, ApplyMasterFragment masterFragment) {
		this.context = context;
		this.groups = groups;
		inflater = LayoutInflater.from(context);
		this.masterFragment = masterFragment;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children come from the group's labour person list, so getChildrenCount and getChild both
		// depend on that list being non-null.
		return groups.get(groupPosition).getLabourPersonDtoList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		PositionViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.apply_master_child_item, parent, false);
			viewHolder = new PositionViewHolder();
			viewHolder.positionText = (TextView)convertView.findViewById(R.id.tv_position);
			viewHolder.positionNameText = (TextView)convertView.findViewById(R.id.position_name);
			viewHolder.phoneText = (TextView)convertView.findViewById(R.id.telphone);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PositionViewHolder) convertView.getTag();
		}
		
		// The view named positionText shows the person's user name, and phoneText shows the
		// contact number.
		viewHolder.positionText.setText(groups.get(groupPosition).getLabourPersonDtoList().get(childPosition).getUserName());
		viewHolder.phoneText.setText(groups.get(groupPosition).getLabourPersonDtoList().get(childPosition).getContactNumber());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is the size of the group's labour person list; a group with an empty
		// list shows no children.
		return groups.get(groupPosition).getLabourPersonDtoList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are plain positions, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		GroupViewHolder groupHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.apply_master_item, parent, false);
			groupHolder = new GroupViewHolder();
			groupHolder.nameText = (TextView)convertView.findViewById(R.id.tv_name);
			groupHolder.arrowIcon = (ImageView)convertView.findViewById(R.id.iv_next);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		groupHolder.nameText.setText(groups.get(groupPosition).getDesc());
		// The listener is re-attached on every bind so that groupPosition matches the group the
		// recycled row now shows.
		groupHolder.arrowIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole duty object travels as a Serializable extra under "craftDutyDTO",
				// together with its index under "modifyPositon". That lets the returning screen
				// say which group to update.
				Intent intent = new Intent(context,RosterInformationActivity_.class);
				ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity craftDutyDTO = groups.get(groupPosition);
				intent.putExtra("craftDutyDTO",(Serializable) craftDutyDTO);
				intent.putExtra("modifyPositon",groupPosition);
				// Request code 4 is sent through the fragment, not the context, so that fragment's
				// onActivityResult receives the result. Only the non-null fragment field fires.
				if (null != companyFragment) {
					companyFragment.startActivityForResult(intent,4);
				}
				if (null != masterFragment) {
					masterFragment.startActivityForResult(intent,4);
				}
			}
		});
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they change when groups are added or removed.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	private static class PositionViewHolder {
		TextView positionText;
		TextView positionNameText;
		TextView phoneText;
	}
	
	private static class GroupViewHolder {
		TextView nameText;
		ImageView arrowIcon;
	}
}
