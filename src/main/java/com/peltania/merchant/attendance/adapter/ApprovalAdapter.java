package com.peltania.merchant.attendance.adapter;

import android.content.Context;

import com.peltania.merchant.attendance.bean.ApproveListByConditionBean;

import java.util.List;

/**
 * Correction (补卡) applications waiting for the current approver: applicant, state name and the corrected time, as the detail screen shows them.
 */
public class ApprovalAdapter extends MessageRowAdapter<ApproveListByConditionBean.ApproveListData.ApproveRowsEntity> {

    public ApprovalAdapter(Context context, List<ApproveListByConditionBean.ApproveListData.ApproveRowsEntity> list) {
        super(context, list);
    }

    @Override
    protected String title(ApproveListByConditionBean.ApproveListData.ApproveRowsEntity item) {
        return item.getApplicantName();
    }

    @Override
    protected String content(ApproveListByConditionBean.ApproveListData.ApproveRowsEntity item) {
        return item.getStateName();
    }

    @Override
    protected String time(ApproveListByConditionBean.ApproveListData.ApproveRowsEntity item) {
        return item.getCorrectTimeStr();
    }
}
