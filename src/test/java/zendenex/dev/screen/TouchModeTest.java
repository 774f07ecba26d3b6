/*
 * Checks how the level reacts to the multitouch features reported through Robolectric's package
 * manager before it starts. With distinct multitouch, a second finger on jump works while the
 * joystick is held and no toast appears; with plain multitouch a toast warns at start; with none,
 * a toast says so and the second finger is ignored.
 */
package zendenex.dev.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TouchModeTest extends LevelTest {

    private static void reportFeature(String feature) {
        // Must run before startLevel, since the level checks features and shows its toast when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(feature, true);
    }

    /** Holds the joystick right, then puts a second finger on the jump button. */
    private float jumpWhileWalking() {
        startLevel(1);
        idle(2000);
        press(JOYSTICK_RIGHT);
        idle(200);
        // Pointer index 1 is shifted into the action's index bits: finger 0 stays on the joystick
        // and finger 1 lands on JUMP.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), JOYSTICK_RIGHT,
                JUMP);
        // Walking goes on in every mode; the returned y velocity is -10 if the jump counted and 0
        // if not.
        assertTrue(body(player()).getLinearVelocity().x > 0);
        return body(player()).getLinearVelocity().y;
    }

    @Test
    public void multitouchHoldsJoystickAndButtonTogether() {
        reportFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        reportFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
        assertEquals(-10, jumpWhileWalking(), 0.01);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multitouchWithoutDistinctFingersWarns() {
        reportFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        startLevel(1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("(MultiTouch detected"));
    }

    @Test
    public void withoutMultitouchASecondFingerIsLeftOut() {
        // Without multitouch, the second finger's jump never happens.
        assertEquals(0, jumpWhileWalking(), 0.01);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry your device does NOT support"));
    }
}
