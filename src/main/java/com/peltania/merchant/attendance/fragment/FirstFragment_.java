/*
 * Binds FirstFragment's views and click handlers through the AndroidAnnotations view-change
 * mechanism and supplies its layout. onCreate registers this fragment as a listener on its own
 * notifier and sets app. onCreateView inflates kq_fragment_first when the superclass gives no
 * view. onViewCreated then fires onViewChanged, which looks up the views by id, routes clicks to
 * FirstFragment.onClick and finally calls init(). Instances come from builder(), which attaches
 * the arguments initView reads.
 */
package com.peltania.merchant.attendance.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FirstFragment_
        extends FirstFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root returned from onCreateView; findViewById searches only inside it and returns null once
     * onDestroyView clears it.
     */
    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier current, so registerOnViewChangedListener
        // inside init_ attaches to it. The previous notifier is restored after super.onCreate so
        // other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's layout when the superclass produces no view;
        // attachToRoot is false because the fragment manager adds the view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.kq_fragment_first, container, false);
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
        // Runs after the view exists, so the lookups in onViewChanged find children of rootView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FirstFragment_.Builder builder() {
        return new FirstFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks the id; the listener blocks below check
        // for that before wiring.
        industryView = ((TextView) hasViews.findViewById(R.id.tv_industry));
        addProjectView = ((ImageView) hasViews.findViewById(R.id.add_project));
        projectList = ((ListView) hasViews.findViewById(R.id.project_list));
        logoView = ((ImageView) hasViews.findViewById(R.id.iv_logo));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        addCompanyView = ((ImageView) hasViews.findViewById(R.id.add_company));
        bgView = ((ImageView) hasViews.findViewById(R.id.iv_bg));
        regionView = ((TextView) hasViews.findViewById(R.id.tv_region));
        ivOpen = ((ImageView) hasViews.findViewById(R.id.iv_open));
        companyList = ((ListView) hasViews.findViewById(R.id.company_list));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.draw));
        addOrganizationalView = ((TextView) hasViews.findViewById(R.id.add_organizational));
        introView = ((TextView) hasViews.findViewById(R.id.tv_introduction));
        if (ivOpen != null) {
            ivOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FirstFragment_.this.onClick(view);
                }
            });
        }
        if (addCompanyView != null) {
            addCompanyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FirstFragment_.this.onClick(view);
                }
            });
        }
        if (addProjectView != null) {
            addProjectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FirstFragment_.this.onClick(view);
                }
            });
        }
        if (addOrganizationalView != null) {
            addOrganizationalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FirstFragment_.this.onClick(view);
                }
            });
        }
        // These three views need no field, so they are looked up only to attach the click
        // forwarder.
        View view_iv_share = hasViews.findViewById(R.id.iv_share);
        if (view_iv_share != null) {
            view_iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FirstFragment_.this.onClick(view);
                }
            });
        }
        View view_tv_myself = hasViews.findViewById(R.id.tv_myself);
        if (view_tv_myself != null) {
            view_tv_myself.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FirstFragment_.this.onClick(view);
                }
            });
        }
        View view_iv_exit = hasViews.findViewById(R.id.iv_exit);
        if (view_iv_exit != null) {
            view_iv_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FirstFragment_.this.onClick(view);
                }
            });
        }
        // Called last, after the view fields and listeners are in place.
        init();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned here, before super.onCreate, so it is available to FirstFragment code
        // that runs afterwards.
        app = BaseApp_.getInstance();
        beforeInject();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }


    public static class Builder
            extends FragmentBuilder<FirstFragment_.Builder, FirstFragment> {

        /**
         * Copies the builder's accumulated arguments onto a new FirstFragment_, which is how
         * isSwitch reaches initView.
         */
        @Override
        public FirstFragment build() {
            FirstFragment_ fragment_ = new FirstFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
