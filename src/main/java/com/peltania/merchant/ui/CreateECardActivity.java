/*
 * Shows the signed-in user's electronic business card, filled from the profile cached on the app
 * object, and lets the user share or save a screenshot of it. The view fields and app are assigned
 * by the CreateECardActivity_ subclass before initView fills them. Tapping the card area toggles
 * the title bar. The title bar's right icon opens a two-item popup. Picking an item hides the
 * title bar and captures the window below the status bar with shotScreen. Sharing first checks
 * storage permission, then writes a JPEG and opens the one-key share dialog; saving writes a JPEG
 * and registers it with the system gallery.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.PopMenuAdapter;
import com.peltania.merchant.bean.IconCodeInfo;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateECardActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    /**
     * The view fields are package-private so the subclass can assign them by layout id in
     * onViewChanged; they are null until the layout has been set.
     */
    TitleBarView titleBar;
    ImageView headImage;
    ImageView qrCodeImage;
    TextView nameText;
    TextView jobText;
    TextView emailText;
    TextView addressText;
    TextView phoneText;
    TextView websiteText;
    LinearLayout titleBarLayout;
    /**
     * Source of the profile (userQuery) and login name (userName) read in initView; it is set in
     * the subclass's init_ before onCreate runs.
     */
    BaseApp app;
    /**
     * Set in initView; the popup menu is a quarter of it wide, for example 1080 px gives a 270 px
     * menu.
     */
    private int screenWidth;
    /**
     * Placeholder options for the head image only: the default avatar shows while loading, for an
     * empty URI and on failure. The QR code is loaded without options.
     */
    private DisplayImageOptions displayOptions;

    //保存截图后通过一键分享发送
    private void shareBitmap(Bitmap bitmap) {
        // The image goes into a fixed "merchantVip" folder at the root of external storage; mkdir
        // creates only that last folder level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "merchantVip");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds, so each capture normally gets its own
        // file.
        String fileName = System.currentTimeMillis() + ".jpg";
        final File file = new File(appDir, fileName);
        // The inner finally closes the stream even when compress or flush throws. Any IOException
        // returns before the share dialog is built, so sharing only starts once a file exists.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The title, text, URLs and image path set here are the defaults for every platform; the
        // callback below overrides them for some platforms just before sending.
        OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on when a platform asks for authorization.
        oks.disableSSOWhenAuthorize();

        oks.setTitle("");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("");
        oks.setImagePath(file.getPath());
        oks.setUrl("http://sharesdk.cn");

        // Runs per chosen platform. QQ clears text, title and title URL, so only the image is
        // sent. WeChat and Moments switch to the image-only share type. Sina Weibo gets a fixed
        // caption and a site URL with the image. Any other platform keeps the defaults above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // QQ and Weibo names are compared ignoring case; the WeChat names must match
                // exactly.
                if (platform.getName().equalsIgnoreCase(QQ.NAME)) {
                    paramsToShare.setText(null);
                    paramsToShare.setTitle(null);
                    paramsToShare.setTitleUrl(null);
                    paramsToShare.setImagePath(file.getPath());
                } else if (Wechat.NAME.equals(platform.getName())
                        || WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImagePath(file.getPath());
                } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    paramsToShare.setText("我的名片");
                    paramsToShare.setUrl("http://www.merchant.example");
                    paramsToShare.setImagePath(file.getPath());
                }
            }
        });
