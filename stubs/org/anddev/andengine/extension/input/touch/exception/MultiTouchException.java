// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends Exception {
}
