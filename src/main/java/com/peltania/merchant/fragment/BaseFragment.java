/*
 * Base fragment with behavior shared by subclasses: a loading dialog created in onCreate, an
 * init() entry that runs initView then initData, and a beforeInject hook. onDestroy cancels
 * network requests tagged with the fragment. Results of permission requests 1 and 2 are answered
 * with toasts. Subclasses override the empty hooks and tag their OkHttp requests with this
 * fragment.
 */
package com.peltania.merchant.fragment;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.peltania.merchant.utils.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 所有fragment的基类
 */
public class BaseFragment extends Fragment {
    protected Dialog loadingDialog;

    /**
     * initView runs first so that values it prepares, such as adapters and argument fields, exist
     * when initData starts requests.
     */
    public void init() {
        initView();
        initData();
    }

    public void initView() {

    }

    public void initData() {

    }

    public void beforeInject(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = CommonUtils.createLoadingDialog(getActivity());
    }


    public void onDestroy() {
        super.onDestroy();
        //网络请求的取消
        OkHttpUtils.getInstance().cancelTag(this);//利用tag取消；
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; an empty result array counts as denied.
        if (requestCode == 1 || requestCode == 2) {
            // Permission Granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "授取权限成功", Toast.LENGTH_SHORT).show();
            } else {
                // Permission Denied
                Toast.makeText(getActivity(), "授取权限失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
