/*
 * Loads a named resource's raw bytes through RenderContext.readBytes and stores GL handle, size
 * and reference-count fields beside them. Resources can be threaded onto one static doubly linked
 * list starting at head: link pushes to the front, unlink removes from any position, and count
 * follows both.
 */
package game.hummingbird.core;

public final class Resource {
	
	static Resource head=null;
	private static int count=0;
	public int[] handle=new int[1];
	public int refCount;
	private boolean flagged=false;
	
	public int width,height;
	public int textureWidth,textureHeight;
    public int size;
    public int depth;
    public int offset;
    
    public int pri;
    
    Resource next;
	private Resource prev;
	
	private byte[] data;
	String name;
	
	Resource(String name) {
		this.name=name;
		data=RenderContext.readBytes(name);
		pri=-65535;
	}
	
	public final byte[] getData() {
		return data;
	}
	
	public final void clearData() {
		data=null;
	}

	public final void clearFlag() {
		flagged=false;
	}
	
	public final boolean isFlagged() {
		return flagged;
	}
	
	/**
	 * Nothing checks whether b is already in the list, so callers must link each resource only
	 * once.
	 */
	static void link(Resource b) {
		if (head==null) {
			head=b;
			b.next=null;
			b.prev=null;
		} else {
			b.next=head;
			b.prev=null;
			head.prev=b;
			head=b;
		}
		count++;
	}
	
	static Resource unlink(Resource b) {
		// A resource with no prev is taken to be the head, so the head moves to its successor.
		if (b.prev==null) {
			head=b.next;
			if (head!=null) {
				head.prev=null;
			}
		} else {
			b.prev.next=b.next;
			if (b.next!=null) {
				b.next.prev=b.prev;
			}
		}
		count--;
		b.next=null;
		b.prev=null;
		return b.next;
	}
}
