package game.hummingbird.capture;

/**
 * A position in an ItemList; index starts at 0.
 */
public final class Cursor
{
    private ItemList owner;
    public int index;
    
    public Cursor(final ItemList owner) {
        this.owner = owner;
        this.index = 0;
    }
}
