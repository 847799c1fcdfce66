/*
 * Binds each construction-period item to a list row showing its name and its time span. A row is
 * inflated once, and its two text views are cached in a holder stored as the view tag. Later calls
 * reuse that holder, so each bind has to set or clear every field itself. It reads the items list
 * and the inflater inherited from BaseItemAdapter.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.LookConstructionPeriodBean;

import java.util.List;

/**
 * 查看施工周期
 */

public class ConstructionPeriodAdapter extends BaseItemAdapter<LookConstructionPeriodBean.ConstructionPeriodItem> {

    public ConstructionPeriodAdapter(Context context, List<LookConstructionPeriodBean.ConstructionPeriodItem> items) {

        super(context, items);
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup parent) {
        ConstructionPeriodViewHolder viewHolder;
        // Only a fresh row is inflated and has its views looked up; a recycled row already carries
        // its holder in the tag.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_construction_period_list, parent, false);
            viewHolder = new ConstructionPeriodViewHolder();
            viewHolder.nameView = (TextView) contentView.findViewById(R.id.item_construction_period_name);
            viewHolder.timeView = (TextView) contentView.findViewById(R.id.item_construction_period_time);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ConstructionPeriodViewHolder) contentView.getTag();
        }
        // A null name skips setText, so a recycled row keeps the name it showed before.
        if (items.get(position).getItemName() != null) {
            viewHolder.nameView.setText(items.get(position).getItemName());
        }
        // The span is shown only when both ends exist, joined by 至, so begin "X" and end "Y" give
        // "X至Y". If either end is null the text is cleared.
        if (items.get(position).getBeginTime() != null && items.get(position).getEndTime() != null) {
            viewHolder.timeView.setText(items.get(position).getBeginTime() + "至" + items.get(position).getEndTime());
        } else {
            viewHolder.timeView.setText("");
        }
        return contentView;
    }

    private static class ConstructionPeriodViewHolder {
        // 名称
        TextView nameView;
        // 起止时间
        TextView timeView;
    }
}
