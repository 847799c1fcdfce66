/*
 * Wraps AlterationProjectActivity with the same lifecycle wiring as AlterationDocumentsActivity_.
 * onCreate makes this instance's notifier current, registers the activity on it, sets baseApp and
 * runs afterInject before the superclass's onCreate, then restores the previous notifier. Setting
 * the layout afterwards fires onViewChanged, which binds the back button, add button, list, empty
 * view and title and attaches click listeners before calling init. IntentBuilder launches the
 * screen from a context, an activity or either kind of fragment, and the result returns to
 * whichever one launched it.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlterationProjectActivity_ extends AlterationProjectActivity implements OnViewChangedListener, HasViews {

    /**
     * Made current only during inject, so this activity registers on it. The setContentView
     * overloads fire it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static AlterationProjectActivity_.IntentBuilder intent(Context context) {
        return new AlterationProjectActivity_.IntentBuilder(context);
    }

    public static AlterationProjectActivity_.IntentBuilder intent(Fragment fragment) {
        return new AlterationProjectActivity_.IntentBuilder(fragment);
    }

    public static AlterationProjectActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AlterationProjectActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate. baseApp is set before afterInject reads the launch extras,
        // and every view field stays null until setContentView below.
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call, made after super.onCreate, is what binds the views and runs init.
        setContentView(R.layout.activity_alteration_project);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        baseApp = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Fires after inflation so onViewChanged can find every id. Calling any overload again
        // rebinds the views and reruns init.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only SDK levels below 5 turn a first back press into onBackPressed. super.onKeyDown runs
        // in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // titlebar_right is bound as addButton, the same view id that
        // AlterationProjectActivity.onClick treats as the add action.
        addButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        emptyView = ((LinearLayout) hasViews.findViewById(R.id.no_data_linear));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        listView = ((SwipeMenuListView) hasViews.findViewById(R.id.material_manifest_list));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        // Listeners go only on views the layout has. Each one forwards to
        // AlterationProjectActivity.onClick, whose switch handles only titlebar_left and
        // titlebar_right.
        if (backButton != null) {
            backButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationProjectActivity_.this.onClick(view);
                }

            });
        }
        if (addButton != null) {
            addButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationProjectActivity_.this.onClick(view);
                }

            });
        }
        // ll01 to ll04, tv8 and tv9 are looked up only to attach listeners. Their ids match no
        // case in AlterationProjectActivity.onClick, so clicks on them do nothing.
        View ll01View = hasViews.findViewById(R.id.ll01);
        if (ll01View!= null) {
            ll01View.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationProjectActivity_.this.onClick(view);
                }

            });
        }
        View ll02View = hasViews.findViewById(R.id.ll02);
        if (ll02View!= null) {
            ll02View.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationProjectActivity_.this.onClick(view);
                }

            });
        }
        View ll03View = hasViews.findViewById(R.id.ll03);
        if (ll03View!= null) {
            ll03View.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationProjectActivity_.this.onClick(view);
                }

            });
        }
        View ll04View = hasViews.findViewById(R.id.ll04);
        if (ll04View!= null) {
            ll04View.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationProjectActivity_.this.onClick(view);
                }

            });
        }
        View v08View = hasViews.findViewById(R.id.tv8);
        if (v08View!= null) {
            v08View.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationProjectActivity_.this.onClick(view);
                }

            });
        }
        View v09View = hasViews.findViewById(R.id.tv9);
        if (v09View!= null) {
            v09View.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationProjectActivity_.this.onClick(view);
                }

            });
        }
        // init runs last, once every field and listener is in place.
        init();
    }

    /**
     * The constructors record the caller. startForResult then launches from the support fragment
     * first, then the platform fragment, then an Activity context.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<AlterationProjectActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AlterationProjectActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AlterationProjectActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AlterationProjectActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context gets a plain start with no result, so requestCode
                        // is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
