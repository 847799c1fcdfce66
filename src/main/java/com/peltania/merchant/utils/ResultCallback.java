/*
 * Turns string HTTP replies into either a subclass call or a toast: the body is parsed as JSON, a
 * code of 10000 or 200 hands the raw body to onSuccess, and any other code shows the server's
 * codeText when it is present. A parse error and a transport failure each show their own fixed
 * toast instead.
 */
package com.peltania.merchant.utils;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求回调：code 为 10000（考勤接口为 200）时把返回内容交给 onSuccess，否则提示 codeText
 */
public abstract class ResultCallback extends StringCallback {

    public abstract void onSuccess(String response);

    @Override
    public void onResponse(String response) {
        if (response == null || "".equals(response)) {
            // A null or empty body is dropped silently: no onSuccess and no toast.
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            // getIntValue yields 0 when code is missing, so such a reply counts as a failure.
            int code = jsonObject.getIntValue("code");
            if (code == 10000 || code == 200) {
                // Subclasses get the unparsed text and read their own fields from it.
                onSuccess(response);
            } else {
                String codeText = jsonObject.getString("codeText");
                if (!StringUtils.isEmptyString(codeText)) {
                    Toast.makeText(BaseApp.getInstance(), codeText, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(BaseApp.getInstance(), "数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call call, Response response, Exception e) {
        Logger.error("---" + e);
        Toast.makeText(BaseApp.getInstance(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
