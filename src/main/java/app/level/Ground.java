package app.level;

import app.bird.AbstractActor;
import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.Sprite;
import game.hummingbird.physics.CollisionLine;

public final class Ground extends AbstractActor {
    private Sprite sprite = new Sprite(Assets.groundResource, Assets.groundResource.size, Assets.groundResource.offset, Assets.groundResource.width, Assets.groundResource.height);

    public Ground() {
        sprite.setOrigin(0.0f, 45.0f);

        setPosition(0.0f, 0.0f);

        this.spriteSet = new CollisionLine(0, Assets.groundResource.width, 0);
        this.active = true;
        this.animationIndex = 5;
    }

    /**
     * Active only while the target's y is at least -840. The collision segment is refreshed only then,
     * so while inactive it keeps its last endpoints and nothing is drawn.
     */
    @Override
    public final void update() {
        if (MenuGame.target.getY() >= -840.0f) {
            this.active = true;
            // keep the collision segment along the top edge of the ground
            this.spriteSet.setPoints(x, y, x + Assets.groundResource.width, y);
        } else {
            this.active = false;
        }
    }

    @Override
    public final void draw() {
        if (this.active) {
            sprite.draw(x, y);
        }
    }
}
