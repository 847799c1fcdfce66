/*
 * Lists message categories. Each row shows a drawable icon, a title, a count in parentheses and
 * the newest message time. Rows are recycled through a ViewHolder in the view's tag, so every
 * field is overwritten on each bind.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.MessageClassifyListBean;

import java.util.List;

public class MessageClassifyAdapter extends BaseItemAdapter<MessageClassifyListBean.ClassifyData.Classify> {
    public MessageClassifyAdapter(Context context, List<MessageClassifyListBean.ClassifyData.Classify> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_calssify_list, parent, false);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_message_classify_img);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_message_classify_title);
            holder.countText = (TextView) convertView.findViewById(R.id.item_message_classify_count);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_message_classify_time);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        MessageClassifyListBean.ClassifyData.Classify item = items.get(position);

        // getImg is passed to setImageResource, so it has to hold a drawable resource id.
        holder.iconView.setImageResource(item.getImg());
        if(item.getTitle()!=null) {
            holder.titleText.setText(item.getTitle());
        } else {
            holder.titleText.setText("");
        }
        // A count of 0 shows nothing, and any other value is wrapped in parentheses, so 5 shows
        // "(5)".
        if(item.getCount()!=0) {
            holder.countText.setText("("+item.getCount()+")");
        }else   {
            holder.countText.setText("");
        }
        if(item.getNewestTime()!=null) {
            holder.timeText.setText(item.getNewestTime());
        } else {
            holder.timeText.setText("");
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView iconView;
        TextView titleText;
        TextView countText;
        TextView timeText;
    }
}
