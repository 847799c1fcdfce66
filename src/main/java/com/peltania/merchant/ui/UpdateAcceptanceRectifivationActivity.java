/*
 * Shows a text item and two owner/supervision status choices taken from the launching intent, and
 * collects up to nine images through the image picker. afterInject reads content, ownerStatus and
 * supervisionStatus from the intent. initView fills the views from them and sets up the title bar,
 * the grid adapter, the screen width and the picker listener. The grid's last tile checks storage
 * permission and opens the picker. onActivityResult appends the picker's selection to
 * selectedImages, which the adapter then draws as square tiles.
 */
package com.peltania.merchant.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peltania.merchant.BaseApp;
import com.peltania.merchant.R;
import com.peltania.merchant.custom.MyGridView;
import com.peltania.merchant.custom.TitleBarView;
import com.peltania.merchant.ui.imagepicker.ImagesGridActivity;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.DefaultImagePresenter;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.Util;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class UpdateAcceptanceRectifivationActivity extends BaseActivity implements TitleBarView.OnTitleBarListener ,AndroidImagePicker.OnImageCropCompleteListener {

    BaseApp app;

    TextView contentText;
    EditText contentEdit;
    RadioButton ownerOptionOne;
    RadioButton ownerOptionTwo;
    RadioButton supervisionOptionOne;
    RadioButton supervisionOptionTwo;
    MyGridView imageGrid;
    TitleBarView titleBar;

    private UpdateAcceptanceImageAdapter adapter;
    private int screenWidth;
    private ImageView tempImageView;
    private ProgressDialog progressDialog;

    private String content;
    /**
     * Both statuses default to 0 when the extra is missing; in initView the value 1 checks the
     * first radio button of its pair and 2 the second.
     */
    private int ownerStatus;
    private int supervisionStatus;

    /**
     * Both the picker launch and onActivityResult compare against requestCode, so the two stay in
     * step only while they read this one field; it starts equal to defaultRequestCode.
     */
    private int requestCode = 1433;
    private final int defaultRequestCode = 1433;

    ImagePresenter imageLoader = new DefaultImagePresenter();
    /**
     * Images chosen so far, in the order the picker returned them; shown code only appends to it
     * and never removes entries.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();


    @Override
    public void afterInject() {
        super.afterInject();
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and contentText then shows an
        // empty text.
        content = intent.getStringExtra("content");
        ownerStatus = intent.getIntExtra("ownerStatus", 0);
        supervisionStatus = intent.getIntExtra("supervisionStatus", 0);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.showTitleBar("验收整改项", R.mipmap.back, 0);
        titleBar.setTitleBarListener(this);
        adapter = new UpdateAcceptanceImageAdapter();
        imageGrid.setAdapter(adapter);

        Display dis = getWindowManager().getDefaultDisplay();
        // getWidth() on the default display gives the pixel width the adapter divides into four
        // tiles; it is read once here, so later size changes are not reflected.
        screenWidth = dis.getWidth();
        // Registers with the picker singleton as a crop listener; the matching onImageCropComplete
        // callback below has an empty body.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);

        progressDialog = new ProgressDialog(this);


        contentText.setText(content);
        // Status 0 leaves both buttons of the pair unchecked, 1 checks the first, 2 checks the
        // second, and any other value leaves the buttons as they are; the supervision switch below
        // follows the same mapping.
        switch(ownerStatus) {
            case 0:
                ownerOptionOne.setSelected(false);
                ownerOptionTwo.setSelected(false);
                break;
            case 1:
                ownerOptionOne.setChecked(true);
                break;
            case 2:
                ownerOptionTwo.setChecked(true);
                break;
        }

        switch(supervisionStatus) {
            case 0:
                supervisionOptionOne.setSelected(false);
                supervisionOptionTwo.setSelected(false);
                break;
            case 1:
                supervisionOptionOne.setChecked(true);
                break;
            case 2:
                supervisionOptionTwo.setChecked(true);
                break;
        }
    }


    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only the request code is compared; the images come from the picker singleton's
        // getSelectedImages, not from the returned Intent, and resultCode is not consulted.
        if (requestCode == reqCode) {
            List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
            selectedImages.addAll(images);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImageCropComplete(Bitmap bmp, float ratio) {
    }

    @Override
    public void onTitleBarListener(View view) {
        onBackPressed();
    }

    /**
     * Reports one position more than there are images, and the position equal to
     * selectedImages.size() is the upload tile. Example: with 3 images getCount is 4, positions 0
     * to 2 show images and position 3 shows the add button.
     */
    class UpdateAcceptanceImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectedImages.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return selectedImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // Four tiles per row. Example: with a 1080 px screen and Util.dp2px returning 60, the
            // width is (1080 - 60 - 45) / 4 = 975 / 4 = 243 px. Integer division drops the .75.
            int avgWidth = (screenWidth - Util.dp2px(UpdateAcceptanceRectifivationActivity.this, 20.0F) - 45) / 4;
            // A new ImageView is built on every call and convertView is ignored, so nothing is
            // recycled; tempImageView keeps only the view built most recently.
            tempImageView = new ImageView(UpdateAcceptanceRectifivationActivity.this);
            tempImageView.setBackgroundColor(Color.GRAY);
            tempImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // AbsListView.LayoutParams matches the grid parent, and equal width and height make
            // each tile square.
            AbsListView.LayoutParams imgLayout = new AbsListView.LayoutParams(avgWidth, avgWidth);
            tempImageView.setLayoutParams(imgLayout);
            // The extra last position becomes the upload tile: a white background replaces the
            // gray default, and a click handler is attached instead of an image load.
            if (selectedImages.size() == position) {
                tempImageView.setBackgroundColor(Color.WHITE);
                tempImageView.setImageResource(R.mipmap.upload_image);
                tempImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check uses >= 9, so with 9 images a toast shows and the picker is
                        // not opened, while with 8 it opens.
                        if (selectedImages.size() >= 9) {
                            Toast.makeText(UpdateAcceptanceRectifivationActivity.this, "最多上传9张图片", Toast.LENGTH_LONG).show();
                        } else {
                            // Without READ_EXTERNAL_STORAGE this click only requests the
                            // permission (request code 2) and does not open the picker.
                            if(ContextCompat.checkSelfPermission(UpdateAcceptanceRectifivationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(UpdateAcceptanceRectifivationActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                            } else {
                                //设置选择模式
                                AndroidImagePicker.getInstance().setSelectMode(AndroidImagePicker.Select_Mode_Multi);
                                //是否显示调用相机拍照
                                AndroidImagePicker.getInstance().setShouldShowCamera(true);
                                Intent intent = new Intent();
                                intent.setClass(UpdateAcceptanceRectifivationActivity.this, ImagesGridActivity.class);
                                // Uses requestCode, the same value onActivityResult matches, so
                                // the selection is merged when the picker returns.
                                startActivityForResult(intent, requestCode);
                            }

                        }
                    }
                });
            } else {
                // Image tiles pass their file path and the tile width to the presenter, which does
                // the actual loading.
                imageLoader.onPresentImage(tempImageView, selectedImages.get(position).path, avgWidth);
            }
            return tempImageView;
        }

    }
}
