package app.game.bird;

/**
 * The logical screen's bottom edge, in game units with y down.
 */
public final class Screen {
    public static final float bottom = 240.0f;
}
