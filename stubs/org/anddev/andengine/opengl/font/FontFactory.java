// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

// Loads the typeface from the assets; size and colour are only drawn.
public class FontFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * The atlas is left untouched here, unlike AndEngine, which renders the glyphs onto it.
     */
    public static Font createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
            final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
        return new Font(Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath));
    }
}
