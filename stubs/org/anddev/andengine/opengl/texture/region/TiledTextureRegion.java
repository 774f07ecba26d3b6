// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.opengl.texture.region;

// A picture cut into equal tiles; its width and height are one tile's.
public class TiledTextureRegion extends TextureRegion {
    private final int mTileCount;

    public TiledTextureRegion(final int pTileWidth, final int pTileHeight, final int pTileCount) {
        super(pTileWidth, pTileHeight);
        mTileCount = pTileCount;
    }

    public int getTileCount() {
        return mTileCount;
    }
}
