/*
 * Places one background image as a parallax layer against the camera and draws it. setOffset
 * stores the pin point and setTarget the follow point; both start at 65535. updatePhysics builds
 * the position from the camera's left and bottom edges, those points and an accumulated drift, so
 * the image moves at 0.84 of the camera's speed.
 */
package app.level;

import app.bird.BaseScene;
import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

public final class SlowFollower extends BaseScene {
    private Resource resource;
    private Sprite sprite;
    private float accelX;
    private float accelY;
    private float pinX;
    private float pinY;
    private float followX;
    private float followY;

    public SlowFollower() {
        this.resource = Assets.slowFollowerResource;
        this.sprite = new Sprite(this.resource, this.resource.size, this.resource.offset, this.resource.width, this.resource.height);
        this.sprite.setOrigin(0.0f, 0.0f);

        this.accelX = 0.0f;
        this.accelY = 0.0f;
        this.pinX = 65535.0f;
        this.pinY = 65535.0f;
        this.followX = 65535.0f;
        this.followY = 65535.0f;
        this.init();
    }

    @Override
    public final void draw() {
        sprite.draw(x, y - this.resource.height * scaleY, rotation, scaleX, scaleY);
    }

    public final void setOffset(float pinX, float pinY) {
        this.pinX = pinX;
        this.pinY = pinY;
    }

    // parallax: moves with the camera, scaled by a fixed factor
    public final void updatePhysics() {
        // Speed grows by delta and depth on each call, and the drift adds up that speed, so the
        // drift term speeds up over time.
        speedX += delta;
        speedY += depth;
        accelX += speedX - delta / 2.0f;
        accelY += speedY - depth / 2.0f;
        // Example: pin 100, follow 0, no drift. Camera left 0 gives x 100, and camera left 1000
        // gives 1000 + 100 - 160 = 940.
        x = MenuGame.camera.getLeft() + (pinX - followX) + ((followX - MenuGame.camera.getLeft()) + accelX) * 0.16f;
        y = MenuGame.camera.getBottom() + (pinY - followY) + ((followY - MenuGame.camera.getBottom()) + accelY) * 0.16f;
    }

    public final void setTarget(float x, float y) {
        this.followX = x;
        this.followY = y;
    }
}
