// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

// Runs the game's frames on the main looper while started: each frame updates the engine's
// handlers, the scene and the camera's HUD with the seconds since the last frame. Touches on the
// render view reach the HUD, then the scene, in camera coordinates.
public class Engine {
    private static final long FRAME_MILLIS = 16;

    private final SmoothCamera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MultiTouchController mTouchController;
    private Scene mScene;
    private boolean mRunning;
    private long mLastFrameMillis;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            onUpdate((now - mLastFrameMillis) / 1000f);
            mLastFrameMillis = now;
            if (mRunning) {
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    // Without a controller the engine takes the first pointer only.
    public void setTouchController(final MultiTouchController pTouchController) {
        mTouchController = pTouchController;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastFrameMillis = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrame, FRAME_MILLIS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    private void onUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler updateHandler : mUpdateHandlers) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        // Only the HUD is updated here, and the camera itself never is, so it neither chases nor
        // smooths. AndEngine's Engine updates the camera, which in turn updates its HUD.
        if (mCamera.getHUD() != null) {
            mCamera.getHUD().onUpdate(pSecondsElapsed);
        }
    }

    public boolean onTouch(final View pView, final MotionEvent pEvent) {
        // These factors only stretch the view to the camera's size, and both the HUD and the scene
        // get the result. AndEngine gives the scene scene coordinates, shifted by where the camera
        // looks; this stub never tracks where the camera looks.
        final float scaleX = mCamera.getWidth() / pView.getWidth();
        final float scaleY = mCamera.getHeight() / pView.getHeight();
        if (mTouchController != null) {
            mTouchController.onHandleMotionEvent(pEvent, scaleX, scaleY, this);
        } else if (pEvent.getActionMasked() <= MotionEvent.ACTION_MOVE) {
            // Other fingers going down or up are left out.
            onTouchEvent(new TouchEvent(pEvent.getX() * scaleX, pEvent.getY() * scaleY,
                    pEvent.getActionMasked(), 0));
        }
        return true;
    }

    public void onTouchEvent(final TouchEvent pTouchEvent) {
        final boolean consumed = mCamera.getHUD() != null && mCamera.getHUD().onSceneTouchEvent(pTouchEvent);
        if (!consumed && mScene != null) {
            mScene.onSceneTouchEvent(pTouchEvent);
        }
    }
}
