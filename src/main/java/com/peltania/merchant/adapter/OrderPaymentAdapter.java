/*
 * Shows an order's payment lines. Each row has the payment name, the settlement amount and the
 * received amount, with both amounts formatted to two decimals. Rows are recycled through a
 * ViewHolder in the view's tag.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderDetailBean;
import com.peltania.merchant.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderPaymentAdapter extends BaseItemAdapter<OrderDetailBean.DataEntity.AppOrderPayment> {
    public OrderPaymentAdapter(Context context, List<OrderDetailBean.DataEntity.AppOrderPayment> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_contract, parent, false);
            holder = new ViewHolder();
            holder.moneyNameText = (TextView) convertView.findViewById(R.id.money_name);
            holder.settlementText = (TextView) convertView.findViewById(R.id.settlement_money);
            holder.receivedText = (TextView) convertView.findViewById(R.id.received_money);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The texts are cleared first, so an empty or null name leaves the name field blank
        // instead of showing the recycled row's previous name.
        holder.moneyNameText.setText("");
        holder.settlementText.setText("");
        holder.receivedText.setText("");
        if(!StringUtils.isEmptyString(items.get(position).getMoneyName())) {
            holder.moneyNameText.setText(items.get(position).getMoneyName());
        }

        // "#0.00" forces at least one integer digit and exactly two decimals, without grouping. So
        // 5 shows "5.00", 0.5 shows "0.50" and 1234.5 shows "1234.50", and extra decimals are
        // rounded half-even by default.
        DecimalFormat format = new DecimalFormat("#0.00");
        holder.settlementText.setText(format.format(items.get(position).getSettlementMoneyAmount()));
        holder.receivedText.setText(format.format(items.get(position).getReceivedMoneyAmount()));

        return convertView;
    }

    private static class ViewHolder {
        TextView moneyNameText;
        TextView settlementText;
        TextView receivedText;
    }
}
