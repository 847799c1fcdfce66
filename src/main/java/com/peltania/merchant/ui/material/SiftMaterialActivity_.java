/*
 * Subclass of SiftMaterialActivity that fills the parent's view fields from the
 * activity_sift_material layout, sends clicks from seven of those views to the parent's
 * onClick(View), and offers builders for starting the screen. onCreate installs this instance's
 * notifier while init_ registers the listener, sets app and calls afterInject, then restores the
 * previous notifier before calling setContentView. Every setContentView overload fires the
 * notifier, so onViewChanged looks the views up, attaches listeners and finally calls init(). The
 * static intent methods return an IntentBuilder_ that starts the activity from a Context, a
 * framework Fragment or a support Fragment.
 */
package com.peltania.merchant.ui.material;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.FlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SiftMaterialActivity_
    extends SiftMaterialActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier; notifyViewChanged on it
     * runs onViewChanged with this activity as the view source.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the static current one so the registration in init_ lands
        // on it; the previous notifier returned here is put back once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is set and afterInject has run when the parent's
        // onCreate executes, but every view field is still null at that point.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after the notifier swap is undone; this call triggers onViewChanged,
        // which binds the views and then runs init().
        setContentView(R.layout.activity_sift_material);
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
        // Notifying after the superclass call lets onViewChanged find views in the hierarchy just
        // installed; calling any overload again rebinds every field, attaches the listeners again
        // and runs init() once more.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An ID absent from the layout yields null, which the casts pass through; a view of
        // another type would throw ClassCastException here.
        siftThreeButton = (RadioButton)hasViews.findViewById(R.id.sift_material_sift3);
        siftOneButton = (RadioButton)hasViews.findViewById(R.id.sift_material_sift1);
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.sift_material_recycler_view);
        siftContainer = (LinearLayout) hasViews.findViewById(R.id.activity_sift_material);
        refreshLayout = (PtrClassicFrameLayout) hasViews.findViewById(R.id.sift_material_refresh_container);
        submitLayout = (LinearLayout) hasViews.findViewById(R.id.ll_see_material);
        tagFlowLayout = (FlowLayout) hasViews.findViewById(R.id.sift_material_flow);
        cartIcon = (ImageView) hasViews.findViewById(R.id.sift_material_look_img);
        selectedCountBadge = (TextView) hasViews.findViewById(R.id.sift_material_look_number);
        bottomLayout = (LinearLayout) hasViews.findViewById(R.id.ll_title);
        siftFourButton = (RadioButton)hasViews.findViewById(R.id.sift_material_sift4);
        searchEdit = (ClearEditText) hasViews.findViewById(R.id.sift_material_et);
        tagBar = (LinearLayout) hasViews.findViewById(R.id.sift_material_linear);
        submitButton = (TextView) hasViews.findViewById(R.id.sift_material_look_btn);
        siftTwoButton = (RadioButton)hasViews.findViewById(R.id.sift_material_sift2);
        emptyHintText = (TextView) hasViews.findViewById(R.id.tx_hint);
        // The back and image views are not kept in fields, only given click listeners, and each
        // listener is attached only when its view exists.
        View view_sift_material_back = hasViews.findViewById(R.id.sift_material_back);
        if (view_sift_material_back!= null) {
            view_sift_material_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SiftMaterialActivity_.this.onClick(view);
                }

            });
        }
        View view_sift_material_img = hasViews.findViewById(R.id.sift_material_img);
        if (view_sift_material_img!= null) {
            view_sift_material_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SiftMaterialActivity_.this.onClick(view);
                }

            });
        }
        // Every listener forwards to the same parent onClick(View), which gets the clicked view
        // itself and must tell the buttons apart by it.
        if (siftOneButton!= null) {
            siftOneButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SiftMaterialActivity_.this.onClick(view);
                }

            });
        }
        if (siftTwoButton!= null) {
            siftTwoButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SiftMaterialActivity_.this.onClick(view);
                }

            });
        }
        if (siftThreeButton!= null) {
            siftThreeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SiftMaterialActivity_.this.onClick(view);
                }

            });
        }
        if (siftFourButton!= null) {
            siftFourButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SiftMaterialActivity_.this.onClick(view);
                }

            });
        }
        if (submitLayout!= null) {
            submitLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SiftMaterialActivity_.this.onClick(view);
                }

            });
        }
        // init() comes last so it can rely on every field and listener being in place.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is the first back key press turned into onBackPressed; the event
        // goes to super.onKeyDown in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static SiftMaterialActivity_.IntentBuilder_ intent(Context context) {
        return new SiftMaterialActivity_.IntentBuilder_(context);
    }

    public static SiftMaterialActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SiftMaterialActivity_.IntentBuilder_(fragment);
    }

    public static SiftMaterialActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SiftMaterialActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SiftMaterialActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SiftMaterialActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the Context, and the fragment is kept so a
            // result can be delivered to it.
            super(fragment.getActivity(), SiftMaterialActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SiftMaterialActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in order: support fragment, framework fragment, then an Activity
         * context, each via startActivityForResult. A plain Context cannot receive results, so it
         * falls back to startActivity and requestCode is dropped. The support fragment path passes
         * no lastOptions.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        activity.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
