package game.hummingbird.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import game.hummingbird.core.RenderContext;
import game.hummingbird.core.Resource;

/**
 * Text drawn with an Android Typeface into a bitmap that becomes a texture, drawn as a Sprite.
 * Lines are split at '\n'. The bitmap is made at twice the game resolution, like the game's art,
 * and drawn at half size: size 36 gives letters about 18 units high.
 */
public final class TextLabel {
    private String text;
    private final int size;
    private float scaleX;
    private final float lineSpacing;
    private final TextStyle style;
    private final Typeface typeface;
    private Resource texture;
    private Sprite sprite;
    private int alpha;

    /**
     * size is the text size in bitmap pixels, scaleX the horizontal stretch of the letters and
     * lineSpacing the line height as a multiple of the font's own.
     */
    public TextLabel(final String text, final int size, final float scaleX, final float lineSpacing, final TextStyle style, final Typeface typeface) {
        this.text = text;
        this.size = size;
        this.scaleX = scaleX;
        this.lineSpacing = lineSpacing;
        this.style = style;
        this.typeface = typeface;
        this.alpha = 255;
    }

    /**
     * Draws the text into a new bitmap and makes it the label's texture.
     */
    public final void prepare() {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(this.typeface);
        paint.setTextSize(this.size);
        paint.setTextScaleX(this.scaleX);
        paint.setARGB((int) this.style.alpha, (int) this.style.red, (int) this.style.green, (int) this.style.blue);
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        final float lineHeight = (metrics.descent - metrics.ascent) * this.lineSpacing;
        final String[] lines = this.text.split("\n");
        float width = 1.0f;
        for (final String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        final int w = (int) Math.ceil(width);
        final int h = Math.max(1, (int) Math.ceil(lineHeight * (lines.length - 1) + metrics.descent - metrics.ascent));
        final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0.0f, i * lineHeight - metrics.ascent, paint);
        }
        // Named after the text and its layout.
        this.texture = RenderContext.loadBitmap("TextLabel/" + this.size + "/" + this.scaleX + "/" + this.lineSpacing + "/" + this.text, bitmap);
        this.sprite = new Sprite(this.texture, 0.0f, 0.0f, w, h);
        this.sprite.setAlpha(this.alpha);
    }

    /**
     * Null until prepare has run.
     */
    public final Resource getTexture() {
        return this.texture;
    }

    /**
     * Replaces the text and its horizontal stretch and draws the new texture at once.
     */
    public final void setText(final String text, final float scaleX) {
        this.text = text;
        this.scaleX = scaleX;
        this.prepare();
    }

    public final void setAlpha(final float alpha) {
        this.alpha = (int) alpha;
        this.sprite.setAlpha(this.alpha);
    }

    /**
     * (x, y) is the top-left corner of the text.
     */
    public final void render(final float x, final float y) {
        this.sprite.render(x, y, 0.5f);
    }
}
