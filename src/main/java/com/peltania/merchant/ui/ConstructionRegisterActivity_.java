/*
 * Subclass of ConstructionRegisterActivity that drives its setup. onCreate injects the app
 * instance and calls afterInject before the parent's onCreate. setContentView then inflates the
 * layout and fires the notifier, whose onViewChanged binds thirteen view fields, routes the
 * confirm, back and get-code clicks to onClick, and calls init. The nested IntentBuilder_ makes an
 * Intent for this class from a Context or from either kind of Fragment and chooses how
 * startForResult launches it. createNoAuth starts this class directly with isUpdate, roleTypeId
 * and constructionMemberType extras.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.utils.CustomViewPager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConstructionRegisterActivity_
        extends ConstructionRegisterActivity
        implements HasViews, OnViewChangedListener
{

	/**
	 * Notifier owned by this instance. It collects the listener registered during init_ and is
	 * fired by each setContentView overload.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Each overload wraps its source in a new builder aimed at this class.
	 */
	public static ConstructionRegisterActivity_.IntentBuilder_ intent(Fragment fragment) {
		return new ConstructionRegisterActivity_.IntentBuilder_(fragment);
	}

	public static ConstructionRegisterActivity_.IntentBuilder_ intent(Context context) {
		return new ConstructionRegisterActivity_.IntentBuilder_(context);
	}

	public static ConstructionRegisterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
		return new ConstructionRegisterActivity_.IntentBuilder_(fragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is swapped out and restored around init_ and super.onCreate. This
		// confines the registration to this activity's notifier. Because init_ comes first,
		// afterInject reads the launching intent's extras before the parent's onCreate runs.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// onViewChanged runs within this call, so view fields stay unbound until after the
		// parent's onCreate, and init runs after the binding.
		setContentView(R.layout.activity_construction_register);
	}

	private void init_(Bundle savedInstanceState) {
		// Registration lands in the notifier made current in onCreate.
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
		// Notifying after every overload means a second setContentView rebinds the fields,
		// re-attaches listeners and runs init again.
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
		// Below API 5 there is no onBackPressed to be called by the platform, so a first,
		// non-repeated back press is sent to it here. The key event still reaches super.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Fields whose ids are absent from the layout stay null. A view of a different type throws
		// ClassCastException at its cast.
		registerLayout = ((LinearLayout) hasViews.findViewById(R.id.redesign_rigister_layout));
		phoneEdit = ((ClearEditText) hasViews.findViewById(R.id.et_phone));
		titleText = ((TextView) hasViews.findViewById(R.id.tv_title));
		tabLayout = ((TabLayout) hasViews.findViewById(R.id.fit_up_tab));
		getCodeButton = ((TextView) hasViews.findViewById(R.id.tv_get_code));
		passwordEdit = ((ClearEditText) hasViews.findViewById(R.id.et_pswd));
		titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
		viewPager = ((CustomViewPager) hasViews.findViewById(R.id.fit_up_vp));
		instructionsText = ((TextView) hasViews.findViewById(R.id.tv_title_instructions));
		verCodeEdit = ((ClearEditText) hasViews.findViewById(R.id.et_ver_code));
		updateTitleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_upadate_title));
		sameRegisterLayout = ((LinearLayout) hasViews.findViewById(R.id.redesign_same_register_layout));
		noteText = ((TextView) hasViews.findViewById(R.id.tv_note));
		{
			// The confirm and back views are looked up only to attach handlers and are not stored.
			// Their ids are the tv_confirm and iv_back cases in onClick.
			View view = hasViews.findViewById(R.id.tv_confirm);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View view) {
						ConstructionRegisterActivity_.this.onClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.iv_back);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View view) {
						ConstructionRegisterActivity_.this.onClick(view);
					}
				});
			}
		}
		{
			// The get-code button is stored in a field as well, since the countdown updates its
			// text and enabled state.
			if (getCodeButton != null) {
				getCodeButton.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View view) {
						ConstructionRegisterActivity_.this.onClick(view);
					}
				});
			}
		}
		// Called last, once all thirteen fields are assigned.
		init();
	}

	/**
	 * Launcher for this activity. Which constructor is used decides where results go in
	 * startForResult.
	 */
	public static class IntentBuilder_
			extends ActivityIntentBuilder<ConstructionRegisterActivity_.IntentBuilder_>
	{

		private android.support.v4.app.Fragment supportFragment_;
		private Fragment fragment_;

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			// The fragment must be attached so getActivity can supply the context. It is kept so
			// the launch for a result can go through it.
			super(fragment.getActivity(), ConstructionRegisterActivity_.class);
			supportFragment_ = fragment;
		}

		public IntentBuilder_(Context context) {
			super(context, ConstructionRegisterActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), ConstructionRegisterActivity_.class);
			fragment_ = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Order: support fragment, platform fragment, Activity context. With a plain Context,
			// startActivity is used and the request code is lost. The support-fragment call omits
			// lastOptions.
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
