/*
 * Extends ClientInfoMarketingActivity to drive its setup. onCreate injects the app instance and
 * calls afterInject. setContentView then inflates the layout and fires the view-change notifier.
 * That notifier's onViewChanged binds ten view fields, sends clicks on three views to onClick, and
 * finally calls init. The nested IntentBuilder_ builds an Intent for this class from a Context or
 * from either kind of Fragment, and picks which component launches it for a result.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClientInfoMarketingActivity_
        extends ClientInfoMarketingActivity
        implements HasViews, OnViewChangedListener
{

	/**
	 * Belongs to this instance alone. onCreate makes it the current notifier while init_ runs, so
	 * the listener registration lands here. Each setContentView overload then fires it.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * The three intent overloads differ only in where the launch comes from. Each returns a fresh
	 * builder aimed at this class.
	 */
	public static ClientInfoMarketingActivity_.IntentBuilder_ intent(Fragment fragment) {
		return new ClientInfoMarketingActivity_.IntentBuilder_(fragment);
	}

	public static ClientInfoMarketingActivity_.IntentBuilder_ intent(Context context) {
		return new ClientInfoMarketingActivity_.IntentBuilder_(context);
	}

	public static ClientInfoMarketingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
		return new ClientInfoMarketingActivity_.IntentBuilder_(fragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier that was current, and that notifier is restored two
		// lines down. Registrations made during init_ therefore stay with this instance. init_
		// runs before super.onCreate, so app and afterInject's work are ready before the parent's
		// onCreate starts.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Inflating after super.onCreate means the view fields are bound, and init is called, only
		// once the parent's onCreate has returned. onViewChanged runs inside this call.
		setContentView(R.layout.activity_client_info_marketing);
	}

	private void init_(Bundle savedInstanceState) {
		// registerOnViewChangedListener adds to whichever notifier is current, here the one
		// installed by onCreate. That is why onViewChanged fires for this activity.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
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
		// Every overload notifies after the content is set. Calling any of them again rebinds all
		// view fields, re-attaches the click listeners and calls init once more.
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
		// onBackPressed only exists from API 5. On older devices a first, non-repeated back press
		// is routed to it by hand, and the event still goes to super either way.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// If a view is missing from the layout, its field is left null. If a view has another
		// type, the cast throws ClassCastException. The listener blocks below check for null
		// before attaching.
		mobileText = ((TextView) hasViews.findViewById(R.id.client_info_marketing_mobile));
		areaText = ((TextView) hasViews.findViewById(R.id.client_info_marketing_areadesc));
		statesSpinner = ((Spinner) hasViews.findViewById(R.id.client_spanner1));
		intentionSpinner = ((Spinner) hasViews.findViewById(R.id.client_spanner2));
		titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
		addressEdit = ((EditText) hasViews.findViewById(R.id.client_info_marketing_address));
		roomSpinner = ((Spinner) hasViews.findViewById(R.id.client_spanner4));
		packagesSpinner = ((Spinner) hasViews.findViewById(R.id.client_spanner3));
		nameEdit = ((EditText) hasViews.findViewById(R.id.client_info_marketing_name));
		rootLayout = ((LinearLayout) hasViews.findViewById(R.id.client_info));
		{
			// Clicks on the mobile text, the save button and the area text all go to the one
			// onClick, which must tell them apart by view id.
			if (mobileText != null) {
				mobileText.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View view) {
						ClientInfoMarketingActivity_.this.onClick(view);
					}
				});
			}
		}
		{
			// The save button is looked up only to attach its click handler. No field keeps it.
			View view = hasViews.findViewById(R.id.client_info_marketing_save);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View view) {
						ClientInfoMarketingActivity_.this.onClick(view);
					}
				});
			}
		}
		{
			if (areaText != null) {
				areaText.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View view) {
						ClientInfoMarketingActivity_.this.onClick(view);
					}
				});
			}
		}
		// Runs only after every field above is assigned, so init can rely on them, though any of
		// them may be null.
		init();
	}

	/**
	 * Holds the Intent aimed at this activity. The stored fragment, if any, decides which
	 * component starts it for a result.
	 */
	public static class IntentBuilder_
			extends ActivityIntentBuilder<ClientInfoMarketingActivity_.IntentBuilder_>
	{

		private android.support.v4.app.Fragment supportFragment_;
		private Fragment fragment_;

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			// Takes the fragment's hosting activity as the context, so the fragment must already
			// be attached for getActivity to return one. The fragment is kept so startForResult
			// can launch through it.
			super(fragment.getActivity(), ClientInfoMarketingActivity_.class);
			supportFragment_ = fragment;
		}

		public IntentBuilder_(Context context) {
			super(context, ClientInfoMarketingActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), ClientInfoMarketingActivity_.class);
			fragment_ = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Tries the support fragment first, then the platform fragment, then an Activity
			// context. A Context that is not an Activity falls back to startActivity and the
			// request code is dropped. The support-fragment path passes no lastOptions.
			if (supportFragment_!= null) {
				supportFragment_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_!= null) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						Activity activity = ((Activity) context);
						activity.startActivityForResult(intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
		}

	}

}
