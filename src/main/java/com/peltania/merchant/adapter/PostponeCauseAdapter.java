/*
 * Shows postponement causes from a construction detail as a timeline of rows, each with a reason
 * and a creation time, using the inflater and items list from BaseItemAdapter. Row views are
 * inflated once and cached in a ViewHolder tag. Each bind resets the divider and both texts before
 * filling them, so a recycled row cannot keep another entry's values.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.ConstructionDetailBean;

import java.util.List;

public class PostponeCauseAdapter extends BaseItemAdapter<ConstructionDetailBean.DataEntity.PostponeCauseEntity> {


    public PostponeCauseAdapter(Context context, List<ConstructionDetailBean.DataEntity.PostponeCauseEntity> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convercView, ViewGroup parent) {
        ViewHolder holder;

        if(convercView==null){
            convercView=inflater.inflate(R.layout.item_additional_remarks,parent,false);
            holder=new ViewHolder();
            holder.lineView=(TextView)convercView.findViewById(R.id.item_return_records_line);
            holder.contentView=(TextView)convercView.findViewById(R.id.item_return_records_content);
            holder.timeView=(TextView)convercView.findViewById(R.id.item_return_records_time);

            convercView.setTag(holder);
        }else{
            holder=(ViewHolder)convercView.getTag();
        }

        // The connector line is shown by default and hidden only at position 0, so the first entry
        // starts the timeline without a connector.
        holder.lineView.setVisibility(View.VISIBLE);
        if(position==0){
            holder.lineView.setVisibility(View.INVISIBLE);
        }

        // Both texts are blanked first because the writes below are skipped for null fields. A
        // null reason or time therefore shows as empty instead of the recycled row's text.
        holder.contentView.setText("");
        holder.timeView.setText("");

        //提交理由
        if (items.get(position).getSubmitReasons()!=null){
            holder.contentView.setText(items.get(position).getSubmitReasons());
        }

        //提交时间
        if (items.get(position).getCreateTime()!=null){
            holder.timeView.setText(items.get(position).getCreateTime());
        }



        return convercView;

    }


    private static class ViewHolder{
        TextView lineView;
        TextView contentView;
        TextView timeView;
    }
}
