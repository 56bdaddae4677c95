package com.valneria.areameasure;

/**
 * Ad unit ids; these are Google's published sample ids for a banner and an interstitial.
 */
public class adv {
    public static final String banner_ads_id = "ca-app-pub-3940256099942544/6300978111";
    public static final String Interstitial_ads_id = "ca-app-pub-3940256099942544/1033173712";
}
