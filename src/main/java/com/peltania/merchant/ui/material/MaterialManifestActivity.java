/*
 * Lists the materials already chosen for an order and lets the user delete one by swiping its row,
 * or open a preview of all of them. initData fetches the list once and appends it to materials,
 * the same list the adapter got in initView, then refreshes the adapter. A swipe menu with a
 * single delete item calls deleteMaterial with the row position. On server success that row is
 * dropped from the list and the view refreshed. Preview opens only when the list is non-empty.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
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
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MaterialManifestActivity extends BaseActivity {
    BaseApp app;
    SwipeMenuListView manifestList;

    private MaterialManifestAdapter adapter;

    /**
     * Shared with the adapter; each change must be followed by notifyDataSetChanged for the list
     * view to show it.
     */
    private List<MaterialManifestListBean.DataEntity> materials = new ArrayList<>();

    private String orderNo;

    @Override
    public void afterInject() {
        super.afterInject();
        // Read before the layout exists; a missing extra leaves orderNo null.
        orderNo = getIntent().getStringExtra("orderNo");
    }


    @Override
    public void initData() {
        super.initData();
        // Same query MaterialListActivity sends when previewing or submitting.
        CategoryPageQuery bean = new CategoryPageQuery(app.token, orderNo, 1, 100,22);
        String json = JSON.toJSONString(bean);
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/orderMaterialList/materialList?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.dismiss();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String res) {
                        loadingDialog.dismiss();
                        super.onResponse(res);
                    }

                    @Override
                    public void onSuccess(String s) {
                        MaterialManifestListBean bean = JSONObject.parseObject(s, MaterialManifestListBean.class);
                        // A null list leaves the screen empty; items are appended, not replacing
                        // earlier ones.
                        if (bean.getData() != null) {
                            materials.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    public void initView() {
        super.initView();
        // The adapter keeps this list, which the request in initData fills in later.
        adapter = new MaterialManifestAdapter(this, materials);
        manifestList.setAdapter(adapter);
        // Builds the same single delete item for every row; dp2px turns the 100 dp width into
        // pixels.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0, 0)));
                // set item width
                deleteItem.setWidth(CommonUtils.dp2px(app, 100));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
// set creator
        manifestList.setMenuCreator(creator);
        // listen for item click events
        manifestList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // index is not checked because the menu has only the delete item.
                deleteMaterial(position);
                return false;
            }
        });
    }

    public void deleteMaterial(final int position) {
        // The id is read before the request starts; the removal on success still goes by position.
        final int id = materials.get(position).getId();
        UserIdRecord bean = new UserIdRecord(app.token, id, 22);
        String json = JSON.toJSONString(bean);
        loadingDialog.show();
        OkHttpUtils
                .postString()
                .url("https://api.merchant.example/orderMaterialList/delete?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.dismiss();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String res) {
                        loadingDialog.dismiss();
                        super.onResponse(res);
                    }

                    @Override
                    public void onSuccess(String s) {
                        Toast.makeText(app, "删除成功", Toast.LENGTH_SHORT).show();
                        // The list shrinks by one and every later row moves up one index. Example:
                        // deleting row 2 of 5 leaves 4 rows, and the former row 3 is now row 2.
                        materials.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.material_manifest_back:
                onBackPressed();
                break;
            case R.id.material_manifest_preview:
                // An empty list does nothing and shows no message.
                if (materials.size() > 0) {
                    Intent intent = new Intent(this, MaterialPreviewActivity_.class);
                    // The cast works because materials is an ArrayList, which is Serializable.
                    intent.putExtra("list", (Serializable) materials);
                    startActivity(intent);
                }
                break;
        }
    }
}
