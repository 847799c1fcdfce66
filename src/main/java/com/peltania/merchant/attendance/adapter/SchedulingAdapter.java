/*
 * Binds each scheduled slot to a kq_item_baidu_list row in three steps. First comes a type label
 * from clockType. Next comes a time that prefers the real clockTime and falls back to
 * schedulingTime. Last comes a status tag whose text, text colour and background drawable all come
 * from clockState. Every branch of the status switch sets all three of those properties, so a
 * reused row never keeps the previous slot's look.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BaseItemAdapter;
import com.peltania.merchant.attendance.bean.UserClockInfoBean;
import com.peltania.merchant.utils.StringUtils;

import java.util.List;

/**
 * Scheduled clock-in and clock-out slots of the day: the slot type, the clock time (the scheduled
 * time while the slot is not clocked yet) and a status tag from clockState (the tags of
 * ClockInAdapter). The screen has its own clock button, so the row button stays hidden.
 */
public class SchedulingAdapter extends BaseItemAdapter<UserClockInfoBean.DataEntity.SchedulingClockFrequencyListEntity> {

    private List<String> schedulingTimeList;
    private int attendanceGroupId;

    public SchedulingAdapter(Context context, List<UserClockInfoBean.DataEntity.SchedulingClockFrequencyListEntity> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ClockItemHolder holder;
        if (convertView == null) {
            // Views are looked up only on first inflation; reused rows take them from the tag.
            convertView = inflater.inflate(R.layout.kq_item_baidu_list, parent, false);
            holder = new ClockItemHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.item_class);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_confirm_status);
            holder.actionButton = (TextView) convertView.findViewById(R.id.tv_confirm_clock);
            convertView.setTag(holder);
        } else {
            holder = (ClockItemHolder) convertView.getTag();
        }
        UserClockInfoBean.DataEntity.SchedulingClockFrequencyListEntity item = items.get(position);
        // clockType 1 labels the slot as the clock-in time and 2 labels it as the clock-out time.
        // Any other value clears the label.
        if (item.getClockType() == 1) {
            holder.titleText.setText("上班打卡时间");
        } else if (item.getClockType() == 2) {
            holder.titleText.setText("下班打卡时间");
        } else {
            holder.titleText.setText("");
        }
        // Whatever StringUtils.isEmptyString treats as empty triggers the fallback. A slot with no
        // clockTime yet shows its schedulingTime instead, so the row shows when the slot is due
        // rather than a blank.
        if (!StringUtils.isEmptyString(item.getClockTime())) {
            holder.timeText.setText(item.getClockTime());
        } else {
            holder.timeText.setText(item.getSchedulingTime());
        }
        // States 1 to 5 read normal, late, left early, missing clock and absent. Each has its own
        // text colour and its own rounded background drawable. Any other state, such as 0, gets an
        // empty tag with white text on kq_corner_rectangle11.
        switch (item.getClockState()) {
            case 1:
                holder.statusText.setText("正常");
                holder.statusText.setTextColor(Color.parseColor("#85ca50"));
                holder.statusText.setBackgroundResource(R.drawable.kq_corner_rectangle8);
                break;
            case 2:
                holder.statusText.setText("迟到");
                holder.statusText.setTextColor(Color.parseColor("#ff5646"));
                holder.statusText.setBackgroundResource(R.drawable.kq_corner_rectangle6);
                break;
            case 3:
                holder.statusText.setText("早退");
                holder.statusText.setTextColor(Color.parseColor("#fe9d43"));
                holder.statusText.setBackgroundResource(R.drawable.kq_corner_rectangle9);
                break;
            case 4:
                holder.statusText.setText("缺卡");
                holder.statusText.setTextColor(Color.parseColor("#666666"));
                holder.statusText.setBackgroundResource(R.drawable.kq_corner_rectangle10);
                break;
            case 5:
                holder.statusText.setText("旷工");
                holder.statusText.setTextColor(Color.parseColor("#b164ff"));
                holder.statusText.setBackgroundResource(R.drawable.kq_corner_rectangle7);
                break;
            default:
                holder.statusText.setText("");
                holder.statusText.setTextColor(Color.parseColor("#ffffff"));
                holder.statusText.setBackgroundResource(R.drawable.kq_corner_rectangle11);
                break;
        }
        // Hidden on each bind, not only at inflation, so no reused row can show it.
        holder.actionButton.setVisibility(View.GONE);
        return convertView;
    }

    public void setSchedulingTimeList(List<String> schedulingTimeList) {
        this.schedulingTimeList = schedulingTimeList;
    }

    public void setAttendanceGroupId(int attendanceGroupId) {
        this.attendanceGroupId = attendanceGroupId;
    }

    private static class ClockItemHolder {
        TextView titleText, timeText, statusText, actionButton;
    }
}
