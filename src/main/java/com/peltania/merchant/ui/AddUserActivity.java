/*
 * Screen for adding a customer. The user enters a name and a mobile number, picks a package and a
 * province/city/district address from two option pickers, adds detail text and submits. initView
 * sets up the title bar, keyboard handling and both pickers, and preselects the first package of
 * app.selectedOption when there is one. The pickers are filled from app.districtTree and from
 * app.selectedOption's packing list. Their selection callbacks write ids and names into fields,
 * which submitForm then serialises with fastjson and posts through OkHttpUtils. The view fields
 * and app are assigned by AddUserActivity_, not here.
 */
package com.peltania.merchant.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.DistrictChoiceBean;
import com.peltania.merchant.bean.MerchantAccountInfo;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.KeyboardUtils;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class AddUserActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    TitleBarView titleBar;

    LinearLayout rootLayout;

    ClearEditText nameEdit;

    ClearEditText mobileEdit;

    TextView packagesText;

    TextView addressText;

    ClearEditText detailEdit;

    /**
     * initPickers always creates both pickers, but it gives a picker options and a selection
     * listener only when it has data for it.
     */
    private OptionsPickerView packagesPicker;
    private OptionsPickerView addressPicker;

    private String userName;
    private String userMobile;
    /**
     * packageId stays null until a package is preselected or picked, and submitForm checks for
     * that. districtId is set back to null when the chosen city has no districts.
     */
    private Integer packageId;
    private Long provinceId;
    private Long cityId;
    private Long districtId;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;
    private String detail;

    /**
     * These are parallel lists for the pickers. Index i of provinces matches cities.get(i) and
     * districts.get(i), and index j of cities.get(i) matches districts.get(i).get(j), so the
     * picker's three indexes address all three lists at once.
     */
    private ArrayList<String> packageNames = new ArrayList<>();
    private ArrayList<DistrictChoiceBean.DistrictItem> provinces = new ArrayList<>();
    private ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>>> districts = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("新增客户", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        KeyboardUtils.setupUI(rootLayout, this);
        initPickers();

        // Preselecting the first package lets the form pass validation without opening the picker.
        // If the list is missing or empty, packageId stays null and submitForm rejects the form.
        if(app.selectedOption != null && app.selectedOption.getPackingList() != null && app.selectedOption.getPackingList().size() > 0){
            packagesText.setText(app.selectedOption.getPackingList().get(0).getTitle());
            packageId = app.selectedOption.getPackingList().get(0).getId();
        }
    }

    public void onClick(View v){
        // Ids other than these three are ignored.
        switch (v.getId()){
            case R.id.add_user_packages:
                packagesPicker.show();
                break;
            case R.id.add_user_address:
                addressPicker.show();
                break;
            case R.id.add_user_save:
                submitForm();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if(addressPicker != null && addressPicker.isShowing()){
            addressPicker.dismiss();
        }
        if(packagesPicker != null && packagesPicker.isShowing()){
            packagesPicker.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes whichever picker is open and consumes the key by returning true. Only
        // when neither picker is showing does the key reach the inherited handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(addressPicker != null && addressPicker.isShowing()){
                addressPicker.dismiss();
                return true;
            }
            if(packagesPicker != null && packagesPicker.isShowing()){
                packagesPicker.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initPickers(){
        // 装饰地址
        addressPicker = new OptionsPickerView(this);

        // 地区
        for (int i = 0; i < app.districtTree.size(); i++) {
            // Copies only the id and name of each app.districtTree node into a new DistrictItem,
            // building the three lists level by level. A province with no cities still adds an
            // empty list to cities and to districts, so the indexes stay aligned.
            DistrictChoiceBean.DistrictItem provinceItem = new DistrictChoiceBean.DistrictItem();
            provinceItem.setId(app.districtTree.get(i).getId());
            provinceItem.setName(app.districtTree.get(i).getName());

            provinces.add(provinceItem);

            ArrayList<DistrictChoiceBean.DistrictItem> childrenCities = new ArrayList<>();
            ArrayList<ArrayList<DistrictChoiceBean.DistrictItem>> childrenDistricts = new ArrayList<>();

            for (int j = 0; j < app.districtTree.get(i).getList().size(); j++) {
                DistrictChoiceBean.DistrictItem cityItem = new DistrictChoiceBean.DistrictItem();
                cityItem.setId(app.districtTree.get(i).getList().get(j).getId());
                cityItem.setName(app.districtTree.get(i).getList().get(j).getName());

                childrenCities.add(cityItem);

                ArrayList<DistrictChoiceBean.DistrictItem> districtItems = new ArrayList<>();

                for (int k = 0; k < app.districtTree.get(i).getList().get(j).getList().size(); k++) {
                    DistrictChoiceBean.DistrictItem districtItem = new DistrictChoiceBean.DistrictItem();
                    districtItem.setId(app.districtTree.get(i).getList().get(j).getList().get(k).getId());
                    districtItem.setName(app.districtTree.get(i).getList().get(j).getList().get(k).getName());

                    districtItems.add(districtItem);
                }

                // Added even when empty, so a city with no districts still holds its slot. The
                // selection callback checks for that emptiness.
                childrenDistricts.add(districtItems);
            }

            cities.add(childrenCities);
            districts.add(childrenDistricts);
        }

        // When there are no provinces, the address picker gets no options and no listener.
        if (provinces.size() > 0) {
            addressPicker.setPicker(provinces, cities, districts, true);
            addressPicker.setTitle("装饰地址");
            addressPicker.setCyclic(false,false, false);
            addressPicker.setCancelable(true);
            addressPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Example: picking province 0, city 2, district 1, where that city has
                    // districts, shows the three names separated by spaces and stores all three
                    // ids and names. If city 2 has no districts, the text is the province and city
                    // names joined with no space, districtId is null and districtName is empty.
                    if (provinces.size() > 0 && cities.get(options1).size() > 0) {
                        String tx = "";

                        if (districts.get(options1).get(option2).size() > 0) {
                            tx = provinces.get(options1).getPickerViewText() + " "
                                    + cities.get(options1).get(option2).getPickerViewText() + " "
                                    + districts.get(options1).get(option2).get(options3).getPickerViewText();
                            // Ids are stored as strings and parsed here with Long.parseLong, which
                            // throws NumberFormatException for non-numeric text.
                            districtId = Long.parseLong(districts.get(options1).get(option2).get(options3).getId());
                            districtName = districts.get(options1).get(option2).get(options3).getName();
                        } else {
                            tx = provinces.get(options1).getPickerViewText() + cities.get(options1).get(option2).getPickerViewText();
                            districtId = null;
                            districtName = "";
                        }

                        addressText.setText(tx);

                        provinceId = Long.parseLong(provinces.get(options1).getId());
                        cityId = Long.parseLong(cities.get(options1).get(option2).getId());
                        provinceName = provinces.get(options1).getName();
                        cityName = cities.get(options1).get(option2).getName();
                    } else {
                        // A province with no cities stores nothing and just closes the picker.
                        addressPicker.dismiss();
                    }
                }
            });
        }

        // 所属套餐
        packagesPicker = new OptionsPickerView(this);

        // Names are added in packing-list order, so options1 in the callback indexes both
        // packageNames and getPackingList().
        if(app.selectedOption != null && app.selectedOption.getPackingList() != null){
            // 客户套餐
            for (int i = 0; i < app.selectedOption.getPackingList().size(); i++) {
                packageNames.add(app.selectedOption.getPackingList().get(i).getTitle());
            }

            packagesPicker.setPicker(packageNames);
            packagesPicker.setTitle("所属套餐");
            packagesPicker.setCyclic(false);
            packagesPicker.setCancelable(true);
            packagesPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (packageNames.size() > 0) {
                        packagesText.setText(packageNames.get(options1));
                        // Reads the id back from app.selectedOption by position, so this relies on
                        // that list keeping the order used to build packageNames.
                        packageId = app.selectedOption.getPackingList().get(options1).getId();
                    } else {
                        packagesPicker.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }

    /**
     * Checks in order that the name is not empty, the mobile number is not empty, the mobile
     * number passes CommonUtils.isMobileNO, a package is chosen and the address is not empty. It
     * shows a toast for the first failure and sends nothing. The detail text may be empty.
     */
    private void submitForm(){
        userName = nameEdit.getText().toString();
        userMobile = mobileEdit.getText().toString();
        // address is the text shown by the address view, not the ids. provinceId, cityId and
        // districtId are sent as the last selection stored them, and districtId may be null.
        address = addressText.getText().toString();
        detail = detailEdit.getText().toString();

        if("".equals(userName)){
            Toast.makeText(BaseApp.getInstance(), "姓名不能为空！", Toast.LENGTH_SHORT).show();
        }else if("".equals(userMobile)){
            Toast.makeText(BaseApp.getInstance(), "手机号不能为空！", Toast.LENGTH_SHORT).show();
        }else if(!CommonUtils.isMobileNO(userMobile)){
            Toast.makeText(BaseApp.getInstance(), "请填写真实手机号！", Toast.LENGTH_SHORT).show();
        }else if(packageId == null){
            Toast.makeText(BaseApp.getInstance(), "所属套餐不能为空！", Toast.LENGTH_SHORT).show();
        }else if("".equals(address)){
            Toast.makeText(BaseApp.getInstance(), "装饰地址不能为空！", Toast.LENGTH_SHORT).show();
        }else{
            // The body is a MerchantAccountInfo built from the token, the form values and the area
            // ids, serialised by fastjson. app.userType goes into the query string as sid.
            String jsonStr = JSON.toJSONString(new MerchantAccountInfo(app.token, userName, userMobile, packageId,
                    provinceId, cityId,  districtId, address, detail, 11));
            // The dialog is cancelled in both onFailure and onResponse, so it closes on either
            // outcome.
            loadingDialog.show();

            OkHttpUtils.postString().url("https://api.merchant.example/bUser/order?sid=" + app.userType)
                    .content(jsonStr)
                    .build()
                    .execute(new ResultCallback() {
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
                            // On success, a confirmation toast is shown and the screen is left
                            // through onBackPressed.
                            Toast.makeText(BaseApp.getInstance(), "提交成功！", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }
                    });
        }
    }

}
