package game.hummingbird.capture;

import game.hummingbird.core.Resource;

/**
 * A Button for the confirm marks of the unlock and upgrade panels.
 */
public final class Marker extends Button {

    public Marker(final Resource texture, final float x, final float y) {
        super(texture, x, y);
    }
}
