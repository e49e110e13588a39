package game.hummingbird.capture;

import app.menu.ResultScreen;

/**
 * Hooks run when a screen has finished showing.
 */
public final class Effects {

    /**
     * The result lines and buttons are all in: ResultScreen opens its achievement panel on this
     * same step (its static flag is read and cleared there).
     */
    public static void onResultShown() {
        ResultScreen.achievementPanelDue = true;
    }
}
