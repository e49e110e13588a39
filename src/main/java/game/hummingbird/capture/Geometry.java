/*
 * Static helpers for angles, distances, which side of a line a point is on, and rough text width.
 * Each instance also creates its own Bounds and Extent for the given stage.
 */
package game.hummingbird.capture;

public final class Geometry
{
	private Stage stage;
	
	private Bounds bounds;
	
	private Extent extent;

    public Geometry(Stage stage)
    {
        this.stage = stage;
        bounds = new Bounds(stage);
        extent = new Extent(stage);
    }
    
    /**
     * atan2 receives the x difference first, so the angle is measured from +y: b straight along +y
     * gives 0 and along +x gives π/2.
     */
    public static double angleBetween(double ax, double ay, double bx, double by)
    {
        return Math.atan2(bx - ax, by - ay);
    }

    /**
     * Takes both x values first and then both y values, unlike the order in angleBetween.
     */
    public static float distance(float ax, float bx, float ay, float by)
    {
        return (float)Math.sqrt((bx - ax) * (bx - ax) + (by - ay) * (by - ay));
    }

    public static boolean sideOfLine(float x, float y, float lx0, float ly0, float lx1, float ly1)
    {
        // The sign of the cross product: points on the line or on the non-positive side give true,
        // and a zero-length line always gives false.
        return lx0 != lx1 || ly0 != ly1 ? (x - lx0) * (ly1 - ly0) - (lx1 - lx0) * (y - ly0) <= 0.0f : false;
    }
    
    public static boolean isLatin1(String text)
    {
        for (char c : text.toCharArray())
        {
            if (c > 255)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Characters above Latin-1 count 1 and the rest 0.6, times 24. For example, "ab中" gives 2.2 ×
     * 24 = 52.8.
     */
    public static float textWidth(String text) {
        float size = 0.0F;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            if (c > '\u00ff') size += 1.0F; else size += 0.6F;
        }
        return 12.0f * 2.0f * size;
    }
}
