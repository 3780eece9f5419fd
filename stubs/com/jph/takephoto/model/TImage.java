// Stand-in for the TakePhoto library's picked-image model (not served here): only the members the app calls.
package com.jph.takephoto.model;

/** One picked image: its original file and, when it was compressed, the compressed copy. */
public class TImage {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    /** The compressed copy's path when there is one, otherwise the original file's path. */
    public String getPath() {
        return compressPath != null ? compressPath : originalPath;
    }
}
