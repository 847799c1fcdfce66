/*
 * Serves a fixed list of fragments to a ViewPager, with one tab title per page. The page count
 * comes from titles while the pages come from fragments, so both lists must have the same length
 * and order.
 */
package com.peltania.merchant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 进场登记 Fragment切换
 */
public class ConstructionRegisterPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public ConstructionRegisterPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return this.titles.get(position);
    }

    /**
     * Leaving this empty skips FragmentStatePagerAdapter's removal of the fragment, so pages that
     * scroll away stay attached instead of being destroyed and rebuilt.
     */
    @Override
    public void destroyItem(ViewGroup container, int arg1, Object arg2) {
        // 不销毁页面，Fragment保持存在
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged treat every page as changed and rebuild
     * it.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
