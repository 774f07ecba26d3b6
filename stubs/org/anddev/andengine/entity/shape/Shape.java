// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

// An entity with a size, which can take touches when a scene registers it as a touch area.
public class Shape extends Entity implements IShape {
    private final float mWidth;
    private final float mHeight;

    public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY);
        mWidth = pWidth;
        mHeight = pHeight;
        setScaleCenter(pWidth / 2, pHeight / 2);
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    // The point in the shape's own unscaled coordinates, undoing the scale about its scale centre.
    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        // Rotation is not undone, so a rotated shape tests touches as if it were upright.
        // AndEngine's shapes take rotation into account.
        return new float[] { mScaleCenterX + (pX - mX - mScaleCenterX) / mScale,
                mScaleCenterY + (pY - mY - mScaleCenterY) / mScale };
    }

    public boolean contains(final float pX, final float pY) {
        final float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] < mWidth && local[1] >= 0 && local[1] < mHeight;
    }

    // Called with the touch's coordinates in the scene; true consumes the touch.
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pX, final float pY) {
        return false;
    }
}
