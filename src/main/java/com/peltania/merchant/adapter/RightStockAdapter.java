/*
 * Draws a stage-by-stage status grid. Each outer row holds a horizontal RecyclerView, and each
 * cell in it shows a predicted-status strip and a real-status strip colored by code. The outer row
 * count comes from the constructor. getView maps positions 0 to 4 to the hydropower, slurry,
 * paint, install and complete lists of the shared RightStock, then builds a fresh StatusRowAdapter
 * for that row. The inner adapter reads both lists at the same index, so each stage's real list
 * needs at least as many entries as its predicted list.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.LookProjectLimitBean;

import java.util.List;

public class RightStockAdapter extends BaseAdapter {

    private Context context;
    /**
     * Number of outer rows, given by the caller rather than taken from the stock; status lists are
     * mapped only for positions 0 to 4.
     */
    private int count;
    /**
     * Kept as fields, these carry the lists chosen by the latest getView call into the row adapter
     * built right after.
     */
    private List<Integer> predictStatusList,realStatusList;
    private LookProjectLimitBean.DataEntity.RightStock stock;
    private StatusRowAdapter rowAdapter;

    public RightStockAdapter(Context context,LookProjectLimitBean.DataEntity.RightStock stock, int count){
        this.context = context;
        this.stock = stock;
        this.count = count;
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
       // Returns the stock's date-list entry at this position, not the row's status lists.
       return stock.getDateList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_right_item_a, parent, false);
            holder.listView = (RecyclerView) convertView.findViewById(R.id.ll_parent);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // Each bind creates its own manager, because one LayoutManager instance can be attached to
        // only one RecyclerView.
        LinearLayoutManager l = new LinearLayoutManager(context);
        l.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.listView.setLayoutManager(l);

        // each row shows the predicted and real status lists of one construction stage
        switch (position){
            case 0:
                predictStatusList = stock.getHydroPowerPredictStatusList();
                realStatusList = stock.getHydroPowerRealStatusList();
                break;
            case 1:
                predictStatusList = stock.getSlurryPredictStatusList();
                realStatusList = stock.getSlurryRealStatusList();
                break;
            case 2:
                predictStatusList = stock.getPaintPredictStatusList();
                realStatusList = stock.getPaintRealStatusList();
                break;
            case 3:
                predictStatusList = stock.getInstallPredictStatusList();
                realStatusList = stock.getInstallRealStatusList();
                break;
            case 4:
                predictStatusList = stock.getCompletePredictStatusList();
                realStatusList = stock.getCompleteRealStatusList();
                break;
        }


        // A new row adapter on every bind means a recycled row is redrawn entirely from the
        // current stage's lists.
        rowAdapter = new StatusRowAdapter(context,predictStatusList, realStatusList);
        holder.listView.setAdapter(rowAdapter);
        return convertView;
    }

    static class RowHolder {
        RecyclerView listView;
    }

    /**
     * An inner class that takes its own context and keeps only its two lists and an inflater.
     */
    public class StatusRowAdapter extends RecyclerView.Adapter<StatusRowAdapter.StatusViewHolder> {

        private LayoutInflater inflater;
        private List<Integer> predictStatuses;
        private List<Integer> realStatuses;

        public StatusRowAdapter(Context context,List<Integer> predictStatuses, List<Integer> realStatuses) {
            this.inflater = LayoutInflater.from(context);
            this.predictStatuses = predictStatuses;
            this.realStatuses = realStatuses;
        }

        @Override
        public int getItemCount() {
            // The cell count follows the predicted list, so an empty predicted list gives a row
            // with no cells.
            return predictStatuses.size();
        }

        @Override
        public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Both strips are looked up once here and kept on the holder, so binding only sets
            // visibility and colors.
            View view = inflater.inflate(R.layout.item_recycler, parent, false);
            StatusViewHolder holder = new StatusViewHolder(view);
            holder.predictView = (TextView)view.findViewById(R.id.right_item_textview3);
            holder.realView = (TextView)view.findViewById(R.id.right_item_textview4);
            return holder;
        }

        public class StatusViewHolder extends RecyclerView.ViewHolder {
            TextView predictView,realView;
            public StatusViewHolder(View itemView) {
                super(itemView);
            }

        }


        @Override
        public void onBindViewHolder(StatusViewHolder holder, int position) {
            // Both strips are made visible on every bind so that no earlier state leaves them
            // hidden.
            holder.predictView.setVisibility(View.VISIBLE);
            holder.realView.setVisibility(View.VISIBLE);
            // Predicted codes 0, 1, 3, 4, 5 and 6 each set a fixed background. Any other code,
            // including 2, sets nothing, and the cell keeps the color it had before.
            switch (predictStatuses.get(position)){
                case 0:
                    holder.predictView.setBackgroundColor(Color.parseColor("#ffffff"));
                    break;
                case 1:
                    holder.predictView.setBackgroundColor(Color.parseColor("#698cff"));
                    break;
                case 3:
                    holder.predictView.setBackgroundColor(Color.parseColor("#ffb95b"));
                    break;
                case 4:
                    holder.predictView.setBackgroundColor(Color.parseColor("#a6a6a6"));
                    break;
                case 5:
                    holder.predictView.setBackgroundColor(Color.parseColor("#c2c2f3"));
                    break;
                case 6:
                    holder.predictView.setBackgroundColor(Color.parseColor("#87ddd6"));
                    break;
            }
            // Only the real codes 0, 2 and 7 set a color. For example, a cell last bound with code
            // 2 and now bound with code 1 keeps the code-2 color.
            switch (realStatuses.get(position)){
                case 0:
                    holder.realView.setBackgroundColor(Color.parseColor("#ffffff"));
                    break;
                case 2:
                    holder.realView.setBackgroundColor(Color.parseColor("#79c63a"));
                    break;
                case 7:
                    holder.realView.setBackgroundColor(Color.parseColor("#ff7b86"));
                    break;
            }
        }
    }
}
