package app.bird;

import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.collision.CollisionCircle;

/**
 * The flying target: the friend the bird strikes, drawn as Bill, or as Anne when the profile's
 * target character is 2. Its box is 64 units square around x, y, its centre. It stands on the
 * floor at x 220 until launch sends it flying under gravity; the floor (InputState) bounces it
 * until it lies still, and once it has landed so, the run is over unless the bird stands ready to
 * strike it again. Distances count from x 220, ten units to the metre.
 * <p>
 * mode is resting, flying, planing (4: the plane controller holds it level for a while)
 * or carrying the bird (9: set by the bird when it catches it). angle is the way it flies, turned
 * half round (0 to pi while it rises) and tilt is that angle in whole degrees.
 */
public final class GameTimer extends BaseScene {
    static final int RESTING = 0;
    static final int FLYING = 1;
    public static final int PLANING = 4;
    static final int CARRYING = 9;

    static final float SIZE = 64f;
    private static final float START_X = 220f;
    private static final float GRAVITY = 0.12f;
    private static final float UNITS_PER_METRE = 10f;
    // A bounce keeps half the falling speed and four fifths of the forward speed; falling slower
    // than 1 it stays on the floor and slides.
    private static final float BOUNCE = 0.5f;
    private static final float FRICTION = 0.8f;
    private static final float REST_SPEED = 1f;
    private static final int PLANE_FRAMES = 120;

    int tilt;
    int mode;
    private int planeFrames;
    // Set when a flight has ended with the target lying still.
    private boolean landed;

    private final CollisionCircle hitbox = new CollisionCircle(0f, 0f, SIZE / 2f);
    private final Scenery bill = new BillCharacter();
    private final Scenery anne = new AnneCharacter();
    private Scenery animation = bill;

    /**
     * Whole metres in a distance of game units.
     */
    public static int toMeters(float units) {
        return (int) (units / UNITS_PER_METRE);
    }

    /**
     * Sends the target off at the given speed. aim, 0 to 1, is the share of maxAngle (degrees
     * above the floor) it flies at.
     */
    public final void launch(float speed, float aim, float maxAngle) {
        double angle = Math.toRadians(aim * maxAngle);
        velX = (float) (speed * Math.cos(angle));
        velY = (float) (-speed * Math.sin(angle));
        accelY = GRAVITY;
        mode = FLYING;
        animation.setState(7);
    }

    @Override
    public final void update() {
        if (mode == PLANING) {
            velY = 0f;
            accelY = 0f;
            if (--planeFrames <= 0) {
                mode = FLYING;
                accelY = GRAVITY;
            }
        }
        if (mode != RESTING) {
            updateMotion();
            angle = (float) Math.atan2(-velY, -velX);
            tilt = (int) Math.toDegrees(angle);
        } else if (landed && MenuGame.runState == 104 && (MenuGame.bird.strikes <= 0 || CharacterBase.getTimer() != 10)) {
            // Landed, and the bird has no strike left or is not standing ready (its state 10):
            // the run is over and the bird walks off.
            MenuGame.runState = 106;
        }
        hitbox.moveTo(getCenterX(), getCenterY());
        animation.setPosition(getCenterX(), getCenterY());
        animation.update();
    }

    /**
     * Draws the target (MenuStateHandler calls this in the draw pass).
     */
    public final void draw() {
        animation.draw();
    }

    /**
     * The floor stops the fall: the target bounces off it, or slides along it until it lies still.
     */
    final void land() {
        y = -SIZE / 2f;
        velX *= FRICTION;
        if (velY > REST_SPEED) {
            velY = -velY * BOUNCE;
            mode = FLYING;
            animation.setState(8);
        } else {
            velY = 0f;
            if (Math.abs(velX) < 0.1f) {
                velX = 0f;
                accelY = 0f;
                mode = RESTING;
                landed = true;
                animation.setState(12);
            }
        }
    }

    public final void setMode(int mode) {
        this.mode = mode;
        planeFrames = PLANE_FRAMES;
    }

    /**
     * A kick from an item: a resting target flies again.
     */
    public final void setVelocity(float x, float y) {
        velX = x;
        velY = y;
        if (mode == RESTING) {
            mode = FLYING;
            accelY = GRAVITY;
        }
    }

    public final float getVelocityX() {
        return velX;
    }

    public final float getVelocityY() {
        return velY;
    }

    public final float getGravity() {
        return GRAVITY;
    }

    public final float getCenterX() {
        return x;
    }

    public final float getCenterY() {
        return y;
    }

    public final CollisionCircle getHitbox() {
        return hitbox;
    }

    public final Scenery getAnimation() {
        return animation;
    }

    /**
     * Back on the floor at the start, standing, in the look of the profile's target.
     */
    @Override
    public final void reset() {
        animation = GameState.getProfile().getLastBeatCharId() == 2 ? anne : bill;
        setPosition(START_X, -SIZE / 2f);
        velX = velY = accelX = accelY = 0f;
        angle = 0f;
        tilt = 0;
        mode = RESTING;
        landed = false;
        animation.setState(1);
        hitbox.moveTo(getCenterX(), getCenterY());
    }
}
