/*
 * Wraps AlterationDocumentsActivity so that its view fields and click handlers are filled in
 * automatically. onCreate makes this instance's notifier current, registers the activity on it,
 * sets app and runs afterInject, then lets the superclass create itself and restores the previous
 * notifier. The later setContentView call fires the notifier, which leads to onViewChanged: every
 * widget field is looked up by id, click listeners that all forward to the superclass's onClick
 * are attached, and init runs last. IntentBuilder launches the screen from a context, an activity
 * or either kind of fragment.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.DecimalEditText;
import com.peltania.merchant.custom.MyRadioGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlterationDocumentsActivity_ extends AlterationDocumentsActivity implements OnViewChangedListener, HasViews {

    /**
     * Per-instance notifier. onCreate makes it current just long enough for inject to register
     * this activity on it, and each setContentView overload fires it afterwards.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Launches this screen. The builder targets AlterationDocumentsActivity_ rather than the bare
     * superclass, so the binding in this class runs.
     */
    public static AlterationDocumentsActivity_.IntentBuilder intent(Context context) {
        return new AlterationDocumentsActivity_.IntentBuilder(context);
    }

    public static AlterationDocumentsActivity_.IntentBuilder intent(Fragment fragment) {
        return new AlterationDocumentsActivity_.IntentBuilder(fragment);
    }

    public static AlterationDocumentsActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AlterationDocumentsActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before inject. registerOnViewChangedListener adds the listener to
        // whichever notifier is current, so this order ties the activity to viewNotifier rather
        // than to an outer one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // inject runs before super.onCreate, so afterInject sees app already set but no views.
        // Every view field stays null until the setContentView call below.
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the saved notifier keeps later registrations made elsewhere from landing on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate returns, is what triggers onViewChanged.
        // The superclass's onCreate therefore cannot use the view fields.
        setContentView(R.layout.activity_alteration_documents);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before afterInject, so the superclass hook can already use it.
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
        // Fires after the layout is inflated, so every lookup in onViewChanged can find its id.
        // All three overloads do the same, so replacing the content again rebinds every field and
        // listener and runs init again.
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
        // On SDK levels below 5, the first, non-repeated back key press is turned into
        // onBackPressed. On SDK 5 and later the condition is always false. In both cases
        // super.onKeyDown still runs afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout has no view with that id. The casts
        // assume the widget types in the layout match; a mismatch throws ClassCastException here.
        startDateText = ((TextView) hasViews.findViewById(R.id.tv12));
        designerNameText = ((TextView) hasViews.findViewById(R.id.tv6));
        stageText = ((TextView) hasViews.findViewById(R.id.tv1));
        totalAmountEdit = ((DecimalEditText) hasViews.findViewById(R.id.et4));
        infoText = ((TextView) hasViews.findViewById(R.id.tv11));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        taxesEdit = ((DecimalEditText) hasViews.findViewById(R.id.et2));
        endDateArrow = ((ImageView) hasViews.findViewById(R.id.img5));
        noteEdit = ((EditText) hasViews.findViewById(R.id.et6));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.et5));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        projectArrow = ((ImageView) hasViews.findViewById(R.id.img12));
        hintText = ((TextView) hasViews.findViewById(R.id.documents_submit_btn));
        startDateArrow = ((ImageView) hasViews.findViewById(R.id.img4));
        tabRadioGroup = ((MyRadioGroup) hasViews.findViewById(R.id.item_project_sup_rgs));
        projectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll01));
        addressText = ((TextView) hasViews.findViewById(R.id.tv7));
        startDateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll03));
        stageArrow = ((ImageView) hasViews.findViewById(R.id.img1));
        arrowIcon = ((ImageView) hasViews.findViewById(R.id.img2));
        endDateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll04));
        supervisorNameText = ((TextView) hasViews.findViewById(R.id.tv5));
        shareButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        noImpactRadio = ((RadioButton) hasViews.findViewById(R.id.rb3));
        decreaseRadio = ((RadioButton) hasViews.findViewById(R.id.rb5));
        increaseRadio = ((RadioButton) hasViews.findViewById(R.id.rb4));
        projectManageEdit = ((DecimalEditText) hasViews.findViewById(R.id.et1));
        contractNoText = ((TextView) hasViews.findViewById(R.id.tv2));
        affectDaysText = ((TextView) hasViews.findViewById(R.id.et7));
        constructNameText = ((TextView) hasViews.findViewById(R.id.tv4));
        shortenRadio = ((RadioButton) hasViews.findViewById(R.id.rb2));
        userNameText = ((TextView) hasViews.findViewById(R.id.tv3));
        discountEdit = ((DecimalEditText) hasViews.findViewById(R.id.et3));
        extendRadio = ((RadioButton) hasViews.findViewById(R.id.rb1));
        endDateText = ((TextView) hasViews.findViewById(R.id.tv13));
        discountArrow = ((ImageView) hasViews.findViewById(R.id.img13));
        affectPeriodArrow = ((ImageView) hasViews.findViewById(R.id.img3));
        // Listeners are attached only to views that were found, so a missing id leaves that field
        // null without failing. Every listener below passes the clicked view to the superclass's
        // onClick, which has to tell them apart by view id.
        if (backButton != null) {
            backButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (projectLayout != null) {
            projectLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        // ll02 gets a click listener but is not kept in a field.
        View view = hasViews.findViewById(R.id.ll02);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (startDateLayout != null) {
            startDateLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (endDateLayout != null) {
            endDateLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (extendRadio != null) {
            extendRadio.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (shortenRadio != null) {
            shortenRadio.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (hintText != null) {
            hintText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (noImpactRadio != null) {
            noImpactRadio.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (increaseRadio != null) {
            increaseRadio.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        if (decreaseRadio != null) {
            decreaseRadio.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    AlterationDocumentsActivity_.this.onClick(view);
                }

            });
        }
        // init runs only after every field is bound and every listener is attached, so it may rely
        // on both.
        init();
    }

    /**
     * Builds the launch intent for this screen. Each constructor records which caller to launch
     * from, and that choice decides the branch startForResult takes.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<AlterationDocumentsActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AlterationDocumentsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, so the fragment must
            // already be attached. The fragment itself is kept so the result goes back to it.
            super(fragment.getActivity(), AlterationDocumentsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AlterationDocumentsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch source is chosen in this order: support fragment, then platform fragment,
            // then an Activity context. Only these three paths deliver a result for requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so the activity is started
                        // without one and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
