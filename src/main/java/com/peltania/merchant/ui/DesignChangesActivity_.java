/*
 * Binds the design-change screen from R.layout.activity_design_changes to DesignChangesActivity's
 * fields. It routes clicks from rows, radio buttons, the title bar and the operate hint to the
 * activity's onClick(View). onCreate swaps in this instance's notifier, injects app, runs
 * afterInject(), calls the parent onCreate, restores the notifier and sets the layout. That
 * setContentView overload triggers onViewChanged, which assigns the fields, attaches the listeners
 * and ends with init(). IntentBuilder_ builds the Intent for this class and picks the starter from
 * a support fragment, a platform fragment or a context.
 */
package com.peltania.merchant.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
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

public final class DesignChangesActivity_
    extends DesignChangesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; each setContentView overload notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is replaced only for injection and the parent onCreate. This
        // makes registerOnViewChangedListener(this) attach to this instance's notifier, and the
        // earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        // The parent onCreate runs with app set and afterInject() done, but before the layout is
        // set, so the view fields are still unassigned at that point.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, so init() runs after all of onCreate's earlier steps
        // rather than inside the parent onCreate.
        setContentView(R.layout.activity_design_changes);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        // afterInject() sees app but no views, since the lookups happen only after setContentView.
        afterInject();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids missing from the layout, and each cast throws
        // ClassCastException if the id belongs to a different widget type. Three fields use the
        // custom DecimalEditText and one uses the custom MyRadioGroup.
        startTimeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll03));
        affectDaysText = ((TextView) hasViews.findViewById(R.id.et7));
        arrowView3 = ((ImageView) hasViews.findViewById(R.id.img5));
        arrowView1 = ((ImageView) hasViews.findViewById(R.id.img1));
        // operateHintText is bound to the id documents_submit_btn and also gets a click listener
        // below, so it acts as a clickable control through onClick.
        operateHintText = ((TextView) hasViews.findViewById(R.id.documents_submit_btn));
        affectRadio1 = ((RadioButton) hasViews.findViewById(R.id.rb1));
        increaseRadio = ((RadioButton) hasViews.findViewById(R.id.rb4));
        detailLayout = ((LinearLayout) hasViews.findViewById(R.id.ll01));
        projectManageAmountEdit = ((DecimalEditText) hasViews.findViewById(R.id.et1));
        endTimeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll04));
        designerNameText = ((TextView) hasViews.findViewById(R.id.tv6));
        constructNameText = ((TextView) hasViews.findViewById(R.id.tv4));
        shareText = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        newChangeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll20));
        decreaseRadio = ((RadioButton) hasViews.findViewById(R.id.rb5));
        extraEdit = ((EditText) hasViews.findViewById(R.id.et5));
        // extraInput and extraEdit always point at the same EditText. Changing the lookup for one
        // changes what both see.
        extraInput = extraEdit;
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        startTimeText = ((TextView) hasViews.findViewById(R.id.tv12));
        arrowView4 = ((ImageView) hasViews.findViewById(R.id.img12));
        arrowView2 = ((ImageView) hasViews.findViewById(R.id.img2));
        affectRadio2 = ((RadioButton) hasViews.findViewById(R.id.rb2));
        arrowView5 = ((ImageView) hasViews.findViewById(R.id.img13));
        taxesAmountEdit = ((DecimalEditText) hasViews.findViewById(R.id.et2));
        stageText = ((TextView) hasViews.findViewById(R.id.tv1));
        extraText = ((TextView) hasViews.findViewById(R.id.tv11));
        userNameText = ((TextView) hasViews.findViewById(R.id.tv3));
        // radioGroup gets no listener here; the click wiring below covers the five RadioButton
        // fields one by one.
        radioGroup = ((MyRadioGroup) hasViews.findViewById(R.id.item_project_sup_rgs));
        addressText = ((TextView) hasViews.findViewById(R.id.tv7));
        totalAmountEdit = ((DecimalEditText) hasViews.findViewById(R.id.et4));
        endTimeText = ((TextView) hasViews.findViewById(R.id.tv13));
        affectRadio3 = ((RadioButton) hasViews.findViewById(R.id.rb3));
        contractNoText = ((TextView) hasViews.findViewById(R.id.tv2));
        valuationAreaText = ((TextView) hasViews.findViewById(R.id.tv5));
        // Each listener below is attached only when its view was found, and each forwards the
        // clicked view to the one onClick(View), which must distinguish the sources by the view it
        // receives.
        if (backButton!= null) {
            backButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        if (shareText!= null) {
            shareText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        if (detailLayout!= null) {
            detailLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        if (startTimeLayout!= null) {
            startTimeLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        if (endTimeLayout!= null) {
            endTimeLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        // The radio buttons are wired through plain click listeners rather than a checked-change
        // listener, so onClick runs on every tap, not only when the checked state changes.
        if (affectRadio1!= null) {
            affectRadio1.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        if (affectRadio2!= null) {
            affectRadio2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        if (operateHintText!= null) {
            operateHintText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        if (affectRadio3!= null) {
            affectRadio3.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        if (increaseRadio!= null) {
            increaseRadio.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        if (decreaseRadio!= null) {
            decreaseRadio.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        // ll11 and ll14 to ll17 are looked up as locals and never stored, so their only role in
        // this class is sending clicks to onClick; no field gives other code access to them.
        View layout11 = hasViews.findViewById(R.id.ll11);
        if (layout11 != null) {
            layout11.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        View layout14 = hasViews.findViewById(R.id.ll14);
        if (layout14 != null) {
            layout14.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        View layout15 = hasViews.findViewById(R.id.ll15);
        if (layout15 != null) {
            layout15.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        View layout16 = hasViews.findViewById(R.id.ll16);
        if (layout16 != null) {
            layout16.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        View layout17 = hasViews.findViewById(R.id.ll17);
        if (layout17 != null) {
            layout17.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    DesignChangesActivity_.this.onClick(view);
                }

            });
        }
        // init() runs once all fields and listeners are set. Because every setContentView overload
        // re-enters onViewChanged, setting the content again re-binds everything and runs init()
        // once more.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    /**
     * Notification follows the parent call so the lookups in onViewChanged run against the content
     * just set.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is the only key treated specially, and the return value is always the parent's
        // onKeyDown result.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Below ECLAIR, the first back press (repeat count 0) calls onBackPressed()
                // directly; repeated events, and all key events on newer platforms, are left to
                // the parent.
                if (SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static starters; each creates a new IntentBuilder_ for the given caller.
     */
    public static DesignChangesActivity_.IntentBuilder_ intent(Context context) {
        return new DesignChangesActivity_.IntentBuilder_(context);
    }

    public static DesignChangesActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DesignChangesActivity_.IntentBuilder_(fragment);
    }

    public static DesignChangesActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new DesignChangesActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DesignChangesActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DesignChangesActivity_.class);
        }

        /**
         * Using fragment.getActivity() as the context while keeping the fragment lets
         * startForResult deliver the result to that fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DesignChangesActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DesignChangesActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence is the support fragment, then the platform fragment, then the context.
            // lastOptions is not forwarded on the support-fragment path because that call takes
            // only the intent and request code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    // Only an Activity can start for a result, so any other Context starts the
                    // activity plainly and requestCode is ignored.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
        }

    }

}
