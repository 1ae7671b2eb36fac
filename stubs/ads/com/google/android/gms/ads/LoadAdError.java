/* Stand-in for Google Mobile Ads (not served by Maven Central, not rebuilt): a failed load. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The only answer this stand-in gives: no ad to show. */
    static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
