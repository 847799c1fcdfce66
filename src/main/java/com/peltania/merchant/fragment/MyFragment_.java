/*
 * Completes MyFragment. onCreate sets app from BaseApp_ and registers for view-change notice, and
 * onCreateView inflates fragment_my when the base class supplies no view. onViewChanged binds the
 * six text views, routes clicks on eight views to MyFragment.onClick, and then calls init().
 * builder() creates the fragment.
 */
package com.peltania.merchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFragment_ extends MyFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just swapped to this
        // fragment's own.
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
        // The swap limits registration to injectDependencies and super.onCreate; the prior
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // fragment_my is inflated only when the base class returned no view.
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing rootView makes later findViewById calls return null instead of searching a
        // detached hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds the fields and calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyFragmentBuilder builder() {
        return new MyFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each of these is null if the layout lacks the id, and MyFragment uses them without null
        // checks.
        phoneView = ((TextView) hasViews.findViewById(R.id.my_phone));
        twoPhoneView = ((TextView) hasViews.findViewById(R.id.my_two_phone));
        cacheView = ((TextView) hasViews.findViewById(R.id.my_cache_tv));
        addressView = ((TextView) hasViews.findViewById(R.id.my_address));
        nameView = ((TextView) hasViews.findViewById(R.id.my_name));
        userTypeView = ((TextView) hasViews.findViewById(R.id.my_user_type));
        {
            // phoneView carries the my_phone id, so its clicks reach the my_phone case that places
            // a call.
            if (phoneView != null) {
                phoneView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyFragment_.this.onClick(view);
                    }
                });
            }
        }
        {
            // Each clickable id gets a listener that forwards to MyFragment.onClick, which
            // switches on the id; a view missing from the layout is skipped.
            View view = hasViews.findViewById(R.id.my_modify_data);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyFragment_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.my_two_phone_linear);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyFragment_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.my_address_linear);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyFragment_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.my_clear_cache);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyFragment_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.my_e_card);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyFragment_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.my_password_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyFragment_.this.onClick(view);
                    }
                });
            }
        }
        {
            // tv_exit leads to the logout confirmation dialog.
            View view = hasViews.findViewById(R.id.tv_exit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MyFragment_.this.onClick(view);
                    }
                });
            }
        }
        // Runs only after every field and listener above is set.
        init();
    }

    public static class MyFragmentBuilder extends FragmentBuilder<MyFragmentBuilder, MyFragment> {

        @Override
        public MyFragment build() {
            MyFragment_ fragment_ = new MyFragment_();
            // Builder arguments become the fragment's arguments, though MyFragment reads none.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
