/*
 * Checks the main menu's button: it plays the click and starts the level held in
 * GlobalDefine.level with its map already set, and the click is silent when sound is off.
 * clickVolume reads the click's volume from Robolectric's shadow of the SoundPool inside the
 * menu's Sound.
 */
package zendenex.dev.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import zendenex.dev.GlobalDefine;
import zendenex.dev.R;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest extends LevelTest {

    /** The click's volume once the click thread has played it. */
    static float clickVolume(MenuScene screen) throws Exception {
        // Two reflection hops: MenuScene's mSound, then that Sound's mSoundPool.
        final ShadowSoundPool pool = shadowOf((SoundPool) field(field(screen, "mSound"), "mSoundPool"));
        // Polls every 10 ms for up to 2 s; if the click never plays, get(0) fails the test.
        for (int i = 0; i < 200 && !pool.wasResourcePlayed(R.raw.click); i++) {
            Thread.sleep(10);
        }
        // leftVolume is 0.5 with sound on and 0 after offSound.
        return pool.getResourcePlaybacks(R.raw.click).get(0).leftVolume;
    }

    @Test
    public void playClicksAndStartsTheCurrentLevel() throws Exception {
        GlobalDefine.level = 2;
        final MenuScene menu = Robolectric.setupActivity(MenuScene.class);
        assertEquals(GamePlayScene.class.getName(), clickButton(menu).getComponent().getClassName());
        // Level 2 calls setMap(1), which picks map_2.
        assertEquals("tmx/map_2.tmx", field(GamePlayScene.class, "mapName"));
        assertEquals(0.5f, clickVolume(menu), 0);
    }

    @Test
    public void soundOffMutesTheClick() throws Exception {
        GlobalDefine.gIsSoundOn = false;
        final MenuScene menu = Robolectric.setupActivity(MenuScene.class);
        clickButton(menu);
        assertEquals(0f, clickVolume(menu), 0);
    }
}
