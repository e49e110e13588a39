package app.stats;

/**
 * Best results across runs.
 */
public final class Records {
    // The most money one run has brought in.
    public static int maxMoney;
}
