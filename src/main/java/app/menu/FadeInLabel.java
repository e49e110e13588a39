/*
 * Fades in a counter icon and, once it is opaque, fires a flash effect, plays a pop sound and
 * shows "x" followed by ScoreCalc.bounceHits. show resets and places the label. update raises
 * alpha each frame and triggers the flash once, guarded by finished. draw renders the flash only
 * after that.
 */
package app.menu;

import app.bird.ScoreCalc;
import app.core.Assets;
import game.hummingbird.Display;
import game.hummingbird.capture.Effect;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

public final class FadeInLabel extends PopupBase {
    private StringBuilder countText;
    private Sprite icon;
    private TextRenderer font;
    private Effect flashEffect;
    private boolean finished;

    public FadeInLabel() {
        this.initState();
        this.font = Assets.countFont;
        this.icon = new Sprite(Assets.countIconTexture, 0.0F, 0.0F, 64.0F, 64.0F);
        this.icon.setOrigin(32.0F, 32.0F);
        this.countText = new StringBuilder("00000");
        this.flashEffect = Assets.flashEffect;
        this.alpha = 0;
        this.finished = false;
    }

    @Override
    public final void show(float x, float y, int frames) {
        this.reset();
        this.inactive = false;
        this.setPosition(x, y);
    }

    @Override
    public final void update() {
        if(!this.inactive) {
            if(this.alpha < 255) {
                // The int cast truncates, so alpha rises by 8 per frame: 0, 8, ... 248, 256. On
                // the next frame the else branch runs.
                this.alpha = (int)(this.alpha + 8.666667F);
            } else if(!this.finished) {
                this.alpha = 255;
                this.finished = true;
                this.flashEffect.fire(this.posX, this.posY);
                RenderContext.playSound(Assets.popSound, Display.soundVolume);
            }

            this.icon.setAlpha(this.alpha);
            // Until full opacity the text stays at the 0 written by reset. After that it tracks
            // the live hit count on every frame.
            if(this.alpha == 255) {
                this.countText.setLength(0);
                this.countText.append("x");
                this.countText.append(ScoreCalc.bounceHits);
                this.flashEffect.update();
            }

        }
    }

    @Override
    public final void draw() {
        if(!this.inactive) {
            this.icon.render(this.posX, this.posY, 0.5F);
            this.font.drawBuilderColored(this.posX + 15.0F, this.posY - 8.0F, this.countText, this.alpha);
            if(this.finished) {
                this.flashEffect.render();
            }

        }
    }

    @Override
    public final void reset() {
        this.initState();
        this.countText.setLength(0);
        this.countText.append(0);
        this.alpha = 0;
        this.finished = false;
    }
}
