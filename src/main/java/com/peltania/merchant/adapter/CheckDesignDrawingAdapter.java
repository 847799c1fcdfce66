/*
 * Shows each design drawing as a row with its project name, its download URL as text, and a
 * thumbnail loaded through Universal Image Loader, or a fixed PDF icon for PDF links. Tapping the
 * thumbnail opens an image viewer over the URLs of all items, starting at the tapped one. Tapping
 * the URL text hands it to the system with a VIEW intent.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.CheckDesignDrawingBean;
import com.peltania.merchant.ui.LookImg2Activity_;
import com.peltania.merchant.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看设计图适配器
 */
public class CheckDesignDrawingAdapter extends BaseItemAdapter<CheckDesignDrawingBean.DesignDrawing> {

	/**
	 * Shared by every row: images are cached in memory and on disk, and the same placeholder is
	 * shown while loading, for an empty URI and on failure.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.showImageOnLoading(R.mipmap.loading9).showImageForEmptyUri(R.mipmap.loading9)
			.showImageOnFail(R.mipmap.loading9).build();

	public CheckDesignDrawingAdapter(Context context, List<CheckDesignDrawingBean.DesignDrawing> items) {
		super(context, items);
	}

	private static class CheckDesignDrawingViewHolder {
		TextView lineView;
		TextView downloadAddress;
		ImageView image;
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		CheckDesignDrawingViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_check_design_drawing, parent, false);
			holder = new CheckDesignDrawingViewHolder();
			holder.lineView = (TextView) convertView.findViewById(R.id.item_look_line);
			holder.downloadAddress = (TextView) convertView.findViewById(R.id.item_look_download_address);
			holder.image = (ImageView) convertView.findViewById(R.id.item_look_img);
			convertView.setTag(holder);
		} else {
			holder = (CheckDesignDrawingViewHolder) convertView.getTag();
		}
		if (!StringUtils.isEmptyString(items.get(position).getChangeProjectName())) {
			holder.lineView.setText(items.get(position).getChangeProjectName());
		} else {
			holder.lineView.setText("");
		}
		holder.downloadAddress.setText("下载地址："+items.get(position).getChangeProjectUrl());
		String url = items.get(position).getChangeProjectUrl();
		// A URL ending in ".pdf" (exact lower case) gets a fixed PDF icon instead of being
		// loaded as an image. An empty URL shows the placeholder image.
		if (!StringUtils.isEmptyString(url) && url.endsWith(".pdf")) {
			holder.image.setImageResource(R.mipmap.pdf1);
		} else {
			ImageLoader.getInstance().displayImage(url, holder.image, imageOptions);
		}
		holder.image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The URL list is rebuilt from the whole adapter list on each tap, so it matches
				// the data at click time. Position is the index into that list; for example,
				// tapping the third row opens the viewer at index 2.
				List<String> urlList=new ArrayList<String>();
				urlList.clear();
				for (int i = 0; i < items.size(); i++) {
					urlList.add(items.get(i).getChangeProjectUrl());
				}
				Intent intent=new Intent(context, LookImg2Activity_.class);
				// The cast holds because the list was created as an ArrayList just above.
				intent.putStringArrayListExtra("urlList", (ArrayList<String>) urlList);
				intent.putExtra("index", position);
				context.startActivity(intent);
			}
		});
		
		holder.downloadAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a null URL is skipped; any other string is parsed and sent to whichever app
				// the system picks for a VIEW intent.
				if (items.get(position).getChangeProjectUrl() == null) {
					return;
				}
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(items.get(position).getChangeProjectUrl());
				intent.setData(content_url);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

}
