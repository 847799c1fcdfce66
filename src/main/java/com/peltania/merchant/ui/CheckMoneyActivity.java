/*
 * Lets a user edit the deposit or first-payment amount of one order, and lists that order's
 * earlier audit records. afterInject reads the order number, payment stage, contract type and
 * payment count from the launching intent. initView uses those values to set the titles, decide
 * whether the payment-count row is shown, attach the record adapter and build the pickers.
 * initData posts a list query and appends the returned records to auditList, which the adapter
 * displays. Picker choices write tradeType and the payment-count text, and submit() reads them
 * with the two edit fields to post one audit request, then closes the screen on success.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.CheckMoneyListAdapter;
import com.peltania.merchant.bean.CheckMoneyListBean;
import com.peltania.merchant.bean.CheckMoneyPBean;
import com.peltania.merchant.bean.PayOrderInfo;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CheckMoneyActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    /**
     * Assigned by the injecting subclass before afterInject runs; its token and userType go into
     * both requests.
     */
    BaseApp app;
    /**
     * This and the view fields below are not assigned here; they are bound by id when the content
     * view is set.
     */
    TitleBarView titleBar;

    /**
     * 编辑金额
     */
    LinearLayout rootLayout;
    ScrollView scrollView;
    ListView auditListView;
    TextView stageTitleText;
    LinearLayout typeLayout;
    TextView typeText;
    LinearLayout stageLayout;
    TextView stageText;
    EditText moneyEdit;
    EditText remarkEdit;
    LinearLayout paymentTimesLayout;
    TextView paymentTimesText;

    private OptionsPickerView paymentTimesPicker;
    private OptionsPickerView typePicker;
    private OptionsPickerView stagePicker;
    /**
     * Picker item lists: a picked index becomes a 1-based code, so the order of entries must match
     * the codes documented on tradeType and payType.
     */
    private ArrayList<String> paymentTimesItems = new ArrayList<>();
    private ArrayList<String> typeItems = new ArrayList<>();
    private ArrayList<String> stageItems = new ArrayList<>();
    /**
     * 收款 1  退款 2
     */
    private int tradeType = 1;
    /**
     * 定金 1  首款 2
     */
    private int payType = 1;

    /**
     * 金额编辑流程
     */
    private int auditFlow = 2;

    /**
     * 输入的金额
     */
    private Double money;
    /**
     * 输入的备注
     */
    private String remark;

    /**
     * 源单号
     */
    private String orderNo;
    /**
     * 全款支付次数
     */
    private int payFrequency;
    /**
     * 合同类型
     */
    private String contractType;

    /**
     * 是否是全包且首款，显示全款支付次数
     */
    private boolean showPaymentTimes;

    /**
     * 审核记录
     */
    private List<CheckMoneyListBean.MoneyRecord> auditList = new ArrayList<>();
    /**
     * Built in initView around auditList itself, so initData's onSuccess only appends to that list
     * and notifies; it must exist before the list query returns.
     */
    private CheckMoneyListAdapter adapter;


    /**
     * Runs from the subclass before super.onCreate, so these values are set before initView reads
     * them. The contract type comes from the extra key spelled "constractType", so callers must
     * use that spelling. A missing payType falls back to 1 (deposit), and a missing count falls
     * back to 0, which leaves the count text empty.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        payType = intent.getIntExtra("payType", 1);
        contractType = intent.getStringExtra("constractType");
        payFrequency = intent.getIntExtra("payFrequency", 0);
    }

    /**
     * Loads the order's audit records; the loading dialog shown here is closed in onFailure and in
     * onResponse, before each delegates to ResultCallback.
     */
    @Override
    public void initData() {
        super.initData();
        PayOrderInfo bean = new PayOrderInfo(app.token, null, orderNo, 22);

        String request = JSON.toJSONString(bean);
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.company.example/m/order/orderAudit/list?sid=" + app.userType).content(request).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                loadingDialog.cancel();
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String body) {
                // Records are appended to the list the adapter holds; a null body or null data
                // leaves the list and the adapter untouched.
                CheckMoneyListBean bean = JSONObject.parseObject(body, CheckMoneyListBean.class);
                if (bean != null && bean.getData() != null) {
                    if (bean.getData().size() > 0) {
                        auditList.addAll(bean.getData());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Only payType 1 and 2 set the titles; any other value leaves the layout's own texts and
        // an unset title bar.
        switch (payType) {
            case 1:
                stageTitleText.setText("编辑定金：");
                titleBar.showTitleBar("编辑定金", R.mipmap.back, 0);
                stageText.setText("定金");
                break;
            case 2:
                stageTitleText.setText("编辑首款：");
                titleBar.showTitleBar("编辑首款", R.mipmap.back, 0);
                stageText.setText("首款");
                break;
        }

        // The count row appears only for payType 2 combined with this literal contract type, and
        // showPaymentTimes carries that decision into submit(). A payFrequency of 0 or less keeps
        // the text empty, so the user must pick a count before submitting.
        if (payType == 2 && "ContractType-101".equals(contractType)) {
            //全款包且为首款，显示全款次数选择
            showPaymentTimes = true;
            paymentTimesLayout.setVisibility(View.VISIBLE);
            if (payFrequency > 0) {
                paymentTimesText.setText(payFrequency + "");
            }
        } else {
            showPaymentTimes = false;
            paymentTimesLayout.setVisibility(View.GONE);
        }

        titleBar.setTitleBarListener(this);
        KeyboardUtils.setupUI(rootLayout, this);

        adapter = new CheckMoneyListAdapter(this, auditList);
        auditListView.setAdapter(adapter);
        // While a finger is down on the list, the enclosing ScrollView is told not to intercept,
        // so drags scroll the list instead of the page; lifting the finger hands control back.
        // Returning false leaves the event to the list's own handling.
        auditListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //通知父控件不要干扰
                            scrollView.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            //通知父控件放心去干扰
                            scrollView.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Pickers are built here, so onClick can show them only after initView has run.
        initPickers();
    }

    /**
     * Receives clicks forwarded by the subclass's listeners. The trade-type picker opens only when
     * payType is not 1, so a deposit edit keeps the default tradeType 1.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_times_linear:
                paymentTimesPicker.show();
                break;
            case R.id.check_money_type_linear:
                if (payType != 1) {
                    typePicker.show();
                }
                break;
            case R.id.check_money_btn:
                submit();
                break;
        }
    }

    /**
     * Checks run in this order: empty, not a number, negative, missing payment count, zero. The amount may be
     * left empty only while the payment-count row is shown.
     */
    private void submit() {
        // When the count row is shown, an empty amount passes this check and is sent as a null
        // money.
        if (!showPaymentTimes && "".equals(moneyEdit.getText().toString())) {
            Toast.makeText(app, "审核金额不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (StringUtils.isEmptyString(moneyEdit.getText().toString())) {
                money = null;
            } else {
                try {
                    // Example: "12.5" gives 12.5; "abc" throws and ends submit with a toast; "-3"
                    // parses and is rejected just below.
                    money = Double.parseDouble(moneyEdit.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(app, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (money != null && money < 0) {
                Toast.makeText(app, "审核金额不能为负数", Toast.LENGTH_SHORT).show();
            } else if (payType == 2 && showPaymentTimes && "".equals(paymentTimesText.getText().toString())) {
                Toast.makeText(app, "全包支付次数不能为空", Toast.LENGTH_SHORT).show();
            } else {
                boolean isExe = true;
                // "0" or "0.00" parses to 0.0 and is refused here; a null amount skips this check.
                if (money != null && money == 0) {
                    isExe = false;
                    Toast.makeText(app, "提交金额必须大于0元", Toast.LENGTH_SHORT).show();
                }

                if (isExe) {
                    remark = remarkEdit.getText().toString();
                    // The count stays 0 while its text is empty. Text set by this class comes only
                    // from the picker items or from payFrequency, both digit strings, so parseInt
                    // receives digits.
                    int frequency = 0;
                    if (!"".equals(paymentTimesText.getText().toString())) {
                        frequency = Integer.parseInt(paymentTimesText.getText().toString());
                    }
                    // auditFlow is fixed at 2, and tradeType is the picker code, which stays 1
                    // unless the refund entry was picked.
                    CheckMoneyPBean bean = new CheckMoneyPBean(app.token, orderNo, payType, tradeType, money, remark, auditFlow, frequency, 22);
                    String request = JSON.toJSONString(bean);
                    loadingDialog.show();
                    OkHttpUtils.postString().url("https://api.company.example/m/order/orderAudit/add?sid=" + app.userType).content(request).build().execute(new ResultCallback() {
                        @Override
                        public void onFailure(Call call, Response response, Exception e) {
                            loadingDialog.cancel();
                            super.onFailure(call, response, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            loadingDialog.cancel();
                            super.onResponse(response);
                        }

                        @Override
                        public void onSuccess(String body) {
                            // On success the screen closes through onBackPressed instead of
                            // reloading the record list.
                            Toast.makeText(app, "提交审核成功", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }
                    });
                }
            }
        }
    }

    /**
     * Each listener turns the picked index into a code with options1 + 1: in the type list, index
     * 0 gives tradeType 1 and index 1 gives 2; the stage list maps onto payType the same way. This
     * method appends to the item lists, so it must run only once per activity.
     */
    private void initPickers() {
        typePicker = new OptionsPickerView<String>(this);
        typeItems.add("收款");
        typeItems.add("退款");
        typePicker.setPicker(typeItems);
        typePicker.setTitle("交易类型");
        typePicker.setCyclic(false);
        typePicker.setCancelable(true);
        typePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                typeText.setText(typeItems.get(options1));
                tradeType = options1 + 1;
            }
        });

        stagePicker = new OptionsPickerView<String>(this);
        stageItems.add("定金");
        stageItems.add("首款");
        stagePicker.setPicker(stageItems);
        stagePicker.setTitle("支付类型");
        stagePicker.setCyclic(false);
        stagePicker.setCancelable(true);
        stagePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                stageText.setText(stageItems.get(options1));
                payType = options1 + 1;
            }
        });

        // The count choices are 2, 3 and 4; the picked text is what submit() parses into
        // frequency.
        paymentTimesItems.add("2");
        paymentTimesItems.add("3");
        paymentTimesItems.add("4");
        paymentTimesPicker = new OptionsPickerView<String>(this);
        paymentTimesPicker.setPicker(paymentTimesItems);
        paymentTimesPicker.setTitle("支付次数");
        paymentTimesPicker.setCyclic(false);
        paymentTimesPicker.setCancelable(true);
        paymentTimesPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                paymentTimesText.setText(paymentTimesItems.get(options1));
            }
        });
    }

    /**
     * Any picker still on screen is dismissed before teardown, so its window is not left attached
     * to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (typePicker != null && typePicker.isShowing()) typePicker.dismiss();
        if (stagePicker != null && stagePicker.isShowing()) stagePicker.dismiss();
        if (paymentTimesPicker != null && paymentTimesPicker.isShowing()) paymentTimesPicker.dismiss();
        super.onDestroy();
    }

    /**
     * Back first closes an open type or stage picker and consumes the key. Only when neither is
     * showing does the key reach the default handling, which can leave the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (typePicker != null && typePicker.isShowing()) {
                typePicker.dismiss();
                return true;
            } else if (stagePicker != null && stagePicker.isShowing()) {
                stagePicker.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title bar's back icon acts like the system back key.
     */
    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }
}
