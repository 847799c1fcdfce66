/*
 * Binds search-result orders into list rows whose labels, values and buttons depend on the module
 * id chosen by the host screen, and lets a user claim an order or open its detail screen. The host
 * activity sets the function list, module id and superior id through the setters before rows are
 * drawn. getItemView then reads them on every bind, along with the items list and inflater
 * inherited from BaseItemAdapter. Claiming runs from a row button through a confirmation dialog to
 * a POST request, and a successful reply removes that order from items and redraws the list.
 * Detail launches pass the order number and the shared settings to one of three detail activities.
 */
package com.peltania.merchant.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.bean.OrderSearchListBean;
import com.peltania.merchant.ui.OrderDetail1Activity_;
import com.peltania.merchant.ui.OrderDetail2Activity_;
import com.peltania.merchant.ui.OrderDetail3Activity_;
import com.peltania.merchant.ui.OrderSearchListActivity;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Rows are reused through a view holder stored as the row view's tag, so every bind must undo
 * whatever an earlier bind changed on that view.
 */
public class OrderSearchListAdapter extends BaseItemAdapter<OrderSearchListBean.SearchModule.SearchOrder> {

  /**
   * Host screen, kept so the row click handlers can ask it for permissions; it is the
   * constructor's context cast, so this adapter works only inside that activity.
   */
  private OrderSearchListActivity activity;
  /**
   * Application singleton that supplies the token and user type sent with a claim.
   */
  private BaseApp app;
  /**
   * Selects the row layout in getItemView and is forwarded to every detail screen.
   */
  private String moduleId;
  private String superiorId;
  /**
   * Codes supplied by the host. getItemView iterates it on every bind, so it must be set before
   * the list is first drawn, and the detail launches cast it to ArrayList, so it must be one.
   */
  private List<String> functionList;
  /**
   * Becomes true when functionList contains "120" and is handed to every detail screen. As a
   * field, it is shared by all rows rather than held per order.
   */
  private boolean editorFlag;

  public OrderSearchListAdapter(Context context, List<OrderSearchListBean.SearchModule.SearchOrder> items) {
    super(context, items);
    // Throws ClassCastException unless the adapter is built with an OrderSearchListActivity as its
    // context.
    this.activity = ((OrderSearchListActivity) context);
    app = BaseApp.getInstance();
  }

