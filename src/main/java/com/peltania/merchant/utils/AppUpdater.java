/*
 * Checks a server for a newer app version and, when one is offered, walks the user through
 * downloading and installing the APK. checkVersion posts a signed JSON request; a reply with code
 * 10000 is parsed into upgradeInfo, which showUpdateDialog, downLoadApk and installApk all read,
 * so checkVersion must have succeeded before the others run. Confirming the update checks storage
 * permission and Wi-Fi, then downloads directly or asks first via showNoWifiDialog. The download
 * runs on a worker thread and then installs the file; a failure is posted to handler, which shows
 * a toast on the thread that built this object.
 */
package com.peltania.merchant.utils;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.MainActivity;
import com.peltania.merchant.bean.VersionUpDateBean;
import com.peltania.merchant.bean.VersionUpDatePBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdater {

    private Context context;
    private VersionUpDateBean upgradeInfo;
    private MainActivity activity;
    /**
     * A constant variable, so it can serve as the case label in handler's switch.
     */
    private final int downloadFailedCode = 4;

    public AppUpdater(Context context) {
        this.context = context;
        // The context must be a MainActivity or this cast throws; the activity is needed for the
        // permission request.
        this.activity = (MainActivity) context;
    }

    public void checkVersion() {
        String timestamp = CommonUtils.getSimpleDate();
        String versionName = CommonUtils.getVersionName(context);
        int versionCode = CommonUtils.getVersionCode(context);
        // The signature is an MD5 over the literal 22, version name, source tag, timestamp,
        // version code and a fixed key, concatenated in that order; the same values travel with it
        // in the request bean.
        String sign = Md5Utils.MD5("22" + versionName + "COME_FROM" + timestamp + versionCode + "YOUR_SIGN_KEY");
        VersionUpDatePBean versionUpDatePBean = new VersionUpDatePBean(22, versionName, versionCode, timestamp, "COME_FROM", sign);
        String jsonBean = JSON.toJSONString(versionUpDatePBean);
        OkHttpUtils.postString()
                .url("https://api.example/m/app/upgrade")
                .content(jsonBean)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Null or empty bodies, bodies lacking an integer code, and any code other
                        // than 10000 are dropped without telling the user. The body is parsed
                        // twice: org.json reads the code, then fastjson maps the whole body onto
                        // VersionUpDateBean.
                        if (response != null && !"".equals(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (10000 == code) {
                                    upgradeInfo = com.alibaba.fastjson.JSONObject.parseObject(response, VersionUpDateBean.class);
                                    showUpdateDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void showUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With isForce 1 the dialog has no ignore button, ignores outside touches, and back on it
        // finishes all activities and ends the process; isForce 0 adds an ignore button, and any
        // other value gets neither.
        if (upgradeInfo.getData().getIsForce() == 1) {
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                        BaseApp.getInstance().finishAllActivity();
                        System.exit(1);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    return false;
                }
            });
        }
        if (upgradeInfo.getData().getUpgradeVersion() != null) {
            builder.setTitle("发现新版本 " + upgradeInfo.getData().getUpgradeVersion());
        }
        if (upgradeInfo.getData().getDescription() != null) {
            // Concatenating the Spanned from Html.fromHtml turns it into plain text, so tags are
            // stripped and no styling reaches the dialog.
            builder.setMessage("更新内容：\n" + Html.fromHtml(upgradeInfo.getData().getDescription()));
        }

        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without read-storage permission this only requests it with request code 3 and
                // does not download; the dialog is cancelled in both branches.
                if (ContextCompat.checkSelfPermission(context, permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission.READ_EXTERNAL_STORAGE}, 3);
                } else {
                    if (NetWorkUtil.isWifiConnected(context)) {
                        downLoadApk();
                    } else {
                        showNoWifiDialog();
                    }
                }
                dialog.cancel();
            }
        });
        if (upgradeInfo.getData().getIsForce() == 0) {
            builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }
        AlertDialog updateDialog = builder.create();
        if (upgradeInfo.getData().getIsForce() == 1) {
            updateDialog.setCanceledOnTouchOutside(false);
        }
        updateDialog.show();
    }

    /**
     * On API 24 and above the file is shared through a FileProvider content URI with a read grant;
     * older versions use a file URI plus FLAG_ACTIVITY_NEW_TASK. It is called from the download
     * thread, and for a forced update the process ends right after the installer is launched.
     */
    private void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.peltania.merchant", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        if (upgradeInfo.getData().getIsForce() == 1) {
            BaseApp.getInstance().finishAllActivity();
            System.exit(1);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void downLoadApk() {
        // The APK path is fixed inside the app's external files directory, and a file already
        // there is deleted before downloading.
        File file = new File(BaseApp.getInstance().getExternalFilesDir(null), "peltaniaVip.apk");
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("正在下载更新");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Any exception from the download, the three-second sleep or starting the
                    // installer lands in the catch, which posts downloadFailedCode to handler so
                    // the toast shows on handler's thread.
                    String serverPath = upgradeInfo.getData().getUrl();
                    File targetFile = FileDownloader.getFileFromServer(serverPath, loadingDialog);
                    sleep(3000);
                    installApk(targetFile);
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = downloadFailedCode;
                    handler.sendMessage(msg);
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }

            }
        }.start();
    }

    public void showNoWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("当前为移动网络，您确定更新吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                downLoadApk();
            }
        });
        // A null listener still lets the button dismiss the dialog.
        builder.setNegativeButton("暂不更新", null);
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Built during construction with the no-argument Handler constructor, so it is bound to the
     * Looper of the thread that created this AppUpdater and handles messages there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case downloadFailedCode:
                    Toast.makeText(context, "下载新版本失败", Toast.LENGTH_SHORT).show();
            }
        }

    };
}
