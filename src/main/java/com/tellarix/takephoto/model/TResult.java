package com.tellarix.takephoto.model;

import java.util.ArrayList;

/**
 * The photos a pick or capture gave back (empty on failure).
 */
public class TResult {

    private final ArrayList<TImage> images = new ArrayList<>();

    public static TResult of(TImage image) {
        TResult result = new TResult();
        result.images.add(image);
        return result;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
