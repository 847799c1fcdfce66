/*
 * Maps each PersonnelApplicationRow onto the shared message row. Its title, content and createTime
 * strings go to the title, content and time texts in that order. MessageRowAdapter does the
 * inflating, the view reuse and the hiding of the read icon.
 */
package com.peltania.merchant.attendance.adapter;

import android.content.Context;

import com.peltania.merchant.attendance.bean.PersonnelApplicationBean;

import java.util.List;

/**
 * Personnel-application messages (read only): one row per message with its title, content and creation time.
 */
public class PersonnelApplicationAdapter extends MessageRowAdapter<PersonnelApplicationBean.PersonnelApplicationData.PersonnelApplicationRow> {

    public PersonnelApplicationAdapter(Context context, List<PersonnelApplicationBean.PersonnelApplicationData.PersonnelApplicationRow> list) {
        super(context, list);
    }

    @Override
    protected String title(PersonnelApplicationBean.PersonnelApplicationData.PersonnelApplicationRow item) {
        return item.getTitle();
    }

    @Override
    protected String content(PersonnelApplicationBean.PersonnelApplicationData.PersonnelApplicationRow item) {
        return item.getContent();
    }

    @Override
    protected String time(PersonnelApplicationBean.PersonnelApplicationData.PersonnelApplicationRow item) {
        // Shown exactly as delivered; no date formatting happens here.
        return item.getCreateTime();
    }
}
