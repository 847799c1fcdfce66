/*
 * Runs a QR-code scan screen. onStart starts the camera preview and onStop stops it. Each decoded
 * result arrives in onScanQRCodeSuccess, whether it came from the live camera or from a gallery
 * image that was picked through the title-bar right button and decoded in onActivityResult. Only
 * results that begin with a fixed H5 address open the web view, with an app flag appended; any
 * other result shows an invalid-code toast. The view fields are filled in by ScanActivity_ through
 * onViewChanged, so initView, onClick and the lifecycle callbacks depend on that binding having
 * happened first.
 */
package com.peltania.merchant.attendance.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.ui.WebViewActivity_;
import com.peltania.merchant.ui.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    BaseApp app;
    TextView titleView;
    ZXingView scanView;
    ImageButton backButton;
    TextView albumButton;
    TextView flashlightText;

    private int requestCode = 1433;

    private final int defaultRequestCode = 1433;

    /**
     * Gives a 200 ms vibration as feedback for a scan result.
     */
    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void afterInject() {
        super.afterInject();
    }


    /**
     * Opens the system app-details settings page for this package. The intent is started from the
     * passed context, not from this activity.
     */
    public void goToSetting(Context my_context) {
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        my_context.startActivity(i);

    }
    @Override
    public void initView() {
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleView.setText("扫一扫");
        albumButton.setText("相册");
        scanView.setDelegate(this);
    }

    /**
     * Shared click handler for the three views that ScanActivity_ wires to it. Without storage
     * read permission, the album button only requests it with code 2 and does not open the gallery
     * on that tap.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
            case R.id.titlebar_right:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                else
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .previewImage(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code

                break;

            // The flashlight state is kept only in the label text. If the label shows the turn-on
            // prompt, the light is switched on and the label flips to the turn-off prompt;
            // otherwise the reverse happens. The string compared here must match the string set
            // below, or the toggle stops switching.
            case R.id.tv_light:
                if ("轻触打开闪光灯".equals(flashlightText.getText().toString())) {
                    scanView.openFlashlight();
                    flashlightText.setText("轻触关闭闪光灯");
                } else {
                    flashlightText.setText("轻触打开闪光灯");
                    scanView.closeFlashlight();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null) {
                String path = selectList.get(0).getPath();
                scanView.decodeQRCode(path);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onStart() {
        super.onStart();
        scanView.startCamera();
        scanView.startSpotAndShowRect();// 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (result != null) {
            if (result.startsWith("http://api.example/h5")) {
                String replaceResult = result + "&isApp=1";
                Intent intent = new Intent(ScanActivity.this, WebViewActivity_.class);
                intent.putExtra("url", replaceResult);
                intent.putExtra("title", "邀请加入");
                startActivity(intent);
            } else {
                Toast.makeText(this, "无效二维码", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "无效二维码", Toast.LENGTH_SHORT).show();
        }
        // Vibration and the 1000 ms delayed restart run for every result, valid or not, so
        // recognition resumes one second after each callback.
        vibrate2();
        scanView.startSpotDelay(1000);
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = scanView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            flashlightText.setVisibility(View.VISIBLE);
            if (!tipText.contains(ambientBrightnessTip)) {
                scanView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            flashlightText.setVisibility(View.GONE);
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                scanView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

}
