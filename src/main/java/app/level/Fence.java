/*
 * Draws a fence hazard from a post image and a rail image at one position, and moves it with the
 * shared hazard motion on each update.
 */
package app.level;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.Sprite;

public final class Fence extends BaseHazard {
    private Sprite postSprite;
    private Sprite railSprite;

    public Fence() {
        super.init();
        this.postSprite = new Sprite(Assets.fencePostResource, Assets.fencePostResource.size, Assets.fencePostResource.offset, Assets.fencePostResource.width, Assets.fencePostResource.height);
        this.railSprite = new Sprite(Assets.fenceRailResource, Assets.fenceRailResource.size, Assets.fenceRailResource.offset, Assets.fenceRailResource.width, Assets.fenceRailResource.height);
        // The post's origin is raised by the rail's height too, so when both are drawn at the same
        // x and y the post sits right above the rail.
        this.postSprite.setOrigin(0.0f, Assets.fencePostResource.height + Assets.fenceRailResource.height);
        this.railSprite.setOrigin(0.0f, Assets.fenceRailResource.height);
    }

    @Override
    public final void update() {
        super.updateMotion();
    }

    @Override
    public final void draw() {
        this.postSprite.draw(x, y, rotation, scaleX, scaleY);
        this.railSprite.draw(x, y, rotation, scaleX, scaleY);
    }

    /**
     * Visibility uses the rail's scaled width plus a 200 px margin. With rail width 300, scale
     * 1.16 and camera left 1600, any x below 1052 counts as hidden.
     */
    @Override
    public final boolean isVisible() {
        if (MenuGame.camera.getRight() < x - 200.0f) return false;
        if (MenuGame.camera.getLeft() > x + Assets.fenceRailResource.width * scaleX + 200.0f) return false;
        return true;
    }
}
