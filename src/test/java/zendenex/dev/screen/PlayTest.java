/*
 * Plays mostly level 1 through touches and the looper clock to check walking, jumping, shooting,
 * enemies, gems and the countdown. Most tests idle 2 s first so the player and enemies have landed
 * before any input. Results are read from Box2D bodies, HUD texts and the scene's lists; removed
 * bullets and enemies wait in the destroy lists for a while before these are cleared.
 */
package zendenex.dev.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import zendenex.dev.GlobalDefine;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends LevelTest {

    private IEntity enemy(int i) {
        // enemy0 is the one met first when walking right from the spawn, enemy1 the farther one.
        return level.findObjectInListObject(level.mListEnemys, "enemy" + i);
    }

    @Test
    public void joystickWalksRightAndLeftAndLettingGoStops() throws Exception {
        startLevel(1);
        idle(2000);
        press(JOYSTICK_RIGHT);
        idle(500);
        // Half a second of walking from x 20 passes 60; playerDir is 1 for right and -1 for left.
        assertTrue(player().getX() > 60);
        assertEquals(1, level.playerDir);
        assertTrue(((Sound) field(level, "mWalkSound")).isPlaying());
        release(JOYSTICK_RIGHT);
        idle(200);
        // Within 200 ms of letting go, horizontal velocity is exactly 0, with no slide.
        assertEquals(0, body(player()).getLinearVelocity().x, 0);
        final float x = player().getX();
        hold(JOYSTICK_LEFT, 300);
        assertEquals(-1, level.playerDir);
        assertTrue(player().getX() < x - 10);
    }

    @Test
    public void soundOffKeepsWalkAndShotSilent() throws Exception {
        GlobalDefine.gIsSoundOn = false;
        startLevel(1);
        idle(2000);
        hold(JOYSTICK_RIGHT, 300);
        press(SHOOT);
        assertEquals(1, level.mListBullets.size());
        assertFalse(((Sound) field(level, "mWalkSound")).isPlaying());
        assertFalse(((Sound) field(level, "mShootSound")).isPlaying());
    }

    @Test
    public void jumpLiftsALandedPlayerOnlyOnce() {
        startLevel(1);
        idle(2000);
        press(JUMP);
        // Up is negative y: the impulse of 10 from resetGame gives -10 at once.
        assertEquals(-10, body(player()).getLinearVelocity().y, 0.01);
        idle(200);
        final float rising = body(player()).getLinearVelocity().y;
        // A press in mid-air changes nothing; only a landed player can jump again.
        press(JUMP);
        assertEquals(rising, body(player()).getLinearVelocity().y, 0.01);
        idle(2000);
        press(JUMP);
        assertEquals(-10, body(player()).getLinearVelocity().y, 0.01);
    }

    @Test
    public void impulseAndVelocityTuneTheNextJumpAndWalk() {
        startLevel(1);
        idle(2000);
        // The setters take effect on the next jump and walk, during a running level.
        GamePlayScene.setImpulse(6f);
        GamePlayScene.setVelocity(4f);
        press(JUMP);
        assertEquals(-6, body(player()).getLinearVelocity().y, 0.01);
        idle(2000);
        press(JOYSTICK_RIGHT);
        idle(120);
        final float vx = body(player()).getLinearVelocity().x;
        // After 120 ms the walk speed is near the new 4 but not above it.
        assertTrue(vx > 3 && vx <= 4);
    }

    @Test
    public void bulletFliesLevelOncePerSecondAndKillsAnEnemy() {
        startLevel(1);
        idle(2000);
        press(SHOOT);
        // A second press within the same second fires nothing: one bullet.
        press(SHOOT);
        assertEquals(1, level.mListBullets.size());
        final AnimatedSprite bullet = (AnimatedSprite) level.mListBullets.get(0);
        assertEquals("bullet_self0", bullet.getUserData());
        final float y = bullet.getY();
        idle(400);
        assertTrue(body(bullet).getLinearVelocity().x > 0);
        // y moves less than 3 in 400 ms, so the bullet flies level.
        assertEquals(y, bullet.getY(), 3);
        idle(400);
        assertTrue(level.mListBullets.isEmpty());
        // By 800 ms the bullet has hit enemy0: both are gone, the score rises by 10, one enemy is
        // left, and the destroy lists are emptied within another 600 ms.
        assertNull(body(enemy(0)));
        assertEquals("Score: 10", hud("Score").getText());
        assertEquals("1 Enemies Left", hud("Left").getText());
        assertEquals(1, level.mListDestroyBullets.size());
        assertEquals(1, level.mListDestroyEnemys.size());
        idle(600);
        assertTrue(level.mListDestroyBullets.isEmpty());
        assertTrue(level.mListDestroyEnemys.isEmpty());
        // The next shot kills the far enemy after the one behind it is fired; the third then
        // flies beside the second.
        press(SHOOT);
        idle(1000);
        press(SHOOT);
        idle(1000);
        press(SHOOT);
        assertEquals(2, level.mListBullets.size());
        // Distinct user data shows that the live bullets don't share a name.
        assertNotEquals(level.mListBullets.get(0).getUserData(), level.mListBullets.get(1).getUserData());
    }

    @Test
    public void bulletThatHitsAWallGoes() {
        startLevel(1);
        idle(2000);
        // Facing left after the walk, the shot hits the wall within 100 ms and both enemies live.
        hold(JOYSTICK_LEFT, 200);
        press(SHOOT);
        idle(100);
        assertTrue(level.mListBullets.isEmpty());
        assertEquals(1, level.mListDestroyBullets.size());
        assertEquals(2, level.countLiveEnemies);
    }

    @Test
    public void enemyInRangeJumpsAgainstThePlayersFacingAndAFarOneStays() {
        startLevel(1);
        idle(2000);
        press(JOYSTICK_RIGHT);
        // enemy0 leaves the ground once the player comes in range.
        while (level.enemyLandedArr[0]) {
            idle(16);
        }
        // The player faces right, so the enemy jumps at -3 horizontally, against that facing;
        // enemy1, farther away, keeps x velocity 0.
        assertEquals(-3, body(enemy(0)).getLinearVelocity().x, 0.01);
        assertTrue(body(enemy(0)).getLinearVelocity().y < 0);
        idle(100);
        assertEquals(0, body(enemy(1)).getLinearVelocity().x, 0);
    }

    @Test
    public void enemyContactCostsHealthAndRemovesTheEnemy() {
        startLevel(1);
        idle(2000);
        press(JOYSTICK_RIGHT);
        // Nothing was shot, so the first enemy to go is removed by contact.
        while (level.countLiveEnemies == 2) {
            idle(16);
        }
        // One contact takes health to 90 and starts the health bar's animation, which shows tile 1
        // within 200 ms.
        assertEquals(90, level.Player_Health, 0);
        assertTrue(level.mHealthSprite.isAnimationRunning());
        assertNull(body(enemy(0)));
        idle(200);
        assertEquals(1, level.mHealthSprite.getCurrentTileIndex());
        assertEquals("1 Enemies Left", hud("Left").getText());
    }

    @Test
    public void anEnemyThatLandsInTheSameStepAsATouchStays() {
        startLevel(1);
        idle(2000);
        // One enemy is lifted, then put back on the floor as the player is put against the other,
        // so that both contacts begin in the same step.
        final Body landing = body(enemy(1));
        final Vector2 rest = landing.getPosition().cpy();
        // Moving a body by hand puts it to sleep unless woken, so it is woken to simulate again.
        landing.setTransform(rest.x, rest.y - 3, 0);
        landing.setAwake(true);
        // One step in the air marks enemy1 as not landed before it is put back.
        idle(16);
        landing.setTransform(rest, 0);
        final Vector2 touched = body(enemy(0)).getPosition();
        // 0.5 units left of enemy0, so the next step begins that contact while enemy1 lands.
        body(player()).setTransform(touched.x - 0.5f, touched.y, 0);
        body(player()).setAwake(true);
        idle(50);
        // Only the touched enemy goes; enemy1's landing is not taken for a hit.
        assertNull(body(enemy(0)));
        assertNotNull(body(enemy(1)));
    }

    @Test
    public void touchingAGemCountsAndRemovesIt() {
        startLevel(1);
        idle(2000);
        press(JOYSTICK_RIGHT);
        // Walking right reaches the level's only gem.
        while (level.countLiveGems == 1) {
            idle(16);
        }
        assertEquals("Gem: 1", hud("Gem").getText());
        assertTrue(level.mListGems.isEmpty());
    }

    @Test
    public void timerCountsDownTurnsRedAndEndsTheGame() {
        startLevel(3);
        // At 1.5 s level 3 reads 78 with red 0; 70 s later it reads 8 with red 255, and 9 s more
        // runs past zero to GameOver.
        idle(1500);
        final ChangeableText timer = hud("Time");
        assertEquals("Time: 78", timer.getText());
        assertEquals(0, timer.getRed(), 0);
        idle(70000);
        assertEquals("Time: 8", timer.getText());
        assertEquals(255, timer.getRed(), 0);
        idle(9000);
        assertEquals(GameOver.class, nextActivity());
    }
}
