/*
 * Runs one level of a side-scrolling platform shooter as an AndEngine activity, with a Box2D world
 * moving the sprites. The engine's load callbacks build everything in order: textures, sounds,
 * font and the TMX map first, then the scene, where walls, enemies and gems come from the map's
 * object groups and the player is added last. A contact listener only records the names of
 * touching bodies and raises flags. An update handler on the scene reads those flags each frame to
 * remove objects, count score, gems and health, move enemies and decide the end of the level.
 * setMap and setScene must run before the activity loads, because loadMap reads the paths they
 * set, and endGame stops both timers and the engine before switching to the menu, game-over or
 * level-complete activity.
 */
package zendenex.dev.screen;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import zendenex.dev.GlobalDefine;
import zendenex.dev.R;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class GamePlayScene extends BaseGameActivity implements
        Scene.IOnSceneTouchListener {

    private BitmapTextureAtlas mBitmapTextureAtlas;
    private TiledTextureRegion mPlayerTextureRegion;
    private TiledTextureRegion mEnemy1TextureRegion;
    private TiledTextureRegion mEnemy2TextureRegion;
    private TiledTextureRegion mEnemy3TextureRegion;
    private TiledTextureRegion mEnemy4TextureRegion;
    private TiledTextureRegion mBulletTextureRegion;
    private TextureRegion mJumpTextureRegion;
    private TextureRegion mShootTextureRegion;
    /**
     * Set by beginContact when any enemy touches a wall and consumed by postSolve, which turns it
     * into a per-enemy entry of enemyLandedArr.
     */
    private boolean isEnemyLanded = false;
    public boolean isPlayerMoving = false;
    /**
     * True after the player's body touches a wall; the jump button needs it and clears it, so each
     * jump needs a fresh wall contact.
     */
    private boolean isPlayerLanded = false;
    /**
     * enemyVelX is the horizontal speed an enemy gets when it jumps toward the player, in physics
     * units per second.
     */
    private float enemyVelX = 3, enemyVelY = 3;
    private AdView mAdView;

    /**
     * These flags are written by beginContact during the physics step and cleared by the update
     * handler once it has acted on them.
     */
    private boolean isDestroyBullet = false;
    private boolean isDestroyEnemy = false;
    private boolean isDestroyGem = false;
    /**
     * beginContact also clears this flag for any contact that is not player against enemy, so it
     * reflects only the latest contact begun.
     */
    protected boolean isReduceHealth = false;
    private boolean isGemHit = false;
    private boolean isEnemyDie = false;
    private boolean isButtonAreaTouched = false;
    /**
     * While true, the update handler fires a bullet every fourth update; releasing the shoot
     * button clears it, and a press fires no single shot while it is set.
     */
    private boolean machineGun = false;
    /**
     * Body user-data names of the two fixtures in the latest contact begun, or empty strings when
     * either body has no user data.
     */
    private String fix1_name = "", fix2_name = "";
    /**
     * Names from the latest contact that asked for a removal; the update handler destroys
     * whichever of the two matches the flag it is handling.
     */
    private String destroy1_name = "", destroy2_name = "";
    /**
     * Counts every bullet fired in this activity and gives each one a distinct name suffix.
     */
    private int bulletCount = 0;
    private TextureRegion mOnScreenControlBaseTextureRegion;
    private TextureRegion mOnScreenControlKnobTextureRegion;
    private Sound mWalkSound, mShootSound, mEnemyDead;
    private Music mMusic;
    /**
     * Upward impulse an enemy gets on each jump; bodies go up for negative y because gravity here
     * points along positive y.
     */
    private float enemyImpulse = 5f;

    /**
     * Sprites grouped by kind; destroyGameObject, the AI and the lookups find objects in these
     * lists by their user-data name.
     */
    public ArrayList<IEntity> mListEnemys;
    public ArrayList<IEntity> mListBullets;
    public ArrayList<IEntity> mListGems;
    public ArrayList<IEntity> mListPlayers;

    /**
     * Short-lived effect sprites that stay attached until their one-shot animation ends;
     * updateDestroyBullet and updateDestroyEnemy then detach them.
     */
    public ArrayList<IEntity> mListDestroyBullets;
    public ArrayList<IEntity> mListDestroyEnemys;


    public int enemyCount = 0;// total enemy created from tmx file object
    public int gemCount = 0;// total gem created from tmx file object
    public int ungemCount = 0;
    /**
     * countLiveEnemies and countLiveGems start at enemyCount and gemCount and drop by one on each
     * removal; the level is won when both reach zero.
     */
    public int countLiveEnemies, remainingUnGems, countLiveGems;
    public PhysicsWorld mPhysicsWorld;
    protected AnimatedSprite mHealthSprite;
    // Player Config
    public int playerDir = 1;
    public TiledTextureRegion mPlayer_MPTextureRegion;
    private int playerCount = 0;
    /**
     * Health starts at 100 and drops by 10 per enemy hit, so ten hits reach 0; it stays a multiple
     * of 10, which updateHealthBar's switch relies on.
     */
    protected float Player_Health = 100, Player_Health_Reduce = 10;
    private SmoothCamera mCamera;
    private BitmapTextureAtlas mHUDTextureAtlas;
    private TiledTextureRegion mHealthTextureRegion;
    public HUD mHUD;
    private DigitalOnScreenControl mDigitalOnScreenControl;
    public Scene mScene;
    private BitmapTextureAtlas mOnScreenControlTexture;
    private BitmapTextureAtlas mScoreTextureAtlas;
    private TiledTextureRegion mGemTextureRegion;
    private TiledTextureRegion mGem2TextureRegion;
    private TiledTextureRegion mGem3TextureRegion;
    private TiledTextureRegion mGem4TextureRegion;
    private TiledTextureRegion mDestroyTextureRegion;
    private TiledTextureRegion mDestroyEnemyTextureRegion;
    private ChangeableText mScoreChangeableText;
    private ChangeableText mGemChangeableText;

    private CountDownTimer mCountDownTimer;
    private RepeatingSpriteBackground mRepeatingSpriteBackground;
    private TMXTiledMap mTMXTiledMap;
    /**
     * Asset path of the map loaded by loadMap; it is static, so a setMap call made before the
     * activity starts decides which map the next instance loads.
     */
    private static String mapName = "tmx/map_1.tmx";
    public Font mScoreFont;
    private Rectangle rect;
    private FixtureDef boxFixtureDef;
    /**
     * Pixel height of the loaded map; a player sprite whose y passes it has fallen below the map
     * and the game ends as lost.
     */
    private int mapHeight;
    private ChangeableText mTimerChangeableText, mRemainingEnemiesChangeableText;
    /**
     * The player's body and sprite, set once in onLoadScene and then used by the controls, the AI
     * and the update handler.
     */
    private static Body player_self_body;
    private static AnimatedSprite player_self_sprite;

    private long totalTime;
    /**
     * Jump impulse and run speed used on every player jump and move; setImpulse and setVelocity
     * change them for this and later instances. mVolume is the music volume, 0 to 1.
     */
    private static float mImpulseY = 10f;
    private static float mLinearVelocityX = 8f;
    private static float mVolume = 1f;
    /**
     * Map index from setMap; onLoadScene turns 0, 1 and 2 into level times of 120, 100 and 80
     * seconds.
     */
    private static int mapID;
    private static String mapBG = "tmx/background_Scene1.png";
    // enemy present offset x by map;
    private static int mapOffset = 100;
    /**
     * Repeating timer that re-arms isShoot; createBullet clears isShoot again, so at most one
     * bullet leaves per timer period.
     */
    private CountDownTimer mCountDownShoot;
    private long totalTimeShoot = 1000;
    /**
     * Shooting gate: false at start, so no bullet can fire until the shot timer finishes for the
     * first time.
     */
    private boolean isShoot = false;
    boolean testboo;

    /**
     * The ad view's visibility is changed through runOnUiThread because Android views may only be
     * touched on the UI thread, while the engine's update and render work runs on threads of its
     * own.
     */
    private void setAdMobInvisibility() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAdView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void setAdMobVisibility() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Replaces the default content view with a FrameLayout holding the render surface and an ad
     * banner. The banner is added after the surface, so it is drawn over the game, pinned to the
     * bottom and stretched across the width.
     */
    @Override
    protected void onSetContentView() {
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);

        this.mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("Ad unit ID: ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mAdView.refreshDrawableState();
        mAdView.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                        | Gravity.FILL_HORIZONTAL);
        final int topMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, this.getResources()
                        .getDisplayMetrics());
        adViewLayoutParams.topMargin = topMargin / 2;

        // The request marks the emulator as a test device, so an emulator is served test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        this.mAdView.loadAd(adRequest);

        // The surface renders with this.mEngine, the engine built in onLoadEngine; its layout
        // parameters come from the base activity and are wrapped as FrameLayout parameters so the
        // frame accepts them.
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine);

        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
                (ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

        frameLayout.addView(this.mAdView, adViewLayoutParams);
        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }

    /**
     * Builds a fullscreen landscape engine around an 800x480 camera; the ratio policy keeps that
     * 5:3 shape on any screen. The SmoothCamera moves toward its target at up to 200 pixels per
     * second on each axis instead of jumping there, which softens the player chase set up in
     * onLoadScene.
     */
    @Override
    public Engine onLoadEngine() {
        mCamera = new SmoothCamera(0, 0, 800, 480, 200, 200, 1f);
        final EngineOptions engineOptions = new EngineOptions(true,
                EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(800, 480),
                mCamera);
        // Touch events are handled on the update thread, so the HUD buttons and the digital
        // control, which change Box2D bodies, run on the same thread that steps the world.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);
        engineOptions.setNeedsMusic(true).setNeedsSound(true);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);// keep the screen on
        final Engine engine = new Engine(engineOptions);

        // Multi-touch lets the player hold the digital control and press jump or shoot at the same
        // time. Without it the engine keeps single touch and a toast explains this; the
        // distinct-support branch is empty, so only devices that cannot tell fingers apart get a
        // warning.
        try {
            if (MultiTouch.isSupported(GamePlayScene.this)) {
                engine.setTouchController(new MultiTouchController());
                if (MultiTouch.isSupportedDistinct(GamePlayScene.this)) {
                } else {
                    Toast.makeText(
                            GamePlayScene.this,
                            "(MultiTouch detected, but your device might have problems to distinguish between separate fingers.)",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(
                        GamePlayScene.this,
                        "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)",
                        Toast.LENGTH_LONG).show();
            }
        } catch (final MultiTouchException e) {
            Toast.makeText(
                    GamePlayScene.this,
                    "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)",
                    Toast.LENGTH_LONG).show();
        }
        return engine;
    }

    /**
     * Asset base paths are set first because each factory prefixes them to the file names given
     * later. loadCharacters must run before loadControls, since loadControls uploads the character
     * atlas together with its own, and loadMap reads the mapBG and mapName chosen by setMap.
     */
    @Override
    public void onLoadResources() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        MusicFactory.setAssetBasePath("mfx/");
        SoundFactory.setAssetBasePath("mfx/");
        FontFactory.setAssetBasePath("font/");
        loadCharacters();
        loadControls();
        loadSounds();
        loadScore();
        loadMap();
    }

    /**
     * Builds the level in an order where each step needs the one before: music, physics world,
     * listeners, HUD, map objects, player, camera and timer. The physics world must exist before
     * any body is made, and the object lists must exist before loadObjectsFromMap fills them.
     */
    @Override
    public Scene onLoadScene() {
        // Music follows the global switch; when it is off the track is paused instead of started.
        if (!GlobalDefine.gIsMussicOn) {
            mMusic.pause();
        } else {
            mMusic.setVolume(mVolume);
            mMusic.play();
        }
        this.mEngine.registerUpdateHandler(new FPSLogger());
        mScene = new Scene();
        mScene.setBackground(mRepeatingSpriteBackground);

        final TMXLayer tmxLayer = mTMXTiledMap.getTMXLayers().get(0);
        mScene.attachChild(tmxLayer);
        try {
            // Gravity is +9.81 along y, which is down on screen, so the jump impulses elsewhere
            // use negative y. The second argument turns body sleeping off. Registering the world
            // as an update handler steps it on each scene update.
            mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
            mScene.registerUpdateHandler(mPhysicsWorld);
        } catch (Exception e) {
            Debug.d("Error: " + e);
        }

        // The game update handler is registered after the physics world, so within one frame it
        // runs after the step whose contacts raised the flags.
        createCollisionListener();
        createGameUpdateHandler();
        initControls();
        // The digital control is set as a child scene, so it is drawn and touched above the main
        // scene.
        mScene.setChildScene(mDigitalOnScreenControl);

        // Create the object lists and fill them from the map
        mListEnemys = new ArrayList<IEntity>();
        this.mListDestroyBullets = new ArrayList<IEntity>();
        this.mListDestroyEnemys = new ArrayList<IEntity>();
        mListBullets = new ArrayList<IEntity>();
        mListGems = new ArrayList<IEntity>();
        mListPlayers = new ArrayList<IEntity>();
        loadObjectsFromMap(mTMXTiledMap);
        for (int i = 0; i < mScene.getChildCount(); i++) {
            mListEnemys.add(mScene.getChild(i));
        }
        // create player self;
        createPlayer("player_self", mPlayerTextureRegion);
        // The player is fetched back by its user data to get the sprite and then its body; both go
        // into the static fields the controls, AI and update handler use.
        player_self_sprite = (AnimatedSprite) findObjectInListObject(
                mListPlayers, "player_self");
        player_self_body = mPhysicsWorld.getPhysicsConnectorManager()
                .findBodyByShape(player_self_sprite);
        // One landed flag per enemy, indexed by the number in its name, so it has to be sized
        // after the map has created every enemy. All start as landed, so each enemy may jump on
        // the first approach of the player.
        enemyLandedArr = new boolean[enemyCount];
        for (int i = 0; i < enemyCount; i++) {
            enemyLandedArr[i] = true;
        }
        // Live counts start at the totals created from the map; enemies and gems skipped near the
        // start point are never counted.
        countLiveEnemies = enemyCount;
        countLiveGems = gemCount;
        mCamera.setBoundsEnabled(true);
        // Camera bounds are the map's pixel size, e.g. 100 columns of 32 pixel tiles give a width
        // of 3200, so chasing the player never shows anything past the map edges.
        mCamera.setBounds(0, mTMXTiledMap.getTileColumns()
                * mTMXTiledMap.getTileWidth(), 0, mTMXTiledMap.getTileRows()
                * mTMXTiledMap.getTileHeight());
        mCamera.setChaseEntity(player_self_sprite);
        // Level length by map index: 120, 100 or 80 seconds for maps 0, 1 and 2, in the
        // milliseconds CountDownTimer expects.
        if (mapID == 0)
            totalTime = 120000;
        if (mapID == 1)
            totalTime = 100000;
        if (mapID == 2)
            totalTime = 80000;
        startCountDownTimer();
        return mScene;
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Only beginContact and postSolve do work; endContact and preSolve are empty.
     */
    private void createCollisionListener() {
        // Create collision listener.
        this.mPhysicsWorld.setContactListener(new ContactListener() {
            // Box2D calls this during the world step, when bodies must not be destroyed. So this
            // only records names and flags, and the update handler does the removal. fix1_name and
            // fix2_name hold just the latest contact begun; destroy1_name and destroy2_name hold the
            // latest one that asked for a removal, and the removal flags are read against those.
            public void beginContact(Contact pContact) {
                // User data is read from the bodies; every wall, enemy, gem, bullet and player
                // body made here gets a name string. Most tests use contains, so "enemy" matches
                // "enemy7" and "bullet" matches "bullet_self3", but the bullet tests against walls
                // and gems need the exact name. Each later match overwrites destroy1_name and
                // destroy2_name, so when several tests match, the last one wins.
                if (pContact.getFixtureA().getBody().getUserData() != null
                        && pContact.getFixtureB().getBody().getUserData() != null) {
                    fix1_name = pContact.getFixtureA().getBody().getUserData()
                            .toString();
                    fix2_name = pContact.getFixtureB().getBody().getUserData()
                            .toString();
                } else {
                    fix1_name = "";
                    fix2_name = "";
                }
                // Check if player is landed on?
                if (fix1_name.contains("player_self")
                        && fix2_name.contains("wall")
                        || fix2_name.contains("player_self")
                        && fix1_name.contains("wall")) {
                    isPlayerLanded = true;
                }
                // Check if enemy is landed on ?
                if (fix1_name.contains("enemy") && fix2_name.contains("wall")
                        || fix2_name.contains("enemy")
                        && fix1_name.contains("wall")) {
                    isEnemyLanded = true;
                }
                // if bullet hit the wall, destroy the bullet
                if (fix1_name.contains("bullet")
                        && fix2_name.equalsIgnoreCase("wall")
                        || fix2_name.contains("bullet")
                        && fix1_name.equalsIgnoreCase("wall")) {
                    isDestroyBullet = true;
                    destroy1_name = fix1_name;
                    destroy2_name = fix2_name;
                }
                // if bullet hit the gem, destroy the bullet
                if (fix1_name.contains("bullet")
                        && fix2_name.equalsIgnoreCase("gem")
                        || fix2_name.contains("bullet")
                        && fix1_name.equalsIgnoreCase("gem")) {
                    isDestroyBullet = true;
                    destroy1_name = fix1_name;
                    destroy2_name = fix2_name;
                }
                // if player hit enemy => reduce health +destroy enemy
                if (fix1_name.contains("player_self")
                        && fix2_name.contains("enemy")
                        || fix2_name.contains("player_self")
                        && fix1_name.contains("enemy")) {
                    // A touch both costs health and removes the enemy, so each enemy can hurt the
                    // player only once.
                    isReduceHealth = true;
                    isDestroyEnemy = true;
                    destroy1_name = fix1_name;
                    destroy2_name = fix2_name;
                } else
                    isReduceHealth = false;

                // if player hit gem
                if (fix1_name.contains("player_self")
                        && fix2_name.contains("gem")
                        || fix2_name.contains("player_self")
                        && fix1_name.contains("gem")) {
                    isGemHit = true;
                    isDestroyGem = true;
                    destroy1_name = fix1_name;
                    destroy2_name = fix2_name;
                }
                // if own bullet hit the enemy => enemy killed, add score
                if (fix1_name.contains("bullet_self")
                        && fix2_name.contains("enemy")
                        || fix2_name.contains("bullet_self")
                        && fix1_name.contains("enemy")) {
                    // Only the player's own bullets raise the score flag; the next test removes
                    // enemy and bullet for any bullet name.
                    isEnemyDie = true;
                }
                if (fix1_name.contains("bullet")
                        && fix2_name.contains("enemy")
                        || fix2_name.contains("bullet")
                        && fix1_name.contains("enemy")) {
                    isDestroyEnemy = true;
                    isDestroyBullet = true;
                    destroy1_name = fix1_name;
                    destroy2_name = fix2_name;
                }
            }

            public void endContact(Contact pContact) {
            }

            public void preSolve(Contact pContact, Manifold pOldManifold) {

            }

            // Box2D calls postSolve on each step for pairs still touching, so this can run many
            // times per contact. It turns isEnemyLanded into a per-enemy flag by matching
            // fix2_name against "enemy0" up to "enemy" plus enemyCount minus one, e.g. "enemy3"
            // sets enemyLandedArr[3]; fix2_name holds the latest contact begun, not necessarily
            // this pContact.
            public void postSolve(Contact pContact, ContactImpulse pImpulse) {
                if (isEnemyLanded) {
                    for (int i = 0; i < enemyCount; i++) {
                        if (fix2_name.equals("enemy" + i)) {
                            enemyLandedArr[i] = true;
                        }
                    }
                    isEnemyLanded = false;
                }
            }
        });
    }

    public void createGameUpdateHandler() {
        // Game logic that runs once per scene update, after the physics step.
        mScene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void reset() {
            }

            // Order each update: bullet anti-gravity, enemy AI, enemy counter text, pending
            // removals, machine-gun fire, score, gems, health, end checks, then effect cleanup.
            @Override
            public void onUpdate(final float pSecondsElapsed) {
                makeBulletsDefyGravity();
                doAICalculations(player_self_body);
                mRemainingEnemiesChangeableText.setText(countLiveEnemies
                        + " Enemies Left");
                // Each removal kind tests both recorded names, because the listener does not tell
                // which side held which object; a bullet hitting an enemy raises two flags and
                // both bodies go in the same update.
                if (isDestroyEnemy) {
                    if (destroy1_name.contains("enemy")) {
                        destroyGameObject(destroy1_name);
                    }
                    if (destroy2_name.contains("enemy")) {
                        destroyGameObject(destroy2_name);
                    }
                    isDestroyEnemy = false;
                }
                if (isDestroyGem) {
                    if (destroy1_name.contains("gem")) {
                        destroyGameObject(destroy1_name);
                    }
                    if (destroy2_name.contains("gem")) {
                        destroyGameObject(destroy2_name);
                    }
                    isDestroyGem = false;
                }
                if (isDestroyBullet) {
                    if (destroy1_name.contains("bullet")) {
                        destroyGameObject(destroy1_name);
                    }
                    if (destroy2_name.contains("bullet")) {
                        destroyGameObject(destroy2_name);
                    }
                    isDestroyBullet = false;
                }
                // machineGunCounter runs 1, 2, 3, 4, fires on 4 and resets to 1, so a held machine
                // gun asks for a bullet every fourth update. createBullet still applies its isShoot
                // limit.
                if (machineGun && machineGunCounter % 4 == 0) {
                    machineGunCounter = 1;
                    createBullet(player_self_sprite, playerDir, "bullet_self");
                } else if (machineGun && machineGunCounter % 4 != 0) {
                    machineGunCounter++;
                }
                updateScore();
                updateGem();
                updateHealthBar();
                // The level is lost on zero health or when the player's y passes the map height,
                // that is, after a fall below the map.
                if (Player_Health <= 0 || player_self_sprite.getY() > mapHeight) {
                    endGame(1);
                }
                // Winning needs every counted enemy and gem removed; the global level index then
                // rises but is held at 3.
                if (countLiveEnemies == 0 && countLiveGems == 0) {
                    GlobalDefine.level++;
                    if (GlobalDefine.level > 3)
                        GlobalDefine.level = 3;
                    endGame(2);
                }
                // Effect sprites whose one-shot animation has finished are detached last.
                updateDestroyBullet();
                updateDestroyEnemy();
            }
        });
    }

    /**
     * Creates walls, enemies and gems from the object groups of the map
     * 
     * @param map
     */
    private void loadObjectsFromMap(final TMXTiledMap map) {
        // Only groups named exactly "wall", "enemies" and "gems" create objects; any other group
        // is ignored.
        for (final TMXObjectGroup group : map.getTMXObjectGroups()) {
            if (group.getName().equals("wall")) {
                /* Add all collision-objects. */
                createWallsFromObjects(group, group.getName());
            }
            if (group.getName().equals("enemies")) {
                /* Add enemies */
                createEnemiesFromObjects(group);
            }
            if (group.getName().equals("gems")) {
                /* Add gems */
                createGemsFromObjects(group);
            }
        }
    }

    /**
     * Create all the walls or dangers according to the map xml
     *
     * @param _group
     * @param _userData
     */
    private void createWallsFromObjects(final TMXObjectGroup _group,
            String _userData) {
        // Each map rectangle becomes an invisible static box named after its group, so every wall
        // body is "wall" in the contact tests.
        for (final TMXObject object : _group.getTMXObjects()) {
            rect = new Rectangle(object.getX(), object.getY(),
                    object.getWidth(), object.getHeight());
            // Walls are category 1 with a mask of all bits, and the player, enemy, gem and bullet
            // masks all include bit 1, so every kind collides with walls. Friction 1 lets players
            // and enemies stand on them.
            boxFixtureDef = PhysicsFactory
                    .createFixtureDef(0, 0, 1f, false, (short) 1,
                            (short) 0xFFFF, (short) 0);
            final Body body = PhysicsFactory.createBoxBody(mPhysicsWorld,
                    rect, BodyDef.BodyType.StaticBody, boxFixtureDef);
            body.setUserData(_userData);
            rect.setVisible(false);
            mScene.attachChild(rect);
        }
    }

    /**
     * Create Enemies
     */
    private void createEnemiesFromObjects(final TMXObjectGroup _group) {
        // An object is used only when its x passes mapOffset + 320; with mapOffset 100 that means
        // x above 420, so nothing appears within 320 pixels right of the player's start at x =
        // mapOffset.
        for (final TMXObject object : _group.getTMXObjects()) {
            // create enemy if it is far enough from starting point
            if (object.getX() > mapOffset + 320) {
                createEnemy(object.getX(), object.getY());
            }
        }
    }

    /**
     * Create Gems
     */
    private void createGemsFromObjects(final TMXObjectGroup _group) {
        // Gems use the same spawn threshold as enemies.
        for (final TMXObject object : _group.getTMXObjects()) {
            if (object.getX() > mapOffset + 320) {
                createGem(object.getX(), object.getY());
            }
        }
    }

    /**
     * The level timer ticks once a second with the remaining whole seconds and ends the game as
     * lost when it runs out.
     */
    private void startCountDownTimer() {
        mCountDownTimer = new CountDownTimer(totalTime, 1000) {

            public void onTick(long millisUntilFinished) {
                mTimerChangeableText.setText("Time: " + millisUntilFinished
                        / 1000);
                // Integer division gives whole seconds, e.g. 9800 ms shows 9 and turns the text
                // red.
                if (millisUntilFinished / 1000 < 10)
                    mTimerChangeableText.setColor(255, 0, 0);
            }

            public void onFinish() {
                endGame(1);
            }
        }.start();
        // control shooting
        mCountDownShoot = new CountDownTimer(totalTimeShoot, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            // Each finish re-arms shooting and restarts the same timer, so it repeats until
            // endGame or the menu cancels it.
            public void onFinish() {
                if (!isShoot) {
                    isShoot = true;
                    totalTimeShoot = 2000;
                }
                mCountDownShoot.start();
            }
        }.start();
    }

    /**
     * Builds the HUD: score, gem, time and enemy texts, jump and shoot buttons, the health bar and
     * the digital control. HUD items stay fixed on screen while the camera moves over the map.
     */
    public void initControls() {

        mHUD = new HUD();
        // A ChangeableText reserves room for a fixed number of characters, here the 11 of "Score:
        // XXXX", enough for a four-digit score; the other texts are sized the same way, e.g. three
        // digits of time.
        mScoreChangeableText = new ChangeableText(5, 5, mScoreFont, "Score: 0",
                "Score: XXXX".length());
        mScoreChangeableText.setBlendFunction(GL10.GL_SRC_ALPHA,
                GL10.GL_ONE_MINUS_SRC_ALPHA);
        mScoreChangeableText.setAlpha(0.9f);
        mHUD.attachChild(mScoreChangeableText);

        mGemChangeableText = new ChangeableText(250, 5, mScoreFont, "Gem: 0",
                "Gem: XX".length());
        mGemChangeableText.setBlendFunction(GL10.GL_SRC_ALPHA,
                GL10.GL_ONE_MINUS_SRC_ALPHA);
        mGemChangeableText.setAlpha(0.9f);
        mHUD.attachChild(mGemChangeableText);

        // Timer
        mTimerChangeableText = new ChangeableText(620, 50, mScoreFont,
                "Time: x", "Time: xxx".length());
        mTimerChangeableText.setBlendFunction(GL10.GL_SRC_ALPHA,
                GL10.GL_ONE_MINUS_SRC_ALPHA);
        mTimerChangeableText.setColor(0, 255, 0);
        mTimerChangeableText.setAlpha(0.9f);
        mHUD.attachChild(mTimerChangeableText);
        // Remaining Enemies
        mRemainingEnemiesChangeableText = new ChangeableText(250, 440,
                mScoreFont, "x Enemies Left", "xxxx Enemies Left".length());
        mRemainingEnemiesChangeableText.setBlendFunction(GL10.GL_SRC_ALPHA,
                GL10.GL_ONE_MINUS_SRC_ALPHA);
        mRemainingEnemiesChangeableText.setAlpha(0.9f);
        mRemainingEnemiesChangeableText.setScale(0.8f);
        mHUD.attachChild(mRemainingEnemiesChangeableText);

        // Jump works only on a press while landed; clearing isPlayerLanded blocks further jumps in
        // the air until beginContact sees the player touch a wall again. Returning false leaves
        // the touch unconsumed.
        final Sprite jump = new Sprite(680, 240, mJumpTextureRegion) {
            @Override
            public boolean onAreaTouched(final TouchEvent pEvent,
                    final float pX, final float pY) {
                if (pEvent.isActionDown() && (isPlayerLanded)) {
                    jumpPlayer(player_self_body);
                    isPlayerLanded = false;
                    isButtonAreaTouched = true;
                }
                if (pEvent.isActionUp()) {
                    isButtonAreaTouched = false;
                }
                return false;
            }
        };
        mHUD.registerTouchArea(jump);
        mHUD.attachChild(jump);

        // A press fires one bullet unless the machine gun is on, and createBullet still drops the
        // shot if the timer has not re-armed isShoot. Release always turns the machine gun off.
        final Sprite shoot = new Sprite(690, 355, mShootTextureRegion) {
            @Override
            public boolean onAreaTouched(final TouchEvent pEvent,
                    final float pX, final float pY) {
                if (pEvent.isActionDown()) {
                    if (!machineGun)
                        createBullet(player_self_sprite, playerDir,
                                "bullet_self");
                    isButtonAreaTouched = true;
                }
                if (pEvent.isActionUp()) {
                    machineGun = false;
                    isButtonAreaTouched = false;
                }
                return false;
            }
        };
        mHUD.registerTouchArea(shoot);
        mHUD.attachChild(shoot);

        // Healthbar sprite
        mHealthSprite = new AnimatedSprite(544, 10, mHealthTextureRegion);
        // The health texture holds 11 frames in one column; updateHealthBar steps through them as
        // health drops.
        mHealthSprite.setScale(0.5f);
        mHUD.attachChild(mHealthSprite);
        mCamera.setHUD(mHUD);

        // Placed at the bottom left of the 480 pixel high camera, 5 pixels above the edge; the
        // listener is called every 0.1 seconds while the control is used.
        mDigitalOnScreenControl = new DigitalOnScreenControl(10, 480
                - mOnScreenControlBaseTextureRegion.getHeight() - 5, mCamera,
                mOnScreenControlBaseTextureRegion,
                mOnScreenControlKnobTextureRegion, 0.1f,
                new BaseOnScreenControl.IOnScreenControlListener() {
                    public void onControlChange(
                            final BaseOnScreenControl pBaseOnScreenControl,
                            final float pValueX, final float pValueY) {
                        // A move starts only when the player's walk animation is not running, so
                        // holding the control restarts the move, the walk sound and the 300 ms
                        // animation once per cycle. Returning to zero clears only the horizontal
                        // speed, so a jump or fall goes on.
                        if (pValueX > 0
                                && !player_self_sprite.isAnimationRunning()) {
                            movePlayerRight(player_self_sprite, player_self_body);
                            isButtonAreaTouched = true;
                            if (GlobalDefine.gIsSoundOn)
                                mWalkSound.play();
                        } else if (pValueX < 0
                                && !player_self_sprite.isAnimationRunning()) {
                            movePlayerLeft(player_self_sprite, player_self_body);
                            isButtonAreaTouched = true;
                            if (GlobalDefine.gIsSoundOn)
                                mWalkSound.play();
                        } else if (pValueX == 0 && isPlayerMoving) {
                            stopPlayer(player_self_sprite, player_self_body);
                            isPlayerMoving = false;
                            isButtonAreaTouched = false;
                        }
                    }
                });
        mDigitalOnScreenControl.getControlBase().setBlendFunction(
                GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mDigitalOnScreenControl.getControlBase().setAlpha(0.55f);
        // Scaling by 1.5 about (0, 128) of the base instead of its center keeps its left edge in
        // place as it grows.
        mDigitalOnScreenControl.getControlBase().setScaleCenter(0, 128);
        mDigitalOnScreenControl.getControlBase().setScale(1.5f);
        mDigitalOnScreenControl.getControlKnob().setAlpha(0.4f);
        mDigitalOnScreenControl.getControlKnob().setScale(0.7f);
        mDigitalOnScreenControl.refreshControlKnobPosition();
        // With diagonals off the control reports one axis at a time.
        mDigitalOnScreenControl.setAllowDiagonal(false);
    }

    /**
     * Applies an upward impulse of mImpulseY at the body's position; negative y is up because
     * gravity points along positive y. The impulse is not scaled by mass, so a heavier body jumps
     * lower.
     */
    public void jumpPlayer(Body _playerBody) {
        _playerBody.applyLinearImpulse(0, -mImpulseY, _playerBody.getPosition().x,
                _playerBody.getPosition().y, true);
    }

    /**
     * Sets the horizontal speed to mLinearVelocityX and keeps the vertical speed, so running does
     * not cancel a jump or fall. The flip is set on the texture region, which every sprite built
     * from that region shares. The walk animation plays frames 0 to 5 at 50 ms each, 300 ms, once.
     */
    public void movePlayerRight(AnimatedSprite _playerSprite, Body _playerBody) {
        _playerSprite.getTextureRegion().setFlippedHorizontal(false);
        _playerBody.setLinearVelocity(mLinearVelocityX, _playerBody.getLinearVelocity().y);
        // Linear damping set here stays on the body afterwards and slows it in every direction.
        _playerBody.setLinearDamping(1.5f);
        _playerSprite.animate(new long[] { 50, 50, 50, 50, 50, 50 }, 0, 5, false);
        // Direction and moving state are tracked only for the sprite named "player_self";
        // playerDir is 1 for right and -1 for left and steers bullets and the enemy AI.
        if (_playerSprite.getUserData().toString().contains("player_self")) {
            playerDir = 1;
            isPlayerMoving = true;
        }
    }

    /**
     * Same as movePlayerRight with negative speed and mirrored frames; no damping is set here.
     */
    public void movePlayerLeft(AnimatedSprite _playerSprite, Body _playerBody) {
        _playerSprite.getTextureRegion().setFlippedHorizontal(true);
        _playerBody.setLinearVelocity(-mLinearVelocityX, _playerBody.getLinearVelocity().y);
        _playerSprite.animate(new long[] { 50, 50, 50, 50, 50, 50 }, 0, 5, false);
        if (_playerSprite.getUserData().toString().contains("player_self")) {
            playerDir = -1;
            isPlayerMoving = true;
        }
    }

    /**
     * Only the horizontal speed is zeroed; vertical motion is kept.
     */
    public void stopPlayer(AnimatedSprite _playerSprite, Body _playerBody) {
        _playerBody.setLinearVelocity(0, _playerBody.getLinearVelocity().y);
    }

    /**
     * The background repeats an 800x480 image at scale 1. If the map fails to load only a toast is
     * shown and mTMXTiledMap stays null.
     */
    private void loadMap() {
        this.mRepeatingSpriteBackground = new RepeatingSpriteBackground(800,
                480, mEngine.getTextureManager(),
                new AssetBitmapTextureAtlasSource(GamePlayScene.this, mapBG),
                1.0f);
        try {
            final TMXLoader tmxLoader = new TMXLoader(GamePlayScene.this,
                    mEngine.getTextureManager(),
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA, null);
            mTMXTiledMap = tmxLoader.loadFromAsset(GamePlayScene.this, mapName);
            // Pixel height of the whole map, used as the fall line in the update handler.
            mapHeight = mTMXTiledMap.getHeight();
        } catch (final TMXLoadException tmxle) {
            Debug.e(tmxle);
            Toast.makeText(GamePlayScene.this, "Can not load map!",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The HUD font gets its own 512x512 atlas at size 32, antialiased and white; the atlas and the
     * font are both loaded through the engine's managers before any ChangeableText draws with
     * them.
     */
    private void loadScore() {
        this.mScoreTextureAtlas = new BitmapTextureAtlas(512, 512,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mScoreFont = FontFactory.createFromAsset(mScoreTextureAtlas,
                GamePlayScene.this, "UnrealTournament.ttf", 32, true,
                Color.WHITE);
        mEngine.getTextureManager().loadTexture(this.mScoreTextureAtlas);
        mEngine.getFontManager().loadFont(this.mScoreFont);
    }

    /**
     * Character, bullet, gem and effect frames share one 2048x2048 atlas, each strip at its own y
     * offset so none overlap; the last two arguments are columns and rows, e.g. 12 and 1 for the
     * 12-frame player strip. The atlas is uploaded later in loadControls.
     */
    private void loadCharacters() {
        this.mBitmapTextureAtlas = new BitmapTextureAtlas(2048, 2048,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "playerNatra.png", 0, 0, 12, 1);
        this.mPlayer_MPTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "player_mul.png", 0, 64, 12, 1);
        this.mEnemy1TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "enemy_1.png", 0, 128, 6, 1);
        this.mBulletTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "bullet.png", 0, 256, 5, 1);
        this.mGemTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "gem.png", 0, 400, 3, 1);
        this.mGem2TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "ungem.png", 0, 1400, 3, 1);
        this.mGem3TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "coin.png", 0, 1600, 6, 1);
        this.mGem4TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "coin2.png", 0, 1800, 6, 1);
        this.mDestroyTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "destroy.png", 0, 600, 3, 1);
        this.mDestroyEnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "enemy_dead.png", 0, 1900, 5, 1);
        this.mEnemy2TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "enemy_2.png", 0, 800, 9, 1);
        this.mEnemy3TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "enemy_3.png", 0, 1000, 6, 1);
        this.mEnemy4TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas,
                        GamePlayScene.this, "enemy_4.png", 0, 1200, 4, 1);
    }

    /**
     * Jump, shoot and health frames share one atlas, and the control base and knob share another,
     * side by side at x 0 and 128. The last call uploads both together with the character atlas.
     */
    private void loadControls() {
        this.mHUDTextureAtlas = new BitmapTextureAtlas(512, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        this.mJumpTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mHUDTextureAtlas, GamePlayScene.this,
                        "jump.png", 0, 100);
        this.mShootTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mHUDTextureAtlas, GamePlayScene.this,
                        "shoot.png", 100, 0);
        this.mHealthTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(mHUDTextureAtlas, GamePlayScene.this,
                        "health2.png", 0, 256, 1, 11);

        this.mOnScreenControlTexture = new BitmapTextureAtlas(256, 128,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mOnScreenControlTexture,
                        GamePlayScene.this, "onscreen_control_base.png", 0, 0);
        this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mOnScreenControlTexture,
                        GamePlayScene.this, "onscreen_control_knob.png", 128, 0);
        mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlas,
                this.mOnScreenControlTexture, this.mHUDTextureAtlas);
    }

    /**
     * The music loops for the whole level; a file that fails to load is logged and its field stays
     * null.
     */
    private void loadSounds() {
        try {
            this.mMusic = MusicFactory.createMusicFromAsset(
                    mEngine.getMusicManager(), GamePlayScene.this,
                    "m_game.ogg");
            this.mMusic.setLooping(true);
            this.mWalkSound = SoundFactory.createSoundFromAsset(
                    mEngine.getSoundManager(), GamePlayScene.this, "fire_dao.ogg");
            this.mShootSound = SoundFactory.createSoundFromAsset(
                    mEngine.getSoundManager(), GamePlayScene.this, "explosion.ogg");
            this.mEnemyDead = SoundFactory.createSoundFromAsset(
                    mEngine.getSoundManager(), GamePlayScene.this, "ro_dead.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
    }

    // ===========================================================
    // Options Menu
    // ===========================================================

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, 0, 0, R.string.menu_return);
        menu.add(0, 1, 0, R.string.menu_exit);
        return true;
    }

    /**
     * Item 0 cancels both timers and opens the menu activity, closing this one; item 1 ends the
     * whole process. The base call runs first but its result is ignored, and true is returned for
     * every item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case 0:
                // return to the main menu
                mCountDownTimer.cancel();
                mCountDownShoot.cancel();
                Intent StartIntent = new Intent(this, MenuScene.class);
                startActivity(StartIntent);
                finish();
                Toast.makeText(this, "Main Menu", Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(this, "Exit", Toast.LENGTH_LONG).show();
                System.exit(0);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Static, so the value also holds for later instances; it is read on every jump.
     */
    public static void setImpulse(float impulse) {
        mImpulseY = impulse;
    }

    /**
     * Static like setImpulse; it is read on every move left or right.
     */
    public static void setVelocity(float velocity) {
        mLinearVelocityX = velocity;
    }

    // -----------------------------------------------------
    // static function
    // -----------------------------------------------------
    public static void setMap(int _mapID) {
        // The ID picks the map file and spawn offset; 0 and 1 have their own maps, and 2 or any
        // other value uses map_3 with offset 100. The same ID also picks the background through
        // setScene, e.g. setMap(1) gives map_2.tmx, offset 30 and scn_dark.png.
        mapID = _mapID;
        setScene(_mapID);
        if (_mapID == 0) {
            mapName = "tmx/map_1.tmx";
            mapOffset = 20;
        } else if (_mapID == 1) {
            mapName = "tmx/map_2.tmx";
            mapOffset = 30;
        } else if (_mapID == 2) {
            mapName = "tmx/map_3.tmx";
            mapOffset = 100;
        }
        else {
            mapName = "tmx/map_3.tmx";
            mapOffset = 100;
        }
    }

    /**
     * Picks the background image; 2, 4 and every value other than 0, 1 and 3 share the same image.
     */
    public static void setScene(int sceneID) {
        if (sceneID == 0) {
            mapBG = "tmx/background_Scene1.png";
        } else if (sceneID == 1) {
            mapBG = "tmx/scn_dark.png";
        } else if (sceneID == 2) {
            mapBG = "tmx/scn_sunset.png";
        } else if (sceneID == 3) {
            mapBG = "tmx/scn_underground.png";
        } else if (sceneID == 4) {
            mapBG = "tmx/scn_sunset.png";
        } else {
            mapBG = "tmx/scn_sunset.png";
        }
    }

    /**
     * Linear scan that matches user data exactly but ignoring case. It keeps scanning after a
     * match, so with duplicate names the last one wins, and it returns null when none match. The
     * cast expects every listed entity to be a shape.
     */
    public IShape findObjectInListObject(ArrayList<IEntity> list, String shapeName) {
        IShape pShape = null;
        for (IEntity pEntity : list) {
            if (pEntity.getUserData() != null && pEntity.getUserData().toString().equalsIgnoreCase(shapeName)) {
                pShape = (IShape) pEntity;

            }
        }
        return pShape;
    }

    /**
     * Picks the list from the name, with the tests in order, so a name holding both "enemy" and
     * "bullet" is looked up only among enemies. A name matching none of the four words returns
     * null.
     */
    public IShape findObjectInScene(String shapeName) {
        if (shapeName.contains("enemy")) {
            return findObjectInListObject(mListEnemys, shapeName);
        } else if (shapeName.contains("bullet")) {
            return findObjectInListObject(mListBullets, shapeName);
        } else if (shapeName.contains("gem")) {
            return findObjectInListObject(mListGems, shapeName);
        } else if (shapeName.contains("player_self")) {
            return findObjectInListObject(mListPlayers, shapeName);
        }
        return null;
    }

    /**
     * Removes one named object from the scene, the world and its list, with side effects by kind.
     * Each branch runs only while the object's shape still has a body in the world; after removal
     * the object is gone from its list and its connector is unregistered. It is called from the
     * update handler, outside the world step.
     */
    public void destroyGameObject(final String name) {
        if (name.contains("enemy")) {
            // Enemy removal lowers the live count, plays the death sound when sound is on and
            // leaves a death effect at the enemy's spot. A hit effect is added too only when no
            // bullet removal is pending, since that bullet's removal adds its own.
            final IShape obj = findObjectInListObject(mListEnemys, name);
            if (mPhysicsWorld.getPhysicsConnectorManager()
                    .findBodyByShape(obj) != null) {
                reduceRemainingEnemies();
                if (GlobalDefine.gIsSoundOn)
                    this.mEnemyDead.play();
                mScene.detachChild(obj);
                mPhysicsWorld.destroyBody(mPhysicsWorld
                        .getPhysicsConnectorManager().findBodyByShape(obj));
                mPhysicsWorld
                        .unregisterPhysicsConnector(mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(obj));
                mListEnemys.remove(obj);
                if (!isDestroyBullet) {
                    createDestroyBullet(obj.getX(), obj.getY());
                }
                createDestroyEnemy(obj.getX(), obj.getY());
            }
        } else if (name.contains("gem")) {
            // Gem removal lowers the live gem count and adds no effect sprite.
            final IShape obj = findObjectInListObject(mListGems, name);
            if (mPhysicsWorld.getPhysicsConnectorManager()
                    .findBodyByShape(obj) != null) {
                reduceRemainingGems();
                mScene.detachChild(obj);
                mPhysicsWorld.destroyBody(mPhysicsWorld
                        .getPhysicsConnectorManager().findBodyByShape(obj));
                mPhysicsWorld
                        .unregisterPhysicsConnector(mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(obj));
                mListGems.remove(obj);
            }
        } else if (name.contains("bullet")) {
            // Bullet removal leaves a hit effect where the bullet was.
            final IShape obj = findObjectInListObject(mListBullets, name);
            if (mPhysicsWorld.getPhysicsConnectorManager()
                    .findBodyByShape(obj) != null) {
                mScene.detachChild(obj);
                mPhysicsWorld.destroyBody(mPhysicsWorld
                        .getPhysicsConnectorManager().findBodyByShape(obj));
                mPhysicsWorld
                        .unregisterPhysicsConnector(mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(obj));
                mListBullets.remove(obj);
                createDestroyBullet(obj.getX(), obj.getY());
            }
        } else if (name.contains("player_MP")) {
            // Names containing "player_MP" lower playerCount; the player named "player_self"
            // matches no branch here.
            final IShape obj = findObjectInListObject(mListPlayers, name);
            if (mPhysicsWorld.getPhysicsConnectorManager()
                    .findBodyByShape(obj) != null) {
                playerCount--;
                mScene.detachChild(obj);
                mPhysicsWorld.destroyBody(mPhysicsWorld
                        .getPhysicsConnectorManager().findBodyByShape(obj));
                mPhysicsWorld
                        .unregisterPhysicsConnector(mPhysicsWorld
                                .getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(obj));
                mListPlayers.remove(obj);
            }
        }
    }

    /**
     * Fires only while isShoot is set and clears it, so the shot timer limits the rate. The bullet
     * starts near the player's left edge, e.g. a player at (200, 100), 64 pixels high, facing
     * right gives (200 + 1 - 10, 100 + 16 + 15) = (191, 131).
     */
    public void createBullet(AnimatedSprite _playerSprite, int _playerDir,
            String bulletName) {
        if (isShoot) {
            isShoot = false;
            final AnimatedSprite mBulletSprite = new AnimatedSprite(
                    _playerSprite.getX() + (_playerDir) - 10,
                    _playerSprite.getY() + (_playerSprite.getHeight() / 4) + 15,
                    mBulletTextureRegion);
            // Bullets are category 8 with mask 5 (bits 1 and 4). Two fixtures touch only when each
            // one's category is in the other's mask, and only walls and enemies (mask 15) include
            // bit 8, so bullets hit walls and enemies alone.
            final FixtureDef mBulletFixtureDef = PhysicsFactory
                    .createFixtureDef(0, 0, 0, false,
                            (short) 8,
                            (short) 5, (short) 0);
            final Body mBulletBody = PhysicsFactory.createCircleBody(
                    mPhysicsWorld, mBulletSprite, BodyDef.BodyType.DynamicBody,
                    mBulletFixtureDef);
            // The suffix is the number of bullets fired before this one, so live bullets never
            // share a name, e.g. the fourth bullet is "bullet_self3".
            mBulletBody.setUserData(bulletName + bulletCount);
            // Continuous collision detection, so a fast bullet cannot pass through a thin wall or
            // an enemy between two steps.
            mBulletBody.setBullet(true);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                    mBulletSprite, mBulletBody, true, true));
            mBulletSprite.setUserData(bulletName + bulletCount);
            bulletCount++;
            // 30 physics units per second in the facing direction with no vertical speed;
            // makeBulletsDefyGravity then keeps the flight level.
            mBulletBody.setLinearVelocity(_playerDir * 30, 0);
            mBulletSprite.animate(100);
            mScene.attachChild(mBulletSprite);
            mListBullets.add(mBulletSprite);
            if (GlobalDefine.gIsSoundOn)
                this.mShootSound.play();
        }
    }

    public void reduceRemainingEnemies() {
        countLiveEnemies--;
    }

    public void reduceRemainingGems() {
        countLiveGems--;
    }

    /**
     * Plays once at 100 ms per frame; the sprite stays in mListDestroyBullets until
     * updateDestroyBullet sees the animation stopped.
     */
    public void createDestroyBullet(float posX, float posY) {
        final AnimatedSprite mDestroySprite = new AnimatedSprite(posX, posY,
                mDestroyTextureRegion);
        mDestroySprite.animate(100, false);
        mScene.attachChild(mDestroySprite);
        mListDestroyBullets.add(mDestroySprite);
    }

    /**
     * Same as createDestroyBullet with the enemy death frames and mListDestroyEnemys.
     */
    public void createDestroyEnemy(float posX, float posY) {
        final AnimatedSprite mDestroySprite = new AnimatedSprite(posX, posY,
                mDestroyEnemyTextureRegion);
        mDestroySprite.animate(100, false);
        mScene.attachChild(mDestroySprite);
        mListDestroyEnemys.add(mDestroySprite);
    }

    /**
     * The player spawns at x = mapOffset at the top of the map and falls onto the walls;
     * playerCount rises by one per call.
     */
    public void createPlayer(String playerName,
            TiledTextureRegion playerTextureRegion) {
        playerCount++;
        final AnimatedSprite mPlayerSprite = new AnimatedSprite(mapOffset, 0,
                playerTextureRegion);
        // Category 2 with mask 23 (1 + 2 + 4 + 16): walls, players, enemies and gems.
        final FixtureDef mPlayerFixtureDef = PhysicsFactory
                .createFixtureDef(0, 0, 0, false,
                        (short) 2,
                        (short) 23, (short) 0);
        final Body mPlayerBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
                mPlayerSprite, BodyDef.BodyType.DynamicBody, mPlayerFixtureDef);
        mPlayerSprite.setUserData(playerName);
        mPlayerBody.setUserData(playerName);
        // Position follows the body but rotation does not, so the player stays upright.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                mPlayerSprite, mPlayerBody, true, false));

        mScene.attachChild(mPlayerSprite);
        mListPlayers.add(mPlayerSprite);
    }

    public void createEnemy(int xLoc, int yLoc) {
        AnimatedSprite mEnemySprite;
        // nextInt(40) gives 0 to 39 and each band of 10 picks one of four enemy textures, so each
        // has the same odds; e.g. 27 gives the third.
        int index = new Random().nextInt(40);
        if (index >= 0 && index < 10)
            mEnemySprite = new AnimatedSprite(xLoc, yLoc, mEnemy1TextureRegion);
        else if (index >= 10 && index < 20)
            mEnemySprite = new AnimatedSprite(xLoc, yLoc, mEnemy2TextureRegion);
        else if (index >= 20 && index < 30)
            mEnemySprite = new AnimatedSprite(xLoc, yLoc, mEnemy3TextureRegion);
        else if (index >= 30 && index < 40)
            mEnemySprite = new AnimatedSprite(xLoc, yLoc, mEnemy4TextureRegion);
        else
            mEnemySprite = new AnimatedSprite(xLoc, yLoc, mEnemy4TextureRegion);

        // Category 4 with mask 15 (1 + 2 + 4 + 8): walls, players, other enemies and bullets. Gems
        // leave bit 4 out of their mask too, so enemies and gems pass through each other.
        final FixtureDef mEnemyFixtureDef = PhysicsFactory
                .createFixtureDef(0, 0, 0, false,
                        (short) 4,
                        (short) 15, (short) 0);
        final Body mEnemyBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
                mEnemySprite, BodyDef.BodyType.DynamicBody, mEnemyFixtureDef);
        // The name uses the count before it rises, so the first enemy is "enemy0" and names match
        // enemyLandedArr indices 0 to enemyCount minus one.
        mEnemyBody.setUserData("enemy" + enemyCount);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                mEnemySprite, mEnemyBody, true, true));
        mEnemySprite.setUserData("enemy" + enemyCount);
        enemyCount++;
        mScene.attachChild(mEnemySprite);
        mListEnemys.add(mEnemySprite);
        mEnemySprite.animate(100);
        // if the sprite is offscreen, don't process.
        mEnemySprite.setCullingEnabled(true);
    }

    public void createGem(int xLoc, int yLoc) {
        // random gem 1-2-3-4
        int indexGem = new Random().nextInt(40);
        AnimatedSprite mGemSprite;
        // Gem textures are chosen the same way as enemy textures, one in four each.
        if (indexGem >= 0 && indexGem < 10) {
            mGemSprite = new AnimatedSprite(xLoc, yLoc, mGemTextureRegion);
        } else if (indexGem >= 10 && indexGem < 20) {
            mGemSprite = new AnimatedSprite(xLoc, yLoc, mGem2TextureRegion);
        } else if (indexGem >= 20 && indexGem < 30) {
            mGemSprite = new AnimatedSprite(xLoc, yLoc, mGem3TextureRegion);
        } else if (indexGem >= 30 && indexGem < 40) {
            mGemSprite = new AnimatedSprite(xLoc, yLoc, mGem4TextureRegion);
        } else {
            mGemSprite = new AnimatedSprite(xLoc, yLoc, mGem4TextureRegion);
        }
        // Category 16 with mask 19 (1 + 2 + 16): walls, players and other gems. The body is
        // dynamic, so gems fall onto walls under gravity.
        final FixtureDef mGemFixtureDef = PhysicsFactory.createFixtureDef(0, 0,
                0, false, (short) 16,
                (short) 19, (short) 0);
        final Body mGemBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
                mGemSprite, BodyDef.BodyType.DynamicBody, mGemFixtureDef);
        // Named "gem0", "gem1" and on in creation order, so the contains("gem") tests match all of
        // them.
        mGemBody.setUserData("gem" + gemCount);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mGemSprite,
                mGemBody, true, false));

        mGemSprite.setUserData("gem" + gemCount);
        gemCount++;
        mScene.attachChild(mGemSprite);
        mListGems.add(mGemSprite);
        mGemSprite.animate(100);
        // if the sprite is offscreen, don't process.
        mGemSprite.setCullingEnabled(true);
    }

    /**
     * The back key leaves through endGame(0) to the menu and consumes the event; other keys go to
     * the base activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnResult;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            endGame(0);
            returnResult = true;
        } else {
            returnResult = super.onKeyDown(keyCode, event);
        }
        return returnResult;
    }

    /**
     * Reports every scene touch as handled.
     */
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        return true;
    }

    /**
     * Counts updates while the machine gun is held; the update handler resets it to 1 on each
     * shot.
     */
    int machineGunCounter = 1;
    int test2 = 0;
    /**
     * One flag per enemy index, true while that enemy counts as on the ground and may start a new
     * jump.
     */
    public boolean[] enemyLandedArr;

    /**
     * Euclidean distance between the two body positions in physics units, e.g. (3, 4) and (0, 0)
     * give 5.
     */
    public float getDistance(Body _player, Body _enemy) {
        float dist_x, dist_y;
        dist_x = (float) Math.pow((_player.getPosition().x - _enemy.getPosition().x), 2);
        dist_y = (float) Math.pow((_player.getPosition().y - _enemy.getPosition().y), 2);

        return (float) Math.sqrt(dist_x + dist_y);
    }

    /**
     * Applies an upward force equal to gravity to each of the player's bullets. Bullet fixtures
     * have density 0, and Box2D gives such a dynamic body a mass of 1, so the force cancels
     * gravity and bullets fly level. Box2D clears forces after each step, so this has to run on
     * every update.
     */
    private void makeBulletsDefyGravity() {
        for (IEntity pEntity : mListBullets) {
            if (pEntity.getUserData() != null && pEntity.getUserData().toString().contains("bullet_self")) {
                Body pBulletBody = mPhysicsWorld
                        .getPhysicsConnectorManager().findBodyByShape(
                                (IShape) pEntity);
                if (pBulletBody != null)
                    pBulletBody
                            .applyForce(new Vector2(0, -SensorManager.GRAVITY_EARTH),
                                    pBulletBody.getWorldCenter(), true);
            }
        }
    }

    /**
     * Adds 10 to the global score once per raised flag, however many kills happened since the last
     * update.
     */
    public void updateScore() {
        if (isEnemyDie) {
            GlobalDefine.mScore += 10;
            mScoreChangeableText.setText("Score: " + GlobalDefine.mScore);
            isEnemyDie = false;
        }
    }

    /**
     * Adds one gem per raised flag, in the same way as updateScore.
     */
    public void updateGem() {
        if (isGemHit) {
            GlobalDefine.mGem++;
            mGemChangeableText.setText("Gem: " + GlobalDefine.mGem);
            isGemHit = false;
        }
    }

    /**
     * Removing by object inside an index loop shifts later items down, so the item after a removed
     * one is checked on a later update.
     */
    public void updateDestroyBullet() {
        for (int i = 0; i < mListDestroyBullets.size(); i++) {
            final AnimatedSprite sprite = (AnimatedSprite) mListDestroyBullets.get(i);
            if (sprite != null && !sprite.isAnimationRunning()) {
                mScene.detachChild(sprite);
                mListDestroyBullets.remove(sprite);
            }
        }
    }

    /**
     * Same cleanup as updateDestroyBullet, for enemy death effects.
     */
    public void updateDestroyEnemy() {
        for (int i = 0; i < mListDestroyEnemys.size(); i++) {
            final AnimatedSprite sprite = (AnimatedSprite) mListDestroyEnemys.get(i);
            if (sprite != null && !sprite.isAnimationRunning()) {
                mScene.detachChild(sprite);
                mListDestroyEnemys.remove(sprite);
            }
        }
    }

    // -----------------------------------------------------
    // AI Handler function
    // -----------------------------------------------------
    // landed enemies close to the player jump, the others stand still
    public void doAICalculations(final Body _playerBody) {
        // Walks enemy indices instead of the list; a removed enemy's shape and body are no longer
        // found, and the null body check skips it.
        for (int i = 0; i < enemyCount; i++) {
            IShape temp_enemy_shape = findObjectInListObject(mListEnemys,
                    "enemy" + i);
            final Body temp_enemy_body = mPhysicsWorld
                    .getPhysicsConnectorManager().findBodyByShape(
                            temp_enemy_shape);
            AnimatedSprite temp_enemy_sprite = (AnimatedSprite) findObjectInListObject(
                    mListEnemys, "enemy" + i);
            if (temp_enemy_body != null) {
                // A landed enemy within 10 physics units of the player jumps once, faces the same
                // way the player faces and is marked airborne until postSolve sees it land again.
                // Other landed enemies have all velocity zeroed each update, so they stand still
                // and stop any sliding; airborne ones are left to physics.
                if (getDistance(_playerBody, temp_enemy_body) < 10
                        && enemyLandedArr[i]) {
                    doAIActions(temp_enemy_body, playerDir, 0);
                    if (playerDir == -1)// player to left
                        temp_enemy_sprite.getTextureRegion()
                                .setFlippedHorizontal(true);
                    else
                        temp_enemy_sprite.getTextureRegion()
                                .setFlippedHorizontal(false);
                    enemyLandedArr[i] = false;
                } else if (enemyLandedArr[i])
                    temp_enemy_body.setLinearVelocity(0, 0);
            }
        }
    }

    /**
     * The jump impulse comes first, so the velocity calls that follow read the new vertical speed
     * and keep it.
     */
    public void doAIActions(final Body temp_enemy_body, int _playerDir, int action) {
        // case 0: jump to the direction of player
        temp_enemy_body.applyLinearImpulse(0, -enemyImpulse,
                temp_enemy_body.getPosition().x, temp_enemy_body.getPosition().y, true);

        // The enemy moves against the player's facing: facing right (1) gives -enemyVelX, facing
        // left (-1) gives +enemyVelX. The vertical speed that the impulse gave is kept, so the
        // enemy still jumps.
        if (_playerDir == 1)
            temp_enemy_body.setLinearVelocity(-enemyVelX, temp_enemy_body.getLinearVelocity().y);
        if (_playerDir == -1)
            temp_enemy_body.setLinearVelocity(enemyVelX, temp_enemy_body.getLinearVelocity().y);
    }

    // -----------------------------
    // Player effects
    // -----------------------------
    private void updateHealthBar() {
        // Each flagged hit subtracts Player_Health_Reduce and plays a two-frame step of the health
        // strip that ends on the matching frame, e.g. 100 to 90 plays frames 0 to 1 and stops on
        // 1, and 10 to 0 stops on frame 10, the last of 11. Health stays a multiple of 10, so the
        // int cast is exact; values below 0 match no case and leave the bar as it is.
        if (isReduceHealth && mHealthSprite != null && player_self_body != null) {
            Player_Health -= Player_Health_Reduce;
            switch ((int) Player_Health) {
                case 0:
                    mHealthSprite.animate(new long[] { 50, 50 }, 9, 10, false);
                    break;
                case 10:
                    mHealthSprite.animate(new long[] { 50, 50 }, 8, 9, false);
                    break;
                case 20:
                    mHealthSprite.animate(new long[] { 50, 50 }, 7, 8, false);
                    break;
                case 30:
                    mHealthSprite.animate(new long[] { 50, 50 }, 6, 7, false);
                    break;
                case 40:
                    mHealthSprite.animate(new long[] { 50, 50 }, 5, 6, false);
                    break;
                case 50:
                    mHealthSprite.animate(new long[] { 50, 50 }, 4, 5, false);
                    break;
                case 60:
                    mHealthSprite.animate(new long[] { 50, 50 }, 3, 4, false);
                    break;
                case 70:
                    mHealthSprite.animate(new long[] { 50, 50 }, 2, 3, false);
                    break;
                case 80:
                    mHealthSprite.animate(new long[] { 50, 50 }, 1, 2, false);
                    break;
                case 90:
                    mHealthSprite.animate(new long[] { 50, 50 }, 0, 1, false);
                    break;
            }
            isReduceHealth = false;
        }

    }

    // -----------------------------
    // Whenever finish the game, or player win, decide by action
    // case 0: return to main menu,
    // case 1: Game Over
    // case 2: win
    // -----------------------------
    public void endGame(int action) {
        // Every exit path stops the level timer, the shot timer and the engine first, so neither
        // the timer's onFinish nor a later update can call endGame again after the switch.
        mCountDownTimer.cancel();
        mCountDownShoot.cancel();
        mEngine.stop();
        // Each action finishes this activity and then starts the next one: 0 opens the menu, 1 the
        // game-over screen and 2 the level-complete screen; any other value only stops the timers
        // and the engine.
        if (action == 0) {
            final Intent StartIntent = new Intent(this, MenuScene.class);
            finish();
            startActivity(StartIntent);
        }

        if (action == 1) {
            final Intent StartIntent = new Intent(this, GameOver.class);
            finish();
            startActivity(StartIntent);
        }

        if (action == 2) {
            final Intent StartIntent = new Intent(this,
                    LevelCompleteScene.class);
            finish();
            startActivity(StartIntent);
        }
    }
}
