/*
 * Edits a single field of the attendance user's profile and sends the change to the server. The
 * Intent extras choose the field through updateType: 1 name, 2 sex, 4 industry, 5 region and
 * detailed address, 6 company or project name, 7 company or project profile. baseApp.selectedTab
 * picks the enterprise record (1) or the project record (2). afterInject reads the extras,
 * initView shows the matching layout and builds the sex and area pickers, and onClick either opens
 * a picker or calls modifyData. modifyData checks the input, posts a UserProfile as JSON and, on
 * success, copies the change into baseApp.attendanceUser and closes the screen.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AddSexBean;
import com.peltania.merchant.attendance.bean.AttendanceDistrictTreeBean;
import com.peltania.merchant.attendance.bean.UserProfile;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@EActivity(R.layout.kq_activity_modify_personal_information)
public class ModifyPersonalInformationActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

  @App
  BaseApp baseApp;
  @ViewById(R.id.commond_titlebar)
  TitleBarView titleBar;
  @ViewById(R.id.tv_modify_title)
  TextView titleText;
  @ViewById(R.id.et_modify_data)
  EditText contentEdit;
  @ViewById(R.id.ll_default_layout)
  LinearLayout defaultLayout;
  @ViewById(R.id.ll_region_layout)
  LinearLayout regionLayout;
  @ViewById(R.id.ll_sex_layout)
  LinearLayout sexLayout;

  //所属地区
  @ViewById(R.id.tv_company_addr)
  TextView regionText;
  //详细地址
  @ViewById(R.id.tv_detail_addr)
  TextView addressText;
  //性别
  @ViewById(R.id.textview_sex)
  TextView sexText;

  String updateTitle;
  String originalName;
  /**
   * Read from the Intent in afterInject and defaults to 0, which falls to the plain text-edit
   * layout.
   */
  private int updateType;
  /**
   * Stays 0 unless originalName matches an entry in sexList or the user picks a sex in the picker.
   */
  private int sexId;
  /**
   * provinceId, cityId and districtId stay null until an area is picked; onSuccess only writes the
   * ids back when provinceId is non-null.
   */
  private Long provinceId;
  private Long cityId;
  private Long districtId;
  private String districtName;
  private String provinceName, cityName, regionName;
  private String detailedAddress;


  /**
   * These three lists run in parallel: provinceItems[i], cityItems[i][j] and
   * districtItems[i][j][k] line up with the picker's options1, options2 and options3.
   */
  private ArrayList<AttendanceDistrictTreeBean.DistrictNode> provinceItems = new ArrayList<>();
  private ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>> cityItems = new ArrayList<>();
  private ArrayList<ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>>> districtItems = new ArrayList<>();
  private ArrayList<String> sexNames = new ArrayList<>();

  private OptionsPickerView sexPicker;
  private OptionsPickerView areaPicker;

  /**
   * Filled only when updateType is 2, so for any other type the sex picker has no entries.
   */
  List<AddSexBean> sexList = new ArrayList<>();


  //声明一个字符串，保存用户姓名
  String userName = null;
  /**
   * Only the field that matches updateType is set in modifyData; the others stay null in the
   * UserProfile that is sent.
   */
  String companyProfile = null;
  String industry = null;
  String projectName = null;
  String companyFullName = null;
  String projectProfile = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @Override
  @AfterViews
  public void initView() {
    super.initView();
    titleBar.showTitleBar("修改个人信息", R.mipmap.kq_img_back_gray, 0);
    titleBar.setTitleBarListener(this);
    titleText.setText(updateTitle);
    //hint的样式
    SpannableString content = new SpannableString("请输入" + updateTitle);
    // The second argument marks the size as dip, so the hint is drawn at 14dp whatever the
    // EditText's own text size. For example, an updateTitle of "电话" gives the hint "请输入电话" at
    // 14dp.
    AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
    content.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    //hint 设置带样式的文本需要 SpannedString
    SpannedString ss = new SpannedString(content);
    contentEdit.setHint(ss);

    //获取用户上一页面的资料，并显示出来
    contentEdit.setText(originalName);
    //将光标移至文字末尾
    if (!StringUtils.isEmptyString(originalName)) {
      // Putting the selection at the text length places the cursor after the last character, ready
      // for editing.
      contentEdit.setSelection(originalName.length());
    }
    contentEdit.requestFocus();//键盘焦点获取，确保用户可以直接进行编辑

    // Exactly one of the three layouts is left visible, chosen by updateType.
    if (updateType == 2) {
      //只显示性别
      defaultLayout.setVisibility(View.GONE);
      regionLayout.setVisibility(View.GONE);
      sexLayout.setVisibility(View.VISIBLE);
      sexText.setText(originalName);
      sexList.add(new AddSexBean(1, "女"));
      sexList.add(new AddSexBean(2, "男"));
      // When no entry's name equals originalName (a null originalName included), sexId keeps its
      // earlier value.
      for (AddSexBean bean : sexList) {
        if (bean.getSexName().equals(originalName)) {
          sexId = bean.getSexId();
        }
      }
    } else if (updateType == 5) {
      //只显示地址
      defaultLayout.setVisibility(View.GONE);
      regionLayout.setVisibility(View.VISIBLE);
      sexLayout.setVisibility(View.GONE);
      // The current region and address come from the enterprise record on tab 1 and from the
      // project record on tab 2; for any other tab both fields stay empty.
      if (baseApp.selectedTab == 1) {
        regionText.setText(baseApp.attendanceUser.getEnterpriseDTO().getRegionName());
        addressText.setText(baseApp.attendanceUser.getEnterpriseDTO().getDetailedAddress());
      } else if (baseApp.selectedTab == 2) {
        regionText.setText(baseApp.attendanceUser.getProjectDTO().getRegionName());
        addressText.setText(baseApp.attendanceUser.getProjectDTO().getDetailedAddress());
      }
    } else {
      //显示默认
      defaultLayout.setVisibility(View.VISIBLE);
      regionLayout.setVisibility(View.GONE);
      sexLayout.setVisibility(View.GONE);
    }
    // Both pickers are built on every call, but they are only shown from onClick.
    initPickers();
  }


  private void initPickers() {
    sexNames.clear();
    sexPicker = new OptionsPickerView<>(this);
    // sexNames is filled in the same order as sexList, so a picker index selects the matching
    // AddSexBean.
    for (int i = 0; i < sexList.size(); i++) {
      sexNames.add(sexList.get(i).getSexName());
    }
    sexPicker.setPicker(sexNames);
    sexPicker.setTitle("性别");
    sexPicker.setCyclic(false);
    sexPicker.setCancelable(true);
    //监听确定选择按钮
    sexPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3) {
        if (sexNames.size() <= 0) {
          sexPicker.dismiss();
        } else {
          sexText.setText(sexNames.get(options1));
          // options1 indexes both lists; for example, picking index 1 shows "男" and sets sexId to
          // 2.
          sexId = sexList.get(options1).getSexId();
        }
      }
    });
    areaPicker = new OptionsPickerView<>(this);
    // The district tree is copied into fresh nodes that keep only id and name, level by level, so
    // the picker gets the three parallel lists it needs.
    for (int i = 0; i < baseApp.attendanceDistrictTree.size(); i++) //遍历省份
    {
      AttendanceDistrictTreeBean.DistrictNode provinceNode = new AttendanceDistrictTreeBean.DistrictNode();
      provinceNode.setId(baseApp.attendanceDistrictTree.get(i).getId());
      provinceNode.setName(baseApp.attendanceDistrictTree.get(i).getName());
      provinceItems.add(provinceNode);

      //--------省市区三级联动的第二、三级数据-------
      ArrayList<AttendanceDistrictTreeBean.DistrictNode> cityList = new ArrayList<>();//该省的城市列表（第二级）
      ArrayList<ArrayList<AttendanceDistrictTreeBean.DistrictNode>> districtList = new ArrayList<>();
      //---- -第三级数据
      for (int j = 0; j < baseApp.attendanceDistrictTree.get(i).getList().size(); j++) //遍历该省份的所有城市
      {
        //在省份基础上追加城市
        AttendanceDistrictTreeBean.DistrictNode cityNode = new AttendanceDistrictTreeBean.DistrictNode();
        cityNode.setId(baseApp.attendanceDistrictTree.get(i).getList().get(j).getId());
        cityNode.setName(baseApp.attendanceDistrictTree.get(i).getList().get(j).getName());
        cityList.add(cityNode);

        //------ 追加区域数据----------
        ArrayList<AttendanceDistrictTreeBean.DistrictNode> districtNodes = new ArrayList<>();

        for (int k = 0; k < baseApp.attendanceDistrictTree.get(i).getList().get(j).getList().size(); k++) {
          AttendanceDistrictTreeBean.DistrictNode districtNode = new AttendanceDistrictTreeBean.DistrictNode();
          districtNode.setId(baseApp.attendanceDistrictTree.get(i).getList().get(j).getList().get(k).getId());
          districtNode.setName(baseApp.attendanceDistrictTree.get(i).getList().get(j).getList().get(k).getName());
          districtNodes.add(districtNode);
        }
        // Each city adds exactly one district list, possibly empty, so districtItems[i][j] always
        // exists for each city j of province i.
        districtList.add(districtNodes);
      }
      cityItems.add(cityList);
      districtItems.add(districtList);
    }
    // With an empty tree, areaPicker is still created but gets no data and no listener.
    if (provinceItems.size() > 0) {
      areaPicker.setPicker(provinceItems, cityItems, districtItems, true);
      areaPicker.setTitle("公司地区");
      areaPicker.setCyclic(false, false, false);
      areaPicker.setCancelable(true);
      //监听确定选择按钮
      areaPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3) {
          if (provinceItems.size() <= 0 || cityItems.size() <= 0) {
            areaPicker.dismiss();
          } else {
            //返回的分别是文字三个级别的选中位置
            String tx;
            // When the chosen city has districts, the three names are joined with spaces. For
            // example, options (0, 1, 2) gives province 0, city 1 of that province and district 2
            // of that city, and districtId is parsed from the node's string id.
            if (districtItems.get(options1).get(options2).size() > 0) {
              tx = provinceItems.get(options1).getPickerViewText()
                      + " " + cityItems.get(options1).get(options2).getPickerViewText()
                      + " " + districtItems.get(options1).get(options2).get(options3).getPickerViewText();
              districtId = Long.parseLong(districtItems.get(options1).get(options2).get(options3).getId());
              districtName = districtItems.get(options1).get(options2).get(options3).getName();
            } else {
              // Without districts, the province and city names are joined with no space, and
              // districtId is cleared so an earlier choice isn't sent.
              tx = provinceItems.get(options1).getPickerViewText()
                      + cityItems.get(options1).get(options2).getPickerViewText();//没有区时只显示省和市
              districtId = null;
              districtName = "";
            }
            regionText.setText(tx);
            // The ids are stored as strings on the nodes; Long.parseLong needs them to be numeric
            // text and throws otherwise.
            provinceId = Long.parseLong(provinceItems.get(options1).getId());
            cityId = Long.parseLong(cityItems.get(options1).get(options2).getId());
            provinceName = provinceItems.get(options1).getName();
            cityName = cityItems.get(options1).get(options2).getName();
          }
        }
      });
    }
  }

  @Override
  @AfterInject
  public void afterInject() {
    super.afterInject();
    // The extras must be read here, before initView, because initView uses updateTitle,
    // originalName and updateType.
    updateTitle = getIntent().getStringExtra("updateTitle");
    originalName = getIntent().getStringExtra("originalName");
    updateType = getIntent().getIntExtra("updateType", 0);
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
   * Picker clicks are ignored while a picker is null, that is, before initView has built it.
   */
  @Click({R.id.ll_choice_sex, R.id.ll_choice_addr, R.id.tv_sure_update})
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.ll_choice_sex:
      if(null != sexPicker){
        sexPicker.show();
      }
      break;
      case R.id.ll_choice_addr:
        if(null != areaPicker){
          areaPicker.show();
        }
        break;
    case R.id.tv_sure_update:
      modifyData();
      break;
    }
  }

  public void modifyData() {
    if (updateType == 2) {
      // Each type checks only the views it shows: the sex text for type 2, both the region and
      // address texts for type 5, and the edit box for all other types.
      if (StringUtils.isEmptyString(sexText.getText().toString())) {
        Toast.makeText(ModifyPersonalInformationActivity.this, "您所修改的内容不能为空", Toast.LENGTH_SHORT).show();
        return;
      }
    } else if (updateType == 5) {
      if (StringUtils.isEmptyString(regionText.getText().toString())) {
        Toast.makeText(ModifyPersonalInformationActivity.this, "您所修改的内容不能为空", Toast.LENGTH_SHORT).show();
        return;
      } else if (StringUtils.isEmptyString(addressText.getText().toString())) {
        Toast.makeText(ModifyPersonalInformationActivity.this, "您所修改的内容不能为空", Toast.LENGTH_SHORT).show();
        return;
      }
    } else {
      if (StringUtils.isEmptyString(contentEdit.getText().toString())) {
        Toast.makeText(ModifyPersonalInformationActivity.this, "您所修改的内容不能为空", Toast.LENGTH_SHORT).show();
        return;
      }
    }

    Integer userId = null;
    //用户Id
    if (!StringUtils.isEmptyString(baseApp.sessionKey))
      userId = Integer.parseInt(baseApp.sessionKey);
    // Type 2 needs no case here because sexId was already set at load time or by the picker. Type
    // 5 sends the displayed texts, whose ids came from the area picker.
    switch (updateType) {
      case 1://考勤用户名称
        userName = contentEdit.getText().toString();
        break;
      case 4://公司行业
        industry = contentEdit.getText().toString();
        break;
      case 5://公司地区
        regionName = regionText.getText().toString();
        detailedAddress = addressText.getText().toString();
        break;
      case 6://公司名称,项目名称
        if (baseApp.selectedTab == 1) {
          companyFullName = contentEdit.getText().toString();
        } else if (baseApp.selectedTab == 2) {
          projectName = contentEdit.getText().toString();
        }
        break;
      case 7://公司简介，项目简介
        if (baseApp.selectedTab == 1) {
          companyProfile = contentEdit.getText().toString();
        } else if (baseApp.selectedTab == 2) {
          projectProfile = contentEdit.getText().toString();
        }
        break;
    }
    Integer objectId = null;

    // The object id is parsed from baseApp.districtName on tab 1 and from baseApp.gardenName on
    // tab 2. If that string is empty, the method returns before the dialog is shown and nothing is
    // sent. On any other tab, objectId stays null and the request still goes out.
    if (baseApp.selectedTab == 1) {
      if(StringUtils.isEmptyString(baseApp.districtName)) return;
      objectId = Integer.parseInt(baseApp.districtName);
    } else if (baseApp.selectedTab == 2) {
      if(StringUtils.isEmptyString(baseApp.gardenName)) return;
      objectId = Integer.parseInt(baseApp.gardenName);
    }
    String content = JSON.toJSONString(new UserProfile(userId, userName, sexId, provinceId, cityId, districtId, regionName, detailedAddress,
        companyFullName, companyProfile, industry, projectName, projectProfile, objectId, baseApp.selectedTab));
    // The dialog is cancelled in both onFailure and onResponse before the parent callback runs.
    loadingDialog.show();
    OkHttpUtils.postString().url("https://api.example/app/user/modifyUserInfo").content(content).build().execute(new ResultCallback() {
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
        // The cached user is updated and the screen closed only when attendanceUser exists; if it
        // is null, a successful response leaves the screen open with no toast.
        if (baseApp.attendanceUser != null) {
          if (baseApp.selectedTab == 1 || baseApp.selectedTab == 2) {
            switch (updateType) {
              case 1:
                //修改姓名
                baseApp.attendanceUser.setUserName(userName);
                break;
              case 2:
                //修改性别
                baseApp.attendanceUser.setUserSex(sexId);
                break;
              case 4:
                if (baseApp.selectedTab == 1) {
                  baseApp.attendanceUser.getEnterpriseDTO().setIndustry(industry);
                } else if (baseApp.selectedTab == 2) {
                  baseApp.attendanceUser.getProjectDTO().setIndustry(industry);
                }
                break;
              case 5:
                if (baseApp.selectedTab == 1) {
                  // provinceId is non-null only after an area was picked, so editing only the
                  // address keeps the stored ids and updates just the texts.
                  if (provinceId != null) {
                    baseApp.attendanceUser.getEnterpriseDTO().setCityId(cityId);
                    baseApp.attendanceUser.getEnterpriseDTO().setProvinceId(provinceId);
                    baseApp.attendanceUser.getEnterpriseDTO().setDistrictId(districtId);
                  }
                  baseApp.attendanceUser.getEnterpriseDTO().setDetailedAddress(detailedAddress);
                  baseApp.attendanceUser.getEnterpriseDTO().setRegionName(regionName);
                } else if (baseApp.selectedTab == 2) {
                  if (provinceId != null) {
                    baseApp.attendanceUser.getProjectDTO().setCityId(cityId);
                    baseApp.attendanceUser.getProjectDTO().setProvinceId(provinceId);
                    baseApp.attendanceUser.getProjectDTO().setDistrictId(districtId);
                  }
                  baseApp.attendanceUser.getProjectDTO().setDetailedAddress(detailedAddress);
                  baseApp.attendanceUser.getProjectDTO().setRegionName(regionName);
                }
                break;
              case 6:
                if (baseApp.selectedTab == 1) {
                  baseApp.attendanceUser.getEnterpriseDTO().setCompanyFullName(companyFullName);
                } else if (baseApp.selectedTab == 2) {
                  baseApp.attendanceUser.getProjectDTO().setProjectName(projectName);
                }
                break;
              case 7:
                if (baseApp.selectedTab == 1) {
                  baseApp.attendanceUser.getEnterpriseDTO().setCompanyProfile(companyProfile);
                } else if (baseApp.selectedTab == 2) {
                  baseApp.attendanceUser.getProjectDTO().setProjectProfile(projectProfile);
                }
                break;
            }
          }
          // The application context is used for the toast so that it still shows after
          // onBackPressed closes this activity.
          Toast.makeText(BaseApp.getInstance(), "修改成功", Toast.LENGTH_SHORT).show();
          onBackPressed();
        }
      }
    });

  }
}
