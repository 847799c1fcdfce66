/*
 * Builds the attendance workbench: a three-entry grid for approvals, an attendance statistics web
 * page and organisation structure, plus an image banner filled from the server. initData fills the
 * grid from two parallel arrays and routes taps by position. initView sets up the title bar and
 * banner, then either loads banners directly or, when BaseApp has no attendanceUser yet, fetches
 * user info first. That fetch also stores the enterprise or project id used later in the
 * attendance URL. onStart and onStop start and stop the banner's autoplay.
 */
package com.peltania.merchant.attendance.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.bean.AttendancUserInfoBean;
import com.peltania.merchant.attendance.bean.AttendanceUserInfoPBean;
import com.peltania.merchant.attendance.bean.BannerListBean;
import com.peltania.merchant.attendance.ui.ApprovalDeskActivity_;
import com.peltania.merchant.ui.WebViewActivity_;
import com.peltania.merchant.attendance.ui.OrganizationalStructureActivity_;
import com.peltania.merchant.custom.GlideImageLoader;
import com.peltania.merchant.fragment.BaseFragment;
import com.peltania.merchant.utils.DialogUtil;
import com.peltania.merchant.utils.ResultCallback;
import com.peltania.merchant.utils.StringUtils;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class WorkbenchFragment extends BaseFragment {

    /**
     * WorkbenchFragment_ assigns the view fields and app in onViewChanged and onCreate; they are
     * null before then.
     */
    GridView officeGrid;

    ImageButton titlebarLeft;

    TextView titlebarTitle;

    Banner banner;

    BaseApp app;

    /**
     * itemIcons and itemNames are parallel: initData loops over itemNames.length and reads
     * itemIcons at the same index, so both need the same length and order, and the switch in
     * onItemClick relies on that order.
     */
    private int[] itemIcons = new int[]{R.mipmap.kq_img_sp, R.mipmap.kq_img_kq, R.mipmap.kq_img_zzjg};
    private String[] itemNames = new String[]{"审批", "考勤","组织架构"};

    /**
     * Holds the URLs from the last successful banner response; it is cleared and refilled in
     * place.
     */
    List<String> bannerUrls = new ArrayList<>();

    @Override
    public void beforeInject() {
        super.beforeInject();
    }

    @Override
    public void initData() {
        super.initData();
        int num = itemNames.length;
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < num; ++i) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("ItemImageView", itemIcons[i]);
            item.put("ItemTextView", itemNames[i]);
            items.add(item);
        }
        // SimpleAdapter copies the ItemImageView value into item_icon and the ItemTextView value
        // into item_name for each item_workbench cell.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), items, R.layout.item_workbench,
                new String[] { "ItemImageView", "ItemTextView" }, new int[] {
                R.id.item_icon, R.id.item_name });

        officeGrid.setAdapter(adapter);
        officeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Positions follow the array order: 0 opens the approval desk, 1 the attendance
                // web page, 2 the organisation structure.
                switch (position){
                    case 0:
                        //审批
                        Intent intentQJ = new Intent(getActivity(), ApprovalDeskActivity_.class);
                        startActivity(intentQJ);
                        break;
                    case 1:
                        //考勤
                        String objectId = null;
                        // For selectedTab 1 the id comes from districtName and for 2 from
                        // gardenName, both filled with ids by loadUserInfo.
                        if(app.selectedTab==1){
                            objectId = app.districtName;
                        }else if(app.selectedTab==2){
                            objectId = app.gardenName;
                        }
                        // For example, with selectedTab 1, districtName "12" and sessionKey "34",
                        // the query becomes ?type=1&objectId=12&userId=34&device=android.
                        String url = "https://attendance.example/h5/cardRecord?type="+app.selectedTab+"&objectId="+objectId+"&userId="+app.sessionKey+"&device=android";
                        Intent intent2 = new Intent(getActivity(), WebViewActivity_.class);
                        intent2.putExtra("title", "考勤统计");
                        intent2.putExtra("url", url);
                        startActivity(intent2);
                        break;
                    // Two checks run in order before the organisation screen opens: selectedTab 3
                    // and then cityId 3 each show a toast and return without starting an activity.
                    case 2:
                        //组织架构
                        if(app.selectedTab == 3) {
                            Toast.makeText(getActivity(),"您尚未有公司或项目无法操作该功能" ,Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if(app.cityId == 3) {
                            Toast.makeText(getActivity(),"您不具备编辑组织架构的权限" ,Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(getActivity(), OrganizationalStructureActivity_.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        // This setup runs each time the view is created; the banner starts with a 5000 ms interval
        // before it has images, and loadBanners later sets images and calls start again.
        titlebarTitle.setText("工作台");
        titlebarLeft.setVisibility(View.GONE);

//设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
//设置轮播时间
        banner.setDelayTime(5000);
//开始轮播
        banner.start();
        // Without attendanceUser the banner work is deferred: loadUserInfo's success callback
        // loads banners and sizes the banner, so the early return keeps that from happening twice.
        if(app.attendanceUser==null){
            loadUserInfo();
            return;
        }

        loadBanners();
        // Same call and arguments as in loadUserInfo's success path, so the banner is sized the
        // same either way.
        DialogUtil.viewMatchingScreen(getActivity(), banner, 0.48, 0, 1);
    }

    public void onClick(View view) {
        view.getId();
    }

    private void loadUserInfo(){
        // id stays null when sessionKey is empty; otherwise sessionKey must be a decimal integer
        // for parseInt to succeed.
        Integer id = null;
        if(!StringUtils.isEmptyString(app.sessionKey)){
            id=Integer.parseInt(app.sessionKey);
        }
        AttendanceUserInfoPBean attendanceUserInfoPBean = new AttendanceUserInfoPBean(id);
        String s1 = JSON.toJSONString(attendanceUserInfoPBean);
        String url = "https://attendance.example/app/user/findUserInfo";
        // onFailure or onResponse cancels this dialog; loadBanners' callbacks cancel it as well.
        loadingDialog.show();
        OkHttpUtils.postString()
                .url(url)
                .content(s1)
                .build()
                .execute(new ResultCallback() {
            @Override
            public void onFailure(Call call, Response response, Exception e) {
                loadingDialog.cancel();
                super.onFailure(call, response, e);
            }

            @Override
            public void onResponse(String s) {
                loadingDialog.cancel();
                super.onResponse(s);
            }

            @Override
            public void onSuccess(final String s) {
                AttendancUserInfoBean attendancUserInfoBean = JSONObject.parseObject(s,AttendancUserInfoBean.class);
                if(attendancUserInfoBean!=null&&attendancUserInfoBean.getData()!=null){
                    // Success writes shared BaseApp state: attendanceUser, attendanceId from the
                    // uuid code and, for tab 1 or 2, the enterprise or project id as a string in
                    // districtName or gardenName, which the attendance grid entry reads. A null
                    // body or data changes nothing and loads no banners.
                    app.attendanceUser = attendancUserInfoBean.getData();
                    app.attendanceId = attendancUserInfoBean.getData().getUuidCode();
                    if(app.selectedTab==1) {
                        app.districtName = app.attendanceUser.getEnterpriseDTO().getId()+"";
                    }else if(app.selectedTab==2){
                        app.gardenName = app.attendanceUser.getProjectDTO().getId()+"";
                    }

                    loadBanners();
                    DialogUtil.viewMatchingScreen(getActivity(), banner, 0.48, 0, 1);
                }
            }
        });
    }

    private void loadBanners(){
        // Posts an empty body with a JSON media type; no parameters are sent.
        String url = "https://attendance.example/app/banner/bannerList";
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json"))
                .content("")
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String s) {
                        loadingDialog.cancel();
                        super.onResponse(s);
                    }

                    @Override
                    public void onSuccess(final String s) {
                        BannerListBean bannerListBean = JSONObject.parseObject(s,BannerListBean.class);
                        if(bannerListBean.getData()!=null){
                            // With a non-null data block the list is rebuilt, but images are
                            // replaced only when at least one URL came back, so an empty result
                            // keeps what the banner already shows; start runs either way.
                            bannerUrls.clear();
                            if(bannerListBean.getData()!=null&&bannerListBean.getData().getBannerUrlList()!=null&&bannerListBean.getData().getBannerUrlList().size()>0){
                                bannerUrls.addAll(bannerListBean.getData().getBannerUrlList());
                            }

                            if(bannerUrls.size()>0){
                                banner.setImages(bannerUrls);
                            }
                            banner.start();
                        }
                    }
                });
    }
    @Override
    public void onStart() {
        // Autoplay follows the visible lifecycle; banner is bound in onViewChanged, which runs
        // from onViewCreated before onStart.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }
}
