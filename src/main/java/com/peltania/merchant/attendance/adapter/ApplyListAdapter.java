package com.peltania.merchant.attendance.adapter;

import android.content.Context;

import com.peltania.merchant.attendance.bean.ApplyListByConditionBean;

import java.util.List;

/**
 * The user's own correction (补卡) applications of one approve state: applicant, state name and the corrected time, as the detail screen shows them.
 */
public class ApplyListAdapter extends MessageRowAdapter<ApplyListByConditionBean.DataEntity.RowsEntity> {

    public ApplyListAdapter(Context context, List<ApplyListByConditionBean.DataEntity.RowsEntity> list) {
        super(context, list);
    }

    @Override
    protected String title(ApplyListByConditionBean.DataEntity.RowsEntity item) {
        return item.getApplicantName();
    }

    @Override
    protected String content(ApplyListByConditionBean.DataEntity.RowsEntity item) {
        return item.getStateName();
    }

    @Override
    protected String time(ApplyListByConditionBean.DataEntity.RowsEntity item) {
        return item.getCorrectTimeStr();
    }
}
