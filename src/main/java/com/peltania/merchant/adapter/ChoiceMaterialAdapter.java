/*
 * Lists candidate materials with image, name and model, highlights the one whose id matches
 * changeMaterialId, and hands a replacement choice back to the calling screen. The host sets the
 * refund-detail list, the index to change and the current material id before the list is shown.
 * Tapping a row's add icon writes that item's id, model and name into rdList at exePosition. It
 * then sends the whole list back as the changeList extra with result code 2 and closes
 * ChoiceMaterialActivity.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ChoiceMaterialListBean;
import com.peltania.merchant.bean.RefundDetialsListBean;
import com.peltania.merchant.ui.material.ChoiceMaterialActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

public class ChoiceMaterialAdapter extends BaseItemAdapter<ChoiceMaterialListBean.MaterialItem> {

	/**
	 * The context passed in must be a ChoiceMaterialActivity; the constructor casts it, and the
	 * click handler uses it to set the result and finish.
	 */
	private ChoiceMaterialActivity activity;
	private List<RefundDetialsListBean.DataEntity> rdList;
	/**
	 * Index into rdList of the entry being replaced; it is set through setExePositon before any
	 * add icon is tapped.
	 */
	private int exePosition;
	/**
	 * Id of the material currently in use; it defaults to 0, so until it is set only an item with
	 * id 0 is highlighted.
	 */
	private int changeMaterialId;

	/**
	 * Shared by every row: images are cached in memory and on disk, and no_image is shown while
	 * loading, for an empty URL and on failure.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.showImageOnLoading(R.mipmap.no_image)
			.showImageForEmptyUri(R.mipmap.no_image).showImageOnFail(R.mipmap.no_image).build();

	public ChoiceMaterialAdapter(Context context, List<ChoiceMaterialListBean.MaterialItem> items) {
		super(context, items);
		activity = (ChoiceMaterialActivity) context;
	}

	public int getChangeMaterialId() {
		return changeMaterialId;
	}

	public int getExePositon() {
		return exePosition;
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		ChoiceMaterialViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_rv_material_select, parent, false);
			holder = new ChoiceMaterialViewHolder();
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_material_name);
			holder.commodityImage = (ImageView) convertView.findViewById(R.id.item_material_img);
			holder.modelText = (TextView) convertView.findViewById(R.id.item_material_model);
			holder.addImage = (ImageView) convertView.findViewById(R.id.item_material_add);
			convertView.setTag(holder);
		} else {
			holder = (ChoiceMaterialViewHolder) convertView.getTag();
		}

		// Both branches set all four styles, so a recycled row never keeps another row's
		// highlight.
		if (changeMaterialId == items.get(position).getId()) {
			holder.rootLayout.setBackgroundColor(Color.parseColor("#fef6e9"));
			holder.addImage.setImageResource(R.mipmap.icon_material_no_add);
			holder.modelText.setTextColor(Color.parseColor("#ffa654"));
			holder.nameText.setTextColor(Color.parseColor("#ffa654"));
		} else {
			holder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.addImage.setImageResource(R.mipmap.icon_material_add);
			holder.modelText.setTextColor(Color.parseColor("#999999"));
			holder.nameText.setTextColor(Color.parseColor("#222222"));
		}

		if (items.get(position).getCommodityName() != null) {
			holder.nameText.setText(items.get(position).getCommodityName());
		} else {
			holder.nameText.setText("");
		}

		ImageLoader.getInstance().displayImage(items.get(position).getCommodityImgUrl(), holder.commodityImage, imageOptions);


		if (items.get(position).getModel() != null) {
			holder.modelText.setText(items.get(position).getModel());
		} else {
			holder.modelText.setText("");
		}
		holder.addImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				rdList.get(exePosition).setMaterialId(items.get(position).getId());
				rdList.get(exePosition).setChangeModel(items.get(position).getModel());
				rdList.get(exePosition).setChangeCommodityName(items.get(position).getCommodityName());
				// The cast needs the list given to setRdList to implement Serializable, as an
				// ArrayList does, and rdList must be set before any icon is tapped.
				intent.putExtra("changeList", (Serializable) rdList);
				activity.setResult(2, intent);
				activity.finish();
			}
		});

		return convertView;
	}

	private static class ChoiceMaterialViewHolder {
		ImageView commodityImage;
		TextView nameText;
		TextView modelText;
		ImageView addImage;
		LinearLayout rootLayout;
	}

	public List<RefundDetialsListBean.DataEntity> getRdList() {
		return rdList;
	}

	public void setChangeMaterialId(int changeMaterialId) {
		this.changeMaterialId = changeMaterialId;
	}

	public void setExePositon(int exePosition) {
		this.exePosition = exePosition;
	}

	public void setRdList(List<RefundDetialsListBean.DataEntity> rdList) {
		this.rdList = rdList;
	}
}
