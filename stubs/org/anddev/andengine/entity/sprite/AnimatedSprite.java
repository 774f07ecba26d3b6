// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

// Steps through tiles of its region as update time passes; a non-looping animation stops on its
// last tile.
public class AnimatedSprite extends Sprite {
    private long[] mFrameDurations;
    private int mFirstTile;
    private int mLastTile;
    private int mCurrentTile;
    private boolean mLoop;
    private boolean mAnimationRunning;
    private long mAnimationMillis;

    public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion);
    }

    @Override
    public TiledTextureRegion getTextureRegion() {
        return (TiledTextureRegion) super.getTextureRegion();
    }

    public void animate(final long pFrameDuration) {
        animate(pFrameDuration, true);
    }

    public void animate(final long pFrameDuration, final boolean pLoop) {
        final long[] frameDurations = new long[getTextureRegion().getTileCount()];
        Arrays.fill(frameDurations, pFrameDuration);
        animate(frameDurations, 0, frameDurations.length - 1, pLoop);
    }

    public void animate(final long[] pFrameDurations, final int pFirstTile, final int pLastTile,
            final boolean pLoop) {
        // Nothing checks that the durations number pLastTile - pFirstTile + 1. AndEngine's
        // AnimatedSprite rejects a mismatch with an IllegalArgumentException.
        mFrameDurations = pFrameDurations;
        mFirstTile = pFirstTile;
        mLastTile = pLastTile;
        mLoop = pLoop;
        mCurrentTile = pFirstTile;
        mAnimationMillis = 0;
        mAnimationRunning = true;
    }

    public boolean isAnimationRunning() {
        return mAnimationRunning;
    }

    public int getCurrentTileIndex() {
        return mCurrentTile;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        mAnimationMillis += Math.round(pSecondsElapsed * 1000);
        final long duration = Arrays.stream(mFrameDurations).sum();
        if (mAnimationMillis >= duration && !mLoop) {
            mAnimationRunning = false;
            mCurrentTile = mLastTile;
            return;
        }
        long millis = mAnimationMillis % duration;
        int frame = 0;
        while (millis >= mFrameDurations[frame]) {
            millis -= mFrameDurations[frame++];
        }
        mCurrentTile = mFirstTile + frame;
    }
}
