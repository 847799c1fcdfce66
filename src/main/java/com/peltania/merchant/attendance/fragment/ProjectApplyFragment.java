/*
 * Collects a project application (phone, contact, project name, a region picked from a
 * province/city/district tree, and a detailed address) and posts it as JSON. When the view is set
 * up, it fills the phone from stored preferences and fetches the region tree. The tree is copied
 * into the app-wide list and flattened into three nested lists that drive the options picker. The
 * picker's listener stores the chosen region ids and names in fields that submit later reads. A
 * successful submit clears the apply flag and shows a dialog; its button saves the attendance
 * login state and logs in with stored credentials, which opens the attendance main screen.
 */
package com.peltania.merchant.attendance.fragment;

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
import com.peltania.merchant.attendance.bean.AttendanceLoginPBean;
import com.peltania.merchant.attendance.bean.AttendanceUploadPBean;
import com.peltania.merchant.attendance.ui.AttendanceMainActivity_;
import com.peltania.merchant.fragment.BaseFragment;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectApplyFragment extends BaseFragment implements View.OnClickListener {

    TextView tvPhoneInput;
    EditText etContactNameInput;
    EditText etProjectNameInput;

    TextView tvRegionText;
    EditText etProjectAddressInput;

    /**
     * Application type, read from the "selectType" argument (0 when absent) and sent as the first
     * value of the upload bean.
     */
    private int selectType;


    /**
     * Set only by the picker listener and null until a region is chosen; districtId is set back to
     * null when the chosen city has no districts.
     */
    private Long provinceId, cityId, districtId;
    /**
     * Joined in submit into the district text that is uploaded; districtName becomes "" when the
     * chosen city has no districts.
     */
    private String provinceName, cityName, districtName;


    /**
     * Built by setupDistrictPicker once the region tree arrives; onClick relies on it being null
     * until then.
     */
    private OptionsPickerView picker;

    BaseApp app;

    private boolean firstPage;

    /**
     * Three lists indexed the way the picker wheels expect: provinceList[i] is a province,
     * cityList[i][j] is city j of that province, and districtList[i][j][k] is district k of that
     * city.
     */
    private ArrayList<AttendanceDistrictTreeBean.DistrictNode> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>> cityList
            = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>>> districtList
            = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Tab 2 is the value that makes the approval list fragments query by project id instead of
        // enterprise id.
        app.selectedTab = 2;
        Bundle bundle = getArguments();
        selectType = bundle.getInt("selectType", 0);
        firstPage = bundle.getBoolean("isFirstPage", false);
        // The phone view is a TextView, so this stored value, when non-empty, is the phone that
        // submit sends.
        if(!StringUtils.isEmptyString(app.preferences.getString("attendance_phone", null))) {
            String userPhone = app.preferences.getString("attendance_phone", null);
            tvPhoneInput.setText(userPhone);
        }
        // Fetches the region tree every time the view is set up; the picker is rebuilt when the
        // response arrives.
        addDistrictData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                submit();
                break;
            // The keyboard is hidden before the picker appears so it does not cover the wheels.
            case R.id.ll_choice_addr:
                ((InputMethodManager) getActivity().getSystemService(Context
                        .INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(),0);
                // The picker only exists once the district data has loaded
                if (picker != null) {
                    picker.show();
                } else {
                    // With no picker yet, the tap only retries the fetch; the user must tap again
                    // after it succeeds to see the picker.
                    addDistrictData();
                }
                break;
            // Tapping the root layout only dismisses the soft keyboard.
            case R.id.traceroute_rootview:
                ((InputMethodManager) getActivity().getSystemService(Context
                        .INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(),0);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the project name, region, address and contact in that order; the first empty one
     * shows a toast and returns, so each tap shows at most one message and sends nothing.
     */
    private void submit() {
        String etProjectName = etProjectNameInput.getText().toString();
        if(StringUtils.isEmptyString(etProjectName)){
            Toast.makeText(getActivity(),"项目名称不能为空",Toast.LENGTH_SHORT).show();
            return ;
        }
        // Names are joined with no separator, unlike the spaced label; when the city has no
        // districts, districtName is "" and adds nothing.
        String districtText = provinceName + cityName + districtName;
        // The label is written only by the picker listener, so a non-empty label means the region
        // ids were set by a selection.
        if(StringUtils.isEmptyString(tvRegionText.getText().toString())){
            Toast.makeText(getActivity(),"项目地区不能为空",Toast.LENGTH_SHORT).show();
            return ;
        }
        String etProjectAddress = etProjectAddressInput.getText().toString();
        if (StringUtils.isEmptyString(etProjectAddress)) {
            Toast.makeText(getActivity(), "项目详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String contactName = etContactNameInput.getText().toString();
        if (StringUtils.isEmptyString(contactName)) {
            Toast.makeText(getActivity(), "联系人不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The session key is sent as the integer parent id and stays null when the key is empty; a
        // non-numeric key makes parseInt throw NumberFormatException.
        Integer parentId=null;
        if (!StringUtils.isEmptyString(app.sessionKey)) {
            parentId=Integer.parseInt(app.sessionKey);
        }
        AttendanceUploadPBean pbean = new AttendanceUploadPBean(selectType, provinceId, cityId,
                districtId, districtText, etProjectAddress, parentId, contactName, etProjectName,
                tvPhoneInput.getText().toString());
        String strInfo = JSON.toJSONString(pbean);
        // The sid query parameter carries app.userType, not the session key.
        String url = "https://attendance.example/app/enterprise/add?sid=" + app.userType;
        OkHttpUtils.postString().url(url).content(strInfo).build().execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                // A null or empty body is ignored and nothing is shown to the user.
                if (response != null && !"".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("code");
                        // Codes 200 and 10000 both count as success; any other code shows the
                        // server's codeText as a toast.
                        if (200 != code && 10000 != code) {
                            String codeText = object.getString("codeText");
                            Toast.makeText(BaseApp.getInstance(), codeText, Toast
                                    .LENGTH_SHORT).show();
                        }
                        else{
                            // The apply flag is cleared before the dialog is shown, so it is
                            // already saved when the user confirms.
                            app.saveIsApply(false);

                            showNoWifiDialog();
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or lacks "code", only prints the stack trace
                        // and gives no message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Response response, Exception e) {
                super.onFailure(call, response, e);

            }

            @Override
            public void onSuccess(String string) {

            }

        });
    }

    /**
     * Posts the phone, the hashed password and the stored registerId. The loading dialog is shown
     * first and cancelled in both onResponse and onFailure, and each override still calls super so
     * ResultCallback's own handling runs.
     */
    private void login(String hw, String userPhone) {
        String id = app.preferences.getString("registerId", null);
        AttendanceLoginPBean pbean = new AttendanceLoginPBean(userPhone, hw, id);
        String strInfo = JSON.toJSONString(pbean);
        String url = "https://attendance.example/app/user/login";
        loadingDialog.show();
        OkHttpUtils.postString().url(url).content(strInfo).build().execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                loadingDialog.cancel();
                super.onResponse(response);
            }
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onSuccess(String response) {
                app.attendanceUser = null;// 清除旧数据
                // Opening the attendance main screen is the final step after a successful apply
                // and login.
                Intent intent = new Intent(getActivity(), AttendanceMainActivity_.class);
                startActivity(intent);
            }

        });

    }

    /**
     * Rebuilds the three picker lists from app.attendanceDistrictTree, copying only the id and
     * name of each node into new DistrictNode objects, and clears them first so a repeated load
     * does not duplicate entries. For example, a province A with city B (districts C, D) and city
     * E (no districts) gives provinceList [A], cityList [[B, E]] and districtList [[[C, D], []]].
     */
    private void setupDistrictPicker() {
        picker = new OptionsPickerView<AttendanceDistrictTreeBean.DistrictNode>(getActivity());
        provinceList.clear();
        cityList.clear();
        districtList.clear();
        for (int i = 0; i < app.attendanceDistrictTree.size(); i++) {
            // 添加省级
            AttendanceDistrictTreeBean.DistrictNode provinceNode = new AttendanceDistrictTreeBean.DistrictNode();
            provinceNode.setId(app.attendanceDistrictTree.get(i).getId());
            provinceNode.setName(app.attendanceDistrictTree.get(i).getName());
            provinceList.add(provinceNode);
            // 添加市级
            ArrayList<AttendanceDistrictTreeBean.DistrictNode> city = new ArrayList<>();
            // 添加区级
            ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>> district = new ArrayList<>();
            // An inner list is added for every province and city, even an empty one, so the
            // indexes of the three lists stay aligned.
            for (int j = 0; j < app.attendanceDistrictTree.get(i).getList().size(); j++) {
                AttendanceDistrictTreeBean.DistrictNode cityNode = new AttendanceDistrictTreeBean.DistrictNode();
                cityNode.setId(app.attendanceDistrictTree.get(i).getList().get(j).getId());
                cityNode.setName(app.attendanceDistrictTree.get(i).getList().get(j).getName());
                city.add(cityNode);
                ArrayList<AttendanceDistrictTreeBean.DistrictNode> districtArray = new ArrayList<>();
                for (int k = 0; k < app.attendanceDistrictTree.get(i).getList().get(j).getList().size(); k++) {
                    AttendanceDistrictTreeBean.DistrictNode districtNode = new AttendanceDistrictTreeBean.DistrictNode();
                    districtNode.setId(app.attendanceDistrictTree.get(i).getList().get(j)
                            .getList().get(k).getId());
                    districtNode.setName(app.attendanceDistrictTree.get(i).getList().get(j)
                            .getList().get(k).getName());
                    districtArray.add(districtNode);
                }

                district.add(districtArray);
            }

            cityList.add(city);
            districtList.add(district);
        }
        // An empty tree leaves the picker created but with no data, title or listener.
        if (provinceList.size() > 0) {
            // With the last argument true, the city and district wheels follow whichever province
            // and city are selected.
            picker.setPicker(provinceList, cityList, districtList, true);
            picker.setTitle("公司地区");
            picker.setCyclic(false, false, false);
            picker.setCancelable(true);
            picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (provinceList.size() > 0 && cityList.size() > 0) {
                        String tx;
                        // The format depends on whether the selected city has districts: province,
                        // city and district names joined by spaces, e.g. "A B C", or province and
                        // city joined with no space, e.g. "AE".
                        if (districtList.get(options1).get(option2).size() > 0) {
                            tx = provinceList.get(options1).getPickerViewText()
                                    + " "
                                    + cityList.get(options1).get(option2)
                                    .getPickerViewText()
                                    + " "
                                    + districtList.get(options1).get(option2)
                                    .get(options3).getPickerViewText();
                            // Node ids are held as strings and parsed to Long here; an id that is
                            // not numeric throws NumberFormatException from inside the listener.
                            districtId = Long.parseLong(districtList
                                    .get(options1).get(option2).get(options3)
                                    .getId());
                            districtName = districtList.get(options1)
                                    .get(option2).get(options3).getName();
                        } else {
                            tx = provinceList.get(options1).getPickerViewText()
                                    + cityList.get(options1).get(option2)
                                    .getPickerViewText();
                            districtId = null;
                            districtName = "";

                        }
                        // The label is set before the province and city fields, but all of them
                        // change within this one callback, before submit can read them.
                        tvRegionText.setText(tx);
                        provinceId =Long.parseLong(provinceList.get(options1).getId());
                        cityId =Long.parseLong(cityList.get(options1).get(option2).getId());
                        provinceName = provinceList.get(options1).getName();
                        cityName = cityList.get(options1).get(option2).getName();
                    } else {
                        // If the lists are empty, the selection is discarded and the picker
                        // closes.
                        picker.dismiss();
                    }
                }
            });
        }
    }


    /**
     * Fetches the region tree with GET. On code 10000 or 200 with non-null data, it replaces the
     * contents of the app-wide tree and rebuilds the picker. A network failure shows a toast,
     * while other codes or a parse error leave the existing tree and picker as they were.
     */
    public void addDistrictData() {
        String url = "https://attendance.example/app/area/tree";
        OkHttpUtils.get().url(url).build().execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                Toast.makeText(BaseApp.getInstance(), "地区数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                if (response != null && !"".equals(response)) {
                    try {
                        int code = JSON.parseObject(response).getInteger("code");
                        if (code == 10000 || 200 ==
                                code) {
                            AttendanceDistrictTreeBean districtTree = com.alibaba.fastjson.JSONObject.parseObject
                                    (response, AttendanceDistrictTreeBean.class);
                            if (districtTree.getData() != null) {
                                // The list is cleared before addAll so the shared tree holds only
                                // the latest response.
                                BaseApp.getInstance().attendanceDistrictTree.clear();
                                BaseApp.getInstance().attendanceDistrictTree.addAll(districtTree.getData());
                                setupDistrictPicker();
                            }
                        }
                    } catch (com.alibaba.fastjson.JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(String string) {
            }
        });
    }


    /**
     * Shows the success message. Its single button closes the dialog, records the login state and
     * starts the login.
     */
    public void showNoWifiDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setMessage("您已成功申请，我们将24个小时内给您回复，请保持电话顺畅");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                // Each stored value defaults to "" when missing.
                String pwd = app.preferences.getString("attendance_pwd", "");
                String pwdHw=app.preferences.getString("attendance_pwd_md5","");
                String phone = app.preferences.getString("attendance_phone", "");
                //考勤登陆标记
                app.saveAttendanceLoginState(phone, pwdHw, pwd, 2, true, app.sessionKey);

                // Logs in with the hashed password and phone just saved above.
                login(pwdHw, phone);

            }
        });
        builder.create().show();
    }

}
