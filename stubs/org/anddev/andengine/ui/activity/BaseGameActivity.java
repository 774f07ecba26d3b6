// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

// A game as an activity: the engine is made on create, the game is loaded on the first resume, and
// the engine runs while the activity is resumed.
public abstract class BaseGameActivity extends Activity {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameLoaded;

    public abstract Engine onLoadEngine();

    public abstract void onLoadResources();

    public abstract Scene onLoadScene();

    public abstract void onLoadComplete();

    protected abstract void onSetContentView();

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // Engine options such as screen orientation are not applied here, as AndEngine applies
        // them after onLoadEngine.
        mEngine = onLoadEngine();
        onSetContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mGameLoaded) {
            mGameLoaded = true;
            onLoadResources();
            mEngine.setScene(onLoadScene());
            onLoadComplete();
        }
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    protected ViewGroup.LayoutParams createSurfaceViewLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }
}
