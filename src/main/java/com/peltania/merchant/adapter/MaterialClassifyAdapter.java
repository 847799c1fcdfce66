/*
 * Renders category names as selectable chips in a list. Each row's text gets one of two
 * backgrounds and text colours, depending on the item's check value. A null category name clears
 * the text, and rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.MaterialClassifyListBean;

import java.util.List;

public class MaterialClassifyAdapter extends BaseItemAdapter<MaterialClassifyListBean.DataEntity.CategoryListEntity> {
    public MaterialClassifyAdapter(Context context, List<MaterialClassifyListBean.DataEntity.CategoryListEntity> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_material_classify_list, parent, false);
            holder = new ViewHolder();
            holder.categoryText = (TextView) convertView.findViewById(R.id.item_classify_tv);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        // Only a check value of exactly 1 gets the selected background and yellow1 text. Every
        // other value, including 0, gets the unselected style. Both branches set both properties,
        // so a recycled chip never keeps the other state.
        if(items.get(position).getCheck()==1) {
            holder.categoryText.setBackgroundResource(R.drawable.corner_rectangle_kuang11);
            holder.categoryText.setTextColor(context.getResources().getColor(R.color.yellow1));
        }else   {
            holder.categoryText.setBackgroundResource(R.drawable.corner_rectangle_kuang10);
            holder.categoryText.setTextColor(context.getResources().getColor(R.color.black2));
        }

        if(items.get(position).getCategory()!=null) {
            holder.categoryText.setText(items.get(position).getCategory());
        } else {
            holder.categoryText.setText("");
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView categoryText;
    }
}
