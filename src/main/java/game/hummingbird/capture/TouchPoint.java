/*
 * Holds one pointer's x and y in screen pixels together with the TouchState it shares with the
 * other points and the gesture.
 */
package game.hummingbird.capture;

/**
 * One pointer position in screen pixels.
 */
final class TouchPoint
{
    final TouchState state;
    private int x;
    private int y;

    TouchPoint(TouchState state) {
        this.state = state;
    }

    int getX() {
        return this.x;
    }

    int getY() {
        return this.y;
    }

    void setX(int x) {
        this.x = x;
    }

    void setY(int y) {
        this.y = y;
    }

    /**
     * Copies only x and y; this point keeps its own state reference.
     */
    void set(TouchPoint point) {
        this.x = point.x;
        this.y = point.y;
    }
}
