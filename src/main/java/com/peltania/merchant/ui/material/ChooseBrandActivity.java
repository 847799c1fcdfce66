/*
 * Shows the brands of one category and opens the models of the brand the user taps. afterInject
 * copies the brand list from the "list" extra into brandList. initView sets the title bar and
 * builds a BrandAdapter over that list. A tap forwards the chosen brand's material list to
 * ChooseModelActivity_.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.BrandAdapter;
import com.peltania.merchant.bean.MaterialInfoBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseBrandActivity extends BaseActivity implements AdapterView.OnItemClickListener,TitleBarView.OnTitleBarListener {

    TitleBarView titleBar;
    ListView listView;

    BaseApp app;

    private List<MaterialInfoBean.DataEntity.Material1ListEntity> brandList = new ArrayList<>();

    private BrandAdapter adapter;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent i = getIntent();
        List<MaterialInfoBean.DataEntity.Material1ListEntity> list = (ArrayList<MaterialInfoBean.DataEntity.Material1ListEntity>) i.getSerializableExtra("list");
        // addAll fails on a null list, so every launch must supply the "list" extra.
        brandList.addAll(list);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("选择品牌", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new BrandAdapter(ChooseBrandActivity.this,brandList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ChooseBrandActivity.this, ChooseModelActivity_.class);
        // The position indexes brandList directly; the cast sends the brand's material list as a
        // Serializable extra.
        intent.putExtra("list", (Serializable) brandList.get(position).getMaterialList());
        startActivity(intent);
    }

    @Override
    public void onTitleBarListener(View v) {
        // Any title-bar callback goes back.
        onBackPressed();
    }
}
