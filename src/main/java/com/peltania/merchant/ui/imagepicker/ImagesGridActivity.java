/*
 * onCreate binds the views by id, wires back and confirm, and runs afterInject before init, so the
 * picker singleton, the crop flag and the camera flag are read first. initData loads the images
 * from MediaStore, and ImageGridAdapter draws them with the optional camera tile at position 0.
 * onItemClick maps each tap to a tick toggle, a crop view or an immediate return. confirm ends the
 * multiple and crop flows, and onActivityResult ends the camera flow. cameraPath is saved and
 * restored so the camera result still finds its file after the activity is recreated.
 */
package com.peltania.merchant.ui.imagepicker;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltania.merchant.R;
import com.peltania.merchant.ui.BaseActivity;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image picker screen. Callers set the mode on the AndroidImagePicker singleton (select mode 0
 * single / 1 multiple, camera tile on or off) and may pass the extra "isCrop". It shows the
 * device's images (newest first), with the camera tile first when asked.
 * - multiple: tapping ticks/unticks; "完成" puts the ticked images into the singleton's selection
 *   and returns RESULT_OK.
 * - single: the tapped image becomes the selection and RESULT_OK is returned; with isCrop the
 *   image is shown in CropFragment instead, and "确定" hands the cropped bitmap to the crop
 *   listeners.
 * - camera tile: the picture taken goes to the picture-taken listener.
 * The pick itself reaches callers only through the selection and RESULT_OK (they read it in
 * onActivityResult), never also through the pick-complete listener, so no image arrives twice.
 */
public class ImagesGridActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code that lets onActivityResult pick out the camera's result.
     */
    private static final int REQUEST_CAMERA = 1431;

    GridView imageGrid;
    TextView confirmButton;
    FrameLayout cropContainer;

    private AndroidImagePicker imagePicker;
    private boolean isCrop;
    private boolean showCamera;
    private List<ImageItem> images = new ArrayList<>();
    /**
     * Ticked images in multiple mode, in tap order; they reach the picker's selection only on
     * confirm.
     */
    private List<ImageItem> checkedImages = new ArrayList<>();
    private ImageGridAdapter adapter;
    /**
     * Non-null once an image is opened for cropping, which makes confirm take the crop branch.
     */
    private CropFragment cropFragment;
    /**
     * Absolute path of the file the camera was told to write; kept across recreation through the
     * saved state.
     */
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera app may cause this activity to be recreated; without the restored path,
            // onActivityResult would report null.
            cameraPath = savedInstanceState.getString("cameraPath");
        }
        setContentView(R.layout.activity_images_grid);
        imageGrid = (GridView) findViewById(R.id.images_grid);
        confirmButton = (TextView) findViewById(R.id.images_grid_confirm);
        cropContainer = (FrameLayout) findViewById(R.id.images_grid_crop_container);
        findViewById(R.id.images_grid_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        afterInject();
        init();
    }

    @Override
    public void afterInject() {
        super.afterInject();
        imagePicker = AndroidImagePicker.getInstance();
        isCrop = getIntent().getBooleanExtra("isCrop", false);
        showCamera = imagePicker.isShouldShowCamera();
        // Callers append the selection to their own lists, so it starts empty on every open.
        imagePicker.clearSelectedImages();
    }

    @Override
    public void initView() {
        super.initView();
        // Only multiple mode shows the confirm button from the start; single mode shows it later,
        // and only when cropping.
        if (imagePicker.getSelectMode() == AndroidImagePicker.Select_Mode_Multi) {
            confirmButton.setText("完成");
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        cropContainer.setVisibility(View.GONE);
        adapter = new ImageGridAdapter();
        imageGrid.setAdapter(adapter);
        imageGrid.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Cleared first so a reload does not append duplicates.
        images.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes 0, 1 and 2 follow the projection order: path, display name, date
                // added.
                images.add(new ImageItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
            // Closed after reading; a null cursor leaves the grid empty.
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (showCamera && position == 0) {
            takePicture();
            return;
        }
        // The camera tile shifts the images by one: with showCamera, grid position 3 maps to
        // images[2].
        ImageItem item = images.get(showCamera ? position - 1 : position);
        if (imagePicker.getSelectMode() == AndroidImagePicker.Select_Mode_Multi) {
            if (checkedImages.contains(item)) {
                checkedImages.remove(item);
            } else {
                checkedImages.add(item);
            }
            adapter.notifyDataSetChanged();
        } else if (isCrop) {
            showCrop(item.getPath());
        } else {
            // Single mode without crop returns at once with exactly this one image selected.
            imagePicker.getSelectedImages().add(item);
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    private void showCrop(String path) {
        cropFragment = new CropFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_pic_path", path);
        cropFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.images_grid_crop_container, cropFragment).commit();
        imageGrid.setVisibility(View.GONE);
        cropContainer.setVisibility(View.VISIBLE);
        confirmButton.setText("确定");
        confirmButton.setVisibility(View.VISIBLE);
    }

    private void confirm() {
        if (cropFragment != null) {
            Bitmap bitmap = cropFragment.getCropBitmap();
            // The ratio is width over height as a float; a 400 by 300 crop gives about 1.333
            // instead of the integer 1.
            imagePicker.notifyImageCropComplete(bitmap, (float) bitmap.getWidth() / bitmap.getHeight());
            onBackPressed();
        } else {
            imagePicker.getSelectedImages().addAll(checkedImages);
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    private void takePicture() {
        // The file lives in the app's own external pictures directory; mkdirs makes sure the
        // directory exists before the camera writes into it.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        cameraPath = file.getAbsolutePath();
        // The authority must match a FileProvider declared with it, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.peltania.merchant", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to the content URI it must fill.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns something other than RESULT_OK and leaves the grid open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            imagePicker.notifyPictureTaken(cameraPath);
            onBackPressed();
        }
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra slot for the camera tile when it is shown.
            return showCamera ? images.size() + 1 : images.size();
        }

        @Override
        public Object getItem(int position) {
            if (showCamera) {
                // Null marks the camera tile; getView relies on it.
                return position == 0 ? null : images.get(position - 1);
            }
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_images_grid, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_images_grid_img);
            ImageView checkView = (ImageView) convertView.findViewById(R.id.item_images_grid_check);
            ImageItem item = (ImageItem) getItem(position);
            if (item == null) {
                // The camera tile.
                Glide.clear(imageView);
                imageView.setImageResource(R.mipmap.add_image);
                checkView.setVisibility(View.GONE);
                return convertView;
            }
            Glide.with(ImagesGridActivity.this).load(item.getPath()).into(imageView);
            if (imagePicker.getSelectMode() == AndroidImagePicker.Select_Mode_Multi) {
                checkView.setVisibility(View.VISIBLE);
                // The tick state is recomputed from checkedImages on every draw, so recycled views
                // never keep an old tick.
                checkView.setImageResource(checkedImages.contains(item) ? R.mipmap.check_success : R.mipmap.check_normal);
            } else {
                checkView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
