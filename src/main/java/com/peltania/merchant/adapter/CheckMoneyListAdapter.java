/*
 * Binds each money record to a row showing its time, payment stage, payment method, applicant,
 * amount, whether it is a receipt or a refund, audit status and audit note. All texts are reset to
 * empty first, then each is filled from the record, with numeric codes turned into fixed labels
 * through switches. Codes a switch does not list leave their text empty, except the receipt/refund
 * field, which falls back to the receipt label.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.CheckMoneyListBean;

import java.util.List;

/**
 * 验款列表
 */
public class CheckMoneyListAdapter extends BaseItemAdapter<CheckMoneyListBean.MoneyRecord> {

    public CheckMoneyListAdapter(Context context, List<CheckMoneyListBean.MoneyRecord> items) {
        super(context, items);
    }

    private static class CheckMoneyListViewHolder {
        TextView                                  time;
        TextView                                  payType;
        TextView                                  payMethod;
        TextView                                  applicantName;
        TextView                                  amount;
        TextView                                  entry;
        TextView                                  status;
        TextView                                  reason;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        CheckMoneyListViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_checkmoney_list, parent, false);
            holder = new CheckMoneyListViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.item_checkmoney_time);
            holder.payType = (TextView) convertView.findViewById(R.id.item_checkmoney_pay_type);
            holder.payMethod = (TextView) convertView.findViewById(R.id.item_checkmoney_pay_method);
            holder.applicantName = (TextView) convertView.findViewById(R.id.item_checkmoney_name);
            holder.amount = (TextView) convertView.findViewById(R.id.item_checkmoney_money);
            holder.entry = (TextView) convertView.findViewById(R.id.item_checkmoney_entry);
            holder.status = (TextView) convertView.findViewById(R.id.item_checkmoney_status);
            holder.reason = (TextView) convertView.findViewById(R.id.item_checkmoney_reason);
            convertView.setTag(holder);
        } else {
            holder = (CheckMoneyListViewHolder) convertView.getTag();
        }
        // The reset keeps a recycled row from showing another record's values where a field is
        // null or a code is unknown.
        holder.time.setText("");
        holder.payType.setText("");
        holder.payMethod.setText("");
        holder.applicantName.setText("");
        holder.amount.setText("");
        holder.entry.setText("");
        holder.status.setText("");
        holder.reason.setText("");

        if (items.get(position).getCreateTime() != null) {
            holder.time.setText(items.get(position).getCreateTime());
        }

        // Payment stage codes 1 to 4 map to the deposit, down payment, project payment and final
        // payment labels; any other code leaves the text blank.
        switch (items.get(position).getPayType()) {
            case 1:
                holder.payType.setText("定金");
                break;
            case 2:
                holder.payType.setText("首付款");
                break;
            case 3:
                holder.payType.setText("工程款");
                break;
            case 4:
                holder.payType.setText("尾款");
                break;
        }

        // Method 1 is online payment and 2 is offline payment; other values stay blank.
        switch (items.get(position).getPayMethod()) {
            case 1:
                holder.payMethod.setText("线上支付");
                break;
            case 2:
                holder.payMethod.setText("线下支付");
                break;
        }

        if (items.get(position).getApplicantName() != null) {
            holder.applicantName.setText(items.get(position).getApplicantName());
        }
        if (items.get(position).getAmount() != null) {
            holder.amount.setText(items.get(position).getAmount());
        }

        // Unlike the other switches, this one has a default, so any deal type other than 2,
        // including 0, shows as a receipt.
        switch (items.get(position).getDealType()) {
            case 1:
                holder.entry.setText("收款");
                break;
            case 2:
                holder.entry.setText("退款");
                break;
            default:
                holder.entry.setText("收款");
                break;
        }

        // Statuses 0, 1 and 2 (pending, passed, rejected) set both the text and its color (black,
        // green, red). Other values leave the text empty but keep whatever color the recycled view
        // last had.
        switch (items.get(position).getAuditStatus()) {
            case 0:
                holder.status.setText("未审核");
                holder.status.setTextColor(context.getResources().getColor(R.color.black3));
                break;
            case 1:
                holder.status.setText("通过");
                holder.status.setTextColor(context.getResources().getColor(R.color.green1));
                break;
            case 2:
                holder.status.setText("未通过");
                holder.status.setTextColor(context.getResources().getColor(R.color.red));
                break;
        }

        // The note gets a fixed audit-reason prefix only when present; a null note leaves the
        // field empty from the reset.
        if (items.get(position).getNote() != null) {
            holder.reason.setText("审核原因：" + items.get(position).getNote());
        }
        return convertView;
    }

}
