/*
 * Lists the labour people of a craft duty as rows showing each person's user name and contact
 * number. Both TextViews are cached in a holder stored on the row's tag.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ConstrucationInformationBean;

import java.util.List;

public class RosterAdapter extends BaseItemAdapter<ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity> {
    public RosterAdapter(Context context, List<ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity> items) {
        super(context, items);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        RosterHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_roster_infomation, parent, false);
            holder = new RosterHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.item_phone);

            convertView.setTag(holder);
        }else{
            holder = (RosterHolder) convertView.getTag();
        }

        // The fields are cleared and then set straight from the item. TextView.setText treats null
        // as empty text, so a missing name or number shows as blank.
        holder.phoneView.setText("");
        holder.nameView.setText("");

        holder.nameView.setText(items.get(position).getUserName());
        holder.phoneView.setText(items.get(position).getContactNumber());

        return convertView;
    }

    private static class RosterHolder{
        TextView phoneView;
        TextView nameView;
    }

}
