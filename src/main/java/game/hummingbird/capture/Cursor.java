package game.hummingbird.capture;

/**
 * A position in a RingList; index starts at 0.
 */
public final class Cursor
{
    private RingList owner;
    public int index;
    
    public Cursor(final RingList owner) {
        this.owner = owner;
        this.index = 0;
    }
}
