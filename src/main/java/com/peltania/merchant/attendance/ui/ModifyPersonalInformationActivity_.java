/*
 * Wires its parent screen at runtime. onCreate injects the app instance and runs afterInject, then
 * sets the layout. Every setContentView call triggers onViewChanged, which looks up the views,
 * attaches click listeners and calls init. The view fields are therefore assigned only once a
 * content view is set. A static notifier slot is swapped in and restored around injection so that
 * this screen's listener registers on its own notifier.
 */
package com.peltania.merchant.attendance.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyPersonalInformationActivity_
        extends ModifyPersonalInformationActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during initInjection and calls it on each setContentView.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        baseApp = BaseApp_.getInstance();
        afterInject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener registers on whichever notifier is current, so this
        // instance's notifier is made current first and the old one is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored right after super.onCreate so the swap does not outlive this call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore. This still reaches onViewChanged because the setContentView
        // overrides notify through this instance's own notifier field, not the static slot.
        setContentView(R.layout.kq_activity_modify_personal_information);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // HasViews (AA 3.3.2) needs this non-generic form; Activity's has been generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    /**
     * On platform levels below 5 the back key is routed to onBackPressed here, first press only,
     * with repeats ignored. Newer levels dispatch it themselves and skip the branch. The event
     * always goes on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCode_ = keyCode;
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode_) {
                case android.view.KeyEvent.KEYCODE_BACK: {
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode_, event);
    }

    /**
     * Each lookup returns null when the layout lacks that id, leaving that field null. Listeners
     * are attached only to the views that were found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_modify_title));
        contentEdit = ((EditText) hasViews.findViewById(R.id.et_modify_data));
        defaultLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_default_layout));
        regionLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_region_layout));
        sexLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_sex_layout));
        regionText = ((TextView) hasViews.findViewById(R.id.tv_company_addr));
        addressText = ((TextView) hasViews.findViewById(R.id.tv_detail_addr));
        sexText = ((TextView) hasViews.findViewById(R.id.textview_sex));
        // All three listeners forward to the same inherited onClick(View).
        View view = hasViews.findViewById(R.id.ll_choice_sex);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModifyPersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        View view1 = hasViews.findViewById(R.id.ll_choice_addr);
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModifyPersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        View view2 = hasViews.findViewById(R.id.tv_sure_update);
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModifyPersonalInformationActivity_.this.onClick(view);
                }
            });
        }
        // Called last, once every field above has been assigned.
        init();
    }

}
