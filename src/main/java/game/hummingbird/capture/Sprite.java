/*
 * Draws one textured quad whose four vertex positions are recomputed on every draw call from a
 * position, an offset point, a scale and an angle, then handed to RenderContext.draw. Texture
 * coordinates change only when the pixel rectangle, the texture or the flip state changes, so
 * setBounds, setResource and setFlip must keep the four u/v pairs consistent with each other. Flip
 * state is stored as swapped u/v slots plus the flipX and flipY flags, and setBounds reapplies it
 * after recomputing coordinates.
 */
package game.hummingbird.capture;

import game.hummingbird.core.ColorUtils;
import game.hummingbird.core.RenderContext;
import game.hummingbird.core.Quad;
import game.hummingbird.core.Resource;
import game.hummingbird.core.Vertex;

/**
 * One textured quad drawn around an offset point. Width and height are in texture pixels;
 * atlasWidth and atlasHeight hold the texture size used to turn pixel rectangles into u/v. Slot
 * order is top-left, top-right, bottom-right, bottom-left.
 */
public class Sprite implements Cloneable {

 /**
  * Four vertex slots reused for every draw; each draw call overwrites their x and y.
  */
 protected Quad quad;
    protected float x;
    protected float y;
    protected float width;
    protected float height;
    protected float atlasWidth;
    protected float atlasHeight;
    private float offsetX;
    private float offsetY;
    protected boolean flipX;
    protected boolean flipY;
    protected boolean rotated;

    protected Sprite(){}

    public Sprite(Resource texture, final float x, final float y, final float width, final float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // With no texture the atlas size is 1, so the u/v values below equal pixel coordinates.
        if (texture != null) {
            this.atlasWidth = texture.textureWidth;
            this.atlasHeight = texture.textureHeight;
        }
        else {
            this.atlasHeight = 1.0f;
            this.atlasWidth = 1.0f;
        }
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.flipX = false;
        this.flipY = false;
        this.rotated = false;
        // Texture coordinates, inset by half a pixel
        final float u1 = (x + 0.5f) / this.atlasWidth;
        final float v1 = (y + 0.5f) / this.atlasHeight;
        // For x 0 and width 64 on a 128-pixel texture, u1 is 0.5/128 and u2 is 63.5/128, so
        // sampling stays on the rectangle's own pixel centers.
        final float u2 = (x + width - 0.5f) / this.atlasWidth;
        final float v2 = (y + height - 0.5f) / this.atlasHeight;
        this.quad = new Quad();
        this.quad.texture = texture;
        this.quad.slots[0].u = u1;
        this.quad.slots[0].v = v1;
        this.quad.slots[1].u = u2;
        this.quad.slots[1].v = v1;
        this.quad.slots[2].u = u2;
        this.quad.slots[2].v = v2;
        this.quad.slots[3].u = u1;
        this.quad.slots[3].v = v2;
        final Vertex vertex = this.quad.slots[0];
        final Vertex vertex2 = this.quad.slots[1];
        final Vertex vertex3 = this.quad.slots[2];
        final Vertex vertex4 = this.quad.slots[3];
        // -1 has every bit set. All four vertices start with that color, and setColor and setAlpha
        // later keep them equal.
        final int color = vertex4.color = -1;
        vertex3.color = color;
        vertex2.color = color;
        vertex.color = color;
        this.quad.index = 4;
    }

    /**
     * Puts the offset point at (posX, posY) with no scale or rotation. With size 64, offset (32,
     * 32) and position (100, 100), the corners run from 68 to 132 on both axes.
     */
    public final void draw(final float posX, final float posY) {
        final float left = posX - this.offsetX;
        final float top = posY - this.offsetY;
        final float right = this.width + posX - this.offsetX;
        final float bottom = this.height + posY - this.offsetY;
        this.quad.slots[0].x = left;
        this.quad.slots[0].y = top;
        this.quad.slots[1].x = right;
        this.quad.slots[1].y = top;
        this.quad.slots[2].x = right;
        this.quad.slots[2].y = bottom;
        this.quad.slots[3].x = left;
        this.quad.slots[3].y = bottom;
        RenderContext.draw(this.quad);
    }

    /**
     * Same as the five-argument draw, with no rotation and equal scales.
     */
    public final void render(final float posX, final float posY, final float scale) {
        this.draw(posX, posY, 0.0f, scale, scale);
    }

