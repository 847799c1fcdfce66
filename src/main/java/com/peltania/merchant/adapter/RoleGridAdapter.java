/*
 * Shows role types in a grid as an icon loaded from a URL plus a role name. The adapter holds one
 * shared DisplayImageOptions for all rows, and each bind asks ImageLoader to load the item's image
 * into the row's ImageView.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.VipTypeListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RoleGridAdapter extends BaseItemAdapter<VipTypeListBean.VipType> {
	
	/**
	 * Images are cached in memory and on disk. The default_role image shows while an image loads,
	 * when the URL is empty and when loading fails.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.showImageOnLoading(R.mipmap.default_role)
	.showImageForEmptyUri(R.mipmap.default_role)
	.showImageOnFail(R.mipmap.default_role)
	.build();
	
	public RoleGridAdapter(Context context, List<VipTypeListBean.VipType> items) {
		super(context, items);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		RoleViewHolder viewHolder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_role_grid, parent, false);
			viewHolder = new RoleViewHolder();
			viewHolder.iconImage = (ImageView)convertView.findViewById(R.id.item_role_icon);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.item_role_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RoleViewHolder)convertView.getTag();
		}
		
		// Called on every bind, including recycled views, so the icon is always reassigned to this
		// row's URL.
		ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), viewHolder.iconImage, displayOptions);
		// A null role name is written as empty text, so a recycled cell does not keep another
		// role's name.
		if(items.get(position).getRoleName() != null) {
			viewHolder.nameText.setText(items.get(position).getRoleName());
		} else {
			viewHolder.nameText.setText("");
		}
		return convertView;
	}

	private static class RoleViewHolder {
		
		ImageView iconImage;

		TextView nameText;
		
	}
}
