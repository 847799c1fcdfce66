/*
 * Shows membership role types for single selection, each with a remote image, a name and a checked
 * state. Images load through Universal Image Loader with memory and disk caching, and a default
 * role picture is shown while loading, for an empty URL and on failure. getCount caps the visible
 * entries at maxCount. The adapter keeps the one selected position: the host sets it with
 * setSelectPostion and redraws, and the matching row shows a checked box and a tint overlay.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.NewVipTypeListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RoleSelectAdapter extends BaseItemAdapter<NewVipTypeListBean.VipTypeItem> {

    private DisplayImageOptions imageOptions;
    /**
     * -1 matches no row, so nothing is checked until the host sets a position.
     */
    private int selectedPosition = -1;
    int maxCount=6;
    public RoleSelectAdapter(Context context, List<NewVipTypeListBean.VipTypeItem> items) {
        super(context, items);
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_role)
                .showImageForEmptyUri(R.mipmap.default_role)
                .showImageOnFail(R.mipmap.default_role)
                .build();
    }

    @Override
    public int getCount() {
        // Caps the base count: with 10 items only the first 6 are shown, and with 4 items all 4
        // are shown. Positions at or past maxCount are never requested.
        return super.getCount()>maxCount? maxCount :super.getCount();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        RoleViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_redesign_register, parent, false);
            holder = new RoleViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_role_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_role_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
            holder.tintView = (ImageView) convertView.findViewById(R.id.item_image_tint);

            convertView.setTag(holder);
        } else {
            holder = (RoleViewHolder) convertView.getTag();
        }

        // Called on every bind, so a recycled row's image is reset to this item's picture or to
        // the default role picture.
        ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), holder.imageView, imageOptions);
        if (items.get(position).getRoleName() != null) {
            holder.nameView.setText(items.get(position).getRoleName());
        } else {
            holder.nameView.setText("");
        }

        // Every bind sets both the check box and the tint, so a recycled row never carries a stale
        // mark.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
            holder.tintView.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setChecked(false);
            holder.tintView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class RoleViewHolder {
        ImageView imageView;
        TextView nameView;
        CheckBox checkBox;
        ImageView tintView;
    }

    public int getSelectPostion() {
        return this.selectedPosition;
    }

    public void setSelectPostion(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
