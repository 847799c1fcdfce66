/*
 * Subclass that carries out the annotations of MaterialPreviewActivity. During onCreate it injects
 * the application object and runs afterInject. Once a content view is set, it binds each annotated
 * view by id and calls the inherited init(). A per-instance OnViewChangedNotifier links the two
 * stages, which is why every setContentView overload notifies it. A nested builder creates intents
 * that start this class from a Context or from either kind of Fragment.
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MaterialPreviewActivity_
    extends MaterialPreviewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current before init_ lets the registration inside init_
        // attach to it. The previous notifier is restored afterwards, so whatever was current
        // before is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so afterInject reads the intent extras before the base
        // class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last. That fires the notifier, which leads to onViewChanged binding
        // the views.
        setContentView(R.layout.activity_material_preview);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the layout just set. An id absent from that layout leaves its
        // field null.
        brandText = ((TextView) hasViews.findViewById(R.id.material_preview_brand));
        nameText = ((TextView) hasViews.findViewById(R.id.material_preview_name));
        numText = ((TextView) hasViews.findViewById(R.id.material_preview_num));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        modelText = ((TextView) hasViews.findViewById(R.id.material_preview_model));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.material_preview_vp));
        specText = ((TextView) hasViews.findViewById(R.id.material_preview_spec));
        // init() is called only after all seven view fields are assigned, so code reached from it
        // can use them.
        init();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each overload notifies only after the view is attached, so findViewById can resolve the
        // ids.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is a first, non-repeated Back key press routed to
        // onBackPressed. On any level the event is still passed to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static MaterialPreviewActivity_ .IntentBuilder_ intent(Context context) {
        return new MaterialPreviewActivity_ .IntentBuilder_(context);
    }

    public static MaterialPreviewActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MaterialPreviewActivity_ .IntentBuilder_(supportFragment);
    }

    public static MaterialPreviewActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MaterialPreviewActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MaterialPreviewActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MaterialPreviewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must already be attached, since its activity is used as the Context.
            super(fragment.getActivity(), MaterialPreviewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MaterialPreviewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence and starts without the stored options. A
            // platform fragment or an Activity context forwards lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity starts
                        // plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
