// Stand-in for AndEngine, written for this project from its calls: no drawing, no device.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

// A text that can be set again; room is made for pCharactersMaximum characters when drawn.
public class ChangeableText extends Entity {
    private String mText;

    public ChangeableText(final float pX, final float pY, final Font pFont, final String pText,
            final int pCharactersMaximum) {
        // The font and the character maximum are ignored here, so the text has no size; AndEngine
        // measures and lays out the text with the font.
        super(pX, pY);
        mText = pText;
    }

    public void setText(final String pText) {
        mText = pText;
    }

    public String getText() {
        return mText;
    }
}
