/* Stand-in for Facebook Audience Network (not served by Maven Central, not rebuilt): only the type
 * that PicVocVocPagerFragment declares; it shows no ad. */
package com.facebook.ads;

public class InterstitialAd {
}
