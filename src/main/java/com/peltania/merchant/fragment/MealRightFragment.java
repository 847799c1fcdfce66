/*
 * Shows the materials of one category for an order as a paged list, with a category list beside
 * it, and flies an icon toward a target image when an item's add button is pressed. initView reads
 * the order, attribute and categories from the arguments and wires both lists. A category click,
 * pull-to-refresh and each resume clear the list and call loadData for page 1, while the scroll
 * listener asks for later pages. loadData posts the query, and its callback merges the reply into
 * materials, updates total and loadState, and passes the selected count to the hosting
 * SelectMaterialActivity. The view fields and app have package access and are assigned by
 * MealRightFragment_ before init() runs.
 */
package com.peltania.merchant.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.MaterialClassifyAdapter;
import com.peltania.merchant.adapter.MaterialSelectAdapter;
import com.peltania.merchant.bean.MaterialClassifyListBean;
import com.peltania.merchant.bean.MaterialListBean;
import com.peltania.merchant.bean.ProductSearchQuery;
import com.peltania.merchant.ui.material.SelectMaterialActivity;
import com.peltania.merchant.utils.EndlessRecyclerOnScrollListener;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MealRightFragment extends BaseFragment implements AdapterView.OnItemClickListener, MaterialSelectAdapter.AddClickListener {
    PtrClassicFrameLayout refreshContainer;
    RecyclerView recyclerView;
    ListView classifyListView;
    private MaterialClassifyAdapter classifyAdapter;
    private MaterialSelectAdapter materialAdapter;

    BaseApp app;

    private List<MaterialClassifyListBean.DataEntity.CategoryListEntity> categories = new ArrayList<>();
    private List<MaterialListBean.ListData.ListItem> materials = new ArrayList<>();

    /**
     * Category sent with each query; it stays 0 when the arguments carry no categories and changes
     * only on a category click.
     */
    private int categoryId;
    private int attributeId;

    private String orderNo;

    /**
     * One of "normal", "loading" or "end". The scroll listener refuses a new page only while it is
     * "loading", so the "end" set after each reply does not stop a later scroll from asking again.
     */
    protected String loadState = "normal";
    private int pageSize = 10;
    /**
     * Page number starting at 1 that is sent with the query; in onSuccess, page 1 replaces the
     * rows and any higher page appends to them.
     */
    private int pageNumber = 1;

    /**
     * Total row count as reported by the first row of the latest non-empty reply; it keeps its old
     * value when a reply has no rows.
     */
    private int total;

    /**
     * Target the icon flies toward, looked up again from the host activity on each add.
     */
    private ImageView lookImage;

    /**
     * 滑动底部加载更多
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (!"loading".equals(loadState)) {
                // Another page exists while the rows asked for so far do not exceed total. With
                // total 25 and pageSize 10, pages 2 and 3 are requested (10 ≤ 25, then 20 ≤ 25);
                // after page 3 the check 30 ≤ 25 fails and the footer shows "end".
                if (pageNumber * pageSize <= total) {
                    // Advanced before loadData because the query is built from pageNumber;
                    // onFailure steps it back.
                    pageNumber++;
                    setLoadState("loading");
                    loadData();
                } else {
                    setLoadState("end");
                }
            }
        }
    };

    /**
     * Stores the state and pushes it to the list footer only when the adapter and its footer
     * holder exist, so calling it before the footer is bound does nothing more than store it.
     */
    protected void setLoadState(String state) {
        loadState = state;
        if (materialAdapter != null && materialAdapter.getFooterViewHolder() != null) {
            materialAdapter.getFooterViewHolder().setData(loadState);
        }
    }

    /**
     * 添加动画的浮层容器
     */
    private ViewGroup animContainer;

    /**
     * Each call adds a new transparent container that fills the window's decor view, so the flying
     * icon is drawn above the whole screen rather than clipped by the list.
     */
    private ViewGroup createOverlayLayout() {
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout container = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        container.setId(Integer.MAX_VALUE - 1);
        container.setBackgroundResource(android.R.color.transparent);
        rootView.addView(container);
        return container;
    }

    /**
     * Places v at a window position through left and top margins. This works because each overlay
     * container holds only this one icon, so LinearLayout puts it at the container's top-left
     * corner before the margins apply.
     */
    private View applyMargins(View v, int[] location) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = location[0];
        lp.topMargin = location[1];
        v.setLayoutParams(lp);
        return v;
    }

    @Override
    public void add(View view) {
        // The host must be SelectMaterialActivity, or this cast throws.
        lookImage = (ImageView) ((SelectMaterialActivity)getActivity()).findViewById(R.id.select_material_look_img);
        int[] location = new int[2];
        // The start point is the pressed view's position in window coordinates, the same space
        // setAnim reads the target in.
        view.getLocationInWindow(location);
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.icon_material_add);
        setAnim(imageView, location);
    }

    @Override
    public void initView() {
        super.initView();
        Bundle args = getArguments();
        // getArguments() must be non-null, so the fragment has to be created with arguments, as
        // MealRightFragment_.builder() does.
        orderNo = args.getString("orderNo");
        attributeId = args.getInt("attributeId");
        // Replaces the empty list with the one passed under "right". If that is null, no category
        // is preselected and categoryId stays 0.
        categories = (List<MaterialClassifyListBean.DataEntity.CategoryListEntity>) args.getSerializable("right");
        if (categories != null && categories.size() > 0) {
            // The first category starts checked, so the highlight matches the category the first
            // load uses.
            categories.get(0).setCheck(1);
            categoryId = categories.get(0).getCategoryId();
        }
        classifyAdapter = new MaterialClassifyAdapter(getActivity(), categories);
        classifyListView.setAdapter(classifyAdapter);
        classifyListView.setOnItemClickListener(this);
        materialAdapter = new MaterialSelectAdapter(getActivity(), materials);
        materialAdapter.setOrderNo(orderNo);
        materialAdapter.setAddClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(materialAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        // Pull-to-refresh reloads from page 1. The list is cleared first, so it shows empty while
        // the reply is pending.
        refreshContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                materials.clear();
                pageNumber = 1;
                loadData();
            }
        });
    }

    /**
     * Posts the query for the current category and page. A page 1 reply replaces materials and
     * later pages are appended, so a fresh load resets pageNumber to 1 (and clears the list) first.
     */
    public void loadData() {
        // The query is built at call time, so categoryId and pageNumber must already hold the
        // wanted values.
        String json = JSON.toJSONString(new ProductSearchQuery(app.token, orderNo, attributeId, categoryId, pageNumber, pageSize, 22));
        // A page 1 load follows a clear of materials by the caller, so the adapter is told now
        // rather than only when the reply comes.
        if (pageNumber == 1) {
            materialAdapter.notifyDataSetChanged();
        }
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.merchant.example/material/materialList?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {

                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // A failed next page is requested again on the next scroll.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        loadingDialog.cancel();
                        // Both the failure path and the response path close the dialog and the
                        // pull-to-refresh indicator and set "end", which lets the scroll listener
                        // load again.
                        refreshContainer.refreshComplete();
                        setLoadState("end");
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String s) {
                        loadingDialog.cancel();
                        refreshContainer.refreshComplete();
                        setLoadState("end");
                        super.onResponse(s);
                    }

                    @Override
                    public void onSuccess(String result) {
                        MaterialListBean bean = JSONObject.parseObject(result, MaterialListBean.class);
                        // A reply with no data or no list leaves materials and the adapter
                        // untouched.
                        if (bean.getData() != null && bean.getData().getList() != null) {
                            // Page 1 replaces the list, so two page 1 loads running at once
                            // (resume and pull-to-refresh) do not show every row twice.
                            if (pageNumber == 1) {
                                materials.clear();
                            }
                            if (bean.getData().getList().size() > 0) {
                                // total is read from the first row only.
                                total = bean.getData().getList().get(0).getTotal();
                                materials.addAll(bean.getData().getList());
                            }
                            materialAdapter.notifyDataSetChanged();
                            ((SelectMaterialActivity)getActivity()).isShowBottom(bean.getData().getSelectedCount());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Afterwards exactly one category is checked: the clicked one.
        for (int i = 0; i < categories.size(); i++) {
            if (position == i) {
                categories.get(i).setCheck(1);
            } else {
                categories.get(i).setCheck(0);
            }
        }
        classifyAdapter.notifyDataSetChanged();
        categoryId = categories.get(position).getCategoryId();
        // Clearing and going back to page 1 makes the next reply replace the rows of the old
        // category.
        materials.clear();
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so the rows and the selected count are fetched fresh.
        materials.clear();
        pageNumber = 1;
        loadData();
    }

    /**
     * Moves v from startLocation to lookImage. X moves linearly while Y accelerates, so the icon
     * follows a curve that drops faster near the end. For example, a start of (100, 600) and a
     * target of (40, 1200) give endX −60 and endY 600, covered in 800 ms.
     */
    public void setAnim(final View v, int[] startLocation) {
        animContainer = null;
        animContainer = createOverlayLayout();
        animContainer.addView(v);
        final View view = applyMargins(v, startLocation);
        int[] endLocation = new int[2];
        // 获取终点的坐标
        lookImage.getLocationInWindow(endLocation);
        // TranslateAnimation deltas are relative to the view's laid-out position, which
        // applyMargins set to the start point, hence target minus start.
        int endX = endLocation[0] - startLocation[0];
        int endY = endLocation[1] - startLocation[1];
        // 动画
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        // Passing false keeps each child's own interpolator, which makes the linear-X and
        // accelerating-Y curve possible.
        AnimationSet set = new AnimationSet(false);
        // With fill-after off the icon would jump back to its start when the set ends, so
        // onAnimationEnd hides it.
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            // 动画结束的时候
            @Override
            public void onAnimationEnd(Animation arg0) {
                v.setVisibility(View.GONE);
            }
        });
    }
}
