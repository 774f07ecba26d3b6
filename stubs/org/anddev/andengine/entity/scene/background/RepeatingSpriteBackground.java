// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

// A picture repeated over the camera; only drawn, so nothing is kept.
public class RepeatingSpriteBackground {
    public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight,
            final TextureManager pTextureManager, final AssetBitmapTextureAtlasSource pSource,
            final float pScale) {
    }
}
