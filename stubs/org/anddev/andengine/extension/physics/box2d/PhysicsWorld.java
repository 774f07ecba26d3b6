// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.anddev.andengine.engine.handler.IUpdateHandler;

// A Box2D world in metres, stepped on each update; connected shapes then follow their bodies at
// 32 pixels a metre.
public class PhysicsWorld implements IUpdateHandler {
    public static final float PIXEL_TO_METER_RATIO = 32;

    private final World mWorld;
    private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

    public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
        mWorld = new World(pGravity, pAllowSleep);
    }

    public Body createBody(final BodyDef pBodyDef) {
        return mWorld.createBody(pBodyDef);
    }

    public void destroyBody(final Body pBody) {
        mWorld.destroyBody(pBody);
    }

    public void setContactListener(final ContactListener pContactListener) {
        mWorld.setContactListener(pContactListener);
    }

    public PhysicsConnectorManager getPhysicsConnectorManager() {
        return mPhysicsConnectorManager;
    }

    public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectorManager.add(pPhysicsConnector);
    }

    public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectorManager.remove(pPhysicsConnector);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mWorld.step(pSecondsElapsed, 8, 8);
        for (final PhysicsConnector physicsConnector : mPhysicsConnectorManager) {
            physicsConnector.onUpdate();
        }
    }

    @Override
    public void reset() {
    }
}
