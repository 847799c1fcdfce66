/*
 * Subclass of LookImg1Activity that injects the app object, inflates the image-list layout, binds
 * its views and provides a launch builder. onCreate installs this instance's notifier, registers
 * the listener, sets app and runs afterInject, so orderNo is read before the base onCreate. It
 * then restores the old notifier. setContentView fires the notifier, and onViewChanged assigns all
 * section layouts, lists and the title bar before calling init. The nested builder starts the
 * screen from a Context, a platform Fragment or a support Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyListView;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookImg1Activity_
  extends LookImg1Activity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives the registration made in prepareInjection; the callback from setContentView goes only
   * through this instance's notifier.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public static Img1IntentBuilder intent(Context context)
  {
    return new Img1IntentBuilder(context);
  }

  public static Img1IntentBuilder intent(android.app.Fragment fragment)
  {
    return new Img1IntentBuilder(fragment);
  }

  public static Img1IntentBuilder intent(android.support.v4.app.Fragment fragment)
  {
    return new Img1IntentBuilder(fragment);
  }

  /**
   * Runs while viewNotifier is current. app is set before afterInject so the token and userType
   * are there for later requests.
   */
  private void prepareInjection(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = BaseApp_.getInstance();
    afterInject();
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // The previous notifier is saved here and restored after the base onCreate, so registration
    // goes only to this instance's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    prepareInjection(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout triggers onViewChanged through the override below, which binds every
    // field before init.
    setContentView(R.layout.activity_look_img1);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // back key handling for very old SDK versions
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup gives null if the layout has no view with that id.
    this.originalLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_original));
    this.measureLayout = ((LinearLayout)hasViews.findViewById(R.id.look_have_data));
    this.gridView = ((ListView)hasViews.findViewById(R.id.look_grid));
    this.changeListView = ((MyListView)hasViews.findViewById(R.id.look_list_change));
    this.changeLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_change));
    // dataLayout and measureLayout refer to the same view. Hiding dataLayout on an empty response
    // therefore hides the measure section and shows emptyLayout in its place.
    this.dataLayout = this.measureLayout;
    this.emptyLayout = ((LinearLayout)hasViews.findViewById(R.id.look_not_data));
    this.originalListView = ((MyListView)hasViews.findViewById(R.id.look_list_original));
    this.titleBar = ((TitleBarView)hasViews.findViewById(R.id.commond_titlebar));
    // Called only after every field above, including the alias, is assigned.
    init();
  }

  @Override
  public View findViewById(int id) {
    // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
    return super.findViewById(id);
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Fires after the parent has set the views so the lookups see them; the other overloads do the
    // same.
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }

  /**
   * Builder whose intent targets this subclass. Which fragment field is non-null depends on the
   * constructor used.
   */
  public static class Img1IntentBuilder extends ActivityIntentBuilder<Img1IntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public Img1IntentBuilder(Context context)
    {
      super(context, LookImg1Activity_.class);
    }

    public Img1IntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), LookImg1Activity_.class);
      this.fragment = fragment;
    }

    public Img1IntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), LookImg1Activity_.class);
      this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Tries the support fragment, then the platform fragment, then an Activity context. With any
      // other Context, startActivity is used and requestCode is ignored.
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else if (this.fragment != null)
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      else if ((this.context instanceof Activity))
        ((Activity)this.context).startActivityForResult(this.intent, requestCode, this.lastOptions);
      else
        this.context.startActivity(this.intent, this.lastOptions);
    }
  }
}
