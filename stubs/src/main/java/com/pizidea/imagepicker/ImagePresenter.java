// Stand-in for the image picker library's image presenter: shows an image file or URL in an ImageView
// at about the given size in pixels.
package com.pizidea.imagepicker;

import android.widget.ImageView;

public interface ImagePresenter {
    void onPresentImage(ImageView imageView, String imageUri, int size);
}
