/* Stand-in for Google Mobile Ads (not served by Maven Central, not rebuilt): banner events. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
