/*
 * Two-part hazard whose top and bottom sprites are drawn at the same x, y, rotation and scale, so
 * the pair moves, turns and scales as one. Visibility compares the camera's left and right edges
 * with the bottom sprite's scaled width, widened by a 200-unit margin on each side.
 */
package app.level;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.SpriteRenderer;
import game.hummingbird.core.Resource;

public final class DoubleHazard extends BaseHazard {
    private Resource topModel;
    private Resource bottomModel;
    private SpriteRenderer topRenderer;
    private SpriteRenderer bottomRenderer;

    public DoubleHazard() {
        super.initialize();
        this.topModel = Assets.doubleHazardTopTexture;
        this.bottomModel = Assets.doubleHazardBottomTexture;
        this.topRenderer = new SpriteRenderer(this.topModel, this.topModel.size, this.topModel.offset, this.topModel.width, this.topModel.height);
        this.bottomRenderer = new SpriteRenderer(this.bottomModel, this.bottomModel.size, this.bottomModel.offset, this.bottomModel.width, this.bottomModel.height);
        // The top origin is raised by both heights and the bottom origin by its own height, so the
        // top sprite stacks onto the bottom one.
        this.topRenderer.setOrigin(0.0f, this.topModel.height + this.bottomModel.height);
        this.bottomRenderer.setOrigin(0.0f, this.bottomModel.height);
    }

    @Override // app.level.BaseHazard
    public final boolean isVisible() {
        // Example: x = 1000, bottom width 100 and scaleX 1 keep it visible while the camera's
        // right is at least 800 and its left at most 1300.
        if (MenuGame.camera.getRight() < this.x - 200.0f || MenuGame.camera.getLeft() > this.x + (this.bottomModel.width * this.scaleX) + 200.0f) {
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
