/*
 * Collects and submits a project application: the project name, a province/city/area region, a
 * detailed address, a contact name and a phone number. When the view is set up, the phone is
 * filled from preferences and a district tree is fetched. When the tree arrives, it is stored in
 * the app singleton and copied into three parallel lists that feed a three-column picker. The
 * picker's selection sets the region ids and names that submitApply later sends as a JSON POST. On
 * a success code, a dialog is shown; confirming it saves the login state and opens the attendance
 * main screen. The view fields and `app` are assigned by the subclass ProjectApplyActivity_.
 */
package com.peltania.merchant.attendance.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendanceDistrictTreeBean;
import com.peltania.merchant.attendance.bean.AttendanceUploadPBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectApplyActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    TitleBarView titleBar;
    EditText projectNameInput;
    TextView regionText;
    EditText addressInput;
    EditText contactInput;
    TextView phoneText;
    BaseApp app;

    /**
     * Comes from the "selectType" intent extra (default 0) and is sent unchanged as the first
     * field of the upload bean.
     */
    private int selectType;
    /**
     * The ids and names below stay null until the picker's select listener runs; areaId and
     * areaName are reset to null and "" when the chosen city has no areas.
     */
    private Long provinceId;
    private Long cityId;
    private Long areaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Stays null until the district tree has loaded, so every use of it must check for null first.
     */
    private OptionsPickerView pickerView;
    private boolean isFirstPage;
    /**
     * These lists are parallel and indexed by the picker's choice: cities.get(i) holds the cities
     * of provinces.get(i), and areas.get(i).get(j) holds the areas of city j in province i.
     */
    private ArrayList<AttendanceDistrictTreeBean.DistrictNode> provinces
            = new ArrayList<>();
    private ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>> cities
            = new ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>>();
    private ArrayList<ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>>> areas
            = new ArrayList<ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>>>();

    @Override
    public void afterInject() {
        super.afterInject();
        // Both extras are read here, before super.onCreate runs, because the generated subclass
        // calls afterInject from injectDependencies.
        selectType = getIntent().getIntExtra("selectType", 0);
        isFirstPage = getIntent().getBooleanExtra("isFirstPage", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("项目申请", R.mipmap.kq_img_back_gray, 0);
        titleBar.setTitleBarListener(this);

        // The phone is shown only when a non-empty value is stored; otherwise the field keeps its
        // layout text.
        if (!StringUtils.isEmptyString(app.preferences.getString("attendance_phone", null))) {
            String phone = app.preferences.getString("attendance_phone", null);
            phoneText.setText(phone);
        }
        // Starts the asynchronous load; the region picker cannot be opened until it succeeds.
        addDistrictData();
    }

    @Override
    public void onTitleBarListener(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }

    /**
     * Click handler shared by the four views that the generated subclass wires to it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Calls BaseActivity's back handling directly.
                super.onBackPressed();
                break;
            case R.id.tv_next:
                submitApply();
                break;
            // A tap on the root view dismisses the soft keyboard.
            case R.id.traceroute_rootview:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                break;
            // Hides the keyboard before the picker is shown.
            case R.id.ll_choice_addr:
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                // 地区数据未加载成功时选择器尚未创建
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the name, region text, address and contact in that order, and stops at the first
     * empty one with a toast; the phone is not checked.
     */
    private void submitApply() {
        final String projectName = projectNameInput.getText().toString();
        if (StringUtils.isEmptyString(projectName)) {
            Toast.makeText(this, "项目名称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Concatenates the names without separators, e.g. "P" + "C" + "" gives "PC" when the
            // chosen city has no areas.
            final String projectAddr = provinceName + cityName + areaName;
            // Checks the displayed region text rather than the stored ids.
            if (StringUtils.isEmptyString(regionText.getText().toString())) {
                Toast.makeText(this, "项目地区不能为空", Toast.LENGTH_SHORT).show();
            } else {
                final String address = addressInput.getText().toString();
                if (StringUtils.isEmptyString(address)) {
                    Toast.makeText(this, "项目详细地址不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    final String name = contactInput.getText().toString();
                    if (StringUtils.isEmptyString(name)) {
                        Toast.makeText(this, "联系人不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Sent as null when sessionKey is empty; a non-numeric key makes parseInt
                        // throw NumberFormatException.
                        Integer createUserId = null;
                        if (!StringUtils.isEmptyString(app.sessionKey))
                            createUserId = Integer.parseInt(app.sessionKey);
                        AttendanceUploadPBean apply = new AttendanceUploadPBean(
                                selectType, provinceId, cityId, areaId, projectAddr, address
                                , createUserId, name, projectName, phoneText.getText().toString());
                        // fastjson serializes the bean into the request body.
                        String jsonParams = JSON.toJSONString(apply);
                        // The sid query parameter carries app.userType.
                        OkHttpUtils.postString()
                                .url("https://attendance-api.example/app/enterprise/add?sid=" + app.userType)
                                .content(jsonParams)
                                .build()
                                .execute(new ResultCallback() {
                                    @Override
                                    public void onSuccess(String resp) {
                                    }

                                    @Override
                                    public void onResponse(String resp) {
                                        // A null or empty response is silently ignored.
                                        if (resp != null && !"".equals(resp)) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(resp);
                                                int code = jsonObject.getInt("code");
                                                // Either 200 or 10000 counts as success.
                                                if (200 == code
                                                        || 10000 == code) {
                                                    app.saveIsApply(false);
                                                    showNoWifiDialog();
                                                } else {
                                                    // For any other code the server's codeText is shown;
                                                    // a missing field throws JSONException, which is
                                                    // caught and printed.
                                                    String codeText = jsonObject.getString("codeText");
                                                    Toast.makeText(BaseApp.getInstance(), codeText, Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call call, Response response, Exception e) {
                                        // Failures are left to ResultCallback's default handling.
                                        super.onFailure(call, response, e);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Copies only the id and name of each node at three levels. Example: province P with city C1
     * (areas A1, A2) and city C2 (no areas) gives provinces=[P], cities=[[C1,C2]] and
     * areas=[[[A1,A2],[]]]. Every city gets an area list, even an empty one, so
     * areas.get(i).get(j) is always present.
     */
    private void buildDistrictPicker() {
        pickerView = new OptionsPickerView(this);

        for (int i = 0; i < app.attendanceDistrictTree.size(); i++) {
            AttendanceDistrictTreeBean.DistrictNode pro = new AttendanceDistrictTreeBean.DistrictNode();
            pro.setId(app.attendanceDistrictTree.get(i).getId());
            pro.setName(app.attendanceDistrictTree.get(i).getName());
            provinces.add(pro);

            ArrayList<AttendanceDistrictTreeBean.DistrictNode> city_list = new ArrayList<>();
            ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>> area_list
                    = new ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>>();
            for (int j = 0; j < app.attendanceDistrictTree.get(i).getList().size(); j++) {
                AttendanceDistrictTreeBean.DistrictNode cityNode = new AttendanceDistrictTreeBean.DistrictNode();
                cityNode.setId(app.attendanceDistrictTree.get(i).getList().get(j).getId());
                cityNode.setName(app.attendanceDistrictTree.get(i).getList().get(j).getName());
                city_list.add(cityNode);

                ArrayList<AttendanceDistrictTreeBean.DistrictNode> ca_list
                        = new ArrayList<>();
                for (int m = 0; m < app.attendanceDistrictTree.get(i).getList().get(j).getList().size(); m++) {
                    AttendanceDistrictTreeBean.DistrictNode sub = new AttendanceDistrictTreeBean.DistrictNode();
                    sub.setId(app.attendanceDistrictTree.get(i).getList().get(j).getList().get(m).getId());
                    sub.setName(app.attendanceDistrictTree.get(i).getList().get(j).getList().get(m).getName());
                    ca_list.add(sub);
                }
                area_list.add(ca_list);
            }
            cities.add(city_list);
            areas.add(area_list);
        }
        // The picker is configured only when at least one province arrived.
        if (provinces.size() > 0) {
            pickerView.setPicker(provinces, cities, areas, true);
            pickerView.setTitle("公司地区");
            // None of the three columns wraps around.
            pickerView.setCyclic(false, false, false);
            pickerView.setCancelable(true);
            pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (provinces.size() > 0 && cities.size() > 0) {
                        String tx;
                        // With areas the label is space-separated ("P C1 A1"); without areas it is
                        // "PC2" with no space, and the area id and name are cleared.
                        if (areas.get(options1).get(option2).size() > 0) {
                            tx = provinces.get(options1).getPickerViewText()
                                    + " " + cities.get(options1).get(option2).getPickerViewText()
                                    + " " + areas.get(options1).get(option2).get(options3).getPickerViewText();
                            // Ids are held as strings and parsed to Long here; a non-numeric id
                            // throws NumberFormatException.
                            areaId = Long.parseLong(areas.get(options1).get(option2).get(options3).getId());
                            areaName = areas.get(options1).get(option2).get(options3).getName();
                        } else {
                            tx = provinces.get(options1).getPickerViewText()
                                    + cities.get(options1).get(option2).getPickerViewText();
                            areaId = null;
                            areaName = "";
                        }
                        regionText.setText(tx);
                        provinceId = Long.parseLong(provinces.get(options1).getId());
                        cityId = Long.parseLong(cities.get(options1).get(option2).getId());
                        provinceName = provinces.get(options1).getName();
                        cityName = cities.get(options1).get(option2).getName();
                    } else {
                        // If the lists are empty, the picker is closed and no selection is
                        // recorded.
                        pickerView.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 获取地区数据
     */
    public void addDistrictData() {
        OkHttpUtils.get()
                .url("https://attendance-api.example/app/area/tree")
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String resp) {
                    }

                    @Override
                    public void onResponse(String resp) {
                        if (resp != null && !"".equals(resp)) {
                            try {
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(resp);
                                // fastjson is used here, while submitApply parses its response
                                // with org.json.
                                int code = jsonObject.getInteger("code");
                                if (code == 10000
                                        || 200 == code) {
                                    AttendanceDistrictTreeBean districtTreeBean
                                            = com.alibaba.fastjson.JSONObject.parseObject(resp, AttendanceDistrictTreeBean.class);
                                    if (districtTreeBean.getData() != null) {
                                        // 获取地区信息，保存在单例对象里
                                        BaseApp.getInstance().attendanceDistrictTree.clear();
                                        BaseApp.getInstance().attendanceDistrictTree.addAll(districtTreeBean.getData());
                                        buildDistrictPicker();
                                    }
                                }
                            } catch (com.alibaba.fastjson.JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A network failure is ignored, which leaves pickerView null.
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * Shows the confirmation that the application was received; the dialog has only a confirm
     * button.
     */
    public void showNoWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您已成功申请，我们将24个小时内给您回复，请保持电话顺畅");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Reads the stored credentials with "" as the default and saves them back with
                // login state 2, true and the current sessionKey.
                String attendance_pwd = app.preferences.getString("attendance_pwd", "");
                String pwdmd5 = app.preferences.getString("attendance_pwd_md5", "");
                String phone = app.preferences.getString("attendance_phone", "");
                app.saveAttendanceLoginState(phone, pwdmd5, attendance_pwd, 2, true, app.sessionKey);
                // selectedTab is set before the main screen is started.
                app.selectedTab = 2;
                // This activity is not finished, so it stays on the back stack.
                Intent intent = new Intent(ProjectApplyActivity.this, AttendanceMainActivity_.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
