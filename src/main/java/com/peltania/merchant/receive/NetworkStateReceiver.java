/*
 * On each broadcast, when the network is available, DataLoader reloads the district tree if it is
 * empty and the option list if selectedOption is null. Without a network, nothing happens.
 */
package com.peltania.merchant.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.utils.DataLoader;
import com.peltania.merchant.utils.NetWorkUtil;

public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(NetWorkUtil.isNetworkAvailable(BaseApp.getInstance())){
            //数据为空时，去获取数据
            if( BaseApp.getInstance().districtTree.size() == 0){
                DataLoader.addDistrictData();
            }
            if (BaseApp.getInstance().selectedOption == null){
                DataLoader.addOptionList();
            }
        }
    }
}
