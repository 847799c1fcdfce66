/*
 * Subclass that gives CostRegisterActivity its setup. onCreate makes this instance's notifier
 * current, sets app, and calls afterInject before the parent's onCreate; it then restores the old
 * notifier and sets the layout. Each setContentView overload triggers onViewChanged, which binds
 * the parent's view fields by id and attaches click listeners. Every listener forwards to the
 * parent's single onClick, and init runs last. IntentBuilder starts the screen from a Context, a
 * platform Fragment or a support Fragment, and routes any result to the right caller.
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

public final class CostRegisterActivity_
    extends CostRegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. The setContentView overloads call notifyViewChanged on it, which
     * reaches the listener registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registerOnViewChangedListener call in init_ attaches
        // to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so afterInject in the parent can rely on app but not on any
        // view.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so other screens registering later are not tied to this
        // one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged through the overload below. All bound fields are
        // therefore null until this point.
        setContentView(R.layout.activity_cost_register);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity as the listener that notifyViewChanged calls back.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before afterInject so the parent can use it there.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Each overload notifies, so binding happens whichever form the parent or subclass uses to
        // set content.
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
        // This is the overload used by onCreate above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 旧版系统上手动处理返回键
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
            // Only the first back press counts, not auto-repeats. The key event still reaches
            // super.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast to the type it must have in activity_cost_register. If a layout
        // view's type changes, the cast throws a ClassCastException here during binding. An id
        // missing from the layout leaves its field null.
        projectArrow = ((ImageView) hasViews.findViewById(R.id.iv_project_spread));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        projectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_et_project));
        certificateArrow = ((ImageView) hasViews.findViewById(R.id.iv_data_spread));
        passwordEdit = ((ClearEditText) hasViews.findViewById(R.id.et_pswd));
        certificateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_data_upload));
        getCodeButton = ((TextView) hasViews.findViewById(R.id.tv_get_code));
        subtitleText = ((TextView) hasViews.findViewById(R.id.tv_title_instructions));
        noteText = ((TextView) hasViews.findViewById(R.id.tv_note));
        // Several fields bind LinearLayout containers. The parent may change their visibility, so
        // those fields must stay of type LinearLayout.
        updateLayout = ((LinearLayout) hasViews.findViewById(R.id.redesign_same_register_layout));
        backImageView = ((ImageView) hasViews.findViewById(R.id.iv_face_back));
        registerLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_upadate_title));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_title));
        projectNameEdit = ((ClearEditText) hasViews.findViewById(R.id.et_project_address));
        contactNumberEdit = ((ClearEditText) hasViews.findViewById(R.id.et_project_phone));
        headerLayout = ((LinearLayout) hasViews.findViewById(R.id.redesign_rigister_layout));
        projectTypeEdit = ((ClearEditText) hasViews.findViewById(R.id.et_project_type));
        faceImageView = ((ImageView) hasViews.findViewById(R.id.iv_font));
        smsCodeEdit = ((ClearEditText) hasViews.findViewById(R.id.et_ver_code));
        userInfoArrow = ((ImageView) hasViews.findViewById(R.id.iv_spread));
        // Bound as the custom MyGridView type, so the layout must declare that class for this id.
        certificateGrid = ((MyGridView) hasViews.findViewById(R.id.upload_grid));
        userInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_et_vip));
        faceCloseIcon = ((ImageView) hasViews.findViewById(R.id.iv_font_close));
        workingYearsEdit = ((ClearEditText) hasViews.findViewById(R.id.et_work_age));
        addressText = ((TextView) hasViews.findViewById(R.id.tv_address));
        certificateGridArrow = ((ImageView) hasViews.findViewById(R.id.iv_certificate_spread));
        projectTitleText = ((TextView) hasViews.findViewById(R.id.project_line));
        voucherEdit = ((ClearEditText) hasViews.findViewById(R.id.et_references));
        backImageFrame = ((FrameLayout) hasViews.findViewById(R.id.fl_add_font));
        // Bound as DecimalEditText, unlike the other edit fields, which are ClearEditText.
        projectCostEdit = ((DecimalEditText) hasViews.findViewById(R.id.et_valuation_area));
        userNameEdit = ((ClearEditText) hasViews.findViewById(R.id.et_name));
        phoneEdit = ((ClearEditText) hasViews.findViewById(R.id.et_phone));
        // The last bound field. Every listener below is attached only after all fields are
        // assigned, so a click handler never sees a half-bound screen.
        backCloseIcon = ((ImageView) hasViews.findViewById(R.id.iv_back_close));
        {
            // Views that have no field are looked up only to get a listener. Each is skipped when
            // its id is absent from the layout.
            View view = hasViews.findViewById(R.id.tv_confirm);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // iv_back has no field of its own and is looked up only here.
            View view = hasViews.findViewById(R.id.iv_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // Like every block below, this click goes to the same onClick, which must tell the
            // views apart by id.
            View view = hasViews.findViewById(R.id.ll_vip_information);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // Another container made clickable without a field. The parent receives it by id
            // alone.
            View view = hasViews.findViewById(R.id.ll_project_performance);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // tv_add and tv_reduce both reach the same handler. Their difference lives only in the
            // parent's switch on view id.
            View view = hasViews.findViewById(R.id.tv_add);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // Skipped without error when the layout lacks tv_reduce.
            View view = hasViews.findViewById(R.id.tv_reduce);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // Paired with ll_project_performance above. Both are forwarded by id.
            View view = hasViews.findViewById(R.id.ll_data_performance);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // A clickable container that has no field.
            View view = hasViews.findViewById(R.id.ll_certificate);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            // Like tv_confirm, this is forwarded to onClick, which decides what each button does.
            View view = hasViews.findViewById(R.id.tv_submit_data);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Views that do have a field reuse it instead of a second findViewById, and are
        // null-checked the same way.
        if (faceImageView!= null) {
            faceImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CostRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // backImageView gets the same forwarding as faceImageView.
        if (backImageView!= null) {
            backImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CostRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // getCodeButton is a TextView field, so the parent can also update its text while it stays
        // clickable.
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CostRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        {
            // ll_address has no field. addressText above is a separate view inside the layout.
            View view = hasViews.findViewById(R.id.ll_address);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CostRegisterActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // backCloseIcon and faceCloseIcon below are bound fields that also forward their clicks.
        if (backCloseIcon!= null) {
            backCloseIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CostRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // This is the last listener. Everything clickable on this screen funnels into the one
        // onClick.
        if (faceCloseIcon!= null) {
            faceCloseIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CostRegisterActivity_.this.onClick(view);
                }

            }
            );
        }
        // init is called only after all views and listeners exist, so parent setup can use any
        // field that was bound.
        init();
    }

    /**
     * Static entry points that return a builder for this subclass. The screen must be started
     * through this subclass for the binding above to run.
     */
    public static CostRegisterActivity_.IntentBuilder intent(Context context) {
        return new CostRegisterActivity_.IntentBuilder(context);
    }

    public static CostRegisterActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CostRegisterActivity_.IntentBuilder(supportFragment);
    }

    public static CostRegisterActivity_.IntentBuilder intent(Fragment fragment) {
        return new CostRegisterActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<CostRegisterActivity_.IntentBuilder>
    {

        /**
         * At most one of these two fields is set, depending on which constructor was used.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, CostRegisterActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CostRegisterActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CostRegisterActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context, so the result goes back to whichever caller built the intent.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the screen starts plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
