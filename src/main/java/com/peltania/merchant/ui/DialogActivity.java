/*
 * Confirmation dialog activity whose mode comes from an integer "tag" extra: move an order to the
 * recycle pool (1), transfer it to design (2) or engineering (3, 7), delivery and resolution
 * prompts (4, 5), and location sign-in/sign-out (6). onCreate reads the extras and creates the
 * loading dialog. init/initView then picks the icon and text, and onClick maps the two buttons to
 * one of three POST requests. Each request serializes a bean with fastjson and shows the loading
 * dialog. Both the failure and response callbacks cancel it and close the activity.
 */
package com.peltania.merchant.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderTransferPBean;
import com.peltania.merchant.bean.OrderPoolInfo;
import com.peltania.merchant.bean.AttendanceRecord;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class DialogActivity extends AppCompatActivity {

    /**
     * Static scale factor declared alongside screenWidth.
     */
    private static double ratio = 0.5733333333333334;

    BaseApp app;
    /**
     * Selects the mode. It is 0 when the extra is absent, which matches no initView case and makes
     * confirm simply close.
     */
    private int tag;
    private String orderNo,name,address;
    /**
     * Boxed so the engineering transfer can send null. -1 means no shop was chosen.
     */
    private Integer shopId;
    /**
     * Set just before transferOrder: 1 for design, 2 for engineering.
     */
    private int transferType;

    LinearLayout rootLayout;
    ImageView iconImage;
    TextView titleText;
    EditText locationEdit;
    TextView leftButton;
    TextView rightButton;

    //Loading对话框
    protected Dialog loadingDialog;

    //定位
    private double latitude;
    private double longitude;
    private int signType;

    //屏幕宽度
    private int screenWidth;

    public void onClick(View view) {

        // Expects the layout's cancel and confirm views to call this method.
        switch (view.getId()) {
            case R.id.dialog_cancel:
                // In sign mode (tag 6) the left button sends a type 1 sign request instead of
                // closing.
                if (tag==6){
                    signInOrOut(1);
                }else{
                    onBackPressed();
                }
                break;
            case R.id.dialog_confirm:
                switch (tag){
                    case 1://转回收池
                        orderTurnToPool();
                        break;
                    case 2://转设计
                        // shopId comes from getIntExtra, so it is non-null here and unboxing is
                        // safe. With no shop, a toast is shown and the dialog stays open.
                        if (shopId == -1){
                            Toast.makeText(this,"请先选择店铺",Toast.LENGTH_SHORT).show();
                            break;
                        }
                        transferType = 1;
                        transferOrder();//转设计，shopId有传值
                        break;
                    case 3://转工程
                    case 7://转工程部
                        transferType = 2;
                        // Tags 3 and 7 send the same request with a null shop. Only the success
                        // toast in transferOrder differs.
                        shopId = null;
                        transferOrder();//转工程，shopId传null
                        break;
                    case 4://是否确认送达
                    case 5://是否确认解决
                        break;
                    case 6:
                        signInOrOut(2);
                        break;
                    // Any other tag, including the default 0, just closes.
                    default:
                        onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar only on API 19 and above, where the flag exists.
        if(Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //接收参数
        Intent intent = getIntent();
        tag = intent.getIntExtra("tag",0);
        // The default -1 is boxed into shopId and checked by the design transfer.
        shopId = intent.getIntExtra("shopId",-1);
        orderNo = intent.getStringExtra("orderNo");
        name = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        // Missing coordinates default to 0 and are sent to the sign request unchanged.
        latitude = intent.getDoubleExtra("latitude",0);
        longitude = intent.getDoubleExtra("longitude",0);
        signType = intent.getIntExtra("signType",0);

        //初始化操作
        loadingDialog = CommonUtils.createLoadingDialog(this);
        // Pixel width of the display, used to size the title in sign mode.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    public void init(){
        initView();
    }

    /**
     * Needs rootLayout, iconImage and titleText bound before it runs, plus locationEdit,
     * leftButton and rightButton for tag 6.
     */
    public void initView(){

        KeyboardUtils.setupUI(rootLayout,this);

        switch (tag){
            case 1:
                iconImage.setImageResource(R.mipmap.pic_recycle);
                titleText.setText("是否确认将此单转入回收中转？");
                break;
            case 2:
                iconImage.setImageResource(R.mipmap.pic_design);
                titleText.setText("确认将该订单转交设计部？");
                break;
            case 3:
                iconImage.setImageResource(R.mipmap.pic_engineering);
                titleText.setText("确认将该订单转交工程部？");
                break;
            case 4:
                iconImage.setImageResource(R.mipmap.pic_provider_confirm);
                titleText.setText("确认货物是否送达？");
                break;
            case 5:
                iconImage.setImageResource(R.mipmap.pic_service);
                titleText.setText("确认是否解决？");
                break;
            case 6:
                iconImage.setVisibility(View.GONE);
                locationEdit.setVisibility(View.VISIBLE);

                // Integer division happens first. A 1080 px screen gives 1080 / 3 = 360, times 2 =
                // 720 px wide, while 1000 px gives 333 * 2 = 666. The 60 dp height is converted to
                // pixels by dp2px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 3 * 2, CommonUtils.dp2px(this, 60.0F));
                titleText.setLayoutParams(params);
                titleText.setText("当前位置：" + name);
                // Left reads sign-out and right reads sign-in. onClick sends type 1 from the left
                // button and type 2 from the right.
                leftButton.setText("签退");
                leftButton.setTextColor(getResources().getColor(R.color.color4));
                rightButton.setText("签到");
                rightButton.setTextColor(getResources().getColor(R.color.color4));
                break;
            case 7:
                iconImage.setImageResource(R.mipmap.pic_engineering);
                titleText.setText("确认订单完成吗？");
                break;
        }

    }

    //订单转回收池
    public void orderTurnToPool(){
        // Uses app.token and the order number from the extras, so app must be set before confirm
        // is tapped.
        OrderPoolInfo poolInfo = new OrderPoolInfo(app.token,orderNo,null,22);
        String orderJson = JSON.toJSONString(poolInfo);
        // Shown before the request. Both the failure and response callbacks cancel it before
        // closing the activity.
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/m/order/backToRecycle?sid="+app.userType)
                .content(orderJson)
                .build()
                .execute(new ResultCallback(){
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Cancelling before onBackPressed keeps the dialog from outliving its
                        // activity. The activity closes whether the request fails or gets a
                        // response.
                        loadingDialog.cancel();
                        onBackPressed();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        onBackPressed();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The broadcast action is this class's qualified name, so receivers
                        // registered for that action hear about the change.
                        Intent intent = new Intent();
                        intent.setAction("com.peltania.merchant.ui.DialogActivity");
                        sendBroadcast(intent);
                        Toast.makeText(app,"订单转回收池成功！",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //订单转其他部门
    private void transferOrder(){
        // Reads transferType and shopId as onClick set them just before the call.
        OrderTransferPBean transferPBean = new OrderTransferPBean(app.token,orderNo,transferType,shopId,22);
        String orderJson = JSON.toJSONString(transferPBean);
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/m/order/transfer/department?sid="+app.userType)
                .content(orderJson)
                .build()
                .execute(new ResultCallback(){
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        onBackPressed();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        onBackPressed();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {

                        Intent intent = new Intent();
                        intent.setAction("com.peltania.merchant.ui.DialogActivity");
                        sendBroadcast(intent);

                        // Tag 7 uses the same transfer request but reports order completion
                        // instead of a department transfer.
                        if (tag==7){
                            Toast.makeText(app,"订单完成！",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(app,"订单转部成功！",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }



    /**定位签到签退**/
    private void signInOrOut(final int type){


        // The location string is address followed by name, and the note comes from locationEdit.
        // The type is 1 or 2 depending on which button was tapped.
        AttendanceRecord signRecord = new AttendanceRecord(app.token,orderNo, type,address+name, latitude, longitude,locationEdit.getText().toString(),signType,22);

        String attendanceJson = JSON.toJSONString(signRecord);
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/user/signInOrSignOut?sid="+app.userType)
                .content(attendanceJson)
                .build()
                .execute(new ResultCallback(){
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        onBackPressed();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        onBackPressed();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // onClick only passes 1 or 2, so each sign request ends in one of these
                        // two toasts.
                        switch (type){
                            case 1:
                                Toast.makeText(app,"签到成功！",Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(app,"签退成功！",Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });

    }



}
