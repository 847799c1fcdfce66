/*
 * Subclass of BaseFragment that wires the lifecycle plumbing without a layout of its own. onCreate
 * registers the instance with its private notifier, onCreateView keeps whatever view the parent
 * returns, and onViewCreated fires the notifier. The notifier's only effect is to call init().
 * builder() creates instances carrying an arguments bundle.
 */
package com.peltania.merchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseFragment_
    extends BaseFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public BaseFragment_() {
    }

    /**
     * Here beforeInject runs before registration, and unlike the other subclasses no app field is
     * set.
     */
    private void init_(Bundle savedInstanceState) {
        beforeInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only while init_ and the parent onCreate run; the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no fallback layout, so init() is reached only when the parent's onCreateView
        // supplies a view, since onViewCreated follows only a non-null view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * There are no fields to bind, so the notification goes straight to init, which runs initView
     * then initData.
     */
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BaseFragment>
    {


        @Override
        public BaseFragment build() {
            BaseFragment_ fragment_ = new BaseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
