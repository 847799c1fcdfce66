/*
 * Shows the material menu for one order and routes each of its four rows to a list screen.
 * afterInject reads the order number from the launching intent. initView then sets row labels,
 * userType and isConstruction from the code in app.userPassword. onClick copies those values into
 * the launch intent. initView reads app and the label fields, so MaterialDetailActivity_ must
 * assign them before it runs.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;

public class MaterialDetailActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {
    TitleBarView titleBar;

    /**
     * Label views for rows two to four. MaterialDetailActivity_.onViewChanged fills them from the
     * layout, so they stay null until the content view is set.
     */
    TextView name2Text;
    ImageView iconImage2;
    TextView name3Text;
    ImageView icon3Image;
    TextView name4Text;
    ImageView icon4Image;

    /**
     * Null when the launching intent carries no "orderNo" extra. Every list screen opened from
     * here receives it unchanged.
     */
    private String orderNo;
    /**
     * 1 or 2 from the initView switch, or 0 for any code not listed there. onClick uses it to
     * decide whether to add executeTag.
     */
    private int userType;
    private int isConstruction;  //用户所在项目是否为建设工程
    BaseApp app;

    @Override
    public void afterInject() {
        // MaterialDetailActivity_ calls this during onCreate, after app is assigned. orderNo is
        // therefore set before any row can be tapped.
        super.afterInject();
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("材料详情",R.mipmap.back,0);
        titleBar.setTitleBarListener(this);

        //按角色码设置各入口文字及用户类型
        isConstruction = 0;
        // A switch on a String dereferences it, so app.userPassword must be non-null here. For
        // example, "140100130" gives userType 2, isConstruction 0 and execute labels on rows three
        // and four.
        switch (app.userPassword) {
            case "120110140":
            case "120140110":
                name2Text.setText("执行换货");
                name3Text.setText("查看补货");
                name4Text.setText("查看退货");
                // Only this group gets userType 1, which later makes row two carry executeTag 1.
                userType = 1;
                break;
            case "140100120":
            case "140100130":
            case "140100140":
            case "140100150":
            case "140100160":
                name2Text.setText("查看换货");
                name3Text.setText("执行补货");
                name4Text.setText("执行退货");
                userType = 2;
                break;
            case "140110110":
            case "140110120":
            case "140110130":
            case "140110140":
            case "140110150":
            case "140100110":
            case "140110160":
                name2Text.setText("查看换货");
                name3Text.setText("查看补货");
                name4Text.setText("查看退货");
                userType = 2;
                // This group shows view-only labels but still sets userType 2. onClick therefore
                // still adds executeTag to rows three and four.
                isConstruction = 1;
                break;
            default:
                // Unlisted codes keep the labels from the layout, with userType 0 and
                // isConstruction 0.
                break;
        }
    }

    /**
     * All four rows share this handler, which tells them apart by view id. Each branch passes
     * orderNo, a title, userType and isConstruction. Row one adds explanationTag 1, and rows two
     * to four add lookTag 5, 4 and 3.
     */
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.material_detail_linear1://现场交底
                intent = new Intent(this, BatchListActivity_.class);
                intent.putExtra("orderNo",orderNo);
                intent.putExtra("title","现场交底");
                intent.putExtra("explanationTag",1);
                intent.putExtra("userType", userType);
                intent.putExtra("isConstruction", isConstruction);
                break;
            case R.id.material_detail_linear2://换货列表
                intent = new Intent(this, MaterialChangeListActivity_.class);
                intent.putExtra("orderNo",orderNo);
                intent.putExtra("title","换货列表");
                intent.putExtra("lookTag", 5);
                intent.putExtra("userType", userType);
                intent.putExtra("isConstruction", isConstruction);
                // executeTag 1 is added only for userType 1. Types 0 and 2 open the exchange list
                // with no executeTag extra.
                switch (userType) {
                    case 1:
                        intent.putExtra("executeTag", 1);
                        break;
                }
                break;
            case R.id.material_detail_linear3://补货列表
                intent = new Intent(this, MaterialChangeListActivity_.class);
                intent.putExtra("orderNo",orderNo);
                intent.putExtra("title","补货列表");
                intent.putExtra("lookTag", 4);
                intent.putExtra("userType", userType);
                intent.putExtra("isConstruction", isConstruction);
                // Here only userType 2 adds executeTag, with value 2. Row four below follows the
                // same rule with value 3.
                switch (userType) {
                    case 2:
                        intent.putExtra("executeTag", 2);
                        break;
                }
                break;
            case R.id.material_detail_linear4://退货列表
                intent = new Intent(this, MaterialChangeListActivity_.class);
                intent.putExtra("orderNo",orderNo);
                intent.putExtra("title","退货列表");
                intent.putExtra("lookTag", 3);
                intent.putExtra("userType", userType);
                intent.putExtra("isConstruction", isConstruction);
                switch (userType) {
                    case 2:
                        intent.putExtra("executeTag", 3);
                        break;
                }
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onTitleBarListener(View v) {
        onBackPressed();
    }
}
