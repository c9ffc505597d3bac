// Stand-in for Umeng's share SDK: a picture (by address) to go with a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle {SCALE, QUALITY}

    public CompressStyle compressStyle = CompressStyle.SCALE;

    public UMImage(Context context, String url) {
    }
}
