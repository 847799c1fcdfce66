/*
 * Subclass of ApplyMasterFragment that supplies its view plumbing. If the parent returns no view,
 * it inflates fragment_apply_master. It then looks up each widget field by id and routes clicks
 * from twenty views to the single inherited onClick(View). Control runs from onCreate, where init_
 * registers this object with its own OnViewChangedNotifier and sets app, to onCreateView, then to
 * onViewCreated. onViewCreated fires the notifier, so onViewChanged binds fields, attaches
 * listeners and finally calls init(). The shared state is contentView_: findViewById reads through
 * it, and onDestroyView clears it. Instances come from builder(), which attaches the arguments
 * bundle.
 */
package com.peltania.merchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.custom.MyExpandableListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The field binding and click wiring below exist only in this subclass, so the screen works only
 * when it is created as ApplyMasterFragment_, for example through builder(), and not as a bare
 * ApplyMasterFragment.
 */
public final class ApplyMasterFragment_
    extends ApplyMasterFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate makes it the current notifier while init_
     * registers, so this fragment is its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView; null before creation and after onDestroyView, which
     * makes findViewById return null in those windows.
     */
    private View contentView_;

    public ApplyMasterFragment_() {
    }

    /**
     * Runs before super.onCreate, so app is already set when BaseFragment.onCreate builds the
     * loading dialog and when the beforeInject hook runs.
     */
    private void init_(Bundle savedInstanceState) {
        // Registration is static and lands on whichever notifier is current, which onCreate has
        // just made onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        beforeInject();
    }

    /**
     * Entry point for creating the fragment; arguments put on the returned builder become the
     * fragment's arguments in build().
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Lets the HasViews lookups in onViewChanged resolve against the inflated root; before
     * onCreateView or after onDestroyView every lookup yields null instead of throwing.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the span of init_ and the parent onCreate, then
        // restores the previous one, so registrations made elsewhere afterwards go to their own
        // notifier and not this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the parent takes precedence; only when it returns null is the layout
        // inflated, with attachToRoot false because the fragment manager attaches the view to the
        // container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_apply_master, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        // Cleared before the parent runs so any lookup after the view is gone returns null rather
        // than reaching into a detached tree.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Called from onViewCreated once per created view, so after a view is destroyed and recreated
     * every field is rebound to the new widgets. Each lookup is cast to the widget type the parent
     * field declares; an id absent from the layout leaves that field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        craftText = ((TextView) hasViews.findViewById(R.id.tv_member_channel));
        workYearsEdit = ((ClearEditText) hasViews.findViewById(R.id.et_work_year));
        performanceTitleText = ((TextView) hasViews.findViewById(R.id.project_line));
        performanceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_et_project));
        contactNumberEdit = ((ClearEditText) hasViews.findViewById(R.id.et_owner_phone));
        backImageView = ((ImageView) hasViews.findViewById(R.id.iv_face_back));
        experienceYesButton = ((RadioButton) hasViews.findViewById(R.id.experience_yes_rb));
        projectNameEdit = ((ClearEditText) hasViews.findViewById(R.id.et_project_name));
        faceImageView = ((ImageView) hasViews.findViewById(R.id.iv_font));
        accountImageView = ((ImageView) hasViews.findViewById(R.id.iv_img));
        censusRegisterEdit = ((ClearEditText) hasViews.findViewById(R.id.et_household));
        residenceCloseIcon = ((ImageView) hasViews.findViewById(R.id.iv_close2));
        projectTypeEdit = ((ClearEditText) hasViews.findViewById(R.id.et_project_type));
        backCloseIcon = ((ImageView) hasViews.findViewById(R.id.iv_back_close));
        voucherEdit = ((ClearEditText) hasViews.findViewById(R.id.et_owner_name));
        performanceArrow = ((ImageView) hasViews.findViewById(R.id.iv_project_spread));
        startDateText = ((TextView) hasViews.findViewById(R.id.start_time));
        accountCloseIcon = ((ImageView) hasViews.findViewById(R.id.iv_close));
        cooperationGroup = ((RadioGroup) hasViews.findViewById(R.id.work_experience_rg));
        valuationAreaEdit = ((DecimalEditText) hasViews.findViewById(R.id.et_valuation_area));
        foremanNameEdit = ((ClearEditText) hasViews.findViewById(R.id.et_name));
        idCardNoEdit = ((ClearEditText) hasViews.findViewById(R.id.et_company_card));
        dataPerformanceArrow = ((ImageView) hasViews.findViewById(R.id.iv_data_spread));
        residenceImageView = ((ImageView) hasViews.findViewById(R.id.iv_img2));
        qualificationLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_imag_list));
        dataPerformanceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_data_upload));
        endDateText = ((TextView) hasViews.findViewById(R.id.end_time));
        qualificationArrow = ((ImageView) hasViews.findViewById(R.id.iv_qualification_spread));
        rosterArrow = ((ImageView) hasViews.findViewById(R.id.iv_roster_spread));
        rosterLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_roster_list));
        residentialAddressText = ((TextView) hasViews.findViewById(R.id.et_docking_addr));
        workInfoArrow = ((ImageView) hasViews.findViewById(R.id.iv_spread));
        craftListView = ((MyExpandableListView) hasViews.findViewById(R.id.my_expandableListView));
        workInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_et_vip));
        userPhoneText = ((TextView) hasViews.findViewById(R.id.et_company_phone));
        deployCountEdit = ((ClearEditText) hasViews.findViewById(R.id.et_reson));
        projectCostEdit = ((DecimalEditText) hasViews.findViewById(R.id.et_project_mony));
        faceCloseIcon = ((ImageView) hasViews.findViewById(R.id.iv_font_close));
        projectAddressEdit = ((ClearEditText) hasViews.findViewById(R.id.et_project_address));
        experienceNoButton = ((RadioButton) hasViews.findViewById(R.id.experience_no_rb));
        {
            // Views used only as click targets are looked up into a local variable and skipped
            // when absent, so a layout without one of these ids just gets no listener for it.
            View view = hasViews.findViewById(R.id.ll_vip_information);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Every listener forwards the clicked view to the one onClick(View), which
                        // has to tell the twenty sources apart by their view id.
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_project_performance);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_add);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_reduce);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_start_time);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_end_time);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_data_performance);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Widgets already held in fields reuse that reference instead of a second lookup; the null
        // check covers a layout lacking the id, since the field assignment above does not check.
        if (faceImageView!= null) {
            faceImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyMasterFragment_.this.onClick(view);
                }

            }
            );
        }
        // Image views and their close icons each get their own listener, so tapping an image and
        // tapping its close icon reach onClick with different ids.
        if (backImageView!= null) {
            backImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyMasterFragment_.this.onClick(view);
                }

            }
            );
        }
        if (backCloseIcon!= null) {
            backCloseIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyMasterFragment_.this.onClick(view);
                }

            }
            );
        }
        if (faceCloseIcon!= null) {
            faceCloseIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyMasterFragment_.this.onClick(view);
                }

            }
            );
        }
        if (accountCloseIcon!= null) {
            accountCloseIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyMasterFragment_.this.onClick(view);
                }

            }
            );
        }
        if (residenceCloseIcon!= null) {
            residenceCloseIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyMasterFragment_.this.onClick(view);
                }

            }
            );
        }
        if (accountImageView!= null) {
            accountImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyMasterFragment_.this.onClick(view);
                }

            }
            );
        }
        if (residenceImageView!= null) {
            residenceImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyMasterFragment_.this.onClick(view);
                }

            }
            );
        }
        {
            // The remaining click targets follow the same lookup, null check and forwarding
            // pattern as the ones above.
            View view = hasViews.findViewById(R.id.ll_roster);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_submit_data);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_docking_address);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_qualification_performance);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_member_channel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ApplyMasterFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs last so that initView and initData see every field bound and every listener
        // attached; calling it earlier would hand them null widgets.
        init();
    }

    /**
     * Fires the notifier after the parent's own onViewCreated. The fragment manager calls this
     * only for a non-null view from onCreateView, which the inflate fallback provides here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the HasViews source, so lookups go through
        // the overridden findViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder typed to the parent class; args collects the arguments supplied before build() is
     * called.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ApplyMasterFragment>
    {


        @Override
        public ApplyMasterFragment build() {
            // Always instantiates this subclass, since only it performs the binding, while handing
            // callers the parent type.
            ApplyMasterFragment_ fragment_ = new ApplyMasterFragment_();
            // Arguments are attached right after construction, before any host adds the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
