/*
 * Lists map search points with a name and address and marks one row as selected with a check icon.
 * The first row is labelled as the current location. The caller moves the mark with
 * setSelectPosition.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.peltania.merchant.R;

import java.util.List;

public class PoiListAdapter extends BaseItemAdapter<PoiInfo> {

	/**
	 * Defaults to 0, so the first row shows the check icon until the caller sets another position.
	 */
	private int selectPosition;
	
	public PoiListAdapter(Context context, List<PoiInfo> items) {
		super(context, items);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder viewHolder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_baidu_list, parent, false);
			viewHolder = new PoiViewHolder();
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.item_baidu_name);
			viewHolder.addressText = (TextView)convertView.findViewById(R.id.item_baidu_address);
			viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.item_baidu_check_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PoiViewHolder)convertView.getTag();
		}
		// Every bind sets the icon's visibility explicitly, so a recycled row never keeps an old
		// check mark.
		if(position == selectPosition) {
			viewHolder.checkIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.checkIcon.setVisibility(View.GONE);
		}
		// Row 0 gets a "current location" prefix before its name, so the list expects the first
		// element to be the user's own position.
		if(position == 0){
			viewHolder.nameText.setText("[当前位置]"+items.get(position).name);
		}else{
			viewHolder.nameText.setText(items.get(position).name);
		}
		viewHolder.addressText.setText(items.get(position).address);
		return convertView;
	}
	
	private static class PoiViewHolder {
		TextView nameText;
		TextView addressText;
		ImageView checkIcon;
	}

	/**
	 * Only stores the index. The caller must call notifyDataSetChanged for the icon to move on
	 * screen.
	 */
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}
}
