package game.hummingbird.capture;

import game.hummingbird.core.Resource;

/**
 * A Sprite for the level pieces; the rectangle comes from a Resource's region fields.
 */
public final class SpriteRenderer extends Sprite {

    public SpriteRenderer(final Resource texture, final float x, final float y, final float width, final float height) {
        super(texture, x, y, width, height);
    }
}
