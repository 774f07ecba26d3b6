// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.extension.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;

// Hands the engine every pointer: the one going down or up, or each one on a move.
public class MultiTouchController {
    /**
     * This constructor never throws, unlike AndEngine's, which throws when the Android version
     * lacks multitouch.
     */
    public MultiTouchController() throws MultiTouchException {
    }

    public void onHandleMotionEvent(final MotionEvent pEvent, final float pScaleX, final float pScaleY,
            final Engine pEngine) {
        final int action = pEvent.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < pEvent.getPointerCount(); i++) {
                pEngine.onTouchEvent(new TouchEvent(pEvent.getX(i) * pScaleX, pEvent.getY(i) * pScaleY,
                        action, pEvent.getPointerId(i)));
            }
        } else {
            final int i = pEvent.getActionIndex();
            final int pointerAction = action == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN
                    : action == MotionEvent.ACTION_POINTER_UP ? MotionEvent.ACTION_UP : action;
            pEngine.onTouchEvent(new TouchEvent(pEvent.getX(i) * pScaleX, pEvent.getY(i) * pScaleY,
                    pointerAction, pEvent.getPointerId(i)));
        }
    }
}
