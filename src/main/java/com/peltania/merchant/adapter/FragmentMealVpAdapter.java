/*
 * Plain ViewPager adapter over a list of fragments with no titles; the fragment list alone gives
 * both the pages and their count. getItemPosition returns POSITION_NONE, so every page is
 * recreated after notifyDataSetChanged.
 */
package com.peltania.merchant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentMealVpAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public FragmentMealVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
