package com.tellarix.takephoto.model;

/**
 * A picked or taken photo, as a file on the device.
 */
public class TImage {

    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
