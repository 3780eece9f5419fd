// Stand-in for the TakePhoto library's compression settings (not served here): only the members the app calls.
package com.jph.takephoto.compress;

/** How large (in bytes) a picked image may be once compressed. */
public class CompressConfig {

    private final int maxSize;

    private CompressConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    /** The largest size in bytes an image may have after compression. */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private int maxSize = 100 * 1024;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(maxSize);
        }
    }
}
