package app.menu;

import app.bird.BaseScene;
import app.core.Assets;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

/**
 * Speech balloon beside a character on the character-choice slide. It fades in over 15 frames
 * when its side is chosen and out again when the other side is; the speech line fades with it.
 */
public final class Stand extends BaseScene {
    private Sprite balloon;
    private int targetAlpha;

    public Stand() {
        Resource r = Assets.bannerButton;
        balloon = new Sprite(r, r.size, r.offset, r.width, r.height);
        alpha = 0;
        targetAlpha = 0;
    }

    /**
     * Mirrors the balloon, for the stand on the right.
     */
    public final void flip() {
        balloon.setFlip(true, false, false);
    }

    public final void select() {
        targetAlpha = 255;
    }

    public final void deselect() {
        targetAlpha = 0;
    }

    public final void restart() {
        alpha = 0;
        targetAlpha = 0;
    }

    public final int getAlpha() {
        return alpha;
    }

    @Override
    public final void update() {
        if (alpha < targetAlpha) {
            alpha = Math.min(targetAlpha, alpha + 17);
        } else if (alpha > targetAlpha) {
            alpha = Math.max(targetAlpha, alpha - 17);
        }
        balloon.setAlpha(alpha);
    }

    @Override
    public final void draw() {
        // Centred on the stand's position.
        balloon.draw(posX - Assets.bannerButton.width / 2f, posY - Assets.bannerButton.height / 2f, 0f, 1f, 1f);
    }
}
