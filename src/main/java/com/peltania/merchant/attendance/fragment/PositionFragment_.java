/*
 * Builds the attendance position screen as a subclass of PositionFragment, adding
 * AndroidAnnotations-style field injection, view binding and click wiring. onCreate registers the
 * fragment on its own notifier and sets the app field before the parent's onCreate runs.
 * onCreateView keeps the root view so findViewById can search it. onViewCreated then fires the
 * notifier, which calls onViewChanged to bind views, attach click listeners and run init().
 * Callers get instances through builder(), which returns this subclass with the builder's
 * arguments set.
 */
package com.peltania.merchant.attendance.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.peltania.merchant.custom.MyListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionFragment_ extends PositionFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment as its only listener; onCreate swaps it in as the current notifier, so
     * the registration made in injectDependencies lands on this instance and not on one shared
     * with other screens.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById depends on it, so lookups
     * outside that window return null.
     */
    private View rootView;

    /**
     * app is assigned before the beforeInject hook runs, so that hook can already use the
     * application object.
     */
    private void injectDependencies(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = com.peltania.merchant.BaseApp_.getInstance();
        beforeInject();
    }

    /**
     * Returns a builder whose build() gives this subclass; a plain PositionFragment would get no
     * injection or binding.
     */
    public static com.peltania.merchant.attendance.fragment.PositionFragment_.FragmentBuilder_ builder()
    {
        return new com.peltania.merchant.attendance.fragment.PositionFragment_.FragmentBuilder_();
    }

    @Override
    public View findViewById(int i)
    {
        // Searches only the view returned by onCreateView; before that call or after onDestroyView
        // this returns null, which is why onViewChanged checks each view for null.
        if(rootView != null)
            return rootView.findViewById(i);
        else
            return null;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is saved and restored after super.onCreate, so the swap stays
        // limited to this fragment's setup.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        injectDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The parent's view is preferred; the layout below is inflated only when the parent
        // returns null.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(rootView == null)
            rootView = layoutinflater.inflate(com.peltania.merchant.R.layout.kq_fragment_position, viewgroup, false);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super so that later lookups find nothing instead of views from the
        // destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each field is looked up by id in rootView; an id missing from the layout leaves that
        // field null and skips its listener below.
        clockTimeText = (TextView)hasviews.findViewById(com.peltania.merchant.R.id.self_item_time);
        logoImage = (ImageView)hasviews.findViewById(com.peltania.merchant.R.id.add_project);
        scrollView = (ScrollView)hasviews.findViewById(com.peltania.merchant.R.id.id_sv);
        mapView = (MapView)hasviews.findViewById(com.peltania.merchant.R.id.map_view);
        clockListView = (MyListView)hasviews.findViewById(com.peltania.merchant.R.id.map_list);
        recordListView = (MyListView)hasviews.findViewById(com.peltania.merchant.R.id.self_list);
        titleText = (TextView)hasviews.findViewById(com.peltania.merchant.R.id.titlebar_title);
        enterpriseListView = (ListView)hasviews.findViewById(com.peltania.merchant.R.id.company_list);
        refreshText = (TextView)hasviews.findViewById(com.peltania.merchant.R.id.titlebar_right);
        clockTimeLayout = (LinearLayout)hasviews.findViewById(com.peltania.merchant.R.id.ll_self_card);
        drawerButton = (ImageButton)hasviews.findViewById(com.peltania.merchant.R.id.titlebar_left);
        headImage = (ImageView)hasviews.findViewById(com.peltania.merchant.R.id.add_company);
        statusText = (TextView)hasviews.findViewById(com.peltania.merchant.R.id.self_confirm_status);
        locationIcon = (ImageView)hasviews.findViewById(com.peltania.merchant.R.id.iv_exit);
        clockTypeLabel = (TextView)hasviews.findViewById(com.peltania.merchant.R.id.self_item_class);
        actionText = (TextView)hasviews.findViewById(com.peltania.merchant.R.id.self_confirm_clock);
        drawerLayout = (DrawerLayout)hasviews.findViewById(com.peltania.merchant.R.id.draw);
        projectListView = (ListView)hasviews.findViewById(com.peltania.merchant.R.id.project_list);
        // This view is kept only as a local, for its click listener, and gets no field.
        View view = hasviews.findViewById(com.peltania.merchant.R.id.map_confirm);
        // All seven click sources below forward to the single onClick of the fragment, which tells
        // them apart by view id.
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    PositionFragment_.this.onClick(view1);
                }

            });
        if(refreshText != null)
            refreshText.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    PositionFragment_.this.onClick(view1);
                }

            });
        if(drawerButton != null)
            drawerButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    PositionFragment_.this.onClick(view1);
                }

            });
        if(headImage != null)
            headImage.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    PositionFragment_.this.onClick(view1);
                }

            });
        if(logoImage != null)
            logoImage.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    PositionFragment_.this.onClick(view1);
                }

            });
        if(actionText != null)
            actionText.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    PositionFragment_.this.onClick(view1);
                }

            });
        if(locationIcon != null)
            locationIcon.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    PositionFragment_.this.onClick(view1);
                }

            });
        // init() runs last, after every field is bound and every listener is attached.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fired after super so rootView is already set; each new view hierarchy rebinds the fields
        // and runs init() again.
        notifier.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<PositionFragment_.FragmentBuilder_, PositionFragment>
    {

        @Override
        public PositionFragment build()
        {
            // setArguments is called before the fragment is returned, so the arguments collected
            // in args reach it before it is attached.
            PositionFragment_ positionfragment = new PositionFragment_();
            positionfragment.setArguments(args);
            return positionfragment;
        }
    }

}
