// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;

// Keeps a shape on its body: the shape's centre follows the body's position, and its rotation the
// body's angle where asked.
public class PhysicsConnector {
    private final Shape mShape;
    private final Body mBody;
    private final boolean mUpdatePosition;
    private final boolean mUpdateRotation;

    public PhysicsConnector(final Shape pShape, final Body pBody, final boolean pUpdatePosition,
            final boolean pUpdateRotation) {
        mShape = pShape;
        mBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
    }

    public Shape getShape() {
        return mShape;
    }

    public Body getBody() {
        return mBody;
    }

    /**
     * This takes no elapsed time and runs only from PhysicsWorld.onUpdate. AndEngine's connector
     * is itself an update handler that is given the seconds elapsed.
     */
    public void onUpdate() {
        final Vector2 position = mBody.getPosition();
        if (mUpdatePosition) {
            mShape.setPosition(position.x * PhysicsWorld.PIXEL_TO_METER_RATIO - mShape.getWidth() / 2,
                    position.y * PhysicsWorld.PIXEL_TO_METER_RATIO - mShape.getHeight() / 2);
        }
        if (mUpdateRotation) {
            mShape.setRotation(mBody.getAngle() * MathUtils.radiansToDegrees);
        }
    }
}
