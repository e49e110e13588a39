package app.bird;

/**
 * Common base of the scene objects: actors, level pieces, popups and panels. It only holds their
 * shared position, motion, transform and visibility state; each subclass updates and draws itself.
 * Level pieces and actors read x and y, widgets read posX and posY; setPosition sets both.
 */
public abstract class BaseScene {
    protected float x, y;
    protected float posX, posY;

    // Velocity and acceleration used by updateMotion.
    protected float velX, velY;
    protected float accelX, accelY;
    // Drift used by the followers and the scenery pieces.
    protected float speedX, speedY;
    protected float delta, depth;
    protected float velocityX, velocityY;
    protected float offsetX, offsetY;

    protected float rotation, angle;
    protected float scaleX, scaleY, scale;
    protected int alpha, opacity, shade;

    protected boolean hidden, disabled, inactive, paused;
    protected boolean reset;

    // Intro scene state.
    protected boolean done;
    protected float barProgress, overlayAlpha;

    /**
     * Unit scale, hidden until shown.
     */
    public void init() {
        scaleX = scaleY = 1f;
        hidden = true;
    }

    /**
     * Unit scale, disabled until enabled.
     */
    public void initialize() {
        scaleX = scaleY = 1f;
        disabled = true;
    }

    /**
     * Inactive until shown.
     */
    public void initState() {
        inactive = true;
    }

    /**
     * Hidden and fully transparent until shown.
     */
    public void initWidget() {
        opacity = 0;
        hidden = true;
    }

    /**
     * Starts fully opaque.
     */
    public void initScene() {
        alpha = 255;
    }

    /**
     * Clears the base entity state: position, motion, rotation, unit scale and full alpha.
     */
    public void resetEntity() {
        x = y = posX = posY = 0f;
        velX = velY = accelX = accelY = 0f;
        rotation = 0f;
        scaleX = scaleY = 1f;
        alpha = 255;
    }

    public void update() {
    }

    public void draw() {
    }

    public void render() {
    }

    public void reset() {
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = this.posX = x;
        this.y = this.posY = y;
    }

    public void setSize(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Hides or shows the object, whichever of the hidden flags its class reads.
     */
    public void setHidden(boolean hidden) {
        this.hidden = this.disabled = this.inactive = this.paused = hidden;
    }

    /**
     * One step of motion: velocity gains the acceleration, then the position moves by the mean of
     * the old and new velocity. Both position pairs move by the same step.
     */
    protected void updateMotion() {
        velX += accelX;
        velY += accelY;
        float stepX = velX - accelX / 2f;
        float stepY = velY - accelY / 2f;
        x += stepX;
        y += stepY;
        posX += stepX;
        posY += stepY;
    }
}
