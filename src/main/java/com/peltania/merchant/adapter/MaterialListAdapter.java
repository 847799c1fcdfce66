/*
 * Fills a numbered material table. Each row shows its 1-based position, then the item's trade
 * name, models and quantity. Rows are reused through a ViewHolder stored in the view's tag, so
 * every bind overwrites all four text fields.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.MaterialListBean1;

import java.util.List;

public class MaterialListAdapter extends BaseItemAdapter<MaterialListBean1.PageData.PageItem> {
    public MaterialListAdapter(Context context, List<MaterialListBean1.PageData.PageItem> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_material_list, parent, false);
            holder = new ViewHolder();
            holder.numberText = (TextView) convertView.findViewById(R.id.item_material_number);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_material_name);
            holder.modelText = (TextView) convertView.findViewById(R.id.item_material_model);
            holder.quantityText = (TextView) convertView.findViewById(R.id.item_material_count);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The item is fetched once per bind and reused for every field below, instead of looking
        // up the position again for each one.
        MaterialListBean1.PageData.PageItem item = items.get(position);

        // The row number comes from the list position, not from the item. Position 0 shows "1", so
        // the numbering stays continuous whenever the list changes and is redrawn.
        holder.numberText.setText(""+(position+1));
        // Each text field shows the item's value, or is cleared when that value is null.
        if(item.getTradeName()!=null) {
            holder.nameText.setText(item.getTradeName());
        } else {
            holder.nameText.setText("");
        }
        if(item.getModels()!=null) {
            holder.modelText.setText(item.getModels());
        } else {
            holder.modelText.setText("");
        }
        if(item.getQuantity()!=null) {
            holder.quantityText.setText(item.getQuantity());
        } else {
            holder.quantityText.setText("");
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView numberText;
        TextView nameText;
        TextView modelText;
        TextView quantityText;
    }
}