    /**
     * Changes the pixel rectangle within the same texture and recomputes u/v from the current
     * atlas size; the offset stays as it was set.
     */
    public void setBounds(final float x, final float y, final float width, final float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        final float u1 = (this.x + 0.5f) / this.atlasWidth;
        final float v1 = (this.y + 0.5f) / this.atlasHeight;
        final float u2 = (this.x + width - 0.5f) / this.atlasWidth;
        final float v2 = (this.y + height - 0.5f) / this.atlasHeight;
        this.quad.slots[0].u = u1;
        this.quad.slots[0].v = v1;
        this.quad.slots[1].u = u2;
        this.quad.slots[1].v = v1;
        this.quad.slots[2].u = u2;
        this.quad.slots[2].v = v2;
        this.quad.slots[3].u = u1;
        this.quad.slots[3].v = v2;
        // Re-apply the previous flip state to the new texture coordinates
        final boolean flipX = this.flipX;
        final boolean flipY = this.flipY;
        final boolean rotated = this.rotated;
        // The flags are cleared because the fresh u/v are unflipped, so setFlip sees each old flag
        // as a change and swaps the slots again. With flipX cleared, setFlip's offset mirroring is
        // skipped here.
        this.flipX = false;
        this.flipY = false;
        this.setFlip(flipX, flipY, rotated);
    }

    /**
     * Builds corners relative to the offset point, scales them, rotates them by angle in radians
     * about that point, then moves them to (posX, posY). A zero sy skips drawing entirely, while a
     * zero sx still draws a collapsed quad. For width 64, offset 32 and sx 2, the corners lie 64
     * units either side of posX.
     */
    public final void draw(final float posX, final float posY, final float angle, final float sx, final float sy) {
        if (sy != 0.0f) {
            final float left = -this.offsetX * sx;
            final float top = -this.offsetY * sy;
            final float right = (this.width - this.offsetX) * sx;
            final float bottom = (this.height - this.offsetY) * sy;
            if (angle != 0.0f) {
                // Each corner (cx, cy) maps to (cx·cos − cy·sin, cx·sin + cy·cos).
                final float cos = (float) Math.cos(angle);
                final float sin = (float) Math.sin(angle);
                this.quad.slots[0].x = left * cos - top * sin + posX;
                this.quad.slots[0].y = left * sin + top * cos + posY;
                this.quad.slots[1].x = right * cos - top * sin + posX;
                this.quad.slots[1].y = right * sin + top * cos + posY;
                this.quad.slots[2].x = right * cos - bottom * sin + posX;
                this.quad.slots[2].y = right * sin + bottom * cos + posY;
                this.quad.slots[3].x = left * cos - bottom * sin + posX;
                this.quad.slots[3].y = left * sin + bottom * cos + posY;
            }
            else {
                this.quad.slots[0].x = left + posX;
                this.quad.slots[0].y = top + posY;
                this.quad.slots[1].x = right + posX;
                this.quad.slots[1].y = top + posY;
                this.quad.slots[2].x = right + posX;
                this.quad.slots[2].y = bottom + posY;
                this.quad.slots[3].x = left + posX;
                this.quad.slots[3].y = bottom + posY;
            }
            RenderContext.draw(this.quad);
        }
    }

    /**
     * Swaps the texture but keeps width, height and the pixel rectangle. When the size differs,
     * u/v are turned back into pixels with the old atlas size and divided by the new one.
     */
    public void setResource(final Resource texture) {
        float textureWidth = 1.0f;
        float textureHeight;
        this.quad.texture = texture;
        if (texture != null) {
            textureWidth = texture.textureWidth;
            textureHeight = texture.textureHeight;
        }
        else {
            textureHeight = 1.0f;
        }
        // Rescale the texture coordinates to the new texture size
        if (textureWidth != this.atlasWidth || textureHeight != this.atlasHeight) {
            // Only slots 0 and 2 are read, and they are written back as the same diagonal pair, so
            // a flipped order survives. For example, u 0.5 on a 128-wide atlas is pixel 64, which
            // becomes u 0.25 on a 256-wide texture.
            final float left = this.quad.slots[0].u * this.atlasWidth;
            final float top = this.quad.slots[0].v * this.atlasHeight;
            final float right = this.quad.slots[2].u * this.atlasWidth;
            final float bottom = this.quad.slots[2].v * this.atlasHeight;
            this.atlasWidth = textureWidth;
            this.atlasHeight = textureHeight;
            final float u1 = left / textureWidth;
            final float v1 = top / textureHeight;
            final float u2 = right / textureWidth;
            final float v2 = bottom / textureHeight;
            this.quad.slots[0].u = u1;
            this.quad.slots[0].v = v1;
            this.quad.slots[1].u = u2;
            this.quad.slots[1].v = v1;
            this.quad.slots[2].u = u2;
            this.quad.slots[2].v = v2;
            this.quad.slots[3].u = u1;
            this.quad.slots[3].v = v2;
        }
    }

