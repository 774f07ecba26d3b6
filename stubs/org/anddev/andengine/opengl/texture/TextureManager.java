// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

// Textures go to the graphics card only to be drawn, so loading keeps nothing.
public class TextureManager {
    public void loadTexture(final BitmapTextureAtlas pTexture) {
    }

    public void loadTextures(final BitmapTextureAtlas... pTextures) {
    }
}
