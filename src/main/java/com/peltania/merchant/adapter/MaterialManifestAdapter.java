/*
 * Shows a material manifest. Each row loads the commodity image through Universal Image Loader and
 * shows the commodity name and model. Rows are recycled through a ViewHolder kept in the view's
 * tag, so every bind sets the image and both texts again.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.MaterialManifestListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MaterialManifestAdapter extends BaseItemAdapter<MaterialManifestListBean.DataEntity> {
    /**
     * The options are built once per adapter and reused for every row. The no_image placeholder
     * covers loading, a null or empty URL and a failed load, and loaded images are cached in
     * memory and on disk.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageOnLoading(R.mipmap.no_image)
            .showImageForEmptyUri(R.mipmap.no_image)
            .showImageOnFail(R.mipmap.no_image).build();
    public MaterialManifestAdapter(Context context, List<MaterialManifestListBean.DataEntity> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_material_manifest_list, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_material_manifest_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_material_manifest_name);
            holder.modelText = (TextView) convertView.findViewById(R.id.item_material_manifest_model);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The image is requested on every bind, so a recycled ImageView is pointed at this row's
        // URL. The loading placeholder shows until that image arrives.
        ImageLoader.getInstance().displayImage(items.get(position).getCommodityImgUrl(), holder.imageView, displayOptions);

        // Name and model are set when the item's value is non-null, and cleared otherwise.
        if(items.get(position).getCommodityName()!=null) {
            holder.nameText.setText(items.get(position).getCommodityName());
        } else {
            holder.nameText.setText("");
        }
        if(items.get(position).getModel()!=null) {
            holder.modelText.setText(items.get(position).getModel());
        } else {
            holder.modelText.setText("");
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView nameText;
        TextView modelText;
    }
}
