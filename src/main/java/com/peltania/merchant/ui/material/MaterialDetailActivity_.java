/*
 * Concrete activity that runs in place of MaterialDetailActivity. In onCreate it assigns app and
 * calls afterInject before the superclass onCreate, then sets the layout. Each setContentView
 * overload fires onViewChanged. That method binds the view fields, attaches the shared onClick to
 * the four rows and finally calls init(). IntentBuilder creates launch intents that target this
 * class from a Context, a framework Fragment or a support Fragment.
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MaterialDetailActivity_
    extends MaterialDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance and collects the listeners registered while dependencies are
     * injected.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration inside injectDependencies
        // land here. The previous notifier is restored once super.onCreate returns, so later
        // registrations go back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app and orderNo are already set when the superclass
        // onCreate starts.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers notifyViewChanged, which binds the views and ends by
        // calling init().
        setContentView(R.layout.activity_material_detail);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is this instance's because of the
        // swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // initView later switches on this singleton's userPassword, so it must be assigned first.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every setContentView overload notifies, so views are bound whether the content comes
        // from a View or a resource id.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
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

    /**
     * Each factory returns a builder whose intent targets MaterialDetailActivity_.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout. The cast accepts null, so
        // the field stays null.
        name3Text = ((TextView) hasViews.findViewById(R.id.material_detail_name3));
        name4Text = ((TextView) hasViews.findViewById(R.id.material_detail_name4));
        icon4Image = ((ImageView) hasViews.findViewById(R.id.material_detail_icon4));
        iconImage2 = ((ImageView) hasViews.findViewById(R.id.material_detail_icon2));
        icon3Image = ((ImageView) hasViews.findViewById(R.id.material_detail_icon3));
        name2Text = ((TextView) hasViews.findViewById(R.id.material_detail_name2));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        {
            View view = hasViews.findViewById(R.id.material_detail_linear1);
            // Rows missing from the layout get no click listener instead of failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Forwards to the shared onClick, which picks the target screen by view
                        // id.
                        MaterialDetailActivity_.this.onClick(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.material_detail_linear2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MaterialDetailActivity_.this.onClick(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.material_detail_linear3);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MaterialDetailActivity_.this.onClick(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.material_detail_linear4);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MaterialDetailActivity_.this.onClick(view);
                    }
                }
                );
            }
        }
        // Called last so that every field and listener is in place when it runs.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5, and only for the first Back event (repeat count 0), is the
        // back action triggered here. The event is still passed on to super in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * At most one of these is set, by the constructor used. startForResult checks them in
         * order.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MaterialDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The Fragment must already be attached, because its getActivity() supplies the
            // context.
            super(fragment.getActivity(), MaterialDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MaterialDetailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, then an Activity context.
            // A context that is not an Activity can only start the screen, so no result comes
            // back. The support-fragment path does not pass lastOptions.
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
