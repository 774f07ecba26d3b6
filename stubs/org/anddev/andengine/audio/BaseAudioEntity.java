// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.audio;

import android.content.Context;

import java.io.IOException;

// A sound from the assets: it must open, and it keeps whether it plays; there is no device to hear it.
public class BaseAudioEntity {
    private boolean mPlaying;

    protected BaseAudioEntity(final Context pContext, final String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
    }

    /**
     * Only sets a flag in this stub; AndEngine plays the sound through the device.
     */
    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
