package com.peltania.merchant.fragment;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.adapter.OrderListAdapter2;
import com.peltania.merchant.bean.OrderBean;
import com.peltania.merchant.bean.UserQueryPBean;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Orders tab (tab 1 of MainActivity): the user's order modules, each a title with a grid of its
 * child modules and their order counts. A cell opens the order list of that module
 * (OrderListAdapter2). Reloaded on every resume and whenever the tab is shown again (the tabs hide and show
 * their fragments, which resumes none) so the counts follow received and handled orders.
 * Views and app are assigned by MyOrderFragment_, so use that subclass.
 */
public class MyOrderFragment extends BaseFragment {

    BaseApp app;
    ListView moduleList;

    private OrderListAdapter2 adapter;
    private List<OrderBean.ModuleItem> modules = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        adapter = new OrderListAdapter2(getActivity(), modules);
        moduleList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadModules();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadModules();
        }
    }

    private void loadModules() {
        String json = JSON.toJSONString(new UserQueryPBean(app.token, 22));
        OkHttpUtils.postString()
                .url("https://api.shop.example/m/user/order/module/list?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        OrderBean bean = JSONObject.parseObject(response, OrderBean.class);
                        // A null bean or null data leaves the modules already on screen.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        modules.clear();
                        modules.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
