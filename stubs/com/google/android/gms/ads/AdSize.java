// Stand-in for Google Mobile Ads, written for this project from its calls: no ad is fetched or shown.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
