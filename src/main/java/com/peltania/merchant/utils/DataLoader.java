/*
 * Fetches shared reference data from the server into fields on the BaseApp singleton: the district
 * tree, the user's gardens, order options and shops. It also holds small UI and environment
 * helpers. Each fetch runs asynchronously, so callers must not expect the shared fields to be
 * filled when the method returns. addDistrictData, addGardenList and addOptionList parse inside
 * onResponse and accept the payload only when its code is 10000. addShopData parses inside
 * onSuccess instead. The other helpers restyle a verification-code button, check for stored login
 * credentials, and check for an installed share target.
 */
package com.peltania.merchant.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.DistrictChoiceTreeBean;
import com.peltania.merchant.bean.OptionListBean;
import com.peltania.merchant.bean.OrderDetailPBean;
import com.peltania.merchant.bean.OrderGardenBean;
import com.peltania.merchant.bean.ShopListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DataLoader {
    /**
     * 获取地区信息
     */
    public static void addDistrictData() {
        // The old district tree is cleared only after a good response, so a failed request keeps
        // the previous data.
        OkHttpUtils
                .get()
                .url("https://api.shop-service.example/area/tree")
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null && !"".equals(response)) {
                            try {
                                JSONObject jsonObject1 = JSON.parseObject(response);
                                // 10000 is the only code treated as success here; any other code
                                // leaves the shared state as it was.
                                if (jsonObject1.getInteger("code") == 10000) {
                                    DistrictChoiceTreeBean districtChoiceTreeBean = com.alibaba.fastjson.JSONObject.parseObject(response, DistrictChoiceTreeBean.class);
                                    if (districtChoiceTreeBean.getData() != null) {
                                        BaseApp.getInstance().districtTree.clear();
                                        BaseApp.getInstance().districtTree.addAll(districtChoiceTreeBean.getData());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * 获取用户的楼盘列表
     */
    public static void addGardenList(String merchantId) {
        // Cleared before the request is sent, so the list stays empty until the response arrives
        // and remains empty if the request fails.
        BaseApp.getInstance().gardens.clear();
        // The request body pairs the session token with the merchant id and is posted as JSON.
        OrderDetailPBean orderDetailPBean = new OrderDetailPBean(BaseApp.getInstance().token,merchantId,22);
        String pJson = JSON.toJSONString(orderDetailPBean);
        OkHttpUtils
                .postString()
                .url("https://api.shop-service.example/m/user/garden/list"+"?sid="+BaseApp.getInstance().userType)
                .content(pJson)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null && !"".equals(response)) {
                            try {
                                JSONObject jsonObject1 = JSON.parseObject(response);
                                if (jsonObject1.getInteger("code") == 10000) {
                                    OrderGardenBean orderGardenBean = com.alibaba.fastjson.JSONObject.parseObject(response, OrderGardenBean.class);
                                    if (orderGardenBean.getData() != null) {
                                        // New gardens are appended rather than replacing the list.
                                        // Two overlapping calls can therefore both add their
                                        // results after the same clear.
                                        BaseApp.getInstance().gardens.addAll(orderGardenBean.getData());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * 获取订单选项列表
     */
    public static void addOptionList(){
        OkHttpUtils
                .get()
                .url("https://api.shop-service.example/m/order/optionList")
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null && !"".equals(response)) {
                            try {
                                JSONObject jsonObject=JSON.parseObject(response);
                                if (jsonObject.getInteger("code")==10000){
                                    OptionListBean optionListBean=com.alibaba.fastjson.JSONObject.parseObject(response,OptionListBean.class);
                                    if (optionListBean.getData()!=null){
                                        // Replaces the option reference outright instead of
                                        // copying into an existing list.
                                        BaseApp.getInstance().selectedOption=optionListBean.getData();
                                    }
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {

                    }
                });
    }


    /*
    获取门店列表
     */
    public static void addShopData(String orderNo){
        // As with gardens, shops are emptied right away and refilled only when onSuccess runs.
        BaseApp.getInstance().shops.clear();
        OrderDetailPBean orderDetailPBean=new OrderDetailPBean(BaseApp.getInstance().token,orderNo,22);
        String string=JSON.toJSONString(orderDetailPBean);
        OkHttpUtils
                .postString()
                .url("https://api.shop-service.example/order/shopList"+"?sid="+BaseApp.getInstance().userType)
                .content(string)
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
                    public void onSuccess(String response) {
                        // Parses with no code check, relying on onSuccess being reached only for a
                        // response the shared callback accepts.
                        ShopListBean shopListBean=com.alibaba.fastjson.JSONObject.parseObject(response,ShopListBean.class);
                        if (shopListBean.getData()!=null){
                            BaseApp.getInstance().shops.addAll(shopListBean.getData());
                        }
                    }
                });
    }

    /**
     * 更换获取验证码按钮状态
     */
    public static void changeNoteCodeBtnState(TextView textView,boolean canClickDefaultCode) {
        textView.setClickable(canClickDefaultCode);
        if (canClickDefaultCode) {
            textView.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.yellow1));
        } else {
            textView.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.black2));
        }
    }

    /**
     * Identical to changeNoteCodeBtnState except for the color resource used in the enabled state.
     */
    public static void changeNoteCodeBtnState2(TextView textView,boolean canClickDefaultCode) {
        textView.setClickable(canClickDefaultCode);
        if (canClickDefaultCode) {
            textView.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.kq_bg_color1));
        } else {
            textView.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.black2));
        }
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        String phone = BaseApp.getInstance().preferences.getString("phone", "");
        String strPwd = BaseApp.getInstance().preferences.getString("pwdMd5", "");
        return !"".equals(phone) && !"".equals(strPwd);
    }

    //判断手机是否支持分享微博客户端
    public static boolean isSinaClient(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        ResolveInfo info0 = null;
        for (ResolveInfo info : infos) {
            if ("com.sina.weibo".equals(info.activityInfo.applicationInfo.packageName)) {
                info0 = info;
                break;
            }
        }

        return info0 != null;

    }

}
