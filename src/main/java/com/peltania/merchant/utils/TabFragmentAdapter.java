/*
 * Binds a RadioGroup to fragments shown in one container: the constructor adds the starting
 * fragment, checks its button and registers itself as the group's listener, and each later check
 * shows the fragment at the checked button's child position. Switching hides the visible fragment
 * and shows the new one, adding it on first use, so added fragments keep their state. Button
 * positions must match list indexes; buttons past the list only reach the listener.
 */
package com.peltania.merchant.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * 底部 RadioGroup 切换容器中的 Fragment
 */
public class TabFragmentAdapter implements RadioGroup.OnCheckedChangeListener {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private int containerId;
    private RadioGroup radioGroup;
    private TabSelectionListener listener;
    /**
     * Index of the visible fragment; showTab hides it before showing another.
     */
    private int currentIndex;

    public TabFragmentAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, int containerId, RadioGroup radioGroup, TabSelectionListener listener, int index) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
        this.radioGroup = radioGroup;
        this.listener = listener;
        this.currentIndex = index;
        fragmentManager.beginTransaction().add(containerId, fragments.get(index)).commit();
        ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                // Extra buttons, e.g. a fourth with three fragments, switch nothing but still
                // notify.
                if (i < fragments.size()) {
                    showTab(i);
                }
                if (listener != null) {
                    listener.OnRgsExtraCheckedChanged(group, checkedId, i);
                }
                break;
            }
        }
    }

    private void showTab(int index) {
        if (index == currentIndex) {
            return;
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragments.get(currentIndex));
        // isAdded separates a fragment shown before from one never shown, which must be added
        // instead.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment);
        }
        ft.commit();
        currentIndex = index;
    }

    public interface TabSelectionListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
