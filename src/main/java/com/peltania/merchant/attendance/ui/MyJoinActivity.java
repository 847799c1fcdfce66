/*
 * Shows the companies and projects the user has joined on two tab pages, inside a pager that
 * ignores swipes so only the tabs change page. Views and app are assigned by MyJoinActivity_.
 */
package com.peltania.merchant.attendance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.adapter.FragmentMealVpAdapter;
import com.peltania.merchant.attendance.custom.MyViewPager;
import com.peltania.merchant.attendance.fragment.JoinCompanyFragment_;
import com.peltania.merchant.attendance.fragment.JoinProjectFragment_;
import com.peltania.merchant.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Two tabs, JoinCompanyFragment_ and JoinProjectFragment_. The right title button opens
 * ApplicationPageActivity_.
 */
public class MyJoinActivity extends BaseActivity{

    TextView titleView;
    ImageButton backButton;
    TextView rightButton;

    MyViewPager viewPager;
    TabLayout tabLayout;
    BaseApp app;

    /**
     * titlebar_left goes back; titlebar_right starts a new activity without finishing this one, so
     * going back from it returns here; other ids do nothing.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.titlebar_left:
                super.onBackPressed();
                break;
            case R.id.titlebar_right:
                startActivity(new Intent(MyJoinActivity.this,ApplicationPageActivity_.class));
                break;
        }

    }

    @Override
    public void afterInject(){
        super.afterInject();
    }

    @Override
    public void initView(){
        super.initView();
        backButton.setBackgroundResource(R.mipmap.kq_img_back_gray);
        titleView.setText("我所加入");
        rightButton.setBackgroundResource(R.mipmap.kq_img_add);
        ArrayList<Fragment> list = new ArrayList<>();
        // Order sets the tab index: company fragment first, project second; neither gets
        // arguments.
        list.add(new JoinCompanyFragment_());
        list.add(new JoinProjectFragment_());
        FragmentMealVpAdapter pagerAdapter = new FragmentMealVpAdapter(getSupportFragmentManager(), list);
        // A limit of 2 covers both pages, so neither is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setupWithViewPager(viewPager);
        // Titles come after setupWithViewPager, which rebuilds the tabs from the adapter and drops
        // the two added above; index 0 is the company page, 1 the project page.
        tabLayout.getTabAt(0).setText("公司名称");
        tabLayout.getTabAt(1).setText("项目名称");
        // Swallow touches so pages change only through the tabs
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
