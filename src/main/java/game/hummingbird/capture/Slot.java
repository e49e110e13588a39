package game.hummingbird.capture;

/**
 * One entry of a SlotTable: value 1 is active, 2 inactive, 0 never set.
 */
public final class Slot
{
	private SlotTable owner;
	
	public int value;
	
	public Slot(SlotTable owner)
	{
		this.owner = owner;
		value = 0;
	}
}
