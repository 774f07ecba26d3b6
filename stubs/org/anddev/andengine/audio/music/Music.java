// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
    Music(final Context pContext, final String pAssetPath) throws IOException {
        super(pContext, pAssetPath);
    }

    // Only heard on a device.
    public void setLooping(final boolean pLooping) {
    }

    /**
     * Ignored in this stub; AndEngine sets the player's volume.
     */
    public void setVolume(final float pVolume) {
    }
}
