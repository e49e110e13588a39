package game.hummingbird.capture;

import android.graphics.Bitmap;

import game.hummingbird.core.ColorUtils;
import game.hummingbird.core.RenderContext;
import game.hummingbird.core.Resource;

/**
 * A burst of particles fired from one point. Each flies out in a random direction, slows down,
 * and the whole burst fades out over its lifetime in frames. A particle is a soft round dot
 * tinted with the burst's ARGB color; the default burst is the dusty puff of a sprung trap.
 */
public class ParticleEffect {
    /** 16x16 white dot shared by every burst, made once. */
    private static Resource dot;

    private final Sprite sprite;
    private final float[] x;
    private final float[] y;
    private final float[] velocityX;
    private final float[] velocityY;
    private final float speed;
    private final int lifetime;
    private final float size;
    private final int color;
    private int age;

    public ParticleEffect() {
        this(24, 2.0f, 30, 0.4f, 0xFFC8B48C);
    }

    /**
     * count particles leave at up to speed units per frame and are drawn size times the 16-pixel
     * dot; nothing shows until the first fire.
     */
    protected ParticleEffect(final int count, final float speed, final int lifetime, final float size, final int color) {
        if (dot == null) {
            final int[] pixels = new int[16 * 16];
            for (int i = 0; i < pixels.length; i++) {
                // Opaque in the middle, fading to clear at radius 8.
                final float dx = i % 16 - 7.5f;
                final float dy = i / 16 - 7.5f;
                final float fade = Math.max(0.0f, 1.0f - (float) Math.sqrt(dx * dx + dy * dy) / 8.0f);
                pixels[i] = ColorUtils.setAlpha(-1, (int) (255.0f * fade));
            }
            dot = RenderContext.loadBitmap("ParticleEffect/dot", Bitmap.createBitmap(pixels, 16, 16, Bitmap.Config.ARGB_8888));
        }
        this.sprite = new Sprite(dot, 0.0f, 0.0f, 16.0f, 16.0f);
        this.sprite.setOrigin(8.0f, 8.0f);
        this.x = new float[count];
        this.y = new float[count];
        this.velocityX = new float[count];
        this.velocityY = new float[count];
        this.speed = speed;
        this.lifetime = lifetime;
        this.size = size;
        this.color = color;
        this.age = lifetime;
    }

    /**
     * Starts the burst again at (posX, posY).
     */
    public final void fire(final float posX, final float posY) {
        for (int i = 0; i < this.x.length; i++) {
            final float angle = RenderContext.randomFloat(0.0f, 6.2831855f);
            final float v = this.speed * RenderContext.randomFloat(0.3f, 1.0f);
            this.x[i] = posX;
            this.y[i] = posY;
            this.velocityX[i] = v * (float) Math.cos(angle);
            this.velocityY[i] = v * (float) Math.sin(angle);
        }
        this.age = 0;
    }

    /**
     * One frame: the particles move and lose 5% of their speed.
     */
    public final void update() {
        if (this.age < this.lifetime) {
            for (int i = 0; i < this.x.length; i++) {
                this.x[i] += this.velocityX[i];
                this.y[i] += this.velocityY[i];
                this.velocityX[i] *= 0.95f;
                this.velocityY[i] *= 0.95f;
            }
            this.age++;
        }
    }

    public final void render() {
        if (this.age < this.lifetime) {
            this.sprite.setColor(ColorUtils.setAlpha(this.color, 255 * (this.lifetime - this.age) / this.lifetime));
            for (int i = 0; i < this.x.length; i++) {
                this.sprite.render(this.x[i], this.y[i], this.size);
            }
        }
    }
}
