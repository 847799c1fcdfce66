/*
 * Callback pair reporting a total, then the current progress value.
 */
package com.peltania.merchant.utils;

/**
 * 下载进度回调（在下载线程中调用）
 */
public interface ProgressListener {
    void setDMax(int max);

    void setDProgress(int progress);
}
