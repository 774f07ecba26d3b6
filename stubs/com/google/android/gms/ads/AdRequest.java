// Stand-in for Google Mobile Ads, written for this project from its calls: no ad is fetched or shown.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static final class Builder {
        /**
         * The id is ignored in this stub; in Google Mobile Ads the builder records it as a test
         * device.
         */
        public Builder addTestDevice(final String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
