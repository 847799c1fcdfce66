/*
 * Binds order rows to a recycled list item whose labels, visible rows, status text and detail
 * screen all depend on the module code set on the adapter. getItemView keeps one ViewHolder per
 * inflated view and clears values left by the previous bind. It then picks a layout with a switch
 * on moduleId, and each case wires a detail button that starts one of three detail activities with
 * the same core extras. Phone fields dial through a runtime permission check. In module
 * "120100130" a receive button opens a confirmation dialog, which posts a receive request and
 * drops the row on success. setFunctionList has to run before the first bind, because every
 * getItemView call walks functionList. setModuleId and setSuperiorId feed values that are read
 * both at bind time and at click time.
 */
package com.peltania.merchant.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.OptionListBean;
import com.peltania.merchant.bean.OrderListBean;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.ui.OrderDetail1Activity_;
import com.peltania.merchant.ui.OrderDetail2Activity_;
import com.peltania.merchant.ui.OrderDetail3Activity_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/***
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseItemAdapter<OrderListBean.OrderListData.OrderRow> {

    // 编辑详情入口标志
    private boolean editorFlag;
    /**
     * Set through setSuperiorId and passed unchanged as the "superiorId" extra to every detail
     * screen; nothing in this adapter reads it otherwise.
     */
    private String superiorId;
    /**
     * Application singleton. It supplies the token and userType for the receive request, the
     * pageIndex written before some detail launches, and selectedOption, whose contract type list
     * is searched to resolve a contract code.
     */
    private BaseApp app;
    /**
     * Chooses the switch case in getItemView and is also sent as an extra on each detail launch.
     * When it is null the whole per-module switch is skipped.
     */
    private String moduleId;
    // 合同类型编码
    private String contractTypeCode;
    /**
     * Scanned for code "120" on every bind. It is also cast to ArrayList when put into detail
     * intents, so the list handed to setFunctionList has to be an ArrayList, or a click throws
     * ClassCastException.
     */
    private List<String> functionList;

    /**
     * Host activity for runtime permission requests; ActivityCompat.requestPermissions needs an
     * Activity rather than a plain Context.
     */
    private BaseActivity activity;

    /**
     * The context is cast to BaseActivity, so building this adapter from any other kind of context
     * throws ClassCastException here.
     */
    public OrderListAdapter(Context context, List<OrderListBean.OrderListData.OrderRow> list) {
        super(context, list);
        this.activity = (BaseActivity) context;
        this.app = BaseApp.getInstance();
    }

    // 领单提示
    private void confirmReceive(final String orderNo, final int position) {
        // Only the positive button sends the request. The negative button has a null listener, so
        // it just dismisses the dialog and leaves the list untouched.
        new AlertDialog.Builder(context).setMessage("确定要领取吗？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Forwards the order number and the position captured when the row was
                        // last bound; receiveOrder reads items at that index.
                        receiveOrder(orderNo, position);
                    }
                }).setNegativeButton("取消", null).show();
    }

    // 领单请求
    private void receiveOrder(final String orderNo, final int position) {
        // The request body is the JSON form of an OrderPBean built from the session token, the
        // order number and two fixed integers passed as they stand.
        String json = JSON.toJSONString(new OrderPBean(app.token, orderNo, 3, 22));
        // The row object is looked up before the request goes out, so the later removal works by
        // object rather than by index. An index outside items throws IndexOutOfBoundsException
        // here, before anything is sent.
        final OrderListBean.OrderListData.OrderRow receivedRow = items.get(position);
        // userType is added as the sid query parameter. execute runs the call asynchronously and
        // reports back through the ResultCallback overrides below.
        OkHttpUtils.postString().url("https://api.shop.example/m/user/receive/order?sid=" + app.userType).content(json).build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Only defers to ResultCallback's own failure handling; no view or list
                        // state is changed here.
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String result) {
                        // Passes the raw response on to ResultCallback unchanged; the list is
                        // changed only in onSuccess.
                        super.onResponse(result);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The application instance serves as the toast context, so the message
                        // does not depend on the list's activity.
                        Toast.makeText(BaseApp.getInstance(), "领单成功", Toast.LENGTH_SHORT).show();
                        // This runs only on a reported success. The row that was at the index
                        // when the request was sent is removed, and on failure the list stays as it is.
                        items.remove(receivedRow);
                        // Redraws the list without the removed row; each later row shifts down one
                        // position and is rebound with its new index.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Builds or reuses one row view for items[position]. A new view is inflated and its children
     * are cached in a ViewHolder stored as the view's tag. The shared fields are reset, edit
     * rights are checked, the phone field is set up, and then the moduleId switch fills labels and
     * values and binds click listeners that capture this row's order and position.
     */
    @Override
    public View getItemView(final int position, View itemView, ViewGroup parent) {

        final ViewHolder holder;
        // Only a fresh view pays for inflation and findViewById lookups. A recycled view gets its
        // holder back from the tag, so the tag and the holder have to be set together.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_order_list, parent, false);
            holder = new ViewHolder();
            holder.nameLabel1 = (TextView) itemView.findViewById(R.id.item_order_list_tv1);
            holder.phoneLabel = (TextView) itemView.findViewById(R.id.item_order_list_tv2);
            holder.timeLabel = (TextView) itemView.findViewById(R.id.item_order_list_tv3);
            holder.statusLabel = (TextView) itemView.findViewById(R.id.item_order_list_tv4);
            holder.gardenLabel = (TextView) itemView.findViewById(R.id.item_order_list_tv5);
            holder.stageLabel = (TextView) itemView.findViewById(R.id.item_order_list_tv6);
            holder.contractLabel = (TextView) itemView.findViewById(R.id.item_order_list_tv7);
            holder.nameValue = (TextView) itemView.findViewById(R.id.item_order_list_et1);
            holder.phoneValue = (TextView) itemView.findViewById(R.id.item_order_list_et2);
            holder.timeValue = (TextView) itemView.findViewById(R.id.item_order_list_et3);
            holder.statusValue = (TextView) itemView.findViewById(R.id.item_order_list_et4);
            // Keeps the status field's color list exactly as inflated. The two 140 module groups
            // recolor this field, and the reset below restores this saved list instead of guessing
            // a default.
            holder.statusColors = holder.statusValue.getTextColors();
            holder.gardenValue = (TextView) itemView.findViewById(R.id.item_order_list_et5);
            holder.stageValue = (TextView) itemView.findViewById(R.id.item_order_list_et6);
            holder.contractValue = (TextView) itemView.findViewById(R.id.item_order_list_et7);
            holder.row4 = (LinearLayout) itemView.findViewById(R.id.item_order_list_linear4);
            holder.row5 = (LinearLayout) itemView.findViewById(R.id.item_order_list_linear5);
            holder.row6 = (LinearLayout) itemView.findViewById(R.id.item_order_list_linear6);
            holder.row7 = (LinearLayout) itemView.findViewById(R.id.item_order_list_linear7);
            holder.getButton = (TextView) itemView.findViewById(R.id.item_order_list_get);
            holder.detailButton = (TextView) itemView.findViewById(R.id.item_order_list_detail);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        // Row views are recycled across modules, so values and optional rows left by a previous
        // bind are cleared first. Only these views are reset. Labels, row4 and row7 keep what the
        // last bind set, so any case that shows them must set them itself.
        holder.nameValue.setText("");
        holder.phoneValue.setText("");
        holder.timeValue.setText("");
        holder.statusValue.setText("");
        holder.gardenValue.setText("");
        holder.stageValue.setText("");
        holder.contractValue.setText("");
        holder.statusValue.setTextColor(holder.statusColors);
        holder.statusValue.setOnClickListener(null);
        holder.statusValue.setClickable(false);
        // The receive button is shown again only by the "120100130" case, so hiding it on every
        // bind keeps it off all other rows.
        holder.getButton.setVisibility(View.GONE);
        holder.row5.setVisibility(View.GONE);
        holder.row6.setVisibility(View.GONE);

        // Declared final so each listener made below captures this row's data as it was at bind
        // time.
        final OrderListBean.OrderListData.OrderRow order = items.get(position);
        // Any entry equal to "120" changes the detail button text and sets the shared editorFlag
        // field that every detail launch passes on. With no match, neither the text nor the flag
        // is touched on this bind.
        for (int i = 0; i < functionList.size(); i++) {
            if ("120".equals(functionList.get(i))) {
                holder.detailButton.setText("编辑详情");
                editorFlag = true;
            }
        }

        // By default the phone field is a yellow tap-to-dial link. The "120100130" case turns it
        // back into plain black text afterwards, so this order of steps matters.
        holder.phoneValue.setClickable(true);
        holder.phoneValue.setTextColor(context.getResources().getColor(R.color.yellow1));
        // 手机号隐藏处理
        String text = null;
        // Only an 11-character number is masked, keeping characters 0–2 and 7–10: "12345678901"
        // becomes "123****8901". A null number or any other length leaves text null, and then no
        // case writes the phone field, so it stays blank from the reset.
        if (order.getMobile() != null) {
            if (order.getMobile().length() == 11) {
                text = order.getMobile().substring(0, 3) + "****"
                        + order.getMobile().substring(7, 11);
            }
        }
        // 电话
        holder.phoneValue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no CALL_PHONE grant the tap only asks for it under request code 7, and the
                // result goes to the activity's permission callback. This tap itself does not
                // dial.
                if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有拨号权限时动态申请
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 7);
                } else {
                    // Dials the order's full stored number, not the masked text shown in the
                    // field.
                    CommonUtils.callPhone(context, order.getMobile());
                }
            }
        });
        // Both numbers are read once per bind but used only by the two 140 module groups, where
        // they are shown in full.
        String designerMobile = order.getDesignerMobile();
        String supervisorMobile = order.getSupervisorMobile();

        // A null moduleId skips every case, so only the reset and the phone setup above apply to
        // this bind.
        if (moduleId != null) {
            // 根据moduleId区分显示不同页面
            switch (moduleId) {
                // Three codes share one layout: user name, masked phone, creation time and order
                // status. Their detail click records this position in app.pageIndex before opening
                // OrderDetail1Activity_.
                case "120100100":
                case "120130100":
                case "120130110":
                    holder.nameLabel1.setText("用户名：              ");
                    holder.phoneLabel.setText("电话号码：          ");
                    holder.statusLabel.setText("当前阶段：          ");
                    if (order.getUserName() != null) {
                        holder.nameValue.setText(order.getUserName());
                    }
                    if (text != null) {
                        holder.phoneValue.setText(text);
                    }
                    holder.timeLabel.setText("注册/预约时间：");
                    if (order.getCreateTime() != null) {
                        holder.timeValue.setText(order.getCreateTime());
                    }
                    if (order.getOrderStatusName() != null) {
                        holder.statusValue.setText(order.getOrderStatusName());
                    }
                    // 查看详情
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 保存列表位置
                            app.pageIndex = position;
                            // Every detail launch sends orderNo, moduleId, superiorId, editorFlag
                            // and functionList. The fields are read when the button is clicked, so
                            // they carry the values current at that moment rather than at bind
                            // time.
                            Intent intent = new Intent(context, OrderDetail1Activity_.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("superiorId", superiorId);
                            intent.putExtra("editorFlag", editorFlag);
                            intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Same layout as the group above, with the deposit payment time in the time field;
                // this detail click also stores pageIndex.
                case "120100110":
                    holder.nameLabel1.setText("用户名：            ");
                    holder.phoneLabel.setText("电话号码：        ");
                    holder.statusLabel.setText("当前阶段：        ");
                    if (order.getUserName() != null) {
                        holder.nameValue.setText(order.getUserName());
                    }
                    if (text != null) {
                        holder.phoneValue.setText(text);
                    }
                    holder.timeLabel.setText("定金支付时间：");
                    if (order.getDepositTime() != null) {
                        holder.timeValue.setText(order.getDepositTime());
                    }
                    if (order.getOrderStatusName() != null) {
                        holder.statusValue.setText(order.getOrderStatusName());
                    }
                    // 查看详情
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 保存列表位置
                            app.pageIndex = position;
                            Intent intent = new Intent(context, OrderDetail1Activity_.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("superiorId", superiorId);
                            intent.putExtra("editorFlag", editorFlag);
                            intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Shows the transfer time in the time field. Unlike the two groups above, this
                // detail click opens OrderDetail1Activity_ without writing app.pageIndex.
                case "120100120":
                    holder.nameLabel1.setText("用户名：            ");
                    holder.phoneLabel.setText("电话号码：        ");
                    holder.statusLabel.setText("当前阶段：        ");
                    if (order.getUserName() != null) {
                        holder.nameValue.setText(order.getUserName());
                    }
                    if (text != null) {
                        holder.phoneValue.setText(text);
                    }
                    holder.timeLabel.setText("转部时间：        ");
                    if (order.getTurnDesignTime() != null) {
                        holder.timeValue.setText(order.getTurnDesignTime());
                    }
                    if (order.getOrderStatusName() != null) {
                        holder.statusValue.setText(order.getOrderStatusName());
                    }
                    // 查看详情
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderDetail1Activity_.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("superiorId", superiorId);
                            intent.putExtra("editorFlag", editorFlag);
                            intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Recycle-pool rows: the status row shows the contract type, the phone becomes
                // plain text, and this is the only case that offers the receive button.
                case "120100130":
                    holder.nameLabel1.setText("用户名：            ");
                    holder.phoneLabel.setText("电话号码：        ");
                    if (order.getUserName() != null) {
                        holder.nameValue.setText(order.getUserName());
                    }
                    if (text != null) {
                        holder.phoneValue.setText(text);
                    }
                    holder.timeLabel.setText("入池时间：        ");
                    if (order.getRecyclePoolTime() != null) {
                        try {
                            // parse reads the stored text from its start with the yyyy-MM-dd
                            // pattern and ignores any trailing characters, such as a time part.
                            // format then writes the date part alone. On ParseException the time
                            // field stays blank from the reset.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String date = simpleDateFormat.format(simpleDateFormat.parse(order
                                    .getRecyclePoolTime()));
                            // The prefix is part of the value text itself, placed before the
                            // reformatted date.
                            holder.timeValue.setText("领取时间：" + date);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Cancels the default dial link set before the switch. The listener stays
                    // attached, but the field is no longer clickable and is drawn in black.
                    holder.phoneValue.setClickable(false);
                    holder.phoneValue.setTextColor(context.getResources().getColor(R.color.black2));
                    // row4 is made visible here and is not hidden by the reset, so a recycled view
                    // keeps it visible on later binds.
                    holder.row4.setVisibility(View.VISIBLE);
                    holder.statusLabel.setText("合同类型：        ");
                    // Skips both an empty name and the literal text "null", so neither is ever
                    // shown as a contract type.
                    if (!StringUtils.isEmptyString(order.getContractTypeName()) && !"null".equals(order
                            .getContractTypeName())) {
                        holder.statusValue.setText(order.getContractTypeName());
                    }
                    holder.getButton.setVisibility(View.VISIBLE);
                    holder.getButton.setOnClickListener(new View.OnClickListener() {

                        // The position captured at bind time is handed to confirmReceive; if the
                        // list changed since then, the lookup in receiveOrder uses whatever row is
                        // at that index when the request is built.
                        @Override
                        public void onClick(View v) {
                            // 确认领取
                            confirmReceive(order.getOrderNo(), position);
                        }
                    });
                    // 查看详情
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderDetail1Activity_.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("superiorId", superiorId);
                            intent.putExtra("editorFlag", editorFlag);
                            intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Measurement stage rows: the garden name goes in the time field under a community
                // label, the measure status fills the status field, and row5 carries the contract
                // type; detail opens OrderDetail2Activity_.
                case "120110110":
                    holder.nameLabel1.setText("用户名：    ");
                    holder.phoneLabel.setText("用户电话：");
                    holder.timeLabel.setText("用户小区：");
                    holder.statusLabel.setText("当前阶段：");
                    holder.row5.setVisibility(View.VISIBLE);
                    holder.gardenLabel.setText("合同类型：");
                    if (order.getUserName() != null) {
                        holder.nameValue.setText(order.getUserName());
                    }
                    if (text != null) {
                        holder.phoneValue.setText(text);
                    }
                    if (order.getGardenName() != null) {
                        holder.timeValue.setText(order.getGardenName());
                    }
                    if (order.getMeasureStatusDesc() != null) {
                        holder.statusValue.setText(order.getMeasureStatusDesc());
                    }
                    if (order.getContractTypeName() != null) {
                        holder.gardenValue.setText(order.getContractTypeName());
                    }
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderDetail2Activity_.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("superiorId", superiorId);
                            intent.putExtra("editorFlag", editorFlag);
                            intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Same layout as the measurement case, but the status field shows the design
                // status description instead.
                case "120110120":
                    holder.nameLabel1.setText("用户名：    ");
                    holder.phoneLabel.setText("用户电话：");
                    holder.timeLabel.setText("用户小区：");
                    holder.statusLabel.setText("当前阶段：");
                    holder.row5.setVisibility(View.VISIBLE);
                    holder.gardenLabel.setText("合同类型：");
                    if (order.getUserName() != null) {
                        holder.nameValue.setText(order.getUserName());
                    }
                    if (text != null) {
                        holder.phoneValue.setText(text);
                    }
                    if (order.getGardenName() != null) {
                        holder.timeValue.setText(order.getGardenName());
                    }
                    if (order.getDesignStatusDesc() != null) {
                        holder.statusValue.setText(order.getDesignStatusDesc());
                    }
                    if (order.getContractTypeName() != null) {
                        holder.gardenValue.setText(order.getContractTypeName());
                    }
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderDetail2Activity_.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("superiorId", superiorId);
                            intent.putExtra("editorFlag", editorFlag);
                            intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Two codes share this layout. Only the status text differs between them, chosen
                // by the branch below.
                case "120140110":
                case "120110130":
                    holder.nameLabel1.setText("用户名：    ");
                    holder.phoneLabel.setText("用户电话：");
                    holder.timeLabel.setText("用户小区：");
                    holder.statusLabel.setText("当前阶段：");
                    holder.row5.setVisibility(View.VISIBLE);
                    holder.gardenLabel.setText("合同类型：");
                    if (order.getUserName() != null) {
                        holder.nameValue.setText(order.getUserName());
                    }
                    if (text != null) {
                        holder.phoneValue.setText(text);
                    }
                    if (order.getGardenName() != null) {
                        holder.timeValue.setText(order.getGardenName());
                    }
                    // Module "120140110" always shows the order status name, even a null one. For
                    // "120110130", a costStatus of 2 shows the order status name, and any other
                    // value such as 1 shows the cost status description; each value is shown only
                    // when it is non-null.
                    if ("120140110".equals(moduleId)) {
                        holder.statusValue.setText(order.getOrderStatusName());
                    } else {
                        if (order.getCostStatus() == 2) {
                            if (order.getOrderStatusName() != null) {
                                holder.statusValue.setText(order.getOrderStatusName());
                            }
                        } else {
                            if (order.getCostStatusDesc() != null) {
                                holder.statusValue.setText(order.getCostStatusDesc());
                            }
                        }
                    }
                    if (order.getContractTypeName() != null) {
                        holder.gardenValue.setText(order.getContractTypeName());
                    }
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 保存列表位置
                            app.pageIndex = position;
                            // The code is cleared first so a value from an earlier click cannot
                            // leak in. It is then resolved by matching option titles against the
                            // row's contract type name, and the last match wins. With no match,
                            // the extra is sent as null.
                            contractTypeCode = null;
                            for (OptionListBean.OptionData.ContractTypeOption contractTypeOption : app.selectedOption
                                    .getContractTypelist()) {
                                if (contractTypeOption.getTitle().equals(order.getContractTypeName())) {
                                    contractTypeCode = contractTypeOption.getDictCode();
                                }
                            }
                            Intent intent = new Intent(context, OrderDetail2Activity_.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("superiorId", superiorId);
                            intent.putExtra("editorFlag", editorFlag);
                            intent.putExtra("contractTypeCode", contractTypeCode);
                            // Only this group and the two 140 groups send orderStatus; the other
                            // launches leave that extra out.
                            intent.putExtra("orderStatus", order.getOrderStatus());
                            intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Two codes share this layout; they differ only in how the status text is chosen.
                case "120140100":
                case "120110140":
                    holder.nameLabel1.setText("用户名：    ");
                    holder.phoneLabel.setText("用户电话：");
                    holder.timeLabel.setText("用户小区：");
                    holder.statusLabel.setText("当前阶段：");
                    holder.row5.setVisibility(View.VISIBLE);
                    holder.gardenLabel.setText("合同类型：");
                    if (order.getUserName() != null) {
                        holder.nameValue.setText(order.getUserName());
                    }
                    if (text != null) {
                        holder.phoneValue.setText(text);
                    }
                    if (order.getGardenName() != null) {
                        holder.timeValue.setText(order.getGardenName());
                    }
                    // For module "120140100", an orderStatus of 222 or higher shows the fixed
                    // completed text; for example, 230 shows it and 221 shows the status name.
                    // Module "120110140" always takes the status name branch.
                    if (order.getOrderStatus() >= 222 && "120140100".equals
                            (moduleId)) {
                        holder.statusValue.setText("订单完成");
                    } else {
                        if (order.getOrderStatusName() != null) {
                            holder.statusValue.setText(order.getOrderStatusName());
                        }
                    }
                    if (order.getContractTypeName() != null) {
                        holder.gardenValue.setText(order.getContractTypeName());
                    }
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderDetail2Activity_.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("superiorId", superiorId);
                            intent.putExtra("editorFlag", editorFlag);
                            intent.putStringArrayListExtra("functionList", (ArrayList<String>)
                                    functionList);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Six construction codes share a seven-row layout: owner name, masked owner phone,
                // designer name, designer phone, address, stage and contract type. This case shows
                // all three optional rows.
                case "140100120":
                case "140100130":
                case "140100140":
                case "140100150":
                case "140100110":
                case "140100160":
                    holder.row5.setVisibility(View.VISIBLE);
                    holder.row6.setVisibility(View.VISIBLE);
                    holder.row7.setVisibility(View.VISIBLE);
                    holder.nameLabel1.setText("业主姓名：    ");
                    holder.phoneLabel.setText("业主电话：    ");
                    holder.timeLabel.setText("设计师  ：       ");
                    holder.statusLabel.setText("设计师电话： ");
                    holder.gardenLabel.setText("装修地址：    ");
                    holder.stageLabel.setText("当前阶段：    ");
                    holder.contractLabel.setText("合同类型：    ");
                    if (order.getUserName() != null) {
                        holder.nameValue.setText(order.getUserName());
                    }
                    if (text != null) {
                        holder.phoneValue.setText(text);
                    }
                    if (order.getDesignerName() != null) {
                        holder.timeValue.setText(order.getDesignerName());
                    }
                    // The designer's number is shown in full, not masked. The status field becomes
                    // a dial link for it, so its color and listener are set here and reset on
                    // the next bind.
                    if (designerMobile != null) {
                        holder.statusValue.setText(designerMobile);
                    }
                    if (order.getDetail() != null) {
                        holder.gardenValue.setText(order.getDetail());
                    }
                    if (order.getOrderStatusName() != null) {
                        holder.stageValue.setText(order.getOrderStatusName());
                    }
                    if (order.getContractTypeName() != null) {
                        holder.contractValue.setText(order.getContractTypeName());
                    }
                    // The yellow color and the listener below are undone by the reset at the top
                    // of the next bind, which restores the saved colors and removes the listener.
                    holder.statusValue.setTextColor(context.getResources().getColor(R.color.yellow1));
                    // 电话
                    holder.statusValue.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Same permission flow as the owner phone: a missing grant only
                            // triggers the request under code 7.
                            if (ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission
                                            .CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // 没有拨号权限时动态申请
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest
                                                .permission
                                        .CALL_PHONE},
                                        7);
                            } else {
                                CommonUtils.callPhone(context, order.getDesignerMobile());
                            }
                        }
                    });
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Construction rows open OrderDetail3Activity_ and include
                            // orderStatus; this launch does not touch app.pageIndex.
                            Intent intent = new Intent(context, OrderDetail3Activity_.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            intent.putExtra("superiorId", superiorId);
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("editorFlag", editorFlag);
                            intent.putExtra("orderStatus", order.getOrderStatus());
                            intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // Six supervision codes mirror the construction group, showing the supervisor's
                // name and full phone number where the designer's would be.
                case "140110120":
                case "140110130":
                case "140110140":
                case "140110150":
                case "140110110":
                case "140110160":
                    holder.row5.setVisibility(View.VISIBLE);
                    holder.row6.setVisibility(View.VISIBLE);
                    holder.row7.setVisibility(View.VISIBLE);
                    holder.nameLabel1.setText("业主姓名：");
                    holder.phoneLabel.setText("业主电话：");
                    holder.timeLabel.setText("监理：        ");
                    holder.statusLabel.setText("监理电话：");
                    holder.gardenLabel.setText("装修地址：");
                    holder.stageLabel.setText("当前阶段：");
                    holder.contractLabel.setText("合同类型：");
                    if (order.getUserName() != null) {
                        holder.nameValue.setText(order.getUserName());
                    }
                    if (text != null) {
                        holder.phoneValue.setText(text);
                    }
                    if (order.getSupervisorName() != null) {
                        holder.timeValue.setText(order.getSupervisorName());
                    }
                    // The supervisor number is shown in full; only the owner's phone goes through
                    // the masking above.
                    if (supervisorMobile != null) {
                        holder.statusValue.setText(supervisorMobile);
                    }
                    if (order.getDetail() != null) {
                        holder.gardenValue.setText(order.getDetail());
                    }
                    if (order.getOrderStatusName() != null) {
                        holder.stageValue.setText(order.getOrderStatusName());
                    }
                    if (order.getContractTypeName() != null) {
                        holder.contractValue.setText(order.getContractTypeName());
                    }
                    holder.statusValue.setTextColor(context.getResources().getColor(R.color.yellow1));
                    // 电话
                    holder.statusValue.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission
                                            .CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // 没有拨号权限时动态申请
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest
                                                .permission
                                        .CALL_PHONE},
                                        7);
                            } else {
                                // Dials the supervisor number read from the order when tapped, not
                                // the text shown on screen.
                                CommonUtils.callPhone(context, order.getSupervisorMobile());
                            }
                        }
                    });
                    holder.detailButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderDetail3Activity_.class);
                            intent.putExtra("orderNo", order.getOrderNo());
                            intent.putExtra("superiorId", superiorId);
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("editorFlag", editorFlag);
                            intent.putExtra("orderStatus", order.getOrderStatus());
                            intent.putStringArrayListExtra("functionList", (ArrayList<String>) functionList);
                            context.startActivity(intent);
                        }
                    });
                    break;
                // An unlisted code adds nothing beyond the reset and the phone setup done before
                // the switch.
                default:
                    break;
            }
        }

        // Returns either the freshly inflated view or the recycled one passed in, now bound to
        // this position.
        return itemView;
    }

    /**
     * Must be set before the list first draws, because every getItemView call walks this list and
     * every detail launch passes it on.
     */
    public void setFunctionList(List<String> functionList) {
        this.functionList = functionList;
    }

    /**
     * Read on every bind and at click time, so a new value shows only once the list redraws. A
     * click still launches with the value current at the moment of the click.
     */
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Read only inside the detail click listeners, so it takes effect on the next click without
     * any redraw.
     */
    public void setSuperiorId(String superiorId) {
        this.superiorId = superiorId;
    }

    /**
     * Per-view cache of child views, created once at inflation and kept in the view's tag. It
     * pairs a label and a value for each of the seven rows and also holds the row containers, the
     * two buttons and the original status colors.
     */
    private static class ViewHolder {
        TextView nameLabel1;
        TextView nameValue;
        TextView phoneLabel;
        TextView phoneValue;
        TextView timeLabel;
        TextView timeValue;
        TextView statusLabel;
        TextView statusValue;
        /**
         * Captured once at inflation; the reset in getItemView restores it on every bind.
         */
        ColorStateList statusColors;
        TextView gardenLabel;
        TextView gardenValue;
        TextView stageLabel;
        TextView stageValue;
        TextView contractLabel;
        TextView contractValue;
        /**
         * row5 and row6 are hidden on every bind and shown again per case. In this adapter row4
         * and row7 are only ever set visible, never hidden.
         */
        LinearLayout row4;
        LinearLayout row5;
        LinearLayout row6;
        LinearLayout row7;
        /**
         * Receive button; hidden on every bind and shown only for module "120100130".
         */
        TextView getButton;
        /**
         * Its text switches to the edit label when functionList contains "120". Each case replaces
         * its click listener with one that opens the matching detail screen.
         */
        TextView detailButton;
    }
}
