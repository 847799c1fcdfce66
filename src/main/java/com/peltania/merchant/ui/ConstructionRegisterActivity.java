/*
 * Runs the construction-team member registration screen. Phone, password and SMS code fields feed
 * two network calls: one requests a verification code, the other signs up. A two-tab pager holds
 * the company and foreman forms. Intent extras read in afterInject decide whether the screen is in
 * update mode, which header shows and which tab opens first. Requesting a code starts a background
 * countdown thread that posts to countdownHandler once a second. A sign-up reply stores the user
 * on the app object, then either flags success or opens a dialog leading to login or to another
 * register screen.
 */
package com.peltania.merchant.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ConstructionRegisterPagerAdapter;
import com.peltania.merchant.bean.NewRegisterBean;
import com.peltania.merchant.bean.RedegisnRegisterPBean;
import com.peltania.merchant.bean.SmsPBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.fragment.ApplyCompanyFragment_;
import com.peltania.merchant.fragment.ApplyMasterFragment_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.CustomViewPager;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.Md5Utils;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ConstructionRegisterActivity extends BaseActivity implements TitleBarView.OnTitleBarListener
{
    LinearLayout registerLayout;//手机号码、密码、验证码的布局
    ClearEditText phoneEdit;//手机号码输入框
    TextView titleText;//初始页面标题
    TabLayout tabLayout;
    TextView getCodeButton;//验证码按钮
    ClearEditText passwordEdit;//密码输入框
    TitleBarView titleBar;//通用标题
    CustomViewPager viewPager;//公司或工长的Pager
    TextView instructionsText;//正常注册的标题说明
    ClearEditText verCodeEdit;//验证码输入框
    LinearLayout updateTitleLayout;//特殊情况下的标题布局
    LinearLayout sameRegisterLayout;//普通注册标题布局
    TextView noteText;//说明

    /**
     * Built in initView from fragments and pageTitles. initData later fills fragments and notifies
     * it.
     */
    private ConstructionRegisterPagerAdapter pagerAdapter;
    private List<String> pageTitles = new ArrayList<>();//标题列表
    private List<Fragment> fragments = new ArrayList<>();//Fragment列表
    private String phone;//手机号码
    private String smsCode;//验证码
    private String password;//密码
    private boolean isUpdate;//是否是身份变更成员
    private Long roleId;//角色Id
    private int roleTypeId;//角色类型Id
    private String note;//说明
    private int constructionMemberType;//成员类型
    /**
     * Assigned by the subclass's init_ before afterInject runs. After a sign-up reply that carries
     * data it receives token, userType and userName.
     */
    BaseApp app;

    /**
     * Static, so it is shared by every instance. initView resets it to false on each creation, and
     * it turns true only when sign-up returns code 10000.
     */
    public static boolean registerSuccess;

    /**
     * volatile so the countdown thread sees the write that onDestroy makes on the main thread.
     */
    private volatile boolean destroyed;//页面是否已销毁

    /**
     * Runs before super.onCreate, from the subclass's init_, so these values are in place before
     * any view work. Missing extras fall back to false, 0, 0, null and 0. The long roleId is boxed
     * into the Long field.
     */
    @Override
    public void afterInject()
    {
        super.afterInject();
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        roleId = getIntent().getLongExtra("roleId", 0);
        roleTypeId = getIntent().getIntExtra("roleTypeId", 0);
        note = getIntent().getStringExtra("note");
        constructionMemberType = getIntent().getIntExtra("constructionMemberType", 0);
    }

    @Override
    public void initData()
    {
        super.initData();
        // Fragments are made only when pageTitles already has entries, and both pageTitles and
        // pagerAdapter are set in initView. So initView must run before this, or no pages are
        // added.
        if (pageTitles != null && pageTitles.size() > 0)
        {
            // Both fragments receive this same Bundle instance, carrying roleTypeId, isUpdate and
            // constructionMemberType.
            Bundle bundle = new Bundle();
            bundle.putInt("roleTypeId", roleTypeId);
            bundle.putBoolean("isUpdate", isUpdate);
            bundle.putInt("constructionMemberType", constructionMemberType);

            // The company form is added first, so it sits at index 0 with the first title. The
            // foreman form follows at index 1.
            ApplyCompanyFragment_ applyCompanyFragment = new ApplyCompanyFragment_();
            applyCompanyFragment.setArguments(bundle);
            fragments.add(applyCompanyFragment);

            ApplyMasterFragment_ applyMasterFragment = new ApplyMasterFragment_();
            applyMasterFragment.setArguments(bundle);
            fragments.add(applyMasterFragment);
            // Notifies the adapter after both fragments are added to the list it was constructed
            // with.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView()
    {
        super.initView();
        titleText.setText("施工团队会员");
        instructionsText.setText("欢迎注册施工团队会员");
        // A fresh list replaces the field, and the adapter built below receives this list.
        pageTitles = new ArrayList<>();
        // Cleared on each creation because the static flag would otherwise keep a true left by an
        // earlier instance.
        registerSuccess = false;

        // Update mode hides the plain registration header and shows the title bar with a back
        // arrow, whose taps go to onTitleBarListener. Normal mode shows only the plain header.
        if (isUpdate)
        {
            sameRegisterLayout.setVisibility(View.GONE);
            updateTitleLayout.setVisibility(View.VISIBLE);
            titleBar.showTitleBar("施工团队会员", R.mipmap.kq_img_back_gray, 0);
            titleBar.setTitleBarListener(this);
        } else
        {
            updateTitleLayout.setVisibility(View.GONE);
            sameRegisterLayout.setVisibility(View.VISIBLE);
        }
        noteText.setText(note);
        pageTitles.add("公司适用版");
        pageTitles.add("工长适用版");
        pagerAdapter = new ConstructionRegisterPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps the other page alive whichever one is showing.
        viewPager.setOffscreenPageLimit(1);
        // The opening tab is chosen only in update mode. Member type 1 opens the company form at
        // index 0, and 2 opens the foreman form at index 1. Any other value keeps the pager's
        // default page.
        if (isUpdate)
        {
            if (constructionMemberType == 1)
            {
                viewPager.setCurrentItem(0);
            } else if (constructionMemberType == 2)
            {
                viewPager.setCurrentItem(1);
            }
        }
        // Must follow setAdapter, because the tabs are built from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void onClick(View view)
    {
        // Receives the clicks that the subclass's onViewChanged attaches to the back arrow, the
        // get-code button and the confirm button. Any other id is ignored.
        switch (view.getId())
        {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_get_code:
                requestSmsCode();
                break;
            case R.id.tv_confirm:
                register();
                break;
            default:
                break;
        }
    }

    //点击验证码按钮
    private void requestSmsCode()
    {
        // The number goes into the phone field, which register later overwrites with its own read.
        // An empty entry shows null_phone, a malformed one shows real_phone, and only a valid
        // number reaches the request.
        phone = phoneEdit.getText().toString();
        if ("".equals(phone))
        {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else
        {
            if (!CommonUtils.isMobileNO(phone))
            {
                Toast.makeText(this, R.string.real_phone, Toast.LENGTH_SHORT).show();
            } else
            {
                String singerTimeStamp = CommonUtils.getSimpleDate();
                String comeFrom = "COME_FROM";
                // The sign is an MD5 of the constant 22, the source tag, the phone, the timestamp
                // and a fixed trailing string, in that order. The same 22, phone, timestamp and
                // tag travel in the body next to it, so the order must stay matched with the
                // SmsPBean fields.
                String smsSign = Md5Utils.MD5(22 + comeFrom + phone + singerTimeStamp + "YOUR_SMS_SIGN_SECRET");
                String mSmsPBeanString = JSON.toJSONString(new SmsPBean(phone, 22, singerTimeStamp, comeFrom, smsSign));
                // The loading dialog is cancelled in both onFailure and onResponse, so it closes
                // however the call ends.
                loadingDialog.show();
                OkHttpUtils.postString().url("https://api.merchant.example/sms/vcode").content(mSmsPBeanString).build().execute(new ResultCallback()
                {
                    @Override
                    public void onFailure(Call call, Response response, Exception e)
                    {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        loadingDialog.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response)
                    {
                        Toast.makeText(BaseApp.getInstance(), R.string.success_smsCode, Toast.LENGTH_SHORT).show();
                        // The button is disabled and shows 60 seconds right away, before the first
                        // tick arrives one second later.
                        DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                        getCodeButton.setText("60秒后重试");
                        new Thread()
                        {
                            @Override
                            public void run()
                            {
                                super.run();
                                // Counts i from 59 down to 0, sleeping one second before posting
                                // each value. After 1 s the button reads 59, after 59 s it reads
                                // 1, and after 60 s the 0 message re-enables it.
                                for (int i = 59; i >= 0; i--)
                                {
                                    // The message is obtained before the sleep. If the page is
                                    // destroyed during the sleep, the thread returns without
                                    // sending it.
                                    Message msg = countdownHandler.obtainMessage();
                                    SystemClock.sleep(1000);
                                    if (destroyed)
                                    {
                                        return;
                                    }
                                    msg.arg1 = i;
                                    msg.what = 1;
                                    countdownHandler.sendMessage(msg);
                                }
                            }
                        }.start();
                    }
                });
            }
        }
    }

    /**
     * Created on the thread that constructs the activity, so its messages run on that thread's
     * looper and can update views. what 1 is the only code handled.
     */
    private Handler countdownHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    // An arg1 of 1 or more keeps the button disabled and shows the seconds left. 0
                    // re-enables it and restores the get-code label.
                    if (msg.arg1 >= 1)
                    {
                        DataLoader.changeNoteCodeBtnState(getCodeButton, false);
                        getCodeButton.setText(msg.arg1 + "秒后重试");
                    } else
                    {
                        DataLoader.changeNoteCodeBtnState(getCodeButton, true);
                        getCodeButton.setText("获取验证码");
                    }
                    break;
            }
        }
    };

    //注册函数
    private void register()
    {
        // All three inputs are read fresh on each press. Checks run in this order: phone empty,
        // phone format, password length 6 to 20, password empty, then code empty. The first
        // failure shows a toast and stops.
        phone = phoneEdit.getText().toString();
        smsCode = verCodeEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (StringUtils.isEmptyString(phone))
        {
            Toast.makeText(this, R.string.null_phone, Toast.LENGTH_SHORT).show();
        } else
        {
            if (!CommonUtils.isMobileNO(phone))
            {
                Toast.makeText(this, R.string.real_phone, Toast.LENGTH_LONG).show();
            } else
            {
                if (password.length() < 6 || password.length() > 20)
                {
                    Toast.makeText(this, R.string.null_password, Toast.LENGTH_LONG).show();
                } else
                {

                    if (StringUtils.isEmptyString(password))
                    {
                        Toast.makeText(this, R.string.null_password, Toast.LENGTH_SHORT).show();
                    } else
                    {
                        if (StringUtils.isEmptyString(smsCode))
                        {
                            Toast.makeText(this, R.string.null_smsCode, Toast.LENGTH_SHORT).show();
                        } else
                        {
                            // Only the MD5 hash of the password is sent. It goes with the constant
                            // 22, the phone, roleId, the code and roleTypeId from the intent
                            // extras.
                            String passwordString = Md5Utils.MD5(password);
                            String pBeanString = JSON.toJSONString(new RedegisnRegisterPBean(22, phone, passwordString, roleId, smsCode, roleTypeId)
                            );
                            loadingDialog.show();
                            OkHttpUtils.postString().url("https://api.merchant.example/bUser/signUp").content(pBeanString).build().execute(new ResultCallback()
                            {
                                @Override
                                public void onFailure(Call call, Response response, Exception e)
                                {
                                    loadingDialog.cancel();
                                    super.onFailure(call, response, e);
                                }

                                @Override
                                public void onSuccess(String response)
                                {

                                }

                                @Override
                                public void onResponse(String response)
                                {
                                    loadingDialog.cancel();
                                    // The body is parsed here directly, without calling super. A
                                    // null parse result only closes the dialog, and a reply with
                                    // null data shows the server's code text.
                                    NewRegisterBean mRegisterBean = JSONObject.parseObject(response, NewRegisterBean.class);
                                    if (mRegisterBean != null)
                                    {
                                        if (mRegisterBean.getData() == null)
                                        {
                                            Toast.makeText(ConstructionRegisterActivity.this, mRegisterBean.getCodeText(), Toast.LENGTH_SHORT).show();

                                        } else
                                        {
                                            // The user id, sid and phone are stored before the
                                            // code is checked. They are therefore set for any
                                            // reply that carries data, not only for code 10000.
                                            app.token = mRegisterBean.getData().getUserId();
                                            app.userType = mRegisterBean.getData().getSid();
                                            app.userName = phone;
                                            if (mRegisterBean.getCode() == 10000)
                                            {
                                                Toast.makeText(ConstructionRegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                                                registerSuccess = true;
                                            } else
                                            {
                                                mRegisterBean.getCodeText();
                                                // Any code other than 10000 leads to a dialog whose
                                                // text says the phone is already registered.
                                                // Statuses 2 and 3 offer to open the register screen
                                                // of the role type returned in the data. Statuses 0,
                                                // 1 and any other status offer only the way to
                                                // login.
                                                switch (mRegisterBean.getData().getUserAuthStatus())
                                                {
                                                    case 0:
                                                        createAuthIng("您已注册成功不能重复注册");
                                                        break;
                                                    case 1:
                                                        createAuthIng("您已注册成功不能重复注册!");
                                                        break;
                                                    case 2:
                                                        createNoAuth("您已注册成功不能重复注册", mRegisterBean.getData().getRegisterRoleTypeId(), mRegisterBean.getData().getConstructionMemberType());
                                                        break;
                                                    case 3:
                                                        createNoAuth("您已注册成功不能重复注册", mRegisterBean.getData().getRegisterRoleTypeId(), mRegisterBean.getData().getConstructionMemberType());
                                                        break;
                                                    default:
                                                        createAuthIng("您已注册成功不能重复注册");
                                                }
                                            }
                                        }
                                    }

                                }

                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a dialog with one button that opens the login screen. This activity is not finished,
     * so it stays beneath the login screen.
     */
    public void createAuthIng(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message).setNegativeButton("好的", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                startActivity(new Intent(ConstructionRegisterActivity.this, RedesignLoginActivity_.class));
            }
        }).show();
    }

    /**
     * The roleTypeId parameter hides the field of the same name, so the switch uses the role type
     * passed in, not this screen's. Codes 101 to 106 each open a different register screen, and
     * 106, this same screen, also receives the member type. Any other code leaves intent null, so
     * confirming does nothing. Cancel only dismisses the dialog.
     */
    public void createNoAuth(String message, final int roleTypeId, final int memberType)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = null;
                switch (roleTypeId)
                {
                    case 101:
                        intent = new Intent(ConstructionRegisterActivity.this, MarketingRegisterActivity_.class);
                        break;
                    case 102:
                        intent = new Intent(ConstructionRegisterActivity.this, SurveyorsRegisterActivity_.class);
                        break;
                    case 103:
                        intent = new Intent(ConstructionRegisterActivity.this, DesignerRegisterActivity_.class);
                        break;
                    case 104:
                        intent = new Intent(ConstructionRegisterActivity.this, CostRegisterActivity_.class);
                        break;
                    case 105:
                        intent = new Intent(ConstructionRegisterActivity.this, SupervisorRegisterActivity_.class);
                        break;
                    case 106:
                        intent = new Intent(ConstructionRegisterActivity.this, ConstructionRegisterActivity_.class);
                        intent.putExtra("constructionMemberType", memberType);
                        break;
                }
                if (intent != null)
                {
                    // Every target opens in update mode with the role type that chose it. For
                    // example, 106 gets isUpdate true, roleTypeId 106 and the member type, which
                    // then picks the opening tab in initView.
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("roleTypeId", roleTypeId);
                    startActivity(intent);
                }

            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Registered only in update mode, where the title bar's back arrow calls it.
     */
    @Override
    public void onTitleBarListener(View view)
    {
        onBackPressed();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Setting the flag stops the countdown thread at its next check. Removing callbacks and
        // messages drops any ticks already queued.
        destroyed = true;
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
