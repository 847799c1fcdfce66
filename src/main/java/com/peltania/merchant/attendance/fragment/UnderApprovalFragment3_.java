/*
 * Adds view binding and injection to UnderApprovalFragment3 through AndroidAnnotations. onCreate
 * installs this fragment's own OnViewChangedNotifier, registers with it, sets app from BaseApp_
 * and calls beforeInject, then restores the prior notifier. onCreateView keeps the parent's view
 * or inflates kq_under_approval. onViewCreated then triggers onViewChanged, which binds list_view,
 * forwards iv_open clicks to onClick and calls init. Builder returns instances holding its
 * argument bundle, which initView later reads for approveState.
 */
package com.peltania.merchant.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnderApprovalFragment3_ extends UnderApprovalFragment3 implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = BaseApp_.getInstance();
        beforeInject();
    }

    public static Builder builder() { return new Builder(); }

    @Override
    public View findViewById(int id) {
        // Views are looked up only inside the stored root, giving null before onCreateView and
        // after onDestroyView.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes registerOnViewChangedListener attach this fragment to
        // viewChangedNotifier_; restoring the original afterwards keeps the swap limited to this
        // onCreate.
        OnViewChangedNotifier originalNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(originalNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Only a null view from the parent triggers inflating kq_under_approval, unattached to the
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.kq_under_approval, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView must be bound before init, because initView sets its adapter and item listener.
        this.listView = ((ListView) hasViews.findViewById(R.id.list_view));
        View view = hasViews.findViewById(R.id.iv_open);
        // The iv_open listener is wired only when that view exists in the layout.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnderApprovalFragment3_.this.onClick(view);
                }
            });
        }
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fired after super.onViewCreated so that rootView is set and findViewById resolves.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class Builder extends FragmentBuilder<Builder, UnderApprovalFragment3> {
        @Override
        public UnderApprovalFragment3 build() {
            UnderApprovalFragment3_ fragment = new com.peltania.merchant.attendance.fragment.UnderApprovalFragment3_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
