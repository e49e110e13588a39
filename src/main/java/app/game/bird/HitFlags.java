package app.game.bird;

/**
 * Hit modifiers waiting for the next hit.
 */
public final class HitFlags {
    public static boolean reducedHit;
}
