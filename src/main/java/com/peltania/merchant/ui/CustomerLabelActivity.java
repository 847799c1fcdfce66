/*
 * Lets the user pick customer tags from a grid and returns the picks to the caller. The current
 * tags arrive in the "customerTagBeanList" extra, which afterInject reads before initView uses it.
 * initView marks the matching options in app.selectedOption's tag list. A tap flips one option's
 * check flag. Submit returns the checked options under the same key with result code 2.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.CustomerLabelAdapter;
import com.peltania.merchant.bean.CustomerTagBean;
import com.peltania.merchant.bean.OptionListBean;
import com.peltania.merchant.custom.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerLabelActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    TitleBarView titleBar;
    GridView labelGrid;


    /**
     * This is the same list object held by app.selectedOption, so check flags set here stay on it
     * after this screen closes.
     */
    List<OptionListBean.OptionData.CustomerTagOption> labels;
    private List<CustomerTagBean> customerTagBeanList = new ArrayList<CustomerTagBean>();
    private CustomerLabelAdapter labelAdapter;

    @Override
    public void afterInject() {
        super.afterInject();
        // The caller must pass this extra, since initView calls size() on it. It replaces the
        // empty list created at declaration.
        customerTagBeanList = (List<CustomerTagBean>) getIntent().getSerializableExtra("customerTagBeanList");
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("客户标签", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        // The check flags live on the shared tag objects in app.selectedOption. They are cleared
        // first, since leaving without submitting keeps them, and the tags passed in are then
        // marked checked by matching id.
        labels = app.selectedOption.getCustomerTagList();
        for (int j = 0; j < labels.size(); j++) {
            labels.get(j).setCheck(0);
        }
        // Options are matched by id. For example, passed ids {3, 7} against options 1 to 8 check
        // options 3 and 7. A passed tag with no matching option is not shown.
        for (int i = 0; i < customerTagBeanList.size(); i++) {
            for (int j = 0; j < labels.size(); j++) {
                if (customerTagBeanList.get(i).getId() == labels.get(j).getId()) {
                    labels.get(j).setCheck(1);
                }
            }
        }
        labelAdapter = new CustomerLabelAdapter(this, labels);
        labelGrid.setAdapter(labelAdapter);
        labelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped position flips between 0 and 1. Several options may be checked
                // at once.
                for (int i = 0; i < labels.size(); i++) {
                    if (i == position) {
                        if (labels.get(i).getCheck() == 1) {
                            labels.get(i).setCheck(0);
                        } else {
                            labels.get(i).setCheck(1);
                        }
                    }
                }
                labelAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // Each checked option becomes a new CustomerTagBean with its title and id. Every
                // flag is reset to 0 on the way, so the shared list is left unchecked.
                List<CustomerTagBean> selectedTags = new ArrayList<CustomerTagBean>();
                for (int i = 0; i < labels.size(); i++) {
                    if (labels.get(i).getCheck() == 1) {
                        CustomerTagBean customerTagBean = new CustomerTagBean();
                        customerTagBean.setCustomerName(labels.get(i).getTitle());
                        customerTagBean.setId(labels.get(i).getId());
                        selectedTags.add(customerTagBean);
                    }
                    labels.get(i).setCheck(0);
                }
                // The extra on the incoming intent is overwritten, and that intent is returned
                // with fixed result code 2.
                Intent intent = getIntent();
                intent.putExtra("customerTagBeanList", (Serializable) selectedTags);
                setResult(2, intent);
                finish();
                onBackPressed();
                break;
        }
    }

    @Override
    public void onTitleBarListener(View v) {
        // The title bar shows only the back icon (the right icon is 0), so any title bar click
        // goes back without returning a result.
        onBackPressed();
    }
}
