/*
 * Adds the view wiring that the AndroidAnnotations runtime expects on top of
 * RosterInformationActivity. onCreate installs this instance's notifier, and init_ registers the
 * activity on it, sets app and runs afterInject before the base onCreate. The previous notifier is
 * then restored and the roster layout is set. Each setContentView overload fires the notifier, so
 * onViewChanged binds the title bar, list, position and empty views, routes clicks from eight
 * views to the parent's onClick, and calls init last. The nested builder starts this subclass from
 * a context, a platform fragment or a support fragment.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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

public final class RosterInformationActivity_
    extends RosterInformationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; registering on it in init_ is what makes notifyViewChanged reach
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede init_, because registerOnViewChangedListener adds to whichever notifier is
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // afterInject reads the craftDuty and modifyPositon extras here, before the base onCreate
        // and before any view exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView fires onViewChangedNotifier_ directly, so the views are
        // bound even though the prior notifier is already back.
        setContentView(R.layout.activity_roster_information);
    }

    private void init_(Bundle savedInstanceState) {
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
        super.setContentView(layoutResID);
        // Fires only after the content is attached, so every lookup in onViewChanged can succeed.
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

    public static RosterInformationActivity_.RosterInformationIntentBuilder_ intent(Context context) {
        return new RosterInformationActivity_.RosterInformationIntentBuilder_(context);
    }

    public static RosterInformationActivity_.RosterInformationIntentBuilder_ intent(Fragment fragment) {
        return new RosterInformationActivity_.RosterInformationIntentBuilder_(fragment);
    }

    public static RosterInformationActivity_.RosterInformationIntentBuilder_ intent(android.support.v4.app.Fragment
        supportFragment) {
        return new RosterInformationActivity_.RosterInformationIntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All seven fields are assigned even when a lookup returns null; only the listener setup
        // is null-guarded.
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        listView = ((SwipeMenuListView) hasViews.findViewById(R.id.material_manifest_list));
        positionLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_positon));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.no_data_linear));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        addButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        positionText = ((TextView) hasViews.findViewById(R.id.tv_position));
        // backButton and addButton feed onClick, whose switch acts on titlebar_left and
        // titlebar_right.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RosterInformationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (addButton!= null) {
            addButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RosterInformationActivity_.this.onClick(view);
                }

            }
            );
        }
        // ll01 through ll04, tv8 and tv9 also route to onClick, but its switch has no case for
        // their ids, so those clicks reach the default branch and do nothing.
        View view = hasViews.findViewById(R.id.ll01);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RosterInformationActivity_.this.onClick(view);
                }

            }
            );
        }
        View view1 = hasViews.findViewById(R.id.ll02);
        if (view1!= null) {
            view1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RosterInformationActivity_.this.onClick(view);
                }

            }
            );
        }
        View view2 = hasViews.findViewById(R.id.ll03);
        if (view2!= null) {
            view2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RosterInformationActivity_.this.onClick(view);
                }

            }
            );
        }
        View view3 = hasViews.findViewById(R.id.ll04);
        if (view3!= null) {
            view3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RosterInformationActivity_.this.onClick(view);
                }

            }
            );
        }
        View view4 = hasViews.findViewById(R.id.tv8);
        if (view4!= null) {
            view4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RosterInformationActivity_.this.onClick(view);
                }

            }
            );
        }
        View view5 = hasViews.findViewById(R.id.tv9);
        if (view5!= null) {
            view5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RosterInformationActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs after all fields and listeners are in place, so the parent's initView code can
        // rely on listView, titleView and the other views being bound.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices before API level 5 do not call onBackPressed by themselves
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key event goes on to the superclass in every case, including after onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps at most one of the two fragment kinds, set by the constructor that built it.
     */
    public static class RosterInformationIntentBuilder_
        extends ActivityIntentBuilder<RosterInformationActivity_.RosterInformationIntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public RosterInformationIntentBuilder_(Context context) {
            super(context, RosterInformationActivity_.class);
        }

        public RosterInformationIntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RosterInformationActivity_.class);
            this.fragment = fragment;
        }

        public RosterInformationIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RosterInformationActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context;
            // only the support path omits lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot get a result back, so requestCode is
                        // ignored and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
