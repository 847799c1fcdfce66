/*
 * Shows the model rows passed in by the caller, lets the user tick one and type a quantity, and on
 * confirm broadcasts the chosen model, wares number and quantity. afterInject loads the rows from
 * the intent, and initView seeds every row's quantity with app.balance and binds the adapter.
 * onClick checks the typed number against that same balance before sending. After a successful
 * broadcast it also unwinds BaseApp's activity stack.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.ModelChoiceAdapter;
import com.peltania.merchant.bean.MaterialInfoBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择型号
 */
public class ChooseModelActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    BaseApp app;

    ListView modelList;
    TitleBarView titleBar;

    /**
     * Broadcast action for the result. A receiver has to register this exact string to get the
     * newModels, newNumbers and newNo extras.
     */
    private final String actionName = "ChooseModelActivity";

    private Double inputNumber;
    private String models;
    private String waresNo;

    private List<MaterialInfoBean.DataEntity.Material1ListEntity.Material2ListEntity> materials = new ArrayList<>();
    private ModelChoiceAdapter modelAdapter;

    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        // The "list" extra is expected to be an ArrayList of model rows. This runs before any view
        // exists, so initView sees the full list.
        materials.addAll((ArrayList) intent.getSerializableExtra("list"));
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("选择型号", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        // Each row starts from app.balance, the same value onClick later uses as the base of the
        // upper limit.
        for (int i = 0; i < materials.size(); i++) {
            materials.get(i).setNumbers(app.balance);
        }

        modelAdapter = new ModelChoiceAdapter(this, materials);
        modelList.setAdapter(modelAdapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_model_bottom_confirm: //提交
                // Cleared on every tap so values from an earlier confirm cannot carry over. If no
                // row has getCheck() == 1, the loop leaves inputNumber null and the tap does
                // nothing.
                inputNumber = null;
                models = null;
                waresNo = null;
                for (int i = 0; i < materials.size(); i++) {
                    if (materials.get(i).getCheck() == 1) {
                        models = materials.get(i).getModels();
                        waresNo = materials.get(i).getWaresNo();
                        // Maps an adapter position to the on-screen child index: position 7 with
                        // first visible 5 gives child 2. A row scrolled out of view has no child,
                        // so the adapter binds one for it.
                        View row = modelList.getChildAt(i - modelList.getFirstVisiblePosition());
                        final EditText newNumber = (EditText) (row != null ? row : modelList.getAdapter().getView(i, null, modelList)).findViewById(R.id.item_choose_model_et5);
                        try {
                            // Only the first checked row is read. Its model and wares number are
                            // stored before parsing, and empty or non-numeric text aborts with a
                            // toast.
                            inputNumber = Double.parseDouble(newNumber.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(this, "您输入的格式错误，请重新输入", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    }
                }
                if (inputNumber == null) {
                    break;
                }
                // Zero or negative input is rejected first. The upper limit is the balance plus 5
                // percent, so with a balance of 200, 210 passes and 210.5 is rejected.
                if (inputNumber <= 0) {
                    Toast.makeText(this, "输入的数量不能小于0", Toast.LENGTH_SHORT).show();
                } else if (inputNumber > (app.balance + (app.balance * 0.05))) {
                    Toast.makeText(this, "输入数量不得超过原始数量的5%", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(actionName);
                    intent.putExtra("newModels", models);
                    intent.putExtra("newNumbers", inputNumber);
                    intent.putExtra("newNo", waresNo);
                    sendBroadcast(intent);

                    // 连续关闭栈顶的三个 Activity
                    if (BaseApp.getInstance().activityStack != null && BaseApp.getInstance().activityStack.size() > 3) {
                        // Each call reads the stack size again, so every call targets the current
                        // top. With three or fewer entries nothing is closed.
                        BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
                        BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
                        BaseApp.getInstance().finishActivity(BaseApp.getInstance().activityStack.size() - 1);
                    }

                }
                break;
            case R.id.choose_model_bottom_cancel: //取消
                onBackPressed();
                break;
        }
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }
}
