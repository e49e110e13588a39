/*
 * Paired hazard built from separate top and bottom textures read straight from Assets, both drawn
 * at the same position, rotation and scale so they move together. Visibility uses the bottom
 * texture's scaled width with a 200-unit margin around the camera's edges.
 */
package app.level;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.SpriteRenderer;

public final class PairedHazard extends BaseHazard {
    private SpriteRenderer topRenderer;
    private SpriteRenderer bottomRenderer;

    public PairedHazard() {
        super.initialize();
        this.topRenderer = new SpriteRenderer(Assets.pairedHazardTopTexture, Assets.pairedHazardTopTexture.size, Assets.pairedHazardTopTexture.offset, Assets.pairedHazardTopTexture.width, Assets.pairedHazardTopTexture.height);
        this.bottomRenderer = new SpriteRenderer(Assets.pairedHazardBottomTexture, Assets.pairedHazardBottomTexture.size, Assets.pairedHazardBottomTexture.offset, Assets.pairedHazardBottomTexture.width, Assets.pairedHazardBottomTexture.height);
        // The top origin adds the bottom height, so the top sprite sits on the bottom one when
        // both are drawn at the same point.
        this.topRenderer.setOrigin(0.0f, Assets.pairedHazardTopTexture.height + Assets.pairedHazardBottomTexture.height);
        this.bottomRenderer.setOrigin(0.0f, Assets.pairedHazardBottomTexture.height);
    }

    @Override // app.level.BaseHazard
    public final boolean isVisible() {
        // Hidden only when the camera lies fully outside the widened span; e.g. x = 500, width 80
        // and scaleX 2 give the span 300 to 860.
        if (MenuGame.camera.getRight() < this.x - 200.0f || MenuGame.camera.getLeft() > this.x + (Assets.pairedHazardBottomTexture.width * this.scaleX) + 200.0f) {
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
        this.topRenderer.draw(this.x, this.y, this.rotation, this.scaleX, this.scaleY);
        this.bottomRenderer.draw(this.x, this.y, this.rotation, this.scaleX, this.scaleY);
    }
}
