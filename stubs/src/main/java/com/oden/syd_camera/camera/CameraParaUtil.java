// Stand-in for the face camera library's intent keys (picQuality, picWidth, previewWidth: settings the
// app passes; picturePath: the path of the taken picture in the result).
package com.oden.syd_camera.camera;

public class CameraParaUtil {
    public static final String picQuality = "picture_quality";
    public static final String picWidth = "picture_width";
    public static final String previewWidth = "preview_width";
    public static final String picturePath = "picture_path";
}
