/*
 * Lists purchase orders, each with an order number, a formatted delivery time and a sign button,
 * using the inflater and items list from BaseItemAdapter. Each bind fills the cached row views
 * from the item at that position. It also attaches a click listener that opens the delivery sign
 * screen with that order's sign status and id.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.R;
import com.peltania.merchant.bean.PurchaseOrderListBean;
import com.peltania.merchant.ui.material.DeliverySignActivity_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PurchaseOrderAdapter extends BaseItemAdapter<PurchaseOrderListBean.DataEntity> {

    public PurchaseOrderAdapter(Context context, List<PurchaseOrderListBean.DataEntity> list) {
        super(context, list);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_purchase_order_list,parent,false);
            holder=new ViewHolder();
            holder.container=(LinearLayout) convertView.findViewById(R.id.item_purchase_order_list_linear);
            holder.orderNoView=(TextView)convertView.findViewById(R.id.item_purchase_list_tv1);
            holder.deliveryTimeView=(TextView)convertView.findViewById(R.id.item_purchase_list_tv2);
            holder.signButton=(TextView)convertView.findViewById(R.id.item_purchase_list_btn3);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // Both texts are cleared first, so a recycled row shows no time when the delivery time is
        // empty or fails to parse below.
        holder.orderNoView.setText("");
        holder.deliveryTimeView.setText("");

        holder.orderNoView.setText(items.get(position).getPurchaseOrderNo());

        // The delivery time is parsed with a fixed pattern of year-month-day then
        // hour:minute:second and reformatted through CommonUtils.getSimpleDate4. A value that does
        // not match leaves the field blank after the stack trace is printed.
        if(!StringUtils.isEmptyString(items.get(position).getDeliveryTime())){
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = format.parse(items.get(position).getDeliveryTime());
                holder.deliveryTimeView.setText(CommonUtils.getSimpleDate4(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Any non-zero sign status changes the button label to the signed text and sets its colour
        // to #ffb400.
        if (items.get(position).getSignUp()!=0){
            holder.signButton.setText("已签收");
            holder.signButton.setTextColor(Color.parseColor("#ffb400"));
        }

        // The listener is replaced on each bind and reads the item at click time. It passes the
        // sign status as statusInt and the order id as purchaseOrderId to the delivery sign
        // screen.
        holder.signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,DeliverySignActivity_.class);
                intent.putExtra("statusInt",items.get(position).getSignUp());
                intent.putExtra("purchaseOrderId",items.get(position).getPurchaseOrderId());
                context.startActivity(intent);
            }
        });

        return convertView;

    }

    private static class ViewHolder{
        LinearLayout container;
        TextView orderNoView;
        TextView deliveryTimeView;
        TextView signButton;
    }
}
