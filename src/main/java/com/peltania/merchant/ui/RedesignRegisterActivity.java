/*
 * Loads member role types from the server into a grid, lets the user pick one, and opens the
 * registration screen for that role. initData appends the fetched items to vipTypes, which the
 * adapter built in initView reads. onItemClick records the chosen item's type id, id and note,
 * shows its note, and marks the selected cell. On confirm, onClick turns the recorded roleTypeId
 * into an Intent for the matching screen. onSuccess calls notifyDataSetChanged on adapter, so
 * initView must have created it before the response arrives.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.RoleSelectAdapter;
import com.peltania.merchant.bean.NewVipTypeListBean;
import com.peltania.merchant.custom.LineGridView;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RedesignRegisterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The adapter is constructed over this same list object, so addAll followed by
     * notifyDataSetChanged refreshes the grid without replacing the adapter.
     */
    private List<NewVipTypeListBean.VipTypeItem> vipTypes = new ArrayList<NewVipTypeListBean.VipTypeItem>();
    private RoleSelectAdapter adapter;
    /**
     * Stays 0 until a grid item is chosen, and confirm treats 0 as nothing selected.
     */
    private int roleTypeId;
    private String note;
    /**
     * Boxed, and null until onItemClick assigns it from the chosen item.
     */
    private Long roleId;
    RelativeLayout redesign_rigister_layout;
    LineGridView vip_type_grid;
    TextView tv_note;
    TextView tv_note_title;
    BaseApp app;

    @Override
    public void initData() {
        super.initData();
        // onFailure and onResponse only defer to ResultCallback, which decides when onSuccess gets
        // the body.
        OkHttpUtils.get().url("https://api.homedecor.example/role/findListForAppAndSite/22").build().execute(new ResultCallback() {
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
                NewVipTypeListBean temp = JSONObject.parseObject(response, NewVipTypeListBean.class);
                // With no data the list is left unchanged but the grid is still refreshed.
                // Otherwise items are appended to whatever vipTypes already holds, not swapped in.
                if (temp.getData() == null) {
                    adapter.notifyDataSetChanged();
                } else {
                    vipTypes.addAll(temp.getData());
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public void initView() {
        adapter = new RoleSelectAdapter(this, vipTypes);
        vip_type_grid.setAdapter(adapter);
        vip_type_grid.setOnItemClickListener(this);
    }


    public void onClick(View v) {
        // Stays null for any roleTypeId outside 101 to 106, in which case confirm does nothing
        // after the switch.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_back:
                super.onBackPressed();
                break;
            case R.id.tv_confirm:
                // With no selection the user gets a toast and no screen is opened.
                if (roleTypeId == 0) {
                    Toast.makeText(this, "请先选择注册会员类型", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Each known type id selects its own registration activity and a role-specific
                // text, which is passed under the "note" extra.
                switch (roleTypeId) {
                    case 101:
                        intent = new Intent(RedesignRegisterActivity.this, MarketingRegisterActivity_.class);
                        intent.putExtra("note", "*有关“营销会员”认证信息请登录示例平台官网提交，官网网址为：www.homedecor.example");
                        break;
                    case 102:
                        intent = new Intent(RedesignRegisterActivity.this, SurveyorsRegisterActivity_.class);
                        intent.putExtra("note", "*有关“测量师会员”认证信息请登录示例平台官网提交，官网网址为：www.homedecor.example");
                        break;
                    case 103:
                        intent = new Intent(RedesignRegisterActivity.this, DesignerRegisterActivity_.class);
                        intent.putExtra("note", "*有关“设计师会员”认证信息请登录示例平台官网提交，官网网址为：www.homedecor.example");
                        break;
                    case 104:
                        intent = new Intent(RedesignRegisterActivity.this, CostRegisterActivity_.class);
                        intent.putExtra("note", "*有关“造价师会员”认证信息请登录示例平台官网提交，官网网址为：www.homedecor.example");
                        break;
                    case 105:
                        intent = new Intent(RedesignRegisterActivity.this, SupervisorRegisterActivity_.class);
                        intent.putExtra("note", "*有关“监理师会员”认证信息请登录示例平台官网提交，官网网址为：www.homedecor.example");
                        break;
                    case 106:
                        intent = new Intent(RedesignRegisterActivity.this, ConstructionRegisterActivity_.class);
                        intent.putExtra("note", "*有关“施工团队会员”认证信息请登录示例平台官网提交，官网网址为：www.homedecor.example");
                        break;
                }

                if (intent != null) {
                    // Extras shared by every role. roleId and roleTypeId come from the last
                    // onItemClick, and isUpdate is always false from this screen.
                    intent.putExtra("isUpdate", false);
                    intent.putExtra("roleId", roleId);
                    intent.putExtra("roleTypeId", roleTypeId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion,
                            long id) {
        // A non-empty note shows both note views, and the title is chosen by type id. A type id
        // outside 101 to 106 keeps whatever title text was set before. An empty note hides both
        // views and clears the note text.
        if (!StringUtils.isEmptyString(vipTypes.get(postion).getNote())) {
            tv_note.setVisibility(View.VISIBLE);
            tv_note.setText(vipTypes.get(postion).getNote());
            tv_note_title.setVisibility(View.VISIBLE);
            switch (vipTypes.get(postion).getRoleTypeId()) {
                case 101:
                    tv_note_title.setText("营销会员：");
                    break;
                case 102:
                    tv_note_title.setText("测量师：");
                    break;
                case 103:
                    tv_note_title.setText("设计师：");
                    break;
                case 104:
                    tv_note_title.setText("造价师：");
                    break;
                case 105:
                    tv_note_title.setText("监理师：");
                    break;
                case 106:
                    tv_note_title.setText("施工队：");
                    break;
            }
        } else {
            tv_note.setVisibility(View.GONE);
            tv_note.setText("");
            tv_note_title.setVisibility(View.GONE);
        }
        // The selection is recorded whether or not a note exists. The grid position indexes
        // vipTypes directly because the adapter shows that same list.
        roleTypeId = vipTypes.get(postion).getRoleTypeId();
        roleId = vipTypes.get(postion).getId();
        note = vipTypes.get(postion).getNote();
        // The adapter stores the position, then the refresh redraws the grid so the chosen cell
        // shows as selected.
        adapter.setSelectPostion(postion);
        adapter.notifyDataSetChanged();

    }
}
