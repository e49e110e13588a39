package game.hummingbird.capture;

/**
 * The gesture over TouchInput's shared touch state.
 */
final class Gesture
{
    final TouchState state;

    Gesture(TouchState state) {
        this.state = state;
    }
}
