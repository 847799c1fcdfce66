/*
 * Extends TaskFragment to inject the app instance and bind its views, and builds new instances
 * through a nested builder. onCreate briefly installs this fragment's own notifier so that the
 * listener registration in injectDependencies lands on it, then restores the previous notifier.
 * onCreateView keeps the root view, and onViewCreated then fires the notifier, which calls
 * onViewChanged. onViewChanged looks up the fields through findViewById, which reads rootView,
 * routes every click to one onClick, and finally calls init. After onDestroyView clears rootView,
 * every lookup returns null.
 */
package com.peltania.merchant.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskFragment_ extends TaskFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    /**
     * Owned by this fragment; a registration made in injectDependencies only reaches it because
     * onCreate installs it as the current notifier first.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TaskFragment_()
    {
    }

    private void injectDependencies(Bundle bundle)
    {
        // Registers with whichever notifier is current, which is viewNotifier during onCreate, so
        // onViewChanged runs when onViewCreated notifies it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before the beforeInject hook runs, so that hook and super.onCreate can both
        // use it.
        app = BaseApp_.getInstance();
        beforeInject();
    }

    public static TaskFragmentBuilder builder()
    {
        return new TaskFragmentBuilder();
    }

    @Override
    public android.view.View findViewById(int i)
    {
        // Null before onCreateView and after onDestroyView, so any binding attempted then yields
        // null fields, which the null checks in onViewChanged tolerate.
        if(rootView == null)
            return null;
        else
            return rootView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier it displaced; restoring it afterwards keeps later
        // registrations by other components off this fragment's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectDependencies(bundle);
        // Runs after injection, so the superclass's onCreate already sees app set.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view;
        view = super.onCreateView(layoutinflater, viewgroup, bundle);
        // Used only when the superclass supplies no view; the false argument leaves attaching the
        // view to the container to the framework.
        if(view == null)
            view = layoutinflater.inflate(R.layout.fragment_task, viewgroup, false);
        rootView = view;
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super so that lookups made during teardown already return null instead of
        // touching a dead view.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        timeText = (TextView)hasviews.findViewById(R.id.task_et3);
        userNameText = (TextView)hasviews.findViewById(R.id.task_name);
        messageIcon = (ImageView)hasviews.findViewById(R.id.task_message);
        roleText = (TextView)hasviews.findViewById(R.id.task_usertype_tv);
        titleText = (TextView)hasviews.findViewById(R.id.task_text1);
        priceText = (TextView)hasviews.findViewById(R.id.task_text3);
        drawerLayout = (DrawerLayout)hasviews.findViewById(R.id.drawer_layout);
        customerNameText = (TextView)hasviews.findViewById(R.id.task_et1);
        subtitleText = (TextView)hasviews.findViewById(R.id.task_text2);
        avatarImage = (CircleImageView)hasviews.findViewById(R.id.task_head_img);
        leftMenu = (FrameLayout)hasviews.findViewById(R.id.left_menu_container);
        receiveButton = (TextView)hasviews.findViewById(R.id.task_get_btn);
        createTimeText = (TextView)hasviews.findViewById(R.id.task_et2);
        // Each listener forwards to the single onClick, which therefore has to tell the views
        // apart by their ids.
        if(messageIcon != null)
            messageIcon.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    TaskFragment_.this.onClick(view);
                }

            });
        if(avatarImage != null)
            avatarImage.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    TaskFragment_.this.onClick(view);
                }

            });
        if(receiveButton != null)
            receiveButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    TaskFragment_.this.onClick(view);
                }

            });
        // The refresh, attendance and exit views are not kept in fields; they are only looked up
        // to attach click handling.
        View view = hasviews.findViewById(R.id.task_refresh_btn);
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    TaskFragment_.this.onClick(view1);
                }

            });
        View view1 = hasviews.findViewById(R.id.task_attendance_btn);
        if(view1 != null)
            view1.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view2)
                {
                    TaskFragment_.this.onClick(view2);
                }

            });
        View view2 = hasviews.findViewById(R.id.iv_exit);
        if(view2 != null)
            view2.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view3)
                {
                    TaskFragment_.this.onClick(view3);
                }

            });
        // Called last so that init sees every field and listener in place.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Notifies after super so that rootView, set in onCreateView, is already available to the
        // lookups in onViewChanged.
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Holds the arguments bundle from FragmentBuilder; build returns a TaskFragment_ rather than a
     * plain TaskFragment so that injection and binding take place.
     */
    public static class TaskFragmentBuilder extends FragmentBuilder<TaskFragmentBuilder, TaskFragment>
    {

        @Override
        public TaskFragment build()
        {
            TaskFragment_ taskfragment_ = new TaskFragment_();
            taskfragment_.setArguments(args);
            return taskfragment_;
        }

        public TaskFragmentBuilder()
        {
        }
    }

}
