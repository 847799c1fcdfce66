/*
 * Lists the user's own applications on three tab pages, each an approval fragment given an
 * approveState argument, inside a pager that ignores swipes so only the tabs change page. All
 * views and app are assigned by MyApplyActivity_. onResume calls initView, so each resume builds
 * fresh fragments and a new adapter, then jumps back to the page saved in currentPage.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.FragmentMealVpAdapter;
import com.peltania.merchant.attendance.custom.MyViewPager;
import com.peltania.merchant.attendance.fragment.UnderApprovalFragment;
import com.peltania.merchant.attendance.fragment.UnderApprovalFragment2;
import com.peltania.merchant.attendance.fragment.UnderApprovalFragment2_;
import com.peltania.merchant.attendance.fragment.UnderApprovalFragment3;
import com.peltania.merchant.attendance.fragment.UnderApprovalFragment3_;
import com.peltania.merchant.attendance.fragment.UnderApprovalFragment_;
import com.peltania.merchant.ui.BaseActivity;

import java.util.ArrayList;

public class MyApplyActivity extends BaseActivity{

    TextView titleView;
    TextView rightButton;
    ImageButton backButton;
    TabLayout tabLayout;
    MyViewPager viewPager;

    BaseApp app;

    /**
     * Index of the page last selected, written by the page listener and read on the next initView;
     * it starts at 0, the 审批中 page.
     */
    private int currentPage;

    @Override
    public void afterInject(){
        super.afterInject();
    }

    @Override
    public void initView(){
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleView.setText("申请列表");

        // Page order fixes the tab mapping: approveState 2 goes to 审批中, 1 to 已完成, 0 to 已驳回; each
        // fragment gets its own new Bundle, so the arguments are not shared.
        ArrayList<Fragment> list = new ArrayList<>();
        UnderApprovalFragment underApprovalFragment1 = new UnderApprovalFragment_();
        Bundle bundle =new Bundle();
        bundle.putInt("approveState", 2);
        underApprovalFragment1.setArguments(bundle);
        list.add(underApprovalFragment1);

        UnderApprovalFragment2 underApprovalFragment2 = new UnderApprovalFragment2_();
        bundle =new Bundle();
        bundle.putInt("approveState", 1);
        underApprovalFragment2.setArguments(bundle);
        list.add(underApprovalFragment2);

        UnderApprovalFragment3 underApprovalFragment3 = new UnderApprovalFragment3_();
        bundle =new Bundle();
        bundle.putInt("approveState", 0);
        underApprovalFragment3.setArguments(bundle);
        list.add(underApprovalFragment3);

        FragmentMealVpAdapter pagerAdapter = new FragmentMealVpAdapter(getSupportFragmentManager(), list);

        // A limit of 3 covers all three pages, so none is destroyed while the user moves between
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after setupWithViewPager because that call rebuilds the tab strip from
        // the pager adapter, discarding the tabs added just before it.
        tabLayout.getTabAt(0).setText("审批中");
        tabLayout.getTabAt(1).setText("已完成");
        tabLayout.getTabAt(2).setText("已驳回");

        // Swallow touches so pages change only through the tabs
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Restores the saved page on the new adapter; e.g. after leaving from 已驳回, currentPage is
        // 2 and that page opens again.
        viewPager.setCurrentItem(currentPage);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only titlebar_left is handled, going back; any other id routed here, such as rl_my_apply or
     * rl_my_approval from MyApplyActivity_, does nothing.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }
}
