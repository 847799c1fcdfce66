/*
 * Lets the user pick materials for a package order: a left list of big categories, a popup of that
 * category's small categories, and a paged list of materials on the right. initView reads orderNo,
 * attributeId and packagesId from the arguments, wires the adapters and calls loadCategories. When
 * that succeeds, the first big category is checked and loadData fetches its first page. loadData
 * stores its category pair in refreshBigCategoryId and refreshSmallCategoryId, and shares pageNo
 * and loadState with pull-to-refresh and the scroll listener, so those repeat the current filter.
 * Each add tap in a material row flies an icon toward the activity's material image on an overlay
 * in the window.
 */
package com.peltania.merchant.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.MaterialClassifyAdapter;
import com.peltania.merchant.adapter.MaterialSelectAdapter;
import com.peltania.merchant.adapter.PopListAdapter;
import com.peltania.merchant.bean.MaterialClassifyListBean;
import com.peltania.merchant.bean.MaterialDetailcategoryListBean;
import com.peltania.merchant.bean.MaterialListBean;
import com.peltania.merchant.bean.PopListBean;
import com.peltania.merchant.bean.PackagingOrderInfo;
import com.peltania.merchant.bean.ProductQuery;
import com.peltania.merchant.ui.material.SelectMaterialActivity;
import com.peltania.merchant.utils.EndlessRecyclerOnScrollListener;
import com.peltania.merchant.utils.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 套餐选材料
 * */
public class MealLeftFragment extends BaseFragment implements AdapterView.OnItemClickListener, MaterialSelectAdapter.AddClickListener {

    /**
     * Bound in MealLeftFragment_.onViewChanged, like the other view fields; its measured size
     * fixes the popup's width and height.
     */
    LinearLayout rootLayout;

    android.widget.ListView classifyList;

    View topLine;

    RecyclerView recyclerView;

    PtrClassicFrameLayout refreshContainer;

    private MaterialClassifyAdapter classifyAdapter;

    private MaterialSelectAdapter materialAdapter;

    BaseApp app;

    /**
     * Rows backing classifyAdapter, one per big category of the last category response; check 1
     * marks the selected row and every other row has 0.
     */
    private List<MaterialClassifyListBean.DataEntity.CategoryListEntity> categoryList = new ArrayList<>();
    /**
     * Shared with materialAdapter; holds every page loaded so far for the current filter and is
     * cleared when a page 1 response arrives.
     */
    private List<MaterialListBean.ListData.ListItem> materialList = new ArrayList<>();
    /**
     * Takes "normal", "loading" or "end"; while it is "loading" the scroll listener requests no
     * further page, and every response or failure sets it to "end".
     */
    protected String loadState = "normal";
    /**
     * pageNo is 1-based and is the page that the next loadData call requests.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    private String orderNo;
    private int attributeId;
    private int packagesId;

    private PopupWindow popupWindow;
    private ListView popListView;
    private List<PopListBean> popList = new ArrayList<>();
    private PopListAdapter popAdapter;
    /**
     * Full category tree from the last category response; updateSmallCategories searches it by big
     * category id.
     */
    private List<MaterialDetailcategoryListBean.CategoryData.BigCategory> bigCategoryList = new ArrayList<>();
    private boolean sameCategory = false;//是否重复的大分类
    private boolean loaded = false;
    private int selectedCategoryId;
    /**
     * Id of the big category tapped last; 0 means no tap yet, because loadCategories sets
     * selectedCategoryId but not this field, so the first tap always counts as a new category.
     */
    private int lastCategoryId;
    /**
     * Total material count for the current filter, read from the first item of the latest
     * non-empty page and compared with pageNo * pageSize to stop paging.
     */
    private int totalCount;
    /**
     * Filter used by the last loadData call, repeated by pull-to-refresh and paging; a null small
     * id means the whole big category. Both stay null until the first loadData call.
     */
    private Integer refreshBigCategoryId;
    private Integer refreshSmallCategoryId;

