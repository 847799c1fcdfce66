package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BaseItemAdapter;
import com.peltania.merchant.attendance.bean.PersonnelApplicationBean;

import java.util.List;

/**
 * Personnel-application messages (read only): one row per message with its title, content and creation time.
 */
public class PersonnelApplicationAdapter extends BaseItemAdapter<PersonnelApplicationBean.PersonnelApplicationData.PersonnelApplicationRow> {

    public PersonnelApplicationAdapter(Context context, List<PersonnelApplicationBean.PersonnelApplicationData.PersonnelApplicationRow> list) {
        super(context, list);
    }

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
        PersonnelApplicationBean.PersonnelApplicationData.PersonnelApplicationRow item = items.get(position);
        holder.titleText.setText(item.getTitle());
        holder.contentText.setText(item.getContent());
        holder.timeText.setText(item.getCreateTime());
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
