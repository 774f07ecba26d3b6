// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.IShape;

// The camera's size scales touches; its HUD is updated after the scene.
public class SmoothCamera {
    private final float mWidth;
    private final float mHeight;
    private HUD mHUD;

    /**
     * The position, the velocity limits and the zoom limit are dropped. AndEngine's SmoothCamera
     * uses them to move toward its target no faster than these limits.
     */
    public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
            final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(final HUD pHUD) {
        mHUD = pHUD;
    }

    // Nothing is drawn, so the view need not follow an entity or keep within bounds.
    public void setBoundsEnabled(final boolean pBoundsEnabled) {
    }

    public void setBounds(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
    }

    public void setChaseEntity(final IShape pChaseEntity) {
    }
}
