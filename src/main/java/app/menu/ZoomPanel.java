/*
 * Panel sprite that animates between a small and an enlarged state over 30 frames. select and
 * deselect start a move and a scale together. They are ignored while either animation is still
 * running, or when the panel is already in the requested state. updateMotion counts both down each
 * frame, steps the scale itself and leaves the velocity to BaseScene.updateMotion.
 */
package app.menu;

import app.bird.BaseScene;
import app.core.Assets;
import game.hummingbird.capture.Sprite;

public final class ZoomPanel extends BaseScene {

    private Sprite sprite;

    private int moveFrames = 0;
    private int scaleFrames = 0;
    private float scaleStepY = 0f;
    private float scaleStepX = 0f;
    private int durationFrames = 30;

    public ZoomPanel() {
        super();
        initialize();
        sprite = new Sprite(Assets.zoomTexture, 0f, 0f, 256f, 512f);
        sprite.setOrigin(128f, 64f);
        scaleX = scaleY = 0.5f;
        posX = 400f;
        posY = -240f;
        expanded = false;
        disabled = false;
    }

    private void startMove(float toX, float toY) {
        if (moveFrames <= 0) {
            moveFrames = durationFrames;
            if (moveFrames <= 0) moveFrames = 1;
            // The velocity is a constant per-frame step; moving x from 400 to 195 over 30 frames
            // gives about -6.83.
            velX = (toX - posX) / moveFrames;
            velY = (toY - posY) / moveFrames;
        }
    }

    private void startScale(float toScaleX, float toScaleY) {
        if (scaleFrames <= 0) {
            scaleFrames = durationFrames;
            if (scaleFrames <= 0) scaleFrames = 1;
            // From 0.5 to 0.8 over 30 frames, the scale grows by 0.01 per frame.
            scaleStepX = (toScaleX - scaleX) / scaleFrames;
            scaleStepY = (toScaleY - scaleY) / scaleFrames;
        }
    }

    @Override
    public final void update() {
        updateMotion();
    }

    @Override
    public final void draw() {
        sprite.draw(posX, posY, 0f, scaleX, scaleY);
    }

    public final void restart() {
        // restart jumps straight back to the small state at 400, -240 without animating.
        scaleX = scaleY = 0.5f;
        scaleStepX = scaleStepY = 0f;
        posX = 400f;
        posY = -240f;
        expanded = false;
    }

    @Override
    public final void updateMotion() {
        if (moveFrames > 0) {
            moveFrames--;
        } else if (moveFrames == 0) {
            // When a counter hits zero, its step is cleared once and the counter parks at -1.
            accelX = 0f; accelY = 0f; velX = 0f; velY = 0f;
            moveFrames = -1;
        }
        if (scaleFrames > 0) {
            scaleFrames--;
            scaleX += scaleStepX; scaleY += scaleStepY;
        } else if (scaleFrames == 0) {
            scaleStepX = 0f; scaleStepY = 0f; scaleFrames = -1;
        }
        super.updateMotion();
    }

    public final void select() {
        if (moveFrames <= 0 && scaleFrames <= 0 && !expanded) {
            startMove(195f, -135f);
            startScale(0.8f, 0.8f);
            expanded = true;
        }
    }

    public final void deselect() {
        if (moveFrames <= 0 && scaleFrames <= 0 && expanded) {
            startMove(104f, -184f);
            startScale(0.5f, 0.5f);
            expanded = false;
        }
    }

    private boolean expanded;

}
