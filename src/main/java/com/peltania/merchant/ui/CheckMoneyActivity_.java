/*
 * Performs this screen's injection and view binding on top of CheckMoneyActivity. onCreate
 * registers the instance as the view-changed listener and assigns app before calling afterInject,
 * so the intent extras are read before the parent's setup runs. setContentView then notifies that
 * listener. Its onViewChanged binds every view field by id, forwards four click targets to the
 * shared onClick, and calls init. IntentBuilder starts this class from a context, a platform
 * fragment or a support fragment, with or without a result.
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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckMoneyActivity_ 
    extends CheckMoneyActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Owned by this instance; each setContentView variant passes the activity through it to
     * onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Callers start the screen through these builders, targeting this subclass, because only this
     * subclass assigns the view fields.
     */
    public static CheckMoneyActivity_.IntentBuilder intent(Context context) {
        return new CheckMoneyActivity_.IntentBuilder(context);
    }

    public static CheckMoneyActivity_.IntentBuilder intent(Fragment fragment) {
        return new CheckMoneyActivity_.IntentBuilder(fragment);
    }

    public static CheckMoneyActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CheckMoneyActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only around initInjection and super.onCreate, so
        // registerOnViewChangedListener attaches to this instance. The previous notifier is
        // restored before setContentView, which notifies the field directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the views are bound only after afterInject
        // has run.
        setContentView(R.layout.activity_check_money);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before afterInject, so afterInject and every later step can use it.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, back is routed to onBackPressed on the first press only (repeat count
        // 0). On every level the key then goes to CheckMoneyActivity.onKeyDown, which closes an
        // open picker.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the content view; an id missing from the layout leaves its field
        // null.
        paymentTimesLayout = ((LinearLayout) hasViews.findViewById(R.id.payment_times_linear));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.check_money_scroll));
        typeLayout = ((LinearLayout) hasViews.findViewById(R.id.check_money_type_linear));
        auditListView = ((ListView) hasViews.findViewById(R.id.check_money_list));
        paymentTimesText = ((TextView) hasViews.findViewById(R.id.payment_times_tv));
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.check_money));
        stageTitleText = ((TextView) hasViews.findViewById(R.id.check_money_stage_title));
        moneyEdit = ((EditText) hasViews.findViewById(R.id.check_money_et));
        typeText = ((TextView) hasViews.findViewById(R.id.check_money_type_tv));
        stageText = ((TextView) hasViews.findViewById(R.id.check_money_stage_tv));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.check_money_remark_et));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        stageLayout = ((LinearLayout) hasViews.findViewById(R.id.check_money_stage_linear));
        {
            // Each click target is wired only if its view exists, and all four lead into the one
            // onClick switch keyed by view id.
            View view = hasViews.findViewById(R.id.check_money_type_linear);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CheckMoneyActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.check_money_stage_linear);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CheckMoneyActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.check_money_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CheckMoneyActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.payment_times_linear);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CheckMoneyActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init runs after every field and listener above is set.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView form notifies, so the views are bound whichever overload is used.
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    /**
     * Builds the launch intent for CheckMoneyActivity_. The fragment constructors take their
     * context from getActivity, so the fragment must be attached.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<CheckMoneyActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, CheckMoneyActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CheckMoneyActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CheckMoneyActivity_.class);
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
