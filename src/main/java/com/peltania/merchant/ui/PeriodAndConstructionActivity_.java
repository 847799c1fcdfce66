/*
 * Extends PeriodAndConstructionActivity with the AndroidAnnotations view-binding API and adds a
 * builder for launching it. onCreate makes this instance's notifier current while the application
 * object is injected and afterInject runs. It then restores the previous notifier and sets the
 * layout. Each of the three setContentView overloads fires the notifier, which calls
 * onViewChanged. onViewChanged looks up the title bar and the rectification row, sends five rows'
 * clicks to onClick(View), and ends with init(). The nested IntentBuilder starts the screen from a
 * Context, a platform Fragment or a support Fragment.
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

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PeriodAndConstructionActivity_ extends PeriodAndConstructionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This notifier belongs to the instance and lives as long as the activity, so every later
     * setContentView call binds the views again and runs init() again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the old one, so the
        // registerOnViewChangedListener call inside injectDependencies attaches to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back only after super.onCreate returns, so any listener
        // registered during the parent's onCreate also lands on this instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore and still reaches onViewChanged, because the
        // overrides below notify onViewChangedNotifier_ directly rather than the current notifier.
        setContentView(R.layout.activity_period_and_construction);
    }

    /**
     * This runs before super.onCreate, so app is set and afterInject runs before any view exists;
     * view fields are still null at that point.
     */
    private void injectDependencies(Bundle savedInstanceState) {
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
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The notifier fires only after super has installed the new hierarchy, so the lookups in
        // onViewChanged find the new views.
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
    public void onViewChanged(HasViews hasViews) {
        // These fields are assigned again on every notification, and an id missing from the layout
        // leaves the field null instead of throwing.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        rectifyLayout = ((LinearLayout) hasViews.findViewById(R.id.look_acceptance_rectification_linear));
        View view_ = hasViews.findViewById(R.id.look_construction_period_linear);
        // The null check lets a layout without this row load without crashing; the row then simply
        // gets no listener.
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PeriodAndConstructionActivity_.this.onClick(view);
                }
            });
        }
        View view_2 = hasViews.findViewById(R.id.construction_log_linear);
        if (view_2 != null) {
            view_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PeriodAndConstructionActivity_.this.onClick(view);
                }
            });
        }
        View view_3 = hasViews.findViewById(R.id.look_check_result_linear);
        if (view_3 != null) {
            view_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PeriodAndConstructionActivity_.this.onClick(view);
                }
            });
        }
        View view_4 = hasViews.findViewById(R.id.look_star_evaluate_linear);
        if (view_4 != null) {
            view_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PeriodAndConstructionActivity_.this.onClick(view);
                }
            });
        }
        // rectifyLayout is both a field and a click target, so it is checked through the field
        // that was just assigned.
        if (rectifyLayout != null) {
            rectifyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PeriodAndConstructionActivity_.this.onClick(view);
                }
            });
        }
        // init() comes last, so whatever it does sees every field and listener already in place.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform level 5 is the back key turned into onBackPressed here;
        // super.onKeyDown is called on every level either way.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static PeriodAndConstructionActivity_.IntentBuilder intent(Context context) {
        return new PeriodAndConstructionActivity_.IntentBuilder(context);
    }

    public static PeriodAndConstructionActivity_.IntentBuilder intent(Fragment fragment) {
        return new PeriodAndConstructionActivity_.IntentBuilder(fragment);
    }

    public static PeriodAndConstructionActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new PeriodAndConstructionActivity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<PeriodAndConstructionActivity_.IntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, PeriodAndConstructionActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The Fragment's host activity becomes the Intent's context, so the fragment has to be
            // attached when the builder is made, or the context is null.
            super(fragment.getActivity(), PeriodAndConstructionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PeriodAndConstructionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment comes first, then a platform fragment, then the context, so the
            // result returns to whichever started the screen; only the support path passes no
            // launch options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
