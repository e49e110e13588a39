package game.hummingbird.platform.launch;

import android.content.Intent;

import game.hummingbird.core.RenderContext;

/**
 * How the game was launched, read from the Intent that started its Activity.
 */
public final class LaunchOptions
{
    /**
     * 1 when the home screen's launcher started the game (exiting then finishes the Activity),
     * otherwise 0 (exiting goes back to the menu and the Activity stays).
     */
    public static int getExitMode() {
        return RenderContext.getActivity().getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) ? 1 : 0;
    }
}
