/*
 * Lets the user pick materials for an order from tabbed lists and tracks how many have been
 * picked. initData fetches the material attributes and adds one MealLeftFragment_ page per
 * attribute, each given orderNo, its attributeId and packagesId; the first two attribute ids are
 * kept for the two radio tabs. The tabs and the ViewPager keep each other in step and update
 * currentAttributeId, which the title bar's right button passes to the sift screen.
 * showManifestNum and isShowBottom drive the bottom bar: the count badge, its colour and whether
 * the material list can be opened.
 */
package com.peltania.merchant.ui.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.FragmentMealVpAdapter;
import com.peltania.merchant.bean.MaterialAttributeListBean;
import com.peltania.merchant.bean.MaterialClassifyListBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.fragment.MealLeftFragment;
import com.peltania.merchant.fragment.MealLeftFragment_;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择材料
 */
public class SelectMaterialActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, TitleBarView.OnTitleBarListener {
    /**
     * All view fields and app are assigned by SelectMaterialActivity_.onViewChanged and init_.
     */
    TitleBarView titleBar;
    TextView hintView; //选材清单为空
    TextView lookButton;
    ViewPager viewPager;
    RadioGroup radioGroup;
    TextView lookNumberView; //选材数量
    LinearLayout lookContainer; //查看选材清单按钮

    BaseApp app;
    ImageView lookImageView;

    private String orderNo;
    /**
     * 0 when the launching intent has no packagesId extra.
     */
    private int packagesId;

    private FragmentMealVpAdapter pagerAdapter;
    /**
     * Filled by initData once the request returns; the pager adapter is built on this same list in
     * initView and refreshed after pages are added, so the pager starts with no pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept in step with the badge: showManifestNum adds one, and isShowBottom sets it outright.
     */
    private int selectedCount; // 已选材料个数
    /**
     * Holds firstAttributeId or secondAttributeId, depending on the visible tab; 0 until the
     * attribute list arrives.
     */
    private int currentAttributeId; // 当前标签的属性id
    private int firstAttributeId; // 第一个标签的id
    private int secondAttributeId; // 第二个标签的id
    private List<MaterialClassifyListBean.DataEntity.CategoryListEntity> firstCategories = new ArrayList<>();
    private List<MaterialClassifyListBean.DataEntity.CategoryListEntity> secondCategories = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        orderNo = getIntent().getStringExtra("orderNo");
        packagesId = getIntent().getIntExtra("packagesId", 0);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("选择材料", R.mipmap.back, R.mipmap.icon_sift);
        titleBar.setTitleBarListener(this);
        pagerAdapter = new FragmentMealVpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The first tab is checked before the listener is registered a few lines below, so this
        // initial check does not run onCheckedChanged.
        radioGroup.check(R.id.select_material_rb1);
        viewPager.setCurrentItem(0);
        radioGroup.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Starts in the empty state: badge hidden, button grey, container not clickable.
        lookNumberView.setVisibility(View.GONE);
        lookButton.setBackgroundResource(R.color.black4);
        lookContainer.setClickable(false);
    }

    @Override
    public void initData() {
        super.initData();
        OkHttpUtils.get()
                .url("https://api.shop.example/material/materialAttributeList")
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onSuccess(String s) {
                        MaterialAttributeListBean attributeListBean = JSONObject.parseObject(s, MaterialAttributeListBean.class);
                        // Only a null data list is guarded; the two get calls need at least two
                        // entries, and with fewer, get(1) throws before any page is added.
                        if (attributeListBean.getData() != null) {
                            firstAttributeId = attributeListBean.getData().get(0).getAttributeId();
                            secondAttributeId = attributeListBean.getData().get(1).getAttributeId();
                            currentAttributeId = firstAttributeId;
                            // Adds a page for every entry, but only pages 0 and 1 have a radio
                            // tab; on a third page, onPageSelected changes neither the tab nor
                            // currentAttributeId.
                            for (int i = 0; i < attributeListBean.getData().size(); i++) {
                                MealLeftFragment attributeFragment = new MealLeftFragment_();
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNo", orderNo);
                                bundle.putInt("attributeId", attributeListBean.getData().get(i).getAttributeId());
                                bundle.putInt("packagesId", packagesId);
                                attributeFragment.setArguments(bundle);
                                fragments.add(attributeFragment);
                            }
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // On failure nothing is added, so the pager stays empty.
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                    }
                });
    }

    /**
     * Adds exactly one per call, whatever the previous state. Example: with selectedCount at 2,
     * the badge shows 3 and the bottom button becomes clickable and coloured.
     */
    public void showManifestNum() {
        selectedCount++;
        lookNumberView.setVisibility(View.VISIBLE);
        lookNumberView.setText(selectedCount + "");
        lookContainer.setClickable(true);
        lookButton.setBackgroundResource(R.color.color1);
        hintView.setText("");
    }

    /**
     * Sets the count outright rather than incrementing it. Example: 0 hides the badge, greys the
     * button, blocks clicks and shows the empty-list hint; 4 shows "4" and enables the button.
     */
    public void isShowBottom(int selectedCount) {
        this.selectedCount = selectedCount;
        if (selectedCount == 0) {
            lookNumberView.setVisibility(View.GONE);
            lookButton.setBackgroundResource(R.color.black4);
            lookContainer.setClickable(false);
            hintView.setText("您的材料选材清单为空");
        } else {
            lookNumberView.setVisibility(View.VISIBLE);
            lookNumberView.setText(selectedCount + "");
            lookContainer.setClickable(true);
            lookButton.setBackgroundResource(R.color.color1);
            hintView.setText("");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab taps move the pager and switch the attribute id, and onPageSelected does the reverse
        // for swipes, so both paths end with the same tab, page and id.
        switch (checkedId) {
            case R.id.select_material_rb1:
                viewPager.setCurrentItem(0);
                currentAttributeId = firstAttributeId;
                break;
            case R.id.select_material_rb2:
                viewPager.setCurrentItem(1);
                currentAttributeId = secondAttributeId;
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int page) {
        switch (page) {
            case 0:
                radioGroup.check(R.id.select_material_rb1);
                currentAttributeId = firstAttributeId;
                break;
            case 1:
                radioGroup.check(R.id.select_material_rb2);
                currentAttributeId = secondAttributeId;
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void onClick(View view) {
        // Only the see-material container is handled; it opens MaterialListActivity_ for this
        // order.
        switch (view.getId()) {
            case R.id.ll_see_material:
                // 查看选材清单
                Intent intent = new Intent(this, MaterialListActivity_.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTitleBarListener(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                onBackPressed();
                break;
            case R.id.titlebar_right:
                // Opens the sift screen for the attribute of the visible tab; packagesId is sent
                // under the key "packaging", not "packagesId".
                Intent intent = new Intent(this, SiftMaterialActivity_.class);
                intent.putExtra("attributeId", currentAttributeId);
                intent.putExtra("orderNo",orderNo);
                intent.putExtra("packaging",packagesId);
                startActivity(intent);
                break;
        }
    }
}
