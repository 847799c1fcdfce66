/*
 * Wraps Android logging in static per-level switches that all start false, so nothing is written
 * until a caller sets one; e and error behave the same, writing to Log.e under one fixed tag only
 * while errorEnabled is true.
 */
package com.peltania.merchant.utils;

import android.util.Log;

/**
 * 日志输出，开关默认关闭（BaseApp.openLog 全部打开）
 */
public class Logger {
    private static final String TAG = "merchant";

    public static boolean infoEnabled = false;
    public static boolean debugEnabled = false;
    public static boolean warnEnabled = false;
    public static boolean errorEnabled = false;
    public static boolean wtfEnabled = false;
    public static boolean verboseEnabled = false;

    public static void e(String msg) {
        if (errorEnabled) {
            Log.e(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (errorEnabled) {
            Log.e(TAG, msg);
        }
    }
}
