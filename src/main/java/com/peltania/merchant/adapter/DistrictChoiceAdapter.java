/*
 * Shows each district item's name in a one-TextView row, and keeps a view holder in the row's tag
 * so that a recycled row can skip the layout inflation and the view lookup.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.DistrictChoiceBean;

import java.util.List;

public class DistrictChoiceAdapter extends BaseItemAdapter<DistrictChoiceBean.DistrictItem> {

    public DistrictChoiceAdapter(Context context,
                                 List<DistrictChoiceBean.DistrictItem> items1) {
        super(context, items1);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        DistrictViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_district_choice_list, parent, false);
            holder = new DistrictViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.item_district_choice_tv);
            convertView.setTag(holder);
        } else {
            holder = (DistrictViewHolder) convertView.getTag();
        }

        // Uses the inherited getItem and casts the result, so it relies on that method returning
        // the DistrictItem stored at this position.
        DistrictChoiceBean.DistrictItem bean = (DistrictChoiceBean.DistrictItem) getItem(position);
        holder.label.setText(bean.getName());

        return convertView;
    }

    private static class DistrictViewHolder {
        TextView label;
    }

}
