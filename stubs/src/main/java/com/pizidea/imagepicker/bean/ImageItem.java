// Stand-in for the image picker library's picked image: file path, name, time, and the name the user
// types for it (imgName).
package com.pizidea.imagepicker.bean;

public class ImageItem {
    public String path;
    public String name;
    public long time;
    public String imgName;

    public ImageItem(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public ImageItem(String path, String name, long time, String imgName) {
        this(path, name, time);
        this.imgName = imgName;
    }

    public String getPath() {
        return path;
    }
}
