/*
 * A scripted effect timed by a frame counter that start() rewinds. During frames 1 to 20 the left
 * icon fades in. At frame 60 the controller animation appears with a sound, and at 65 the bird's
 * state changes. From 70 to 94 the two icons take turns being visible. At 96 the controller hides
 * again, and from 120 on the left icon fades out until the effect marks itself removed. render()
 * draws the icons near the camera's top-left corner and, while it is shown, the controller at the
 * target.
 */
package app.effects;

import app.bird.GameTimer;
import app.core.Assets;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.RenderContext;

/**
 * Plane Controller effect.
 */
public final class PlaneController extends MovingEntity {
    private int frame;

    private AnimatedSprite controller;
    private Sprite leftIcon;
    private Sprite rightIcon;

    private boolean controllerHidden;

    public PlaneController() {
        resetEntity();

        controller = new AnimatedSprite(Assets.controllerTexture, 3, 15, 0, 0, 64, 128);
        controller.setOrigin(32, 110);
        controller.play();

        leftIcon = new Sprite(Assets.leftIconTexture, 0, 0, 2, 2);
        rightIcon = new Sprite(Assets.rightIconTexture, 0, 0, 2, 2);

        controllerHidden = true;
    }

    /**
     * Advances the effect by one frame.
     */

    @Override
    public final void update() {
        if (!removed) {
            // Frames 1 to 20 each add 7, so alpha reaches 140 and holds there. The later steps
            // reuse that value.
            if(frame > 0 && frame < 21) {
                alpha +=7;
                leftIcon.setAlpha(alpha);
            }
            else if(frame == 60) {
                controllerHidden = false;
                RenderContext.playSound(Assets.controllerSound, Display.soundVolume);
            }
            else if(frame == 65) {
                MenuGame.bird.setState(14);
            }
            else if(frame == 70) {
                rightIcon.setAlpha(alpha);
                leftIcon.setAlpha(0);
            }
            else if(frame == 72) {
                rightIcon.setAlpha(0);
                leftIcon.setAlpha(alpha);
                // The target's mode is switched only here, at frame 72.
                MenuGame.target.setMode(GameTimer.PLANING);
            }
            else if(frame == 80) {
                // The flashes are scaled from 140: 140 * 1.5 gives 210 here, and 140 * 0.8 gives
                // 112 at frame 92.
                rightIcon.setAlpha((int)(alpha * 1.5f));
                leftIcon.setAlpha(0);
            }
            else if(frame == 82) {
                rightIcon.setAlpha(0);
                leftIcon.setAlpha(alpha);
            }
            else if(frame == 92) {
                rightIcon.setAlpha((int)(alpha * 0.8f));
                leftIcon.setAlpha(0);
            }
            else if(frame == 94) {
                rightIcon.setAlpha(0);
                leftIcon.setAlpha(alpha);
            }
            else if(frame == 96) {
                controllerHidden = true;
            }
            else if(frame >= 120) {
                // Fading out from 140 by 7 per frame reaches 0 after 20 frames, at frame 139, and
                // the effect is then marked removed.
                alpha -= 7;
                leftIcon.setAlpha(alpha);

                if(alpha <= 0) {
                    removed = true;
                }
            }

            frame++;

            // The controller animation advances only while it is shown.
            if(!controllerHidden) controller.update();
        }
    }

    /**
     * Draws the item sprites.
     */

    @Override
    public final void render() {
        if (!removed) {
            if(!controllerHidden) {
                // Both icons are drawn at the same spot, 10 units beyond the camera's top-left. At
                // each flash step one of them has alpha 0, so they appear to swap.
                leftIcon.render(MenuGame.camera.getLeft() - 10, MenuGame.camera.getTop() - 10, 220);
                rightIcon.render(MenuGame.camera.getLeft() - 10, MenuGame.camera.getTop() - 10, 220);
                controller.render(MenuGame.target.getX(), MenuGame.target.getY(), 1.6f);
            }
            else if(controllerHidden){
                // While the controller is hidden only the left icon is drawn, which covers the
                // fade-in and fade-out phases.
                leftIcon.render(MenuGame.camera.getLeft() - 10, MenuGame.camera.getTop() - 10, 220);
            }
        }
    }
    
    /**
     * Call before each use: it rewinds the timeline, hides both icons and anchors the effect at
     * the target.
     */
    public final void start() {
        removed = false;
        frame = 0;
        // alpha restarts at 0 because the fade-in adds to it; any leftover value would shift every
        // later flash level.
        alpha = 0;

        controller.showFrame(0);
        controller.play();

        leftIcon.setAlpha(0);
        rightIcon.setAlpha(0);

        // The effect is anchored at the target when it starts, though render() draws the
        // controller at the target's current position.
        setPosition(MenuGame.target.getX(), MenuGame.target.getY());
    }
}
