// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXObject {
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;

    /**
     * Unlike AndEngine's TMXObject, no name, type or properties are kept.
     */
    public TMXObject(final int pX, final int pY, final int pWidth, final int pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
