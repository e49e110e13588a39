package app.data;

/**
 * Counters of the items met in runs.
 */
public final class Stats {
    // Bouncing items the bird has hit.
    public static int bounceHits;
    // Rockets used.
    public static int flyerUses;
    // Plane controllers used.
    public static int planeUses;
}
