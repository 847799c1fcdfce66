/*
 * Subclass of RecordActivity built on the AndroidAnnotations runtime API; it is the class the
 * intents and the intent builder start. onCreate reads the app instance and calls afterInject
 * before super.onCreate, then sets the layout. Each setContentView call notifies onViewChanged,
 * which looks up the views by id, binds the add button to RecordActivity.onClick and calls init().
 * IntentBuilder_ starts the screen from a Context, a platform Fragment or a support Fragment.
 */
package com.peltania.merchant.ui;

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

public final class RecordActivity_
    extends RecordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this activity as a listener during injection, so notifyViewChanged in
     * setContentView can reach onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so registerOnViewChangedListener in injectDependencies
        // goes into viewNotifier_; the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        // Runs before super.onCreate, so app and the intent extras are ready before any lifecycle
        // code in the parent classes.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the old notifier is restored; this call then fires
        // onViewChanged, which assigns the views.
        setContentView(R.layout.activity_shutdown_record);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK level 4 or lower, and only for the first back-key event (repeat count 0), is
        // onBackPressed called here; the event is then still handed to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() <= 4)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers the listener, sets app from BaseApp_.getInstance(), then calls afterInject so it
     * can use both.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three setContentView forms notify the listeners, so the views are bound again
        // whenever the content view is replaced.
        super.setContentView(layoutResID);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier_.notifyViewChanged(this);
    }

    /**
     * Each factory returns a builder that targets RecordActivity_; the fragment forms start from
     * that fragment's activity.
     */
    public static RecordActivity_.IntentBuilder_ intent(Context context) {
        return new RecordActivity_.IntentBuilder_(context);
    }

    public static RecordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RecordActivity_.IntentBuilder_(supportFragment);
    }

    public static RecordActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new RecordActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are found in the current content view; an id missing from the layout leaves the
        // field null.
        refreshContainer = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.material_change_refresh_container));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_linear));
        listView = ((ListView) hasViews.findViewById(R.id.material_change_list_view));
        addButton = ((TextView) hasViews.findViewById(R.id.material_change_add_btn));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        // The click listener is only attached when the layout has the add button.
        if (addButton!= null) {
            addButton .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RecordActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called after all view fields are assigned, so code it reaches can use them.
        init();
    }

    /**
     * Builder from the AndroidAnnotations API; a fragment constructor stores the fragment so
     * results return to it rather than to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RecordActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RecordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RecordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RecordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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
