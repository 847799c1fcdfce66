/*
 * Lets the user sign for the goods of one purchase order. It loads the order's line items, shows
 * them in a list, and after a confirmation dialog posts each line's final, lack and damage
 * quantities back to the server. afterInject reads the order id and status from the intent, and
 * initView binds the adapter to the shared goods list and shows the bottom buttons only when
 * status is 0. onResume reloads the lines through initData. submitSign reads the quantities back
 * from the same goods objects the adapter displays and leaves the screen once the request
 * succeeds.
 */
package com.peltania.merchant.ui.material;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.DeliveryListAdapter;
import com.peltania.merchant.bean.DeliveryListPBean;
import com.peltania.merchant.bean.ProcurementGoodsCheckPBean;
import com.peltania.merchant.bean.PurchaseGoodsListBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 物品签收
 */
public class DeliverySignActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    TitleBarView titleBar;
    ListView goodsList; //商品列表
    LinearLayout bottomBar;
    LinearLayout rootLayout;

    /**
     * Shared with the adapter. Reloads replace its contents in place, and submitSign reads
     * quantities from these same entries.
     */
    private List<PurchaseGoodsListBean.DataEntity> goods = new ArrayList<>();
    private DeliveryListAdapter goodsAdapter;

    /**
     * Both default to 0 when the extra is missing. status is also handed to the adapter through
     * setConfirms.
     */
    private int purchaseOrderId;
    private int status;

    @Override
    public void afterInject() {
        super.afterInject();
        status = getIntent().getIntExtra("statusInt", 0);
        purchaseOrderId = getIntent().getIntExtra("purchaseOrderId", 0);
    }

    @Override
    public void initData() {
        super.initData();
        // The body carries the order id and the constant 22. app.userType goes into the sid query
        // parameter.
        String content = JSON.toJSONString(new DeliveryListPBean(purchaseOrderId, 22));

        loadingDialog.show();

        OkHttpUtils
                .postString()
                .url("https://shop-server.example/purchaseOrderDetail/findPurchaseOrderDetail?sid=" + app.userType)
                .content(content)
                .build()
                .execute(new ResultCallback() {
                    // Failure and response both cancel the loading dialog before delegating to
                    // ResultCallback.
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();//关闭进度条
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();//关闭进度条
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        PurchaseGoodsListBean bean = JSONObject.parseObject(response, PurchaseGoodsListBean.class);
                        if (bean != null && bean.getData() != null) {
                            goods.clear();
                            goods.addAll(bean.getData());
                            if (goods != null && goods.size() > 0) {
                                for (PurchaseGoodsListBean.DataEntity data : goods) {
                                    // A line with no final, damage or lack quantity yet defaults
                                    // to fully received. For example, original 10 with all three
                                    // at 0 becomes final 10, while a line with damage 2 is left as
                                    // the server sent it.
                                    if (data.getFinalQuantity() == 0 && data.getDamageQuantity() == 0 && data.getLackQuantity() == 0) {
                                        data.setFinalQuantity(data.getOriginalQuantity());
                                    }
                                }
                            }
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("物品签收", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        KeyboardUtils.setupUI(rootLayout, DeliverySignActivity.this);

        // 底部按钮只在 status 为 0 时显示
        if (status != 0) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }

        goodsAdapter = new DeliveryListAdapter(this, goods);
        goodsAdapter.setConfirms(status);
        goodsList.setAdapter(goodsAdapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delivery_sign_bottom_cancel: //取消
                onBackPressed();
                break;
            case R.id.delivery_sign_bottom_confirm: //提交
                // Submission happens only from the dialog's positive button. The negative button
                // has a null listener, so it just dismisses the dialog.
                new AlertDialog.Builder(DeliverySignActivity.this).setMessage("请确认好所签收的数量，提交后将无法修改？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        submitSign();
                    }
                }).setNegativeButton("取消", null).show();
                break;
        }
    }

    private void submitSign() {
        List<ProcurementGoodsCheckPBean.PurchaseOrderDetail> list = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            int adapterDamage = goods.get(i).getDamageQuantity();
            int adapterFinal = goods.get(i).getFinalQuantity();
            int adapterLack = goods.get(i).getLackQuantity();

            // Quantities above zero are passed as numbers and anything else as null. For final 8,
            // lack 2 and damage 0, the detail gets 8, 2 and null.
            Integer a1 = null, a2 = null, a3 = null;
            if (adapterFinal > 0) {
                a1 = adapterFinal;
            }
            if (adapterLack > 0) {
                a2 = adapterLack;
            }
            if (adapterDamage > 0) {
                a3 = adapterDamage;
            }

            // A negative lack or damage on any line aborts the whole submission before a request
            // is made, even when earlier lines were already built.
            if (adapterLack < 0 || adapterDamage < 0) {
                Toast.makeText(BaseApp.getInstance(), "输入的数量不能小于0", Toast.LENGTH_SHORT).show();
                return;
            }

            ProcurementGoodsCheckPBean.PurchaseOrderDetail purchaseOrderDetail = new ProcurementGoodsCheckPBean.PurchaseOrderDetail(goods.get(i).getPurchaseOrderId(), goods.get(i).getId(), goods.get(i).getMaterialId(), goods.get(i).getOriginalQuantity(), a1, a2, a3);
            list.add(purchaseOrderDetail);
        }
        // All lines go in one request together with the constant 22.
        ProcurementGoodsCheckPBean pBean = new ProcurementGoodsCheckPBean(list, 22);
        String content = JSON.toJSONString(pBean);

        loadingDialog.show();

        OkHttpUtils
                .postString()
                .url("https://shop-server.example/purchaseOrderDetail/signPurchaseOrder?sid=" + app.userType)
                .content(content.toString())
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();//关闭进度条
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();//关闭进度条
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The response body is not inspected. Reaching onSuccess is enough to
                        // report success and leave through onBackPressed.
                        Toast.makeText(BaseApp.getInstance(), "提交成功", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }

    /**
     * Reloads on every resume, which replaces the goods list and applies the fully-received
     * default again to lines whose three quantities are all 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
