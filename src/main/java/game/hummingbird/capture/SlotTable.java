/*
 * Holds 255 slots in a static array that each constructor call rebuilds. The static methods need
 * an instance to exist first, and only indexes 0 to 254 are valid.
 */
package game.hummingbird.capture;

public final class SlotTable 
{
	private static Slot[] slots;
	
	public SlotTable()
	{
		slots = new Slot[255];
		for(int i = 0; i < 255; i++)
		{
			slots[i] = new Slot(this);
		}
	}
	
	public static Slot getSlot(int index) 
	{
		return slots[index];
	}
	
	public static void setSlotValue(int index, int value)
	{
		slots[index].value = value;
	}
	
	public static void activate(int index)
	{
		setSlotValue(index, 1);
	}
	
	public static void deactivate(int index)
	{
		setSlotValue(index, 2);
	}
}
