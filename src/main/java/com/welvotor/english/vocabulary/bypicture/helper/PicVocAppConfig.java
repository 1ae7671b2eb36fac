package com.welvotor.english.vocabulary.bypicture.helper;

import com.welvotor.english.vocabulary.bypicture.PicVocApp;

/**
 * Build settings of the picture-vocabulary part and the one PicVocApp the screens share.
 */
public class PicVocAppConfig {
    /** The shared PicVocApp; App sets it at start, a screen builds one when it is still null. */
    public static PicVocApp myApp;

    /** A free build: ads are on and the buy-pro entry is shown. */
    public static final boolean isPro = false;

    public static final String KEY_ADMOB_BANNER_HOME = "picvoc-banner-home";
    public static final String KEY_ADMOB_BANNER = "picvoc-banner";
    public static final String KEY_ADMOB_POPUP = "picvoc-interstitial";

    /** Lowest chance, in percent, that a screen tries an interstitial; the server may raise it. */
    public static final int adratePercental = 30;
}
