/*
 * Drives an expandable list of rectification items in which each group, one per DataEntity, has
 * exactly one child row. The group row shows the item name and an arrow for its expanded state.
 * The child row hosts a nested MyListView filled by a new RectificationAdapter built from that
 * group's children, the shared image list, the group's all-accepted flag and moduleId. It also has
 * buttons to submit the group or open its feedback. The host context must be an
 * AcceptanceRectificationActivity, because submit casts to it.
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
import com.peltania.merchant.bean.ProjectRectificationListBean;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.ui.AcceptanceRectificationActivity;
import com.peltania.merchant.ui.LookFeedBackActivity_;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.List;

public class ProjectRectificationAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ProjectRectificationListBean.DataEntity> dataList;

	/**
	 * Shared with every nested RectificationAdapter; a list set later through setImageList reaches
	 * only child rows bound after that.
	 */
	private List<ImageItem> imageList;

	/**
	 * Passed unchanged to the activity's submitData together with the group's children.
	 */
	private int submitType;

	private String typeCode;

	/**
	 * Read when a child row is bound, so setModuleId must run before the list is shown or the
	 * nested adapters get null.
	 */
	private String moduleId;

	public ProjectRectificationAdapter(Context context, List<ProjectRectificationListBean.DataEntity> dataList, List<ImageItem> imageList, int submitType, String typeCode) {
		this.context = context;
		this.dataList = dataList;
		inflater = LayoutInflater.from(context);
		this.imageList = imageList;
		this.submitType = submitType;
		this.typeCode = typeCode;
	}


	public List<ImageItem> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageItem> imageList) {
		this.imageList = imageList;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * A group's single child is that group's entity itself, which matches getChildrenCount
	 * returning 1.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return dataList.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	private static class ChildViewHolder {
		MyListView childListView;
		TextView submitButton;
		TextView seeDetailButton;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return dataList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return dataList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder gHolder;
		if (convertView == null) {
			gHolder = new GroupViewHolder();
			// View.inflate with a null parent skips the parent's layout parameters for the group
			// row, unlike the child rows below.
			convertView = View.inflate(context, R.layout.fire_tab_child_group_item, null);
			gHolder.childGroupText = (TextView) convertView.findViewById(R.id.childGroupTV);
			gHolder.indicatorImage = (ImageView) convertView.findViewById(R.id.iv_fire_tab_child_indicator);
			convertView.setTag(gHolder);

		} else {
			gHolder = (GroupViewHolder) convertView.getTag();
		}
		gHolder.childGroupText.setText(dataList.get(groupPosition).getItemName());
		// Expanded groups show arrow_down and collapsed ones show arrow_up.
		if (isExpanded) {
			gHolder.indicatorImage.setImageResource(R.mipmap.arrow_down);
		} else {
			gHolder.indicatorImage.setImageResource(R.mipmap.arrow_up);
		}
		return convertView;
	}

	class GroupViewHolder {
		TextView childGroupText;
		ImageView indicatorImage;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_checkchild_list, parent, false);
			holder = new ChildViewHolder();
			holder.childListView = (MyListView) convertView.findViewById(R.id.item_project_checkchild_listview);
			holder.submitButton = (TextView) convertView.findViewById(R.id.submit_btn);
			holder.seeDetailButton = (TextView) convertView.findViewById(R.id.see_detail_btn);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}


		// A new nested adapter is created on every bind, so the inner list always reflects the
		// current children and moduleId, even in a recycled row.
		RectificationAdapter rectificationAdapter = new RectificationAdapter(context, dataList.get(groupPosition).getChildren(), imageList, dataList.get(groupPosition).getAllAcceptedFlag());
		rectificationAdapter.setModuleId(moduleId);
		holder.childListView.setAdapter(rectificationAdapter);

		holder.submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				((AcceptanceRectificationActivity) context).submitData(dataList.get(groupPosition).getChildren(), submitType);
			}
		});

		holder.seeDetailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LookFeedBackActivity_.class);
				intent.putExtra("orderNo", dataList.get(groupPosition).getOrderNo());
				intent.putExtra("itemId", dataList.get(groupPosition).getId());
				context.startActivity(intent);
			}
		});

		// The submit button appears only when typeCode equals 140100, and any other code or null
		// hides it. Calling equals on the literal keeps a null typeCode from failing.
		if ("140100".equals(typeCode)) {
			holder.submitButton.setVisibility(View.VISIBLE);
		} else {
			holder.submitButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
}
