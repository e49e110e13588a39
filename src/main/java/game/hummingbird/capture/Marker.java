package game.hummingbird.capture;

import game.hummingbird.core.Resource;

/**
 * A Button under the name the unlock and upgrade panels use for their confirm marks.
 */
public final class Marker extends Button {

    public Marker(final Resource texture, final float x, final float y) {
        super(texture, x, y);
    }
}