  /**
   * Asks for confirmation before claiming; only the positive button leads to receiveOrder, while
   * the negative button has no listener and just closes the dialog.
   */
  private void confirmReceive(String orderNo, final int position) {
    new AlertDialog.Builder(context)
        .setMessage("确定要领取吗？")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            receiveOrder(orderNo, position);
          }
        })
        .setNegativeButton("取消", null)
        .show();
  }

  /**
   * Sends the claim for one order and, on success, drops it from the list; the user type travels
   * in the sid query parameter of the request URL.
   */
  private void receiveOrder(final String orderNo, final int position) {
    // The request body is the JSON form of an OrderPBean built from the app token, the order
    // number and two fixed numbers.
    String jsonStr = JSON.toJSONString(new OrderPBean(app.token, orderNo, 3, 22));
    // Fetched before the request goes out; if position is out of range by now, get throws here and
    // no request is sent.
    final OrderSearchListBean.SearchModule.SearchOrder claimedOrder = items.get(position);
    OkHttpUtils.postString()
        .url("https://api.merchant.example/m/user/receive/order?sid=" + app.userType)
        .content(jsonStr)
        .build()
        .execute(new ResultCallback() {
          @Override
          public void onFailure(Call call, Response response, Exception e) {
            // Failure and raw-response handling are left to ResultCallback; this adapter adds
            // nothing to either.
            super.onFailure(call, response, e);
          }

          @Override
          public void onResponse(String response) {
            super.onResponse(response);
          }

          @Override
          public void onSuccess(String response) {
            // The toast uses the application context, which stays valid even if the host activity
            // has closed before the reply arrives.
            Toast.makeText(BaseApp.getInstance(), "领单成功", Toast.LENGTH_SHORT).show();
            // The order that was at the index when the claim was sent is removed, since earlier
            // removals may have shifted that index since.
            // notifyDataSetChanged is required so the list redraws without the removed order.
            items.remove(claimedOrder);
            notifyDataSetChanged();
          }
        });
  }

  /**
   * Builds or reuses a row, resets it, then fills it according to moduleId. A new row gets its
   * child views cached in a holder set as its tag, and a recycled row gets the holder back from
   * the tag, so findViewById runs only once per row view.
   */
  @Override
  public View getItemView(int position, View convertView, ViewGroup parent) {
    OrderItemViewHolder viewHolder;
    if (convertView == null) {
      // attachToRoot is false because the list attaches the row itself; passing parent still lets
      // the row's layout parameters from XML apply.
      convertView = inflater.inflate(R.layout.item_order_list, parent, false);
      viewHolder = new OrderItemViewHolder();
      viewHolder.labelTv1 = (TextView) convertView.findViewById(R.id.item_order_list_tv1);
      viewHolder.labelTv2 = (TextView) convertView.findViewById(R.id.item_order_list_tv2);
      viewHolder.labelTv3 = (TextView) convertView.findViewById(R.id.item_order_list_tv3);
      viewHolder.labelTv4 = (TextView) convertView.findViewById(R.id.item_order_list_tv4);
      viewHolder.labelTv5 = (TextView) convertView.findViewById(R.id.item_order_list_tv5);
      viewHolder.labelTv6 = (TextView) convertView.findViewById(R.id.item_order_list_tv6);
      viewHolder.valueEt1 = (TextView) convertView.findViewById(R.id.item_order_list_et1);
      viewHolder.valueEt2 = (TextView) convertView.findViewById(R.id.item_order_list_et2);
      viewHolder.valueEt3 = (TextView) convertView.findViewById(R.id.item_order_list_et3);
      viewHolder.valueEt4 = (TextView) convertView.findViewById(R.id.item_order_list_et4);
      viewHolder.valueEt5 = (TextView) convertView.findViewById(R.id.item_order_list_et5);
      viewHolder.valueEt6 = (TextView) convertView.findViewById(R.id.item_order_list_et6);
      viewHolder.layout4 = (LinearLayout) convertView.findViewById(R.id.item_order_list_linear4);
      viewHolder.layout5 = (LinearLayout) convertView.findViewById(R.id.item_order_list_linear5);
      viewHolder.layout6 = (LinearLayout) convertView.findViewById(R.id.item_order_list_linear6);
      viewHolder.getButton = (TextView) convertView.findViewById(R.id.item_order_list_get);
      viewHolder.detailButton = (TextView) convertView.findViewById(R.id.item_order_list_detail);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (OrderItemViewHolder) convertView.getTag();
    }
    // A recycled row may still carry another order's text or another case's layout, such as the
    // claim case's hidden row 4 and visible claim button. So all six values are cleared and the
    // defaults restored: claim button hidden, row 4 shown, rows 5 and 6 hidden.
    viewHolder.valueEt1.setText("");
    viewHolder.valueEt2.setText("");
    viewHolder.valueEt3.setText("");
    viewHolder.valueEt4.setText("");
    viewHolder.valueEt5.setText("");
    viewHolder.valueEt6.setText("");
    viewHolder.getButton.setVisibility(View.GONE);
    viewHolder.layout4.setVisibility(View.VISIBLE);
    viewHolder.layout5.setVisibility(View.GONE);
    viewHolder.layout6.setVisibility(View.GONE);

    // Captured as final so the click listeners created below act on this row's order.
    final OrderSearchListBean.SearchModule.SearchOrder order = items.get(position);
    // If any entry equals "120", the detail button is relabelled and editorFlag is set; duplicate
    // entries just repeat the same assignments.
    for (int i = 0; i < functionList.size(); i++) {
      if ("120".equals(functionList.get(i))) {
        viewHolder.detailButton.setText("编辑详情");
        editorFlag=true;
      }
    }
    // 用户电话点击事件
    viewHolder.valueEt2.setClickable(true);
    // The phone value is made clickable and highlighted on every bind because the "120100130" case
    // turns both off and this view may be reused.
    viewHolder.valueEt2.setTextColor(context.getResources().getColor(R.color.yellow1));
    // Only an 11-character mobile is masked, keeping characters 0 to 2 and 7 to 10; for example
    // "12345678901" becomes "123****8901". Any other length, or null, leaves mobile1 null and the
    // phone value empty.
    String mobile1 = null;
    if (order.getMobile() != null && order.getMobile().length() == 11) {
      mobile1 = order.getMobile().substring(0, 3)+"****"+order.getMobile().substring(7, 11);
    }
    final String phoneNumber = mobile1;

    // The tap dials the full number from the order, not the masked text shown. Without CALL_PHONE
    // it only asks the host activity for that permission with request code 8 and places no call on
    // this tap.
    viewHolder.valueEt2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
          // 申请CALL_PHONE权限
          ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
              8);
        } else {
          CommonUtils.callPhone(context, order.getMobile());
        }
      }
    });

    // Read once here for display; the call handlers in the "140" cases read the numbers from the
    // order again when tapped. Unlike the user mobile, these are shown unmasked.
    final String designerMobile = order.getDesignerMobile();
    final String supervisorMobile = order.getSupervisorMobile();

    // With no module id the switch is skipped, and an unknown id matches no case. Either way, the
    // row keeps only the reset state and whatever labels the layout or an earlier bind left.
    if (moduleId != null) {
      switch (moduleId) {
        // The cases form three families. The "1201001" and "120130" ids open
        // OrderDetail1Activity_, the "1201101" ids open OrderDetail2Activity_, and the "1401" ids
        // show six rows and open OrderDetail3Activity_. Within the first family, mostly the third
        // row's label and time field change per id.
        case "120100100":
          viewHolder.labelTv1.setText("用户名：            ");
          viewHolder.labelTv2.setText("电话号码：        ");
          viewHolder.labelTv4.setText("当前阶段：        ");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          viewHolder.labelTv3.setText("注册/预约时间：");
          if (order.getCreateTime() != null) {
            viewHolder.valueEt3.setText(order.getCreateTime());
          }
          if (order.getOrderStatusName() != null) {
            viewHolder.valueEt4.setText(order.getOrderStatusName());
          }
          // Every launch passes orderNo, moduleId, superiorId, editorFlag and functionList.
          // editorFlag is read when the button is tapped, so it carries the field's value at that
          // moment, not at bind time.
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail1Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
              context.startActivity(intent);
            }
          });
          break;
        case "120100110":
          viewHolder.labelTv1.setText("用户名：            ");
          viewHolder.labelTv2.setText("电话号码：        ");
          viewHolder.labelTv4.setText("当前阶段：        ");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          // Same layout as the previous case, but the third row shows the deposit payment time
          // instead of the registration time.
          viewHolder.labelTv3.setText("定金支付时间： ");
          if (order.getDepositTime() != null) {
            viewHolder.valueEt3.setText(order.getDepositTime());
          }
          if (order.getOrderStatusName() != null) {
            viewHolder.valueEt4.setText(order.getOrderStatusName());
          }
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail1Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
              context.startActivity(intent);
            }
          });
          break;
        case "120130110":
        // Both ids share one layout through case fallthrough.
        case "120130100":
          viewHolder.labelTv1.setText("用户名：            ");
          viewHolder.labelTv2.setText("电话号码：        ");
          viewHolder.labelTv4.setText("当前阶段：        ");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          viewHolder.labelTv3.setText("注册/预约时间：");
          if (order.getCreateTime() != null) {
            viewHolder.valueEt3.setText(order.getCreateTime());
          }
          if (order.getOrderStatusName() != null) {
            viewHolder.valueEt4.setText(order.getOrderStatusName());
          }
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail1Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
              context.startActivity(intent);
            }
          });
          break;
        case "120100120":
          viewHolder.labelTv1.setText("用户名：            ");
          viewHolder.labelTv2.setText("电话号码：        ");
          viewHolder.labelTv4.setText("当前阶段：        ");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          // Here the third row shows the transfer time.
          viewHolder.labelTv3.setText("转部时间：        ");
          if (order.getTurnDesignTime() != null) {
            viewHolder.valueEt3.setText(order.getTurnDesignTime());
          }
          if (order.getOrderStatusName() != null) {
            viewHolder.valueEt4.setText(order.getOrderStatusName());
          }
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail1Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
              context.startActivity(intent);
            }
          });
          break;
        // Claim case: the third row shows the pool-entry time, row 4 is hidden as a whole and the
        // claim button is shown.
        case "120100130":
          viewHolder.labelTv1.setText("用户名：            ");
          viewHolder.labelTv2.setText("电话号码：        ");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          viewHolder.labelTv3.setText("入池时间：        ");
          if (order.getRecyclePoolTime() != null) {
            viewHolder.valueEt3.setText(order.getRecyclePoolTime());
          }
          // 用户手机号点击不可用
          viewHolder.valueEt2.setClickable(false);
          // The setClickable(false) just above works only because it runs after the phone listener
          // was attached. setOnClickListener makes a view clickable again, so the reverse order
          // would leave the number tappable.
          viewHolder.valueEt2.setTextColor(context.getResources().getColor(R.color.black2));
          viewHolder.layout4.setVisibility(View.GONE);
          viewHolder.getButton.setVisibility(View.VISIBLE);
          // position is the index at bind time; confirmReceive hands it on to receiveOrder, which
          // looks up items at that index when the claim is sent.
          viewHolder.getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              confirmReceive(order.getOrderNo(), position);
            }
          });
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail1Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
              context.startActivity(intent);
            }
          });
          break;
        // Second family: row 3 shows the residential area name, and row 4 shows a status whose
        // getter differs per id, here the measure status.
        case "120110110":
          viewHolder.labelTv1.setText("用户名：    ");
          viewHolder.labelTv2.setText("用户电话：");
          viewHolder.labelTv3.setText("用户小区：");
          viewHolder.labelTv4.setText("当前阶段：");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          if (order.getGardenName() != null) {
            viewHolder.valueEt3.setText(order.getGardenName());
          }
          if (order.getMeasureStatusDesc() != null) {
            viewHolder.valueEt4.setText(order.getMeasureStatusDesc());
          }
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail2Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
              context.startActivity(intent);
            }
          });
          break;
        case "120110120":
          viewHolder.labelTv1.setText("用户名：    ");
          viewHolder.labelTv2.setText("用户电话：");
          viewHolder.labelTv3.setText("用户小区：");
          viewHolder.labelTv4.setText("当前阶段：");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          if (order.getGardenName() != null) {
            viewHolder.valueEt3.setText(order.getGardenName());
          }
          // Here row 4 takes the design status description.
          if (order.getDesignStatusDesc() != null) {
            viewHolder.valueEt4.setText(order.getDesignStatusDesc());
          }
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail2Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
              context.startActivity(intent);
            }
          });
          break;
        case "120110130":
          viewHolder.labelTv1.setText("用户名：    ");
          viewHolder.labelTv2.setText("用户电话：");
          viewHolder.labelTv3.setText("用户小区：");
          viewHolder.labelTv4.setText("当前阶段：");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          if (order.getGardenName() != null) {
            viewHolder.valueEt3.setText(order.getGardenName());
          }
          // The value of costStatus picks the status text. For example, costStatus 2 shows the
          // general order status name, and any other value, such as 1, shows the cost status
          // description. A null text leaves row 4 empty either way.
          if (order.getCostStatus() == 2) {
            if (order.getOrderStatusName() != null) {
              viewHolder.valueEt4.setText(order.getOrderStatusName());
            }
          } else {
            if (order.getCostStatusDesc() != null) {
              viewHolder.valueEt4.setText(order.getCostStatusDesc());
            }
          }
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail2Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
              context.startActivity(intent);
            }
          });
          break;
        case "120110140":
          viewHolder.labelTv1.setText("用户名：    ");
          viewHolder.labelTv2.setText("用户电话：");
          viewHolder.labelTv3.setText("用户小区：");
          viewHolder.labelTv4.setText("当前阶段：");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          if (order.getGardenName() != null) {
            viewHolder.valueEt3.setText(order.getGardenName());
          }
          if (order.getOrderStatusName() != null) {
            viewHolder.valueEt4.setText(order.getOrderStatusName());
          }
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail2Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              // Unlike the other launches, the list goes in through the Serializable overload of
              // putExtra, so no ArrayList cast happens here.
              intent.putExtra("functionList", (Serializable) functionList);
              context.startActivity(intent);
            }
          });
          break;
        // These six ids share the designer layout. Rows 5 and 6 become visible, rows 3 and 4 show
        // the designer and the designer's phone, row 5 the address detail and row 6 the order
        // status.
        case "140100120":
        case "140100130":
        case "140100140":
        case "140100150":
        case "140100110":
        case "140100160":
          viewHolder.layout5.setVisibility(View.VISIBLE);
          viewHolder.layout6.setVisibility(View.VISIBLE);
          viewHolder.labelTv1.setText("业主姓名：    ");
          viewHolder.labelTv2.setText("业主电话：    ");
          viewHolder.labelTv3.setText("设计师：        ");
          viewHolder.labelTv4.setText("设计师电话：");
          viewHolder.labelTv5.setText("装修地址：    ");
          viewHolder.labelTv6.setText("当前阶段：    ");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          if (order.getDesignerName() != null) {
            viewHolder.valueEt3.setText(order.getDesignerName());
          }
          // 设计师电话
          if (designerMobile != null) {
            viewHolder.valueEt4.setText(designerMobile);
          }
          if (order.getDetail() != null) {
            viewHolder.valueEt5.setText(order.getDetail());
          }
          if (order.getOrderStatusName() != null) {
            viewHolder.valueEt6.setText(order.getOrderStatusName());
          }
          // Row 4 is highlighted and given a call handler. It dials the designer number read from
          // the order at tap time, behind the same permission check as the user phone.
          viewHolder.valueEt4.setTextColor(context.getResources().getColor(R.color.yellow1));
          viewHolder.valueEt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 申请CALL_PHONE权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                    8);
              } else {
                CommonUtils.callPhone(context, order.getDesignerMobile());
              }
            }
          });
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail3Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
              context.startActivity(intent);
            }
          });
          break;
        // These six ids use the same six-row layout as the designer family, with the supervisor's
        // name and phone in rows 3 and 4.
        case "140110120":
        case "140110130":
        case "140110140":
        case "140110150":
        case "140110110":
        case "140110160":
          viewHolder.layout5.setVisibility(View.VISIBLE);
          viewHolder.layout6.setVisibility(View.VISIBLE);
          viewHolder.labelTv1.setText("业主姓名：");
          viewHolder.labelTv2.setText("业主电话：");
          viewHolder.labelTv3.setText("监理：        ");
          viewHolder.labelTv4.setText("监理电话：");
          viewHolder.labelTv5.setText("装修地址：");
          viewHolder.labelTv6.setText("当前阶段：");
          if (order.getUserName() != null) {
            viewHolder.valueEt1.setText(order.getUserName());
          }
          if (mobile1 != null) {
            viewHolder.valueEt2.setText(mobile1);
          }
          if (order.getSupervisorName() != null) {
            viewHolder.valueEt3.setText(order.getSupervisorName());
          }
          // 监理电话
          if (supervisorMobile != null) {
            viewHolder.valueEt4.setText(supervisorMobile);
          }
          if (order.getDetail() != null) {
            viewHolder.valueEt5.setText(order.getDetail());
          }
          if (order.getOrderStatusName() != null) {
            viewHolder.valueEt6.setText(order.getOrderStatusName());
          }
          // Row 4 dials the supervisor number read at tap time, behind the same CALL_PHONE check
          // and request code.
          viewHolder.valueEt4.setTextColor(context.getResources().getColor(R.color.yellow1));
          viewHolder.valueEt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 申请CALL_PHONE权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                    8);
              } else {
                CommonUtils.callPhone(context, order.getSupervisorMobile());
              }
            }
          });
          viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(context, OrderDetail3Activity_.class);
              intent.putExtra("orderNo", order.getOrderNo());
              intent.putExtra("moduleId", moduleId);
              intent.putExtra("superiorId", superiorId);
              intent.putExtra("editorFlag",editorFlag);
              intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
              context.startActivity(intent);
            }
          });
          break;
      }
    }

    // The returned view is either the recycled row or the newly inflated one, now filled for this
    // order.
    return convertView;
  }

  /**
   * getItemView reads this on every bind, so a new list affects only rows bound after the call;
   * setting it before the list is drawn keeps all rows consistent.
   */
  public void setFunctionList(List<String> functionList) {
    this.functionList = functionList;
  }
  /**
   * Used both to choose the row layout and as an extra in every detail launch.
   */
  public void setModuleId(String moduleId) {
    this.moduleId = moduleId;
  }
  /**
   * Not used for display; it is only forwarded to the detail screens.
   */
  public void setSuperiorId(String superiorId) {
    this.superiorId = superiorId;
  }

  /**
   * Caches one row's child views: six label and value text pairs, the containers for rows 4 to 6
   * so each can be hidden as a whole, the claim button and the detail button.
   */
  private static class OrderItemViewHolder {
    TextView labelTv1;
    TextView valueEt1;
    TextView labelTv2;
    TextView valueEt2;
    TextView labelTv3;
    TextView valueEt3;
    TextView labelTv4;
    TextView valueEt4;
    TextView labelTv5;
    TextView valueEt5;
    TextView labelTv6;
    TextView valueEt6;
    LinearLayout layout4, layout5, layout6;
    TextView getButton;
    TextView detailButton;
  }
}
