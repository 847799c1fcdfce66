// Stand-in for the face camera library's intent keys (b, c, e: picture settings the app passes;
// f: the path of the taken picture in the result).
package com.oden.syd_camera.camera;

public class b {
    public static final String b = "picture_quality";
    public static final String c = "picture_width";
    public static final String e = "picture_height";
    public static final String f = "picture_path";
}
