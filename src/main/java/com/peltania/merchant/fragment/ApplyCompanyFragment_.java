/*
 * Extends ApplyCompanyFragment with lifecycle hooks that inflate its layout, bind about fifty view
 * fields by id and attach click listeners. In onCreate the instance's own notifier is installed as
 * the current one, init_ registers this fragment with it and calls beforeInject, super.onCreate
 * runs, and the previous notifier is put back. onCreateView keeps the root view, falling back to
 * inflating fragment_apply_company when the superclass returns none. onViewCreated then notifies
 * the listener, so onViewChanged binds fields, wires every found clickable view to the inherited
 * onClick, and finally calls init. onDestroyView clears the root view, after which findViewById
 * returns null.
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
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.custom.MyExpandableListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so onViewChanged can look up views through this fragment, and
 * OnViewChangedListener so the notifier can call back once the view hierarchy exists.
 */
public final class ApplyCompanyFragment_
    extends ApplyCompanyFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the view hierarchy from onCreateView; null before that call and again after
     * onDestroyView, and findViewById depends on it.
     */
    private View rootView;
    /**
     * Per-instance notifier that holds this fragment as its listener; it is made current only for
     * the span of onCreate, so the registration in init_ lands here and not on another instance's
     * notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs inside onCreate while viewChangedNotifier_ is current; the savedInstanceState argument
     * is not read here.
     */
    private void init_(Bundle savedInstanceState) {
        // Static registration adds this fragment to whichever notifier is current, which is why
        // onCreate swaps in viewChangedNotifier_ before calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets the inherited application context from the shared app singleton before
        // super.onCreate runs, so base-class code in onCreate can use it.
        appContext = BaseApp_.getInstance();
        // Called after appContext is set and before any view exists, so beforeInject must not
        // touch the view fields, which are still null at this point.
        beforeInject();
    }

    /**
     * Each call returns a fresh builder; arguments added to it end up on the fragment that build()
     * creates.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View findViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView give null here, so the view
        // fields bound from them would be null rather than causing an exception.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so it can be restored afterwards; any registration done
        // during this window goes to viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so that appContext and beforeInject are in place when the
        // base-class onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later registrations by other
        // components are not redirected to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass takes priority; the layout below is inflated only
        // when the superclass returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated with attachToRoot false so the fragment manager can attach the view to the
            // container itself.
            rootView = inflater.inflate(com.peltania.merchant.R.layout.fragment_apply_company, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so that any lookup made during teardown already sees
        // no view and gets null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are matched to ids only by this list, not by their names; for example
        // performanceLayout reads ll_et_project and legalPersonEdit reads et_work_age, so check
        // here when a layout id changes. A missing id leaves the field null, while a view of
        // another type makes the cast throw ClassCastException.
        performanceLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.ll_et_project));
        companyAddressEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_company_address));
        orgCertImageView = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_img2));
        projectVoucherEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_owner_name));
        backImageView = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_face_back));
        frontImageClose = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_font_close));
        businessLicenseClose = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_close));
        businessLicenseImageView = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_img));
        vipInfoLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.ll_et_vip));
        experienceRadioGroup = ((RadioGroup) hasViews.findViewById(com.peltania.merchant.R.id.work_experience_rg));
        companyWebsiteEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_inter));
        companyPhoneEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_company_phone));
        qualificationArrow = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_qualification_spread));
        craftExpandableList = ((MyExpandableListView) hasViews.findViewById(com.peltania.merchant.R.id.my_expandableListView));
        performanceToolsLayout = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.project_line));
        rosterArrow = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_roster_spread));
        frontImageView = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_font));
        rosterLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.ll_roster_list));
        dockingArrow = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_docking_spread));
        establishTimeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.company_time));
        managerCountEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_technical));
        qualificationCertClose = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_close3));
        projectTypeEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_project_type));
        projectEndTimeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.end_time));
        dockingEmailEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_docking_email));
        experienceNoRadio = ((RadioButton) hasViews.findViewById(com.peltania.merchant.R.id.experience_no_rb));
        residentialAddressText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.et_docking_addr));
        registeredCapitalEdit = ((DecimalEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_capital));
        dockingPhoneText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.et_docking_phone));
        projectCostEdit = ((DecimalEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_project_mony));
        dataPerformanceLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.ll_data_upload));
        projectAddressEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_project_address));
        projectContactEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_valuation_area));
        dataPerformanceArrow = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_data_spread));
        performanceArrow = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_project_spread));
        currentPositionEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_docking_position));
        backImageClose = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_back_close));
        projectNameEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_project_name));
        projectStartTimeText = ((TextView) hasViews.findViewById(com.peltania.merchant.R.id.start_time));
        businessScaleEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_model));
        qualificationLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.ll_imag_list));
        qualCertImageView = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_img3));
        legalPersonEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_work_age));
        dockingLayout = ((LinearLayout) hasViews.findViewById(com.peltania.merchant.R.id.ll_et_docking));
        vipInfoArrow = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_spread));
        dockingNameEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_docking_name));
        companyNameEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_name));
        experienceYesRadio = ((RadioButton) hasViews.findViewById(com.peltania.merchant.R.id.experience_yes_rb));
        orgCertClose = ((ImageView) hasViews.findViewById(com.peltania.merchant.R.id.iv_close2));
        companyEmailEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_email));
        dockingIdCardEdit = ((ClearEditText) hasViews.findViewById(com.peltania.merchant.R.id.et_docking_card));
        // Views that only need a click handler are looked up into locals instead of fields, and
        // each is checked for null so a layout without that id is skipped.
        View view_vip_information = hasViews.findViewById(com.peltania.merchant.R.id.ll_vip_information);
        if (view_vip_information!= null) {
            view_vip_information.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Every listener set up in this method hands the clicked view to the same
                    // inherited onClick, which receives the view that was tapped.
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_company_time = hasViews.findViewById(com.peltania.merchant.R.id.ll_company_time);
        if (view_company_time!= null) {
            view_company_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_docking_information = hasViews.findViewById(com.peltania.merchant.R.id.ll_docking_information);
        if (view_docking_information!= null) {
            view_docking_information.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_project_performance = hasViews.findViewById(com.peltania.merchant.R.id.ll_project_performance);
        if (view_project_performance!= null) {
            view_project_performance.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_add = hasViews.findViewById(com.peltania.merchant.R.id.tv_add);
        if (view_add!= null) {
            view_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_reduce = hasViews.findViewById(com.peltania.merchant.R.id.tv_reduce);
        if (view_reduce!= null) {
            view_reduce.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_start_time = hasViews.findViewById(com.peltania.merchant.R.id.ll_start_time);
        if (view_start_time!= null) {
            view_start_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_end_time = hasViews.findViewById(com.peltania.merchant.R.id.ll_end_time);
        if (view_end_time!= null) {
            view_end_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_data_performance = hasViews.findViewById(com.peltania.merchant.R.id.ll_data_performance);
        if (view_data_performance!= null) {
            view_data_performance.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        // The field bound above is reused here instead of a second lookup; if that id was absent,
        // the field is null and no listener is set.
        if (frontImageView!= null) {
            frontImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        if (backImageView!= null) {
            backImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_qualification_performance = hasViews.findViewById(com.peltania.merchant.R.id.ll_qualification_performance);
        if (view_qualification_performance!= null) {
            view_qualification_performance.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        // The close icons for the three document images get the same shared click routing as the
        // images themselves.
        if (businessLicenseClose!= null) {
            businessLicenseClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        if (orgCertClose!= null) {
            orgCertClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        if (qualificationCertClose!= null) {
            qualificationCertClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        if (businessLicenseImageView!= null) {
            businessLicenseImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        if (orgCertImageView!= null) {
            orgCertImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        if (qualCertImageView!= null) {
            qualCertImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        if (backImageClose!= null) {
            backImageClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        if (frontImageClose!= null) {
            frontImageClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_roster = hasViews.findViewById(com.peltania.merchant.R.id.ll_roster);
        if (view_roster!= null) {
            view_roster.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        // The submit control is routed through the same onClick as the section headers and image
        // views.
        View view_submit_data = hasViews.findViewById(com.peltania.merchant.R.id.tv_submit_data);
        if (view_submit_data!= null) {
            view_submit_data.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_docking_address = hasViews.findViewById(com.peltania.merchant.R.id.ll_docking_address);
        if (view_docking_address!= null) {
            view_docking_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyCompanyFragment_.this.onClick(view);
                }

            }
            );
        }
        // Called last, after every field is bound and every listener is attached, so init can rely
        // on both; a null field here means its id was missing from the layout.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass runs first, then the notifier fires, so field binding happens after the
        // base-class onViewCreated and not before it.
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews source; the lookups in onViewChanged then go
        // through findViewById and so through rootView.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A fragment builder for {@link ApplyCompanyFragment}, created with {@link ApplyCompanyFragment_#builder()}.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ApplyCompanyFragment>
    {

        /**
         * Build the {@link ApplyCompanyFragment} corresponding to this builder
         * @return the {@link ApplyCompanyFragment} corresponding to this builder
         */
        @Override
        public ApplyCompanyFragment build() {
            // The concrete subclass is created so that its lifecycle overrides take part, even
            // though the declared return type is the base class.
            ApplyCompanyFragment_ fragment_ = new ApplyCompanyFragment_();
            // Puts the arguments collected by the builder on the new fragment before it is
            // returned and before it is attached anywhere.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
