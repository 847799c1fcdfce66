/*
 * Wires DocumentsPreviewActivity to the AndroidAnnotations runtime: it injects app, reads extras,
 * inflates the layout, binds views and routes clicks. onCreate runs init_ before super.onCreate;
 * init_ registers the listener, looks up app and calls afterInject. onCreate then calls
 * setContentView, whose notifyViewChanged call leads to onViewChanged. Only there are the view
 * fields assigned and click listeners attached, after which init() runs. IntentBuilder_ builds
 * launch intents aimed at this subclass, so callers start it and not the parent.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DocumentsPreviewActivity_
        extends DocumentsPreviewActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as a listener; calling notifyViewChanged on it drives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped to this instance during init_ and super.onCreate, so
        // registrations made then land here, and the previous one is restored before the layout is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the overrides below notify onViewChangedNotifier_
        // directly, so view binding still happens.
        setContentView(R.layout.activity_contract_preview);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be set before afterInject and before initView uses it for the URL and the
        // confirm check.
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Every setContentView variant notifies after inflating, so onViewChanged sees the new view
     * hierarchy.
     */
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

    public static DocumentsPreviewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DocumentsPreviewActivity_.IntentBuilder_(fragment);
    }

    public static DocumentsPreviewActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DocumentsPreviewActivity_.IntentBuilder_(supportFragment);
    }

    public static DocumentsPreviewActivity_.IntentBuilder_ intent(Context context) {
        return new DocumentsPreviewActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 (ECLAIR) the framework did not route the back key to onBackPressed,
        // so a first, non-repeated back press calls it by hand; newer versions just fall through
        // to super.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout lacks an id, so listeners are attached only to
        // views that were found; each one forwards to the inherited onClick.
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        shareButton = ((ImageView) hasViews.findViewById(R.id.titlebar_right));
        sureButton = ((TextView) hasViews.findViewById(R.id.sure_btn));
        webView = ((WebView) hasViews.findViewById(R.id.web_view));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DocumentsPreviewActivity_.this.onClick(view);
                }

            }
            );
        }
        if (shareButton!= null) {
            shareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DocumentsPreviewActivity_.this.onClick(view);
                }

            }
            );
        }
        if (sureButton!= null) {
            sureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DocumentsPreviewActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs only after all view fields are assigned.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, DocumentsPreviewActivity_.class);
        }

        /**
         * Fragment constructors use the host activity as context and keep the fragment so the
         * result goes back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DocumentsPreviewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DocumentsPreviewActivity_.class);
            supportFragment_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, then an Activity context. A
         * plain Context cannot receive results, so it falls back to startActivity and requestCode
         * is dropped.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
