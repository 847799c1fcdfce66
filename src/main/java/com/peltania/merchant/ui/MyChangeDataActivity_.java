/*
 * Subclasses MyChangeDataActivity to fill in its fields and wiring. During onCreate it sets app
 * from BaseApp_.getInstance(), calls afterInject(), and then inflates activity_my_change_data.
 * Each setContentView overload fires viewNotifier, whose onViewChanged callback looks up input,
 * titleBar and container, routes the save button's clicks to the parent's onClick, and then calls
 * init(). The static intent(...) factories return a ChangeDataIntentBuilder that starts this
 * activity from a Context, a framework Fragment or a support Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyChangeDataActivity_
    extends MyChangeDataActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it holds the listener registered in injectDependencies and
     * is told each time the content view is set.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so app is non-null and afterInject() has already run when the
     * parent's onCreate body executes. savedInstanceState is not read here.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();

        afterInject();
    }

    public static ChangeDataIntentBuilder intent(android.app.Fragment fragment) {
        return new ChangeDataIntentBuilder(fragment);
    }

    public static ChangeDataIntentBuilder intent(Context context) {
        return new ChangeDataIntentBuilder(context);
    }

    public static ChangeDataIntentBuilder intent(
        android.support.v4.app.Fragment fragment) {
        return new ChangeDataIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so viewNotifier is
        // swapped in first and the previous one is restored after super.onCreate; otherwise this
        // activity would register with a notifier it never fires.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set after the parent's onCreate, the view fields stay null during
        // that call and are filled only once this triggers onViewChanged.
        setContentView(R.layout.activity_my_change_data);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is attached, so setting a layout again later
        // re-reads every view field, re-attaches the click listener and runs init() again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only for SDK levels below 5 is the first press of Back (repeat count 0) mapped to
        // onBackPressed; the event is still passed to super in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&& (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume these ids resolve to these widget types in the current layout; an id
        // missing from it leaves its field null rather than failing here.
        input = ((EditText) hasViews.findViewById(R.id.my_change_name));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        container = ((LinearLayout) hasViews.findViewById(R.id.amend_data_layout));
        View view_my_change_save_btn = hasViews.findViewById(R.id.my_change_save_btn);
        // The button is optional: without it no click handling is set, but init() still runs.
        if (view_my_change_save_btn!= null) {
            view_my_change_save_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyChangeDataActivity_.this.onClick(view);
                }

            }
            );
        }
        // init() runs last, so it sees every field above already assigned.
        init();
    }

    public static class ChangeDataIntentBuilder
        extends ActivityIntentBuilder<ChangeDataIntentBuilder>
    {

        /**
         * At most one of these is set, depending on the constructor used; both stay null for the
         * Context constructor.
         */
        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public ChangeDataIntentBuilder(android.app.Fragment fragment) {
            // The fragment's getActivity() is used as the Context, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), MyChangeDataActivity_.class);
            this.fragment = fragment;
        }

        public ChangeDataIntentBuilder(Context context) {
            super(context, MyChangeDataActivity_.class);
        }

        public ChangeDataIntentBuilder(
            android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyChangeDataActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is preferred, then the framework fragment, so the result goes
            // back to the fragment that asked; the support path does not pass lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
