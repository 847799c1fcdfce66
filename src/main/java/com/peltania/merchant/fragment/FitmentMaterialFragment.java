/*
 * Shows the materials of one order and category in a swipe list loaded from the server, with
 * optional row-by-row deletion. initView reads orderNo, bigCategoryId and isSee from the arguments
 * and binds an adapter over the shared materials list. Each later change to that list is followed
 * by notifyDataSetChanged. Requests post JSON with the app token, show loadingDialog until a
 * response or failure arrives, and are tagged with the fragment so BaseFragment.onDestroy cancels
 * them. FitmentMaterialFragment_ assigns manifestList and app before init() runs.
 */
package com.peltania.merchant.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.MaterialManifestAdapter;
import com.peltania.merchant.bean.MaterialManifestListBean;
import com.peltania.merchant.bean.UserIdRecord;
import com.peltania.merchant.bean.CategoryPageQuery;
import com.peltania.merchant.ui.material.MaterialIntroActivity_;
import com.peltania.merchant.ui.material.MaterialPreviewActivity_;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FitmentMaterialFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Bound by the subclass from material_manifest_list before initView attaches the adapter to
     * it.
     */
    SwipeMenuListView manifestList;

    BaseApp app;

    private String orderNo;
    private Integer bigCategoryId;
    /**
     * Single list shared with the adapter and mutated in place (clear, addAll, remove), so the
     * adapter always reads the current rows.
     */
    private List<MaterialManifestListBean.DataEntity> materials = new ArrayList<>();
    private MaterialManifestAdapter adapter;
    /**
     * 0 enables the swipe-to-delete menu; any other value leaves the list read-only.
     */
    private int isSee;

    public void onClick(View view){
        switch (view.getId()){
            case R.id.material_manifest_back:
                getActivity().onBackPressed();
                break;
            case R.id.material_manifest_preview:
                // Preview opens only when at least one row exists; on an empty list the click does
                // nothing.
                if(materials.size()>0){
                    Intent intent = new Intent(getActivity(),MaterialPreviewActivity_.class);
                    intent.putExtra("list", (Serializable) materials);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * position is the adapter row; its server id goes into the request, and the same position is
     * removed from the list on success.
     */
    public void deleteMaterial(final int position) {
        int id = materials.get(position).getId();
        String json = JSON.toJSONString(new UserIdRecord(app.token, id, 22));
        loadingDialog.show();
        // sid carries app.userType; tag(this) ties the call to this fragment for cancellation in
        // onDestroy.
        OkHttpUtils.postString().url("https://api.shop.example/orderMaterialList/delete?sid=" + app.userType).content(json).tag(this).build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Failure and response paths both dismiss the dialog before deferring to
                        // ResultCallback, so the dialog closes whichever way the call ends.
                        loadingDialog.dismiss();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.dismiss();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Toast.makeText(app, "删除成功",
                                Toast.LENGTH_SHORT).show();

                        // Removing by position and then notifying keeps list and screen in step;
                        // for example, deleting row 2 of 5 leaves 4 rows, with old rows 3 and 4
                        // shifted up by one.
                        materials.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        String json = JSON.toJSONString(new CategoryPageQuery(app.token, orderNo, bigCategoryId, 1, 100, 22));
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.shop.example/orderMaterialList/materialList?sid=" + app.userType).content(json)
                .tag(this).build().execute(new ResultCallback() {

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.dismiss();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String response) {
                // Cleared before parsing so a reload replaces the rows instead of appending; a
                // response without data adds nothing.
                materials.clear();
                MaterialManifestListBean bean = JSONObject.parseObject(response, MaterialManifestListBean.class);
                if(bean.getData() != null){
                    materials.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        orderNo = bundle.getString("orderNo");
        // getInt returns 0 when the key is absent, and the value autoboxes into bigCategoryId.
        bigCategoryId = bundle.getInt("bigCategoryId");
        isSee = bundle.getInt("isSee");
        // The adapter wraps materials itself, which is why in-place changes plus
        // notifyDataSetChanged are enough to refresh the list.
        adapter = new MaterialManifestAdapter(getActivity(), materials);
        manifestList.setAdapter(adapter);
        manifestList.setOnItemClickListener(this);
        // An isSee of 0, or no isSee argument at all, installs the delete menu; an isSee of 1
        // gives a list with item taps only.
        if(isSee == 0){
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(app);
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xff, 0x00,
                            0x00)));
                    // The width is given as 100 dp and converted to pixels for the current screen
                    // density.
                    deleteItem.setWidth(CommonUtils.dp2px(app, 100.0F));
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(deleteItem);
                }
            };
            manifestList.setMenuCreator(creator);
            manifestList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    deleteMaterial(position);
                    // Returning false lets the list close the menu after the tap; the row itself
                    // disappears only in deleteMaterial's success callback.
                    return false;
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item taps pass the row's material id under "id", not the entry id that deleteMaterial
        // sends.
        Intent intent = new Intent(getActivity(),MaterialIntroActivity_.class);
        intent.putExtra("id",materials.get(position).getMaterialId());
        startActivity(intent);
    }
}
