/*
 * Shows and edits one construction-change item as a form and hands the result back to the screen
 * that opened it. afterInject reads the launch extras: the item bean, a detail id, a list position
 * and the flags seeFlag, auditStatus, newFlag and nextFlag. initView uses those flags to lock the
 * form or leave it editable, then copies the bean into the fields. Submitting checks the two
 * required text fields. saveItem then turns the field text into a new bean or writes it into the
 * passed one, and returns it with result code 2. afterInject must run before initView, because
 * initView reads every value it sets.
 */
package com.peltania.merchant.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.bean.OrderConstructionChangeDetailBean;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.StringUtils;

public class AddItemActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    TitleBarView titleBar;
    EditText projectNameEdit;
    EditText projectDescEdit;
    EditText budgetAmountEdit;
    EditText budgetUnitEdit;
    DecimalEditText budgetUnitPriceEdit;
    DecimalEditText budgetCostEdit;
    EditText practicalAmountEdit;
    EditText practicalUnitEdit;
    DecimalEditText practicalUnitPriceEdit;
    DecimalEditText practicalCostEdit;
    DecimalEditText increaseDecreaseCostEdit;
    TextView submitButton;

    ImageView itemImage1;
    ImageView itemImage2;
    ImageView itemImage3;
    ImageView itemImage4;
    ImageView itemImage5;
    ImageView itemImage6;
    ImageView itemImage7;
    ImageView itemImage8;
    ImageView itemImage9;
    ImageView itemImage10;

    /**
     * Copied onto the bean in saveItem; it becomes 0 when the launch intent has no such extra.
     */
    private Long orderConstructionChangeDetailId;
    /**
     * Only the value 1 matters: it can make the form read-only in initView, and it selects between
     * a new bean and the passed bean in saveItem.
     */
    private int seeFlag;
    private int auditStatus;
    private int newFlag;
    /**
     * Bean received as "addBean"; saveItem either edits it in place or replaces it with a fresh
     * instance.
     */
    private OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject project;
    /**
     * Not used here, only sent back so the caller knows which list entry to update.
     */
    private int updatePosition;
    private boolean nextFlag;

    /**
     * Blocks both editing and saving by disabling every input, hiding all ten image views and
     * hiding the submit button, which is the only way into saveItem.
     */
    private void setReadOnly() {
        projectNameEdit.setEnabled(false);
        projectDescEdit.setEnabled(false);
        budgetAmountEdit.setEnabled(false);
        budgetUnitEdit.setEnabled(false);
        budgetUnitPriceEdit.setEnabled(false);
        budgetCostEdit.setEnabled(false);
        practicalAmountEdit.setEnabled(false);
        practicalUnitEdit.setEnabled(false);
        practicalUnitPriceEdit.setEnabled(false);
        practicalCostEdit.setEnabled(false);
        increaseDecreaseCostEdit.setEnabled(false);

        itemImage1.setVisibility(View.GONE);
        itemImage2.setVisibility(View.GONE);
        itemImage3.setVisibility(View.GONE);
        itemImage4.setVisibility(View.GONE);
        itemImage5.setVisibility(View.GONE);
        itemImage6.setVisibility(View.GONE);
        itemImage7.setVisibility(View.GONE);
        itemImage8.setVisibility(View.GONE);
        itemImage9.setVisibility(View.GONE);
        itemImage10.setVisibility(View.GONE);

        submitButton.setVisibility(View.GONE);
    }

    /**
     * Copies only the values that are present; null numbers and empty strings leave a field's
     * layout default in place. Numbers are written with their Java string form, e.g. a Double 12.5
     * becomes "12.5".
     */
    private void fillFields() {
        if (project != null) {
            if (!StringUtils.isEmptyString(project.getProject())) {
                projectNameEdit.setText(project.getProject());
            }
            if (!StringUtils.isEmptyString(project.getProjectDescription())) {
                projectDescEdit.setText(project.getProjectDescription());
            }
            if (project.getBudgetProjectAmount() != null) {
                budgetAmountEdit.setText(project.getBudgetProjectAmount() + "");
            }
            if (!StringUtils.isEmptyString(project.getBudgetProjectUnit())) {
                budgetUnitEdit.setText(project.getBudgetProjectUnit());
            }
            if (project.getBudgetProjectUnitPrice() != null) {
                budgetUnitPriceEdit.setText(String.valueOf(project.getBudgetProjectUnitPrice()));
            }
            if (project.getBudgetProjectCost() != null) {
                budgetCostEdit.setText(String.valueOf(project.getBudgetProjectCost()));
            }
            if (project.getPracticalProjectAmount() != null) {
                practicalAmountEdit.setText(String.valueOf(project.getPracticalProjectAmount()));
            }
            if (!StringUtils.isEmptyString(project.getPracticalProjectUnit())) {
                practicalUnitEdit.setText(project.getPracticalProjectUnit());
            }
            if (project.getPracticalProjectUnitPrice() != null) {
                practicalUnitPriceEdit.setText(String.valueOf(project.getPracticalProjectUnitPrice()));
            }
            if (project.getPracticalProjectCost() != null) {
                practicalCostEdit.setText(String.valueOf(project.getPracticalProjectCost()));
            }
            if (project.getIncreaseDecreaseCost() != null) {
                increaseDecreaseCostEdit.setText(String.valueOf(project.getIncreaseDecreaseCost()));
            }
        }
    }

    @Override
    public void afterInject() {
        super.afterInject();

        Intent i = getIntent();
        // getLongExtra returns a primitive, so this field is never null; it is 0 without the
        // extra.
        orderConstructionChangeDetailId = i.getLongExtra("orderConstructionChangeDetailId", 0);
        seeFlag = i.getIntExtra("seeFlag", 0);
        // Defaults to 3, which is not 2, so a seeFlag of 1 with no auditStatus extra gives a
        // read-only form.
        auditStatus = i.getIntExtra("auditStatus", 3);
        newFlag = i.getIntExtra("newFlag", 0);
        project = (OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject) i.getSerializableExtra("addBean");
        updatePosition = i.getIntExtra("updatePosition", 0);
        nextFlag = i.getBooleanExtra("nextFlag", false);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("增加项", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        // The form is read-only when seeFlag is 1 and either auditStatus is not 2 or nextFlag is
        // true. For example, auditStatus 2 with nextFlag false stays editable, while auditStatus 2
        // with nextFlag true is locked.
        if (seeFlag == 1) {
            if (auditStatus != 2)
                setReadOnly();
            if (auditStatus == 2 && nextFlag)
                setReadOnly();
        }
        // Runs in every case after the lock is applied; setText still fills disabled fields, so
        // read-only mode shows the values.
        fillFields();
    }

    /**
     * Name and description are the only required fields; numeric fields may be left blank and are
     * then saved as null.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_item_submit_btn:
                if (StringUtils.isEmptyString(projectNameEdit.getText().toString())) {
                    Toast.makeText(AddItemActivity.this, "请填写项目名称", Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isEmptyString(projectDescEdit.getText().toString())) {
                    Toast.makeText(AddItemActivity.this, "请填写项目描述", Toast.LENGTH_LONG).show();
                    return;
                }
                saveItem();
                break;
        }
    }

    @Override
    public void onTitleBarListener(View paramView) {
        switch (paramView.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
        }
    }

    private void saveItem() {
        // 1 means build a new bean, 2 means update the passed one. Traced: seeFlag 0 gives 1;
        // seeFlag 1 with newFlag 1 gives 1; seeFlag 1 with newFlag 0 gives 2.
        int handleFlag = !(seeFlag == 1) ? 1 : (newFlag == 1 ? 1 : 2);
        String projectName = projectNameEdit.getText().toString();
        String project_description = projectDescEdit.getText().toString();
        Integer budget_project_amount = null;
        // Empty text leaves null. Otherwise the budget amount must be integer text for parseInt,
        // while the practical amount below is parsed with parseDouble.
        if (!StringUtils.isEmptyString(budgetAmountEdit.getText().toString()))
            budget_project_amount = Integer.parseInt(budgetAmountEdit.getText().toString());
        Double budget_project_cost = null;
        if (!StringUtils.isEmptyString(budgetCostEdit.getText().toString()))
            budget_project_cost = Double.parseDouble(budgetCostEdit.getText().toString());
        String budget_project_unit = budgetUnitEdit.getText().toString();
        Double budget_project_unit_price = null;
        if (!StringUtils.isEmptyString(budgetUnitPriceEdit.getText().toString()))
            budget_project_unit_price = Double.parseDouble(budgetUnitPriceEdit.getText().toString());
        Double increase_decrease_cost = null;
        if (!StringUtils.isEmptyString(increaseDecreaseCostEdit.getText().toString()))
            increase_decrease_cost = Double.parseDouble(increaseDecreaseCostEdit.getText().toString());
        Double practical_project_amount = null;
        if (!StringUtils.isEmptyString(practicalAmountEdit.getText().toString()))
            practical_project_amount = Double.parseDouble(practicalAmountEdit.getText().toString());
        Double practical_project_cost = null;
        if (!StringUtils.isEmptyString(practicalCostEdit.getText().toString()))
            practical_project_cost = Double.parseDouble(practicalCostEdit.getText().toString());
        String practical_project_unit = practicalUnitEdit.getText().toString();
        Double practical_project_unit_price = null;
        if (!StringUtils.isEmptyString(practicalUnitPriceEdit.getText().toString()))
            practical_project_unit_price = Double.parseDouble(practicalUnitPriceEdit.getText().toString());

        // Discards the passed bean, so fields not set below (other than the detail id) start at
        // their defaults.
        if (handleFlag == 1) {
            //添加施工变更项
            project = new OrderConstructionChangeDetailBean.DataEntity.ConstructionChangeProject();
        }
        // Null only when handleFlag is 2 and no "addBean" extra came in; in that case null is sent
        // back as "addList".
        if (project != null) {
            project.setProject(projectName);
            project.setProjectDescription(project_description);
            project.setBudgetProjectAmount(budget_project_amount);
            project.setBudgetProjectCost(budget_project_cost);
            project.setBudgetProjectUnit(budget_project_unit);
            project.setBudgetProjectUnitPrice(budget_project_unit_price);
            project.setIncreaseDecreaseCost(increase_decrease_cost);
            project.setPracticalProjectAmount(practical_project_amount);
            project.setPracticalProjectCost(practical_project_cost);
            project.setPracticalProjectUnit(practical_project_unit);
            project.setPracticalProjectUnitPrice(practical_project_unit_price);
            project.setOrderConstructionChangeDetailId(orderConstructionChangeDetailId);
        }

        // Adds the result to the launching intent itself, so its original extras go back too;
        // "newFlag" and "updatePosition" overwrite the same-named keys. The caller must match
        // result code 2.
        Intent i = getIntent();
        i.putExtra("addList", project);
        i.putExtra("newFlag", newFlag);
        i.putExtra("updatePosition", updatePosition);
        setResult(2, i);
        finish();
    }
}
