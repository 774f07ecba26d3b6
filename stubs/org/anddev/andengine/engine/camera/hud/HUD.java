// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

// A scene in camera coordinates, over the game.
public class HUD extends Scene {
}
