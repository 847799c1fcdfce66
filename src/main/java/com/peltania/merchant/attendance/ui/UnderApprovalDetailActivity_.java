/*
 * Concrete subclass of UnderApprovalDetailActivity that does the injection and view binding.
 * onCreate swaps in this instance's notifier, fills app and calls afterInject, runs the parent
 * onCreate, then sets the layout. That triggers onViewChanged, which pairs each layout id with a
 * field, wires the back, agree and reject clicks to the parent onClick, and calls init. Code in
 * the parent that reads the view fields depends on this order, because the fields stay null until
 * the layout is set. IntentBuilder starts this class from a context, a platform fragment or a
 * support fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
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

public final class UnderApprovalDetailActivity_
    extends UnderApprovalDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds this activity as a listener from init_ onward and calls
     * onViewChanged on every content change.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static swap routes the registration in init_ to this instance's notifier. Restoring
        // the previous notifier afterwards keeps later registrations elsewhere away from it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means the fields and listeners are bound only after
        // super.onCreate returns.
        setContentView(R.layout.kq_activity_under_approval_detail);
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
        // Every setContentView overload notifies the listeners, so the fields always point at the
        // views of the current content.
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        applyImageView2 = ((ImageView) hasViews.findViewById(R.id.iv02));
        rejectButton = ((TextView) hasViews.findViewById(R.id.tv_rejected));
        dividerView = ((TextView) hasViews.findViewById(R.id.tv_line));
        reasonLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_bksy));
        imageLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_img));
        correctTimeView = ((TextView) hasViews.findViewById(R.id.tv03));
        locationLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_dwdd));
        titleRightView = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        remarkView = ((TextView) hasViews.findViewById(R.id.tv05));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        stateView = ((TextView) hasViews.findViewById(R.id.tv02));
        remarkLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_bz));
        agreeButton = ((TextView) hasViews.findViewById(R.id.tv_agree));
        stateIconView = ((ImageView) hasViews.findViewById(R.id.iv_state));
        clockPositionView = ((TextView) hasViews.findViewById(R.id.tv06));
        operationLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_do));
        causeView = ((TextView) hasViews.findViewById(R.id.tv04));
        applyImageView3 = ((ImageView) hasViews.findViewById(R.id.iv03));
        applicantHeadView = ((CircleImageView) hasViews.findViewById(R.id.iv_head));
        applicantNameView = ((TextView) hasViews.findViewById(R.id.tv01));
        applyImageView1 = ((ImageView) hasViews.findViewById(R.id.iv01));
        // Only back, agree and reject get click listeners, and all three go to the parent's single
        // onClick switch.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UnderApprovalDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (agreeButton!= null) {
            agreeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UnderApprovalDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rejectButton!= null) {
            rejectButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UnderApprovalDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs after all lookups and listeners are in place, so whatever it triggers sees
        // bound views.
        init();
    }

    /**
     * Returns a builder whose intent targets UnderApprovalDetailActivity_. The caller adds the
     * requestId and correctState extras that initView reads.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True only below ECLAIR, where the system does not call onBackPressed. There, a first,
        // non-repeated back key press is forwarded to it, and super.onKeyDown still runs.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the fragment it was built from, so startForResult can start from that caller and
     * route the result back to it.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, UnderApprovalDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), UnderApprovalDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), UnderApprovalDetailActivity_.class);
            this.supportFragment = supportFragment;
        }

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
