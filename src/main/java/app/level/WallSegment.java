/*
 * Wall piece with a collision line that is active and drawn only while the floor's y is at or
 * above -840. Each update while active moves the line to run from (x, y) to (x plus the texture
 * width, y).
 */
package app.level;

import app.bird.AbstractActor;
import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.SpriteRenderer;
import game.hummingbird.core.Resource;
import game.hummingbird.physics.CollisionLine;

public final class WallSegment extends AbstractActor {
    private Resource model = Assets.wallTexture;
    private SpriteRenderer renderer = new SpriteRenderer(this.model, this.model.size, this.model.offset, this.model.width, this.model.height);

    public WallSegment() {
        // Origin y 198 matches the 198 passed to the collision line below.
        this.renderer.setOrigin(0.0f, 198.0f);
        setPosition(0.0f, 0.0f);
        this.spriteSet = new CollisionLine(198, 1024, 198);
        // Starts inactive, so nothing is drawn until the first update finds the floor in range.
        this.active = false;
        this.animationIndex = 1;
    }

    @Override
    public final void update() {
        if (MenuGame.floor.getY() >= -840.0f) {
            this.active = true;
            this.spriteSet.setPoints(this.x, this.y, this.x + this.model.width, this.y);
            return;
        }
        this.active = false;
    }

    @Override
    public final void draw() {
        if (this.active) {
            this.renderer.draw(this.x, this.y);
        }
    }
}
