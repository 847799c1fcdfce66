/*
 * Extends ShutdownDocumentsActivity so that its injected field, view fields and click handlers are
 * filled in without code in the parent. During onCreate it installs its own OnViewChangedNotifier,
 * injects the BaseApp singleton and runs afterInject. Then setContentView fires notifyViewChanged,
 * which calls onViewChanged to look up the views, attach click forwarding and finally call init.
 * The static intent methods and the nested builder start this subclass, not the parent, so this
 * wiring runs whenever the screen is opened through them.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShutdownDocumentsActivity_
    extends ShutdownDocumentsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, and every setContentView overload calls it, so
     * onViewChanged runs again after any layout change and rebinds the view fields.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's one so that
        // registerOnViewChangedListener inside init_ attaches this activity to its own notifier.
        // The returned notifier is kept so it can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection happens before super.onCreate, so baseApp is already set when the parent's
        // onCreate and afterInject run.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so objects created later do not register
        // with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate. The overridden setContentView below notifies listeners,
        // which binds the views and calls init, so init runs only once the layout exists.
        setContentView(R.layout.activity_shutdown_documents);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying only after the layout is inflated matters, because onViewChanged would
        // otherwise find no views and leave the fields null.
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

    /**
     * Registers this activity as a listener on the notifier installed in onCreate, then fills in
     * baseApp from the application singleton.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        baseApp = BaseApp_.getInstance();
        // afterInject runs before any layout is set, so code in it can rely on baseApp but not on
        // the view fields, which are still null here.
        afterInject();
    }

    /**
     * Entry point for callers. The builder targets this subclass, so opening the screen through
     * ShutdownDocumentsActivity_.intent(context) and a start call on the builder gets the view
     * binding above.
     */
    public static ShutdownDocumentsIntentBuilder intent(Context context) {
        return new ShutdownDocumentsIntentBuilder(context);
    }

    /**
     * The fragment variants keep the fragment, so that startForResult can deliver the result to
     * it.
     */
    public static ShutdownDocumentsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ShutdownDocumentsIntentBuilder(supportFragment);
    }

    public static ShutdownDocumentsIntentBuilder intent(android.app.Fragment fragment) {
        return new ShutdownDocumentsIntentBuilder(fragment);
    }

    /**
     * Runs once per notifyViewChanged and reassigns every view field from the current layout, so
     * all lookups happen again if setContentView is called a second time.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, which leaves that field
        // null. A view of a different class under the same id would throw ClassCastException at
        // this cast.
        factorText = ((TextView) hasViews.findViewById(R.id.tv1));
        passStageText = ((TextView) hasViews.findViewById(R.id.tv8));
        submitText = ((TextView) hasViews.findViewById(R.id.contract_detail_submit_btn));
        createTimeText = ((TextView) hasViews.findViewById(R.id.tv9));
        factorLayout = ((LinearLayout) hasViews.findViewById(R.id.ll08));
        stageArrow = ((ImageView) hasViews.findViewById(R.id.img3));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        startArrow = ((ImageView) hasViews.findViewById(R.id.img4));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        userNameText = ((TextView) hasViews.findViewById(R.id.tv2));
        addressText = ((TextView) hasViews.findViewById(R.id.tv5));
        acceptArrow = ((ImageView) hasViews.findViewById(R.id.img7));
        endArrow = ((ImageView) hasViews.findViewById(R.id.img5));
        startDateText = ((TextView) hasViews.findViewById(R.id.tv13));
        factorArrow = ((ImageView) hasViews.findViewById(R.id.img6));
        problemEditText = ((EditText) hasViews.findViewById(R.id.et6));
        dateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll04));
        affectDaysText = ((TextView) hasViews.findViewById(R.id.et2));
        shareText = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        acceptLayout = ((LinearLayout) hasViews.findViewById(R.id.ll01));
        pickerArrow = ((ImageView) hasViews.findViewById(R.id.img2));
        acceptDateText = ((TextView) hasViews.findViewById(R.id.tv7));
        stageLayout = ((LinearLayout) hasViews.findViewById(R.id.ll02));
        completeStageText = ((TextView) hasViews.findViewById(R.id.tv6));
        contractNoText = ((TextView) hasViews.findViewById(R.id.tv4));
        extraLayout = ((LinearLayout) hasViews.findViewById(R.id.force_majeure_ll));
        endDateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll03));
        endDateText = ((TextView) hasViews.findViewById(R.id.tv12));
        mobileText = ((TextView) hasViews.findViewById(R.id.tv3));
        startLayout = ((LinearLayout) hasViews.findViewById(R.id.ll09));
        // Each listener is attached only when its view was found, so a layout without one of these
        // ids still loads. All listeners forward to the parent's single onClick, which has to tell
        // the views apart by id.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShutdownDocumentsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (shareText!= null) {
            shareText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShutdownDocumentsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (acceptLayout!= null) {
            acceptLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShutdownDocumentsActivity_.this.onClick(view);
                }

            }
            );
            acceptLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShutdownDocumentsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (stageLayout!= null) {
            stageLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShutdownDocumentsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (endDateLayout!= null) {
            endDateLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShutdownDocumentsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (dateLayout!= null) {
            dateLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShutdownDocumentsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (factorLayout!= null) {
            factorLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShutdownDocumentsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (startLayout!= null) {
            startLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShutdownDocumentsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (submitText!= null) {
            submitText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShutdownDocumentsActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last, after every field is bound and every listener is attached, so init may use
        // any of the view fields.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed was added to the platform in API level 5, so below that the first
        // non-repeated back press is forwarded to it by hand. On newer levels this branch is
        // skipped, and in every case the event still reaches super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wraps ActivityIntentBuilder with ShutdownDocumentsActivity_ as the target. The two optional
     * fragment fields decide who starts the activity in startForResult.
     */
    public static class ShutdownDocumentsIntentBuilder
        extends ActivityIntentBuilder<ShutdownDocumentsIntentBuilder>
    {

        /**
         * At most one of these is set, by the matching constructor. Both stay null when the
         * builder is created from a Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ShutdownDocumentsIntentBuilder(Context context) {
            super(context, ShutdownDocumentsActivity_.class);
        }

        /**
         * The context handed to the parent builder is the fragment's activity, while the fragment
         * itself is kept for startForResult.
         */
        public ShutdownDocumentsIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ShutdownDocumentsActivity_.class);
            this.supportFragment = supportFragment;
        }

        public ShutdownDocumentsIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), ShutdownDocumentsActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Picks the starter in a fixed order: support fragment, then platform fragment, then an
         * Activity context. The support-fragment call passes no options bundle, unlike the other
         * two.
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
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
