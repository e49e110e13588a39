/*
 * Tracks a touch box around a center point and draws a normal or pressed Sprite there, polling the
 * static TouchInput state for taps and holds. Every constructor and setter keeps left and top
 * equal to the center minus half the box size, so isInside can test the box directly. The touch
 * box starts at the texture size, but the setTouch methods and shrinkTouchHeight can resize it
 * without changing what is drawn. Each call to draw moves the press scale one step, so the
 * animation speed follows how often draw is called, and isClicked consumes the tap it reports.
 */
package game.hummingbird.capture;

import game.hummingbird.core.RenderContext;
import game.hummingbird.core.Resource;

public class Button {
    /**
     * Top-left corner of the touch box, kept at the center minus half the box size.
     */
    private float left;
    private float top;
    /**
     * Touch box size; it matches the texture at construction, but setTouchScale and
     * shrinkTouchHeight change it without changing the drawn size.
     */
    private float width;
    private float height;
    private float centerX;
    private float centerY;
    private boolean enabled;
    /**
     * Current animated draw scale. baseScale is what setScale sets, and the press animation moves
     * between baseScale times minScale and baseScale times maxScale.
     */
    private float scale;
    private float baseScale;
    /**
     * Multipliers of baseScale for the resting and fully pressed sizes.
     */
    private final float minScale;
    private final float maxScale;
    private Sprite normal;
    private Sprite pressed;
    private int alpha;
    private float rotation;

    /**
     * The same sprite serves as both normal and pressed, so both share one offset and one texture.
     * The center starts at y 65535 until setPosition moves it.
     */
    public Button(final Sprite normal, final float x) {
    left = 0;
    top = 0;
    width = 0;
    height = 0;
    centerX = 0;
    centerY = 0;
    enabled = true;
    scale = 1;
    baseScale =1;

        minScale = 1.0f;
        maxScale = 1.2f;
        this.normal = normal;
        (this.pressed = normal).setOrigin(normal.width / 2.0f, normal.height / 2.0f);
        this.pressed.setOrigin(normal.width / 2.0f, normal.height / 2.0f);
        this.width = normal.width;
        this.height = normal.height;
        this.left = x - normal.width / 2.0f;
        this.top = 65535.0f - normal.height / 2.0f;
        this.centerX = x;
        this.centerY = 65535.0f;
        this.alpha = 255;
        this.baseScale = 1.0f;
        this.rotation = 0.0f;
    }

    /**
     * Builds two separate sprites from the one texture, each with its origin at the texture center
     * so drawRotated centers them on (x, y).
     */
    public Button(final Resource texture, final float x, final float y) {
    left = 0;
    top = 0;
    width = 0;
    height = 0;
    centerX = 0;
    centerY = 0;
    enabled = true;
    scale = 1;
    baseScale =1;
        minScale = 1.0f;
        maxScale = 1.2f;
        this.normal = new Sprite(texture, 0.0f, 0.0f, texture.width, texture.height);
        this.pressed = new Sprite(texture, 0.0f, 0.0f, texture.width, texture.height);
        this.normal.setOrigin(texture.width / 2, texture.height / 2);
        this.pressed.setOrigin(texture.width / 2, texture.height / 2);
        this.width = texture.width;
        this.height = texture.height;
        this.left = x - texture.width / 2;
        this.top = y - texture.height / 2;
        this.centerX = x;
        this.centerY = y;
        this.alpha = 255;
        this.baseScale = 1.0f;
        this.rotation = 0.0f;
    }

    /**
     * The touch box is sized from the normal texture and centered on the origin until setPosition is
     * called.
     */
    public Button(final Resource normalTexture, final Resource pressedTexture) {
    left = 0;
    top = 0;
    width = 0;
    height = 0;
    centerX = 0;
    centerY = 0;
    enabled = true;
    scale = 1;
    baseScale =1;
        minScale = 1.0f;
        maxScale = 1.2f;
        this.normal = new Sprite(normalTexture, 0.0f, 0.0f, normalTexture.width, normalTexture.height);
        this.pressed = new Sprite(pressedTexture, 0.0f, 0.0f, pressedTexture.width, pressedTexture.height);
        this.normal.setOrigin(normalTexture.width / 2, normalTexture.height / 2);
        this.pressed.setOrigin(pressedTexture.width / 2, pressedTexture.height / 2);
        this.width = normalTexture.width;
        this.height = normalTexture.height;
        this.left = 0.0f - normalTexture.width / 2;
        this.top = 0.0f - normalTexture.height / 2;
        this.centerX = 0.0f;
        this.centerY = 0.0f;
        this.alpha = 255;
        this.baseScale = 1.0f;
        this.rotation = 0.0f;
    }

    /**
     * The touch point (x, y) comes from TouchInput in game units, and adding the camera offset
     * moves it into the box's space. The comparisons are strict, so a touch exactly on an edge
     * misses.
     */
    private boolean isInside(final int x, final int y) {
        return RenderContext.getInstance().getCameraX() + x > this.left && RenderContext.getInstance().getCameraX() + x < this.left + this.width && RenderContext.getInstance().getCameraY() + y > this.top && RenderContext.getInstance().getCameraY() + y < this.top + this.height;
    }

    public final float getX() {
        return this.centerX;
    }

