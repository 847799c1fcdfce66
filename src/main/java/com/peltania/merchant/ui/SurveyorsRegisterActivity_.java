/*
 * Wires SurveyorsRegisterActivity to the AndroidAnnotations runtime: it injects the shared
 * application object, inflates the register layout, binds the parent's view fields and routes the
 * clickable controls to the parent's onClick. Control runs from onCreate into init_ (listener
 * registration, baseApp, afterInject), then super.onCreate, then setContentView, whose notifier
 * call lands in onViewChanged. That method binds the fields, attaches the click listeners and
 * finally calls init(), so init() can rely on bound views while afterInject cannot. The nested
 * builder starts this screen from a Context or from either kind of Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews lets the notifier hand this activity to onViewChanged as the source of findViewById
 * lookups, and OnViewChangedListener is the receiving side of that same call.
 */
public final class SurveyorsRegisterActivity_ extends SurveyorsRegisterActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that holds the listener registered in init_ and is fired by
     * setContentView, so each activity instance binds only its own views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current static one, so the
        // registerOnViewChangedListener call in init_ records into onViewChangedNotifier_ rather
        // than into whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so baseApp is set and afterInject has run by the time
        // the parent's onCreate executes; no content view exists yet at this point.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so registrations made later elsewhere do
        // not land in this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout last triggers notifyViewChanged through the override below, which
        // calls onViewChanged and thereby the parent's init(); code in the parent's onCreate
        // therefore runs before any view field is bound.
        setContentView(R.layout.activity_surveyors_register);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier (see onCreate); otherwise this
     * activity would not be registered and onViewChanged would never be called.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // baseApp is assigned before afterInject so that hook can already use the application
        // object.
        baseApp = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Every setContentView overload notifies only after super has installed the content, because
     * the lookups in onViewChanged need the inflated views; this binds the fields whichever
     * overload is called.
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
        // On platforms below API 5, where the framework does not dispatch onBackPressed itself, a
        // first press of the back key (KEYCODE_BACK, 4) with no repeat is routed to onBackPressed.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        // The event still reaches super.onKeyDown on every platform, so newer versions keep the
        // framework's own back handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the notifier after each setContentView and re-binds every field from the current
     * content view, so another setContentView call replaces all references and listeners. A
     * missing id yields null, which the listener blocks below check for; a view whose type differs
     * from its field makes the cast throw ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        performanceLayout = (LinearLayout) hasViews.findViewById(R.id.ll_et_project);
        contactNumberEdit = (ClearEditText) hasViews.findViewById(R.id.et_project_phone);
        projectTypeEdit = (ClearEditText) hasViews.findViewById(R.id.et_position);
        performanceArrow = (ImageView) hasViews.findViewById(R.id.iv_project_spread);
        goodWorkArrow = (ImageView) hasViews.findViewById(R.id.iv_good_work_spread);
        titleText = (TextView) hasViews.findViewById(R.id.tv_title);
        endTimeText = (TextView) hasViews.findViewById(R.id.end_time);
        workingYearsEdit = (ClearEditText) hasViews.findViewById(R.id.et_work_age);
        originalStructureView = (ImageView) hasViews.findViewById(R.id.iv_img2);
        registerLayout = (LinearLayout) hasViews.findViewById(R.id.redesign_same_register_layout);
        fontCloseBtn = (ImageView) hasViews.findViewById(R.id.iv_font_close);
        performanceTipText = (TextView) hasViews.findViewById(R.id.project_line);
        certificateGrid = (MyGridView) hasViews.findViewById(R.id.upload_grid);
        dataPerformanceArrow = (ImageView) hasViews.findViewById(R.id.iv_data_spread);
        faceImageView = (ImageView) hasViews.findViewById(R.id.iv_font);
        placeholderContainer = (FrameLayout) hasViews.findViewById(R.id.fl_add_font);
        vipInfoLayout = (LinearLayout) hasViews.findViewById(R.id.ll_et_vip);
        backCloseBtn = (ImageView) hasViews.findViewById(R.id.iv_back_close);
        freehandCloseBtn = (ImageView) hasViews.findViewById(R.id.iv_close);
        projectNameEdit = (ClearEditText) hasViews.findViewById(R.id.et_project_address);
        userNameEdit = (ClearEditText) hasViews.findViewById(R.id.et_name);
        workLayout = (LinearLayout) hasViews.findViewById(R.id.ll_imag_list);
        originalCloseBtn = (ImageView) hasViews.findViewById(R.id.iv_close2);
        backImageView = (ImageView) hasViews.findViewById(R.id.iv_face_back);
        contentLayout = (LinearLayout) hasViews.findViewById(R.id.redesign_rigister_layout);
        voucherEdit = (ClearEditText) hasViews.findViewById(R.id.et_references);
        titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
        dataPerformanceLayout = (LinearLayout) hasViews.findViewById(R.id.ll_data_upload);
        updateLayout = (LinearLayout) hasViews.findViewById(R.id.ll_upadate_title);
        smsCodeEdit = (ClearEditText) hasViews.findViewById(R.id.et_ver_code);
        valuationAreaEdit = (DecimalEditText) hasViews.findViewById(R.id.et_valuation_area);
        vipArrow = (ImageView) hasViews.findViewById(R.id.iv_spread);
        subtitleText = (TextView) hasViews.findViewById(R.id.tv_title_instructions);
        freehandSketchView = (ImageView) hasViews.findViewById(R.id.iv_img);
        phoneEdit = (ClearEditText) hasViews.findViewById(R.id.et_phone);
        startTimeText = (TextView) hasViews.findViewById(R.id.start_time);
        // goodWorkLayout gets no lookup of its own: it is the same LinearLayout object as
        // workLayout (ll_imag_list), so changes made through either field affect one view.
        goodWorkLayout = workLayout;
        addressText2 = (TextView) hasViews.findViewById(R.id.tv_address);
        passwordEdit = (ClearEditText) hasViews.findViewById(R.id.et_pswd);
        noteText = (TextView) hasViews.findViewById(R.id.tv_note);
        getCodeButton = (TextView) hasViews.findViewById(R.id.tv_get_code);
        certificateArrow = (ImageView) hasViews.findViewById(R.id.iv_certificate_spread);
        // Views with no field are looked up into locals only to attach a listener. Every listener
        // in this method forwards to the same parent onClick(View), which has to tell the controls
        // apart by the clicked view's id.
        View view = hasViews.findViewById(R.id.tv_confirm);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view_ = hasViews.findViewById(R.id.iv_back);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
            view_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view1 = hasViews.findViewById(R.id.ll_vip_information);
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view2 = hasViews.findViewById(R.id.ll_project_performance);
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view3 = hasViews.findViewById(R.id.tv_add);
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view4 = hasViews.findViewById(R.id.tv_reduce);
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view5 = hasViews.findViewById(R.id.ll_data_performance);
        if (view5 != null) {
            view5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view6 = hasViews.findViewById(R.id.ll_certificate);
        if (view6 != null) {
            view6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view7 = hasViews.findViewById(R.id.tv_submit_data);
        if (view7 != null) {
            view7.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        // Fields already bound above are reused instead of a second lookup; these image views,
        // close buttons and the get-code button likewise forward to onClick.
        if (faceImageView != null) {
            faceImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (backImageView != null) {
            backImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (getCodeButton != null) {
            getCodeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view8 = hasViews.findViewById(R.id.ll_address);
        if (view8 != null) {
            view8.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view9 = hasViews.findViewById(R.id.ll_good_work);
        if (view9 != null) {
            view9.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (freehandSketchView != null) {
            freehandSketchView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (originalStructureView != null) {
            originalStructureView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view10 = hasViews.findViewById(R.id.iv_img3);
        if (view10 != null) {
            view10.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (freehandCloseBtn != null) {
            freehandCloseBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (originalCloseBtn != null) {
            originalCloseBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view11 = hasViews.findViewById(R.id.iv_close3);
        if (view11 != null) {
            view11.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (backCloseBtn != null) {
            backCloseBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (fontCloseBtn != null) {
            fontCloseBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view12 = hasViews.findViewById(R.id.tv_works_add);
        if (view12 != null) {
            view12.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view13 = hasViews.findViewById(R.id.tv_works_reduce);
        if (view13 != null) {
            view13.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view14 = hasViews.findViewById(R.id.ll_start_time);
        if (view14 != null) {
            view14.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        View view15 = hasViews.findViewById(R.id.ll_end_time);
        if (view15 != null) {
            view15.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveyorsRegisterActivity_.this.onClick(view);
                }
            });
        }
        // init() runs only after all fields and listeners are in place, so the parent may use any
        // bound view there.
        init();
    }

    /**
     * Callers open this screen through intent(...).start() or startForResult(code); the three
     * overloads differ only in what object does the starting.
     */
    public static SurveyorsRegisterActivity_.SurveyorsRegisterIntentBuilder intent(Context context) {
        return new SurveyorsRegisterActivity_.SurveyorsRegisterIntentBuilder(context);
    }

    public static SurveyorsRegisterActivity_.SurveyorsRegisterIntentBuilder intent(android.app.Fragment supportFragment) {
        return new SurveyorsRegisterActivity_.SurveyorsRegisterIntentBuilder(supportFragment);
    }

    public static SurveyorsRegisterActivity_.SurveyorsRegisterIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new SurveyorsRegisterActivity_.SurveyorsRegisterIntentBuilder(fragment);
    }

    /**
     * Builder over ActivityIntentBuilder, which holds the intent aimed at
     * SurveyorsRegisterActivity_ and the context; depending on the constructor, at most one of the
     * two fragment fields is set.
     */
    public static class SurveyorsRegisterIntentBuilder extends ActivityIntentBuilder<SurveyorsRegisterIntentBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public SurveyorsRegisterIntentBuilder(Context context) {
            super(context, SurveyorsRegisterActivity_.class);
        }

        /**
         * The fragment's host activity from getActivity() serves as the context, while the
         * fragment itself is kept so startForResult can deliver the result back to it.
         */
        public SurveyorsRegisterIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SurveyorsRegisterActivity_.class);
            this.fragment = fragment;
        }

        public SurveyorsRegisterIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SurveyorsRegisterActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Picks the starter so the result returns to the right caller: a support fragment first,
         * then a platform fragment, then an Activity context, then any other context.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                // This branch passes no options bundle, unlike the platform fragment and Activity
                // branches, which pass lastOptions.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A plain Context has no startActivityForResult, so requestCode is not
                        // used here and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }
    }

}
