package app.menu;

import app.bird.BaseScene;
import app.core.Assets;
import game.hummingbird.capture.Sprite;

/**
 * Icon that bobs between 0 and 6 pixels at 0.5 per frame. Direction 0 rises and 1 falls.
 */
public final class BobbingIcon extends BaseScene {

    private Sprite icon;

    private float offset;
    private int direction;

    private final int maxOffset = 6;

    public BobbingIcon() {
        super();
        initialize();
        icon = new Sprite(Assets.iconTexture, 0f, 0f, 32f, 32f);
        icon.setOrigin(16f, 16f);
        offset = 0f;
        direction = 0;
    }

    @Override
    public final void update() {
        if(!disabled) {
            if (direction == 0) {
                offset += 0.5f;
                // Past a bound, the offset is clamped and the direction reverses. Each leg takes
                // 13 frames, so a full cycle is 26.
                if (offset > maxOffset) {
                    direction = 1;
                    offset = maxOffset;
                }
            } else if (direction == 1) {
                offset -= 0.5f;
                if (offset < 0f) {
                    direction = 0;
                    offset = 0f;
                }
            }
        }
    }

    @Override
    public final void draw() {
        if(!disabled) {
            // The offset is subtracted, so a larger offset draws the icon higher.
            icon.render(posX, posY - offset, 0.5f);
        }
    }

    /**
     * The icon's height on the results view. ItemBar reads it to tell a marker over the inventory
     * strip (more than 180 above the origin) from one over the shop offers.
     */
    public final float getSlideOffset() {
        return posY;
    }

    public final void reset() {
        super.initialize();
        offset = 0f;
        direction = 0;
    }

}
