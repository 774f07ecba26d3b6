// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

// A texture that regions are placed on; only drawing reads it.
public class BitmapTextureAtlas {
    /**
     * Any size is accepted here, unlike AndEngine's power-of-two check.
     */
    public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
    }
}
