/*
 * Shows material images as ViewPager pages, each an ImageView stretched to fill its page and
 * loaded by Universal Image Loader. Tapping any page opens the full image viewer over the same URL
 * list at that page's index. Each page is wrapped in a LinearLayout that serves as the page key
 * and is removed again on destroy.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.peltania.merchant.ui.LookImg2Activity_;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料预览viewpager
 */

public class MaterialPreviewPagerAdapter extends PagerAdapter {
    private List<String> urls;
    private Context context;

    public MaterialPreviewPagerAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object objects) {
        container.removeView((View) objects);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LinearLayout linearLayout = new LinearLayout(context);
        final ImageView imgeView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imgeView.setLayoutParams(layoutParams);
        // FIT_XY stretches the image to the page size without keeping its aspect ratio.
        imgeView.setScaleType(ImageView.ScaleType.FIT_XY);

        imgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LookImg2Activity_.class);
                // The cast requires the list given to the constructor to be an ArrayList, or the
                // tap throws ClassCastException. The index makes the viewer open on the tapped
                // image.
                intent.putStringArrayListExtra("urlList", (ArrayList<String>) urls);
                intent.putExtra("index", position);
                context.startActivity(intent);
            }
        });
        // No DisplayImageOptions are passed, so the loader's configured defaults apply.
        ImageLoader.getInstance().displayImage(urls.get(position), imgeView);
        linearLayout.addView(imgeView);
        container.addView(linearLayout);
        return linearLayout;
    }
}
