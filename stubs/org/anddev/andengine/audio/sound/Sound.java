// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
    Sound(final Context pContext, final String pAssetPath) throws IOException {
        super(pContext, pAssetPath);
    }
}
