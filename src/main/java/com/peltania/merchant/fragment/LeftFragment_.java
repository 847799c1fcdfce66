/*
 * Subclass that is actually instantiated, adding view binding and injection on top of LeftFragment
 * through AndroidAnnotations' OnViewChangedNotifier. onCreate installs this fragment's notifier,
 * registers the fragment and sets app, then restores the previous notifier. onCreateView inflates
 * fragment_left unless the superclass supplies a view. onViewCreated fires the notifier, which
 * calls onViewChanged to bind the views, attach click listeners and run init. findViewById
 * searches only rootView, which is cleared in onDestroyView.
 */
package com.peltania.merchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LeftFragment_ extends LeftFragment
    implements HasViews, OnViewChangedListener {
  private View rootView;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was active, so the registration made in inject
    // lands on this fragment's notifier and the old one is put back afterwards.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(notifier);
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void inject(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The app field is set here, before super.onCreate, so it is available to the superclass's
    // onCreate.
    app = BaseApp_.getInstance();
    beforeInject();
  }

  /**
   * Arguments collected in the builder's args bundle are attached to a new LeftFragment_ instance.
   */
  public static LeftFragmentBuilder builder() {
    return new LeftFragmentBuilder();
  }

  public static class LeftFragmentBuilder extends FragmentBuilder<LeftFragmentBuilder, LeftFragment> {
    @Override
    public LeftFragment build() {
      LeftFragment_ fragment_ = new LeftFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the superclass wins; only a null result falls back to inflating fragment_left
    // without attaching it to the container.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_left, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Dropping the reference makes findViewById return null once the view is gone.
    rootView = null;
    super.onDestroyView();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup returns null if the layout lacks that id, and the cast keeps the null.
    roleText = ((TextView) hasViews.findViewById(R.id.me_user_type));
    avatarView = ((CircleImageView) hasViews.findViewById(R.id.me_icon));
    nameText = ((TextView) hasViews.findViewById(R.id.me_login_tv));
    versionText = ((TextView) hasViews.findViewById(R.id.app_version));
    {
      // Listeners are attached only to views that exist; both delegate to LeftFragment.onClick.
      if (avatarView != null) {
        avatarView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            LeftFragment_.this.onClick(view);
          }
        });
      }
    }
    {
      View view = hasViews.findViewById(R.id.ll_exit);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            LeftFragment_.this.onClick(view);
          }
        });
      }
    }
    // init runs only after every view field has been assigned.
    init();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on this fragment with itself as the view source.
    notifier.notifyViewChanged(this);
  }

  @Override
  public View findViewById(int id) {
    // Lookups before onCreateView or after onDestroyView yield null.
    return (rootView == null ? null : rootView.findViewById(id));
  }
}
