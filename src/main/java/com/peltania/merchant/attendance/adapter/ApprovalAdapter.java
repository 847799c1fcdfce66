package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BaseItemAdapter;
import com.peltania.merchant.attendance.bean.ApproveListByConditionBean;

import java.util.List;

/**
 * Correction (补卡) applications waiting for the current approver: applicant, state name and the corrected time, as the detail screen shows them.
 */
public class ApprovalAdapter extends BaseItemAdapter<ApproveListByConditionBean.ApproveListData.ApproveRowsEntity> {

    public ApprovalAdapter(Context context, List<ApproveListByConditionBean.ApproveListData.ApproveRowsEntity> list) {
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
        ApproveListByConditionBean.ApproveListData.ApproveRowsEntity item = items.get(position);
        holder.titleText.setText(item.getApplicantName());
        holder.contentText.setText(item.getStateName());
        holder.timeText.setText(item.getCorrectTimeStr());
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
