/*
 * Profile page. initView blanks the profile fields and shows the stored user name and the size of
 * the app's external cache and files directories. Each onResume calls addData to fetch the profile
 * and fill in name, role, backup phone and address. onClick, whose listeners MyFragment_ attaches,
 * switches on the view id to open edit screens, clear the cache, confirm logout, or place a phone
 * call guarded by the CALL_PHONE runtime permission with request code 4. The fetched profile is
 * also kept in app.userQuery on the shared application object.
 */
package com.peltania.merchant.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.UserQueryBean;
import com.peltania.merchant.bean.UserQueryPBean;
import com.peltania.merchant.ui.CreateECardActivity_;
import com.peltania.merchant.ui.ModifyDataActivity_;
import com.peltania.merchant.ui.MyChangeDataActivity_;
import com.peltania.merchant.ui.MyChangePasswordActivity_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.FileUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MyFragment extends BaseFragment {

    BaseApp app;

    TextView phoneView;
    TextView twoPhoneView;
    TextView cacheView;
    TextView addressView;
    TextView nameView;
    TextView userTypeView;

    /**
     * Bytes in the external cache and files directories; it stays 0 when storage is not mounted or
     * sizing throws.
     */
    private long cacheSize;

    @Override
    public void initView() {
        super.initView();
        // Blanked until addData's reply fills them; a field the reply lacks stays blank.
        nameView.setText("");
        userTypeView.setText("");
        twoPhoneView.setText("");
        addressView.setText("");
        if (app.userName != null) {
            phoneView.setText(app.userName);
        }
        // The size is read only while external storage is mounted; otherwise the label shows a
        // size of 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                cacheSize = FileUtils.getFolderSize(app.getExternalCacheDir()) + FileUtils.getFolderSize(app.getExternalFilesDir(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The label reads "current cache" followed by the formatted size.
        cacheView.setText("当前缓存" + FileUtils.getFormatSize(cacheSize));
    }

    public void addData() {
        // The body carries the token, and the sid query parameter carries the user type.
        String json = JSON.toJSONString(new UserQueryPBean(app.token, 22));
        OkHttpUtils.postString().url("https://api.merchant.example/bUser/findUserProfile?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String result) {
                        UserQueryBean bean = JSONObject.parseObject(result, UserQueryBean.class);
                        // Stored even if parsing yields null, replacing any earlier profile on the
                        // shared app object.
                        app.userQuery = bean;
                        if (app.userQuery != null && app.userQuery.getData() != null) {
                            if (app.userQuery.getData().getUserName() != null) {
                                nameView.setText(app.userQuery.getData().getUserName());
                            }
                            // Only the first role's name is shown, and each view is set only when
                            // its value is present.
                            if (app.userQuery.getData().getRoleList() != null &&
                                    app.userQuery.getData().getRoleList().size() > 0 &&
                                    app.userQuery.getData().getRoleList().get(0).getRoleName() != null) {
                                userTypeView.setText(app.userQuery.getData().getRoleList().get(0).getRoleName());
                            }
                            if (app.userQuery.getData().getMobile()!=null) {
                                twoPhoneView.setText(app.userQuery.getData().getMobile());
                            }
                            if (app.userQuery.getData().getDetail()!=null) {
                                addressView.setText(app.userQuery.getData().getDetail());
                            }
                        }
                    }
                });
    }

    public void createExitLogin() {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否确认退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming only starts OptionsActivity_; Cancel has no listener and just
                        // closes the dialog.
                        startActivity(new Intent(getActivity(), OptionsActivity_.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        addData();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_modify_data:
                startActivity(new Intent(getActivity(), ModifyDataActivity_.class));
                break;
            case R.id.my_two_phone_linear:
                // The backup-phone and address cases open the same MyChangeDataActivity_ and
                // differ only in tag (1 or 2), title, and the current text passed as "name".
                Intent intent1 = new Intent(getActivity(), MyChangeDataActivity_.class);
                intent1.putExtra("name", twoPhoneView.getText());
                intent1.putExtra("tag", 1);
                intent1.putExtra("title", "修改备用号码");
                startActivity(intent1);
                break;
            case R.id.my_address_linear:
                Intent intent2 = new Intent(getActivity(), MyChangeDataActivity_.class);
                intent2.putExtra("name", addressView.getText());
                intent2.putExtra("tag", 2);
                intent2.putExtra("title", "编辑现住址");
                startActivity(intent2);
                break;
            case R.id.my_clear_cache:
                // The label is set to zero directly rather than measured again after the two
                // deletions.
                FileUtils.cleanExternalCache(app);
                FileUtils.cleanExternalFiles(app);
                cacheView.setText("当前缓存0.00B");
                Toast.makeText(getActivity(), "清理完成", Toast.LENGTH_SHORT).show();
                break;
            case R.id.my_e_card:
                startActivity(new Intent(getActivity(), CreateECardActivity_.class));
                break;
            case R.id.my_password_btn:
                startActivity(new Intent(getActivity(), MyChangePasswordActivity_.class));
                break;
            case R.id.tv_exit:
                createExitLogin();
                break;
            case R.id.my_phone:
                // Without the permission, it is requested with code 4 and no call is placed. The
                // result handler only shows a toast, so the call needs another tap.
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 4);
                } else {
                    CommonUtils.callPhone(getActivity(), phoneView.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 4 is handled here; other codes go to the base class.
        if (requestCode == 4) {
            // An empty grantResults array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "授取权限成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
