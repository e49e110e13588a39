package game.hummingbird.capture;

/**
 * The white flash of a label popping in: a short, fast burst of large particles.
 */
public final class Effect extends ParticleEffect {

    public Effect() {
        super(12, 3.0f, 20, 0.6f, 0xFFFFFFFF);
    }
}
