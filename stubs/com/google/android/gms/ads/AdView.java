// Stand-in for Google Mobile Ads, written for this project from its calls: no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// The banner's place in the layout: a plain empty view.
public class AdView extends View {
    public AdView(final Context context) {
        super(context);
    }

    public void setAdSize(final AdSize adSize) {
    }

    public void setAdUnitId(final String adUnitId) {
    }

    /**
     * Does nothing in this stub; in Google Mobile Ads, loadAd fetches an ad and shows it.
     */
    public void loadAd(final AdRequest adRequest) {
    }
}
