/*
 * Lets each subclass fill one item_message_detail_list row by supplying three string getters.
 * getItemView inflates the row and caches its views in a holder. It then calls title, content and
 * time on the item at the position and writes each result into its TextView.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BaseItemAdapter;

import java.util.List;

/**
 * A row of item_message_detail_list with three texts (title, content, time) and no read mark; the subclasses say
 * which values of their row bean fill them.
 */
public abstract class MessageRowAdapter<T> extends BaseItemAdapter<T> {

    public MessageRowAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * Called once per bind for the item at the row's position. The result goes straight to
     * setText, so a null return shows an empty text.
     */
    protected abstract String title(T item);

    protected abstract String content(T item);

    protected abstract String time(T item);

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_detail_list, parent, false);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.item_message_detail_title);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_message_detail_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_message_detail_time);
            holder.readIcon = (ImageView) convertView.findViewById(R.id.item_message_detail_read);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row never keeps another row's text.
        T item = items.get(position);
        holder.titleText.setText(title(item));
        holder.contentText.setText(content(item));
        holder.timeText.setText(time(item));
        // Hidden every time, including on the first inflation, so the layout's read mark never
        // appears in these lists.
        holder.readIcon.setVisibility(View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        TextView titleText;
        TextView contentText;
        TextView timeText;
        ImageView readIcon;
    }
}