// 启动分享GUI
        oks.show(this);
    }

    //保存图片至系统相册
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "merchantVip");
        // Static and takes any Context; the popup passes the Application object. It uses the same
        // folder and millisecond naming as shareBitmap.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // The toast reports the folder path, not the file name.
        Toast.makeText(context, "名片已保存到" + appDir.getPath(), Toast.LENGTH_LONG).show();
        // 其次把文件插入到系统图库
        try {
            // Adds the image to the MediaStore with fileName as its title. A FileNotFoundException
            // here is only logged, and the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    @Override
    public void initView() {
        super.initView();
        // The right icon's click arrives in onTitleBarListener as R.id.titlebar_right and opens
        // the popup.
        titleBar.showTitleBar("电子名片", R.mipmap.back, R.mipmap.e_card_menu);
        titleBar.setTitleBarListener(this);
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_avatar)
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar)
                .build();
        // Every profile value is optional. When a value is null, that view keeps whatever the
        // layout gave it.
        if (app.userQuery != null && app.userQuery.getData() != null) {
            if (app.userQuery.getData().getMyImgUrl() != null) {
                ImageLoader.getInstance().displayImage(app.userQuery.getData().getMyImgUrl(), headImage, displayOptions);
            }
            if (app.userQuery.getData().getQrCodeUrl() != null) {
                ImageLoader.getInstance().displayImage(app.userQuery.getData().getQrCodeUrl(), qrCodeImage);
            }
            if (app.userQuery.getData().getUserName() != null) {
                nameText.setText(app.userQuery.getData().getUserName());
            }
            // Only the first role's name is shown; an empty role list leaves the job text as it
            // is.
            if (app.userQuery.getData().getRoleList() != null && app.userQuery.getData().getRoleList().size() > 0) {
                jobText.setText(app.userQuery.getData().getRoleList().get(0).getRoleName());
            }
            if (app.userQuery.getData().getEmail() != null) {
                emailText.setText(app.userQuery.getData().getEmail());
            }
            if (app.userQuery.getData().getCompanyAddress() != null) {
                addressText.setText(app.userQuery.getData().getCompanyAddress());
            }
            // The phone line always starts with app.userName. The profile phone is added on a
            // second line only when it is neither null nor empty, for example "alice\n555-0100".
            // Nothing is set when userName is null.
            if (app.userName != null) {
                if (app.userQuery.getData().getPhone() != null && !"".equals(app.userQuery.getData().getPhone())) {
                    phoneText.setText(app.userName + "\n" + app.userQuery.getData().getPhone());
                } else {
                    phoneText.setText(app.userName);
                }
            }
            if (app.userQuery.getData().getCompanySite() != null) {
                websiteText.setText(app.userQuery.getData().getCompanySite());
            }
        }
    }

    /**
     * Bound to the card area by the subclass. It brings back the title bar that a popup choice
     * hides before the capture.
     */
    public void onClick(View v) {
        if (titleBarLayout.getVisibility() == View.VISIBLE) {
            titleBarLayout.setVisibility(View.GONE);
        } else {
            titleBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 is the code the share item requests. The result is only shown as a toast, and
        // every other code goes to the superclass.
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "授取权限成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "授取权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onTitleBarListener(View v) {
        // Clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                showPopupWindow(v);
                break;
        }
    }

    /**
     * Shares straight to one named platform without the dialog. The text and a fixed site URL are
     * always set; the image is set only when imagePath is non-null.
     */
    public void share(String text, String imagePath, String platformName) {
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setUrl("http://www.merchant.example");
        if (imagePath != null) {
            sp.setImagePath(imagePath);
        }
        Platform plat = ShareSDK.getPlatform(platformName);
        // The listener only logs each outcome's action code through Logger.error, and logs the
        // throwable on error.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int i) {
                Logger.error("onCancel--action:" + i);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.error("onComplete--action:" + i);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.error("onError--action:" + i);
                Logger.error("Throwable:" + throwable);
            }
        });
        plat.share(sp);
    }

    /**
     * The decor view's drawing cache is cropped to skip the status bar. frame.top is used as its
     * height, and the display height is the bottom. For example, a 1080x1920 display with
     * frame.top 72 gives a 1080x1848 bitmap taken from y=72.
     */
    public Bitmap shotScreen(Activity context) {
        View view = context.getWindow().getDecorView();
        view.buildDrawingCache();
        Rect frame = new Rect();
//测量这个view最外层区域的大小（除了状态栏的剩下的区域）
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
//状态栏高度
        int statusBarHeight = frame.top;
        //获取屏幕长和高
        Display display = context.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Display.getSize gives the app's usable display size.
        int width = point.x;
        int height = point.y;
//应用区域
        view.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, width, height - statusBarHeight);
        view.destroyDrawingCache();
        return b;
    }

    /**
     * Positions in onItemClick follow this array: 0 shares the card and 1 saves it.
     */
    public void showPopupWindow(View v) {
        View view = getLayoutInflater().inflate(R.layout.popu_listview, null);
        ListView menuList = (ListView) view.findViewById(R.id.popu_menu_list);
        List<IconCodeInfo> lists = new ArrayList<IconCodeInfo>();
        String[] menus = {"分享名片", "保存名片"};
        for (int i = 0; i < menus.length; i++) {
            IconCodeInfo iconCodeInfo = new IconCodeInfo();
            iconCodeInfo.setName(menus[i]);
            lists.add(iconCodeInfo);
        }
        menuList.setAdapter(new PopMenuAdapter(this, lists));
        // Passing true makes the popup focusable, and the transparent background (alpha 0) is set
        // so that touches outside can close it.
        final PopupWindow popupWindow = new PopupWindow(view, screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the list, so item clicks still fire.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        popupWindow.showAsDropDown(v);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed and the title bar hidden before capturing. The screenshot
                // is taken for both items, even when sharing only ends up asking for permission.
                popupWindow.dismiss();
                titleBarLayout.setVisibility(View.GONE);
                Bitmap bitmap = shotScreen(CreateECardActivity.this);
                switch (position) {
                    case 0:
                        // Without write storage permission, this tap only requests it with code 3
                        // and does not share. The user has to pick the item again after granting.
                        if (ContextCompat.checkSelfPermission(CreateECardActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CreateECardActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                        } else {
                            shareBitmap(bitmap);
                        }
                        break;
                    case 1:
                        // Saving does no permission check of its own; a write failure is only
                        // logged by saveImageToGallery.
                        saveImageToGallery(app, bitmap);
                        break;
                }
            }
        });
    }
}
