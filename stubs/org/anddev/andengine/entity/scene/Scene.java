// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

// Each update runs its handlers in the order registered, then its children, then its child scene.
// A touch goes to its touch areas under it, then to its child scene.
public class Scene extends Entity {
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();
    private Scene mChildScene;

    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
    }

    // The background is only drawn.
    public void setBackground(final RepeatingSpriteBackground pBackground) {
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void registerTouchArea(final Shape pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public void setChildScene(final Scene pChildScene) {
        mChildScene = pChildScene;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler updateHandler : mUpdateHandlers) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        super.onUpdate(pSecondsElapsed);
        if (mChildScene != null) {
            mChildScene.onUpdate(pSecondsElapsed);
        }
    }

    // True when a touch area or the child scene consumed the touch.
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        for (final Shape touchArea : mTouchAreas) {
            // onAreaTouched is given the scene coordinates here. AndEngine's Scene passes the
            // point in the area's local coordinates instead.
            if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
                    && touchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX(),
                            pSceneTouchEvent.getY())) {
                return true;
            }
        }
        return mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent);
    }
}
