package com.peltania.merchant.attendance.clock;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The device camera for the tests: a shot delivers the JPEG of the picture file a test gives. */
@Implements(Camera.class)
public class FrontCamera extends ShadowCamera {

    private static byte[] next;

    @RealObject
    private Camera camera;

    /** The picture the next shot takes. */
    static void willShoot(String path) {
        try {
            next = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(next, camera);
        }
    }
}
