/*
 * Animates the slider sprite between a half-scale side pose and a centred 0.8 pose over a fixed
 * number of frames. moveTo and scaleTo turn a target into per-frame steps. updateMotion counts
 * those steps down each frame before the inherited motion runs. select and deselect start a new
 * pair of animations only once both counters are idle.
 */
package app.menu;

import app.bird.BaseScene;
import app.core.Assets;
import game.hummingbird.capture.Sprite;

public final class CameraSlider extends BaseScene {
    /**
     * Frames left in the current move. 0 means it has just ended and -1 means idle, and any value
     * at or below 0 lets a new move start.
     */
    int moveFrames;
    /**
     * The same countdown for scaling, which applies scaleStepX and scaleStepY.
     */
    int scaleFrames;
    private float scaleStepY;
    private float scaleStepX;
    private Sprite sprite;
    private int defaultFrames;
    boolean active;

    public CameraSlider() {
        this.moveFrames = 0;
        this.scaleFrames = 0;
        this.scaleStepY = 0.0F;
        this.scaleStepX = 0.0F;
        // Every move and scale spans this many update calls.
        this.defaultFrames = 30;
        this.initState();
        this.sprite = new Sprite(Assets.sliderTexture, 0.0F, 0.0F, 256.0F, 512.0F);
        this.sprite.setOrigin(128.0F, 64.0F);
        this.scaleY = 0.5F;
        this.scaleX = 0.5F;
        this.posX = 400.0F;
        this.posY = -240.0F;
        this.active = false;
        this.inactive = false;
    }

    @Override
    public final void update() {
        this.updateMotion();
    }

    @Override
    public final void draw() {
        this.sprite.draw(this.posX, this.posY, 0.0F, this.scaleX, this.scaleY);
    }

    public final void moveTo(float targetX, float targetY) {
        // A call made while a move is running is ignored rather than retargeting it. From the
        // start pose (400,-240) to (207,-135) over 30 frames, velX = -193/30 ≈ -6.43 and velY =
        // 105/30 = 3.5.
        if(this.moveFrames <= 0) {
            this.moveFrames = this.defaultFrames;
            if(this.moveFrames <= 0) {
                this.moveFrames = 1;
            }

            this.velX = (targetX - this.posX) / this.moveFrames;
            this.velY = (targetY - this.posY) / this.moveFrames;
        }

    }

    public final void restart() {
        this.scaleY = 0.5F;
        this.scaleX = 0.5F;
        this.scaleStepX = 0.0F;
        this.scaleStepY = 0.0F;
        this.posX = 400.0F;
        this.posY = -240.0F;
        this.active = false;
    }

    /**
     * Moves to the middle and grows to 0.8 scale; ignored while a move or scale runs or when
     * already selected. active flips now, not when the animation ends.
     */
    public final void select() {
        if(this.moveFrames <= 0 && this.scaleFrames <= 0 && !this.active) {
            this.moveTo(207.0F, -135.0F);
            this.scaleTo(0.8F, 0.8F);
            this.active = true;
        }
    }

    /**
     * Back to the side at 0.5 scale.
     */
    public final void deselect() {
        if(this.moveFrames <= 0 && this.scaleFrames <= 0 && this.active) {
            this.moveTo(298.0F, -185.0F);
            this.scaleTo(0.5F, 0.5F);
            this.active = false;
        }
    }

    public final void scaleTo(float targetScaleX, float targetScaleY) {
        if(this.scaleFrames <= 0) {
            this.scaleFrames = this.defaultFrames;
            if(this.scaleFrames <= 0) {
                this.scaleFrames = 1;
            }

            // From 0.5 to 0.8 over 30 frames the step is 0.01 per frame. The float sum is not
            // snapped to the target when the count ends.
            this.scaleStepX = (targetScaleX - this.scaleX) / this.scaleFrames;
            this.scaleStepY = (targetScaleY - this.scaleY) / this.scaleFrames;
        }

    }

    @Override
    public final void updateMotion() {
        if(this.moveFrames > 0) {
            --this.moveFrames;
        } else if(this.moveFrames == 0) {
            this.offsetX = 0.0F;
            this.offsetY = 0.0F;
            this.velX = 0.0F;
            this.velY = 0.0F;
            this.moveFrames = -1;
        }

        if(this.scaleFrames > 0) {
            --this.scaleFrames;
            this.scaleX += this.scaleStepX;
            this.scaleY += this.scaleStepY;
        } else if(this.scaleFrames == 0) {
            this.scaleStepX = 0.0F;
            this.scaleStepY = 0.0F;
            this.scaleFrames = -1;
        }

        super.updateMotion();
    }
}
