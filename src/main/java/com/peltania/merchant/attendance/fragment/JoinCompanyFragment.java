/*
 * Lists the enterprises linked to the logged-in attendance user, lets the user search them and
 * switches the app to the one tapped. initView creates the adapter over the shared companies list,
 * reads the starting keyword from the search box and installs the row-click, text-change and
 * search-key listeners. initData then runs the first search with that keyword. Each search posts
 * to the server and, on success, refills companies in place and refreshes the adapter. Picking a
 * row writes the choice into app and opens AttendanceMainActivity_.
 */
package com.peltania.merchant.attendance.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.attendance.adapter.EnterpriseOrProjectAdapter;
import com.peltania.merchant.attendance.bean.UserEnterpriseOrProjectBean;
import com.peltania.merchant.attendance.bean.UserEnterpriseOrProjectPBean;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.fragment.BaseFragment;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 加入公司界面
 */
public class JoinCompanyFragment extends BaseFragment implements View.OnClickListener {
    //加入的公司列表
    List<UserEnterpriseOrProjectBean.EnterpriseOrProjectItem> companies = new ArrayList<>();

    /**
     * listView, searchHintView and searchEditText are never assigned in this class;
     * JoinCompanyFragment_.onViewChanged binds them. initView calls methods on each of them, so
     * they must be bound before it runs.
     */
    ListView listView;

    //加入列表adapter
    private EnterpriseOrProjectAdapter adapter;

    /**
     * Assigned by JoinCompanyFragment_ in onCreate. Searches read attendanceUser from it, and row
     * clicks overwrite selectedTab, districtName and attendanceUser.
     */
    BaseApp app;

   //搜索提示文本
    TextView searchHintView;

    EditText searchEditText;
    //搜索关键字
    private String keyword;

    /**
     * Left empty, so the iv_open click that JoinCompanyFragment_ forwards here has no effect.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Posts the logged-in id, type 1 and the keyword as JSON. app.attendanceUser must not be null here,
     * since getId() is called on it. The keyword is sent exactly as typed, including an empty
     * string.
     */
    private void searchCompanies(String keyword) {
        String search_url = "https://att.attendance.example/app/enterprise/findUserEnterpriseOrProjectList";
        // Despite its name, this value is the id from attendanceUser.
        int companyId = app.attendanceUser.getId();
        int type = 1;
        UserEnterpriseOrProjectPBean bean = new UserEnterpriseOrProjectPBean(companyId, type, keyword);
        String post_content = JSON.toJSONString(bean);
        OkHttpUtils.postString()
                .url(search_url)
                .content(post_content)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // A null parse result, or a null data list, returns without touching
                        // companies, so the previous rows stay. An empty list clears them. For
                        // example, a response with 3 items replaces whatever was shown with those
                        // 3.
                        UserEnterpriseOrProjectBean serverData = JSONObject.parseObject(s, UserEnterpriseOrProjectBean.class);
                        if (serverData != null) {
                            List<UserEnterpriseOrProjectBean.EnterpriseOrProjectItem> responseList = serverData.getData();
                            if (responseList == null)
                                return;
                            // companies is cleared and refilled in place because it is the
                            // instance handed to the adapter in initView, and onItemClick's
                            // position indexes into it.
                            companies.clear();
                            if (responseList != null && responseList.size() > 0) {
                                companies.addAll(responseList);
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }


    @Override
    public void initView() {
        super.initView();
        // The adapter is created over companies before any search runs, so each response only has
        // to call notifyDataSetChanged.
        adapter=new EnterpriseOrProjectAdapter(getActivity(),companies);
        adapter.setApp(app);
        listView.setAdapter(adapter);
        adapter.setLoginType(1);
        // Captures the box's current text for the first search in initData. If initData ran before
        // this line, keyword would still be null.
        keyword = searchEditText.getText().toString();
           /*加入公司项目*/
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Switches the app to the picked enterprise: type 1, its id as a string (e.g. 15
                // becomes "15"), and attendanceUser set to null. The activity is started with isSwitch
                // true.
                app.selectedTab = 1;
                app.districtName = companies.get(position)
                        .getId() + "";
                app.attendanceUser = null;
                Intent intent = new Intent(getActivity(), AttendanceMainActivity_.class);
                intent.putExtra("isSwitch", true);
                startActivity(intent);
            }
        });
         /*监听输入框变化*/
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the hint once text is entered while the hint is hidden, and hides it again
                // when the box is emptied. Typing alone never starts a search.
                if (searchEditText.getText().toString().length() > 0
                        && searchHintView.getVisibility() == View.GONE) {
                    searchHintView.setVisibility(View.VISIBLE);
                } else if (searchEditText.getText().toString().length() == 0) {
                    searchHintView.setVisibility(View.GONE);
                }
            }
        });
         /*监听搜索键*/
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the IME search action hides the keyboard, stores the box's text as keyword
                // and queries, returning true to consume the event. Any other action returns false
                // so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    ((InputMethodManager) searchEditText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    // 搜索，进行自己要的操作...
                    keyword = searchEditText.getText().toString();
                    searchCompanies(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Relies on initView having set keyword. With an empty box, the first query sends an empty
        // keyword.
        super.initData();
           /*查找公司企业*/
        searchCompanies(keyword);

    }
}
