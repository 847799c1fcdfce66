/*
 * Completes MealRightFragment. onCreate sets app from BaseApp_ and registers for view-change
 * notice, onCreateView inflates fragment_meal_right when the base class supplies no view, and
 * onViewCreated triggers onViewChanged, which assigns the three view fields and then calls init().
 * builder() creates the fragment with its arguments.
 */
package com.peltania.merchant.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MealRightFragment_ extends MealRightFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        beforeInject();
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through rootView, so this returns null before onCreateView and after
        // onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only injectDependencies and super.onCreate, so the registration
        // lands on this fragment's own notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_meal_right, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MealRightFragmentBuilder builder() {
        return new MealRightFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The three fields are assigned before init(), so anything it runs can use them.
        refreshContainer = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.meal_right_refresh_container));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.meal_right_recycler_view));
        classifyListView = ((ListView) hasViews.findViewById(R.id.meal_right_classify_list));
        init();
    }

    public static class MealRightFragmentBuilder extends FragmentBuilder<MealRightFragmentBuilder, MealRightFragment> {

        @Override
        public MealRightFragment build() {
            // Arguments collected by the builder become the fragment's arguments, which initView
            // reads for orderNo, attributeId and the "right" category list.
            MealRightFragment_ fragment_ = new MealRightFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
