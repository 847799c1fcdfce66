/*
 * Maps each WorkbenchRow onto the shared message row by feeding getTitle, getContent and
 * getCreateTime to the title, content and time texts. The inflating, the view reuse and the hiding
 * of the read icon all happen in MessageRowAdapter.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;

import com.peltania.merchant.attendance.bean.WorkbenchBean;

import java.util.List;

/**
 * Approval messages of the workbench: one row per message with its title, content and creation time.
 */
public class WorkbenchAdapter extends MessageRowAdapter<WorkbenchBean.WorkbenchData.WorkbenchRow> {

    public WorkbenchAdapter(Context context, List<WorkbenchBean.WorkbenchData.WorkbenchRow> list) {
        super(context, list);
    }

    @Override
    protected String title(WorkbenchBean.WorkbenchData.WorkbenchRow item) {
        return item.getTitle();
    }

    @Override
    protected String content(WorkbenchBean.WorkbenchData.WorkbenchRow item) {
        return item.getContent();
    }

    @Override
    protected String time(WorkbenchBean.WorkbenchData.WorkbenchRow item) {
        // The creation time is shown as the raw string.
        return item.getCreateTime();
    }
}
