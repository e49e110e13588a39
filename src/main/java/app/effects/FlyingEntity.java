package app.effects;

/**
 * An entity that hovers where it is placed until it is launched (airborne).
 */
public abstract class FlyingEntity extends MovingEntity {
    boolean airborne;

    /**
     * Frames spent hovering since the last reset.
     */
    int time;

    /**
     * While not airborne it also bobs 4 units up and down around its place, one cycle in 63
     * frames.
     */
    @Override
    protected void updateMotion() {
        super.updateMotion();
        if (!airborne) {
            time++;
            posY += (float) Math.cos(time * 0.1f) * 0.4f;
        }
    }
}
