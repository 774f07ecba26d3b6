// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.extension.input.touch.controller;

import android.content.Context;
import android.content.pm.PackageManager;

// Whether the device reports multitouch, as its package manager lists the features.
public class MultiTouch {
    public static boolean isSupported(final Context pContext) {
        return pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    public static boolean isSupportedDistinct(final Context pContext) {
        return pContext.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
    }
}
