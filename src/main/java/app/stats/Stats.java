package app.stats;

/**
 * Counters kept across runs.
 */
public final class Stats {
    // Launches the bird has made.
    public static int launchCount;
}
