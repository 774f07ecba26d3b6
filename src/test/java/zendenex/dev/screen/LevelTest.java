/*
 * resetGame restores the static game state and the jump and walk tuning before each test, since
 * statics carry over between tests in one JVM. startLevel goes through MenuScene's real button so
 * that setMap runs as it does in the app, then builds GamePlayScene from that intent under a
 * controller that tests pause or destroy. idle advances Robolectric's paused main-looper clock,
 * which runs the engine's frames and the timers; the touch helpers scale camera points to the
 * view's pixels; field reads private or static fields by reflection.
 */
package zendenex.dev.screen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.badlogic.gdx.physics.box2d.Body;

import zendenex.dev.GlobalDefine;

/**
 * Plays a level as a player does: from the menu's Play button, with touches on the render view in
 * camera coordinates (800x480) and the main looper's clock driving the engine and the timers.
 */
public abstract class LevelTest {
    /**
     * Touch scales these camera points to the render view's size, so they hit the same controls at
     * any test screen size.
     */
    static final float[] JOYSTICK_RIGHT = { 186, 379 };
    static final float[] JOYSTICK_LEFT = { 26, 379 };
    static final float[] JUMP = { 728, 288 };
    static final float[] SHOOT = { 738, 403 };

    /**
     * Set by startLevel; tests drive the level's lifecycle through it, e.g. pausing after
     * idleUntilFinishing.
     */
    ActivityController<GamePlayScene> controller;
    GamePlayScene level;

    @Before
    public void resetGame() {
        GlobalDefine.mScore = 0;
        GlobalDefine.mGem = 0;
        GlobalDefine.level = 1;
        GlobalDefine.gIsSoundOn = true;
        GlobalDefine.gIsMussicOn = true;
        // Jump impulse and walk velocity are static and some tests change them (PlayTest sets 6
        // and 4), so they are restored; with 10, a jump gives vertical velocity -10.
        GamePlayScene.setImpulse(10f);
        GamePlayScene.setVelocity(8f);
    }

    /** Clicks the only button of a menu screen and returns the intent that it starts. */
    static Intent clickButton(MenuScene screen) {
        // Depends on MenuScene's layout: the button is child 1 of the LinearLayout.
        final ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) layout.getChildAt(1)).performClick();
        // The click starts the next activity from the screen itself; this only reads that intent
        // and creates no activity.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Plays level GlobalDefine.level from the main menu. */
    GamePlayScene startLevel(int level) {
        // Set first because MenuScene's getNextIntent reads it when the button is clicked.
        GlobalDefine.level = level;
        final Intent play = clickButton(Robolectric.setupActivity(MenuScene.class));
        // setup runs create, start and resume, so the engine and HUD exist before the test idles.
        controller = Robolectric.buildActivity(GamePlayScene.class, play).setup();
        this.level = controller.get();
        return this.level;
    }

    static void idle(long millis) {
        // idleFor moves the fake clock forward and runs every main-looper message due in that
        // span, so engine frames and timers run for that much game time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs frames until the level finishes itself, and a few more before the system pauses it. */
    void idleUntilFinishing(long maxMillis) {
        // 16 ms steps are about one frame at 60 fps; stopping at isFinishing avoids frames after
        // the end, and maxMillis bounds a level that never ends.
        for (long t = 0; t < maxMillis && !level.isFinishing(); t += 16) {
            idle(16);
        }
        // The extra 100 ms lets work posted around finish() run, such as starting the next screen;
        // pause then does what the system would.
        idle(100);
        controller.pause();
    }

    View renderView() {
        // The activity's root layout sits under content, and the render view is its first child.
        return ((ViewGroup) ((ViewGroup) level.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /** A touch with the given pointers, each {x, y} in camera coordinates. */
    void touch(int action, float[]... pointers) {
        final View view = renderView();
        final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers.length];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers.length];
        for (int i = 0; i < pointers.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the array order, so repeating a finger in the same place in the
            // list keeps its identity.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Example: JOYSTICK_RIGHT's x of 186 on a 1600-pixel-wide view becomes 372.
            coords[i].x = pointers[i][0] * view.getWidth() / 800f;
            coords[i].y = pointers[i][1] * view.getHeight() / 480f;
        }
        final long now = android.os.SystemClock.uptimeMillis();
        // x and y precision of 1 pass the scaled coordinates through unchanged; meta, button,
        // device, edge, source and flags are left at 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers.length, properties, coords, 0, 0,
                1, 1, 0, 0, 0, 0));
    }

    void press(float[] at) {
        // A single-finger DOWN; a second finger needs touch with ACTION_POINTER_DOWN.
        touch(MotionEvent.ACTION_DOWN, at);
    }

    void release(float[] at) {
        touch(MotionEvent.ACTION_UP, at);
    }

    /** Holds the joystick at a side for the given time, then lets go. */
    void hold(float[] side, long millis) {
        press(side);
        idle(millis);
        release(side);
    }

    AnimatedSprite player() {
        return (AnimatedSprite) level.findObjectInListObject(level.mListPlayers, "player_self");
    }

    Body body(Object shape) {
        // Null once the shape's body is destroyed, which the tests use to check that an enemy was
        // removed.
        return level.mPhysicsWorld.getPhysicsConnectorManager()
                .findBodyByShape((org.anddev.andengine.entity.shape.IShape) shape);
    }

    /** The HUD text that holds the given part. */
    ChangeableText hud(String part) {
        // Returns the first ChangeableText containing the part, e.g. "Left" matches "2 Enemies
        // Left"; returns null when none does.
        for (int i = 0; i < level.mHUD.getChildCount(); i++) {
            if (level.mHUD.getChild(i) instanceof ChangeableText
                    && ((ChangeableText) level.mHUD.getChild(i)).getText().contains(part)) {
                return (ChangeableText) level.mHUD.getChild(i);
            }
        }
        return null;
    }

    static Object field(Object owner, String name) throws Exception {
        // A Class owner means a static field, read with a null receiver.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        // Walks up the superclasses until one declares the name; a name no class declares ends in
        // a NullPointerException once getSuperclass returns null.
        while (Arrays.stream(type.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) {
            type = type.getSuperclass();
        }
        final Field field = type.getDeclaredField(name);
        // Needed to read private fields such as mMusic or mapName.
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    static Class<?> nextActivity() {
        // Removes and returns the next started intent; null when nothing was started, which tests
        // assert for screens that must not open.
        final Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test as an assertion.
            throw new AssertionError(e);
        }
    }
}
