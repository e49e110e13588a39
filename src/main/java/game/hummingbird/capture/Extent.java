/*
 * Stores a horizontal span and a base height for a stage region. Every field is zero until
 * setBounds derives them all from a start point and a length.
 */
package game.hummingbird.capture;

public final class Extent
{
    // 父Stage实例
    private Stage owner;

    // width
    private float width;
    // height
    private float height;
    
    // X
    private float x;
    // X Start
    private float startX;
    // X End
    private float endX;
    
    // Y
    private float y;
    // Y Base
    private float baseY;
    // Y Lower Limit
    private float lowerY;
    // Y Upper Limit
    private float upperY;
    
    // 右边界X
    private float rightX;
    
    public Extent(Stage owner)
    {
        this.owner = owner;
        width = 0.0f;
        height = 0.0f;
        startX = endX = x = rightX = 0.0f;
        baseY = y = lowerY = upperY = 0.0f;
    }
    
    public final float getX()
    {
    	return x;
    }
    
    public final float getStartX()
    {
    	return startX;
    }
    
    public final float getEndX()
    {
    	return endX;
    }

    public final float getY()
    {
    	return y;
    }
    
    public final float getLowerY()
    {
    	return lowerY;
    }
    
    public final float getUpperY()
    {
    	return upperY;
    }
    
    public final float getBaseY()
    {
    	return baseY;
    }
    
    public final float getRightX() {
        return rightX;
    }

    /**
     * Example: setBounds(100, 20, 300) gives x and startX 100, endX and rightX 400, y and baseY
     * 20, lowerY and upperY 84, width 300 and height 64.
     */
    public final void setBounds(float x, float y, float limit) 
    {
    	this.startX = x;
    	this.x = x;
    	this.endX = startX + limit;
    	this.rightX = endX;
    	
    	this.baseY = y;
    	this.y = y;
    	// Both limits are the base plus the fixed height of 64.
    	this.lowerY = baseY + 64.0f;
    	this.upperY = baseY + 64.0f;

    	this.width = limit;
    	this.height = 64.0f;
    }
}
