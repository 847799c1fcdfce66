/*
 * Binds CommunityBean.CommunityGarden items to rows of item_district_choice_list and puts each
 * item's garden name into the row's single TextView. The holder kept in the view's tag means
 * findViewById runs only when a row is first inflated.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.CommunityBean;

import java.util.List;

/**
 * Adapter that shows one garden (community) name per row. The screen handles the row click.
 */
public class CommunityAdapter extends BaseItemAdapter<CommunityBean.CommunityGarden> {

    public CommunityAdapter(Context context, List<CommunityBean.CommunityGarden> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        CommunityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_district_choice_list, parent, false);
            holder = new CommunityViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.item_district_choice_tv);
            convertView.setTag(holder);
        } else {
            holder = (CommunityViewHolder) convertView.getTag();
        }

        // The text is written on every bind because a reused convertView still shows the name of
        // the item it held before.
        holder.label.setText(items.get(position).getGardenName());

        return convertView;
    }

    private static class CommunityViewHolder {
        TextView label;
    }

}
