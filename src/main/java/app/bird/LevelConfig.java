package app.bird;

/**
 * Settings shared by the level in play.
 */
public final class LevelConfig {
    public static int width;
}
