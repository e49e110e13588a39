/*
 * Base for panels that glide and fade. glideTo sets a constant velocity, and updateMotion applies
 * it for that many frames before zeroing all motion. Subclasses call fadeIn or fadeOut each
 * update; these step alpha by 255/24 and return true while still fading.
 */
package app.menu;

import app.bird.BaseScene;

public abstract class SlideWidget extends BaseScene {

    protected boolean fadingIn;
    protected boolean fadingOut;
    protected int glideFrames;
    protected boolean closed = true;

    public SlideWidget() {
        fadingIn = true;
        fadingOut = false;
        glideFrames = -1;
    }

    public final void glideTo(float x, float y, int durationFrames) {
        glideFrames = durationFrames;
        // A zero or negative duration becomes one frame. For example, moving x from 0 to 100 over
        // 20 frames gives velX 5.
        if(glideFrames <= 0) {
            glideFrames = 1;
        }
        velX = (x - posX) / glideFrames;
        velY = (y - posY) / glideFrames;
    }

    @Override
    public void update() {
    }

    @Override
    public void draw() {
    }

    public void restart() {
        fadingIn = true;
        fadingOut = false;
    }

    @Override
    protected void updateMotion() {
        //Update position
        if(glideFrames > 0) {
            glideFrames--;
        } else if(glideFrames == 0) {
            // When the counter reaches zero, motion is cleared once and the counter parks at -1
            // until the next glideTo.
            accelX = 0f;
            accelY = 0f;
            velX = 0f;
            velY = 0f;
            glideFrames = -1;
        }

        velX += accelX;
        velY += accelY;
        // Subtracting half the acceleration averages the old and new velocity; with no
        // acceleration the step is just velX.
        setPosition(posX + velX - accelX / 2f, posY + velY - accelY / 2f);
    }

    public void onFinish() {
    }

    /**
     * Shows a panel; it fades in and reports closed again once it has finished.
     */
    public void open() {
        closed = false;
        fadingIn = true;
        fadingOut = false;
    }

    public final boolean isClosed() {
        return closed;
    }

    @Override
    public final float getX() {
        return posX;
    }

    @Override
    public final float getY() {
        return posY;
    }

    protected final boolean fadeIn() {
        // This runs only when fading in without fading out; if both flags are set, neither helper
        // changes alpha.
        if (fadingIn && !fadingOut) {
            alpha += (255f / 24f);
            if (alpha < 255f) {
                return true;
            } else if (alpha >= 255) {
                fadingIn = false;
                alpha = 255;
                return false;
            }
        }
        return false;
    }

    protected final boolean fadeOut() {
        if (fadingOut && !fadingIn) {
            alpha -= (255f / 24f);
            if (alpha > 0f) {
                return true;
            } else if (alpha <= 0f) {
                fadingOut = false;
                alpha = 0;
                return false;
            }
        }
        return false;
    }

}
