/*
 * Screen with a grid of nine member types, built from the parallel iconIds and itemNames arrays
 * through a SimpleAdapter. Tapping any cell opens the member login screen whatever its position;
 * the attent_login view opens the attendance login instead.
 */
package com.peltania.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.custom.LineGridView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.ui.RedesignLoginActivity_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionsActivity extends BaseActivity {
    /**
     * Kept parallel to itemNames: entry i pairs icon i with name i, and the loop runs over
     * itemNames.length, so this array needs at least as many entries.
     */
    private int[] iconIds={R.mipmap.img_option_1,R.mipmap.img_option_2,R.mipmap.img_option_3,R.mipmap.img_option_4,
            R.mipmap.img_option_5,R.mipmap.img_option_6,R.mipmap.img_option_7,R.mipmap.img_option_8,R.mipmap.img_option_9};
    private String[] itemNames={"客户会员","营销会员","测量师会员","设计师会员","造价师会员 ","监理师会员","施工团队会员 ","材料商会员","售后服务会员"};
    LineGridView gridView;

    @Override
    public void initView() {
        super.initView();
        List<Map<String,Object>> data_list=new ArrayList<Map<String, Object>>();
        int len=itemNames.length;
        for (int i=0;i<len;i++){
            Map<String,Object> map=new HashMap<String, Object>();
            // These keys must match the from array below. SimpleAdapter puts an Integer value into
            // an ImageView as a drawable resource id and a String into a TextView.
            map.put("ItemImageView",iconIds[i]);
            map.put("ItemTextView",itemNames[i]);
            data_list.add(map);
        }
        SimpleAdapter adapter=new SimpleAdapter(this,data_list,R.layout.item_options,new String[]{"ItemImageView","ItemTextView"},new int[]{R.id.item_icon,R.id.item_name});
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position and id are ignored, so all nine cells lead to the same login screen.
                startActivity(new Intent(OptionsActivity.this,RedesignLoginActivity_.class));
            }
        });
    }

    public void onClick(View v){
        // Any view id other than attent_login does nothing.
        switch (v.getId()){
            case R.id.attent_login:
                startActivity(new Intent(this,AttendanceLoginActivity_.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
