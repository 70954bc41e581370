// Stand-in for com.google.android.gms.ads.AdView (play-services-ads, which no registry serves).
// An inflatable banner view that shows nothing: no ad is ever served, so loadAd takes it out of the layout.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the view, where the library's AdView requests a banner.
     */
    public void loadAd(AdRequest adRequest) {
        setVisibility(View.GONE);
    }
}
