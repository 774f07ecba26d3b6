/*
 * Starts each level from the menu and checks its first second: where the player spawns, the
 * background, enemy count and clock of each map, the HUD texts, the music and the ad banner. The
 * last test calls GamePlayScene's static setters directly, with no activity, to check the fallback
 * for unknown map ids and the background each scene index picks.
 */
package zendenex.dev.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.anddev.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zendenex.dev.GlobalDefine;

@RunWith(RobolectricTestRunner.class)
public class LevelLoadTest extends LevelTest {

    @Test
    public void levelOneLoadsWithThePlayerOnTheFloorAndTheHud() throws Exception {
        startLevel(1);
        idle(1000);
        // Spawn x is the map's offset: 20 here, 30 and 100 on levels 2 and 3; zero vertical
        // velocity shows the player is resting, not falling.
        assertEquals(20, player().getX(), 0);
        assertEquals(160 - 48, player().getY(), 1);
        assertEquals(0, body(player()).getLinearVelocity().y, 0.01);
        assertEquals("Score: 0", hud("Score").getText());
        assertEquals("Gem: 0", hud("Gem").getText());
        // One second in, level 1's clock reads 118; levels 2 and 3 read 98 and 78 at the same
        // point.
        assertEquals("Time: 118", hud("Time").getText());
        assertEquals("2 Enemies Left", hud("Left").getText());
        assertEquals(1, level.countLiveGems);
        assertTrue(((Music) field(level, "mMusic")).isPlaying());
        // The banner is the last child added to the render view's parent.
        final ViewGroup frame = (ViewGroup) renderView().getParent();
        final View banner = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void musicStaysPausedWhenOff() throws Exception {
        // With music off, the level must leave mMusic paused.
        GlobalDefine.gIsMussicOn = false;
        startLevel(1);
        assertFalse(((Music) field(level, "mMusic")).isPlaying());
    }

    @Test
    public void eachMapLoadsWithItsOffsetBackgroundAndTime() throws Exception {
        // Each row holds the player's x, the background, the enemy count and the clock text, for
        // levels 2 and 3.
        final String[][] maps = { { "30", "tmx/scn_dark.png", "3", "Time: 98" },
                { "100", "tmx/scn_sunset.png", "10", "Time: 78" } };
        for (int map = 1; map <= 2; map++) {
            startLevel(map + 1);
            idle(1000);
            assertEquals(Float.parseFloat(maps[map - 1][0]), player().getX(), 0);
            assertEquals(maps[map - 1][1], field(GamePlayScene.class, "mapBG"));
            assertEquals(maps[map - 1][2] + " Enemies Left", hud("Left").getText());
            assertEquals(maps[map - 1][3], hud("Time").getText());
            controller.pause();
        }
    }

    @Test
    public void otherMapIdsFallBackToMapThreeAndScenesPickBackgrounds() throws Exception {
        // 7 is outside the level range and falls back to map 3 with offset 100, the same x that
        // level 3 spawns at.
        GamePlayScene.setMap(7);
        assertEquals("tmx/map_3.tmx", field(GamePlayScene.class, "mapName"));
        assertEquals(100, field(GamePlayScene.class, "mapOffset"));
        // Scene indices 0 to 5 pick these backgrounds; 4 and 5 repeat scn_sunset.
        final String[] backgrounds = { "background_Scene1", "scn_dark", "scn_sunset", "scn_underground",
                "scn_sunset", "scn_sunset" };
        for (int scene = 0; scene < backgrounds.length; scene++) {
            GamePlayScene.setScene(scene);
            assertEquals("tmx/" + backgrounds[scene] + ".png", field(GamePlayScene.class, "mapBG"));
        }
    }
}
