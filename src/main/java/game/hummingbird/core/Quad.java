/*
 * Holds the four corners and texture of one quad; RenderContext.draw skips it until index reaches
 * 4 and a texture is set, and clone gives each copy its own corners.
 */
package game.hummingbird.core;

public final class Quad implements Cloneable
{
	public Vertex[]	slots		= new Vertex[ 4 ];
	public Resource	texture		= null;

	public int index = 0;

	public Quad()
	{
		for ( int i = 0; i < 4; ++i )
		{
			slots[ i ] = new Vertex();
		}
	}

	@Override
	public final Object clone()
	{
		Object r = null;
		try
		{
			r = super.clone();
			Quad rs = ( Quad ) r;
			// super.clone alone would leave both quads on one slots array, so the copy gets a new
			// array of cloned vertices; the texture stays shared.
			rs.slots = new Vertex[ 4 ];
			for ( int i = 0; i < 4; ++i )
			{
				rs.slots[ i ] = ( Vertex ) slots[ i ].clone();
			}
		}
		catch ( CloneNotSupportedException e )
		{
			e.printStackTrace();
		}
		return r;
	}
}
