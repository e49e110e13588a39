/*
 * Tethered sprite using the second tether texture, positioned each physics step from the camera's
 * left and top, a target, an anchor and an accumulated swing so it trails camera movement at a
 * reduced rate. Callers set target and anchor before updatePhysics; draw lifts it from y by its
 * scaled height.
 */
package app.level;

import app.bird.BaseScene;
import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.SpriteRenderer;
import game.hummingbird.core.Resource;

public final class TetheredSpriteB extends BaseScene {
    private Resource model;
    private SpriteRenderer renderer;
    private float swingX;
    private float swingY;
    private float targetX;
    private float targetY;
    private float anchorX;
    private float anchorY;

    public TetheredSpriteB() {
        this.model = Assets.tetherTextureB;
        this.renderer = new SpriteRenderer(this.model, this.model.size, this.model.offset, this.model.width, this.model.height);
        this.renderer.setOrigin(0.0f, 0.0f);
        this.swingX = 0.0f;
        this.swingY = 0.0f;
        // Target and anchor start at 65535 and are used unchecked by updatePhysics, so set both
        // before the first step.
        this.targetX = 65535.0f;
        this.targetY = 65535.0f;
        this.anchorX = 65535.0f;
        this.anchorY = 65535.0f;
        initialize();
    }

    @Override
    public final void draw() {
        this.renderer.draw(this.x, this.y - (this.model.height * this.scaleY), this.rotation, this.scaleX, this.scaleY);
    }

    public final void setTarget(float targetX, float targetY) {
        this.targetX = targetX;
        this.targetY = targetY;
    }

    // Integrates the swing and follows the view with a damped offset.
    public final void updatePhysics() {
        this.velocityX += this.accelX;
        this.velocityY += this.accelY;
        // Velocity is already updated here, so swing advances by the old velocity plus half the
        // acceleration.
        this.swingX += this.velocityX - (this.accelX / 2.0f);
        this.swingY += this.velocityY - (this.accelY / 2.0f);
        // Anchored at camera left L0 with the camera now at L0 + d, x is target + 0.6 d + 0.4
        // swing; e.g. target 300, d 50 and swing 10 give 334.
        this.x = MenuGame.camera.getLeft() + (this.targetX - this.anchorX) + ((this.anchorX - MenuGame.camera.getLeft()) + this.swingX) * 0.4f;
        this.y = MenuGame.camera.getTop() + (this.targetY - this.anchorY) + ((this.anchorY - MenuGame.camera.getTop()) + this.swingY) * 0.4f;
    }

    public final void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }
}
