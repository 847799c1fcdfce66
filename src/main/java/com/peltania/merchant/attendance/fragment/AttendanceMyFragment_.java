/*
 * Extends AttendanceMyFragment to connect it to its layout: it sets app, inflates
 * kq_fragment_my_attendance, binds the view fields by id and routes clicks to the parent's
 * onClick. During onCreate it registers itself with its own OnViewChangedNotifier. onViewCreated
 * then fires that notifier, which calls onViewChanged to bind the views and finally init().
 * Instances come from builder(), which attaches the argument bundle.
 */
package com.peltania.merchant.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceMyFragment_
        extends AttendanceMyFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around injectDependencies, so the listener registration
        // lands on this fragment's notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate, so app is already set when the base class's creation code
        // runs.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins. The layout is inflated only when that returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.kq_fragment_my_attendance, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view exists, so onViewChanged can find views through rootView.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // Searches only inside rootView. It returns null before onCreateView and after
        // onDestroyView.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        beforeInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the id is absent from the layout. The listeners below are
        // attached only to non-null views.
        absenteeismView = ((TextView) hasViews.findViewById(R.id.tv5));
        clockDaysView = ((TextView) hasViews.findViewById(R.id.tv1));
        headImage = ((CircleImageView) hasViews.findViewById(R.id.my_head_img));
        companyTitleView = ((TextView) hasViews.findViewById(R.id.company_title));
        personalInfoLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_personal_information));
        organizationView = ((TextView) hasViews.findViewById(R.id.tv_zzjg));
        lateCountView = ((TextView) hasViews.findViewById(R.id.tv2));
        nameView = ((TextView) hasViews.findViewById(R.id.my_name));
        clockInView = ((TextView) hasViews.findViewById(R.id.tv_clock_in));
        positionView = ((TextView) hasViews.findViewById(R.id.my_position_name));
        leaveEarlyView = ((TextView) hasViews.findViewById(R.id.tv3));
        allocateView = ((TextView) hasViews.findViewById(R.id.tv_allocate));
        leakageCountView = ((TextView) hasViews.findViewById(R.id.tv4));
        workNumberView = ((TextView) hasViews.findViewById(R.id.my_work_number));
        if (clockInView!= null) {
            clockInView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttendanceMyFragment_.this.onClick(view);
                }
            });
        }
        if (organizationView!= null) {
            organizationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttendanceMyFragment_.this.onClick(view);
                }
            });
        }
        if (allocateView!= null) {
            allocateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttendanceMyFragment_.this.onClick(view);
                }
            });
        }
        if (personalInfoLayout!= null) {
            personalInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttendanceMyFragment_.this.onClick(view);
                }
            });
        }
        {
            // The exit view is not kept in a field; only its click is wired to onClick.
            View view = hasViews.findViewById(R.id.tv_exit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AttendanceMyFragment_.this.onClick(view);
                    }
                });
            }
        }
        // Called last, after every field is bound and every listener is set.
        init();
    }

    public static AttendanceMyFragment_.Builder builder() {
        return new AttendanceMyFragment_.Builder();
    }

    public static class Builder
            extends FragmentBuilder<Builder, AttendanceMyFragment> {


        @Override
        public AttendanceMyFragment build() {
            AttendanceMyFragment_ fragment_ = new AttendanceMyFragment_();
            // args is the bundle collected by FragmentBuilder. Setting it before returning makes
            // it available to the fragment through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
