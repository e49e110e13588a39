package app.game.bird;

import game.hummingbird.core.RenderContext;

/**
 * The logical screen's bottom edge, in game units with y down.
 */
public final class Screen {
    public static final float bottom = RenderContext.GAME_HEIGHT;
}
