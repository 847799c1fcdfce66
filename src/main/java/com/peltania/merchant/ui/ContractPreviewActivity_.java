/*
 * Subclass that prepares ContractPreviewActivity the way its parent expects. onCreate first sets
 * app and reads the Intent extras through init_ and afterInject, then sets the layout. Every
 * setContentView overload triggers onViewChanged, which binds webView, backButton and titleView,
 * routes both title-bar clicks to the parent's onClick, and finally calls init. IntentBuilder
 * starts the screen from a Context, a platform Fragment or a support Fragment, and picks which of
 * these receives a result.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContractPreviewActivity_
    extends ContractPreviewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Each setContentView overload calls notifyViewChanged on it, which
     * reaches the listener registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in init_ lands on it. The previous
        // notifier is put back after super.onCreate so other screens are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is restored. That still works because
        // notification goes through this instance's own field, not the current one.
        setContentView(R.layout.activity_contract_preview);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before afterInject, so app is ready before any view setup reads it.
        app = BaseApp_.getInstance();
        // Reads the extras here, before views exist, so initView later sees orderNo and
        // contractType.
        afterInject();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Each overload notifies, so views are bound however the content is set.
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

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 旧版系统上手动处理返回键
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
            // Only the first press counts, not auto-repeats. The event still goes on to super
            // below.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can give null if the layout lacks the id, which is why listeners are
        // attached only to views that were found.
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        webView = ((WebView) hasViews.findViewById(R.id.web_view));
        titleView = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Both title-bar buttons go to the parent's onClick, which tells them apart by
                    // view id.
                    ContractPreviewActivity_.this.onClick(view);
                }

            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.titlebar_right);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ContractPreviewActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // init runs last, once all fields and listeners are in place.
        init();
    }

    /**
     * Entry points for starting this screen. Callers add extras such as orderNo and contractType
     * on the returned builder.
     */
    public static ContractPreviewActivity_.IntentBuilder intent(Context context) {
        return new ContractPreviewActivity_.IntentBuilder(context);
    }

    public static ContractPreviewActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ContractPreviewActivity_.IntentBuilder(supportFragment);
    }

    public static ContractPreviewActivity_.IntentBuilder intent(Fragment fragment) {
        return new ContractPreviewActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ContractPreviewActivity_.IntentBuilder>
    {

        /**
         * At most one of these two fields is set, depending on the constructor used. That choice
         * decides who receives the result in startForResult.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ContractPreviewActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ContractPreviewActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ContractPreviewActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, then an Activity
            // context. A non-Activity context cannot receive a result, so it gets a plain
            // startActivity and requestCode is dropped.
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
