package app.bird;

import app.level.Puff;
import game.hummingbird.core.RenderContext;

/**
 * Short bursts of puffs, as when the bird hits a bouncing item: spawn(x, y, n) throws up to n puffs
 * out of (x, y), and each drifts for 24 frames. advance() moves them in the update pass, draw()
 * draws them in the draw pass.
 */
public final class SpriteSheet {
    private static final int LIFE = 24;
    private final Puff[] puffs = new Puff[16];
    // Frames each puff has left; 0 is a free puff.
    private final int[] life = new int[16];

    public SpriteSheet() {
        for (int i = 0; i < puffs.length; i++) {
            puffs[i] = new Puff();
        }
    }

    public final void spawn(float x, float y, int count) {
        for (int i = 0; i < puffs.length && count > 0; i++) {
            if (life[i] == 0) {
                Puff puff = puffs[i];
                puff.setPosition(x, y);
                puff.speedX = RenderContext.randomFloat(-2f, 2f);
                puff.speedY = RenderContext.randomFloat(-3f, -1f);
                puff.delta = 0f;
                puff.depth = 0.15f;
                life[i] = LIFE;
                count--;
            }
        }
    }

    public final void advance() {
        for (int i = 0; i < puffs.length; i++) {
            if (life[i] > 0) {
                puffs[i].update();
                life[i]--;
            }
        }
    }

    public final void draw() {
        for (int i = 0; i < puffs.length; i++) {
            if (life[i] > 0) {
                puffs[i].draw();
            }
        }
    }
}
