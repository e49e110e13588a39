package app.menu;

import app.core.Assets;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.Resource;

/**
 * A result line made of an icon and "x" with a count of this run. It fades in over 30 frames
 * once shown; the count is read every frame after that, like the gem and coin counters.
 */
abstract class CountSlide extends PopupBase {
    private Sprite icon;
    private float iconScale;
    private TextRenderer font;
    private StringBuilder text;

    CountSlide(Resource texture) {
        initialize();
        icon = new Sprite(texture, 0f, 0f, texture.width, texture.height);
        // Every icon is drawn 32 units wide, centred on the line's position.
        iconScale = 32f / texture.width;
        font = Assets.numberFont;
        text = new StringBuilder("00000");
        alpha = 0;
    }

    /** The count shown after the "x". */
    abstract int count();

    @Override
    public final void show(float x, float y, int durationFrames) {
        reset();
        disabled = false;
        setPosition(x, y);
    }

    @Override
    public final void update() {
        if (!disabled) {
            alpha = Math.min(255, alpha + 9);
            icon.setAlpha(alpha);
            if (alpha == 255) {
                text.setLength(0);
                text.append("x");
                text.append(count());
            }
        }
    }

    @Override
    public final void draw() {
        if (!disabled) {
            icon.draw(posX - 16f, posY - 16f, 0f, iconScale, iconScale);
            font.setAlpha(alpha);
            font.drawBuilder(posX + 15f, posY - 8f, text);
        }
    }

    /**
     * The text reads "0" until the fade finishes.
     */
    @Override
    public final void reset() {
        initialize();
        text.setLength(0);
        text.append(0);
        alpha = 0;
    }
}
