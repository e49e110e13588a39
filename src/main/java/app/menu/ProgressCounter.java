package app.menu;

import app.bird.GameTimer;
import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

/**
 * Number popup. It fades in over 30 frames, then counts up from 0 to a number based on the target,
 * with a tick sound on every 5th game tick.
 */
public final class ProgressCounter extends PopupBase {

    private TextRenderer font;
    private StringBuilder text;

    private float maxValue;

    private float shown;
    private float step;

    public ProgressCounter() {
        super();
        initialize();
        font = Assets.progressFont;
        text = new StringBuilder("00000");
        shown = 0f;
        step = 0f;
        alpha = 0;
    }

    private void applyAlpha() {
        font.setAlpha(alpha);
    }

    @Override
    public final void show(float x, float y, int durationFrames) {
        reset();
        // The target is the metres flown past 220, and the step spreads it over durationFrames;
        // for example, 300 over 60 frames is 5 per frame. With 0 frames the float step is
        // infinite, so a positive target is reached at once.
        maxValue = GameTimer.toMeters(
                MenuGame.target.getX() - 220f);
        step = maxValue / durationFrames;
        disabled = false;
        setPosition(x, y);
    }

    @Override
    public final void update() {
        if(!disabled) {
            if(alpha < 255) {
                alpha += (255f / 30f);
            } else {
                alpha = 255;
            }

            applyAlpha();

            if(alpha == 255) {
                // The last step may overshoot; the next frame clamps to the target.
                if(shown < maxValue) {
                    shown += step;
                    if(GameState.getTicks() % 5 == 0) {
                        RenderContext.playSound(Assets.tickSound, Display.soundVolume);
                    }
                } else {
                    shown = maxValue;
                }

                text.setLength(0);
                // The fraction is truncated for display.
                text.append((int)shown);
            }
        }
    }

    @Override
    public final void draw() {
        if(!disabled) {
            font.setScale(1f);
            font.setSpacing(-25f);
            font.drawBuilder(posX, posY, text);
        }
    }

    /**
     * The font comes from Assets, so the alpha set here applies to anything else drawing with it.
     */
    @Override
    public final void reset() {
        text.setLength(0);
        text.append(0);
        shown = 0f;
        maxValue = 0f;
        step = 0f;
        alpha = 0;
        applyAlpha();
    }

}
