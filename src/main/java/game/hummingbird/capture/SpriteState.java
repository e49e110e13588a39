/*
 * A mutable per-sprite record of position, motion, look and lifetime, plus the Sprite that draws
 * it. setRenderer also records whether that Sprite is animated, and clone returns a copy with its
 * own track vectors.
 */
package game.hummingbird.capture;

public final class SpriteState implements Cloneable
{
    private Sprite renderer;

    private int stateIndex;

    public float posX;
    public float posY;
    public float offsetX;
    public float offsetY;
    public float startX;
    public float startY;
    public float velocityX;
    public float velocityY;
    public float width;
    public float height;
    public float originX;
    public float originY;

    public float rotation;

    public float depth;
    public int layer;

    public float hue;
    public float alpha;
    public float tint;
    public float stretch;

    public float age;
    public float lifetime;
    public float speed;

    public float scaleX;
    public float scaleY;

    public boolean visible;
    public boolean flipped;

    /**
     * Created in the constructor, so clone can copy both tracks.
     */
    public Vector2 positionTrack;
    public Vector2 velocityTrack;

    public SpriteState()
    {
        positionTrack = new Vector2();
        velocityTrack = new Vector2();
    }

    public final Sprite getRenderer()
    {
        return renderer;
    }

    public final void setRenderer(Sprite renderer)
    {
        this.renderer = renderer;
        // 1 for AnimatedSprite, 0 for any other Sprite, including null.
        if (renderer instanceof AnimatedSprite)
        {
            stateIndex = 1;
        }
        else
        {
            stateIndex = 0;
        }
    }

    @Override
    public final Object clone()
    {
        Object o = null;
        try
        {
            // The copy is shallow, so each Vector2 is replaced by its own clone while renderer stays
            // shared.
            o = super.clone();
            ((SpriteState)o).positionTrack = (Vector2) positionTrack.clone();
            ((SpriteState)o).velocityTrack = (Vector2) velocityTrack.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // Because the class implements Cloneable, super.clone does not throw here; if it did,
            // clone would return null.
            e.printStackTrace();
        }
        
        return o;
    }
}
