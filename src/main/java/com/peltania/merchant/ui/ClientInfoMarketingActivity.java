/*
 * Edits one order's customer details: name, area, street address, three coded choices and the room
 * condition. afterInject copies the current values from the launching intent, and initView shows
 * them and selects each spinner entry from its stored code. Spinner selections and the district
 * picker's result overwrite those fields. save() checks the required texts and posts everything,
 * closing the screen on success. Tapping the mobile number dials it once the call permission is
 * granted.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.ModifyOrderMessagePBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ClientInfoMarketingActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    /**
     * Request code passed when the district picker is started from the area row.
     */
    private final int districtRequestCode = 1436;//重新选择地址

    BaseApp app;
    TitleBarView titleBar;
    LinearLayout rootLayout;
    EditText nameEdit;
    TextView mobileText;
    Spinner statesSpinner;
    Spinner intentionSpinner;
    Spinner packagesSpinner;
    Spinner roomSpinner;
    TextView areaText;
    EditText addressEdit;
    private ArrayAdapter statesAdapter;
    private ArrayAdapter intentionAdapter;
    private ArrayAdapter packagesAdapter;
    private ArrayAdapter roomAdapter;

    private String orderNo;
    private String mobile;
    private String realName;
    private String areaDesc;
    private String address;
    /**
     * These codes are 1-based: initView selects position code - 1 and SpinnerSelectListener stores
     * position + 1, so each code must fit within its array's length.
     */
    private int states = 1;//状态
    private int intention = 1;//意向
    private int packages = 1;//套餐
    /**
     * Holds a room-condition label, not an index; initView and the spinner listener convert
     * between the label and positions 0 and 1.
     */
    private String roomNewOld;

    /**
     * The area codes become -1 when the intent or the district result lacks them.
     */
    private Long provinceCode;

    private Long cityCode;

    private Long districtCode;

    /**
     * These stay null until a district is picked; save() uses the null provinceName to decide
     * whether to rebuild the area text.
     */
    private String provinceName;
    private String cityName;
    private String districtName;


    /**
     * Missing codes default to 1, which selects the first spinner entry.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        mobile = intent.getStringExtra("mobile");
        realName = intent.getStringExtra("realName");
        areaDesc = intent.getStringExtra("areaDesc");
        address = intent.getStringExtra("address");
        states = intent.getIntExtra("states", 1);
        intention = intent.getIntExtra("intention", 1);
        packages = intent.getIntExtra("packages", 1);
        roomNewOld = intent.getStringExtra("roomNewOld");
        provinceCode = intent.getLongExtra("provinceCode", -1L);
        cityCode = intent.getLongExtra("cityCode", -1L);
        districtCode = intent.getLongExtra("districtCode", -1L);
    }

    @Override
    public void initView() {
        super.initView();

        titleBar.showTitleBar("编辑客户详情", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        KeyboardUtils.setupUI(rootLayout, this);

        mobileText.setText(mobile);
        if (realName != null) {
            nameEdit.setText(realName);
        }
        if (areaDesc != null) {
            // The stored area text separates its parts with commas, which are removed for display;
            // for example, "A,B,C" shows as "ABC".
            areaText.setText(areaDesc.replace(",", ""));
        }
        if (address != null) {
            addressEdit.setText(address);
        }

        statesAdapter = ArrayAdapter.createFromResource(this, R.array.spinner1, R.layout.spinner_item);
        statesAdapter.setDropDownViewResource(R.layout.dropdown_style);
        statesSpinner.setAdapter(statesAdapter);
        // Example: states 3 selects the third entry, position 2.
        statesSpinner.setSelection(states - 1);
        statesSpinner.setOnItemSelectedListener(new SpinnerSelectListener());

        intentionAdapter = ArrayAdapter.createFromResource(this, R.array.spinner2, R.layout.spinner_item);
        intentionAdapter.setDropDownViewResource(R.layout.dropdown_style);
        intentionSpinner.setAdapter(intentionAdapter);
        intentionSpinner.setSelection(intention - 1);
        intentionSpinner.setOnItemSelectedListener(new SpinnerSelectListener());

        packagesAdapter = ArrayAdapter.createFromResource(this, R.array.spinner3, R.layout.spinner_item);
        packagesAdapter.setDropDownViewResource(R.layout.dropdown_style);
        packagesSpinner.setAdapter(packagesAdapter);
        packagesSpinner.setSelection(packages - 1);
        packagesSpinner.setOnItemSelectedListener(new SpinnerSelectListener());

        roomAdapter = ArrayAdapter.createFromResource(this, R.array.spinner6, R.layout.spinner_item);
        roomAdapter.setDropDownViewResource(R.layout.dropdown_style);
        roomSpinner.setAdapter(roomAdapter);
        roomSpinner.setOnItemSelectedListener(new SpinnerSelectListener());
        // Any other value, including null, selects position 0.
        if ("毛坯".equals(roomNewOld)) {
            roomSpinner.setSelection(1);
        } else {
            roomSpinner.setSelection(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are read, and the request code is not compared, so every such
        // result is taken as a district choice. A missing district name becomes "" so the shown
        // text does not end in "null".
        if (resultCode == Activity.RESULT_OK) {
            provinceCode = data.getLongExtra("provinceCode", -1);
            cityCode = data.getLongExtra("cityCode", -1);
            districtCode = data.getLongExtra("districtCode", -1);
            provinceName = data.getStringExtra("provinceName");
            cityName = data.getStringExtra("cityName");
            districtName = data.getStringExtra("districtName");
            if (districtName == null) {
                districtName = "";
            }
            areaText.setText(provinceName + cityName + districtName);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.client_info_marketing_mobile:
                // Without the call permission, this requests it and dials nothing; the user taps
                // again after granting. With the permission, the shown number goes to
                // CommonUtils.callPhone.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.CALL_PHONE},
                            4);
                } else {
                    CommonUtils.callPhone(this, mobileText.getText().toString());
                }

                break;
            // The picked district comes back through onActivityResult.
            case R.id.client_info_marketing_areadesc:
                //选择地址
                startActivityForResult(new Intent(this, DistrictChoiceActivity_.class), districtRequestCode);
                break;
            case R.id.client_info_marketing_save:
                save();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 4 matches the call-permission request; the outcome is only reported by toast,
            // and no call is placed from here.
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "授权权限成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "授权权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * One instance is set on each spinner, and the spinners are told apart by view id.
     */
    class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                   long id) {
            switch (adapterView.getId()) {
                case R.id.client_spanner1:
                    states = position + 1;
                    break;
                case R.id.client_spanner2:
                    intention = position + 1;
                    break;
                case R.id.client_spanner3:
                    packages = position + 1;
                    break;
                // Positions 0 and 1 map to the two labels that initView matches; any other
                // position leaves roomNewOld unchanged.
                case R.id.client_spanner4:
                    switch (position) {
                        case 0:
                            roomNewOld = "翻新";
                            break;
                        case 1:
                            roomNewOld = "毛坯";
                            break;
                    }
                    break;
            }
        }

        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }

    /**
     * 保存
     */
    private void save() {
        realName = nameEdit.getText().toString();
        address = addressEdit.getText().toString();
        // Each of the three texts is compared with "" exactly; if any is empty, nothing is sent
        // and a toast asks for complete details.
        if (!"".equals(realName) && !"".equals(areaText.getText().toString()) && !"".equals(address)) {
            String areaDescText;
            // After a district pick, the area is rebuilt as "province,city,district", for example
            // "P,C," when the district name was empty. Otherwise the comma-separated areaDesc from
            // the intent is sent back unchanged.
            if (provinceName != null) {
                areaDescText = provinceName + "," + cityName + "," + districtName;
            } else {
                areaDescText = areaDesc;
            }
            ModifyOrderMessagePBean modifyOrderMessagePBean = new ModifyOrderMessagePBean(app.token, orderNo, realName,
                    areaDescText, address, provinceCode, cityCode, districtCode, null, 22);
            // The three spinner codes are set on the bean after construction, not through its
            // constructor.
            modifyOrderMessagePBean.setFollowStatus(states);
            modifyOrderMessagePBean.setIntention(intention);
            modifyOrderMessagePBean.setPackaging(packages);
            String request = JSON.toJSONString(modifyOrderMessagePBean);
            loadingDialog.show();
            OkHttpUtils.postString().url("https://api.company.example/m/user/order/modify?sid=" + app.userType).content(request).build().execute(new ResultCallback() {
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
                public void onSuccess(String body) {
                    // Success closes the screen through onBackPressed.
                    Toast.makeText(BaseApp.getInstance(), "保存成功！", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            });
        } else {
            Toast.makeText(BaseApp.getInstance(), "请先完善所有客户信息", Toast.LENGTH_SHORT).show();
        }
    }
}
