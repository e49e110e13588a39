/*
 * Creates its Extent, Bounds and Geometry in static fields. getBounds returns null before any
 * Stage is built, and each new Stage replaces them.
 */
package game.hummingbird.capture;

public final class Stage 
{
	// 图层
	private static Extent layer;
	
    private static Bounds bounds;  
    
    private static Geometry geometry;
    
    public Stage()
    {
        layer = new Extent(this);
        bounds = new Bounds(this);
        geometry = new Geometry(this);
    }
	
    public static void update()
    {
        TouchInput.updateScale();
    }
    
    public static Bounds getBounds() 
    {
		return bounds;
	}
}
