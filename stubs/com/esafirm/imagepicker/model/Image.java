// Stands in for com.esafirm.imagepicker.model.Image (the esafirm image picker is not served here): one
// picked image or video, by file path.
package com.esafirm.imagepicker.model;

public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
