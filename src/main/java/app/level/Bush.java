package app.level;

import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

public final class Bush extends BaseHazard {
    private Resource model;
    private Sprite   sprite;

    public Bush() {
        super.init();
        this.model = Assets.bushResource;
        this.sprite = new Sprite(this.model, this.model.size, this.model.offset, this.model.width, this.model.height);
        this.sprite.setOrigin(0.0f, this.model.height);
    }

    @Override
    public final void update() {
        super.updateMotion();
    }

    @Override
    public final void draw() {
        sprite.draw(x, y, rotation, scaleX, scaleY);
    }

    /**
     * Counts as visible within a 200 px margin past either camera edge, using the scaled width.
     * With right at 1000, a bush at x 1250 is already hidden.
     */
    @Override
    public final boolean isVisible() {
        if (MenuGame.camera.getRight() < x - 200.0f) return false;
        if (MenuGame.camera.getLeft() > x + model.width * scaleX + 200.0f) return false;
        return true;
    }
}
