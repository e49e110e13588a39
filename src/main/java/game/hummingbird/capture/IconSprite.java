package game.hummingbird.capture;

/**
 * A Button made from a one-time item's icon Sprite; it stays off screen until setPosition.
 */
public final class IconSprite extends Button {

    public IconSprite(final Sprite icon, final float x) {
        super(icon, x);
    }
}
