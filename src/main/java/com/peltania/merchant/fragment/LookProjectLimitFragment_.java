/*
 * Subclass that is actually instantiated, adding view binding and injection for
 * LookProjectLimitFragment through AndroidAnnotations' OnViewChangedNotifier. onCreate swaps in
 * this fragment's notifier, registers the fragment and sets app, then restores the old notifier.
 * onCreateView inflates fragment_look_project_limit when the superclass returns no view.
 * onViewCreated fires the notifier, so onViewChanged binds all view fields and then runs init.
 */
package com.peltania.merchant.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyHorizontalScrollView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookProjectLimitFragment_ extends LookProjectLimitFragment
    implements HasViews, OnViewChangedListener {
  private View rootView;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is saved so it can be restored after super.onCreate, keeping this
    // registration tied to this fragment only.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(notifier);
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void inject(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The app field is assigned before super.onCreate runs.
    app = BaseApp_.getInstance();
    beforeInject();
  }

  /**
   * The rightStock and leftStock entries read in initView must be put into the builder's args,
   * which build attaches to the new instance.
   */
  public static LookProjectLimitFragmentBuilder builder() {
    return new LookProjectLimitFragmentBuilder();
  }

  public static class LookProjectLimitFragmentBuilder
      extends FragmentBuilder<LookProjectLimitFragmentBuilder, LookProjectLimitFragment> {
    @Override
    public LookProjectLimitFragment build() {
      LookProjectLimitFragment_ fragment_ = new LookProjectLimitFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A non-null superclass view is kept; otherwise the layout is inflated without attaching it to
    // the container.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_look_project_limit, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // After this, findViewById returns null until a new view is created.
    rootView = null;
    super.onDestroyView();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Lookups return null for ids missing from the layout.
    lineView = ((TextView) hasViews.findViewById(R.id.line));
    titleScrollView = ((MyHorizontalScrollView) hasViews.findViewById(R.id.title_horsv));
    recyclerView = ((RecyclerView) hasViews.findViewById(R.id.id_recyclerview));
    contentScrollView = ((MyHorizontalScrollView) hasViews.findViewById(R.id.content_horsv));
    leftListView = ((ListView) hasViews.findViewById(R.id.left_container_listview));
    rightListView = ((ListView) hasViews.findViewById(R.id.right_container_listview));
    // init is called only after all six view fields are set, so setupLists and the RecyclerView
    // setup find their views assigned.
    init();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Calls onViewChanged with this fragment as the lookup source.
    notifier.notifyViewChanged(this);
  }

  @Override
  public View findViewById(int id) {
    // Views are searched only under rootView; null when no view exists.
    return (rootView == null ? null : rootView.findViewById(id));
  }
}
