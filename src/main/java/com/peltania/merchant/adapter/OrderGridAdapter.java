/*
 * Renders an order module's child modules as grid cells, each showing an icon, a name and a red
 * order count. The parent list adapter builds one of these per row from the module's children, and
 * every image load reuses the options built in the constructor.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderGridAdapter extends BaseItemAdapter<OrderBean.ModuleItem.ChildModuleItem> {
	private DisplayImageOptions imageOptions;

	public OrderGridAdapter(Context context, List<OrderBean.ModuleItem.ChildModuleItem> items) {
		super(context, items);
		// Loading, empty-URI and failed images all show the same placeholder, and loaded images
		// are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageOnLoading(R.mipmap.icon_follow1)
		.showImageForEmptyUri(R.mipmap.icon_follow1)
		.showImageOnFail(R.mipmap.icon_follow1)
		.build();
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// A fresh cell is inflated on every call and the holder stays local, so the passed
		// convertView is not reused.
		convertView = inflater.inflate(R.layout.item_order_module_grid, parent, false);
		OrderGridHolder holder = new OrderGridHolder();
		holder.icon = (ImageView) convertView.findViewById(R.id.item_order_icon);
		holder.name = (TextView) convertView.findViewById(R.id.item_order_name);
		holder.number = (TextView) convertView.findViewById(R.id.item_order_number);
		ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), holder.icon, imageOptions);
		// With a null alias the name keeps the layout's default text.
		if (items.get(position).getAlias() != null) {
			holder.name.setText(items.get(position).getAlias());
		}
		// Html.fromHtml turns the font tag into styled text, so a count of 3 shows as the label
		// followed by a red 3.
		String nStr = "订单数：<font color='#ff0000'>" + items.get(position).getOrderCount() + "</font>";
		holder.number.setText(Html.fromHtml(nStr));
		return convertView;
	}
	
	private static class OrderGridHolder {
		ImageView icon;
		TextView name;
		TextView number;
	}

}
