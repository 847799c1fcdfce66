/*
 * Binds ProjectApplyFragment to its layout and views through the AndroidAnnotations view notifier.
 * onCreate installs its own notifier while it injects app and runs the parent onCreate, then
 * restores the previous notifier. onCreateView inflates kq_activity_project_apply when the parent
 * returns no view. onViewCreated then triggers onViewChanged, which binds the five input fields,
 * sends clicks on three views to the shared onClick, and calls init() last. The Builder creates
 * this subclass with the given arguments.
 */
package com.peltania.merchant.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectApplyFragment_
    extends ProjectApplyFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Registers this fragment on whichever notifier is installed, which is viewNotifier because
     * onCreate swaps it in first; it also injects app before beforeInject runs.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        beforeInject();
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because lookups go only through
     * the stored root view.
     */
    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap limits the registration in initFromBundle to this fragment's own notifier, and
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent takes precedence; the layout is inflated only when the
        // parent returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.kq_activity_project_apply, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes findViewById return null until the next onCreateView.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Views are bound and click listeners attached before init() runs, so code reached from init()
     * can use the fields; any clickable view missing from the layout is skipped by the null
     * checks.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvPhoneInput = ((TextView) hasViews.findViewById(R.id.et_user_phone));
        etContactNameInput = ((EditText) hasViews.findViewById(R.id.et_user_name));
        etProjectNameInput = ((EditText) hasViews.findViewById(R.id.et_project_name));
        tvRegionText = ((TextView) hasViews.findViewById(R.id.add_user_address));
        etProjectAddressInput = ((EditText) hasViews.findViewById(R.id.et_project_address));
        View view_ll_choice_addr = hasViews.findViewById(R.id.ll_choice_addr);
        if (view_ll_choice_addr!= null) {
            view_ll_choice_addr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProjectApplyFragment_.this.onClick(view);
                }
            });
        }
        View view_tv_next = hasViews.findViewById(R.id.tv_next);
        if (view_tv_next!= null) {
            view_tv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProjectApplyFragment_.this.onClick(view);
                }
            });
        }
        View view_traceroute_rootview = hasViews.findViewById(R.id.traceroute_rootview);
        if (view_traceroute_rootview!= null) {
            view_traceroute_rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProjectApplyFragment_.this.onClick(view);
                }
            });
        }
        init();
    }

    public static class Builder
        extends FragmentBuilder<Builder, ProjectApplyFragment>
    {


        /**
         * Returns the subclass so the view binding and injection above apply to the built
         * fragment.
         */
        @Override
        public ProjectApplyFragment build() {
            ProjectApplyFragment_ fragment_ = new ProjectApplyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
