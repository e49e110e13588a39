/*
 * Holds a min/max range, ±32760 by default, which setRange replaces; only the maximum can be read
 * back.
 */
package game.hummingbird.capture;

public final class Bounds 
{
	// 父场景
	private Stage owner;
	
	// 场景区域最小边界
	private float min;
	// 场景区域最大边界
	private float max;
	
	public Bounds(Stage owner)
	{
		this.owner = owner;
		min = -32760.0f;
		max = 32760.0f;
	}
	
	public final void setRange(float min, float max)
	{
		this.min = min;
		this.max = max;
	}
	
	public final float getMax()
	{
		return max;
	}
}
