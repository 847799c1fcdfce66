/*
 * Shows the image at the path given in the "key_pic_path" argument inside a CropImageView, set up
 * with 300 and 300. On request, it returns the cropped image after passing it through
 * ImageUtils.compressScale with 200 and 200. getCropBitmap reads cropView, so onCreateView must
 * have run first.
 */
package com.peltania.merchant.ui.imagepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltania.merchant.R;
import com.peltania.merchant.custom.CropImageView;
import com.peltania.merchant.utils.ImageUtils;

public class CropFragment extends Fragment {


    private String imagePath;
    private Bitmap cropBitmap;

    private CropImageView cropView;

    public Bitmap getCropBitmap() {
        // cropView is assigned only in onCreateView, so a call before that throws
        // NullPointerException; the result is also kept in cropBitmap.
        cropBitmap = ImageUtils.compressScale(cropView.getCropImage(), 200.0F, 200.0F);
        return cropBitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        Bundle bundle = getArguments();
        // getArguments() must be non-null. A missing key gives a null path, and decodeFile then
        // returns null.
        imagePath = bundle.getString("key_pic_path");

        //裁剪图片
        Bitmap base_bitmap = BitmapFactory.decodeFile(imagePath);
        View root = inflater.inflate(R.layout.fragment_crop, container, false);
        cropView = (CropImageView) root.findViewById(R.id.crop_img);
        cropView.setDrawable(new BitmapDrawable(getResources(), base_bitmap), 300, 300);
        return root;

    }
}
