// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
