// Stand-in for the gallery/camera library's picked item: the picture's file path, and its position in the
// picked list (the app sends it as the upload record's name).
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    public int position;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        setPath(path);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
