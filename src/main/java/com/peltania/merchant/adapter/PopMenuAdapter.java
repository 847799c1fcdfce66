/*
 * Renders IconCodeInfo entries as icon-and-name rows for a popup menu, using the inflater and
 * items list that BaseItemAdapter supplies. Each row layout is inflated once and its two views are
 * cached in a ViewHolder tag. Every bind then sets or clears both views, so a recycled row never
 * shows the previous entry's icon or name.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.IconCodeInfo;

import java.util.List;

public class PopMenuAdapter extends BaseItemAdapter<IconCodeInfo> {

    public PopMenuAdapter(Context context, List<IconCodeInfo> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_popu_menu_list,parent,false);

            holder=new ViewHolder();
            holder.iconView=(ImageView)convertView.findViewById(R.id.item_popu_menu_icon);
            holder.nameView=(TextView)convertView.findViewById(R.id.item_popu_menu_name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // An icon value of 0 is treated as no icon and clears the image rather than being passed
        // as a resource id.
        if (items.get(position).getIcon()!=0){
            holder.iconView.setImageResource(items.get(position).getIcon());
        } else {
            holder.iconView.setImageDrawable(null);
        }

        // A null name clears the current text.
        if (items.get(position).getName()!=null){
            holder.nameView.setText(items.get(position).getName());
        } else {
            holder.nameView.setText(null);
        }

        return convertView;
    }

    private static class ViewHolder{
        ImageView iconView;
        TextView nameView;
    }

}
