// Stand-in for the TakePhoto library's pick result (not served here): only the members the app calls.
package com.jph.takephoto.model;

import java.util.ArrayList;

/** The images a pick produced, in the order they were picked. */
public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images != null ? images : new ArrayList<TImage>());
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
