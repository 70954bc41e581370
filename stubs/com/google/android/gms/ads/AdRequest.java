// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads, which no registry serves).
// Only the members the app calls: AdRequest.Builder() and build().
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
