package com.peltania.merchant.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度对话框
 */
public class LoadingDialog extends ProgressDialog implements ProgressListener {

    public LoadingDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    @Override
    public void setDMax(int max) {
        setMax(max);
    }

    @Override
    public void setDProgress(int progress) {
        setProgress(progress);
    }
}
