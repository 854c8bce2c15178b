// Stand-in for Google Mobile Ads (not served by the registries here): a banner size in dp. The
// adaptive banner keeps the width asked for and a fixed height of 50 dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
