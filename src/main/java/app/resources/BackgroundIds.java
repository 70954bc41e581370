/*
 * Gathers the theme background colour resource ids as constants, one per theme name, so other code
 * can pick a background without naming R. Each value is only an id and becomes a colour when
 * resolved.
 */
package app.resources;

import dorvevia.project.com.dorvevia.keyboard.application.R;

/**
 * Theme background colours. The "Silver" choice is the gray background.
 */
public final class BackgroundIds {
    public final static int blackBG = R.color.blackBG;

    public final static int blueBG = R.color.blueBG;

    public final static int blueBlackBG = R.color.blueBlackBG;

    public final static int greenBG = R.color.greenBG;

    public final static int magentaBG = R.color.magentaBG;

    public final static int pinkBG = R.color.pinkBG;

    public final static int redBG = R.color.redBG;

    public final static int silverBG = R.color.grayBG;

    public final static int yellowBG = R.color.yellowBG;
}
