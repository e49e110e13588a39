package app.bird;

/**
 * Boosts bought in the upgrade panel. activeType 0 means none; previousType keeps the type an
 * activation replaced.
 */
public final class BirdBoost {
    public static int startCharges;
    public static boolean boostEnabled;
    public static int boostLevel;
    public static int activeType;
    public static int previousType;
}
