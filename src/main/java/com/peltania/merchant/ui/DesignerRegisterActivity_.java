/*
 * Extends DesignerRegisterActivity to supply the application object, bind the layout's views to
 * inherited fields, send their clicks to the inherited onClick, and build launch intents. onCreate
 * installs this instance's OnViewChangedNotifier, and injectFromBundle registers the activity with
 * it. The previous notifier is restored after super.onCreate, and setContentView then inflates the
 * layout. Each setContentView overload fires the notifier, which calls onViewChanged to look up
 * views and attach listeners, and that method ends by calling init(). So afterInject runs before
 * super.onCreate, while init runs only once every view field is bound.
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
 * Implements HasViews so the notifier can hand this activity to onViewChanged as the view source,
 * and OnViewChangedListener so it is told when content is set.
 */
public final class DesignerRegisterActivity_
    extends DesignerRegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it holds the listener registered in injectFromBundle and is fired by
     * every setContentView overload below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registration goes to whichever notifier is current, which onCreate has just made
     * onViewChangedNotifier_. If this ran with another notifier installed, onViewChanged would
     * never be called and every view field would stay null.
     */
    private void injectFromBundle(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before afterInject so that hook, and super.onCreate after it, can already use
        // app.
        app = BaseApp_.getInstance();
        afterInject();
    }

    /**
     * The fragment overloads keep the fragment so startForResult can deliver the result to it
     * instead of to its activity.
     */
    public static DesignerRegisterActivity_.IntentBuilder intent(Fragment fragment) {
        return new DesignerRegisterActivity_.IntentBuilder(fragment);
    }

    /**
     * For a plain Context; startForResult can only return a result when the context is an
     * Activity.
     */
    public static DesignerRegisterActivity_.IntentBuilder intent(Context context) {
        return new DesignerRegisterActivity_.IntentBuilder(context);
    }

    /**
     * Support-library counterpart of the framework fragment overload; it is checked first in
     * startForResult.
     */
    public static DesignerRegisterActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new DesignerRegisterActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. It is saved so it can be put back
        // after injection, which keeps this instance's notifier from staying current for views
        // created elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so superclass onCreate code sees app set and
        // afterInject already done.
        injectFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView. That call fires onViewChangedNotifier_ directly through
        // the overrides below, so it does not need the static current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged through the overridden setContentView, so fields
        // are bound only after onCreate's injection steps.
        setContentView(R.layout.activity_designer_register);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Below SDK 5 the first press, with repeat count 0,
        // calls onBackPressed here so a held key does not repeat it. The event is still passed on
        // to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == 4 )&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids missing from the current layout, so any of these
        // fields can be null. A view of a different class throws ClassCastException at the cast.
        backImage = ((ImageView) hasViews.findViewById(R.id.iv_face_back));
        workingYearsEdit = ((ClearEditText) hasViews.findViewById(R.id.et_work_age));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        vipInfoArrow = ((ImageView) hasViews.findViewById(R.id.iv_spread));
        planImageView = ((ImageView) hasViews.findViewById(R.id.iv_img));
        performanceHint = ((TextView) hasViews.findViewById(R.id.project_line));
        effectCloseView = ((ImageView) hasViews.findViewById(R.id.iv_close2));
        imageFrame = ((FrameLayout) hasViews.findViewById(R.id.fl_add_font));
        worksArrow = ((ImageView) hasViews.findViewById(R.id.iv_good_work_spread));
        vipInfoContent = ((LinearLayout) hasViews.findViewById(R.id.ll_et_vip));
        performanceArrow = ((ImageView) hasViews.findViewById(R.id.iv_project_spread));
        worksContainer = ((LinearLayout) hasViews.findViewById(R.id.ll_imag_list));
        addressView = ((TextView) hasViews.findViewById(R.id.tv_address));
        certificateArrow = ((ImageView) hasViews.findViewById(R.id.iv_certificate_spread));
        performanceContainer = ((LinearLayout) hasViews.findViewById(R.id.ll_et_project));
        faceCloseView = ((ImageView) hasViews.findViewById(R.id.iv_font_close));
        noteView = ((TextView) hasViews.findViewById(R.id.tv_note));
        dataArrow = ((ImageView) hasViews.findViewById(R.id.iv_data_spread));
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        smsCodeEdit = ((ClearEditText) hasViews.findViewById(R.id.et_ver_code));
        subtitleView = ((TextView) hasViews.findViewById(R.id.tv_title_instructions));
        registerLayout = ((LinearLayout) hasViews.findViewById(R.id.redesign_same_register_layout));
        projectCostEdit = ((DecimalEditText) hasViews.findViewById(R.id.et_valuation_area));
        voucherEdit = ((ClearEditText) hasViews.findViewById(R.id.et_references));
        startTimeView = ((TextView) hasViews.findViewById(R.id.start_time));
        certificateGrid = ((MyGridView) hasViews.findViewById(R.id.upload_grid));
        getCodeButton = ((TextView) hasViews.findViewById(R.id.tv_get_code));
        dataPerformanceContent = ((LinearLayout) hasViews.findViewById(R.id.ll_data_upload));
        projectNameEdit = ((ClearEditText) hasViews.findViewById(R.id.et_project_address));
        effectImageView = ((ImageView) hasViews.findViewById(R.id.iv_img2));
        endTimeView = ((TextView) hasViews.findViewById(R.id.end_time));
        planCloseView = ((ImageView) hasViews.findViewById(R.id.iv_close));
        passwordEdit = ((ClearEditText) hasViews.findViewById(R.id.et_pswd));
        headerLayout = ((LinearLayout) hasViews.findViewById(R.id.redesign_rigister_layout));
        projectTypeEdit = ((ClearEditText) hasViews.findViewById(R.id.et_position));
        phoneEdit = ((ClearEditText) hasViews.findViewById(R.id.et_phone));
        backCloseView = ((ImageView) hasViews.findViewById(R.id.iv_back_close));
        userNameEdit = ((ClearEditText) hasViews.findViewById(R.id.et_name));
        faceImage = ((ImageView) hasViews.findViewById(R.id.iv_font));
        // Not looked up again: worksContent and worksContainer are two fields for the same
        // LinearLayout, so a change made through either one shows on the same view.
        worksContent = worksContainer;
        editLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_upadate_title));
        contactEdit = ((ClearEditText) hasViews.findViewById(R.id.et_project_phone));
        // Views needed only for clicks stay local. Each listener forwards to the inherited
        // onClick(View), which must tell the views apart by id, and the null check skips ids the
        // layout lacks.
        View view = hasViews.findViewById(R.id.tv_confirm);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_ = hasViews.findViewById(R.id.iv_back);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // The header rows below, such as VIP information, project performance, data and
        // certificate, also forward to onClick, which decides what a tap on a section does.
        View view__ = hasViews.findViewById(R.id.ll_vip_information);
        if (view__!= null) {
            view__.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view___ = hasViews.findViewById(R.id.ll_project_performance);
        if (view___!= null) {
            view___.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // The add and reduce controls share the one onClick, so it must separate them by the ids
        // tv_add and tv_reduce.
        View view____ = hasViews.findViewById(R.id.tv_add);
        if (view____!= null) {
            view____.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_____ = hasViews.findViewById(R.id.tv_reduce);
        if (view_____!= null) {
            view_____.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view______ = hasViews.findViewById(R.id.ll_data_performance);
        if (view______!= null) {
            view______.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_______ = hasViews.findViewById(R.id.ll_certificate);
        if (view_______!= null) {
            view_______.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view________ = hasViews.findViewById(R.id.tv_submit_data);
        if (view________!= null) {
            view________.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // Views already bound to fields above are reused rather than looked up again. The null
        // check guards them in the same way.
        if (faceImage!= null) {
            faceImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        if (backImage!= null) {
            backImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // The verification-code button goes through the same onClick, so any countdown or resend
        // rule lives in the superclass handler.
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view____________ = hasViews.findViewById(R.id.ll_address);
        if (view____________!= null) {
            view____________.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_____________ = hasViews.findViewById(R.id.ll_good_work);
        if (view_____________!= null) {
            view_____________.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // The three image slots and their close icons each get a listener. iv_img3 and iv_close3
        // are looked up as locals because no field holds them.
        if (planImageView!= null) {
            planImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        if (effectImageView!= null) {
            effectImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view________________ = hasViews.findViewById(R.id.iv_img3);
        if (view________________!= null) {
            view________________.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        if (planCloseView!= null) {
            planCloseView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        if (effectCloseView!= null) {
            effectCloseView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view___________________ = hasViews.findViewById(R.id.iv_close3);
        if (view___________________!= null) {
            view___________________.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        if (backCloseView!= null) {
            backCloseView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        if (faceCloseView!= null) {
            faceCloseView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // Works add and reduce buttons, which are separate ids from the tv_add and tv_reduce pair
        // above.
        View view______________________ = hasViews.findViewById(R.id.tv_works_add);
        if (view______________________!= null) {
            view______________________.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_______________________ = hasViews.findViewById(R.id.tv_works_reduce);
        if (view_______________________!= null) {
            view_______________________.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // The start and end time rows forward taps the same way. The chosen values are shown
        // through startTimeView and endTimeView bound above.
        View view________________________ = hasViews.findViewById(R.id.ll_start_time);
        if (view________________________!= null) {
            view________________________.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_________________________ = hasViews.findViewById(R.id.ll_end_time);
        if (view_________________________!= null) {
            view_________________________.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignerRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, so init sees every field assigned and every listener attached. Because
        // setContentView triggers this method, calling it again rebinds all fields and listeners
        // and runs init again.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after super so the new content exists before onViewChanged looks
        // views up. The other two overloads follow the same order.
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
     * Fluent builder whose type parameter is itself, so inherited setters return this builder. It
     * keeps at most one fragment reference, depending on the constructor used.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<DesignerRegisterActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached so getActivity gives the context that the intent is
            // built against.
            super(fragment.getActivity(), DesignerRegisterActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(Context context) {
            super(context, DesignerRegisterActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), DesignerRegisterActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Dispatch order goes support fragment, then framework fragment, then Activity
            // context. A non-Activity context can only start the activity, so requestCode is
            // dropped there. The support-fragment path does not pass lastOptions.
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

}