    /**
     * Offsets are mirrored only while rotated is set. The first two checks undo the mirror applied
     * under the old rotated value and the next two apply it under the new one, both using the flip
     * flags as they stood before this call.
     */
    public final void setFlip(final boolean flipX, final boolean flipY, final boolean rotated) {
        if (this.rotated && this.flipX) {
            this.offsetX = this.width - this.offsetX;
        }
        if (this.rotated && this.flipY) {
            this.offsetY = this.height - this.offsetY;
        }
        if ((this.rotated = rotated) && this.flipX) {
            this.offsetX = this.width - this.offsetX;
        }
        if (this.rotated && this.flipY) {
            this.offsetY = this.height - this.offsetY;
        }
        // Flipping X swaps the left and right columns (slots 0 and 1, 3 and 2); flipping Y swaps
        // the top and bottom rows (slots 0 and 3, 1 and 2). Each swap undoes itself, so the flag
        // simply toggles.
        if (flipX != this.flipX) {
            final float u1 = this.quad.slots[0].u;
            this.quad.slots[0].u = this.quad.slots[1].u;
            this.quad.slots[1].u = u1;
            final float v1 = this.quad.slots[0].v;
            this.quad.slots[0].v = this.quad.slots[1].v;
            this.quad.slots[1].v = v1;
            final float u2 = this.quad.slots[3].u;
            this.quad.slots[3].u = this.quad.slots[2].u;
            this.quad.slots[2].u = u2;
            final float v2 = this.quad.slots[3].v;
            this.quad.slots[3].v = this.quad.slots[2].v;
            this.quad.slots[2].v = v2;
            this.flipX = !this.flipX;
        }
        if (flipY != this.flipY) {
            final float u3 = this.quad.slots[0].u;
            this.quad.slots[0].u = this.quad.slots[3].u;
            this.quad.slots[3].u = u3;
            final float v3 = this.quad.slots[0].v;
            this.quad.slots[0].v = this.quad.slots[3].v;
            this.quad.slots[3].v = v3;
            final float u4 = this.quad.slots[1].u;
            this.quad.slots[1].u = this.quad.slots[2].u;
            this.quad.slots[2].u = u4;
            final float v4 = this.quad.slots[1].v;
            this.quad.slots[1].v = this.quad.slots[2].v;
            this.quad.slots[2].v = v4;
            this.flipY = !this.flipY;
        }
    }

    /**
     * Sets the point, in pixels from the rectangle's top-left corner, that lands on the draw
     * position and that rotation and scale pivot around.
     */
    public final void setOrigin(final float offsetX, final float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public final void drawRotated(final float posX, final float posY, final float angle, final float scale) {
        this.draw(posX, posY, angle, scale, scale);
    }

    public final void setColor(final int color) {
        final Vertex vertex = this.quad.slots[0];
        final Vertex vertex2 = this.quad.slots[1];
        final Vertex vertex3 = this.quad.slots[2];
        final Vertex vertex4 = this.quad.slots[3];
        vertex4.color = color;
        vertex3.color = color;
        vertex2.color = color;
        vertex.color = color;
    }

    /**
     * Writes the color that ColorUtils.setAlpha builds from -1 and the given alpha to every
     * vertex, replacing any tint from setColor.
     */
    public final void setAlpha(final int alpha) {
        final int color = ColorUtils.setAlpha(-1, alpha);
        final Vertex vertex = this.quad.slots[0];
        final Vertex vertex2 = this.quad.slots[1];
        final Vertex vertex3 = this.quad.slots[2];
        final Vertex vertex4 = this.quad.slots[3];
        vertex4.color = color;
        vertex3.color = color;
        vertex2.color = color;
        vertex.color = color;
    }

    /**
     * Gives the copy its own Quad object instead of sharing the original's reference. If cloning
     * fails, the trace is printed and null is returned.
     */
    @Override
    public Object clone() {
        Sprite sprite = null;
        try {
            sprite = (Sprite)super.clone();
            sprite.quad = (Quad)this.quad.clone();
        }
        catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        return sprite;
    }

    public final void setIndex(final int index) {
        this.quad.index = index;
    }

    /**
     * Reads slot 0 only, relying on setColor and setAlpha writing all four vertices alike.
     */
    public final int getColor() {
        return this.quad.slots[0].color;
    }

    public final float width() {
        return this.width;
    }

    public final float height() {
        return this.height;
    }
}
