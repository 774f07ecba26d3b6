/*
 * Keeps MenuScene's getNextIntent, so its button picks the map for GlobalDefine.level, which
 * GamePlayScene has already raised, and starts GamePlayScene.
 */
package zendenex.dev.screen;

import zendenex.dev.GlobalDefine;
import zendenex.dev.R;

// Shown when a level is won: the score and a button that plays the next level.
public class LevelCompleteScene extends MenuScene {

    @Override
    protected String getMessage() {
        return getString(R.string.level_complete, GlobalDefine.mScore);
    }

    @Override
    protected int getButtonText() {
        return R.string.next_level;
    }
}
