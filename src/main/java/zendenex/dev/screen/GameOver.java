/*
 * Reuses MenuScene's layout and click handling, overriding only its three hooks; the button closes
 * this screen and opens a fresh main menu instead of a level.
 */
package zendenex.dev.screen;

import android.content.Intent;

import zendenex.dev.GlobalDefine;
import zendenex.dev.R;

// Shown when a level is lost: the score and a button back to the main menu.
public class GameOver extends MenuScene {

    @Override
    protected String getMessage() {
        return getString(R.string.game_over, GlobalDefine.mScore);
    }

    @Override
    protected int getButtonText() {
        return R.string.menu_return;
    }

    @Override
    protected Intent getNextIntent() {
        return new Intent(this, MenuScene.class);
    }
}
