/*
 * Shows the signed-in user's avatar, first role name and user name from the shared app's
 * userQuery, plus the app version, and lets the user log out. Clicks arrive at onClick. The exit
 * view opens a confirmation dialog, and confirming runs logout. Logout posts the session token as
 * JSON. On success it removes the stored "pwdMd5" preference, sets the push alias to an empty
 * string, opens the login screen and finishes every activity. The profile views are reset and
 * refilled on each onResume, so they follow the current contents of app.userQuery.
 */
package com.peltania.merchant.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.UserQueryPBean;
import com.peltania.merchant.ui.RedesignLoginActivity_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.Logger;
import com.peltania.merchant.utils.ResultCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class LeftFragment extends BaseFragment {
  /**
   * Shared application object, assigned by LeftFragment_.inject before super.onCreate runs; every
   * method here reads token, userType, preferences or userQuery from it.
   */
  BaseApp app;
  TextView roleText;
  CircleImageView avatarView;
  TextView nameText;
  TextView versionText;
  private DisplayImageOptions imageOptions;

  /**
   * Both the avatar and the ll_exit view are routed here by LeftFragment_.onViewChanged; the
   * avatar id reaches the default branch and does nothing.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_exit:
        createExitLogin();
        break;
      default:
        break;
    }
  }

  private void logout() {
    // Request body pairs the session token with the fixed value 22, and the user type is sent as
    // the sid query parameter.
    UserQueryPBean userQueryPBean = new UserQueryPBean(app.token, 22);
    String jsonStr = JSON.toJSONString(userQueryPBean);
    // The inherited loading dialog is shown before the request; onResponse and onFailure both
    // cancel it, so it closes whether or not the call succeeds.
    loadingDialog.show();
    OkHttpUtils.postString()
        .url("https://api.merchant.example/m/logout?sid=" + app.userType)
        .content(jsonStr)
        .build()
        .execute(new ResultCallback() {
          @Override public void onResponse(String response) {
            loadingDialog.cancel();
            super.onResponse(response);
          }

          @Override public void onFailure(Call call, Response response, Exception e) {
            loadingDialog.cancel();
            super.onFailure(call, response, e);
          }

          @Override public void onSuccess(String response) {
            // Removing this key happens before navigation, so the login screen does not find the
            // saved value.
            app.preferences.edit().remove("pwdMd5").apply();
            // Setting the alias to an empty string runs asynchronously; a result code of 0 is only
            // logged and other codes are ignored, so navigation does not wait for it.
            JPushInterface.setAlias(app,"",new TagAliasCallback() {
              @Override public void gotResult(int i, String s, Set<String> set) {
                if(i==0){
                  Logger.error("取消极光别名成功!!");
                }
              }
            });
              // The login activity is started before finishAllActivity, so a screen is still on
              // the way when the current ones close.
              startActivity(new Intent(getActivity(), RedesignLoginActivity_.class));
              BaseApp.getInstance().finishAllActivity();
          }
        });
  }

  /**
   * Logout runs only from the positive button; the negative button has a null listener, so it just
   * closes the dialog.
   */
  public void createExitLogin() {
    new AlertDialog.Builder(getActivity()).setMessage("确定要退出吗？")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            logout();
          }
        })
        .setNegativeButton("取消", null)
        .show();
  }

  @Override public void initView() {
    super.initView();
    // Version name is read from the app context through CommonUtils and prefixed with the label
    // text.
    versionText.setText("版本号V" + CommonUtils.getVersionName(app));
  }

  @Override public void onResume() {
    super.onResume();
    // The default avatar stands in while loading, for an empty URI and on failure; images are
    // cached in memory and on disk.
    imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
        .cacheOnDisk(true)
        .showImageOnLoading(R.mipmap.default_avatar)
        .showImageForEmptyUri(R.mipmap.default_avatar)
        .showImageOnFail(R.mipmap.default_avatar)
        .build();

    // Clearing first means a null userQuery or missing field leaves blank text and the default
    // avatar rather than the previous user's values.
    nameText.setText("");
    roleText.setText("");
    avatarView.setImageResource(R.mipmap.default_avatar);

    // Without user data, the method stops and the cleared defaults remain.
    if (app.userQuery == null || app.userQuery.getData() == null) return;

    if (app.userQuery.getData().getMyImgUrl() != null) {
      ImageLoader.getInstance()
          .displayImage(app.userQuery.getData().getMyImgUrl(), avatarView, imageOptions);
    }

    // Only the first role is shown; for a role list [A, B], roleText shows A's name, and an empty
    // list or null name leaves it blank.
    if (app.userQuery.getData().getRoleList() != null
        && app.userQuery.getData().getRoleList().size() > 0
        && app.userQuery.getData().getRoleList().get(0).getRoleName() != null) {
      roleText.setText(app.userQuery.getData().getRoleList().get(0).getRoleName());
    }

    if (app.userQuery.getData().getUserName() != null) {
      nameText.setText(app.userQuery.getData().getUserName());
    }
  }
}
