/*
 * Sets up BatchListActivity's views, click handling and launch helpers using the
 * androidannotations runtime. onCreate puts this instance's OnViewChangedNotifier in place while
 * init_ registers the activity as a listener, sets app from BaseApp_ and calls afterInject. It
 * then runs the parent onCreate, restores the previous notifier and sets the batch-list layout.
 * Each setContentView override fires the notifier, so onViewChanged fills the inherited view
 * fields by id, binds the confirm and cancel taps, and then calls init(). The nested IntentBuilder
 * starts the screen from a Context, a platform Fragment or a support Fragment.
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

public final class BatchListActivity_
        extends BatchListActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. It is the current notifier only while init_ and the parent
     * onCreate run, so the registration in init_ goes to it. Every setContentView override fires
     * it directly.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current before, kept here so it can be
        // put back once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the parent onCreate, so app is set and afterInject has finished before
        // the parent's creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the old notifier is restored and still reaches onViewChanged, because
        // the overrides below fire this activity's own notifier rather than the current one.
        setContentView(R.layout.activity_batch_list);
    }

    private void init_(Bundle savedInstanceState) {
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
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BatchListActivity_.IntentBuilder intent(Fragment fragment) {
        return new BatchListActivity_.IntentBuilder(fragment);
    }

    public static BatchListActivity_.IntentBuilder intent(Context context) {
        return new BatchListActivity_.IntentBuilder(context);
    }

    public static BatchListActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BatchListActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast straight to its field type. An id absent from the layout leaves that
        // field null, and only the two click bindings below check for null.
        refreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.batch_list_refresh_container));
        actionText = ((TextView) hasViews.findViewById(R.id.batch_list_bottom_cancel));
        actionLayout = ((LinearLayout) hasViews.findViewById(R.id.batch_list_bottom_linear));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_linear));
        listView = ((ListView) hasViews.findViewById(R.id.batch_list_view));
        {
            // The confirm button is not kept in a field; it is looked up only so its taps reach
            // the inherited onClick(View), which receives the tapped view.
            View view = hasViews.findViewById(R.id.batch_list_bottom_confirm);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BatchListActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // The cancel text is both a field and a click target, and it goes through the same
            // onClick(View) as the confirm button.
            if (actionText!= null) {
                actionText.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BatchListActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init() comes last, after every view field and listener above has been assigned.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms that lack onBackPressed dispatch
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            // The event is still passed to super afterwards, so the default key handling also sees
            // it.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the launch intent and keeps the fragment it was created from, so startForResult can
     * deliver the result to that fragment instead of its host activity.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<BatchListActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, BatchListActivity_.class);
        }

        /**
         * The fragment's host activity becomes the context, so the fragment must be attached when
         * the builder is made.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BatchListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), BatchListActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Picks the starter in a fixed order: support fragment, then platform fragment, then an
         * Activity context. A context that is not an Activity uses plain startActivity, so no
         * result comes back. The support-fragment call passes no options.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
