/*
 * Static fields outlive each activity, so score, gems, level and the sound switches carry from one
 * screen to the next.
 */
package zendenex.dev;

// Game state shared by the screens.
public class GlobalDefine {
    public static int mScore = 0;
    public static int mGem = 0;
    // The level to play, from 1; GamePlayScene raises it on a level complete, up to 3.
    public static int level = 1;
    public static boolean gIsSoundOn = true;
    public static boolean gIsMussicOn = true;
}
