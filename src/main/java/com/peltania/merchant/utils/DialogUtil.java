package com.peltania.merchant.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class DialogUtil {
    /**
     * 按屏幕宽度设置控件大小：宽 = (屏幕宽 - 左右边距 dp) / 每行个数，高 = 宽 × ratio
     */
    public static void viewMatchingScreen(Activity activity, View view, double ratio, int marginDp, int count) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (metrics.widthPixels - CommonUtils.dp2px(activity, marginDp)) / count;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = (int) (width * ratio);
        view.setLayoutParams(params);
    }
}
