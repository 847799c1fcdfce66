/*
 * Binds CreateECardActivity to its layout and injects its app field. During onCreate it makes a
 * private notifier current and registers itself with it. It sets app and calls afterInject, runs
 * the base onCreate, and then restores the previous notifier. Every setContentView overload then
 * notifies that notifier. onViewChanged looks up each view field by id, routes card-area clicks to
 * onClick and calls init. Static intent() methods return a builder that starts this activity from
 * a Context or either kind of Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateECardActivity_
    extends CreateECardActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_. It is current only while init_ and super.onCreate
     * run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored after the
        // base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the view fields are still null while the base
        // onCreate runs. This call triggers onViewChanged.
        setContentView(R.layout.activity_create_ecard);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Each overload notifies only after super has installed the layout, so the id lookups in
        // onViewChanged find the new views.
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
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

    /**
     * Each overload creates a builder that remembers where the start came from, so startForResult
     * can deliver the result to that fragment.
     */
    public static CreateECardActivity_.IntentBuilder intent(Context context) {
        return new CreateECardActivity_.IntentBuilder(context);
    }

    public static CreateECardActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CreateECardActivity_.IntentBuilder(supportFragment);
    }

    public static CreateECardActivity_.IntentBuilder intent(Fragment fragment) {
        return new CreateECardActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; only the card-area click binding checks for null.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        qrCodeImage = ((ImageView) hasViews.findViewById(R.id.e_card_qr_code));
        addressText = ((TextView) hasViews.findViewById(R.id.e_card_address));
        websiteText = ((TextView) hasViews.findViewById(R.id.e_card_website));
        phoneText = ((TextView) hasViews.findViewById(R.id.e_card_phone));
        emailText = ((TextView) hasViews.findViewById(R.id.e_card_e_mail));
        headImage = ((ImageView) hasViews.findViewById(R.id.e_card_head_img));
        nameText = ((TextView) hasViews.findViewById(R.id.e_card_name));
        jobText = ((TextView) hasViews.findViewById(R.id.e_card_job));
        titleBarLayout = ((LinearLayout) hasViews.findViewById(R.id.e_card_title_bar));
        View view_e_card_linear = hasViews.findViewById(R.id.e_card_linear);
        if (view_e_card_linear!= null) {
            view_e_card_linear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateECardActivity_.this.onClick(view);
                }

            }

            );
        }
        // init runs only after every field and the click listener are set, so anything it triggers
        // can use them.
        init();
    }

    /**
     * Builds the intent for CreateECardActivity_ and starts it from the context or fragment that
     * created the builder.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder< CreateECardActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CreateECardActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CreateECardActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), CreateECardActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Priority is support fragment, then platform fragment, then an Activity context. A
            // plain Context can't receive results, so it falls back to startActivity and the
            // request code is dropped. The support-fragment path does not pass lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        activity.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

    /**
     * Called before super.onCreate, so app is already set and afterInject has already run when the
     * base onCreate executes.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5, a back key press with repeat count 0 calls onBackPressed. In
        // every case the event is then passed to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
