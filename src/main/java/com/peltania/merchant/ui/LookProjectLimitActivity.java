/*
 * Shows an order's construction schedule as one tab per month. afterInject reads the order number
 * from the launching intent. initView builds the pager adapter over two empty lists and creates
 * the loading dialog. loadMonthList fetches the month list with a GET request and fills those same
 * lists in place, adding one "N月" title and one LookProjectLimitFragment_ page per month; each
 * page gets its month entry and the shared stage list. A failure, a null body, null data or an
 * empty month list each leave the no-data layout showing instead of the content layout.
 */
package com.peltania.merchant.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.LookProjectLimitPagerAdapter;
import com.peltania.merchant.bean.LookProjectLimitBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.fragment.LookProjectLimitFragment_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.NoScrollViewPager;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 查看施工工期
 */
public class LookProjectLimitActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    TitleBarView titleBar;
    TabLayout tabLayout;
    NoScrollViewPager viewPager;
    LinearLayout contentLayout;
    LinearLayout noDataLayout;
    BaseApp app;

    /**
     * Given the fragments and fragmentTitles list objects below; onSuccess adds to those same
     * objects and then calls notifyDataSetChanged instead of building a new adapter.
     */
    private LookProjectLimitPagerAdapter pagerAdapter;
    /**
     * Kept parallel with fragments: index i of each refers to entry i of the server's
     * monthDataList.
     */
    private List<String> fragmentTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 订单的编号
     */

    private String orderNo;
    /**
     * Taken from the "isSee" extra, 0 when the extra is absent.
     */
    private int seeFlag;


    @Override
    public void afterInject() {
        super.afterInject();
        // A missing "orderNo" extra leaves this null, and string concatenation then puts the text
        // "null" at the end of the request URL.
        orderNo = getIntent().getStringExtra("orderNo");
        seeFlag = getIntent().getIntExtra("isSee", 0);
    }

    @Override
    public void initData() {
        super.initData();
        // loadMonthList shows loadingDialog, which initView creates, so initView has to have run
        // before this call.
        loadMonthList();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("查看施工工期", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        pagerAdapter = new LookProjectLimitPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        viewPager.setScroll(false);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the visible month alive.
        viewPager.setOffscreenPageLimit(1);
        // Ties the tab strip to the pager, so the tabs follow the pages the adapter reports.
        tabLayout.setupWithViewPager(viewPager);
        // Created here, not in loadMonthList, which only shows and cancels it.
        loadingDialog = CommonUtils.createLoadingDialog(this);

    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        super.onWindowFocusChanged(b);
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

    /**
     * 加载月份
     */
    private void loadMonthList() {
        loadingDialog.show();
        // The order number is the last path segment of a GET request; no token or body is sent.
        OkHttpUtils.get().url("https://api.shop-service.example/orderTime/findListByOrderNo/" + orderNo).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                contentLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                loadingDialog.cancel();
                // Falls back to the no-data view before delegating; of these callbacks only
                // onSuccess ever makes contentLayout visible again.
                contentLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String content) {
                // fastjson maps the body onto the bean; a null bean and a null data object are
                // both treated as nothing to show.
                LookProjectLimitBean bean = JSONObject.parseObject(content, LookProjectLimitBean.class);
                if (bean == null) {
                    contentLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else if (bean.getData() == null) {
                    contentLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    // Example: months 3 and 4 in monthDataList give the titles "3月" and "4月", and
                    // so two tabs.
                    for (int i = 0; i < bean.getData().getMonthDataList().size(); i++) {
                        fragmentTitles.add(bean.getData().getMonthDataList().get(i).getMonth() + "月");
                    }
                    if (fragmentTitles != null && fragmentTitles.size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        // Counts titles but indexes monthDataList; the two match because one title
                        // was added per month of this same reply just above.
                        for (int i = 0; i < fragmentTitles.size(); i++) {
                            LookProjectLimitFragment_ fragment = new LookProjectLimitFragment_();
                            Bundle bundle = new Bundle();
                            // Each page gets its own month under "rightStock" and the whole stage
                            // list under "leftStock"; both values are cast to Serializable so
                            // Bundle can hold them.
                            bundle.putSerializable("rightStock", (Serializable) bean.getData().getMonthDataList().get(i));
                            bundle.putSerializable("leftStock", (Serializable) bean.getData().getStageList());
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                        }
                        pagerAdapter.notifyDataSetChanged();
                        // The dialog is dismissed only after every page has been added and the
                        // adapter notified.
                        loadingDialog.cancel();
                    } else {
                        // Reached when monthDataList came back empty.
                        loadingDialog.cancel();
                        contentLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }
}
