package game.hummingbird.capture;

/**
 * 2维向量
 */
public final class Vector2 implements Cloneable
{
    public float y = 0.0F;
    public float x = 0.0F;
    
    /**
     * 静态变量，零时向量
     */
    private static Vector2 scratchA;
    
    /**
     * 静态变量，零时向量
     */
    private static Vector2 scratchB;
    
    static
    {
		scratchA = new Vector2();
		scratchB = new Vector2();
    }
    
    public Vector2()
    {
    	
    }
    
    /**
    * 计算与另一向量的点积
    * @param vector 向量
    * @return 点积
    */
    private float dot(Vector2 vector)
    {
        return x * vector.x + y * vector.y;
    }

    /**
    * 返回向量的长度
    * @return 向量长度
    */
    public final float length()
    {
        return (float) Math.sqrt(dot(this));
    }
 
    /**
    * 比例缩放向量
    * @param scale 比例
    * @return 向量自身
    */
    public final Vector2 scale(float scale)
    {
        // Changes this vector in place and returns it so calls can chain.
        x *= scale;
        y *= scale;
        return this;
    }
    
    /**
    * 向量相加
    * @param vector 另一向量
    * @return 向量自身
    */
    public final Vector2 add(Vector2 vector)
    {
        x += vector.x;
        y += vector.y;
        return this;
    }
    
    /**
    * 向量相减
    * @param vector 另一向量
    * @param out 用以储存结果的向量
    * @return the "out" vector
    */
    public final Vector2 subtractInto(Vector2 vector, Vector2 out)
    {
        // out may be this or vector, since each component is read before it is written.
        out.x = this.x - vector.x;
        out.y = this.y - vector.y;
        return out;
    }
    
    /**
    * 返回该向量在XY平面内的角度
    * 角度范围为-Π ~ Π
    * 0度和Π度角，及正右方和左方
    * @return 向量的角度
    */
    public final float angle()
    {
        return (float) (Math.atan2(y, x));
    }
    
    /**
    * 将向量归一化
    * @return 向量自身
    */
    public final Vector2 normalize()
    {
        // A zero vector gives an infinite inverse and NaN components.
        float inverse = (float) (1.0 / Math.sqrt(dot(this)));
        x *= inverse;
        y *= inverse;
        return this;
    }
    
    /**
    * Implements Cloneable
    * 实现克隆方法
    * @return 自身浅层次复制
    */
    @Override
    public final Object clone()
    {
        Object p = null; 
        try
        {
            // Shallow copy. The class is Cloneable, so the catch path that returns null is not
            // reached.
            p = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        
        return p;
    }
    
    /**
    * 实现对比
    * @param other 其它Object
    * @return 其它Object是否等于自身
    */
    @Override
    public final boolean equals(Object other)
    {
        // A non-Vector2 argument throws ClassCastException and null throws NullPointerException.
        // Float == makes -0.0 equal 0.0 and NaN unequal to itself.
        Vector2 vector2 = (Vector2)other;
        return (vector2.x == this.x && vector2.y == this.y);
    }
    
    /**
    * Equal vectors hash alike: adding 0.0F makes -0.0 hash as 0.0, which equals counts as the same.
    * @return the hash of x and y
    */
    @Override
    public final int hashCode()
    {
        return 31 * Float.floatToIntBits(x + 0.0F) + Float.floatToIntBits(y + 0.0F);
    }

}
