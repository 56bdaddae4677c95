// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt here): every ad loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A grey box with the word "Ad" in place of a banner. */
public class AdView extends TextView {
    private AdListener listener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * This always succeeds at once; the real load is asynchronous.
     */
    public void loadAd(AdRequest request) {
        listener.onAdLoaded();
    }
}
