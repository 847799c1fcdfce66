/*
 * Binds the screen from R.layout.activity_delay_documents to DelayDocumentsActivity's fields and
 * passes each wired click to the activity's onClick(View). onCreate makes this instance's
 * OnViewChangedNotifier current, injects app, runs afterInject(), calls the parent onCreate, then
 * sets the layout. Any setContentView overload then notifies the listener, so onViewChanged looks
 * up the views, attaches listeners and finally calls init(). The nested IntentBuilder_ builds the
 * Intent for this class and picks whether a support fragment, a platform fragment or a plain
 * context starts it.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DelayDocumentsActivity_
    extends DelayDocumentsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier; the setContentView
     * overloads call it to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current before injection so that
        // registerOnViewChangedListener(this) attaches to this activity's notifier. The static
        // current notifier is then put back to what it was before this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so app is set and afterInject() has run by the
        // time the parent's onCreate executes, but the view fields are still unassigned then.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers notifyViewChanged, which binds the view fields and
        // calls init(); code that needs those fields must run from init() or later.
        setContentView(R.layout.activity_delay_documents);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is taken from BaseApp_.getInstance() rather than being passed in.
        app = BaseApp_.getInstance();
        // afterInject() runs with app assigned but before any view lookup, so it must not rely on
        // the view fields.
        afterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the current layout. Each cast assumes
        // the layout declares the id with a matching widget type; otherwise a ClassCastException
        // is thrown here.
        scrollView = ((ScrollView) hasViews.findViewById(R.id.contract_detail_scroll));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        shareLabel = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        stageNameView = ((TextView) hasViews.findViewById(R.id.tv14));
        originalDateView = ((TextView) hasViews.findViewById(R.id.tv4));
        detailAddressView = ((TextView) hasViews.findViewById(R.id.et1));
        remarksListView = ((ListView) hasViews.findViewById(R.id.return_records_list2));
        inputFieldOne = ((EditText) hasViews.findViewById(R.id.et3));
        stageRow = ((LinearLayout) hasViews.findViewById(R.id.ll03));
        applyDateRow = ((LinearLayout) hasViews.findViewById(R.id.ll04));
        fullAddressView = ((TextView) hasViews.findViewById(R.id.tv2));
        postponeDateView = ((TextView) hasViews.findViewById(R.id.tv5));
        auditSectionLayout = ((LinearLayout) hasViews.findViewById(R.id.order_detail2_bottom_linear));
        actionLayout = ((LinearLayout) hasViews.findViewById(R.id.edit_reson_ll));
        inputFieldTwo = ((EditText) hasViews.findViewById(R.id.et4));
        applyDateArrow = ((ImageView) hasViews.findViewById(R.id.img2));
        postponeDateRow = ((LinearLayout) hasViews.findViewById(R.id.ll02));
        postponeCauseListView = ((ListView) hasViews.findViewById(R.id.return_records_list));
        userNameView = ((TextView) hasViews.findViewById(R.id.tv1));
        stageArrow = ((ImageView) hasViews.findViewById(R.id.img14));
        originalDateRow = ((LinearLayout) hasViews.findViewById(R.id.ll01));
        affectDaysView = ((TextView) hasViews.findViewById(R.id.et2));
        applyDateView = ((TextView) hasViews.findViewById(R.id.tv3));
        inputFieldThree = ((EditText) hasViews.findViewById(R.id.et5));
        additionalRemarksEdit = ((EditText) hasViews.findViewById(R.id.et7));
        detailLayout = ((LinearLayout) hasViews.findViewById(R.id.history_ll));
        postponeDateArrow = ((ImageView) hasViews.findViewById(R.id.img3));
        secondIcon = ((ImageView) hasViews.findViewById(R.id.img1));
        postponeCauseEdit = ((EditText) hasViews.findViewById(R.id.et6));
        // A listener is attached only when its view was found, and a missing view is skipped
        // silently. Each one forwards to the activity's single onClick(View), which receives the
        // clicked view and must tell the sources apart itself.
        if (backButton!= null) {
            backButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DelayDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (shareLabel!= null) {
            shareLabel.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DelayDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (originalDateRow!= null) {
            originalDateRow.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DelayDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (postponeDateRow!= null) {
            postponeDateRow.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DelayDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (stageRow!= null) {
            stageRow.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DelayDocumentsActivity_.this.onClick(view);
                }

            });
        }
        // The submit button is kept only as a local, so its sole role here is routing clicks to
        // onClick.
        View submitView = hasViews.findViewById(R.id.submit_btn);
        if (submitView != null) {
            submitView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DelayDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (applyDateRow!= null) {
            applyDateRow.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DelayDocumentsActivity_.this.onClick(view);
                }

            });
        }
        // init() is the last step, after every field and listener is in place. Each setContentView
        // overload re-runs this method, so setting the content again re-binds the fields, replaces
        // the listeners and runs init() again.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Each overload notifies only after the parent has inflated or attached the content, so
     * findViewById inside onViewChanged sees the new hierarchy.
     */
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets special handling, and the result is always whatever the parent's
        // onKeyDown returns.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On platforms older than ECLAIR the back key is turned into onBackPressed() here,
                // once per press, because repeats (count above 0) are ignored; on newer platforms
                // the parent handles it.
                if (SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry points for starting this screen; each returns a fresh builder bound to the given
     * caller.
     */
    public static DelayDocumentsActivity_.IntentBuilder_ intent(Context context) {
        return new DelayDocumentsActivity_.IntentBuilder_(context);
    }

    public static DelayDocumentsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DelayDocumentsActivity_.IntentBuilder_(fragment);
    }

    public static DelayDocumentsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new DelayDocumentsActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DelayDocumentsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DelayDocumentsActivity_.class);
        }

        /**
         * The fragment constructors take their context from fragment.getActivity() and keep the
         * fragment so that a result is delivered back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DelayDocumentsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DelayDocumentsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Start order is the support fragment first, then the platform fragment, then the
            // context; the support-fragment call passes no lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    // A non-Activity context cannot receive a result, so this path falls back to
                    // startActivity and requestCode is dropped.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
        }

    }

}
