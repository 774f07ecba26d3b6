// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
    SCREEN_ON
}
