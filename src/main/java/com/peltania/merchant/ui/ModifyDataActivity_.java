/*
 * Subclass that wires ModifyDataActivity at runtime. onCreate sets app and calls afterInject, then
 * runs the base onCreate and sets the layout. Setting the layout triggers onViewChanged, which
 * binds the text fields, title bar, avatar and container. It also routes clicks on the QR-code row
 * and on the head row to the base onClick before calling init. The IntentBuilder launches the
 * screen from a context or from either kind of fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyDataActivity_ extends ModifyDataActivity
    implements HasViews, OnViewChangedListener {

  /**
   * This instance's notifier. Each setContentView override calls it so the views are bound again
   * after a content change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only for init_ and super.onCreate so the registration made in
    // init_ reaches this instance, and the previous one is restored after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
        onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate is what leads to onViewChanged and then to init.
    setContentView(R.layout.activity_modify_data);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // app must be set before afterInject and before initView reads app.userQuery.
    app = BaseApp_.getInstance();
    afterInject();
  }

  @Override
  public View findViewById(int id) {
    // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
    return super.findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only on SDK versions below 5 is back handled by hand, and super still receives the key.
    if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    englishName = (EditText) hasViews.findViewById(R.id.data_english_name);
    titleBar = (TitleBarView) hasViews.findViewById(R.id.commond_titlebar);
    twoCodeLayout = (LinearLayout) hasViews.findViewById(R.id.data_two_code);
    headImage = (CircleImageView) hasViews.findViewById(R.id.head_img);
    companyAddress = (EditText) hasViews.findViewById(R.id.data_company_address);
    email = (EditText) hasViews.findViewById(R.id.data_e_mail);
    container = (LinearLayout) hasViews.findViewById(R.id.activity_modify_data);
    phone = (EditText) hasViews.findViewById(R.id.data_phone);
    // A listener is attached only if the layout has this view, so a missing row leaves its clicks
    // unhandled and nothing fails.
    if (twoCodeLayout != null) {
      twoCodeLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ModifyDataActivity_.this.onClick(view);
        }
      });
    }
    // The head row is not kept in a field. It is looked up just to attach the click that opens the
    // avatar screen.
    View view_rl_head = hasViews.findViewById(R.id.rl_head);
    if (view_rl_head != null) {
      view_rl_head.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ModifyDataActivity_.this.onClick(view);
        }
      });
    }
    // Runs after every view field is bound and every click listener is attached.
    init();
  }

  public static ModifyDataActivity_.IntentBuilder intent(Context context) {
    return new ModifyDataActivity_.IntentBuilder(context);
  }

  public static ModifyDataActivity_.IntentBuilder intent(Fragment fragment) {
    return new ModifyDataActivity_.IntentBuilder(fragment);
  }

  public static ModifyDataActivity_.IntentBuilder intent(
      android.support.v4.app.Fragment supportFragment) {
    return new ModifyDataActivity_.IntentBuilder(supportFragment);
  }

  public static class IntentBuilder
      extends ActivityIntentBuilder<ModifyDataActivity_.IntentBuilder> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    public IntentBuilder(Context context) {
      super(context, ModifyDataActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), ModifyDataActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), ModifyDataActivity_.class);
      supportFragment_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // The order is support fragment, then platform fragment, then Activity context. A
      // non-Activity context starts the screen without a request code.
      if (supportFragment_ != null) {
        supportFragment_.startActivityForResult(intent, requestCode);
      } else if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
    }
  }
}
