package game.hummingbird.core;

public final class ColorUtils
{
	private static float[]	rgba	= new float[ 4 ];

	public static final int setAlpha( int color, int alpha )
	{
		return ( color & 0xFFFFFF00 ) | ( alpha & 0xFF );
	}

	public static final int packArgb( int red, int green, int blue, int alpha )
	{
		return ( ( ( ( ( red << 8 ) | green ) << 8 ) | blue ) << 8 | alpha );
	}
	
	public static final float[] toFloatArray( int color )
	{
		rgba[ 0 ] = ( color >>> 24 ) / 255.0f;
		rgba[ 1 ] = ( color >>> 16 & 0x000000FF ) / 255.0f;
		rgba[ 2 ] = ( color >>> 8 & 0x000000FF ) / 255.0f;
		rgba[ 3 ] = ( color & 0x000000FF ) / 255.0f;
		return rgba;
	}
}
