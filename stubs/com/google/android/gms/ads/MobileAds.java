// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads, which no registry serves).
// Only the member the app calls; there is no ad network behind it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * The real call starts the ads SDK for the given app id; with no SDK there is nothing to start.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
