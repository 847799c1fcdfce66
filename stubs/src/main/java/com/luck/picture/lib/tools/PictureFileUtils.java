// Stand-in for the gallery/camera library's file helper. The stand-in keeps no cache files of its own,
// so clearing its cache has nothing to remove.
package com.luck.picture.lib.tools;

import android.content.Context;

public class PictureFileUtils {
    public static void deleteCacheDirFile(Context context) {
    }
}
