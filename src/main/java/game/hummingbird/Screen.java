package game.hummingbird;

/**
 * The logical screen in game units. Touch positions arrive in surface pixels and are scaled to it.
 */
public final class Screen {
	public static float gameWidth = 400.0f;
	public static float gameHeight = 240.0f;
}
