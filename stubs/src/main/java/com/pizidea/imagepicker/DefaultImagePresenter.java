// Stand-in for the image picker library's default presenter: loads the image with Glide, cropped to a
// size x size square.
package com.pizidea.imagepicker;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class DefaultImagePresenter implements ImagePresenter {

    @Override
    public void onPresentImage(ImageView imageView, String imageUri, int size) {
        Glide.with(imageView.getContext()).load(imageUri).override(size, size).centerCrop().into(imageView);
    }
}
