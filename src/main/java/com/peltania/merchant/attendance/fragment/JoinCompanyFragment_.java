/*
 * Subclass of JoinCompanyFragment that inflates kq_join_company_fragment and binds its widgets
 * through AndroidAnnotations. onCreate routes the listener registration to this fragment's
 * notifier and sets app before the parent's onCreate. onViewCreated fires onViewChanged, which
 * fills listView, searchHintView and searchEditText, wires iv_open to onClick and then calls
 * init(). The builder returns this subclass, so fragments made through it carry these bindings.
 */
package com.peltania.merchant.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JoinCompanyFragment_ extends JoinCompanyFragment implements HasViews, OnViewChangedListener {

    /**
     * Null outside the span from onCreateView to onDestroyView, and findViewById returns null
     * during that time.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static JoinCompanyFragmentBuilder builder() {
        return new JoinCompanyFragmentBuilder();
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
        // Between these two replaceNotifier calls, registrations go to onViewChangedNotifier_. The
        // previous notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The parent never assigns app, yet its searches read app.attendanceUser, so it is set
        // here before any view callback can run.
        app = BaseApp_.getInstance();
        beforeInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view_ = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = view_;
        if (contentView_ == null) {
            // Used only when the parent's onCreateView returns null. attachToRoot is false because
            // the container attaches the returned view.
            contentView_ = inflater.inflate(R.layout.kq_join_company_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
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
        listView = ((ListView) hasViews.findViewById(R.id.list_view));
        searchHintView = ((TextView) hasViews.findViewById(R.id.tv_search));
        // The parent's initView calls methods on all three fields without null checks, so each id
        // must exist in the inflated layout.
        searchEditText = ((EditText) hasViews.findViewById(R.id.et_search));
        {
            View view = hasViews.findViewById(R.id.iv_open);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        JoinCompanyFragment_.this.onClick(view);
                    }
                });
            }
        }
        // Called after the bindings, so init() sees the fields filled.
        init();
    }

    public static class JoinCompanyFragmentBuilder extends FragmentBuilder<JoinCompanyFragmentBuilder, JoinCompanyFragment> {

        @Override
        public JoinCompanyFragment build() {
            JoinCompanyFragment_ fragment_ = new JoinCompanyFragment_();
            // The builder's argument bundle is attached to the new instance before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
