/*
 * Subclass that wires PersonalInformationActivity to its layout and shared app object, and
 * provides a builder for starting it. onCreate installs this instance's OnViewChangedNotifier,
 * injects app and runs afterInject, calls the parent onCreate, restores the previous notifier, and
 * then sets the content view. Every setContentView overload notifies, which runs onViewChanged: it
 * looks up the view fields, attaches click listeners that forward to the parent's onClick, and
 * finally calls init. IntentBuilder picks a support fragment, a framework fragment or a context to
 * start the activity.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalInformationActivity_
        extends PersonalInformationActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Every setContentView overload fires it, which calls onViewChanged on
     * the listeners registered with it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Registers this activity with whichever notifier is current. Because onCreate has just
     * installed this instance's notifier, the listener is attached to it. app is set before
     * afterInject so that later steps can read it.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }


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
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap surrounds only injection and the parent onCreate. The previous
        // notifier is restored afterwards, so registrations made by other instances are not mixed
        // into this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means the view fields are still null during afterInject and the
        // parent onCreate. They are filled only when this call triggers onViewChanged.
        setContentView(R.layout.kq_activity_personal_information);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCode_ = keyCode;
        // Below SDK 5, a first back-key press (repeat count 0) calls onBackPressed directly. On
        // any SDK the key event is still passed to super.onKeyDown afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode_) {
                case android.view.KeyEvent.KEYCODE_BACK: {
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode_, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the current layout. An id missing from the layout
        // leaves its field null.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        nameText = ((TextView) hasViews.findViewById(R.id.tv_name));
        industryText = ((TextView) hasViews.findViewById(R.id.tv_industry));
        projectProfileLabel = ((TextView) hasViews.findViewById(R.id.tv4));
        introText = ((TextView) hasViews.findViewById(R.id.tv_introduction));
        projectIndustryLabel = ((TextView) hasViews.findViewById(R.id.tv1));
        companyText = ((TextView) hasViews.findViewById(R.id.tv_company));
        // faceLayout is reused as the click target rather than looked up again.
        faceLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_face));
        sexText = ((TextView) hasViews.findViewById(R.id.tv_sex));
        regionText = ((TextView) hasViews.findViewById(R.id.tv_region));
        phoneText = ((TextView) hasViews.findViewById(R.id.tv_telphone));
        projectNameLabel = ((TextView) hasViews.findViewById(R.id.tv3));
        projectRegionLabel = ((TextView) hasViews.findViewById(R.id.tv2));
        headImage = ((CircleImageView) hasViews.findViewById(R.id.head_img));
        companyLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_company));
        // A listener is attached only when the view exists. Every listener forwards to the same
        // parent onClick, which branches on the view id.
        View view = hasViews.findViewById(R.id.rl_head);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        View view1 = hasViews.findViewById(R.id.rl_name);
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        View view2 = hasViews.findViewById(R.id.rl_sex);
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        View view3 = hasViews.findViewById(R.id.rl_telphone);
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        // The face row is wired through the field set above, so its click reaches the rl_face
        // branch of onClick.
        if (faceLayout != null) {
            faceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        View view4 = hasViews.findViewById(R.id.rl_industry);
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        View view5 = hasViews.findViewById(R.id.rl_region);
        if (view5 != null) {
            view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        View view6 = hasViews.findViewById(R.id.rl_company);
        if (view6 != null) {
            view6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        View view7 = hasViews.findViewById(R.id.rl_introduction);
        if (view7 != null) {
            view7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        View view8 = hasViews.findViewById(R.id.tv_ext_login);
        if (view8 != null) {
            view8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        // init runs only after all fields and listeners are in place, so anything it triggers can
        // use the views.
        init();
    }

    /**
     * Builds an intent aimed at this subclass from a context, a framework fragment or a support
     * fragment. It keeps the fragment so that results return to it rather than to the host
     * activity.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PersonalInformationActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity supplies the context, and the fragment is stored so
            // startForResult can route through it.
            super(fragment.getActivity(), PersonalInformationActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PersonalInformationActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context.
         * A plain non-Activity context cannot receive a result, so it falls back to startActivity
         * and requestCode is dropped. The support-fragment path passes no lastOptions.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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
