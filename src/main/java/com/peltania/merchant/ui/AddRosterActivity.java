/*
 * Form for adding or editing one labour-team member, returned to the caller as a serializable
 * bean. afterInject reads the add flag, the bean and a list position. initView fills the two sex
 * options, builds the picker from them and fills the form only in edit mode. The save button
 * copies every field and the picked sex code into the bean, and finishes with result code 2 plus
 * the add flag and position.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AddSexBean;
import com.peltania.merchant.bean.ConstrucationInformationBean;
import com.peltania.merchant.custom.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class AddRosterActivity extends BaseActivity {

    ImageButton backButton;
    TextView titleView;
    TextView saveButton;
    ClearEditText nameEdit;
    TextView sexView;
    ClearEditText workingYearsEdit;
    ClearEditText idCardEdit;
    ClearEditText collaborateYearsEdit;
    ClearEditText contactEdit;
    ClearEditText qualificationEdit;
    ClearEditText skillsTitleEdit;
    ClearEditText certificateEdit;

    BaseApp app;

    /**
     * False when the "isAdd" extra is absent, which is treated as edit mode.
     */
    private boolean adding;
    private int updatePosition;
    /**
     * Overwritten in afterInject by the "labourPersonDtoListEntity" extra and can become null
     * there; saveRoster creates a fresh bean if so.
     */
    private ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity labourPerson = new ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity();

    /**
     * Picker labels, kept parallel to sexOptions, so the index of a label is the index of its
     * AddSexBean.
     */
    private ArrayList<String> sexNames = new ArrayList<>();
    List<AddSexBean> sexOptions = new ArrayList<>();
    private OptionsPickerView sexPicker;
    /**
     * Stays 0 until fillForm copies a stored value or the picker sets one.
     */
    private int sex;    //男：2,女：1

    private void fillForm() {
        if (labourPerson != null) {
            nameEdit.setText(labourPerson.getUserName());
            // The stored code is kept even when it is neither 1 nor 2; the label is then left
            // unchanged.
            sex = labourPerson.getSex();
            if (labourPerson.getSex() == 1) {
                sexView.setText("女");
            } else if (labourPerson.getSex() == 2) {
                sexView.setText("男");
            }
            workingYearsEdit.setText(labourPerson.getWorkingYears());
            idCardEdit.setText(labourPerson.getIdCardNo());
            collaborateYearsEdit.setText(labourPerson.getCollaborateYears());
            contactEdit.setText(labourPerson.getContactNumber());
            qualificationEdit.setText(labourPerson.getProfessionalQualification());
            skillsTitleEdit.setText(labourPerson.getSkillsTitle());
            certificateEdit.setText(labourPerson.getSkillCertificate());
        }
    }

    /**
     * Must run after sexOptions is filled; initView adds both options first. A pick at index 1
     * shows "男" and sets sex to 2.
     */
    private void setupSexPicker() {
        sexNames.clear();
        sexPicker = new OptionsPickerView<>(AddRosterActivity.this);
        for (int i = 0; i < sexOptions.size(); i++) {
            sexNames.add(sexOptions.get(i).getSexName());
        }
        sexPicker.setPicker(sexNames);
        sexPicker.setTitle("性别");
        sexPicker.setCyclic(false);
        sexPicker.setCancelable(true);
        sexPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // With no options there is nothing to select, so the picker is simply closed.
                if (sexNames.size() > 0) {
                    sexView.setText(sexNames.get(options1));
                    sex = sexOptions.get(options1).getSexId();
                } else {
                    sexPicker.dismiss();
                }
            }
        });
    }

    /**
     * Saves without validation: text goes in as typed, even when empty, and sex is 0 if nothing
     * was ever picked.
     */
    private void saveRoster() {
        if (labourPerson == null) {
            labourPerson = new ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity();
        }
        labourPerson.setUserName(nameEdit.getText().toString());
        labourPerson.setWorkingYears(workingYearsEdit.getText().toString());
        labourPerson.setIdCardNo(idCardEdit.getText().toString());
        labourPerson.setCollaborateYears(collaborateYearsEdit.getText().toString());
        labourPerson.setContactNumber(contactEdit.getText().toString());
        labourPerson.setProfessionalQualification(qualificationEdit.getText().toString());
        labourPerson.setSkillsTitle(skillsTitleEdit.getText().toString());
        labourPerson.setSkillCertificate(certificateEdit.getText().toString());
        labourPerson.setSex(sex);

        // Adds the result to the launching intent, overwriting its keys of the same names. The
        // caller must match result code 2.
        Intent i = getIntent();
        i.putExtra("labourPersonDtoListEntity", labourPerson);
        i.putExtra("isAdd", adding);
        i.putExtra("updatePosition", updatePosition);
        setResult(2, i);
        finish();
    }

    @Override
    public void afterInject() {
        super.afterInject();
        adding = getIntent().getBooleanExtra("isAdd", false);
        labourPerson = (ConstrucationInformationBean.DataEntity.CraftDutyDTOListEntity.LabourPersonDtoListEntity) getIntent().getSerializableExtra("labourPersonDtoListEntity");
        updatePosition = getIntent().getIntExtra("updatePosition", 0);
    }

    @Override
    public void initView() {
        super.initView();
        backButton.setImageResource(R.mipmap.back);
        titleView.setText("新增人员");
        saveButton.setText("保存");

        // Order matters: the options must exist before setupSexPicker copies their names.
        sexOptions.add(new AddSexBean(1, "女"));
        sexOptions.add(new AddSexBean(2, "男"));

        setupSexPicker();
        // Only edit mode fills the form, so an add starts with empty fields even if a bean was
        // passed.
        if (!adding) {
            fillForm();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            //选择性别
            case R.id.ll_choice_sex:
                if (sexPicker != null) {
                    // Hides the soft keyboard before showing the picker so it does not cover the
                    // options.
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                    sexPicker.show();
                }
                break;
            //退出按钮
            case R.id.titlebar_left:
                onBackPressed();
                break;
            //保存按钮
            case R.id.titlebar_right:
                saveRoster();
                break;
        }
    }
}
