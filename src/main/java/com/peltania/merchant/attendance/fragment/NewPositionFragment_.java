/*
 * Subclass of NewPositionFragment that inflates kq_new_position_fragment and binds its widgets
 * through AndroidAnnotations. onCreate installs this fragment's notifier, registers the fragment
 * with it, and assigns app and calls beforeInject before the parent's onCreate. onViewCreated then
 * fires onViewChanged, which fills sixteen view fields, routes clicks on tv_reposition and on
 * extraLayout to onClick, and calls init() last. findViewById reads only from the stored content
 * view.
 */
package com.peltania.merchant.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewPositionFragment_ extends NewPositionFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view kept from onCreateView. It is null before that and after onDestroyView, which
     * makes findViewById return null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static NewPositionFragmentBuilder builder() {
        return new NewPositionFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the current notifier, which is restored after the parent's
        // onCreate. Only the registration made inside this window lands in onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned from BaseApp_.getInstance() before super.onCreate, so the parent's onCreate
        // already sees it.
        app = BaseApp_.getInstance();
        beforeInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view_ = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = view_;
        // The parent's view is kept when non-null. Otherwise the layout is inflated with
        // attachToRoot false, leaving attachment to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.kq_new_position_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference stops findViewById from reaching views of the destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and a widget of another type makes the cast throw
        // ClassCastException.
        companyName = ((TextView) hasViews.findViewById(R.id.company_name));
        lunarText = ((TextView) hasViews.findViewById(R.id.tv03));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.group_attendance));
        timeText1 = ((TextView) hasViews.findViewById(R.id.date1));
        clockListLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_stu));
        restLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_group));
        extraLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_clock));
        clockButtonText = ((TextView) hasViews.findViewById(R.id.tv_work_name));
        timeText2 = ((TextView) hasViews.findViewById(R.id.date2));
        moreLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_btn_clock));
        addressText = ((TextView) hasViews.findViewById(R.id.tv_address));
        // The list is cast to the project's MyListView, so the view at list_view must be that
        // type.
        listView = ((MyListView) hasViews.findViewById(R.id.list_view));
        dateText = ((TextView) hasViews.findViewById(R.id.tv02));
        timeText3 = ((TextView) hasViews.findViewById(R.id.date3));
        timeIcon = ((ImageView) hasViews.findViewById(R.id.iv_ld));
        weekText = ((TextView) hasViews.findViewById(R.id.tv01));
        {
            // tv_reposition has no field, so it is looked up locally and skipped when absent.
            View view = hasViews.findViewById(R.id.tv_reposition);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NewPositionFragment_.this.onClick(view);
                    }
                });
            }
        }
        // ll_clock's click is wired through the extraLayout field, and only when that lookup found
        // a view. Both click routes call the same onClick, which has to distinguish them by the
        // view passed.
        if (extraLayout != null) {
            extraLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewPositionFragment_.this.onClick(view);
                }
            });
        }
        // init() is called after every field and listener is set.
        init();
    }

    public static class NewPositionFragmentBuilder extends FragmentBuilder<NewPositionFragmentBuilder, NewPositionFragment> {

        @Override
        public NewPositionFragment build() {
            NewPositionFragment_ fragment_ = new NewPositionFragment_();
            // Arguments from the builder are attached to the new NewPositionFragment_ before it is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
