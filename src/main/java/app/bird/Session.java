package app.bird;

/**
 * A play session, walked by a SessionCursor.
 */
public final class Session {
}
