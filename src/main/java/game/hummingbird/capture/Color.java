/*
 * Holds an RGBA color as four float channels, with a field-by-field clone and an equals that
 * compares all four channels exactly.
 */
package game.hummingbird.capture;

public class Color implements Cloneable
{
    public float red;
    public float green;
    public float blue;
    public float alpha;
    
    public Color() {
    }
    
    /**
     * Every channel is set to 255, whatever byte is passed.
     */
    public Color(final byte b) {
        red = 255.0f;
        green = 255.0f;
        blue = 255.0f;
        alpha = 255.0f;
    }
    
    @Override
    public final Object clone() {
        Color color = null;
        try {
            color = (Color)super.clone();
        }
        catch (CloneNotSupportedException ex) {
            // If cloning fails, the trace is printed and null is returned.
            ex.printStackTrace();
        }
        return color;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return red == ((Color)o).red && green == ((Color)o).green && blue == ((Color)o).blue && alpha == ((Color)o).alpha;
    }
}
