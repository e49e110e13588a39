/*
 * Static sprite fixed at (20, 28) that draws its texture at 1.1 times the inherited scale; update
 * only applies inherited motion.
 */
package app.level;

import app.bird.StaticObject;
import app.core.Assets;
import game.hummingbird.capture.SpriteRenderer;
import game.hummingbird.core.Resource;

public final class ScaledSprite extends StaticObject {
    private SpriteRenderer renderer;

    public ScaledSprite() {
        super.initialize();
        this.x = 20.0f;
        this.y = 28.0f;
        Resource model = Assets.scaledSpriteTexture;
        this.renderer = new SpriteRenderer(model, model.size, model.offset, model.width, model.height);
        this.renderer.setOrigin(model.size, model.height);
    }

    @Override
    public final void update() {
        super.updateMotion();
    }

    @Override
    public final void draw() {
        // The 1.1 factor is applied at draw time only, so scaleX and scaleY keep their stored
        // values; e.g. scaleX 2 draws at 2.2.
        this.renderer.draw(this.x, this.y, this.rotation, this.scaleX * 1.1f, this.scaleY * 1.1f);
    }
}
