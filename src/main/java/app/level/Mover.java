/*
 * Moves one image after the camera with parallax factors chosen by the caller, and sets reset once
 * the image strays from the view. setOffset stores the pin point and setTarget the follow point,
 * both 65535 until set. followPlayer builds the position from them, the camera edges and an
 * accumulated drift, while update only checks bounds. selectVariant switches the image among four
 * resources, and setVariant sets its transparency.
 */
package app.level;

import app.bird.BaseScene;
import app.game.bird.Screen;
import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

public final class Mover extends BaseScene {
    private Sprite sprite;
    private float accelX;
    private float accelY;
    private float pinX;
    private float pinY;
    private float followX;
    private float followY;

    public Mover() {
        Resource resource = Assets.moverResource;
        this.sprite = new Sprite(resource, resource.size, resource.offset, resource.width, resource.height);
        this.accelX = 0.0f;
        this.accelY = 0.0f;
        this.pinX = 65535.0f;
        this.pinY = 65535.0f;
        this.followX = 65535.0f;
        this.followY = 65535.0f;
        this.init();
    }

    /**
     * Drifting more than 270 px sideways or 90 px vertically outside the camera sets reset and
     * clears the drift. With left at 0 and width 50, x -330 trips it.
     */
    @Override
    public final void update() {
        // reset once it has drifted well outside the visible area
        if (x + this.sprite.width() < MenuGame.camera.getLeft() - 270.0f
                || x > MenuGame.camera.getRight() + 270.0f
                || y + this.sprite.height() < MenuGame.camera.getBottom() - 90.0f
                || y > MenuGame.camera.getTop() + 90.0f) {
            this.reset = true;
            this.accelX = 0.0f;
            this.accelY = 0.0f;
        }
        // A second check that does not use the camera: once the negated y passes Screen.bottom,
        // the same reset and drift clearing happen.
        if (-y > Screen.bottom) {
            this.reset = true;
            this.accelX = 0.0f;
            this.accelY = 0.0f;
        }
    }

    @Override
    public final void draw() {
        sprite.draw(x, y, rotation, scaleX, scaleY);
    }

    public final void setOffset(float pinX, float pinY) {
        this.pinX = pinX;
        this.pinY = pinY;
    }

    /**
     * Stores the value as shade and applies it to the sprite as alpha.
     */
    public final void setVariant(int shade) {
        this.shade = shade;
        this.sprite.setAlpha(this.shade);
    }

    public final void setTarget(float x, float y) {
        this.followX = x;
        this.followY = y;
    }

    /**
     * Values 1 to 4 swap both the image and its bounds; any other value leaves the sprite
     * unchanged.
     */
    public final void selectVariant(int variant) {
        switch (variant) {
            case 1:
                this.sprite.setResource(Assets.moverResource);
                this.sprite.setBounds(Assets.moverResource.size, Assets.moverResource.offset, Assets.moverResource.width, Assets.moverResource.height);
                break;
            case 2:
                this.sprite.setResource(Assets.moverAltA);
                this.sprite.setBounds(Assets.moverAltA.size, Assets.moverAltA.offset, Assets.moverAltA.width, Assets.moverAltA.height);
                break;
            case 3:
                this.sprite.setResource(Assets.moverAltB);
                this.sprite.setBounds(Assets.moverAltB.size, Assets.moverAltB.offset, Assets.moverAltB.width, Assets.moverAltB.height);
                break;
            case 4:
                this.sprite.setResource(Assets.moverAltC);
                this.sprite.setBounds(Assets.moverAltC.size, Assets.moverAltC.offset, Assets.moverAltC.width, Assets.moverAltC.height);
                break;
            default: break;
        }
    }

    /**
     * Uses the same formula as the fixed-factor layers but with factors from the caller, so the
     * image moves at 1 minus the factor of the camera's speed. With dampingX 0.25, pin 100, follow
     * 0 and no drift, camera left 400 gives x 400 + 100 - 100 = 400.
     */
    public final void followPlayer(float dampingX, float dampingY) {
        speedX += delta;
        speedY += depth;
        accelX += speedX - delta / 2.0f;
        accelY += speedY - depth / 2.0f;
        x = MenuGame.camera.getLeft() + (pinX - followX) + ((followX - MenuGame.camera.getLeft()) + accelX) * dampingX;
        y = MenuGame.camera.getBottom() + (pinY - followY) + ((followY - MenuGame.camera.getBottom()) + accelY) * dampingY;
    }
}
