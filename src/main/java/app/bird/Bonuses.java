package app.bird;

/**
 * Stat bonuses for the next round, added to the bird's width and cursor levels. A finished run
 * clears them.
 */
public final class Bonuses {
    public static int widthBonus;
    public static int cursorBonus;

    public static void clear() {
        widthBonus = 0;
        cursorBonus = 0;
    }
}
