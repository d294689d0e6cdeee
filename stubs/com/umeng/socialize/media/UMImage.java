// Stand-in for Umeng share's UMImage (not on Maven Central): an image given by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle;

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
