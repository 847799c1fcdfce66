/*
 * Pages one fragment per material category and titles each tab with that category's big-category
 * name. The page count follows items while the pages come from fragments, so fragments needs an
 * entry for every index of items.
 */
package com.peltania.merchant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peltania.merchant.bean.OrderMaterialListBean;

import java.util.List;

/**
 * 装修项目大分类
 */
public class FitmentMaterialListPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<OrderMaterialListBean.DataEntity> items;

    public FitmentMaterialListPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<OrderMaterialListBean.DataEntity> items) {
        super(fm);
        this.fragments = fragments;
        this.items = items;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The tab text is read from the category bean at the same index as the fragment.
        return this.items.get(position).getBigCategory();
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged drop and recreate all pages, so a
     * refreshed category list appears.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
