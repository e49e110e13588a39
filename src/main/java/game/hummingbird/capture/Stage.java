package game.hummingbird.capture;

public final class Stage 
{
	// 图层
	private static Layer layer;
	
    private static Bounds bounds;  
    
    private static Geometry geometry;
    
    public Stage()
    {
        // The fields are static, so each new Stage replaces them for getBounds.
        layer = new Layer(this);
        bounds = new Bounds(this);
        geometry = new Geometry(this);
    }
	
    public static void update()
    {
        Updater.update();
    }
    
    public static Bounds getBounds() 
    {
		return bounds;
	}
}
