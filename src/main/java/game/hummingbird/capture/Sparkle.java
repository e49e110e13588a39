package game.hummingbird.capture;

/**
 * Golden sparkles around a counter icon: a slow, long burst of small particles.
 */
public final class Sparkle extends ParticleEffect {

    public Sparkle() {
        super(16, 1.5f, 40, 0.3f, 0xFFFFE080);
    }
}
