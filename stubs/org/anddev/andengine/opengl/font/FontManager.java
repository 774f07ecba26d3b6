// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.opengl.font;

// Fonts go to the graphics card only to be drawn, so loading keeps nothing.
public class FontManager {
    public void loadFont(final Font pFont) {
    }
}
