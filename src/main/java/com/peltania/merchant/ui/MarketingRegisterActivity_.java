/*
 * Wires MarketingRegisterActivity to its layout through the AndroidAnnotations view-notification
 * API. onCreate installs a private OnViewChangedNotifier, runs injection and then sets the layout.
 * Each setContentView overload fires that notifier, so onViewChanged binds the view fields,
 * attaches click listeners and calls init(). Every click listener forwards to the one inherited
 * onClick(View), so the click handling lives in the superclass. The static intent factories return
 * a builder that starts this class from a Context, a platform Fragment or a support Fragment, and
 * results go back to whichever caller built it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.ClearEditText;
import com.peltania.merchant.custom.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketingRegisterActivity_
    extends MarketingRegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier: init_ registers the listener on it, and every setContentView overload
     * fires it, so field binding happens exactly when a layout is attached.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ and super.onCreate so that the static
        // registerOnViewChangedListener call inside init_ attaches this activity to its own
        // notifier. The previous notifier is restored afterwards, so the swap does not outlive
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the superclass onCreate runs before any view field is bound;
        // the setContentView override then fires onViewChanged, which binds the views and calls
        // init().
        setContentView(R.layout.activity_marketing_register);
    }

    /**
     * Injection step that runs before super.onCreate. It registers this activity as listener,
     * fills app from the BaseApp_ singleton, then calls afterInject, so afterInject can use app
     * while every view field is still null.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        afterInject();
    }

    /**
     * Each overload calls the platform first so the view hierarchy exists, then notifies. Calling
     * any overload again re-runs onViewChanged, which rebinds all fields and reattaches listeners
     * against the new hierarchy.
     */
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
     * The platform result is always returned. Only on SDK levels below 5, where the platform has
     * no onBackPressed routing of its own, is onBackPressed called here, and only when the repeat
     * count is 0, so holding the key does not fire it repeatedly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if ((SdkVersionHelper.getSdkInt() < 5)&&(event.getRepeatCount() == 0)) {
                    this.onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs once per setContentView. Each lookup is cast to the field's type, so a view of another
     * type under that id throws ClassCastException, while an id absent from the layout leaves the
     * field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_perform_push = ((ImageView) hasViews.findViewById(R.id.iv_data_spread));
        tv_vip_mark = ((TextView) hasViews.findViewById(R.id.tv_title_instructions));
        tv_user_name = ((ClearEditText) hasViews.findViewById(R.id.et_name));
        et_get_code = ((ClearEditText) hasViews.findViewById(R.id.et_ver_code));
        tv_note = ((TextView) hasViews.findViewById(R.id.tv_note));
        iv_front_close = ((ImageView) hasViews.findViewById(R.id.iv_font_close));
        ll_data_performance_information = ((LinearLayout) hasViews.findViewById(R.id.ll_data_upload));
        ll_register = ((LinearLayout) hasViews.findViewById(R.id.redesign_same_register_layout));
        tv_titleText = ((TextView) hasViews.findViewById(R.id.tv_title));
        ll_data_information = ((LinearLayout) hasViews.findViewById(R.id.ll_et_vip));
        iv_data_any = ((ImageView) hasViews.findViewById(R.id.iv_spread));
        ll_bottom = ((LinearLayout) hasViews.findViewById(R.id.redesign_rigister_layout));
        iv_back_close = ((ImageView) hasViews.findViewById(R.id.iv_back_close));
        tv_get_code = ((TextView) hasViews.findViewById(R.id.tv_get_code));
        tv_address = ((TextView) hasViews.findViewById(R.id.tv_address));
        ll_marketing = ((LinearLayout) hasViews.findViewById(R.id.ll_upadate_title));
        et_register_password = ((ClearEditText) hasViews.findViewById(R.id.et_pswd));
        iv_data_back_img = ((ImageView) hasViews.findViewById(R.id.iv_face_back));
        iv_data_front = ((ImageView) hasViews.findViewById(R.id.iv_font));
        et_vip_ownPhone = ((ClearEditText) hasViews.findViewById(R.id.et_phone));
        tv_vip_type = ((TextView) hasViews.findViewById(R.id.tv_member_channel));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.commond_titlebar));
        tv_vip_recommend_name = ((TextView) hasViews.findViewById(R.id.tv_channel_name));
        {
            // Views used only for clicks are looked up into a local variable rather than a field;
            // the null check skips the listener when the id is not in this layout.
            View view = hasViews.findViewById(R.id.tv_confirm);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Every listener here delegates to the inherited onClick(View) with the
                        // clicked view, so a single method serves all of these click targets.
                        MarketingRegisterActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            // Registered twice; the second listener replaces the first.
            View view = hasViews.findViewById(R.id.iv_back);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MarketingRegisterActivity_.this.onClick(view);
                    }
                });
            }
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MarketingRegisterActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_vip_information);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MarketingRegisterActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_data_performance);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MarketingRegisterActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_submit_data);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MarketingRegisterActivity_.this.onClick(view);
                    }
                });
            }
        }
        // Field-backed views reuse the references bound above instead of a second lookup; a null
        // field, from an id missing in the layout, simply gets no listener.
        if (iv_data_front!= null) {
            iv_data_front.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MarketingRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (iv_data_back_img!= null) {
            iv_data_back_img.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MarketingRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (tv_get_code!= null) {
            tv_get_code.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MarketingRegisterActivity_.this.onClick(view);
                }
            });
        }
        {
            View view = hasViews.findViewById(R.id.ll_address);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MarketingRegisterActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_member_channel);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MarketingRegisterActivity_.this.onClick(view);
                    }
                });
            }
        }
        if (iv_back_close!= null) {
            iv_back_close.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MarketingRegisterActivity_.this.onClick(view);
                }
            });
        }
        if (iv_front_close!= null) {
            iv_front_close.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MarketingRegisterActivity_.this.onClick(view);
                }
            });
        }
        // init() runs last, after every field is bound and every listener is attached, so the code
        // it reaches sees the complete binding.
        init();
    }

    /**
     * Entry point for starting this activity from any Context. The builder targets
     * MarketingRegisterActivity_ rather than the superclass, so the binding in this class actually
     * runs.
     */
    public static MarketingRegisterActivity_.MarketingRegisterIntentBuilder intent(Context context) {
        return new MarketingRegisterActivity_.MarketingRegisterIntentBuilder(context);
    }

    /**
     * The fragment variants keep the fragment, so startForResult can deliver the result to it
     * rather than to its host activity.
     */
    public static MarketingRegisterActivity_.MarketingRegisterIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MarketingRegisterActivity_.MarketingRegisterIntentBuilder(supportFragment);
    }

    public static MarketingRegisterActivity_.MarketingRegisterIntentBuilder intent(android.app.Fragment fragment) {
        return new MarketingRegisterActivity_.MarketingRegisterIntentBuilder(fragment);
    }

    public static class MarketingRegisterIntentBuilder
        extends ActivityIntentBuilder<MarketingRegisterActivity_ . MarketingRegisterIntentBuilder>
    {

        /**
         * Only one of these is set, by whichever constructor ran; startForResult checks the
         * support fragment first.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public MarketingRegisterIntentBuilder(Context context) {
            super(context, MarketingRegisterActivity_.class);
        }

        /**
         * The host activity from getActivity() serves as the Context; a null fragment fails here
         * with NullPointerException.
         */
        public MarketingRegisterIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MarketingRegisterActivity_.class);
            this.fragment = fragment;
        }

        public MarketingRegisterIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MarketingRegisterActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * Picks the caller in this order: support fragment (given no options bundle), then
         * platform fragment, then an Activity context. For example, a builder made from an
         * Activity with requestCode 7 calls startActivityForResult on that Activity, so its
         * onActivityResult later sees 7.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity Context cannot receive a result, so the request code is
                        // dropped and a plain start is made with the options.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
