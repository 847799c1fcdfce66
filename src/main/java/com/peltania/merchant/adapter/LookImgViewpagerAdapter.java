/*
 * Pages through a list of image locations in a full-screen zoomable viewer. Each page is a
 * LinearLayout holding a PhotoView. Entries that match an http or https URL pattern load through
 * Universal Image Loader, and anything else is treated as a local file path and loaded with Glide.
 * The wrapper layout is both the page key and the view removed on destroy.
 */
package com.peltania.merchant.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltania.merchant.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 查看大图ViewPager
 */
public class LookImgViewpagerAdapter extends PagerAdapter {

    private List<String> urls;
    private Context context;
    private DisplayImageOptions options;

    public LookImgViewpagerAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by their own wrapper view, the object returned from instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object objects) {
        container.removeView((View) objects);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        final PhotoView imgeView = new PhotoView(context);
        // Turns on PhotoView's gesture handling so the image can be zoomed.
        imgeView.enable();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imgeView.setLayoutParams(layoutParams);
        imgeView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        String url = urls.get(position);
        Pattern pattern = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {

            // PDF文件显示占位图
            if (!StringUtils.isEmptyString(urls.get(position)) && urls.get(position).endsWith(".pdf")) {
                // A remote URL ending in ".pdf" is replaced with a fixed placeholder image URL in
                // the list itself. The caller's list therefore changes, and later visits to this
                // page load the placeholder directly.
                urls.set(position, "http://images.example/pdf1.jpg");
            }
            ImageLoader.getInstance().displayImage(urls.get(position), imgeView, options);
        } else {
            // 本地文件
            Glide.with(context)
                    .load(Uri.fromFile(new File(urls.get(position))))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgeView);
        }
        linearLayout.addView(imgeView);
        container.addView(linearLayout);
        // Returning the wrapper lets isViewFromObject and destroyItem work with the same view that
        // was added to the container.
        return linearLayout;
    }

}
