/*
 * Hosts the attendance screens under a bottom navigation bar and puts a fragment into the content
 * area for whichever tab is chosen. afterInject reads the starting tab and the isSwitch flag from
 * the launching intent, and every fragment receives that flag in its arguments. initView builds
 * three tabs, or two tabs without the home entry when app.selectedTab is 3, and then shows the
 * starting tab. Tab indices therefore map to different fragments depending on selectedTab, so
 * onTabSelected must branch on the same test as initView. The activity also stores the push
 * registration ID and needs two back presses to quit.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.fragment.AttendanceMyFragment;
import com.peltania.merchant.attendance.fragment.AttendanceMyFragment_;
import com.peltania.merchant.attendance.fragment.FirstFragment;
import com.peltania.merchant.attendance.fragment.FirstFragment_;
import com.peltania.merchant.attendance.fragment.PositionFragment;
import com.peltania.merchant.attendance.fragment.PositionFragment_;
import com.peltania.merchant.attendance.utils.DistrictTreeLoader;
import com.peltania.merchant.ui.BaseActivity;
import com.peltania.merchant.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class AttendanceMainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * Read by both initView and onTabSelected for selectedTab, so it must be assigned before
     * either runs; the subclass assigns it before calling afterInject.
     */
    BaseApp app;

    BottomNavigationBar bottomNavigationBar;

    private PositionFragment positionFragment;
    private AttendanceMyFragment myFragment;
    private FirstFragment firstFragment;

    /**
     * Every fragment added so far, in order; hideFragments hides all of them before a new one is
     * added, so only the newest is visible.
     */
    private List<Fragment> fragments;

    /**
     * Copied into the arguments of every fragment this activity creates.
     */
    private boolean isSwitch;
    private boolean isApplicationPage;
    private int selectPosition;

    /**
     * Time in milliseconds of the back press that last showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long lastBackPressTime;

    @Override
    public void afterInject() {
        super.afterInject();
        // Missing extras fall back to false, false and tab 0.
        isSwitch = getIntent().getBooleanExtra("isSwitch", false);
        isApplicationPage = getIntent().getBooleanExtra("isApplicationPage", false);
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
    }

    @Override
    public void initView() {
        super.initView();
        //初始化地区
        DistrictTreeLoader.addDistrictData();
        // Must exist before the onTabSelected call below, which appends to it.
        fragments = new ArrayList<Fragment>();
        // When selectedTab is 3 the home tab is left out, so index 0 becomes the mobile attendance
        // tab; onTabSelected mirrors this branch.
        if (app.selectedTab != 3) {
            bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.kq_check_home, "首页").setActiveColorResource(R.color.kq_bg_color1).setInActiveColor("#666666"))
                    .addItem(new BottomNavigationItem(R.drawable.kq_check_positon, "移动考勤").setActiveColorResource(R.color.kq_bg_color1).setInActiveColor("#666666"))
                    .addItem(new BottomNavigationItem(R.drawable.kq_check_my, "我的").setActiveColorResource(R.color.kq_bg_color1).setInActiveColor("#666666"))
                    .setFirstSelectedPosition(selectPosition)
                    .initialise();
        } else {
            bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.kq_check_positon, "移动考勤").setActiveColorResource(R.color.kq_bg_color1).setInActiveColor("#666666"))
                    .addItem(new BottomNavigationItem(R.drawable.kq_check_my, "我的").setActiveColorResource(R.color.kq_bg_color1).setInActiveColor("#666666"))
                    .setFirstSelectedPosition(selectPosition)
                    .initialise();
        }


        // Registered after initialise, so later taps reach onTabSelected.
        bottomNavigationBar.setTabSelectedListener(this);
        // Shows the fragment for the starting tab straight away instead of waiting for a tap.
        onTabSelected(selectPosition);

        /**
         * 极光推送
         */
        String applicationId = JPushInterface.getRegistrationID(app);
        // Only a non-null ID overwrites the stored "registerId"; otherwise any earlier value
        // stays.
        if (applicationId != null) {
            BaseApp.getInstance().preferences.edit().putString("registerId", applicationId).apply();
            Logger.error("---" + applicationId);
        }

        // Logs the stored value, or "空" when nothing has been saved yet.
        Logger.error("---" + app.preferences.getString("registerId", "空"));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides every earlier fragment, creates a fresh fragment for the position, passes isSwitch to
     * it, adds it to the content container and records it, then commits once. For example, with
     * three tabs position 1 builds a PositionFragment_, but with two tabs (selectedTab 3) position
     * 1 builds an AttendanceMyFragment_.
     */
    @Override
    public void onTabSelected(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The hides and the add share one transaction, so the old fragment disappears and the new
        // one appears in a single commit.
        hideFragments(ft);
        if (app.selectedTab != 3) {
            switch (position) {
                case 0:
                    firstFragment = new FirstFragment_();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSwitch", isSwitch);
                    firstFragment.setArguments(bundle);
                    ft.add(R.id.fragment_content, firstFragment);
                    fragments.add(firstFragment);
                    break;
                case 1:
                    positionFragment = new PositionFragment_();
                    bundle = new Bundle();
                    bundle.putBoolean("isSwitch", isSwitch);
                    positionFragment.setArguments(bundle);
                    ft.add(R.id.fragment_content, positionFragment);
                    fragments.add(positionFragment);
                    break;
                case 2:
                    myFragment = new AttendanceMyFragment_();
                    bundle = new Bundle();
                    bundle.putBoolean("isSwitch", isSwitch);
                    myFragment.setArguments(bundle);
                    ft.add(R.id.fragment_content, myFragment);
                    fragments.add(myFragment);
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    positionFragment = new PositionFragment_();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSwitch", isSwitch);
                    positionFragment.setArguments(bundle);
                    ft.add(R.id.fragment_content, positionFragment);
                    fragments.add(positionFragment);
                    break;
                case 1:
                    myFragment = new AttendanceMyFragment_();
                    bundle = new Bundle();
                    bundle.putBoolean("isSwitch", isSwitch);
                    myFragment.setArguments(bundle);
                    ft.add(R.id.fragment_content, myFragment);
                    fragments.add(myFragment);
                    break;
            }
        }
        // A position with no case adds nothing, but the hides are still committed.
        ft.commit();
    }

    /**
     * Nothing needs undoing when a tab loses selection.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    /**
     * Tapping the current tab again does nothing.
     */
    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onBackPressed() {
        // Presses more than 3000 ms apart only show the toast and restart the window. For example,
        // a press at t=10000 stores 10000, and a press at t=12000 gives 2000, which is not over
        // 3000, so the app exits.
        if ((System.currentTimeMillis() - lastBackPressTime) > 3000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Stops the message service and finishes every tracked activity before ending the
            // process.
            app.stopService(app.messageServiceIntent);
            BaseApp.getInstance().finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    /**
     * Hides every fragment recorded in fragments inside the caller's transaction; it does not
     * commit.
     */
    private void hideFragments(FragmentTransaction ft) {
        for (Fragment fragment : fragments) ft.hide(fragment);
    }
}
