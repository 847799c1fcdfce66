/*
 * Main screen with three tab fragments in fragment_container, switched through radioGroup by
 * TabFragmentAdapter. afterInject, which MainActivity_ calls during onCreate, builds the fragment
 * list and reads the push extras. initView sets up the adapter, forwards a notification launch to
 * an order-list screen, starts the version check and stores the push registration id. Back must be
 * pressed twice within three seconds to exit, which stops the message service and kills the
 * process; permission request code 3 goes on to the APK download.
 */
package com.peltania.merchant;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.peltania.merchant.fragment.MyFragment_;
import com.peltania.merchant.fragment.MyOrderFragment_;
import com.peltania.merchant.fragment.TaskFragment;
import com.peltania.merchant.fragment.TaskFragment_;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.ui.OrderListActivity_;
import com.peltania.merchant.ui.OrderPretreatmentListActivity_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.AppUpdater;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.NetWorkUtil;
import com.peltania.merchant.utils.TabFragmentAdapter;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements TaskFragment.OnArticleSelectedListener, TabFragmentAdapter.TabSelectionListener {
    private int pushType;
    private String moduleId,superiorId;
    private ArrayList<Fragment> fragments =new ArrayList<>();
    private long lastBackPressTime;
    private AppUpdater apkUpdater;
    /**
     * MainActivity_ injects this from BaseApp_.getInstance() just before afterInject; radioGroup
     * is bound later, in onViewChanged.
     */
    BaseApp app;
    RadioGroup radioGroup;

    @Override
    public void afterInject() {
        super.afterInject();
        JPushInterface.init(this);     		// 初始化 JPush
        JPushInterface.setDebugMode(false); 	// 关闭调试日志
        // The order of these adds sets each tab's index; onArticleSelected checks the RadioGroup
        // child at that same index.
        fragments.add(new TaskFragment_());
        fragments.add(new MyOrderFragment_());
        fragments.add(new MyFragment_());
        // A launch without the "jPush" extra gives 0 and skips the notification branch in
        // initView; moduleId and superiorId may then be null.
        pushType=getIntent().getIntExtra("jPush",0);
        moduleId=getIntent().getStringExtra("moduleId");
        superiorId=getIntent().getStringExtra("superiorId");
    }

    @Override
    public void initView() {
        super.initView();
        new TabFragmentAdapter(getSupportFragmentManager(),fragments,R.id.fragment_container,radioGroup,this,0);
        if (pushType==1){//来自通知
            Intent intent;
            // The literal comes first, so a null superiorId does not throw and simply falls
            // through to OrderListActivity_.
            if ("120130".equals(superiorId)) {
                intent= new Intent(this, OrderPretreatmentListActivity_.class);
            }
            else{
                intent= new Intent(this, OrderListActivity_.class);
            }
            intent.putExtra("moduleId",moduleId);
            intent.putExtra("superiorId",superiorId);
            // CLEAR_TOP reuses an existing instance of the target screen and closes anything
            // stacked above it, instead of piling up a duplicate.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // apkUpdater must be set here before onRequestPermissionsResult can handle code 3, which
        // calls it.
        apkUpdater=new AppUpdater(this);
        apkUpdater.checkVersion();

        DataLoader.addDistrictData();
        Logger.error("---"+CommonUtils.getAppStatus(this,getPackageName()));
        String registrationId = JPushInterface.getRegistrationID(app);
        // Only a non-null id overwrites the stored "registerId"; otherwise the value saved earlier
        // stays.
        if (registrationId!=null){
            BaseApp.getInstance().preferences.edit().putString("registerId",registrationId).apply();
            Logger.error("---"+registrationId);
        }
        // Logs "空" when no registerId has ever been saved.
        Logger.error("---"+app.preferences.getString("registerId","空"));
    }

    @Override
    public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
    }

    /**
     * position must be a valid child index of radioGroup, and that child must be a RadioButton, or
     * the cast or the call throws.
     */
    @Override
    public void onArticleSelected(int position) {
        ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at 10,000 ms records that time; a press at 11,500 ms gives 1,500 ≤ 3000 and exits,
        // while a press at 14,000 ms gives 4,000 and only shows the toast again.
        if ((System.currentTimeMillis()-lastBackPressTime)>3000){
            Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
            lastBackPressTime=System.currentTimeMillis();
        }else{
            // The service is stopped and every tracked activity finished before the process ends,
            // since nothing runs after exit.
            app.stopService(app.messageServiceIntent);
            BaseApp.getInstance().finishAllActivity();
            System.exit(0);
            // Reached only if System.exit returns, as a second way to end the process.
            android.os.Process.killProcess(android.os.Process.myPid());  //获取PID
        }
    }
//权限申请的回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode){
            case 3:
                // An empty grantResults, as when the request is cancelled, counts as denied.
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    if (NetWorkUtil.isWifiConnected(this)) {
                        // The APK is downloaded straight away only on Wi-Fi; on any other
                        // connection the user is asked first through the dialog.
                        apkUpdater.downLoadApk();
                    }else{
                        apkUpdater.showNoWifiDialog();
                    }
                }else{
                    Toast.makeText(this,"授取权限失败",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
                break;
        }
    }
}
