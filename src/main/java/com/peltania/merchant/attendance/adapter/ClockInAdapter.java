/*
 * Binds each scheduled clock-in or clock-out slot to a row showing its title, time and status
 * badge, plus a confirm button on slots marked clockable. The location, allowed range, group clock
 * positions, app instance and face flag are pushed in through setters by the owner and read only
 * when the button is tapped. On tap the current location is checked against every group clock
 * position; if at least one lies within clockRange, the fragment either starts the camera for a
 * result or performs the clock-in directly.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BaseItemAdapter;
import com.peltania.merchant.attendance.bean.FindUserClockInfoBean;
import com.peltania.merchant.attendance.fragment.PositionFragment;
import com.peltania.merchant.utils.DateUtils;
import com.peltania.merchant.utils.StringUtils;
import com.oden.syd_camera.SydCameraActivity;
import com.oden.syd_camera.camera.CameraParaUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClockInAdapter extends
        BaseItemAdapter<FindUserClockInfoBean.ClockInfoData.SchedulingClockFrequency> {
    private int selectPosition;
    private BaseApp app;
    /**
     * Latest location fix; while it is null a tap only shows a toast asking to locate again.
     */
    private BDLocation bdLocation;
    /**
     * Allowed distance, compared against DistanceUtil results, which are in meters.
     */
    private Integer clockRange;
    private boolean face;// 是否人脸考勤
   /**
    * Clock positions of the attendance group; a tap is accepted when the current location is
    * within clockRange of any one of them.
    */
   private List<FindUserClockInfoBean.ClockInfoData.AttendanceGroupClockPosition> groupPositions;
    /**
     * Fragment that receives the camera result and performs the non-face clock-in.
     */
    private PositionFragment fragment;
    public ClockInAdapter(Context context,
                          List<FindUserClockInfoBean.ClockInfoData.SchedulingClockFrequency> list, PositionFragment attendanceFragment) {
        super(context, list);
        this.fragment=attendanceFragment;
    }

    public BaseApp getApp() {
        return app;
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public Integer getClockRange() {
        return clockRange;
    }

    public List<FindUserClockInfoBean.ClockInfoData.AttendanceGroupClockPosition> getGroupPostion() {
        return groupPositions;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ClockItemHolder holder = null;
        if (convertView == null) {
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
        //设置titleText
        if (items.get(position).getClockType() == 1) {
            holder.titleText.setText("上班打卡时间");
        } else if (items.get(position).getClockType() == 2) {
            holder.titleText.setText("下班打卡时间");
        }
        //显示时间,如果打卡时间为空则显示排班时间
        if (!StringUtils.isEmptyString(items.get(position).getClockTime())) {//如果打卡时间不为空,则显示打卡时间
            holder.timeText.setText(items.get(position).getClockTime());
        } else {//否则显示排班时间
            holder.timeText.setText(items.get(position).getSchedulingTime());
        }
        //设置状态
        switch (items.get(position).getClockState()) {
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
            // For any other state the badge depends on the next slot: the current time, reduced to
            // hours and minutes, is compared with the next slot's scheduled time, and a result of
            // 1 from DateUtils.compareDate marks this slot as missed. The last slot has no next
            // slot and always gets an empty badge.
            default:
                try {
                    if(position!=(items.size()-1)){
                        // Formatting then parsing drops the date, so both values are times of day
                        // on the same base date and only hours and minutes are compared.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                        String currentTime = sdf.format(new Date(System.currentTimeMillis()));//系统当前时间
                        Date date = sdf.parse(currentTime);//系统当前时间
                        String schedulingTime = items.get(position+1).getSchedulingTime();//考勤时间
                        Date time1 = sdf.parse(schedulingTime);// 考勤时间
                        int flag = DateUtils.compareDate(date,time1);//比较
                        if (flag == 1) {//缺卡
                            holder.statusText.setText("缺卡");
                            holder.statusText.setTextColor(Color.parseColor("#666666"));
                            holder.statusText.setBackgroundResource(R.drawable.kq_corner_rectangle10);
                        }else{
                            holder.statusText.setText("");
                            holder.statusText.setTextColor(Color.parseColor("#ffffff"));
                            holder.statusText.setBackgroundResource(R.drawable.kq_corner_rectangle11);
                        }
                    }else{
                        holder.statusText.setText("");
                        holder.statusText.setTextColor(Color.parseColor("#ffffff"));
                        holder.statusText.setBackgroundResource(R.drawable.kq_corner_rectangle11);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
        //操作按钮
        if (items.get(position).getIsClock()) {
            holder.actionButton.setVisibility(View.VISIBLE);
            if (StringUtils.isEmptyString(app.cityName)) {
                holder.actionButton.setText("录入人脸");
            } else {
                holder.actionButton.setText("确认打卡");
            }
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, and it reads the
        // setter-supplied fields at tap time, not at bind time.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bdLocation != null) {
                    List<LatLng> list = new ArrayList<>();
                    LatLng currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());//当前位置
                    for (int i = 0; i < groupPositions.size(); i++) {
                        double latitude = groupPositions.get(i).getLatitude();//纬度
                        LatLng posLatLng = new LatLng(groupPositions.get(i).getLatitude(), groupPositions.get(i).getLongitude());//经纬度
                        list.add(posLatLng);
                    }
                    // n counts positions farther than clockRange; with a range of 300 and
                    // distances of 450 and 120, n is 1 of 2 and the tap proceeds. An empty
                    // position list gives n == 0 == size, so the out-of-range toast is shown.
                    int n = 0;
                    for (int i = 0; i < list.size(); i++) {
                        double distance = DistanceUtil.getDistance(currentLatLng, list.get(i));//距离
                        if (distance > clockRange) {
                            n++;
                        }
                    }
                    if (n == list.size()) {
                        Toast.makeText(context, "您未到达打卡范围", Toast.LENGTH_SHORT).show();
                    } else if (face) {//人脸打卡
                        // Face attendance opens the camera with picture quality 70, picture width
                        // 1536 and preview width 1280, started from the fragment with request code
                        // 1501 so the result returns to the fragment.
                        Intent intent = new Intent(context, SydCameraActivity.class);
                        intent.putExtra(CameraParaUtil.picQuality, 70);
                        intent.putExtra(CameraParaUtil.picWidth, 1536);
                        intent.putExtra(CameraParaUtil.previewWidth, 1280);
                        fragment.startActivityForResult(intent, 1501);
                    } else {
                        fragment.userClock(app, bdLocation, context);
                    }
                } else {
                    Toast.makeText(context, "未获取具体位置，请重新定位！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    public boolean isFace() {
        return face;
    }

    public void setApp(BaseApp app) {
        this.app = app;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    public void setClockRange(Integer clockRange) {
        this.clockRange = clockRange;
    }

    public void setFace(boolean face) {
        this.face = face;
    }

    public void setGroupPostion(List<FindUserClockInfoBean.ClockInfoData.AttendanceGroupClockPosition> groupPositions) {
        this.groupPositions = groupPositions;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Caches a row's four text views after inflation.
     */
    private static class ClockItemHolder {
        TextView titleText, timeText, statusText, actionButton;
    }
}
