// Stand-in for the gallery/camera library's entry point. There is no gallery or camera: the pictures
// "picked" or "taken" are the ones a test or run gives with setNextResult. forResult starts
// PictureSelectorActivity for the request code; it answers with those pictures (RESULT_OK) or, with
// none given, RESULT_CANCELED. obtainMultipleResult reads the pictures the result intent carries.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static List<LocalMedia> nextResult;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** The pictures the next pick or shot returns (for tests and runs); null for none (a cancel). */
    public static synchronized void setNextResult(List<LocalMedia> media) {
        nextResult = media == null ? null : new ArrayList<>(media);
    }

    static synchronized ArrayList<LocalMedia> takeNextResult() {
        ArrayList<LocalMedia> result = nextResult == null ? null : new ArrayList<>(nextResult);
        nextResult = null;
        return result;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this).maxSelectNum(1);
    }

    void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    Activity getActivity() {
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null) {
            return null;
        }
        return (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
    }
}
