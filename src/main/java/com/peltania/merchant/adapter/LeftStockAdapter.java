/*
 * Shows one table row per stage with the stage name, the predicted days and the actual days. A row
 * is inflated once, and its three text views are cached in a holder kept in the view tag. Every
 * bind rewrites all three views, so recycled rows never keep stale values.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.LookProjectLimitBean;

import java.util.List;

/**
 * 阶段名称、预计天数与实际天数列表
 *
 */

public class LeftStockAdapter extends BaseAdapter {

    private Context context;
    /**
     * The backing list, read by position; its size is the row count.
     */
    private List<LookProjectLimitBean.DataEntity.LeftStock> stocks;


    public LeftStockAdapter(Context context, List<LookProjectLimitBean.DataEntity.LeftStock> stocks) {
        this.context = context;
        this.stocks = stocks;
    }

    @Override
    public int getCount() {
        return stocks.size();
    }

    /**
     * Returns null for every position; getView reads stocks directly instead of going through this
     * method.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        LeftStockViewHolder leftStockViewHolder;
        if (contentView == null) {
            leftStockViewHolder = new LeftStockViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_left_item, null);
            leftStockViewHolder.stageNameView = (TextView) contentView.findViewById(R.id.tv02);
            leftStockViewHolder.predictDaysView = (TextView) contentView.findViewById(R.id.tv03);
            leftStockViewHolder.realDaysView = (TextView) contentView.findViewById(R.id.tv04);
            contentView.setTag(leftStockViewHolder);
        } else {
            leftStockViewHolder = (LeftStockViewHolder) contentView.getTag();
        }
        leftStockViewHolder.stageNameView.setText(stocks.get(position).getStageName());
        // Appending "" turns the day values into strings so setText shows them as text. An int
        // passed straight to setText would be taken as a string resource id.
        leftStockViewHolder.predictDaysView.setText(stocks.get(position).getStagePredictDays() + "");
        leftStockViewHolder.realDaysView.setText(stocks.get(position).getStageRealDays() + "");
        return contentView;
    }


    static class LeftStockViewHolder {
        TextView stageNameView;
        TextView predictDaysView;
        TextView realDaysView;
    }

}
