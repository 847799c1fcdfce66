/*
 * Concrete activity for the change-order list that fills the parent's injected fields, inflates
 * the list layout and binds its views. onCreate makes this instance's notifier current, runs init_
 * to set app and call afterInject, runs super.onCreate, restores the previous notifier and sets
 * the content view, which fires onViewChanged. onViewChanged binds five views, attaches a click
 * handler only to the add button and then calls init; row clicks and pull-to-refresh are wired
 * later in the parent's initView. IntentBuilder_ builds intents aimed at this class.
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MaterialChangeListActivity_
    extends MaterialChangeListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration during onCreate and, on each content change, calls
     * onViewChanged with this activity as the view source.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registration goes to the notifier that onCreate made current just before calling this
        // method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // The parent's afterInject reads all intent extras here, before any view is bound, so
        // those values are ready when initView runs.
        afterInject();
    }

    public static MaterialChangeListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MaterialChangeListActivity_.IntentBuilder_(fragment);
    }

    public static MaterialChangeListActivity_.IntentBuilder_ intent(Context context) {
        return new MaterialChangeListActivity_.IntentBuilder_(context);
    }

    public static MaterialChangeListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MaterialChangeListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped only for init_ and super.onCreate and then restored, so
        // registrations made outside this window go to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This inflation triggers onViewChanged through the overridden setContentView(int), which
        // binds the views and calls init.
        setContentView(R.layout.activity_material_change_list);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each overload notifies after the content is set, so the view fields are rebound whenever
        // the content view changes.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below API level 5, where onBackPressed is not called by the framework, the first back
        // press calls it directly; super.onKeyDown still receives the event.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave their fields null; the parent's initView calls methods
        // on all five, so the layout must provide them.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        emptyView = ((LinearLayout) hasViews.findViewById(R.id.no_data_linear));
        listView = ((ListView) hasViews.findViewById(R.id.material_change_list_view));
        addButton = ((TextView) hasViews.findViewById(R.id.material_change_add_btn));
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.material_change_refresh_container));
        // Only the add button gets a click forwarder; the parent's onClick starts the execute
        // screen regardless of which view is passed in.
        if (addButton!= null) {
            addButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MaterialChangeListActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called after every field is bound, so the parent's setup code can use the list, refresh
        // layout, empty view and add button.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MaterialChangeListActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MaterialChangeListActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, MaterialChangeListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MaterialChangeListActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // lastOptions is not passed on this branch, unlike the other two branches that can
                // return a result.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
