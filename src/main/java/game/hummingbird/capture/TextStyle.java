package game.hummingbird.capture;

/**
 * The Color a TextLabel paints its text in; the byte constructor gives opaque white.
 */
public final class TextStyle extends Color {

    public TextStyle(final byte b) {
        super(b);
    }
}
