// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

// The game's view: it draws nothing and hands its touches to the engine.
public class RenderSurfaceView extends View {
    private Engine mEngine;

    public RenderSurfaceView(final Context pContext) {
        super(pContext);
    }

    public void setRenderer(final Engine pEngine) {
        mEngine = pEngine;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent pEvent) {
        return mEngine.onTouch(this, pEvent);
    }
}
