// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// Values are -1, 0 or 1. Without diagonals only the axis the knob is pushed farther along counts.
public class DigitalOnScreenControl extends BaseOnScreenControl {
    private boolean mAllowDiagonal;

    public DigitalOnScreenControl(final float pX, final float pY, final SmoothCamera pCamera,
            final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion,
            final float pTimeBetweenUpdates, final IOnScreenControlListener pOnScreenControlListener) {
        super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates,
                pOnScreenControlListener);
    }

    public void setAllowDiagonal(final boolean pAllowDiagonal) {
        mAllowDiagonal = pAllowDiagonal;
    }

    @Override
    protected void onUpdateControlKnob(final float pRelativeX, final float pRelativeY) {
        if (mAllowDiagonal) {
            // Any non-zero offset counts here, so a knob pushed up and slightly right gives (1,
            // -1). AndEngine instead picks one of eight directions by the knob's angle.
            super.onUpdateControlKnob(Math.signum(pRelativeX), Math.signum(pRelativeY));
        } else if (Math.abs(pRelativeX) > Math.abs(pRelativeY)) {
            super.onUpdateControlKnob(Math.signum(pRelativeX), 0);
        } else {
            super.onUpdateControlKnob(0, Math.signum(pRelativeY));
        }
    }
}
