/*
 * Extends AttendanceRegisterActivity to inject the application object and bind the phone,
 * SMS-code, title-bar and get-code views from the register layout. It also routes taps on the next
 * and get-code views to the inherited onClick. onCreate installs this activity's
 * OnViewChangedNotifier while injection runs, then sets the layout. Each setContentView variant
 * fires that notifier, which calls onViewChanged to bind the views and then init(). The static
 * intent factories return an IntentBuilder that starts this activity from a Context, a framework
 * Fragment or a support Fragment.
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
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceRegisterActivity_ extends AttendanceRegisterActivity
  implements HasViews, OnViewChangedListener
{
    /**
     * Per-instance notifier; this activity is registered on it during onCreate, and it is fired
     * from every setContentView override.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so app is set and afterInject has already executed when the
     * parent's onCreate runs; registerOnViewChangedListener adds this activity to whichever
     * notifier is current, which onCreate has just swapped to this.notifier.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    public static AttendanceRegisterActivity_.IntentBuilder intent(Fragment fragment) {
        return new AttendanceRegisterActivity_.IntentBuilder(fragment);
    }

    public static AttendanceRegisterActivity_.IntentBuilder intent(Context context) {
        return new AttendanceRegisterActivity_.IntentBuilder(context);
    }

    public static AttendanceRegisterActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AttendanceRegisterActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must bracket injection: registering inside it attaches this activity to its own
        // notifier, and restoring the previous one afterwards leaves the shared current notifier
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; setContentView then fires this.notifier, so views
        // are bound and init() runs at this point.
        setContentView(R.layout.kq_activity_attendance_register);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Older platforms do not route the back key to onBackPressed() by themselves
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
            onBackPressed();
        // Still delegates, so the default handling of the key runs as well; the repeat-count check
        // keeps a held back key from calling onBackPressed more than once.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout comes back null; the fields are assigned regardless, but
        // listeners below are only attached when the view exists.
        this.phoneEditText = ((EditText)hasViews.findViewById(R.id.et_phone_number));
        this.titleBar = ((TitleBarView)hasViews.findViewById(R.id.commond_titlebar));
        this.smsCodeEditText = ((EditText)hasViews.findViewById(R.id.et_code));
        this.getCodeButton = ((TextView)hasViews.findViewById(R.id.tv_verification_code));
        View view_next = hasViews.findViewById(R.id.tv_next);

        if (view_next != null) {
            view_next.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AttendanceRegisterActivity_.this.onClick(view);
                }
            });
        }
        // Taps on the next and get-code views both go to the same inherited onClick, which has to
        // tell them apart by view id.
        if (this.getCodeButton != null) {
            this.getCodeButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AttendanceRegisterActivity_.this.onClick(view);
                }
            });
        }
        // Runs after all fields are assigned, so init() can rely on them; it runs again whenever
        // the content is replaced.
        init();
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies only after the content is in place, so
        // findViewById in onViewChanged sees the new hierarchy.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<AttendanceRegisterActivity_.IntentBuilder> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, AttendanceRegisterActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // getActivity() is null when the fragment is not attached, so the builder needs an
            // attached fragment to get a context.
            super(fragment.getActivity(), AttendanceRegisterActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AttendanceRegisterActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tried in order: support fragment, framework fragment, Activity context; with any
            // other Context the intent is started without a result and requestCode is dropped. The
            // support-fragment branch uses the overload without lastOptions.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if ((this.context instanceof Activity))
                ((Activity)this.context).startActivityForResult(this.intent, requestCode, this.lastOptions);
            else
                this.context.startActivity(this.intent, this.lastOptions);
        }
    }
}
