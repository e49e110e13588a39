package app.bird;

/**
 * Stat bonuses for the next round, added to the bird's luck and skill levels. A finished run
 * clears them.
 */
public final class Bonuses {
    public static int luckBonus;
    public static int skillBonus;

    public static void clear() {
        luckBonus = 0;
        skillBonus = 0;
    }
}
