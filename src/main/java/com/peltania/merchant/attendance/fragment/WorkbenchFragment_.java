/*
 * Adds view binding and injection to WorkbenchFragment through AndroidAnnotations. onCreate
 * temporarily installs its own OnViewChangedNotifier, registers itself, injects the BaseApp_
 * instance and calls beforeInject. onCreateView uses the parent's view or inflates
 * kq_fragment_workbench. onViewCreated then fires the notifier, so onViewChanged binds the grid,
 * title bar views and banner, forwards clicks to onClick and calls init. Builder returns new
 * instances carrying its argument bundle.
 */
package com.peltania.merchant.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.youth.banner.Banner;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkbenchFragment_ extends WorkbenchFragment implements
		HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	private void injectDependencies(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// app is set before beforeInject and super.onCreate, so both and everything after them can
		// use it.
		app = BaseApp_.getInstance();
		beforeInject();
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public View findViewById(int id) {
		// Lookups search only the stored root, returning null before onCreateView and after
		// onDestroyView.
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the static notifier makes registerOnViewChangedListener attach this fragment to
		// viewChangedNotifier_; the original is put back after super.onCreate.
		OnViewChangedNotifier originalNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(originalNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Only a null view from the parent leads to inflating kq_fragment_workbench, unattached to
		// the container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.kq_fragment_workbench, container,
					false);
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
		officeGrid = ((GridView) hasViews.findViewById(R.id.office_grid));
		titlebarLeft = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
		titlebarTitle = ((TextView) hasViews.findViewById(R.id.titlebar_title));
		banner = ((Banner) hasViews.findViewById(R.id.banner));
		// map_confirm, titlebar_right and titlebar_left all route to the same onClick, and each is
		// wired only if the layout contains it.
		View oldMapConfirmView = hasViews.findViewById(R.id.map_confirm);
		if (null != oldMapConfirmView) {
			oldMapConfirmView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WorkbenchFragment_.this.onClick(view);
				}
			});
		}
		
		View oldTitlebarRightView = hasViews.findViewById(R.id.titlebar_right);
		if (null != oldTitlebarRightView) {
			oldTitlebarRightView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WorkbenchFragment_.this.onClick(view);
				}
			});
		}
		if (null != titlebarLeft) {
			titlebarLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WorkbenchFragment_.this.onClick(view);
				}
			});
		}

		// init runs after all four view fields are assigned, so whatever it triggers can use them.
		init();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fired after super.onViewCreated so that rootView is set and findViewById resolves.
		viewChangedNotifier_.notifyViewChanged(this);
	}

	public static class Builder extends
			FragmentBuilder<Builder, WorkbenchFragment> {
		@Override
		public WorkbenchFragment build() {
			WorkbenchFragment_ fragment = new WorkbenchFragment_();
			fragment.setArguments(args);
			return fragment;
		}
	}
}
