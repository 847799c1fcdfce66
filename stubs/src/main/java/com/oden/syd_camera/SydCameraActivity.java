// Stand-in for the face camera library's camera screen. There is no camera: the picture "taken" is the file
// a test or run gives with setNextPicture; the screen answers at once with its path (RESULT_OK, extra picturePath),
// or cancels when none was given.
package com.oden.syd_camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oden.syd_camera.camera.CameraParaUtil;

public class SydCameraActivity extends Activity {
    private static String nextPicture;

    /** The picture file the next shot returns (for tests and runs); null for none (a cancel). */
    public static synchronized void setNextPicture(String path) {
        nextPicture = path;
    }

    private static synchronized String takeNextPicture() {
        String path = nextPicture;
        nextPicture = null;
        return path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = takeNextPicture();
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(CameraParaUtil.picturePath, path);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
