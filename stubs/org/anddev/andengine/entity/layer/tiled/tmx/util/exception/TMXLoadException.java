// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.layer.tiled.tmx.util.exception;

public class TMXLoadException extends Exception {
    public TMXLoadException(final Throwable pCause) {
        super(pCause);
    }
}
