/*
 * Renders the messages of one category. Each row shows the creation time, a title shared by every
 * row, the message content and a read marker driven by the item's flag. The title does not come
 * from the items: setTitle supplies it, and it is applied when a row is bound. A title set after
 * rows are drawn shows only when those rows are bound again.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.MessageDetailListBean;

import java.util.List;

public class MessageDetailAdapter extends BaseItemAdapter<MessageDetailListBean.DetailData.DetailMessage> {
    private String title;
    public MessageDetailAdapter(Context context, List<MessageDetailListBean.DetailData.DetailMessage> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_detail_list, parent, false);
            holder = new ViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_message_detail_linear);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_message_detail_time);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_message_detail_title);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_message_detail_content);
            holder.readIcon = (ImageView) convertView.findViewById(R.id.item_message_detail_read);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // All three texts are cleared first, so a recycled row never keeps the previous message's
        // values when the matching field below is null.
        holder.timeText.setText("");
        holder.titleText.setText("");
        holder.contentText.setText("");

        MessageDetailListBean.DetailData.DetailMessage item = items.get(position);

        if(item.getCreateTime()!=null) {
            holder.timeText.setText(item.getCreateTime());
        }
        // Every row shows the same adapter-level title, and the title text stays empty while that
        // title is null.
        if(title!=null) {
            holder.titleText.setText(title);
        }
        if(item.getContent()!=null) {
            holder.contentText.setText(item.getContent());
        }

        // Flag 0 shows the readIcon and flag 1 hides it. Any other value leaves the visibility
        // that the recycled row already had.
        switch (item.getFlag()) {
            case 0:
                holder.readIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.readIcon.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    private static class ViewHolder {
        LinearLayout layout;
        TextView timeText;
        TextView titleText;
        TextView contentText;
        ImageView readIcon;
    }

    /**
     * Takes effect only for rows bound after the call, so rows already on screen keep the old
     * title until they are bound again.
     */
    public void setTitle(String title) {
        this.title=title;
    }
}
