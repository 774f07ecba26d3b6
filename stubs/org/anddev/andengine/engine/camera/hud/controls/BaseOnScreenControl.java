// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// A joystick in camera coordinates. A pointer that goes down on the base holds it until it goes up;
// its place on the base gives values from -1 to 1 on each axis, and 0 when let go. The listener
// hears the values every pTimeBetweenUpdates seconds.
public abstract class BaseOnScreenControl extends Scene {
    private static final int INVALID_POINTER_ID = -1;

    private final Sprite mControlBase;
    private final Sprite mControlKnob;
    private final float mTimeBetweenUpdates;
    private final IOnScreenControlListener mOnScreenControlListener;
    private float mSecondsSinceUpdate;
    private float mValueX;
    private float mValueY;
    private int mPointerID = INVALID_POINTER_ID;

    public interface IOnScreenControlListener {
        void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
    }

    /**
     * pCamera is not used. AndEngine's BaseOnScreenControl is a HUD that keeps this camera, while
     * this one is a plain Scene that takes its touches already in camera coordinates.
     */
    public BaseOnScreenControl(final float pX, final float pY, final SmoothCamera pCamera,
            final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion,
            final float pTimeBetweenUpdates, final IOnScreenControlListener pOnScreenControlListener) {
        mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion);
        mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion);
        mTimeBetweenUpdates = pTimeBetweenUpdates;
        mOnScreenControlListener = pOnScreenControlListener;
        attachChild(mControlBase);
        attachChild(mControlKnob);
        refreshControlKnobPosition();
    }

    public Sprite getControlBase() {
        return mControlBase;
    }

    public Sprite getControlKnob() {
        return mControlKnob;
    }

    // Puts the knob on the base's centre, moved by the values.
    public void refreshControlKnobPosition() {
        mControlKnob.setPosition(
                mControlBase.getX() + (mControlBase.getWidth() - mControlKnob.getWidth() + mValueX
                        * mControlBase.getWidth()) / 2,
                mControlBase.getY() + (mControlBase.getHeight() - mControlKnob.getHeight() + mValueY
                        * mControlBase.getHeight()) / 2);
    }

    // The knob's place relative to the base's centre, from -1 to 1 on each axis.
    protected void onUpdateControlKnob(final float pRelativeX, final float pRelativeY) {
        mValueX = pRelativeX;
        mValueY = pRelativeY;
        refreshControlKnobPosition();
    }

    @Override
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        if (mPointerID == INVALID_POINTER_ID) {
            if (!pSceneTouchEvent.isActionDown()
                    || !mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                return false;
            }
            mPointerID = pSceneTouchEvent.getPointerID();
        } else if (pSceneTouchEvent.getPointerID() != mPointerID) {
            return false;
        }
        if (pSceneTouchEvent.isActionUp()) {
            mPointerID = INVALID_POINTER_ID;
            onUpdateControlKnob(0, 0);
        } else {
            final float[] local = mControlBase.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(),
                    pSceneTouchEvent.getY());
            final float halfWidth = mControlBase.getWidth() / 2;
            final float halfHeight = mControlBase.getHeight() / 2;
            onUpdateControlKnob(Math.max(-1, Math.min(1, (local[0] - halfWidth) / halfWidth)),
                    Math.max(-1, Math.min(1, (local[1] - halfHeight) / halfHeight)));
        }
        return true;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        mSecondsSinceUpdate += pSecondsElapsed;
        if (mSecondsSinceUpdate >= mTimeBetweenUpdates) {
            mSecondsSinceUpdate -= mTimeBetweenUpdates;
            mOnScreenControlListener.onControlChange(this, mValueX, mValueY);
        }
    }
}
