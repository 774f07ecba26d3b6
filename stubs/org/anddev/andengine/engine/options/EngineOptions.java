// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

// Of the options only the camera is used: there is no device for sound, screen or wake lock here.
public class EngineOptions {
    private final SmoothCamera mCamera;
    private final TouchOptions mTouchOptions = new TouchOptions();

    public enum ScreenOrientation {
        LANDSCAPE
    }

    // Touches and updates both run on the main looper here.
    public static class TouchOptions {
        public void setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
        }
    }

    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
            final RatioResolutionPolicy pResolutionPolicy, final SmoothCamera pCamera) {
        mCamera = pCamera;
    }

    public SmoothCamera getCamera() {
        return mCamera;
    }

    public TouchOptions getTouchOptions() {
        return mTouchOptions;
    }

    public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
        return this;
    }

    public EngineOptions setNeedsSound(final boolean pNeedsSound) {
        return this;
    }

    public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
    }
}
