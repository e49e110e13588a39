package game.hummingbird.core;

public final class RenderState implements Cloneable
{
	public Slot[]	slots		= new Slot[ 4 ];
	public Resource	current		= null;

	public int index = 0;

	public RenderState()
	{
		for ( int i = 0; i < 4; ++i )
		{
			slots[ i ] = new Slot();
		}
	}

	@Override
	public final Object clone()
	{
		Object r = null;
		try
		{
			r = super.clone();
			RenderState rs = ( RenderState ) r;
			rs.slots = new Slot[ 4 ];
			for ( int i = 0; i < 4; ++i )
			{
				rs.slots[ i ] = ( Slot ) slots[ i ].clone();
			}
		}
		catch ( CloneNotSupportedException e )
		{
			e.printStackTrace();
		}
		return r;
	}
}
