/*
 * Fetches the attendance region tree asynchronously and, on success, replaces the contents of the
 * app-wide attendanceDistrictTree list with the parsed data.
 */
package com.peltania.merchant.attendance.utils;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.attendance.bean.AttendanceDistrictTreeBean;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class DistrictTreeLoader {
    /**
     * 获取考勤地区信息
     */
    public static void addDistrictData() {
        OkHttpUtils.get().url("https://att.company.example/app/area/tree").build().execute(new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                AttendanceDistrictTreeBean districtTreeBean = JSONObject.parseObject(response, AttendanceDistrictTreeBean.class);
                // A reply without data leaves the earlier list untouched.
                if (districtTreeBean.getData() != null) {
                    // Cleared before refilling so the list holds only the latest tree, without
                    // duplicates.
                    BaseApp.getInstance().attendanceDistrictTree.clear();
                    BaseApp.getInstance().attendanceDistrictTree.addAll(districtTreeBean.getData());
                }
            }

            // Failures are ignored, and the list keeps what it held.
            @Override
            public void onFailure(Call call, Response response, Exception e) {

            }
        });
    }
}
