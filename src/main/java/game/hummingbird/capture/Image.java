package game.hummingbird.capture;

import game.hummingbird.core.Resource;

/**
 * A Sprite for the boot intro's flash, bar and background layers.
 */
public final class Image extends Sprite {

    public Image(final Resource texture, final float x, final float y, final float width, final float height) {
        super(texture, x, y, width, height);
    }
}
