// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
    private final Typeface mTypeface;

    public Font(final Typeface pTypeface) {
        mTypeface = pTypeface;
    }
}
