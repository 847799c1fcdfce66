/*
 * Subclass of CompanyApplyFragment that creates the fragment's view and binds its widgets through
 * AndroidAnnotations. onCreate installs this fragment's own OnViewChangedNotifier, registers the
 * fragment with it, and assigns app and calls beforeInject before the parent's onCreate runs.
 * onCreateView keeps the parent's view or inflates kq_activity_company_apply. onViewCreated then
 * fires onViewChanged, which looks up eight widget fields, routes four views' clicks to the
 * parent's onClick and finally calls init(). findViewById reads from the stored content view, so
 * lookups work only between onCreateView and onDestroyView.
 */
package com.peltania.merchant.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyApplyFragment_ extends CompanyApplyFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView. It is null before that call and after onDestroyView, and
     * findViewById returns null in both windows.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static CompanyApplyFragmentBuilder builder() {
        return new CompanyApplyFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once the
        // parent's onCreate finishes. In between, the registration made in init_ goes to this
        // fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        beforeInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent wins. The layout is inflated only when the parent
        // returns null, with attachToRoot false so the container adds it itself.
        View view_ = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = view_;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.kq_activity_company_apply, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference makes later findViewById calls return null instead of views from
        // the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contactEdit = ((EditText) hasViews.findViewById(R.id.et_user_name));
        detailAddressEdit = ((EditText) hasViews.findViewById(R.id.et_company_detail));
        areaView = ((TextView) hasViews.findViewById(R.id.add_user_address));
        companyNameEdit = ((EditText) hasViews.findViewById(R.id.et_company_all_name));
        contactPhoneView = ((TextView) hasViews.findViewById(R.id.et_user_call));
        licenseImageView = ((ImageView) hasViews.findViewById(R.id.iv_upload));
        emailEdit = ((EditText) hasViews.findViewById(R.id.et_company_modle));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.et_company_simple_name));
        {
            // Click targets without a field are looked up locally and skipped when the layout
            // lacks them. All four listeners forward to the same onClick, which has to tell them
            // apart by the view passed in.
            View view = hasViews.findViewById(R.id.ll_choice_addr);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CompanyApplyFragment_.this.onClick(view);
                    }
                });
            }
        }
        // The field found above is reused here, so its click is wired only if that lookup
        // succeeded.
        if (licenseImageView != null) {
            licenseImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CompanyApplyFragment_.this.onClick(view);
                }
            });
        }
        {
            View view = hasViews.findViewById(R.id.tv_next);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CompanyApplyFragment_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.traceroute_rootview);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CompanyApplyFragment_.this.onClick(view);
                    }
                });
            }
        }
        // init() is called last, after every field and listener is set, so whatever it runs can
        // use them.
        init();
    }

    /**
     * Collects arguments through FragmentBuilder's methods. build() attaches them to a new
     * CompanyApplyFragment_, so callers always get this subclass with its view wiring.
     */
    public static class CompanyApplyFragmentBuilder extends FragmentBuilder<CompanyApplyFragmentBuilder, CompanyApplyFragment> {

        @Override
        public CompanyApplyFragment build() {
            CompanyApplyFragment_ fragment_ = new CompanyApplyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
