/*
 * Concrete activity that runs in place of MaterialIntroActivity. In onCreate it swaps in its own
 * notifier, assigns app, runs the superclass onCreate, restores the notifier and inflates the
 * intro layout. Setting the content view fires onViewChanged. That method binds the views, wires
 * the close icon and calls initView, so the detail request starts during onCreate. Unlike
 * MaterialDetailActivity_, it calls no afterInject hook.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MaterialIntroActivity_
    extends MaterialIntroActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that receives this activity as its listener during injection.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap directs the registration in injectDependencies to this instance's notifier. The
        // prior notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is already set when initView later builds the
        // request.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after onCreate has read the id and built the image options, because the
        // onViewChanged it triggers uses both through initView.
        setContentView(R.layout.activity_material_intro);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This singleton supplies the token and sid that initView sends.
        app = BaseApp_.getInstance();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // All three overloads notify, so the views bind however the content is set.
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
     * Each factory returns a builder targeting MaterialIntroActivity_, which is the class that
     * must be launched for views to bind.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first Back event calls onBackPressed. super still receives
        // the event either way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. initView then fails on layout or
        // the callback fails on a text view.
        layout = ((LinearLayout) hasViews.findViewById(R.id.material_intro_linear));
        specText = ((TextView) hasViews.findViewById(R.id.material_intro_spec));
        modelText = ((TextView) hasViews.findViewById(R.id.material_intro_model));
        brandText = ((TextView) hasViews.findViewById(R.id.material_intro_brand));
        image = ((ImageView) hasViews.findViewById(R.id.material_intro_img));
        nameText = ((TextView) hasViews.findViewById(R.id.material_intro_name));
        {
            View view = hasViews.findViewById(R.id.material_close_img);
            // A missing close icon just means there is no close button, and an outside tap still
            // finishes the activity.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MaterialIntroActivity_.this.onClick(view);
                    }
                }
                );
            }
        }
        // Runs last because it resizes layout, and its callback writes to the text fields bound
        // above.
        initView();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * Exactly one source is set per builder, chosen by the constructor.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MaterialIntroActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // getActivity() supplies the context, so the Fragment must be attached.
            super(fragment.getActivity(), MaterialIntroActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MaterialIntroActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the framework fragment, then an Activity context.
            // Otherwise it starts the screen without a result, and the support-fragment path omits
            // lastOptions.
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
