// Stand-in for the gallery/camera library's picked item: the picture's file path, and (field a, the name
// the app reads for the upload record) the file's name.
package com.luck.picture.lib.entity;

import java.io.File;
import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    public String a;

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
        this.a = path == null ? null : new File(path).getName();
    }
}
