package game.hummingbird;

/**
 * Engine settings shared by the game: volume, logic steps per frame, the glyph grid of the font
 * sheets, and fixed keys.
 */
public final class Display {
	/** Volume of sound effects, 0..1. */
	public static float soundVolume = 1.0f;
	/** Scale of the launch place: the target stands that many 4-unit steps higher. */
	public static float scale = 1.0f;
	/** Logic updates run for each rendered frame. */
	public static int updatesPerFrame = 1;
	/** Prefix of the save data key. */
	public static String keyPrefix = "hbe";
	/** Name of the analytics parameter that events carry. */
	public static String flurryKey = "value";

	/**
	 * Row i, column j holds the character drawn from cell (j, i) of a 10x10 font sheet: printable
	 * ASCII in order, then the last row with a blank cell at column 2 for unknown codes.
	 */
	public static final char[][] glyphLayout = new char[10][];
	static {
		for (int i = 0; i < 9; i++) {
			glyphLayout[i] = new char[10];
			for (int j = 0; j < 10; j++) {
				glyphLayout[i][j] = (char) (32 + i * 10 + j);
			}
		}
		glyphLayout[9] = "z{ |}~".toCharArray();
	}
}
