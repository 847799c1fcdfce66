/*
 * Lets the user pick a community in the caller's city: loadGardens posts the keyword with cityCode
 * and replaces the shown rows with the reply. Loads run on every onResume, on the keyboard's
 * search action, and when the search box is emptied. Tapping a row returns result code 2 with the
 * garden name and id, while the add button opens AddCommunityActivity_ with the location and
 * customer extras this screen received. View fields are assigned by the CommunityChoiceActivity_
 * subclass.
 */
package com.peltania.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.CommunityAdapter;
import com.peltania.merchant.bean.CommunityBean;
import com.peltania.merchant.bean.CommunityPBean;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommunityChoiceActivity extends BaseActivity {
    ClearEditText searchEdit;
    TextView searchHint;
    // 给listView设置adapter
    private CommunityAdapter adapter;
    ListView listView;
    TextView titleView, rightButton;
    ImageButton backButton;
    /**
     * Holds the rows of the last successful load; list positions from onItemClick index into it.
     */
    private List<CommunityBean.CommunityGarden> communities = new ArrayList<>();
    /**
     * Stays null until the first search or clear, so the first load from onResume sends a null
     * keyword.
     */
    private String keyword;
    BaseApp app;
    private Long cityCode;
    private String area;
    private Long provinceCode;
    private String customerName;
    private String customerPhone;
    private String detailAddress;

    @Override
    public void afterInject() {
        super.afterInject();
        cityCode = getIntent().getLongExtra("cityCode", 0);
        area = getIntent().getStringExtra("area");
        provinceCode = getIntent().getLongExtra("provinceCode", 0);
        customerName = getIntent().getStringExtra(" customerName");
        customerPhone = getIntent().getStringExtra(" customerPhone");
        detailAddress = getIntent().getStringExtra(" detailAddress");
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleView.setText("小区选择");
        rightButton.setText("添加小区");
        // The adapter is given the communities list, which loadGardens later refills before
        // notifying the adapter.
        adapter = new CommunityAdapter(this, communities);
        listView.setAdapter(adapter);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {

                // Typing only hides the hint; no request is made until search is pressed. When the
                // text is cleared, e.g. "abc" deleted down to "", the hint returns and the city's
                // list is reloaded with an empty keyword.
                if (searchEdit.getText().toString().length() > 0) {
                    searchHint.setVisibility(View.GONE);
                } else if (searchEdit.getText().toString().length() == 0) {
                    searchHint.setVisibility(View.VISIBLE);
                    keyword = searchEdit.getText().toString();
                    loadGardens(keyword);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                    keyword = searchEdit.getText().toString();
                    loadGardens(keyword);
                    return true;
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The launching intent is reused as the result data, so the caller gets back its
                // own extras plus gardenName and gardenId under result code 2.
                Intent data = getIntent();
                data.putExtra("gardenName", communities.get(position).getGardenName());
                data.putExtra("gardenId", communities.get(position).getId());
                setResult(2, data);
                finish();
                onBackPressed();

            }
        });
    }

    /**
     * The keyword and cityCode form the JSON request body; the dialog stays up until onFailure or
     * onResponse cancels it.
     */
    private void loadGardens(String keyword) {
        String content = JSON.toJSONString(new CommunityPBean(keyword, cityCode));
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.shop.example/m/findCityGardenList/").content(content).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String response) {
                loadingDialog.cancel();
                super.onResponse(response);
            }

            @Override
            public void onSuccess(String response) {
                CommunityBean communityBean = JSONObject.parseObject(response, CommunityBean.class);
                // A reply that fails to parse or has no data leaves the current rows in place; a
                // valid one replaces them all, so an empty data list clears the view.
                if (communityBean != null && communityBean.getData() != null) {
                    communities.clear();
                    communities.addAll(communityBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left://返回
                onBackPressed();

                break;
            case R.id.titlebar_right://添加小区
                // Extras are forwarded under the same keys AddCommunityActivity reads in
                // afterInject, customer keys included.
                Intent intent = new Intent(this, AddCommunityActivity_.class);
                intent.putExtra("area", area);
                intent.putExtra("provinceCode", provinceCode);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra(" customerName", customerName);
                intent.putExtra(" customerPhone", customerPhone);
                intent.putExtra(" detailAddress", detailAddress);

                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on first show and on every return to the foreground, reloading with whatever keyword
     * was last searched or cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadGardens(keyword);
    }
}
