// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt here): every ad loads and shows nothing.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
