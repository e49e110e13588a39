package game.hummingbird.core;

/**
 * A view onto the world, used as the camera: x, y is its top-left corner in game units and the
 * view is RenderContext.GAME_WIDTH by GAME_HEIGHT. It can glide to a corner over some frames, and
 * it can be swung aside by an offset (offX, offY) that moves with velX, velY and accelX, accelY;
 * x and y include that offset.
 */
public class Mover {
    protected float x, y;
    protected float velX, velY;
    protected float accelX, accelY;
    protected float offX, offY;

    private float speedX, speedY;
    private float targetX, targetY;
    private int glideFrames;
    private int swingFrames;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Puts the view down at once with its lower-left corner on (x, y); a glide or swing stops.
     */
    public void place(float x, float y) {
        stand();
        this.x = x;
        this.y = y - RenderContext.GAME_HEIGHT;
    }

    /**
     * Glides the top-left corner to (x, y) in equal steps over the given frames (at least one).
     */
    public void moveTo(float x, float y, int frames) {
        targetX = x;
        targetY = y;
        glideFrames = Math.max(frames, 1);
        speedX = (x - this.x) / glideFrames;
        speedY = (y - this.y) / glideFrames;
    }

    /**
     * Movement per frame of the glide; both are 0 once it has arrived.
     */
    public float getSpeedX() {
        return speedX;
    }

    public float getSpeedY() {
        return speedY;
    }

    /**
     * Where the last glide ends.
     */
    public float getTargetX() {
        return targetX;
    }

    /**
     * Stops a glide where the view stands.
     */
    public void halt() {
        speedX = 0f;
        speedY = 0f;
        glideFrames = 0;
    }

    /**
     * Follows a drag: the top-left corner goes to (x, y) at once, and a glide stops.
     */
    public void dragTo(float x, float y) {
        halt();
        setPosition(x, y);
    }

    /**
     * Swings the view so that its centre reaches (x, y) in equal steps over the given frames (at
     * least one). The steps go into the offset as well, so a swing back takes it out again.
     */
    public void swing(float x, float y, int frames) {
        swingFrames = Math.max(frames, 1);
        velX = (x - getCenterX()) / swingFrames;
        velY = (y - getCenterY()) / swingFrames;
        accelX = 0f;
        accelY = 0f;
    }

    public float getCenterX() {
        return x + RenderContext.GAME_WIDTH / 2f;
    }

    public float getCenterY() {
        return y + RenderContext.GAME_HEIGHT / 2f;
    }

    /**
     * One frame: a glide step, then a swing step. The glide lands exactly on its target; a swing
     * step moves by the mean of the old and new velocity.
     */
    public void update() {
        if (glideFrames > 0) {
            x += speedX;
            y += speedY;
            if (--glideFrames == 0) {
                x = targetX;
                y = targetY;
                halt();
            }
        }
        if (swingFrames > 0) {
            velX += accelX;
            velY += accelY;
            float stepX = velX - accelX / 2f;
            float stepY = velY - accelY / 2f;
            offX += stepX;
            offY += stepY;
            x += stepX;
            y += stepY;
            if (--swingFrames == 0) {
                velX = velY = accelX = accelY = 0f;
            }
        }
    }

    /**
     * Back to the origin, standing still.
     */
    public void reset() {
        x = 0f;
        y = 0f;
        stand();
    }

    private void stand() {
        halt();
        swingFrames = 0;
        offX = offY = 0f;
        velX = velY = accelX = accelY = 0f;
    }
}