    public final void setRotation(final float rotation) {
        this.rotation = rotation;
    }

    /**
     * Keeps the current touch box size, including any set by setTouchScale, and moves the box with
     * the center.
     */
    public final void setPosition(final float x, final float y) {
        this.centerX = x;
        this.centerY = y;
        this.left = x - this.width / 2.0f;
        this.top = y - this.height / 2.0f;
    }

    /**
     * Overwrites both sprites' vertex colors, replacing any color set on them earlier.
     */
    public final void setAlpha(final int alpha) {
        this.alpha = alpha;
        this.pressed.setAlpha(this.alpha);
        this.normal.setAlpha(this.alpha);
    }

    /**
     * The size comes from the sprite's existing rectangle, which setResource leaves unchanged. The
     * vertical center is fixed at 192.
     */
    public final void setTexture(final Resource texture, final float x) {
        this.normal.setResource(texture);
        this.pressed.setResource(texture);
        this.normal.setOrigin(this.normal.width / 2.0f, this.normal.height / 2.0f);
        this.pressed.setOrigin(this.pressed.width / 2.0f, this.pressed.height / 2.0f);
        this.width = this.normal.width;
        this.height = this.normal.height;
        this.left = x - this.width / 2.0f;
        this.top = 192.0f - this.normal.height / 2.0f;
        this.centerX = x;
        this.centerY = 192.0f;
        // Only the field is reset here; the sprites keep whatever vertex colors they already had.
        this.alpha = 255;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final float getY() {
        return this.centerY;
    }

    /**
     * The animated scale jumps to the new base at once. The touch box keeps its size until
     * setTouchScale or setTouchScaleX runs, and both of those multiply by baseScale.
     */
    public final void setScale(final float scale) {
        this.baseScale = scale;
        this.scale = scale;
    }

    /**
     * Sizes the touch box from the normal sprite times the factors and baseScale, around the
     * unchanged center. For a 100-wide sprite, sx 1.5 and baseScale 1 give a 150-wide box whose
     * left edge is centerX minus 75.
     */
    public final void setTouchScale(final float sx, final float sy) {
        this.width = this.normal.width * sx * this.baseScale;
        this.height = this.normal.height * sy * this.baseScale;
        this.left = this.centerX - this.width / 2.0f;
        this.top = this.centerY - this.height / 2.0f;
    }

    /**
     * Height becomes 54% of the scaled sprite height, still centered on centerY; width is
     * untouched.
     */
    public final void shrinkTouchHeight() {
        this.height = 0.54f * this.normal.height * this.baseScale;
        this.top = this.centerY - this.height / 2.0f;
    }

    public final void setTouchScaleX(final float sx) {
        this.width = this.normal.width * sx * this.baseScale;
        this.left = this.centerX - this.width / 2.0f;
    }

    /**
     * A tap from pointer 0 is checked first. A claimed tap is cleared, so a second call, or
     * another button in the same frame, will not report it. A disabled button never claims a tap.
     */
    public final boolean isClicked() {
        if (this.enabled) {
            if (TouchInput.isHit0() && this.isInside(TouchInput.getX0(), TouchInput.getY0())) {
                TouchInput.clearHit0();
                return true;
            }
            if (TouchInput.isHit1() && this.isInside(TouchInput.getX1(), TouchInput.getY1())) {
                TouchInput.clearHit1();
                return true;
            }
        }
        return false;
    }

    /**
     * A held pointer inside the box draws the pressed sprite while the scale grows. Otherwise the
     * normal sprite is drawn while the scale shrinks. A disabled button is still drawn, at the
     * resting scale.
     */
    public final void draw() {
        if (this.enabled) {
            boolean touched;
            if (this.enabled) {
                if (TouchInput.isPressed0() && this.isInside(TouchInput.getX0(), TouchInput.getY0())) {
                    touched = true;
                }
                else if (TouchInput.isPressed1() && this.isInside(TouchInput.getX1(), TouchInput.getY1())) {
                    touched = true;
                }
                else {
                    touched = false;
                }
            }
            else {
                touched = false;
            }
            if (touched) {
                // Grow towards the pressed scale while held
                if (this.scale < this.baseScale * this.maxScale) {
                    // Each held frame adds baseScale times 0.2 divided by 2.1, about 0.095 for
                    // baseScale 1. Starting from 1.0, the scale reaches or passes 1.2 within three
                    // frames and is then clamped to it.
                    this.scale += this.baseScale * (this.maxScale - this.minScale) / 2.1f;
                }
                else {
                    this.scale = this.baseScale * this.maxScale;
                }
                this.pressed.drawRotated(this.centerX, this.centerY, this.rotation, this.scale);
                return;
            }
        }
        // Shrink back towards the normal scale
        if (this.enabled && this.scale > this.baseScale * this.minScale) {
            // Each released frame takes off baseScale times 0.2 divided by 5, which is 0.04 for
            // baseScale 1. Shrinking from 1.2 back to 1.0 therefore takes about five frames,
            // slower than growing.
            this.scale -= this.baseScale * (this.maxScale - this.minScale) / 5.0f;
        }
        else {
            // A disabled button also takes this branch and snaps straight to the resting scale.
            this.scale = this.baseScale * this.minScale;
        }
        this.normal.drawRotated(this.centerX, this.centerY, this.rotation, this.scale);
    }
}
