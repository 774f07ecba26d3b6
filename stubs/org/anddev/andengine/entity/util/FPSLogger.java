// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.util.Debug;

// Logs the frames per second every five seconds.
public class FPSLogger implements IUpdateHandler {
    private float mSecondsElapsed;
    private int mFrames;

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mFrames++;
        mSecondsElapsed += pSecondsElapsed;
        if (mSecondsElapsed >= 5) {
            Debug.d("FPS: " + mFrames / mSecondsElapsed);
            mFrames = 0;
            mSecondsElapsed = 0;
        }
    }

    /**
     * The frame count and time survive a reset here, while AndEngine's counter sets them back to
     * zero.
     */
    @Override
    public void reset() {
    }
}
