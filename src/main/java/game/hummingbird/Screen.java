package game.hummingbird;

import game.hummingbird.core.RenderContext;

/**
 * The logical screen in game units. Touch positions arrive in surface pixels and are scaled to it.
 */
public final class Screen {
	public static float gameWidth = RenderContext.GAME_WIDTH;
	public static float gameHeight = RenderContext.GAME_HEIGHT;
}
