/*
 * Shows a swipeable gallery of the material items passed in through the launching intent, with a
 * page counter and four text fields for the item on screen. afterInject reads the item list before
 * any view exists. initView builds a matching list of image URLs, one per item at the same index,
 * and hands it to the pager adapter. It then fills the fields from the first item and registers a
 * page listener that refills them for whichever page becomes selected.
 */
package com.peltania.merchant.ui.material;

import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.MaterialPreviewPagerAdapter;
import com.peltania.merchant.bean.MaterialManifestListBean;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.StringUtils;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation ties the class to its layout. The injected fields below are assigned by the
 * subclass only once the content view is set, so they are null before that.
 */
@EActivity(R.layout.activity_material_preview)
public class MaterialPreviewActivity extends BaseActivity implements TitleBarView.OnTitleBarListener {

    @App
    BaseApp app;
    
    @ViewById(R.id.commond_titlebar)
    TitleBarView titleBar;

    @ViewById(R.id.material_preview_vp)
    ViewPager viewPager;

    @ViewById(R.id.material_preview_num)
    TextView numText;

    @ViewById(R.id.material_preview_brand)
    TextView brandText;

    @ViewById(R.id.material_preview_spec)
    TextView specText;

    @ViewById(R.id.material_preview_model)
    TextView modelText;

    @ViewById(R.id.material_preview_name)
    TextView nameText;

    private MaterialPreviewPagerAdapter pagerAdapter;

    /**
     * Replaced in afterInject by the list from the intent, so this initial empty list does not
     * survive injection.
     */
    private List<MaterialManifestListBean.DataEntity> dataList = new ArrayList<>();
    /**
     * Filled in initView in step with dataList, so pager page i shows the image of dataList item
     * i.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public void afterInject() {
        super.afterInject();
        // This is an unchecked cast of the serializable extra under the key "list". It runs before
        // the views are bound, so only data is read here.
        dataList = (List<MaterialManifestListBean.DataEntity>) getIntent().getSerializableExtra("list");
    }

    @Override
    public void initView() {
        super.initView();

        titleBar.showTitleBar("材料展示", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);

        // One URL is added for every item, even one without an image, which keeps page indexes
        // equal to list indexes.
        for (int i=0; i<dataList.size(); i++) {
            if (!StringUtils.isEmptyString(dataList.get(i).getCommodityImgUrl())) {
                imageUrls.add(dataList.get(i).getCommodityImgUrl());
            } else {
                // placeholder image for items without a picture
                imageUrls.add("http://cdn.shop.example/img_no_image.png");
            }
        }
        pagerAdapter = new MaterialPreviewPagerAdapter(imageUrls, this);
        viewPager.setAdapter(pagerAdapter);
        // With an empty list the pager has no pages, the counter and fields keep their layout
        // text, and no page listener is registered.
        if (dataList.size() != 0) {
            // The counter is 1-based, so with 4 items the first page reads 1/4.
            numText.setText("1/" + dataList.size());
            // On the first page a null field leaves that view's layout text unchanged. On later
            // page changes a null field shows the label alone instead.
            if (dataList.get(0).getBrand() != null) {
                // Html.fromHtml renders the label in a lighter gray font and the value in a darker
                // one.
                brandText.setText(Html.fromHtml("<font color='#999999'>商品品牌：</font><font color='#666666'>" + dataList.get(0).getBrand() + "</font>"));
            }
            if (dataList.get(0).getSpecification() != null) {
                specText.setText(Html.fromHtml("<font color='#999999'>商品规格：</font><font color='#666666'>" + dataList.get(0).getSpecification() + "</font>"));
            }
            if (dataList.get(0).getModel() != null) {
                modelText.setText(Html.fromHtml("<font color='#999999'>商品型号：</font><font color='#666666'>" + dataList.get(0).getModel() + "</font>"));
            }
            if (dataList.get(0).getCommodityName() != null) {
                nameText.setText(Html.fromHtml("<font color='#999999'>商品名称：</font><font color='#666666'>" + dataList.get(0).getCommodityName() + "</font>"));
            }

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // position is 0-based, so selecting the third of 4 pages shows 3/4.
                    numText.setText((position + 1) + "/" + dataList.size());
                    if (dataList.get(position) != null) {
                        if (dataList.get(position).getBrand() != null) {
                            brandText.setText(Html.fromHtml("<font color='#999999'>商品品牌：</font><font color='#666666'>" + dataList.get(position).getBrand() + "</font>"));
                        } else {
                            // Each else branch resets its view to the label only, so a value from
                            // the previous page does not stay visible.
                            brandText.setText(Html.fromHtml("<font color='#999999'>商品品牌：</font>"));
                        }
                        if (dataList.get(position).getSpecification() != null) {
                            specText.setText(Html.fromHtml("<font color='#999999'>商品规格：</font><font color='#666666'>" + dataList.get(position).getSpecification() + "</font>"));
                        } else {
                            specText.setText(Html.fromHtml("<font color='#999999'>商品规格：</font>"));
                        }
                        if (dataList.get(position).getModel() != null) {
                            modelText.setText(Html.fromHtml("<font color='#999999'>商品型号：</font><font color='#666666'>" + dataList.get(position).getModel() + "</font>"));
                        } else {
                            modelText.setText(Html.fromHtml("<font color='#999999'>商品型号：</font>"));
                        }
                        if (dataList.get(position).getCommodityName() != null) {
                            nameText.setText(Html.fromHtml("<font color='#999999'>商品名称：</font><font color='#666666'>" + dataList.get(position).getCommodityName() + "</font>"));
                        } else {
                            nameText.setText(Html.fromHtml("<font color='#999999'>商品名称：</font>"));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public void onTitleBarListener(View view) {
        // Any title bar click is handled as a back press.
        onBackPressed();
    }
}
