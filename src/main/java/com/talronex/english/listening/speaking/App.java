// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking;

import android.app.Activity;
import android.app.Application;
import com.talronex.english.listening.speaking.entities.DaoSession;
import com.talronex.english.listening.speaking.helper.TrungstormsixHelper;

public class App extends Application {
    public DaoSession getDaoSession() { return null; }
    public void loadAdmobInterstitialAd() { }
    public void showAdmobInterstitialAd(Activity act, TrungstormsixHelper helper) { }
    public void _loadBanner(Activity act, TrungstormsixHelper helper) { }
    public void _reloadFaceBanner() { }
}
