/*
 * Stand-in for the app's ad code (Google full-screen ads and Facebook native ads). Ad networks are
 * not rebuilt here: every call is accepted and no ad is shown.
 */
package com.example.truecallernamelocation.network;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;

public final class Ads_Management {

    private Ads_Management() {
    }

    public static void showGoogleFullscreen(Activity activity) {
    }

    public static void loadFacebookNativeAds(Activity activity, AdSize adSize) {
    }

    public static void loadFacebookNativeAdsFragement(Context context, LinearLayout container, AdSize adSize) {
    }
}
