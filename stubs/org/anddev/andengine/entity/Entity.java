// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity;

import java.util.ArrayList;

// A node of the scene tree: position, scale, colour, user data and children, updated each frame.
public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    private float mRotation;
    protected float mScale = 1;
    protected float mScaleCenterX;
    protected float mScaleCenterY;
    private float mRed = 1;
    private Object mUserData;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

    public Entity() {
    }

    public Entity(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    public void setScale(final float pScale) {
        mScale = pScale;
    }

    public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    /**
     * Only red is kept and green and blue are dropped, while AndEngine's Entity keeps all three.
     */
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mRed = pRed;
    }

    public float getRed() {
        return mRed;
    }

    // Nothing is drawn, so these drawing settings are not kept.
    public void setAlpha(final float pAlpha) {
    }

    public void setVisible(final boolean pVisible) {
    }

    public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
    }

    public void setCullingEnabled(final boolean pCullingEnabled) {
    }

    @Override
    public Object getUserData() {
        return mUserData;
    }

    public void setUserData(final Object pUserData) {
        mUserData = pUserData;
    }

    public void attachChild(final Entity pEntity) {
        mChildren.add(pEntity);
    }

    public boolean detachChild(final IEntity pEntity) {
        return mChildren.remove(pEntity);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public IEntity getChild(final int pIndex) {
        return mChildren.get(pIndex);
    }

    /**
     * Only the children are updated here. AndEngine's Entity first runs its own update handlers
     * and modifiers as well.
     */
    public void onUpdate(final float pSecondsElapsed) {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).onUpdate(pSecondsElapsed);
        }
    }
}
