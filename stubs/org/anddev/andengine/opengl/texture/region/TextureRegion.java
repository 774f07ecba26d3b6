// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.opengl.texture.region;

// A picture's size on a texture atlas, shared by the sprites drawn from it.
public class TextureRegion {
    private final int mWidth;
    private final int mHeight;
    private boolean mFlippedHorizontal;

    public TextureRegion(final int pWidth, final int pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
        mFlippedHorizontal = pFlippedHorizontal;
    }
}
