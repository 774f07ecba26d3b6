/*
 * onCreate builds a vertical message-and-button layout from three overridable hooks, so subclasses
 * change only the text and where the button leads. A click plays the click sound, starts the
 * hooked intent and finishes this activity, so each screen replaces the one before it. The sound
 * is loaded before the layout is built and muted at once when sound is off.
 */
package zendenex.dev.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendenex.dev.GlobalDefine;
import zendenex.dev.R;
import zendenex.dev.util.Sound;

/**
 * The main menu, the launcher: a message and one button, built in code. GameOver and
 * LevelCompleteScene are the same screen with their own message, button and next screen.
 */
public class MenuScene extends Activity {

    /**
     * Owned by this activity and loaded in onCreate, before any click can play it.
     */
    private final Sound mSound = new Sound();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSound.loadSound(this);
        // Checked only at creation; the click's volume is fixed for this screen's life.
        if (!GlobalDefine.gIsSoundOn)
            mSound.offSound();

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        final TextView message = new TextView(this);
        message.setText(getMessage());
        message.setGravity(Gravity.CENTER);
        layout.addView(message);
        final Button button = new Button(this);
        button.setText(getButtonText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSound.playClick();
                startActivity(getNextIntent());
                // Finishing after the start leaves no menu screen beneath the next one.
                finish();
            }
        });
        layout.addView(button);
        setContentView(layout);
    }

    protected String getMessage() {
        return getString(R.string.app_name);
    }

    protected int getButtonText() {
        return R.string.play;
    }

    // Plays the current level.
    protected Intent getNextIntent() {
        // Levels count from 1 and setMap counts from 0: level 2 calls setMap(1), which the tests
        // show picks tmx/map_2.tmx.
        GamePlayScene.setMap(GlobalDefine.level - 1);
        return new Intent(this, GamePlayScene.class);
    }
}
