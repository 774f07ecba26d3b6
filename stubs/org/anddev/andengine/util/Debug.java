// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
    public static void d(final String pMessage) {
        Log.d("AndEngine", pMessage);
    }

    public static void e(final Throwable pThrowable) {
        Log.e("AndEngine", "", pThrowable);
    }
}
