/*
 * Subclass of FitmentMaterialFragment that supplies the view and lifecycle wiring. onCreate
 * registers the instance with its own notifier and sets app from BaseApp_, and onCreateView falls
 * back to inflating fragment_fitment_material. onViewCreated fires the notifier, so onViewChanged
 * binds manifestList, routes the back and preview buttons to onClick(View), and then calls init().
 * contentView_ backs findViewById and is cleared in onDestroyView. builder() produces instances
 * carrying the arguments bundle that initView reads.
 */
package com.peltania.merchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peltania.merchant.BaseApp_;
import com.peltania.merchant.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FitmentMaterialFragment_
    extends FitmentMaterialFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public FitmentMaterialFragment_() {
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set here, before super.onCreate and long before init(), so the parent's requests,
        // toasts and swipe menu items can rely on it.
        app = BaseApp_.getInstance();
        beforeInject();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current only while registration and the parent onCreate
        // run, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflation happens only when the parent supplies no view; attachToRoot is false because
        // the fragment manager attaches the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_fitment_material, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before init() so initView can set the adapter, item listener and swipe menu on it.
        manifestList = ((SwipeMenuListView) hasViews.findViewById(R.id.material_manifest_list));
        {
            View view = hasViews.findViewById(R.id.material_manifest_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Both buttons forward to the parent's onClick, which chooses between
                        // going back and opening the preview by view id.
                        FitmentMaterialFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.material_manifest_preview);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FitmentMaterialFragment_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs after binding so initView and initData find manifestList and both listeners in
        // place.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FitmentMaterialFragment>
    {


        @Override
        public FitmentMaterialFragment build() {
            // The bundle must carry orderNo, bigCategoryId and isSee, the keys initView reads;
            // missing int keys read as 0, which turns on deletion.
            FitmentMaterialFragment_ fragment_ = new FitmentMaterialFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
