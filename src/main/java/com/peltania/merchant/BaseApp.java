/*
 * Holds process-wide state in a single Application object that getInstance() returns once onCreate
 * has set it. onCreate opens the "spf" preferences file and starts the Baidu map SDK, the image
 * loader, the crash handler, a connectivity receiver and Bugly crash reporting. The login details,
 * the selected city and the cached district, garden and shop lists are public mutable fields that
 * screens read and write directly. activityStack and preferences stay null until onCreate runs, so
 * the helper methods below must not be called before then.
 */
package com.peltania.merchant;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mapapi.SDKInitializer;
import com.peltania.merchant.attendance.bean.AttendancUserInfoBean;
import com.peltania.merchant.attendance.bean.AttendanceDistrictTreeBean;
import com.peltania.merchant.bean.DistrictChoiceTreeBean;
import com.peltania.merchant.bean.OptionListBean;
import com.peltania.merchant.bean.OrderGardenBean;
import com.peltania.merchant.bean.ShopListBean;
import com.peltania.merchant.bean.UserQueryBean;
import com.peltania.merchant.receive.NetworkStateReceiver;
import com.peltania.merchant.service.MessageService;
import com.peltania.merchant.utils.CrashHandler;
import com.peltania.merchant.utils.Logger;
import com.mob.MobApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class BaseApp extends MobApplication {
    /**
     * Null until onCreate assigns it, so getInstance() returns null when called earlier.
     */
    private static BaseApp sInstance;
    public Intent messageServiceIntent;
    public String  userName;
    public String  userPhone;
    public String  userPassword;
    public String  loginType;
    public String attendanceId;

    public int selectedTab;

    public boolean loggedIn;
    public String sessionKey;
    public String token;
    public String userType;
    public int cityId;
    public String cityName;
    public Double balance;
    public boolean showGuide=true;
    public boolean debugEnabled=true;

    public AttendancUserInfoBean.DataEntity attendanceUser;
    public OptionListBean.OptionData selectedOption;

    public static BaseApp getInstance() {
        return sInstance;
    }

    public int currentPosition=-1;
    public SharedPreferences preferences;
    /** 所有的activity的集合*/
    public List<AppCompatActivity> activityStack ;

    public int pageIndex;
    public String districtName;
    public String gardenName;
    public String shopName;

    public UserQueryBean userQuery;
    /**
     * These lists start empty instead of null, so readers can iterate them before any data has
     * been loaded.
     */
    public ArrayList<DistrictChoiceTreeBean.DistrictNode> districtTree = new ArrayList();
    public ArrayList<OrderGardenBean.GardenItem> gardens = new ArrayList();
    public List<ShopListBean.ShopItem> shops = new ArrayList();
    public ArrayList<AttendanceDistrictTreeBean.DistrictNode> attendanceDistrictTree = new ArrayList<>();

    /**
     * 结束一个activity
     * @param index
     */
    public void finishActivity(int index){
        // index must lie in 0..size-1 or get throws IndexOutOfBoundsException; after the removal,
        // every later entry shifts down by one, so indexes callers saved earlier go stale.
        activityStack.get(index).finish();
        activityStack.remove(index);
    }

    /**
     * 关闭所有的activity
     */
    public void finishAllActivity(){
        // finish() does not remove entries in this loop, so the indexes stay valid; the list is
        // emptied afterwards with a single clear().
        for (int i=0;i<activityStack.size();i++)
            activityStack.get(i).finish();
        activityStack.clear();
    }

    /**图片加载*/
    public static void initImageLoader(Context context) {
        // The isInited guard turns repeat calls into no-ops, so only the first configuration ever
        // takes effect.
        if(!ImageLoader.getInstance().isInited()) {
            // The memory cache is 2 * 1024 * 1024 = 2,097,152 bytes and the disk cache is 50 MB.
            // LIFO order loads the most recently requested image first, and disk files are named
            // by the MD5 of their key.
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(3)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .memoryCacheSize(2 * 1024 * 1024)
                    .diskCacheSize(50 * 1024 * 1024)
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .build();
            ImageLoader.getInstance().init(configuration);
        }
    }

    /**加载分开的DEX文件*/
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded by everything that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance() is non-null for all the setup below it.
        sInstance=this;
        activityStack=new ArrayList();
        // Mode 0 is Context.MODE_PRIVATE; every save method in this class writes to this "spf"
        // file.
        preferences=getSharedPreferences("spf",0);
        SDKInitializer.initialize(this);
        initImageLoader(this);
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        // The receiver is registered on the application context, so it stays registered for the
        // life of the process rather than of one screen.
        NetworkStateReceiver networkStateReceiver = new NetworkStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkStateReceiver, intentFilter);
        // The intent is only built here; MainActivity.onBackPressed passes this same instance to
        // stopService.
        messageServiceIntent=new Intent(this,MessageService.class);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * Switches on all six Logger levels; nothing in this class switches them off again.
     */
    public void openLog(){
        Logger.infoEnabled = true;
        Logger.debugEnabled = true;
        Logger.warnEnabled = true;
        Logger.errorEnabled = true;
        Logger.wtfEnabled = true;
        Logger.verboseEnabled = true;
    }
    /** 保存申请状态*/
    public void saveIsApply(boolean flag){
        // apply() stores the change in memory at once and writes it to disk asynchronously.
        preferences.edit().putBoolean("isApply",flag).apply();
    }

    /** 保存登录状态*/
    public void saveLoginState(String phone,String md5Pwd,String password){
        // Only the phone and the MD5 password are kept, under "phone" and "pwdMd5", and any old
        // "pwd" entry is deleted; the password argument is not written.
        preferences.edit().putString("phone",phone).apply();
        preferences.edit().putString("pwdMd5",md5Pwd).apply();
        preferences.edit().remove("pwd").apply();
    }
    /** 保存登录状态*/
    public void saveAttendanceLoginState(String phone,String md5Pwd,String password,int loginType,boolean isAttendance,String attendanceId){
        // Uses keys separate from the member login ("attendance_phone", "attendance_pwd_md5"), so
        // both logins can be stored side by side; each value goes through its own edit().apply().
        preferences.edit().putString("attendance_phone",phone).apply();
        preferences.edit().putString("attendance_pwd_md5",md5Pwd).apply();
        preferences.edit().remove("attendance_pwd").apply();
        preferences.edit().putInt("loginType",loginType).apply();
        preferences.edit().putBoolean("isAttendance",isAttendance).apply();
        preferences.edit().putString("attendanceId",attendanceId).apply();
    }
}
