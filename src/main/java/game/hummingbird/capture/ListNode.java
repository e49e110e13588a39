package game.hummingbird.capture;

/**
 * A doubly linked list node used inside of a RingList
 *
 */
public final class ListNode
{
    public Object value = null;
    public ListNode prev = null;
    public ListNode next = null;

    // The list that this node belongs to
    private RingList owner = null;

    /**
     * Starts unlinked; the owning RingList sets prev and next.
     */
    public ListNode(RingList owner, Object object)
    {
        this.owner = owner;
        value = object;
        prev = null;
        next = null;
    }
}