    @Override
    public void initView() {
        super.initView();
        // The arguments must exist, as FragmentBuilder_ sets them; getInt gives 0 for a missing
        // key.
        Bundle bundle = getArguments();
        orderNo = bundle.getString("orderNo");
        attributeId = bundle.getInt("attributeId");
        packagesId = bundle.getInt("packagesId");
        classifyAdapter = new MaterialClassifyAdapter(getActivity(), categoryList);
        classifyList.setAdapter(classifyAdapter);
        classifyList.setOnItemClickListener(this);
        materialAdapter = new MaterialSelectAdapter(getActivity(), materialList);
        materialAdapter.setOrderNo(orderNo);
        materialAdapter.setAddClickListener(this);
        recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(materialAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        // Starts the category request, whose success loads the first material page.
        loadCategories();

        refreshContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // A pull-to-refresh restarts at page 1 with the last filter, so the page 1
                // response replaces materialList.
                pageNo = 1;
                loadData(refreshBigCategoryId, refreshSmallCategoryId);
            }
        });
    }

    /**
     * Places the view at the given window coordinates by using them as margins. This works because
     * the overlay from createOverlay fills the window and holds only this one view.
     */
    private View applyMargins(View view, int[] location) {
        int left = location[0];
        int top = location[1];
        //设置位置
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.topMargin = top;
        view.setLayoutParams(params);
        return view;
    }

    private void loadCategories() {
        // Sends the order's token, number, attribute and package ids as JSON; the sid query value
        // is the app's user type.
        String jsonString = JSON.toJSONString(new PackagingOrderInfo(app.token, orderNo, attributeId, packagesId, 22));
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.shop.example/onlineMaterialDetail/category/list?sid=" + app.userType)
                .content(jsonString)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // Closes the dialog and the refresh indicator on failure too, so neither
                        // stays on screen, then hands over to the base callback.
                        loadingDialog.cancel();
                        refreshContainer.refreshComplete();
                        setLoadState("end");
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Does the same cleanup before the base callback handles the body.
                        loadingDialog.cancel();
                        refreshContainer.refreshComplete();
                        setLoadState("end");
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The screen was left before the answer arrived.
                        if (getActivity() == null) {
                            return;
                        }
                        // The host must be a SelectMaterialActivity, because the selected count
                        // from the response is passed to its isShowBottom.
                        MaterialDetailcategoryListBean categoryListBean = JSONObject.parseObject(response, MaterialDetailcategoryListBean.class);
                        if (categoryListBean.getData() != null) {
                            int selectedCount = categoryListBean.getData().getSelectedCount();
                            ((SelectMaterialActivity) getActivity()).isShowBottom(selectedCount);
                            if (categoryListBean.getData().getBigCategoryDtoList() != null) {
                                // Replaces the stored tree and clears categoryList and popList, so
                                // categories from an earlier response do not remain.
                                bigCategoryList.clear();
                                bigCategoryList.addAll(categoryListBean.getData().getBigCategoryDtoList());
                                categoryList.clear();
                                popList.clear();
                                if (categoryListBean.getData().getBigCategoryDtoList().size() > 0) {
                                    for (int i = 0; i < categoryListBean.getData().getBigCategoryDtoList().size(); i++) {
                                        MaterialClassifyListBean.DataEntity.CategoryListEntity categoryListEntity = new MaterialClassifyListBean.DataEntity.CategoryListEntity();
                                        MaterialDetailcategoryListBean.CategoryData.BigCategory bigCategory = categoryListBean.getData().getBigCategoryDtoList().get(i);
                                        // Only the first big category starts out checked, and its
                                        // id becomes selectedCategoryId. For ids [7, 9, 12], row 7
                                        // gets check 1 and rows 9 and 12 get 0.
                                        if (i == 0) {
                                            categoryListEntity.setCheck(1);
                                            selectedCategoryId = bigCategory.getBigCategoryId();
                                        } else {
                                            categoryListEntity.setCheck(0);
                                        }
                                        categoryListEntity.setCategory(bigCategory.getBigCategory());
                                        categoryListEntity.setCategoryId(bigCategory.getBigCategoryId());
                                        categoryList.add(categoryListEntity);
                                    }
                                }
                                // With at least one category, refreshes the left list and loads
                                // the first page of the first category with no small category
                                // filter.
                                if (categoryList != null && categoryList.size() != 0) {
                                    if (categoryList != null && categoryList.size() > 0) {
                                        classifyAdapter.notifyDataSetChanged();
                                    }
                                    loadData(categoryList.get(0).getCategoryId(), null);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fills popList with the small categories of the big category whose id matches. Each entry
     * starts unchecked and carries the big id so a tap can send both ids. When sameCategory is
     * true the list is kept, and with it the earlier check. When no big category matches, or its
     * small list is null, popList is left unchanged.
     */
    private void updateSmallCategories(int selectedCategoryId) {
        for (int i = 0; i < bigCategoryList.size(); i++) {
            if (selectedCategoryId == bigCategoryList.get(i).getBigCategoryId()) {
                if (bigCategoryList.get(i).getSmallCategoryDtoList() != null) {
                    if (!sameCategory) {
                        popList.clear();
                        for (int k = 0; k < bigCategoryList.get(i).getSmallCategoryDtoList().size(); k++) {
                            MaterialDetailcategoryListBean.CategoryData.BigCategory.SmallCategory smallCategory = bigCategoryList.get(i).getSmallCategoryDtoList().get(k);
                            PopListBean bean = new PopListBean();
                            bean.setCheck(0);
                            bean.setTitle(smallCategory.getSmallCategory());
                            bean.setSmallCategoryId(smallCategory.getSmallCategoryId());
                            bean.setBigId(selectedCategoryId);
                            popList.add(bean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new popup over popList on every call, and onItemClick calls it on every tap. Its
     * width is the root width minus the left list width and its height is the root height, so it
     * covers the area to the right of the category list.
     */
    private void initPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_listview, null);
        TextView txTouch = (TextView) view.findViewById(R.id.tx_touch);
        popAdapter = new PopListAdapter(getActivity(), popList);
        popListView = (ListView) view.findViewById(R.id.listView);
        popListView.setAdapter(popAdapter);
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single select: only the tapped row gets check 1. The page goes back to 1 and the
                // load is sent with both the big and the small id. loadData's success then
                // dismisses the popup because the small id is not null.
                int checkItem = 0;
                for (int i = 0; i < popList.size(); i++) {
                    if (position == i) {
                        popList.get(i).setCheck(1);
                        checkItem = i;
                    } else {
                        popList.get(i).setCheck(0);
                    }
                }
                popAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadData(popList.get(checkItem).getBigId(), popList.get(checkItem).getSmallCategoryId());
            }
        });
        popupWindow = new PopupWindow(view, rootLayout.getMeasuredWidth() - classifyList.getMeasuredWidth(), rootLayout.getMeasuredHeight(), true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside touch lets a touch outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setContentView(view);
        // A touch on this text dismisses the popup; returning false leaves the event unconsumed.
        txTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    public void loadData(final Integer bigCategoryId, final Integer smallCategoryId) {
        // The filter is recorded before the request so that refresh and paging repeat it even if
        // this request fails.
        refreshBigCategoryId = bigCategoryId;
        refreshSmallCategoryId = smallCategoryId;
        ProductQuery query = new ProductQuery(app.token, orderNo, packagesId, attributeId, bigCategoryId, smallCategoryId, 22);
        query.setPage(pageNo);
        query.setRows(pageSize);
        String jsonString = JSON.toJSONString(query);
        // The page and row count go into the query; pageNo must already be set by the caller,
        // which is 1 for a new filter or one higher for the next page.
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.shop.example/onlineMaterialDetailList/materialList?sid=" + app.userType)
                .content(jsonString)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // A failed next page is requested again on the next scroll.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        loadingDialog.cancel();
                        refreshContainer.refreshComplete();
                        setLoadState("end");
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        refreshContainer.refreshComplete();
                        setLoadState("end");
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        MaterialListBean bean = JSONObject.parseObject(response, MaterialListBean.class);
                        // Page 1 replaces the list and later pages append. The clear runs before
                        // the data check, so a page 1 response without data still empties the
                        // list.
                        if (pageNo == 1) {
                            materialList.clear();
                        }
                        if (bean.getData() != null && bean.getData().getList() != null) {
                            // Only a small category load closes the popup; a big category load
                            // started from onItemClick leaves the popup that is shown right after
                            // it open.
                            if (popupWindow != null) {
                                if (smallCategoryId != null) {
                                    popupWindow.dismiss();
                                }
                            }
                            if (bean.getData().getList().size() > 0) {
                                // Example: a total of 23 with pageSize 10 means page 3 is still
                                // requested after page 2 (2 * 10 = 20 is not above 23), and after
                                // page 3 paging ends (30 > 23).
                                totalCount = bean.getData().getList().get(0).getTotal();
                                materialList.addAll(bean.getData().getList());
                            }
                            materialAdapter.notifyDataSetChanged();
                            ((SelectMaterialActivity) getActivity()).isShowBottom(bean.getData().getSelectedCount());
                        }
                    }
                });
    }


    /**
     * Called by MaterialSelectAdapter when a row's add control is tapped. It reads the tapped
     * view's window position as the start point and flies a new add icon from there to the
     * activity's material image.
     */
    @Override
    public void add(View view) {
        lookImage = (ImageView) ((SelectMaterialActivity) getActivity()).findViewById(R.id.select_material_look_img);
        int[] location = new int[2];
        view.getLocationInWindow(location);//获取布局位置
        ImageView mvImg = new ImageView(getActivity());
        mvImg.setImageResource(R.mipmap.icon_material_add);
        setAnim(mvImg, location);
    }

    /**
     * Stores the state and passes it to the adapter footer when that footer holder exists, so the
     * footer shows loading or end.
     */
    protected void setLoadState(String loadState) {
        this.loadState = loadState;
        if (materialAdapter != null && materialAdapter.getFooterViewHolder() != null) {
            materialAdapter.getFooterViewHolder().setData(loadState);
        }
    }

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Skips the request while a page is loading, so one scroll burst cannot raise pageNo
            // twice.
            if (!"loading".equals(loadState)) {
                // pageNo is raised before loadData reads it; onFailure lowers it again when the
                // request fails.
                if (pageNo * pageSize > totalCount) {
                    setLoadState("end");
                } else {
                    pageNo++;
                    setLoadState("loading");
                    loadData(refreshBigCategoryId, refreshSmallCategoryId);
                }
            }
        }
    };

    /**
     * Marks only the tapped big category as checked, loads its first page if it differs from the
     * last one, then rebuilds and shows the small category popup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < categoryList.size(); i++) {
            if (position == i) {
                categoryList.get(i).setCheck(1);
            } else {
                categoryList.get(i).setCheck(0);
            }
        }

        selectedCategoryId = categoryList.get(position).getCategoryId();
        // On a repeat tap of the same category the rows are not redrawn, no request is sent and
        // popList keeps its check; only the popup is built and shown again.
        if (lastCategoryId == 0) {
            lastCategoryId = categoryList.get(position).getCategoryId();
            classifyAdapter.notifyDataSetChanged();
            sameCategory = false;
        } else if (lastCategoryId == selectedCategoryId) {
            sameCategory = true;
        } else {
            lastCategoryId = categoryList.get(position).getCategoryId();
            sameCategory = false;
            classifyAdapter.notifyDataSetChanged();
        }
        if (!sameCategory) {
            // Only a new category starts again at page 1; the same one keeps its loaded pages.
            pageNo = 1;
            loadData(selectedCategoryId, null);
        }
        updateSmallCategories(selectedCategoryId);
        initPopup();

        if (popupWindow != null) {
            view.measure(0, 0);
            int[] location = new int[2];
            classifyList.getLocationOnScreen(location);
            // Anchors the popup under topLine and shifts it right by the left list's screen x plus
            // its width, so it opens beside the category list.
            popupWindow.showAsDropDown(topLine, location[0] + classifyList.getWidth(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Target of the fly animation; add looks it up in the activity before each animation.
     */
    private ImageView lookImage;
    /**
     * Overlay for the current animation; each setAnim call adds a new overlay to the decor view.
     */
    private ViewGroup animContainer;

    //创建整个动画
    public void setAnim(final View v, int[] start_location) {
        animContainer = null;
        animContainer = createOverlay();
        animContainer.addView(v);

        View view = applyMargins(v, start_location);
        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
        lookImage.getLocationInWindow(endLocation);
        int endX = endLocation[0] - start_location[0];
        int endY = endLocation[1] - start_location[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0); // 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // false lets each child keep its own interpolator; the 800 ms duration set on the set
        // applies to both children.
        AnimationSet set = new AnimationSet(false);
        // The set does not keep its end state, and onAnimationEnd hides the icon, so nothing stays
        // at the target.
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { // 动画的重复执行

            }

            @Override
            public void onAnimationEnd(Animation animation) { // 动画结束

                v.setVisibility(View.GONE);
            }
        });
    }

    //创建动画层
    private ViewGroup createOverlay() {
        ViewGroup mContentView = null;
        mContentView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animOverlay = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animOverlay.setLayoutParams(lp);
        animOverlay.setId(Integer.MAX_VALUE - 1);//设置ID
        animOverlay.setBackgroundResource(android.R.color.transparent);//背景透明
        mContentView.addView(animOverlay);//添加进DecorView
        return animOverlay;
    }
}
