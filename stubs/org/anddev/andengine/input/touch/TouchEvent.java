// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

// One pointer's touch in camera coordinates; the action is MotionEvent's DOWN, UP or MOVE.
public class TouchEvent {
    private final float mX;
    private final float mY;
    private final int mAction;
    private final int mPointerID;

    /**
     * A new event is made for each touch here, while AndEngine recycles its events from a pool.
     */
    public TouchEvent(final float pX, final float pY, final int pAction, final int pPointerID) {
        mX = pX;
        mY = pY;
        mAction = pAction;
        mPointerID = pPointerID;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getPointerID() {
        return mPointerID;
    }

    public boolean isActionDown() {
        return mAction == MotionEvent.ACTION_DOWN;
    }

    public boolean isActionUp() {
        return mAction == MotionEvent.ACTION_UP;
    }
}
