// Stand-in for the image picker library's shared state: the selected images, select mode (0 single,
// 1 multiple), the camera-tile flag, and the app's pick / picture-taken / crop listeners. The pick screen
// is the app's own (ui.imagepicker); it reads the state and reports through the notify methods.
package com.pizidea.imagepicker;

import android.graphics.Bitmap;

import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AndroidImagePicker {
    public static final int Select_Mode_Single = 0;
    public static final int Select_Mode_Multi = 1;

    private static AndroidImagePicker instance;
    private static Object instanceApp;

    private final List<ImageItem> selectedImages = new ArrayList<>();
    private int selectMode = Select_Mode_Single;
    private boolean shouldShowCamera;
    private OnImagePickCompleteListener imagePickCompleteListener;
    private OnPictureTakeCompleteListener pictureTakeCompleteListener;
    private final List<OnImageCropCompleteListener> imageCropCompleteListeners = new ArrayList<>();

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items);
    }

    public interface OnPictureTakeCompleteListener {
        void onPictureTakeComplete(String picturePath);
    }

    public interface OnImageCropCompleteListener {
        void onImageCropComplete(Bitmap bmp, float ratio);
    }

    private AndroidImagePicker() {
    }

    public static synchronized AndroidImagePicker getInstance() {
        // The state lives as long as the app's process: a new application (a new run of the app in the same
        // host JVM) starts with a fresh picker and no listeners of the run before.
        Object app = android.app.ActivityThread.currentApplication();
        if (instance == null || instanceApp != app) {
            instance = new AndroidImagePicker();
            instanceApp = app;
        }
        return instance;
    }

    public List<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public boolean isShouldShowCamera() {
        return shouldShowCamera;
    }

    public void setShouldShowCamera(boolean shouldShowCamera) {
        this.shouldShowCamera = shouldShowCamera;
    }

    public void setOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        this.imagePickCompleteListener = listener;
    }

    public void deleteOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        if (imagePickCompleteListener == listener) {
            imagePickCompleteListener = null;
        }
    }

    public void setOnPictureTakeCompleteListener(OnPictureTakeCompleteListener listener) {
        this.pictureTakeCompleteListener = listener;
    }

    public void deleteOnPictureTakeCompleteListener(OnPictureTakeCompleteListener listener) {
        if (pictureTakeCompleteListener == listener) {
            pictureTakeCompleteListener = null;
        }
    }

    public void addOnImageCropCompleteListener(OnImageCropCompleteListener listener) {
        if (!imageCropCompleteListeners.contains(listener)) {
            imageCropCompleteListeners.add(listener);
        }
    }

    public void removeOnImageCropCompleteListener(OnImageCropCompleteListener listener) {
        imageCropCompleteListeners.remove(listener);
    }

    /** The pick screen's "done": the selected images go to the pick listener. */
    public void notifyOnImagePickComplete(List<ImageItem> items) {
        if (imagePickCompleteListener != null) {
            imagePickCompleteListener.onImagePickComplete(items);
        }
    }

    /** A picture was taken with the camera and saved at picturePath. */
    public void notifyPictureTaken(String picturePath) {
        if (pictureTakeCompleteListener != null) {
            pictureTakeCompleteListener.onPictureTakeComplete(picturePath);
        }
    }

    /** The crop screen's result goes to every crop listener. */
    public void notifyImageCropComplete(Bitmap bmp, float ratio) {
        for (OnImageCropCompleteListener l : new ArrayList<>(imageCropCompleteListeners)) {
            l.onImageCropComplete(bmp, ratio);
        }
    }
}
