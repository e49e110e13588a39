/*
 * Static floor sprite fixed at (0, 6), drawn from the shared floor texture with the inherited
 * rotation and scale; update only applies inherited motion.
 */
package app.level;

import app.bird.StaticObject;
import app.core.Assets;
import game.hummingbird.capture.SpriteRenderer;
import game.hummingbird.core.Resource;

public final class FloorSprite extends StaticObject {
    private SpriteRenderer renderer;

    public FloorSprite() {
        super.initialize();
        this.x = 0.0f;
        this.y = 6.0f;
        Resource model = Assets.floorTexture;
        this.renderer = new SpriteRenderer(model, model.size, model.offset, model.width, model.height);
        // The origin uses the texture's size and height fields, so the x and y passed to draw
        // place that point of the texture.
        this.renderer.setOrigin(model.size, model.height);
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
