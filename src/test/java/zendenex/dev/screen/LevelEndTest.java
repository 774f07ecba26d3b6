/*
 * Plays levels to their end through LevelTest's helpers and checks which screen follows. Running
 * into enemies or falling off the map leads to GameOver; clearing the map leads to
 * LevelCompleteScene and the next map; Back or the options menu leads to the main menu. endScreen
 * takes the activity that the level started, builds it with that intent, reads its message and
 * clicks through. The exit test installs a SecurityManager that turns System.exit into an
 * exception, so the test process survives to check the status.
 */
package zendenex.dev.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zendenex.dev.GlobalDefine;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest extends LevelTest {

    /** Opens the screen that the level started, checks its message and returns where its button leads. */
    private static Intent endScreen(Class<? extends MenuScene> type, String message) throws Exception {
        // getNextStartedActivity removes the intent it returns, so the level must have finished
        // and each intent can be read only once.
        final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        final MenuScene screen = Robolectric.buildActivity(type, started).setup().get();
        // content's first child is the LinearLayout that MenuScene passes to setContentView; its
        // child 0 is the message.
        final ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(message, ((TextView) layout.getChildAt(0)).getText().toString());
        final Intent next = clickButton(screen);
        // With sound on, which resetGame ensures, the click plays at volume 0.5.
        assertEquals(0.5f, MenuSceneTest.clickVolume(screen), 0);
        return next;
    }

    private Menu openOptionsMenu() {
        // The options menu opens on a running level, so one is started first.
        startLevel(1);
        level.openOptionsMenu();
        return shadowOf(level).getOptionsMenu();
    }

    @Test
    public void tenEnemyHitsEndTheGame() throws Exception {
        // Walking right on level 3 without shooting runs into enemies, and each contact costs 10
        // health (PlayTest sees 90 after one), so health reaches 0 and the score stays 0.
        startLevel(3);
        idle(2000);
        press(JOYSTICK_RIGHT);
        idleUntilFinishing(20000);
        assertEquals(0, level.Player_Health, 0);
        final Intent next = endScreen(GameOver.class, "Game Over\nScore: 0");
        // GameOver's button leads to the main menu, not straight to another level.
        assertEquals(MenuScene.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fallingBelowTheMapEndsTheGame() {
        // On level 2, walking right falls off the map; health is still above 0 afterwards, so the
        // fall ended the level, not damage.
        startLevel(2);
        idle(2000);
        press(JOYSTICK_RIGHT);
        idleUntilFinishing(6000);
        assertTrue(level.isFinishing());
        assertTrue(level.Player_Health > 0);
        assertEquals(GameOver.class, nextActivity());
    }

    @Test
    public void clearingTheMapCompletesTheLevelAndLeadsToTheNext() throws Exception {
        // One shot kills the near enemy for 10 points and walking right clears the rest; the level
        // is raised to 2 before the complete screen opens.
        startLevel(1);
        idle(2000);
        press(SHOOT);
        press(JOYSTICK_RIGHT);
        idleUntilFinishing(20000);
        assertEquals(2, GlobalDefine.level);
        final Intent next = endScreen(LevelCompleteScene.class, "Level Complete\nScore: 10");
        assertEquals(GamePlayScene.class.getName(), next.getComponent().getClassName());
        // The next-level button ran MenuScene.getNextIntent, so setMap(level - 1) picked map 2.
        assertEquals("tmx/map_2.tmx", field(GamePlayScene.class, "mapName"));
    }

    @Test
    public void levelStaysAtThreeAtMost() {
        startLevel(1);
        // Setting the level to 3 after level 1 has started tests the cap: completing still shows
        // LevelCompleteScene but leaves the level at 3.
        GlobalDefine.level = 3;
        idle(2000);
        press(JOYSTICK_RIGHT);
        idleUntilFinishing(20000);
        assertEquals(3, GlobalDefine.level);
        assertEquals(LevelCompleteScene.class, nextActivity());
    }

    @Test
    public void backOpensTheMenu() throws Exception {
        startLevel(1);
        // The level handles Back itself: it finishes and opens MenuScene.
        level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(level.isFinishing());
        assertEquals(MenuScene.class, nextActivity());
        // More than a second passes, so a shot timer that outlived the level would have had time
        // to set isShoot.
        idle(1100);
        assertEquals(false, field(level, "isShoot"));
    }

    @Test
    public void mainMenuOptionOpensTheMenuAndStopsTheTimers() throws Exception {
        final Menu menu = openOptionsMenu();
        assertEquals("Main Menu", menu.getItem(0).getTitle());
        menu.performIdentifierAction(0, 0);
        assertEquals(MenuScene.class, nextActivity());
        // After destroy, 121 s of idling is past level 1's clock (118 s after one second), so a
        // timer still running would have started GameOver.
        controller.pause().stop().destroy();
        idle(121000);
        assertNull(nextActivity());
        assertEquals(false, field(level, "isShoot"));
    }

    @Test
    public void exitOptionEndsTheProcess() {
        final Menu menu = openOptionsMenu();
        assertEquals("Exit", menu.getItem(1).getTitle());
        final SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission lets the test put the old manager back in finally;
            // only checkExit throws, and it carries the status.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            menu.performIdentifierAction(1, 0);
            // Reached only if the Exit item returned without calling System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
