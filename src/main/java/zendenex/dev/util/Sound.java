/*
 * Loads one click sound into a SoundPool and plays it on a new thread at a shared volume that
 * offSound can mute.
 */
package zendenex.dev.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import zendenex.dev.R;

//Plays the interface's sounds, such as the click.
public class Sound {

    SoundPool mSoundPool;
    Context mContext;

    /**
     * Sound ID returned by load; it stays -1 until loadSound runs.
     */
    int click = -1;

    float volume = 0.5f;

    //Load click sound
    public void loadSound(Context context) {
        mContext = context;
        mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
        click = mSoundPool.load(mContext, R.raw.click, 1);

    }

    public void offSound() {
        volume = 0;
    }

    public void playClick() {
        // loadSound must run first, or mSoundPool is still null when the thread plays.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //Play sound
                mSoundPool.play(click, volume, volume, 1, 0, 1.0f);
            }
        }).start();

    }
}
