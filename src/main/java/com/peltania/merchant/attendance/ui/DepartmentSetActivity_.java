/*
 * Wires DepartmentSetActivity to its layout. onCreate makes this instance's notifier current,
 * registers itself as a view listener, sets app and runs afterInject, calls the parent onCreate,
 * restores the previous notifier and then sets the layout. Setting the layout fires onViewChanged,
 * which looks up every view field by id, attaches click listeners that all forward to the
 * inherited onClick, and finally calls init(). The order matters: intent extras are read before
 * any views exist, and init() runs only once every field is bound. IntentBuilder launches the
 * screen from a Context or from either kind of Fragment.
 */
package com.peltania.merchant.attendance.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DepartmentSetActivity_
    extends DepartmentSetActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier; notifyViewChanged on it is
     * what reaches onViewChanged.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to happen before init_ so that registerOnViewChangedListener adds this
        // activity to notifier_ rather than to whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before setContentView keeps later registrations
        // elsewhere out of notifier_, while this activity stays registered on it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.kq_activity_department_set);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be set before afterInject and before any request method reads session fields
        // from it.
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
        // Each setContentView overload notifies, so the views are rebound whichever overload is
        // used.
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id; casting null succeeds, and
        // listeners are attached only to non-null views.
        departmentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_department));
        departmentNameInput = ((EditText) hasViews.findViewById(R.id.et_department_name));
        roleNameInput = ((EditText) hasViews.findViewById(R.id.et_role_name));
        titleText = ((TextView) hasViews.findViewById(R.id.titlebar_title));
        textLabel = ((TextView) hasViews.findViewById(R.id.tv_text));
        submitButton = ((TextView) hasViews.findViewById(R.id.titlebar_right));
        labelGrid = ((MyGridView) hasViews.findViewById(R.id.depart_label_grid));
        backButton = ((ImageButton) hasViews.findViewById(R.id.titlebar_left));
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DepartmentSetActivity_.this.onClick(view);
                }

            }
            );
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DepartmentSetActivity_.this.onClick(view);
                }

            }
            );
        }
        if (textLabel!= null) {
            textLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DepartmentSetActivity_.this.onClick(view);
                }

            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.iv_delete_department);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DepartmentSetActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_role_close);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DepartmentSetActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Called last, so whatever init() triggers sees every view field and click listener
        // already in place.
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is the back key turned into onBackPressed here; on later versions the
        // key event simply passes to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Launch entry point: DepartmentSetActivity_.intent(ctx) returns a builder whose intent
     * targets this class, and the caller still has to supply the departId and departName extras
     * that afterInject reads.
     */
    public static DepartmentSetActivity_.IntentBuilder intent(Context context) {
        return new DepartmentSetActivity_.IntentBuilder(context);
    }

    public static DepartmentSetActivity_.IntentBuilder intent(Fragment fragment) {
        return new DepartmentSetActivity_.IntentBuilder(fragment);
    }

    public static DepartmentSetActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new DepartmentSetActivity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<DepartmentSetActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, DepartmentSetActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment so that a result can
         * be delivered back to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), DepartmentSetActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), DepartmentSetActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Picks the most specific launcher: support fragment first, then platform fragment, then
         * an Activity context. A plain Context can't receive results, so it falls back to
         * startActivity. The support-fragment path passes no options bundle.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
