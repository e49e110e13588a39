/*
 * Single-sprite hazard with its origin at (0, texture height), drawn with inherited rotation and
 * scale and hidden when the camera is clear of it by more than 200 units on either side.
 */
package app.level;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.SpriteRenderer;

public final class SingleHazard extends BaseHazard {
    private SpriteRenderer renderer;

    public SingleHazard() {
        super.initialize();
        this.renderer = new SpriteRenderer(Assets.singleHazardTexture, Assets.singleHazardTexture.size, Assets.singleHazardTexture.offset, Assets.singleHazardTexture.width, Assets.singleHazardTexture.height);
        this.renderer.setOrigin(0.0f, Assets.singleHazardTexture.height);
    }

    @Override // app.level.BaseHazard
    public final boolean isVisible() {
        // Example: texture width 64, scaleX 1 and x = 1000 stay visible while the camera's right
        // is at least 800 and its left at most 1264.
        if (MenuGame.camera.getRight() < this.x - 200.0f || MenuGame.camera.getLeft() > this.x + (Assets.singleHazardTexture.width * this.scaleX) + 200.0f) {
            return false;
        }
        return true;
    }

    @Override
    public final void update() {
        super.updateMotion();
    }

    @Override
    public final void draw() {
        this.renderer.draw(this.x, this.y, this.rotation, this.scaleX, this.scaleY);
    }
}
