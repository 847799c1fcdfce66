// Stand-in for the gallery/camera library's picking screen: answers at once with the pictures a test or
// run gave (PictureSelector.setNextResult), at most the requested number, or cancels when none were given.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<LocalMedia> media = PictureSelector.takeNextResult();
        if (media == null || media.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            int max = getIntent().getIntExtra(PictureSelectionModel.EXTRA_MAX_SELECT_NUM, media.size());
            while (media.size() > max) {
                media.remove(media.size() - 1);
            }
            Intent data = new Intent();
            data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, media);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
