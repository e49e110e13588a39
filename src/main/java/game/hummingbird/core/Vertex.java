package game.hummingbird.core;

/**
 * One corner of a Quad: position in game units, texture coordinates and ARGB color.
 */
public final class Vertex implements Cloneable
{
	public float x, y, u, v;
	public int color = -1;

	@Override
	public final Object clone()
	{
		try
		{
			return super.clone();
		}
		catch ( CloneNotSupportedException e )
		{
			throw new AssertionError( e );
		}
	}
}
