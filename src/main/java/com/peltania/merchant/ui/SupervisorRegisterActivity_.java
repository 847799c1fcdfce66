/*
 * Subclass of SupervisorRegisterActivity that runs the supervisor registration screen through its
 * own view-change notifier. onCreate registers this activity with that notifier, sets app from
 * BaseApp_, calls afterInject, and then inflates activity_supervisor_register. Each setContentView
 * override fires the notifier. onViewChanged then looks up the inherited view fields by id and
 * attaches listeners that pass every handled click to the single inherited onClick(View). It calls
 * init last. The static intent methods and IntentBuilder start this activity from a Context, a
 * platform Fragment or a support Fragment, and send any result back to whichever of these built
 * it.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of SupervisorRegisterActivity that injects app, binds its view fields and sends
 * every listed click to the inherited onClick.
 */
public final class SupervisorRegisterActivity_
        extends SupervisorRegisterActivity
        implements HasViews, OnViewChangedListener
{


    /**
     * Holds this activity's view-change listeners. setContentView triggers it, and it calls back
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier as the current one is what lets registerOnViewChangedListener
        // in init_ attach to onViewChangedNotifier_. The old notifier is restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app and afterInject are ready when the base onCreate
        // body executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation comes after super.onCreate, so this class has not bound any view field during
        // the base onCreate. The binding happens in the onViewChanged that this call triggers.
        setContentView(R.layout.activity_supervisor_register);
    }

    /**
     * Injects fields only: app is taken from BaseApp_.getInstance() before afterInject runs, so
     * afterInject can use app, but no views are bound at that point.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    /**
     * Each intent overload returns a builder whose Intent targets this class.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * Binds views and listeners each time a content view is set. A repeat setContentView call
     * rebinds every field and runs init again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout's view type for that id. An id missing from the layout
        // leaves the field null, while a view of a different type throws ClassCastException.
        titleText = ((TextView) hasViews.findViewById(R.id.tv_title));
        contactInput = ((ClearEditText) hasViews.findViewById(R.id.et_project_phone));
        welcomeText = ((TextView) hasViews.findViewById(R.id.tv_title_instructions));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.redesign_rigister_layout));
        projectHintText = ((TextView) hasViews.findViewById(R.id.project_line));
        voucherInput = ((ClearEditText) hasViews.findViewById(R.id.et_references));
        projectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_et_project));
        imageFrame = ((FrameLayout) hasViews.findViewById(R.id.fl_add_font));
        basicInfoArrow = ((ImageView) hasViews.findViewById(R.id.iv_spread));
        headerLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_upadate_title));
        projectCostInput = ((DecimalEditText) hasViews.findViewById(R.id.et_valuation_area));
        noteText = ((TextView) hasViews.findViewById(R.id.tv_note));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        projectNameInput = ((ClearEditText) hasViews.findViewById(R.id.et_project_address));
        projectTypeInput = ((ClearEditText) hasViews.findViewById(R.id.et_project_type));
        phoneInput = ((ClearEditText) hasViews.findViewById(R.id.et_phone));
        projectArrow = ((ImageView) hasViews.findViewById(R.id.iv_project_spread));
        dataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_data_upload));
        faceImageView = ((ImageView) hasViews.findViewById(R.id.iv_font));
        backCloseButton = ((ImageView) hasViews.findViewById(R.id.iv_back_close));
        gridArrow = ((ImageView) hasViews.findViewById(R.id.iv_certificate_spread));
        basicInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_et_vip));
        passwordInput = ((ClearEditText) hasViews.findViewById(R.id.et_pswd));
        imageGrid = ((MyGridView) hasViews.findViewById(R.id.upload_grid));
        backImageView = ((ImageView) hasViews.findViewById(R.id.iv_face_back));
        faceCloseButton = ((ImageView) hasViews.findViewById(R.id.iv_font_close));
        updateLayout = ((LinearLayout) hasViews.findViewById(R.id.redesign_same_register_layout));
        fullNameText = ((TextView) hasViews.findViewById(R.id.tv_address));
        workingYearsInput = ((ClearEditText) hasViews.findViewById(R.id.et_work_age));
        dataArrow = ((ImageView) hasViews.findViewById(R.id.iv_data_spread));
        nameInput = ((ClearEditText) hasViews.findViewById(R.id.et_name));
        getCodeButton = ((TextView) hasViews.findViewById(R.id.tv_get_code));
        smsCodeInput = ((ClearEditText) hasViews.findViewById(R.id.et_ver_code));
        // Views that only take clicks are looked up into locals instead of fields. Each is skipped
        // when absent, so a layout lacking one of these ids still loads.
        View simpleBt = (hasViews.findViewById(R.id.tv_confirm));
        if (simpleBt != null) {
            simpleBt.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        View button = (hasViews.findViewById(R.id.iv_back));
        if (button!= null) {
            button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
            button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        View textView = (hasViews.findViewById(R.id.ll_vip_information));
        if (textView!= null) {
            textView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        View editText = (hasViews.findViewById(R.id.ll_project_performance));
        if (editText!= null) {
            editText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        View tvAdd = (hasViews.findViewById(R.id.tv_add));
        if (tvAdd!= null) {
            tvAdd.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        View llLineReduce = (hasViews.findViewById(R.id.tv_reduce));
        if (llLineReduce!= null) {
            llLineReduce.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        View textView1 = (hasViews.findViewById(R.id.ll_data_performance));
        if (textView1!= null) {
            textView1.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        // Inside the listener, the parameter named view shadows this local. The clicked view
        // passed on is the one the listener is attached to.
        View view = (hasViews.findViewById(R.id.ll_certificate));
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        View tvUpdate = (hasViews.findViewById(R.id.tv_submit_data));
        if (tvUpdate!= null) {
            tvUpdate.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        // These listeners reuse fields assigned above instead of doing a new lookup, so they must
        // stay after those assignments. The null check covers an id missing from the layout.
        if (faceImageView!= null) {
            faceImageView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        if (backImageView!= null) {
            backImageView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        View layout = (hasViews.findViewById(R.id.ll_address));
        if (layout!= null) {
            layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        if (backCloseButton != null) {
            backCloseButton .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }
        if (faceCloseButton!= null) {
            faceCloseButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SupervisorRegisterActivity_ .this.onClick(view);
                }
            });
        }

        // Runs after all fields and click listeners are in place, so the base init can rely on
        // them.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the new views already exist when
        // onViewChanged searches them by id.
        onViewChangedNotifier_ .notifyViewChanged(this);
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below API level 5, the first Back press (repeat count 0) is routed to onBackPressed, and
        // held-key repeats are not. The event still reaches the superclass in every case.
        if ((SdkVersionHelper .getSdkInt()< 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        /**
         * Each constructor sets at most one of fragment and supportFragment. When both are null,
         * the builder was made from a Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SupervisorRegisterActivity_ .class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's activity supplies the context. A null fragment fails here with a
            // NullPointerException before anything is stored.
            super(fragment.getActivity(), SupervisorRegisterActivity_ .class);
            supportFragment = fragment;
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SupervisorRegisterActivity_ .class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context,
            // so the result returns to the object the builder came from.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity a = ((Activity) context);
                        a.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no way to get a result back, so requestCode
                        // is ignored and the activity is simply started with lastOptions.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
