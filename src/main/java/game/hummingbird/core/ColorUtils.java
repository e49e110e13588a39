/*
 * Static helpers for 32-bit colours that keep alpha in the top byte. setAlpha swaps in a new top
 * byte, and packArgb shifts four unmasked components into place, e.g. (0x12,0x34,0x56,0xFF) gives
 * 0xFF123456.
 */
package game.hummingbird.core;

public final class ColorUtils
{
	private static float[]	rgba	= new float[ 4 ];

	public static final int setAlpha( int color, int alpha )
	{
		return ( color & 0x00FFFFFF ) | ( ( alpha & 0xFF ) << 24 );
	}

	public static final int packArgb( int red, int green, int blue, int alpha )
	{
		return ( ( ( ( ( alpha << 8 ) | red ) << 8 ) | green ) << 8 | blue );
	}
	
	/**
	 * Every call fills and returns the same static array, so the next call overwrites it. Index 0
	 * gets the top byte, e.g. 0xFF000000 gives 1,0,0,0.
	 */
	public static final float[] toFloatArray( int color )
	{
		rgba[ 0 ] = ( color >>> 24 ) / 255.0f;
		rgba[ 1 ] = ( color >>> 16 & 0x000000FF ) / 255.0f;
		rgba[ 2 ] = ( color >>> 8 & 0x000000FF ) / 255.0f;
		rgba[ 3 ] = ( color & 0x000000FF ) / 255.0f;
		return rgba;
	}
}
