/*
 * Binds rectification items to rows showing the item name and two pass/fail radio pairs, one for
 * the supervisor and one for the owner. The stored status codes decide which button is ticked and
 * whether it can be changed. Supervisor clicks write a new status straight into the item, and a
 * read-only flag locks every button. The constructor needs an AcceptanceRectificationActivity as
 * its context and copies any given images into its own list.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ProjectRectificationListBean;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.ui.AcceptanceRectificationActivity;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class RectificationAdapter extends BaseItemAdapter<ProjectRectificationListBean.DataEntity> {
	private int readOnly;
	private ListView listView;
	private String orderNo;
	private String moduleId;
	private AcceptanceRectificationActivity activity;
	private List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	
	public RectificationAdapter(Context context, List<ProjectRectificationListBean.DataEntity> items, List<ImageItem> selectImages, int readOnly) {
		super(context, items);
		// The cast throws ClassCastException if the adapter is built with any other kind of
		// context.
		activity = (AcceptanceRectificationActivity)context;
		if(selectImages != null) {
			// Copies the elements, so later changes to the caller's list do not reach this
			// adapter's list.
			selectedImages.addAll(selectImages);
		}
		this.readOnly = readOnly;
	}

	@Override
	public View getItemView(final int position , View convertView, ViewGroup parent) {
		RectificationViewHolder viewHolder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_acceptance_checkchild_itemlist, parent, false);
			viewHolder = new RectificationViewHolder();
			viewHolder.contentText = (TextView)convertView.findViewById(R.id.item_project_checkchild_content);
			viewHolder.supervisionGroup = (RadioGroup)convertView.findViewById(R.id.item_project_sup_rgs);
			viewHolder.supervisionPassRadio = (RadioButton)convertView.findViewById(R.id.item_project_sup_rb1);
			viewHolder.supervisionFailRadio = (RadioButton)convertView.findViewById(R.id.item_project_sup_rb2);
			viewHolder.ownerGroup = (RadioGroup)convertView.findViewById(R.id.item_project_owner_rgs);
			viewHolder.ownerPassRadio = (RadioButton)convertView.findViewById(R.id.item_project_owner_rb1);
			viewHolder.ownerFailRadio = (RadioButton)convertView.findViewById(R.id.item_project_owner_rb2);
			viewHolder.uploadGrid = (MyGridView)convertView.findViewById(R.id.upload_grid);
			viewHolder.logContentText = (TextView)convertView.findViewById(R.id.add_construction_log_content);
			viewHolder.constructionList = (MyListView)convertView.findViewById(R.id.item_construction_list);
			viewHolder.commentButton = (TextView)convertView.findViewById(R.id.item_construction_comment_btn);
			viewHolder.contentLayout = (LinearLayout)convertView.findViewById(R.id.item_project_check_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RectificationViewHolder)convertView.getTag();
		}
		
		/*模块名称*/
		if(items.get(position).getItemName() != null) {
			// A null name is written as empty text, so a recycled row does not keep the previous
			// item's name.
			viewHolder.contentText.setText(items.get(position).getItemName());
		} else {
			viewHolder.contentText.setText("");
		}
		
		/*监理选择情况*/
		switch (items.get(position).getSupervisionRectifyStatus()) {
		// Supervisor status 0 clears the group and leaves both buttons open for a choice. 1 ticks
		// pass and 2 ticks fail, each with both buttons locked. Ticking one button in the
		// RadioGroup unticks its sibling, so a recycled row takes this item's state.
		case 0:
			viewHolder.supervisionGroup.clearCheck();
			viewHolder.supervisionPassRadio.setEnabled(true);
			viewHolder.supervisionFailRadio.setEnabled(true);
			break;
		case 1:
			viewHolder.supervisionPassRadio.setEnabled(false);
			viewHolder.supervisionFailRadio.setEnabled(false);
			viewHolder.supervisionPassRadio.setChecked(true);
			break;
		case 2:
			viewHolder.supervisionPassRadio.setEnabled(false);
			viewHolder.supervisionFailRadio.setEnabled(false);
			viewHolder.supervisionFailRadio.setChecked(true);
			break;

		default:
			break;
		}
		
		/*业主选择情况*/
		switch (items.get(position).getOwnerRectifyStatus()) {
		// Owner buttons are disabled in every case: 0 clears the choice, 1 ticks pass and 2 ticks
		// fail, so the owner's answer can only be shown here, never entered.
		case 0:
			viewHolder.ownerGroup.clearCheck();
			viewHolder.ownerPassRadio.setEnabled(false);
			viewHolder.ownerFailRadio.setEnabled(false);
			break;
		case 1:
			viewHolder.ownerPassRadio.setChecked(true);
			viewHolder.ownerPassRadio.setEnabled(false);
			viewHolder.ownerFailRadio.setEnabled(false);
			break;
		case 2:
			viewHolder.ownerFailRadio.setChecked(true);
			viewHolder.ownerPassRadio.setEnabled(false);
			viewHolder.ownerFailRadio.setEnabled(false);
			break;
		default:
			break;
		}
		
		// A click marks the item as amended (amendStatus 1) and stores 1 for pass or 2 for fail.
		// No refresh follows, so the buttons stay enabled until the row is bound again, and then
		// the case 1 or 2 branch locks them.
		viewHolder.supervisionPassRadio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				items.get(position).setAmendStatus(1);
				items.get(position).setSupervisionRectifyStatus(1);
			}
		});
		
		viewHolder.supervisionFailRadio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				items.get(position).setAmendStatus(1);
				items.get(position).setSupervisionRectifyStatus(2);
			}
		});
		
		// This runs after the switches, so readOnly 1 overrides the enabling done for supervisor
		// status 0.
		if(readOnly == 1) {
			viewHolder.supervisionPassRadio.setEnabled(false);
			viewHolder.supervisionFailRadio.setEnabled(false);
			viewHolder.ownerFailRadio.setEnabled(false);
			viewHolder.ownerPassRadio.setEnabled(false);
		}
		return convertView;
	}
	@SuppressWarnings("unused")
	private static class RectificationViewHolder {

		MyListView constructionList;

		MyGridView uploadGrid;

		TextView contentText;

		TextView logContentText;

		TextView commentButton;

		RadioGroup supervisionGroup;

		RadioButton supervisionPassRadio;

		RadioButton supervisionFailRadio;

		RadioGroup ownerGroup;

		RadioButton ownerPassRadio;

		RadioButton ownerFailRadio;
		
		LinearLayout contentLayout;
	}
	
	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
}
