/*
 * Wires UnderApprovalListDetailActivity at runtime as a generated AndroidAnnotations subclass.
 * onCreate makes this instance's notifier current and runs init_, which registers this activity as
 * a view listener, sets app and calls afterInject. It then calls the base onCreate and restores
 * the previous notifier. The following setContentView inflates the layout and notifies the
 * listener, so onViewChanged binds every view field, attaches click forwarding and finally calls
 * init(). The nested IntentBuilder builds launch intents from a Context or from either fragment
 * type and starts the activity.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnderApprovalListDetailActivity_ extends UnderApprovalListDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; every setContentView overload fires it, so the view fields
     * are rebound whenever the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this one must
        // be swapped in first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view fields are still null during afterInject and the
        // base onCreate; they are assigned only when this call triggers onViewChanged.
        setContentView(R.layout.kq_activity_under_approval_list_detail);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only on platform versions below 5 and only for the first
        // back key event (repeat count 0); in every case the event is still passed to the
        // superclass.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets the view with the matching id from the current content view, or null
        // when the layout lacks that id.
        applicantIconView = ((CircleImageView) hasViews.findViewById(R.id.iv_head));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        approverView = ((TextView) hasViews.findViewById(R.id.tv05));
        approveLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_approve));
        rightTitleView = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        stateView = ((TextView) hasViews.findViewById(R.id.tv02));
        stateImageView = ((ImageView) hasViews.findViewById(R.id.iv_state));
        causeView = ((TextView) hasViews.findViewById(R.id.tv04));
        rejectedView = ((TextView) hasViews.findViewById(R.id.tv_rejected));
        correctTimeView = ((TextView) hasViews.findViewById(R.id.tv03));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        applicantNameView = ((TextView) hasViews.findViewById(R.id.tv01));
        rejectedLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_rejected));
        // Listeners are attached only to views that exist; both forward to the base class onClick,
        // which switches on the view id.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UnderApprovalListDetailActivity_.this.onClick(view);
                }

            });
        }
        if (rejectedLayout!= null) {
            rejectedLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UnderApprovalListDetailActivity_.this.onClick(view);
                }

            });
        }
        // Called last so that init sees every view field already bound.
        init();
    }

    /**
     * Each factory returns a builder that targets this generated class, which is the class to
     * launch so that the wiring above runs.
     */
    public static UnderApprovalListDetailActivity_ .IntentBuilder intent(Context context) {
        return new UnderApprovalListDetailActivity_ .IntentBuilder(context);
    }

    public static UnderApprovalListDetailActivity_ .IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new UnderApprovalListDetailActivity_ .IntentBuilder(supportFragment);
    }

    public static UnderApprovalListDetailActivity_ .IntentBuilder intent(Fragment fragment) {
        return new UnderApprovalListDetailActivity_ .IntentBuilder(fragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<UnderApprovalListDetailActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, UnderApprovalListDetailActivity_.class);
        }

        /**
         * The fragment constructors use the fragment's host activity as the context and keep the
         * fragment so that startForResult can start from it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), UnderApprovalListDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), UnderApprovalListDetailActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Picks the starter in this order: support fragment, then framework fragment, then the
         * context itself. The support fragment path passes no launch options. A context that is
         * not an Activity falls back to startActivity, so no result comes back for requestCode.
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
