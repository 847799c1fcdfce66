// Stand-in for the gallery/camera library's request options as the app chains them.
package com.luck.picture.lib;

import android.content.Intent;

public class PictureSelectionModel {
    static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";

    private final PictureSelector selector;
    private int maxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Ignores the flag, unlike PictureSelector, where it lets the user preview pictures while
     * choosing.
     */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        selector.start(intent, requestCode);
    }
}
