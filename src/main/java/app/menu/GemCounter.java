/*
 * Runs the same fade, sparkle and label cycle as the coin popup, but with the gem texture,
 * Assets.gemSparkle and the gem sound. Alpha rises by 8.5 per update, so from 0 the fade takes
 * about 30 updates, and finished makes the sparkle and sound fire only on the first update after
 * it.
 */
package app.menu;

import app.core.Assets;
import app.bird.ScoreCalc;
import game.hummingbird.Display;
import game.hummingbird.capture.Sparkle;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

/**
 * Gem popup. It fades in over 30 frames, then emits a sparkle and plays a sound once, then shows
 * "x" followed by ScoreCalc.dragonflyUses.
 */
public final class GemCounter extends PopupBase {

    private TextRenderer numberFont;
    private Sprite sprite;
    private StringBuilder text;
    private Sparkle sparkle;

    private boolean finished;

    public GemCounter() {
        super();
        initialize();
        numberFont = Assets.numberFont;
        sprite = new Sprite(Assets.gemTexture, 0f, 0f, 64f, 64f);
        sprite.setOrigin(32f, 32f);
        text = new StringBuilder("00000");
        sparkle = Assets.gemSparkle;
        alpha = 0;
        finished = false;
    }

    @Override
    public final void show(float x, float y, int durationFrames) {
        // durationFrames is unused; calling reset first means every show replays the sparkle and
        // the sound.
        reset();
        disabled = false;
        setPosition(x, y);
    }

    @Override
    public final void update() {
        if(!disabled) {
            if(alpha < 255) {
                alpha += (255f / 30f);
            } else if (!finished) {
                alpha = 255;
                finished = true;
                sparkle.fire(posX, posY);
                RenderContext.playSound(Assets.gemSound, Display.soundVolume);
            }

            sprite.setAlpha(alpha);

            // Once faded in, the label is rebuilt each frame from ScoreCalc.dragonflyUses, so any
            // later change to that count shows up at once.
            if(alpha == 255) {
                text.setLength(0);
                text.append("x");
                text.append(ScoreCalc.dragonflyUses);
                sparkle.update();
            }
        }
    }

    @Override
    public final void draw() {
        if(!disabled) {
            sprite.render(posX, posY, 0.5f);

            numberFont.drawBuilderColored(posX + 15f, posY - 8f, text, alpha);

            if (finished) {
                sparkle.render();
            }
        }
    }

    @Override
    public final void reset() {
        super.initialize();
        text.setLength(0);
        // Appending the int 0 leaves the label as "0", not the constructor's "00000".
        text.append(0);
        alpha = 0;
        finished = false;
    }

}
