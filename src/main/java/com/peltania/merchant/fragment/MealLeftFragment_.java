/*
 * Subclass that binds MealLeftFragment's fields and layout. onCreate swaps in this instance's view
 * notifier while injectBeans_ registers the fragment and sets app. onCreateView inflates
 * fragment_meal_left when the base class returns no view. onViewCreated then triggers
 * onViewChanged, which binds the five view fields and calls init(). FragmentBuilder_ creates
 * instances and passes the argument bundle.
 */
package com.peltania.merchant.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MealLeftFragment_
    extends MealLeftFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers this fragment with the notifier that is current, which onCreate has swapped to
     * this instance's one, and sets the app field before beforeInject runs.
     */
    private void injectBeans_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = BaseApp_.getInstance();
        beforeInject();
    }

    public static MealLeftFragment_ .FragmentBuilder_ builder() {
        return new MealLeftFragment_ .FragmentBuilder_();
    }

    /**
     * Returns null before the view is created and after onDestroyView, because the search starts
     * at rootView.
     */
    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in injectBeans_ go to this fragment's notifier; the
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectBeans_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_meal_left, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the five view fields by id before init() runs, so they are set when the base class
        // code that init() leads to uses them.
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.fragment_meal_left));
        classifyList = ((ListView) hasViews.findViewById(R.id.meal_left_classify_list));
        topLine = hasViews.findViewById(R.id.top_line);
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.meal_left_recycler_view));
        refreshContainer = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.meal_left_refresh_container));
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder's args become the fragment arguments that initView reads orderNo, attributeId
     * and packagesId from.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MealLeftFragment_ .FragmentBuilder_, MealLeftFragment>
    {


        @Override
        public MealLeftFragment build() {
            MealLeftFragment_ fragment_ = new MealLeftFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
