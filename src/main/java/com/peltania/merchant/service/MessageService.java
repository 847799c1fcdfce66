/*
 * Service with no work of its own; onBind returns null, so binding yields no interface.
 */
package com.peltania.merchant.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 消息服务（BaseApp 创建其 Intent，退出时停止）
 */
public class MessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
