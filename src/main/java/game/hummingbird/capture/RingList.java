package game.hummingbird.capture;

/**
 * A doubly linked list whose elements are moved between an active chain and a done chain.
 *
 */
public final class RingList
{
	/**
	 * 首结点指针
	 */
    private ListNode head = null;

    /**
     * 末结点指针
     */
    private ListNode tail = null;

    /**
     * 当前结点指针
     */
    private ListNode current = null;
    /**
     * End of the active chain. The constructor appends here and poll takes from here.
     */
    private ListNode last = null;
    
    /**
     * 已完成结点数
     */
    private int doneCount = 0;
    
    /**
     * 活动结点数
     */
    private int activeCount = 0;
    
    /**
     * 构造方法
     * @param elements 元素数组
     */
    public RingList(Object[] elements)
    {
        // The first element only sets last; the rest are linked after it. head, tail and current
        // stay null until the first poll. An empty array leaves activeCount at 0.
        for (int i = 0; i < elements.length; ++i)
        {
            Object element = elements[i];
            ListNode node = new ListNode(this, element);

            if (activeCount == 0) 
            {
                last = node;
            } 
            else
            {
                node.prev = last;
                last.next = node;
                last = last.next;
            }

            ++activeCount;
        }
    }

    /**
     * Take from top, change poll pointer.
     *
     */
    public final Object poll()
    {
        // With no active nodes, the value of tail, the newest done node, is returned again.
        current = tail;  // remember current so we can shuttle it into secondary queue when its done

        // last is walked to the end of the active chain, so nodes leave in reverse order.
        if (activeCount != 0)
        {
            // Get to the front of the queue
            while (last.next != null)  
                last = last.next;

            // Sever!
            if (activeCount != 0)
            {
                /* release  */
                if (last.next != null) 
                    last.next.prev = last.prev;

                if (last.prev != null)
                    last.prev.next = last.next;

                // The first done node becomes both head and tail of the done chain.
                if (doneCount == 0)
                {
                    // Get the object
                    current = last;
                    // One up the full chain
                    last = last.prev;
                    // isolate past last
                    current.next = null;
                    current.prev = null;
                    // new tail and head
                    head = current;
                    tail = current;
                }
                else
                {    
                    // Later nodes are linked in front of tail through prev. tail moves to the
                    // newest node while head keeps the first one polled.
                    ListNode oldLast = last;
                    last = last.prev;

                    ListNode currentPrev = current.prev;

                    oldLast.next = current;
                    oldLast.prev = currentPrev;
                    current.prev = oldLast;

                    // current is now the node just moved, and its value is returned.
                    current = current.prev;  // Advance by one

                    if (current != null)
                    {
                        if (current.next == null)
                        {
                            head = current;
                        }

                        if (current.prev == null)
                        {
                            tail = current;
                        }
                    }
                }

                // update chain integrity
                ++doneCount;
                // Each move shifts one count to the other, so doneCount + activeCount stays equal
                // to the element count.
                --activeCount;
            }

            return current.value;
        }
        else
        {
            return current.value;
        }
    }

    // Moves the current node back to the end of the active chain
    public final void restore()
    {
        // No-op when the done chain is empty. Otherwise current leaves the done chain and is put
        // back after last.
        if (doneCount != 0)
        {
            // Release
            if (current.next != null)
            {
                current.next.prev = current.prev;
            }

            if (current.prev != null)
            {
                current.prev.next = current.next;
            }

            // Easily copy back into list
            if (activeCount == 0)
            {
                // The next current is the following done node, else the preceding one, else null
                // once the chain is empty.
                last = current;
                if (current.next != null)
                {
                    current = current.next;
                }
                else
                {
                    if (current.prev != null)
                    {
                        current = current.prev;
                    }
                    else if (current.next == null && current.prev == null)
                    {
                        // No more elements left in the list
                        current = null;
                    }
                }
                // With no active nodes, the restored node becomes the whole active chain.
                last.next = null;
                last.prev = null;
            }
            else
            {
                // Save old values
                ListNode tcurr = current;
                if (current.next != null)
                {
                    current = current.next;
                }
                else
                {
                    if (current.prev != null)
                    {
                        current = current.prev;
                    }
                    else if (current.next == null && current.prev == null)
                    {
                        // No more elements left in the list
                        current = null;
                    }
                }
                // Otherwise it is appended after last and becomes the new last.
                ListNode tlastNext = last.next;

                tcurr.prev = last;
                tcurr.next = tlastNext;
                last.next = tcurr;

                // Get up to date
                last = last.next;
            }

            // head and tail move only onto the new current, and only when it sits at an end of the
            // done chain.
            if (current != null)
            {
                // re-alter bounds if this was a boundary member
                if (current.next == null)
                {
                    head = current;
                }

                if (current.prev == null)
                {
                    tail = current;
                }
            }
            // relink! chain integrity
            --doneCount;
            ++activeCount;
        }
    }

    /**
     * Resets current position, starts at bottom again
     *
     */
    public final void rewind()
    {
        // head is the oldest done node, so stepping starts there.
        current = head;
    }

    public final ListNode peek()
    {
        return current;
    }

    public final Object get()
    {
        return current.value;
    }

    public final void next()
    {
        // head is null until the first poll. Otherwise current steps along prev toward tail.
        if (head == null)
        {
            throw new NullPointerException();
        }
        else
        {
            current = current.prev;
        }
    }

    public final boolean clear()
    {
        // Restores from tail toward head, then head itself. Returns true when every done node went
        // back.
        current = tail;
        while (current != head)
            restore();

        if (current == head)
            restore();

        return doneCount == 0;
    }

    public final int getDoneCount() { return doneCount; }
    
    public final boolean isEmpty() {
        return (doneCount == 0);
    }

}
