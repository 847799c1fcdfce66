/*
 * Shows a paged list of materials for one order and lets the user narrow it with a four-level
 * filter chain: big category, then brand, then specification, then model. Each level is picked
 * from a popup whose options come from the choice made one level up, and each choice becomes a
 * removable tag in tagFlowLayout, whose child position 0 to 3 is the level. Every filter change,
 * search, pull-to-refresh or resume resets pageNo to 1, clears materialList and calls loadData,
 * which posts a ProductQuery and then redraws the adapter and the selected-count badge. Scrolling
 * to the end fetches further pages while the server total allows it. Adding an item plays an icon
 * animation that flies toward the cart.
 */
package com.peltania.merchant.ui.material;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.MaterialSelectAdapter;
import com.peltania.merchant.bean.AttributeOrderInfo;
import com.peltania.merchant.bean.MaterialListBean;
import com.peltania.merchant.bean.MaterialSiftListBean;
import com.peltania.merchant.bean.ProductQuery;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.FlowLayout;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.CommonUtils;
import com.peltania.merchant.utils.EndlessRecyclerOnScrollListener;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The adapter calls add(View) with the tapped view, and this class turns that into the fly-to-cart
 * animation.
 */
public class SiftMaterialActivity extends BaseActivity implements MaterialSelectAdapter.AddClickListener {
    RadioButton siftTwoButton;
    RadioButton siftThreeButton;
    RadioButton siftFourButton;
    LinearLayout tagBar;
    FlowLayout tagFlowLayout;
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    TextView selectedCountBadge;
    ImageView cartIcon;
    TextView submitButton;
    TextView emptyHintText;
    LinearLayout submitLayout;
    LinearLayout siftContainer;
    LinearLayout bottomLayout;
    RadioButton siftOneButton;
    ClearEditText searchEdit;
    private ViewGroup overlayLayout;
    BaseApp app;
    private MaterialSelectAdapter adapter;
    private String orderNo;
    private int attributeId;
    private int packaging;
    /**
     * Row count the server reports for the whole query. It is read from the first row of each
     * non-empty page, and the scroll listener compares it with the rows requested so far.
     */
    private int total;
    private List<MaterialListBean.ListData.ListItem> materialList = new ArrayList<>();
    /**
     * Selection count taken from the server on each successful load. showManifestNum raises it
     * locally between loads.
     */
    private int selectedCount;
    private String keyword;
    /**
     * Category tree filled by initData. Menu one copies it, and the three lists below are rebuilt
     * from whichever parent entry is chosen.
     */
    private List<MaterialSiftListBean.SiftBigCategory> bigCategories = new ArrayList<>();
    private List<MaterialSiftListBean.SiftBigCategory> visibleBigCategories = new ArrayList<>();
    private List<MaterialSiftListBean.SiftBigCategory.SiftBrand> brands = new ArrayList<>();
    private List<MaterialSiftListBean.SiftBigCategory.SiftBrand.SiftSpecification> specifications = new ArrayList<>();
    private List<MaterialSiftListBean.SiftBigCategory.SiftBrand.SiftSpecification.SiftModel> models = new ArrayList<>();
    /**
     * Active filter values sent in every ProductQuery. A null value means that level is not
     * filtered, and the tag-removal loops set them back to null by tag position.
     */
    private Integer bigCategoryId;
    private Integer brandId;
    private String model;
    private String specification;
    /**
     * One of "normal", "loading" or "end". It is shown in the adapter footer and gates the scroll
     * listener.
     */
    protected String loadState = "normal";
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * Fetches the next page only while the rows already requested reach no further than total.
     * With pageSize 10 and total 25: pageNo 1 gives 10 <= 25, so page 2 loads; then 20 <= 25, so
     * page 3 loads; then 30 > 25, so the footer shows "end". With total 20, page 3 is still
     * requested because the test uses <=.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Scroll events that arrive while a page is in flight are ignored, so the same page is
            // not requested twice.
            if ("loading".equals(loadState)) {
                //正在加载中
            } else {
                if (pageNo * pageSize <= total) {
                    ++pageNo;
                    setLoadState("loading");
                    loadData();
                } else {
                    setLoadState("end");
                }
            }
        }
    };

    /**
     * Places a view at a window position by setting LinearLayout margins. Because the overlay is a
     * full-size LinearLayout added to the decor view, margins of offs[0] and offs[1] put the
     * view's top-left corner at those window coordinates.
     */
    private View setLayoutOffset(View view, int offs[]) {
        int xOff = offs[0];
        int yOff = offs[1];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = xOff;
        lp.topMargin = yOff;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Adds a transparent, full-window layer on top of the decor view so that the flying icon can
     * move over any part of the screen, not just inside the list. Each call adds one more layer.
     */
    private ViewGroup createOverlayLayout() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        LinearLayout overlayLayout = new LinearLayout(this);
        overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayLayout.setId(Integer.MAX_VALUE - 1);
        overlayLayout.setBackgroundResource(android.R.color.transparent);
        decorView.addView(overlayLayout);

        return overlayLayout;
    }

    /**
     * Stores the state and, when the footer holder already exists, shows the state in it. Before
     * the footer is bound, only the field changes.
     */
    protected void setLoadState(String state) {
        loadState = state;
        if (adapter != null && adapter.getFooterViewHolder() != null)
            adapter.getFooterViewHolder().setData(state);
    }

    /**
     * Reads the tapped view's window position and starts a copy of the add icon flying from that
     * point.
     */
    @Override
    public void add(View v) {
        int[] img_loc = new int[2];
        v.getLocationInWindow(img_loc);

        ImageView tView = new ImageView(this);
        tView.setImageResource(R.mipmap.icon_material_add);
        setAnim(tView, img_loc);
    }

    /**
     * Appends a filter tag. Tags are added in level order, so a tag's position is its level. Its
     * clear button removes that tag and every tag after it, and nulls the filter tied to each
     * removed position.
     */
    public void addItemView(String str) {
        final View itemView = getLayoutInflater().inflate(R.layout.item_auto_br_view, null);
        TextView textView = (TextView) itemView.findViewById(R.id.item_auto_br_tv);
        ImageView clearImage = (ImageView) itemView.findViewById(R.id.item_auto_br_img);
        textView.setText(str);
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with tags [category, brand, spec]: clearing brand gives indexOfChild 1
                // and count 3. The loop runs for i = 1 and 2, removes position 1 twice, and nulls
                // brandId and specification, so bigCategoryId is kept.
                int indexOfChild = tagFlowLayout.indexOfChild(itemView);//要删除的index
                int count = tagFlowLayout.getChildCount();//总个数
                for (int i = indexOfChild; i < count; i++) {//从前往后移除
                    tagFlowLayout.removeViewAt(indexOfChild);//每次都删除移除的后面的一个
                    switch (i) {
                        case 0:
                            bigCategoryId = null;
                            break;
                        case 1:
                            brandId = null;
                            break;
                        case 2:
                            specification = null;
                            break;
                        case 3:
                            model = null;
                            break;
                    }
                }
                // Removing the first tag leaves no tags, so the bar is hidden.
                if (indexOfChild == 0) {
                    tagBar.setVisibility(View.GONE);
                }
                // With the filters changed, the list restarts from page 1.
                materialList.clear();
                pageNo = 1;
                loadData();
            }
        });
        tagFlowLayout.addView(itemView);
    }

    /**
     * Reads the order number and the two ints that scope every request. A missing int extra
     * defaults to 0.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        orderNo = getIntent().getStringExtra("orderNo");
        attributeId = getIntent().getIntExtra("attributeId", 0);
        packaging = getIntent().getIntExtra("packaging", 0);
    }

    /**
     * Posts the order info as JSON to the category endpoint and, on success, replaces
     * bigCategories with the returned tree. Menu one lists only what this call has stored so far.
     */
    @Override
    public void initData() {
        super.initData();
        AttributeOrderInfo info = new AttributeOrderInfo(
                app.token,
                orderNo,
                attributeId,
                packaging,
                22
        );
        String dataStr = JSON.toJSONString(info);
        OkHttpUtils.postString()
                .url("https://api.material.example/onlineMaterialDetail/materialCategory/list?sid=" + app.userType)
                .content(dataStr)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        MaterialSiftListBean siftListBean = JSONObject.parseObject(response, MaterialSiftListBean.class);
                        // A reply without data leaves the earlier tree as it was.
                        if (siftListBean.getData() != null) {
                            bigCategories.clear();
                            bigCategories.addAll(siftListBean.getData());
                        }
                    }
                });
    }

    /**
     * The adapter holds materialList itself, so clearing that list and notifying the adapter is
     * enough to redraw it. The badge starts hidden and submit starts unclickable until a load
     * reports selections.
     */
    @Override
    public void initView() {
        super.initView();
        adapter = new MaterialSelectAdapter(this, materialList);
        adapter.setOrderNo(orderNo);
        adapter.setAddClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads from page 1 with the current filters and search text.
                materialList.clear();
                pageNo = 1;
                loadData();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. It hides the keyboard and
                // reloads from page 1, and returning false leaves further handling of the action
                // to the framework.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    pageNo = 1;
                    materialList.clear();
                    loadData();
                }
                return false;
            }
        });
        selectedCountBadge.setVisibility(View.GONE);
        submitButton.setBackgroundResource(R.color.black4);
        submitLayout.setClickable(false);
        emptyHintText.setText("您的材料选材清单为空");
    }

    /**
     * Builds the query from the current filter fields, the search text, pageNo and pageSize, then
     * posts it. The reply's rows are added to materialList and the selection UI is updated.
     * Callers that start over set pageNo to 1 and clear materialList first.
     */
    public void loadData() {
        keyword = searchEdit.getText().toString();
        // Empty search text is sent as null, so no keyword filter is applied.
        if ("".equals(keyword)) {
            keyword = null;
        }
        ProductQuery query = new ProductQuery(
                app.token,
                orderNo,
                packaging,
                attributeId,
                bigCategoryId,
                null,
                brandId,
                specification,
                model,
                keyword,
                22
        );
        query.setPage(pageNo);
        query.setRows(pageSize);
        String dataStr = JSON.toJSONString(query);
        // A page 1 load follows a clear of materialList by the caller, so the adapter is told now
        // rather than only when the reply comes.
        if (pageNo == 1) {
            adapter.notifyDataSetChanged();
        }

        // The dialog is closed again in onFailure and in onResponse.
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.material.example/onlineMaterialDetailList/materialList?sid=" + app.userType)
                .content(dataStr)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // A failed next page is requested again on the next scroll.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // The footer state moves out of "loading" on failure too, so the scroll
                        // listener can try again.
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        setLoadState("end");
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Closes the dialog and the pull-to-refresh indicator, and leaves the
                        // "loading" state so that later scrolls can request more pages.
                        loadingDialog.cancel();
                        refreshLayout.refreshComplete();
                        setLoadState("end");
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Rows and selection state are read only when both data and its list are
                        // present. Otherwise the screen keeps what it showed.
                        MaterialListBean materialListBean = JSONObject.parseObject(response, MaterialListBean.class);
                        if (materialListBean.getData() != null) {
                            if (materialListBean.getData().getList() != null) {
                                // Page 1 replaces the list, so two page 1 loads running at once
                                // (resume and pull-to-refresh) do not show every row twice.
                                if (pageNo == 1) {
                                    materialList.clear();
                                }
                                if (materialListBean.getData().getList().size() > 0) {
                                    // Every row carries the query total, so the first row's value
                                    // is used. For example, a page of 10 rows each reporting 37
                                    // sets total to 37.
                                    total = materialListBean.getData().getList().get(0).getTotal();
                                    // Later pages are appended; page 1 was cleared above.
                                    materialList.addAll(materialListBean.getData().getList());
                                }
                                adapter.notifyDataSetChanged();
                                // The server count replaces any local increments from
                                // showManifestNum.
                                selectedCount = materialListBean.getData().getSelectedCount();
                                // Zero selections hide the badge, grey out submit, make it
                                // unclickable and show the empty-list hint. Any other count shows
                                // it in the badge and enables submit.
                                if (selectedCount == 0) {
                                    selectedCountBadge.setVisibility(View.GONE);
                                    submitButton.setBackgroundResource(R.color.black4);
                                    submitLayout.setClickable(false);
                                    emptyHintText.setText("您的材料选材清单为空");
                                } else {
                                    selectedCountBadge.setVisibility(View.VISIBLE);
                                    selectedCountBadge.setText("" + selectedCount);
                                    submitLayout.setClickable(true);
                                    submitButton.setBackgroundResource(R.color.color1);
                                    emptyHintText.setText("");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Dispatches taps by view id. Filter buttons two to four open only when the levels before them
     * are set, which is counted by tags. Brand needs at least 1 tag, specification 2 and model 3.
     * Otherwise the button is unchecked and no popup appears.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_see_material:
                // Opens the selected-materials list in view mode for this order.
                Intent intent = new Intent(app, MaterialListActivity_.class);
                intent.putExtra("isSee", 1);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.sift_material_back:
                onBackPressed();
                break;
            // Runs the current search and filters again from page 1.
            case R.id.sift_material_img:
                pageNo = 1;
                materialList.clear();
                loadData();
                break;
            case R.id.sift_material_sift1:
                showSiftOneMenu(v);
                break;
            case R.id.sift_material_sift2:
                siftTwoButton.setChecked(false);
                if (tagFlowLayout.getChildCount() >= 1) {
                    showSiftTwoMenu(v);
                    siftTwoButton.setChecked(true);
                }
                break;
            case R.id.sift_material_sift3:
                siftThreeButton.setChecked(false);
                if (tagFlowLayout.getChildCount() >= 2) {
                    showSiftThreeMenu(v);
                    siftThreeButton.setChecked(true);
                }
                break;
            case R.id.sift_material_sift4:
                siftFourButton.setChecked(false);
                if (tagFlowLayout.getChildCount() >= 3) {
                    showSiftFourMenu(v);
                    siftFourButton.setChecked(true);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the screen returns to the front, so counts changed on
        // another screen are shown.
        pageNo = 1;
        materialList.clear();
        loadData();
    }

    /**
     * Moves a copy of the icon from start_location to the cart. X moves linearly and Y
     * accelerates, so the path bends downward. Example: start (100, 800) and cart (600, 1500) give
     * endX 500 and endY 700, both covered in 800 ms. The view is made visible at the start and
     * gone at the end.
     */
    public void setAnim(final View v, int[] start_location) {
        overlayLayout = createOverlayLayout();
        overlayLayout.addView(v);
        View view = setLayoutOffset(v, start_location);

        int[] cart_loc = new int[2];
        cartIcon.getLocationInWindow(cart_loc);

        int endX = cart_loc[0] - start_location[0];
        int endY = cart_loc[1] - start_location[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(
                0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(
                0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        // Passing false keeps each child animation's own interpolator, which is what makes the
        // path curve.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);
        view.startAnimation(set);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Raises the count by one without a server call after an item is added. The next successful
     * loadData replaces it with the server value.
     */
    public void showManifestNum() {
        selectedCount++;
        selectedCountBadge.setVisibility(View.VISIBLE);
        selectedCountBadge.setText("" + selectedCount);
        submitLayout.setClickable(true);
        submitButton.setBackgroundResource(R.color.color1);
        emptyHintText.setText("");
    }

    /**
     * Shows the model choices from models, which is filled when a specification is chosen. Like
     * the other menus, the popup height is the filter container's measured height minus the bottom
     * bar's.
     */
    public void showSiftFourMenu(View view) {
        View siftFourView = getLayoutInflater().inflate(R.layout.material_sift_menu, null);
        TextView all = (TextView) siftFourView.findViewById(R.id.material_sift_all);
        final FlowLayout autolayout = (FlowLayout) siftFourView.findViewById(R.id.material_sift_auto_br);
        TextView textView = (TextView) siftFourView.findViewById(R.id.tx_touch);
        final PopupWindow popupWindow = new PopupWindow(siftFourView,
                ViewGroup.LayoutParams.MATCH_PARENT, siftContainer.getMeasuredHeight() - bottomLayout.getMeasuredHeight(), true);
        popupWindow.setTouchable(true);
        for (int i = 0; i < models.size(); i++) {
            final View item = getLayoutInflater().inflate(R.layout.item_material_sift_auto, null);
            final TextView autoTv = (TextView) item.findViewById(R.id.item_material_sift_tv);
            autoTv.setText(models.get(i).getModel());
            autoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View finalV) {
                    siftFourButton.setChecked(false);
                    popupWindow.dismiss();
                    // The item's position inside autolayout is used as its index into models.
                    // Items are added in the same order as models.
                    int indexOfChild = autolayout.indexOfChild(item);
                    int count = tagFlowLayout.getChildCount();//总个数
                    // Drops an existing model tag at position 3 before adding the new one, so at
                    // most one model tag stays.
                    for (int i = 3; i < count; i++) {//从前往后移除
                        tagFlowLayout.removeViewAt(3);//每次都删除移除的后面的一个
                        model = null;
                    }
                    addItemView(models.get(indexOfChild).getModel());
                    model = models.get(indexOfChild).getModel();
                    materialList.clear();
                    pageNo = 1;
                    loadData();
                }
            });
            autolayout.addView(item);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });
        // "All" removes the model filter and reloads from page 1.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siftFourButton.setChecked(false);
                popupWindow.dismiss();
                model = null;
                materialList.clear();
                pageNo = 1;
                loadData();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(000000));
        popupWindow.showAsDropDown(view, 0, CommonUtils.dp2px(this, 10));
        // On dismissal the button is unchecked and the window alpha goes back to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                siftFourButton.setChecked(false);
                CommonUtils.backgroundAlpha(SiftMaterialActivity.this, 1f);
            }
        });
        popupWindow.showAsDropDown(view);
    }

    /**
     * Shows the big categories. Entries with an empty name get no menu item, and when no entry has
     * a name, no popup is shown at all.
     */
    public void showSiftOneMenu(View view) {
        View siftOneView = getLayoutInflater().inflate(R.layout.material_sift_menu, null);
        TextView all = (TextView) siftOneView.findViewById(R.id.material_sift_all);
        final FlowLayout autolayout = (FlowLayout) siftOneView.findViewById(R.id.material_sift_auto_br);
        TextView textView = (TextView) siftOneView.findViewById(R.id.tx_touch);
        final PopupWindow popupWindow = new PopupWindow(siftOneView,
                ViewGroup.LayoutParams.MATCH_PARENT, siftContainer.getMeasuredHeight() - bottomLayout.getMeasuredHeight(), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Click handlers index into this copy, so a later initData reply that replaces
        // bigCategories does not change the entries they refer to.
        visibleBigCategories.clear();
        visibleBigCategories.addAll(bigCategories);
        boolean hasBigCategory = false;
        for (int i = 0; i < visibleBigCategories.size(); i++) {
            final View item = getLayoutInflater().inflate(R.layout.item_material_sift_auto, null);
            final TextView autoTv = (TextView) item.findViewById(R.id.item_material_sift_tv);
            if (StringUtils.isEmptyString(visibleBigCategories.get(i).getBigCategory())) {
                continue;
            }
            autoTv.setText(visibleBigCategories.get(i).getBigCategory());
            hasBigCategory = true;
            // The menu skips nameless categories, so an entry's place in it is not its index.
            final int index = i;
            autoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    siftOneButton.setChecked(false);
                    popupWindow.dismiss();
                    tagBar.setVisibility(View.VISIBLE);
                    int indexOfChild = index;
                    int count = tagFlowLayout.getChildCount();//总个数
                    // Picking a category removes every tag and nulls all four filters before the
                    // new category tag is added. Example: with 3 tags, i = 0, 1 and 2 remove
                    // position 0 three times and null bigCategoryId, brandId and specification.
                    for (int i = 0; i < count; i++) {//从前往后移除
                        tagFlowLayout.removeViewAt(0);//每次都删除移除的后面的一个
                        switch (i) {
                            case 0:
                                bigCategoryId = null;
                                break;
                            case 1:
                                brandId = null;
                                break;
                            case 2:
                                specification = null;
                                break;
                            case 3:
                                model = null;
                                break;
                        }
                    }
                    addItemView(visibleBigCategories.get(indexOfChild).getBigCategory());
                    // The brand list is rebuilt from the chosen category. A category with no brand
                    // list leaves it empty, so menu two then shows no brand items.
                    brands.clear();
                    if (visibleBigCategories.get(indexOfChild).getBrandList() != null) {
                        brands.addAll(visibleBigCategories.get(indexOfChild).getBrandList());
                    }
                    bigCategoryId = visibleBigCategories.get(indexOfChild).getBigCategoryId();
                    materialList.clear();
                    pageNo = 1;
                    loadData();
                }
            });
            autolayout.addView(item);
        }
        if (hasBigCategory) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != popupWindow) {
                        popupWindow.dismiss();
                    }
                }
            });
            // "All" removes every tag and filter, hides the tag bar and reloads. Any search text
            // still applies.
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    siftOneButton.setChecked(false);
                    popupWindow.dismiss();
                    int count = tagFlowLayout.getChildCount();
                    for (int i = 0; i < count; i++) {//从前往后移除
                        tagFlowLayout.removeViewAt(0);//每次都删除移除的后面的一个
                        switch (i) {
                            case 0:
                                bigCategoryId = null;
                                break;
                            case 1:
                                brandId = null;
                                break;
                            case 2:
                                specification = null;
                                break;
                            case 3:
                                model = null;
                                break;
                        }
                    }
                    tagBar.setVisibility(View.GONE);
                    materialList.clear();
                    pageNo = 1;
                    loadData();
                }
            });
            popupWindow.setBackgroundDrawable(new ColorDrawable(000000));
            popupWindow.showAsDropDown(view, 0, CommonUtils.dp2px(this, 10));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    siftOneButton.setChecked(false);
                    CommonUtils.backgroundAlpha(SiftMaterialActivity.this, 1f);
                }
            });
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * Shows the specifications from specifications, which is filled when a brand is chosen.
     */
    public void showSiftThreeMenu(View view) {
        View siftThreeView = getLayoutInflater().inflate(R.layout.material_sift_menu, null);
        TextView all = (TextView) siftThreeView.findViewById(R.id.material_sift_all);
        final FlowLayout autolayout = (FlowLayout) siftThreeView.findViewById(R.id.material_sift_auto_br);
        TextView textView = (TextView) siftThreeView.findViewById(R.id.tx_touch);
        final PopupWindow popupWindow = new PopupWindow(siftThreeView,
                ViewGroup.LayoutParams.MATCH_PARENT, siftContainer.getMeasuredHeight() - bottomLayout.getMeasuredHeight(), true);
        popupWindow.setTouchable(true);
        for (int i = 0; i < specifications.size(); i++) {
            final View item = getLayoutInflater().inflate(R.layout.item_material_sift_auto, null);
            final TextView autoTv = (TextView) item.findViewById(R.id.item_material_sift_tv);
            autoTv.setText(specifications.get(i).getSpecification());
            autoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    siftThreeButton.setChecked(false);
                    popupWindow.dismiss();
                    int indexOfChild = autolayout.indexOfChild(item);
                    int count = tagFlowLayout.getChildCount();//总个数
                    // Removes the tags from position 2 onward before adding the new one. Example:
                    // with 4 tags, i = 2 and 3 remove position 2 twice and null specification and
                    // model, keeping category and brand.
                    for (int i = 2; i < count; i++) {//从前往后移除
                        tagFlowLayout.removeViewAt(2);//每次都删除移除的后面的一个
                        switch (i) {
                            case 2:
                                specification = null;
                                break;
                            case 3:
                                model = null;
                                break;
                        }
                    }
                    addItemView(specifications.get(indexOfChild).getSpecification());
                    models.clear();
                    // The model list for menu four comes from the chosen specification.
                    models.addAll(specifications.get(indexOfChild).getModelList());
                    specification = specifications.get(indexOfChild).getSpecification();
                    materialList.clear();
                    pageNo = 1;
                    loadData();
                }
            });
            autolayout.addView(item);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });
        // "All" drops the specification and model tags and filters but keeps category and brand,
        // then reloads.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siftThreeButton.setChecked(false);
                popupWindow.dismiss();
                int count = tagFlowLayout.getChildCount();
                for (int i = 2; i < count; i++) {//从前往后移除
                    tagFlowLayout.removeViewAt(2);//每次都删除移除的后面的一个
                    switch (i) {
                        case 2:
                            specification = null;
                            break;
                        case 3:
                            model = null;
                            break;
                    }
                }
                materialList.clear();
                pageNo = 1;
                loadData();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(000000));
        popupWindow.showAsDropDown(view, 0, CommonUtils.dp2px(this, 10));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                siftThreeButton.setChecked(false);
                CommonUtils.backgroundAlpha(SiftMaterialActivity.this, 1f);
            }
        });
        popupWindow.showAsDropDown(view);
    }

    /**
     * Shows the brands from brands, which is filled when a big category is chosen.
     */
    public void showSiftTwoMenu(View view) {
        View siftTwoView = getLayoutInflater().inflate(R.layout.material_sift_menu, null);
        TextView all = (TextView) siftTwoView.findViewById(R.id.material_sift_all);
        final FlowLayout autolayout = (FlowLayout) siftTwoView.findViewById(R.id.material_sift_auto_br);
        TextView textView = (TextView) siftTwoView.findViewById(R.id.tx_touch);
        final PopupWindow popupWindow = new PopupWindow(siftTwoView,
                ViewGroup.LayoutParams.MATCH_PARENT, siftContainer.getMeasuredHeight() - bottomLayout.getMeasuredHeight(), true);
        popupWindow.setTouchable(true);
        for (int i = 0; i < brands.size(); i++) {
            final View item = getLayoutInflater().inflate(R.layout.item_material_sift_auto, null);
            final TextView autoTv = (TextView) item.findViewById(R.id.item_material_sift_tv);
            autoTv.setText(brands.get(i).getBrand());
            autoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    siftTwoButton.setChecked(false);
                    popupWindow.dismiss();
                    int indexOfChild = autolayout.indexOfChild(item);
                    int count = tagFlowLayout.getChildCount();//总个数
                    // Removes the tags from position 1 onward before adding the new brand tag.
                    // Example: with 3 tags, i = 1 and 2 remove position 1 twice and null brandId
                    // and specification.
                    for (int i = 1; i < count; i++) {//从前往后移除
                        tagFlowLayout.removeViewAt(1);//每次都删除移除的后面的一个
                        switch (i) {
                            case 1:
                                brandId = null;
                                break;
                            case 2:
                                specification = null;
                                break;
                            case 3:
                                model = null;
                                break;
                        }
                    }
                    addItemView(brands.get(indexOfChild).getBrand());
                    specifications.clear();
                    // The specification list for menu three comes from the chosen brand.
                    specifications.addAll(brands.get(indexOfChild).getSpecificationList());
                    brandId = brands.get(indexOfChild).getBrandId();
                    materialList.clear();
                    pageNo = 1;
                    loadData();
                }
            });
            autolayout.addView(item);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });
        // "All" drops the brand, specification and model tags and filters while keeping the
        // category, then reloads from page 1.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siftTwoButton.setChecked(false);
                popupWindow.dismiss();
                int count = tagFlowLayout.getChildCount();
                for (int i = 1; i < count; i++) {//从前往后移除
                    tagFlowLayout.removeViewAt(1);//每次都删除移除的后面的一个
                    switch (i) {
                        case 1:
                            brandId = null;
                            break;
                        case 2:
                            specification = null;
                            break;
                        case 3:
                            model = null;
                            break;
                    }
                }
                materialList.clear();
                pageNo = 1;
                loadData();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(000000));
        popupWindow.showAsDropDown(view, 0, CommonUtils.dp2px(this, 10));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                siftTwoButton.setChecked(false);
                CommonUtils.backgroundAlpha(SiftMaterialActivity.this, 1f);
            }
        });
        popupWindow.showAsDropDown(view);
    }
}
