/*
 * Shows a QR code for an invitation link, saves it as a JPEG on external storage, and shares that
 * file through a one-key share dialog. initView builds the link from the selected tab, a district
 * or garden name and the session key. It then renders a 400x400 bitmap, displays it, and writes it
 * to saved_images/share.jpg. On Android 6.0 and later without write permission, the write waits
 * for the permission result with request code 101. shareQrCode uses the same fixed path, so the
 * shared image is whatever the last successful save wrote.
 */
package com.peltania.merchant.attendance.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.utils.BarcodeUtils;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.DataLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AttendanceQrCodeActivity extends BaseActivity{

    BaseApp app;

    TextView titlebarTitle;

    ImageButton titlebarLeft;

    ImageView ivQrCode;

    /**
     * Kept so onRequestPermissionsResult can save the same bitmap once permission is granted.
     */
    private Bitmap qrCodeBitmap;

    /**
     * Reused by shareQrCode as the title link.
     */
    String qrCodeUrl;

    @Override
    public void afterInject(){
        super.afterInject();
    }

    @Override
    public void initView(){
        super.initView();

        // Stays null for any tab other than 1 or 2, and string concatenation then writes "null"
        // into the link.
        String objectId = null;

        if (app.selectedTab == 1){
            objectId = app.districtName;
        } else if (app.selectedTab == 2){
            objectId = app.gardenName;
        }

        // Example: selectedTab 2 with gardenName "G" gives type=2&objectId=G&userId= followed by
        // the session key.
        qrCodeUrl = "http://api.example/h5/invitation?type=" + app.selectedTab + "&objectId=" + objectId + "&userId=" + app.sessionKey;

        // 400x400 pixels.
        qrCodeBitmap = BarcodeUtils.createQRImage(qrCodeUrl,400,400);

        ivQrCode.setImageBitmap(qrCodeBitmap);

        saveBitmapFile(qrCodeBitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the save only for code 101 when the first result is granted; a denial writes no
        // file.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            saveBitmapFile(qrCodeBitmap);
        }
    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.titlebar_left: {
                // Calls the base back handling directly.
                super.onBackPressed();
                break;
            }

            case R.id.iv_share: {
                shareQrCode();
                break;
            }

            default:
                break;

        }
    }


    private void shareQrCode(){
        // Must match the directory and file name used by saveBitmapFile.
        final String imagePath = Environment.getExternalStorageDirectory().toString() + "/saved_images/share.jpg";

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("二维码分享");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(qrCodeUrl);
        // text是分享文本
        oks.setText("二维码分享");
        //隐藏微信朋友圈
        oks.addHiddenPlatform(WechatMoments.NAME);
        // imagePath是图片的本地路径
        oks.setImagePath(imagePath);//确保SDcard下面存在此张图片
        // Adjusts the parameters per target platform just before sending.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the QQ platform, text, title and title link are cleared, so only the image
                // is sent.
                if (platform.getName().equalsIgnoreCase(QQ.NAME)) {
                    paramsToShare.setText(null);
                    paramsToShare.setTitle(null);
                    paramsToShare.setTitleUrl(null);
                    paramsToShare.setImagePath(imagePath);
                }

                // For the Sina Weibo platform, text, title and URL are cleared; the local image is
                // attached only when DataLoader.isSinaClient reports true.
                if(platform.getName().equalsIgnoreCase(SinaWeibo.NAME)){
                    paramsToShare.setText(null);
                    paramsToShare.setTitle(null);
                    paramsToShare.setUrl(null);
                    if (DataLoader.isSinaClient(app)){
                        paramsToShare.setImagePath(imagePath);
                    } else {
                        paramsToShare.setImageUrl("");
                    }
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to saved_images/share.jpg under external storage,
     * replacing any earlier file. On Android 6.0 and later without write permission it requests
     * the permission and returns; onRequestPermissionsResult calls back in. IO failures are
     * printed, not reported to the caller.
     */
    public void saveBitmapFile(final Bitmap bitmap) {

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){

            String permissions[]={Manifest.permission.WRITE_EXTERNAL_STORAGE };
            // Returns at the first missing permission; a single request covers the whole array.
            for (String permission:permissions){
                if (checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(permissions,101);

                    return;
                }
            }
        }


        String sdcardPath = Environment.getExternalStorageDirectory().toString();
        File file = new File(sdcardPath + "/saved_images");
        // Creates any missing directories; an existing directory is left as is.
        file.mkdirs();
        String fileName = "share.jpg";
        final File f = new File(file, fileName);
        // Deleting first makes the write start from an empty file.
        if (f.exists())
            f.delete();
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the stream is released even if compressing fails.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
