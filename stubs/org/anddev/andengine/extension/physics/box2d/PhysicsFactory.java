// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.shape.Shape;

// Bodies made where a shape stands and as large as it is, in metres.
public class PhysicsFactory {
    public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity,
            final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits,
            final short pGroupIndex) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        fixtureDef.isSensor = pSensor;
        fixtureDef.filter.categoryBits = pCategoryBits;
        fixtureDef.filter.maskBits = pMaskBits;
        fixtureDef.filter.groupIndex = pGroupIndex;
        return fixtureDef;
    }

    /**
     * This stub uses the shape's unscaled size and its own x and y, and ignores its rotation.
     * AndEngine sizes the body from the scaled shape, places it at the scene centre and turns it
     * to the shape's rotation.
     */
    public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape,
            final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        final PolygonShape box = new PolygonShape();
        box.setAsBox(pShape.getWidth() / 2 / PhysicsWorld.PIXEL_TO_METER_RATIO,
                pShape.getHeight() / 2 / PhysicsWorld.PIXEL_TO_METER_RATIO);
        return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
    }

    public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape,
            final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        final CircleShape circle = new CircleShape();
        circle.setRadius(pShape.getWidth() / 2 / PhysicsWorld.PIXEL_TO_METER_RATIO);
        return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
    }

    private static Body createBody(final PhysicsWorld pPhysicsWorld, final Shape pShape,
            final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef,
            final com.badlogic.gdx.physics.box2d.Shape pBox2DShape) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / PhysicsWorld.PIXEL_TO_METER_RATIO,
                (pShape.getY() + pShape.getHeight() / 2) / PhysicsWorld.PIXEL_TO_METER_RATIO);
        final Body body = pPhysicsWorld.createBody(bodyDef);
        pFixtureDef.shape = pBox2DShape;
        body.createFixture(pFixtureDef);
        pBox2DShape.dispose();
        return body;
    }
}
