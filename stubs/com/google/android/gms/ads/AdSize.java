// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt here): every ad loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's height in dp; the banner spans the width it is given. */
public class AdSize {
    final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // This stub always gives 50 dp and ignores the width; the real anchored adaptive size
        // takes its height from the width.
        return new AdSize(50);
    }
}
