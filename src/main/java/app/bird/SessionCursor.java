/*
 * Holds a Session reference and an index that starts at zero.
 */
package app.bird;

public final class SessionCursor {
    private Session owner;
    int index;

    public SessionCursor(Session session) {
        this.owner = session;
        this.index = 0;
    }
}
