/*
 * Subclass of LookImg2Activity that inflates the pager layout, binds the pager, the two counter
 * texts and an optional back control, and provides a launch builder. onCreate only registers this
 * activity with its own notifier. There is no app field or afterInject here. The base onCreate
 * then reads the extras before the layout is set. Setting the layout fires onViewChanged, which
 * binds the views and calls initView. The nested builder starts the screen from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookImg2Activity_
  extends LookImg2Activity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier for this instance; it delivers the view-changed callback that binds the views.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public static Img2IntentBuilder intent(Context context)
  {
    return new Img2IntentBuilder(context);
  }

  public static Img2IntentBuilder intent(android.app.Fragment fragment)
  {
    return new Img2IntentBuilder(fragment);
  }

  public static Img2IntentBuilder intent(android.support.v4.app.Fragment fragment)
  {
    return new Img2IntentBuilder(fragment);
  }

  private void prepareInjection(Bundle bundle)
  {
    // Only registers the listener, because this screen injects nothing.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    prepareInjection(bundle);
    // The base onCreate sets urls and index. It must finish before setContentView, because
    // setContentView leads to initView, which reads them.
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Fires onViewChanged through the override below.
    setContentView(R.layout.activity_look_img2);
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
    this.pager = ((ViewPager)hasViews.findViewById(R.id.look_img_view_pager));
    this.accountText = ((TextView)hasViews.findViewById(R.id.look_img_account));
    this.totalText = ((TextView)hasViews.findViewById(R.id.look_img_total));
    // The back control is optional. A click is wired only if the layout contains iv_back, and it
    // forwards to the base onClick.
    View backView = hasViews.findViewById(R.id.iv_back);
    if (backView != null)
      backView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          LookImg2Activity_.this.onClick(view);
        }
      });
    // initView is the entry point here rather than init, and it runs after the pager and both
    // texts are bound.
    initView();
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
    // Notifies after the views exist; the overloads below do the same.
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
   * Builder whose intent targets this subclass. The constructor used decides which fragment field
   * is set.
   */
  public static class Img2IntentBuilder extends ActivityIntentBuilder<Img2IntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public Img2IntentBuilder(Context context)
    {
      super(context, LookImg2Activity_.class);
    }

    public Img2IntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), LookImg2Activity_.class);
      this.fragment = fragment;
    }

    public Img2IntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), LookImg2Activity_.class);
      this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Order tried: support fragment, platform fragment, Activity context. With any other
      // Context, startActivity is used and no result returns.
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
