/*
 * Unlike a device's GL there is no depth or stencil buffer and no clipping to the view volume, so
 * drawing order alone decides what shows, and each draw call is turned straight into triangles in
 * pixels, with nothing queued until glFlush or glFinish.
 */
package game.hummingbird.core;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0 (GL10), which Robolectric does not have: a Proxy that keeps
 * an ARGB framebuffer (no alpha channel, like the default GLSurfaceView config) and rasterises the
 * textured, vertex-coloured triangles the engine submits (nearest texel, GL_MODULATE, blending, flat
 * or smooth shading, face culling, viewport, projection and modelview matrices), and answers
 * glReadPixels bottom row first.
 * Calls it does not model are no-ops that return defaults; each is noted once on stderr.
 */
public final class GlStandIn implements InvocationHandler
{
	public final int width, height;
	/** The framebuffer, ARGB, top row first. */
	public final int[] pixels;
	public final GL10 gl;

	private static final class Texture { int w, h; int[] argb = new int[ 0 ]; int wrapS = GL10.GL_REPEAT, wrapT = GL10.GL_REPEAT; }
	private static final class Pointer { int size, type, stride, pos; Buffer buf; }

	private final Map<Integer, Texture> textures = new HashMap<>();
	private int nextTexture = 1, bound;
	private final Set<Integer> enabled = new HashSet<>();
	private final Set<Integer> arrays = new HashSet<>();
	private final Pointer vertices = new Pointer(), texCoords = new Pointer(), colors = new Pointer();
	private final float[] color = { 1, 1, 1, 1 }, clear = { 0, 0, 0, 0 };
	private int vx, vy, vw, vh, blendSrc = GL10.GL_ONE, blendDst = GL10.GL_ZERO;
	private int shadeModel = GL10.GL_SMOOTH, frontFace = GL10.GL_CCW, cullFace = GL10.GL_BACK, matrixMode = GL10.GL_MODELVIEW;
	private float[] modelview = identity(), projection = identity();
	private final Deque<float[]> modelviewStack = new ArrayDeque<>(), projectionStack = new ArrayDeque<>();
	private final Set<String> ignored = new HashSet<>();

	public GlStandIn( int width, int height )
	{
		this.width = width;
		this.height = height;
		pixels = new int[ width * height ];
		vw = width;
		vh = height;
		gl = ( GL10 ) Proxy.newProxyInstance( GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this );
	}

	/** Writes the framebuffer as a PNG file. */
	public void savePng( File file ) throws IOException
	{
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage( width, height, java.awt.image.BufferedImage.TYPE_INT_RGB );
		image.setRGB( 0, 0, width, height, pixels, 0, width );
		if ( file.getAbsoluteFile().getParentFile() != null )
		{
			file.getAbsoluteFile().getParentFile().mkdirs();
		}
		ImageIO.write( image, "png", file );
	}

	@Override
	public Object invoke( Object proxy, Method m, Object[] a )
	{
		switch ( m.getName() )
		{
		case "glViewport": vx = i( a[ 0 ] ); vy = i( a[ 1 ] ); vw = i( a[ 2 ] ); vh = i( a[ 3 ] ); break;
		case "glMatrixMode": matrixMode = i( a[ 0 ] ); break;
		case "glLoadIdentity": setMatrix( identity() ); break;
		case "glOrthof":
		{
			float l = f( a[ 0 ] ), r = f( a[ 1 ] ), b = f( a[ 2 ] ), t = f( a[ 3 ] ), n = f( a[ 4 ] ), fa = f( a[ 5 ] );
			float[] o = identity();
			o[ 0 ] = 2 / ( r - l ); o[ 5 ] = 2 / ( t - b ); o[ 10 ] = -2 / ( fa - n );
			o[ 12 ] = -( r + l ) / ( r - l ); o[ 13 ] = -( t + b ) / ( t - b ); o[ 14 ] = -( fa + n ) / ( fa - n );
			multiply( o );
			break;
		}
		case "glScalef":
		{
			float[] s = identity();
			s[ 0 ] = f( a[ 0 ] ); s[ 5 ] = f( a[ 1 ] ); s[ 10 ] = f( a[ 2 ] );
			multiply( s );
			break;
		}
		case "glTranslatef":
		{
			float[] t = identity();
			t[ 12 ] = f( a[ 0 ] ); t[ 13 ] = f( a[ 1 ] ); t[ 14 ] = f( a[ 2 ] );
			multiply( t );
			break;
		}
		case "glRotatef":
		{
			double rad = Math.toRadians( f( a[ 0 ] ) ), len = Math.sqrt( f( a[ 1 ] ) * f( a[ 1 ] ) + f( a[ 2 ] ) * f( a[ 2 ] ) + f( a[ 3 ] ) * f( a[ 3 ] ) );
			float x = ( float ) ( f( a[ 1 ] ) / len ), y = ( float ) ( f( a[ 2 ] ) / len ), z = ( float ) ( f( a[ 3 ] ) / len );
			float c = ( float ) Math.cos( rad ), s = ( float ) Math.sin( rad ), d = 1 - c;
			multiply( new float[] { x * x * d + c, y * x * d + z * s, x * z * d - y * s, 0, x * y * d - z * s, y * y * d + c, y * z * d + x * s, 0,
					x * z * d + y * s, y * z * d - x * s, z * z * d + c, 0, 0, 0, 0, 1 } );
			break;
		}
		case "glPushMatrix": stack().push( matrix().clone() ); break;
		// On an empty stack the Deque throws NoSuchElementException, whereas GL records
		// GL_STACK_UNDERFLOW and leaves the current matrix as it is.
		case "glPopMatrix": setMatrix( stack().pop() ); break;
		case "glClearColor": for ( int k = 0; k < 4; ++k ) clear[ k ] = f( a[ k ] ); break;
		case "glClear":
			if ( ( i( a[ 0 ] ) & GL10.GL_COLOR_BUFFER_BIT ) != 0 )
			{
				java.util.Arrays.fill( pixels, argb( 1, clear[ 0 ], clear[ 1 ], clear[ 2 ] ) );
			}
			break;
		case "glEnable": enabled.add( i( a[ 0 ] ) ); break;
		case "glDisable": enabled.remove( i( a[ 0 ] ) ); break;
		case "glEnableClientState": arrays.add( i( a[ 0 ] ) ); break;
		case "glDisableClientState": arrays.remove( i( a[ 0 ] ) ); break;
		case "glBlendFunc": blendSrc = i( a[ 0 ] ); blendDst = i( a[ 1 ] ); break;
		case "glFrontFace": frontFace = i( a[ 0 ] ); break;
		case "glCullFace": cullFace = i( a[ 0 ] ); break;
		case "glShadeModel": shadeModel = i( a[ 0 ] ); break;
		case "glHint": case "glFlush": case "glFinish": break;
		case "glColor4f": for ( int k = 0; k < 4; ++k ) color[ k ] = f( a[ k ] ); break;
		case "glColor4x": for ( int k = 0; k < 4; ++k ) color[ k ] = i( a[ k ] ) / 65536f; break;
		case "glGenTextures":
			for ( int k = 0; k < i( a[ 0 ] ); ++k )
			{
				textures.put( nextTexture, new Texture() );
				if ( a[ 1 ] instanceof int[] ) ( ( int[] ) a[ 1 ] )[ i( a[ 2 ] ) + k ] = nextTexture++;
				else ( ( IntBuffer ) a[ 1 ] ).put( ( ( IntBuffer ) a[ 1 ] ).position() + k, nextTexture++ );
			}
			break;
		case "glDeleteTextures":
			for ( int k = 0; k < i( a[ 0 ] ); ++k )
			{
				int id = a[ 1 ] instanceof int[] ? ( ( int[] ) a[ 1 ] )[ i( a[ 2 ] ) + k ] : ( ( IntBuffer ) a[ 1 ] ).get( ( ( IntBuffer ) a[ 1 ] ).position() + k );
				textures.remove( id );
				if ( id == bound ) bound = 0;
			}
			break;
		case "glBindTexture":
			bound = i( a[ 1 ] );
			if ( bound != 0 && !textures.containsKey( bound ) ) textures.put( bound, new Texture() );
			break;
		// Only the two wrap modes are kept; filter parameters are dropped, so sampling is always
		// nearest texel, whereas GL honours GL_LINEAR and the mipmap filters.
		case "glTexParameterf":
		case "glTexParameterx":
		case "glTexParameteri":
		{
			Texture t = textures.get( bound );
			int pname = i( a[ 1 ] ), value = i( a[ 2 ] );
			if ( t != null && pname == GL10.GL_TEXTURE_WRAP_S ) t.wrapS = value;
			if ( t != null && pname == GL10.GL_TEXTURE_WRAP_T ) t.wrapT = value;
			break;
		}
		case "glTexImage2D":
			// Only level 0 is stored and other mipmap levels are dropped, unlike GL, which keeps
			// each level; a null pixel buffer leaves the texels zero here, where GL leaves them
			// undefined.
			if ( i( a[ 1 ] ) == 0 && textures.get( bound ) != null )
			{
				Texture t = textures.get( bound );
				t.w = i( a[ 3 ] );
				t.h = i( a[ 4 ] );
				t.argb = new int[ t.w * t.h ];
				upload( t, 0, 0, t.w, t.h, i( a[ 6 ] ), i( a[ 7 ] ), ( Buffer ) a[ 8 ] );
			}
			break;
		case "glTexSubImage2D":
			if ( i( a[ 1 ] ) == 0 && textures.get( bound ) != null )
			{
				upload( textures.get( bound ), i( a[ 2 ] ), i( a[ 3 ] ), i( a[ 4 ] ), i( a[ 5 ] ), i( a[ 6 ] ), i( a[ 7 ] ), ( Buffer ) a[ 8 ] );
			}
			break;
		case "glVertexPointer": pointer( vertices, a ); break;
		case "glTexCoordPointer": pointer( texCoords, a ); break;
		case "glColorPointer": pointer( colors, a ); break;
		case "glDrawArrays":
		{
			int first = i( a[ 1 ] ), count = i( a[ 2 ] );
			int[] index = new int[ count ];
			for ( int k = 0; k < count; ++k ) index[ k ] = first + k;
			draw( i( a[ 0 ] ), index );
			break;
		}
		case "glDrawElements":
		{
			int count = i( a[ 1 ] ), type = i( a[ 2 ] );
			Buffer b = ( Buffer ) a[ 3 ];
			int[] index = new int[ count ];
			for ( int k = 0; k < count; ++k )
			{
				int p = b.position() + k;
				if ( b instanceof ShortBuffer ) index[ k ] = ( ( ShortBuffer ) b ).get( p ) & 0xffff;
				else if ( type == GL10.GL_UNSIGNED_SHORT ) index[ k ] = ( ( ByteBuffer ) b ).getShort( b.position() + 2 * k ) & 0xffff;
				else index[ k ] = ( ( ByteBuffer ) b ).get( p ) & 0xff;
			}
			draw( i( a[ 0 ] ), index );
			break;
		}
		// The format and type arguments are ignored: rows always come back as RGBA bytes with
		// alpha 255, unlike GL, which converts to the requested format.
		case "glReadPixels": readPixels( i( a[ 0 ] ), i( a[ 1 ] ), i( a[ 2 ] ), i( a[ 3 ] ), ( Buffer ) a[ 6 ] ); break;
		case "toString": return "GlStandIn " + width + "x" + height;
		case "hashCode": return System.identityHashCode( proxy );
		case "equals": return proxy == a[ 0 ];
		default:
			if ( ignored.add( m.getName() ) ) System.err.println( "GL stand-in: " + m.getName() + " not modelled (no-op)" );
			Class<?> r = m.getReturnType();
			// So glGetError always reads 0 and glGetString gives null here, unlike GL, which
			// returns a string for each valid name.
			return r == int.class ? Integer.valueOf( 0 ) : r == boolean.class ? Boolean.FALSE : null;
		}
		return null;
	}

	private static int i( Object o )
	{
		return ( ( Number ) o ).intValue();
	}

	private static float f( Object o )
	{
		return ( ( Number ) o ).floatValue();
	}

	private static float[] identity()
	{
		return new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
	}

	private float[] matrix()
	{
		return matrixMode == GL10.GL_PROJECTION ? projection : modelview;
	}

	private Deque<float[]> stack()
	{
		return matrixMode == GL10.GL_PROJECTION ? projectionStack : modelviewStack;
	}

	private void setMatrix( float[] m )
	{
		if ( matrixMode == GL10.GL_PROJECTION ) projection = m;
		else if ( matrixMode == GL10.GL_MODELVIEW ) modelview = m;
	}

	/** current = current * m (column-major, like GL). */
	private void multiply( float[] m )
	{
		float[] c = matrix(), r = new float[ 16 ];
		for ( int col = 0; col < 4; ++col )
			for ( int row = 0; row < 4; ++row )
				for ( int k = 0; k < 4; ++k )
					r[ col * 4 + row ] += c[ k * 4 + row ] * m[ col * 4 + k ];
		setMatrix( r );
	}

	private static int argb( float alpha, float r, float g, float b )
	{
		return channel( alpha ) << 24 | channel( r ) << 16 | channel( g ) << 8 | channel( b );
	}

	private static int channel( double v )
	{
		return v <= 0 ? 0 : v >= 1 ? 255 : ( int ) ( v * 255 + 0.5 );
	}

	private static void pointer( Pointer p, Object[] a )
	{
		p.size = i( a[ 0 ] );
		p.type = i( a[ 1 ] );
		p.stride = i( a[ 2 ] );
		p.buf = ( Buffer ) a[ 3 ];
		p.pos = p.buf.position();
	}

	/** Component k of element n of an array, as real GL reads it (from the position at pointer time). */
	private static float component( Pointer p, int n, int k, boolean normalize )
	{
		int bytes = p.type == GL10.GL_FLOAT || p.type == GL10.GL_FIXED ? 4 : p.type == GL10.GL_SHORT ? 2 : 1;
		int offset = n * ( p.stride != 0 ? p.stride : p.size * bytes ) + k * bytes;
		Buffer b = p.buf;
		if ( b instanceof FloatBuffer ) return ( ( FloatBuffer ) b ).get( p.pos + offset / 4 );
		if ( b instanceof IntBuffer ) return ( ( IntBuffer ) b ).get( p.pos + offset / 4 ) / 65536f;
		if ( b instanceof ShortBuffer ) return ( ( ShortBuffer ) b ).get( p.pos + offset / 2 );
		ByteBuffer bb = ( ByteBuffer ) b;
		switch ( p.type )
		{
		case GL10.GL_FLOAT: return bb.getFloat( p.pos + offset );
		case GL10.GL_FIXED: return bb.getInt( p.pos + offset ) / 65536f;
		case GL10.GL_SHORT: return bb.getShort( p.pos + offset );
		case GL10.GL_UNSIGNED_BYTE: return ( bb.get( p.pos + offset ) & 0xff ) / ( normalize ? 255f : 1f );
		default: return bb.get( p.pos + offset );
		}
	}

	/** Stores RGBA bytes (a ByteBuffer, or an IntBuffer of little-endian packed RGBA) into the texture. */
	private static void upload( Texture t, int x, int y, int w, int h, int format, int type, Buffer b )
	{
		if ( b == null ) return;
		if ( format != GL10.GL_RGBA || type != GL10.GL_UNSIGNED_BYTE )
		{
			throw new UnsupportedOperationException( "GL stand-in: texture format " + format + "/" + type + " (only GL_RGBA/GL_UNSIGNED_BYTE)" );
		}
		for ( int row = 0; row < h; ++row )
		{
			for ( int col = 0; col < w; ++col )
			{
				int n = row * w + col, rgba;
				if ( b instanceof IntBuffer ) rgba = Integer.reverseBytes( ( ( IntBuffer ) b ).get( b.position() + n ) );
				else rgba = bigEndianInt( ( ByteBuffer ) b, b.position() + 4 * n );
				t.argb[ ( y + row ) * t.w + x + col ] = rgba >>> 8 | rgba << 24;
			}
		}
	}

	private static int bigEndianInt( ByteBuffer b, int at )
	{
		return ( b.get( at ) & 0xff ) << 24 | ( b.get( at + 1 ) & 0xff ) << 16 | ( b.get( at + 2 ) & 0xff ) << 8 | b.get( at + 3 ) & 0xff;
	}

	private void readPixels( int x, int y, int w, int h, Buffer b )
	{
		for ( int row = 0; row < h; ++row )
		{
			for ( int col = 0; col < w; ++col )
			{
				int px = x + col, py = y + row, n = row * w + col;
				int c = px >= 0 && py >= 0 && px < width && py < height ? pixels[ ( height - 1 - py ) * width + px ] : 0;
				int rgba = c << 8 | c >>> 24;
				if ( b instanceof IntBuffer ) ( ( IntBuffer ) b ).put( b.position() + n, Integer.reverseBytes( rgba ) );
				else for ( int k = 0; k < 4; ++k ) ( ( ByteBuffer ) b ).put( b.position() + 4 * n + k, ( byte ) ( rgba >>> ( 24 - 8 * k ) ) );
			}
		}
	}

	private void draw( int mode, int[] index )
	{
		if ( !arrays.contains( GL10.GL_VERTEX_ARRAY ) ) return;
		int n = index.length;
		// Per vertex: window x, y, then u, v, r, g, b, a.
		double[][] v = new double[ n ][];
		for ( int k = 0; k < n; ++k ) v[ k ] = vertex( index[ k ] );
		if ( mode == GL10.GL_TRIANGLES ) for ( int k = 0; k + 2 < n; k += 3 ) triangle( v[ k ], v[ k + 1 ], v[ k + 2 ] );
		else if ( mode == GL10.GL_TRIANGLE_STRIP ) for ( int k = 0; k + 2 < n; ++k ) triangle( v[ k + ( k & 1 ) ], v[ k + 1 - ( k & 1 ) ], v[ k + 2 ] );
		else if ( mode == GL10.GL_TRIANGLE_FAN ) for ( int k = 1; k + 1 < n; ++k ) triangle( v[ 0 ], v[ k ], v[ k + 1 ] );
		else if ( ignored.add( "draw mode " + mode ) ) System.err.println( "GL stand-in: draw mode " + mode + " not modelled (no-op)" );
	}

	private double[] vertex( int n )
	{
		float[] p = { component( vertices, n, 0, false ), component( vertices, n, 1, false ), vertices.size > 2 ? component( vertices, n, 2, false ) : 0, 1 };
		float[] eye = transform( modelview, p ), clip = transform( projection, eye );
		double[] r = new double[ 8 ];
		// Clip coordinates go straight to the window with no clipping, unlike GL, so a vertex
		// whose w is zero gives infinite or NaN positions here; only the viewport and framebuffer
		// bounds trim triangles.
		r[ 0 ] = vx + ( clip[ 0 ] / clip[ 3 ] + 1 ) * vw / 2.0;
		r[ 1 ] = vy + ( clip[ 1 ] / clip[ 3 ] + 1 ) * vh / 2.0;
		boolean tex = arrays.contains( GL10.GL_TEXTURE_COORD_ARRAY ) && texCoords.buf != null;
		r[ 2 ] = tex ? component( texCoords, n, 0, false ) : 0;
		r[ 3 ] = tex ? component( texCoords, n, 1, false ) : 0;
		for ( int k = 0; k < 4; ++k )
		{
			r[ 4 + k ] = arrays.contains( GL10.GL_COLOR_ARRAY ) && colors.buf != null ? component( colors, n, k, true ) : color[ k ];
		}
		return r;
	}

	private static float[] transform( float[] m, float[] p )
	{
		float[] r = new float[ 4 ];
		for ( int row = 0; row < 4; ++row )
			for ( int k = 0; k < 4; ++k )
				r[ row ] += m[ k * 4 + row ] * p[ k ];
		return r;
	}

	/** Edge function of a->b as a plane: e[0]*x + e[1]*y + e[2]; top-left rule in e[3] (shared edges drawn once). */
	private static double[] edge( double[] a, double[] b )
	{
		double dx = b[ 0 ] - a[ 0 ], dy = b[ 1 ] - a[ 1 ];
		return new double[] { -dy, dx, dy * a[ 0 ] - dx * a[ 1 ], dy < 0 || dy == 0 && dx < 0 ? 1 : 0 };
	}

	private void triangle( double[] v0, double[] v1, double[] v2 )
	{
		double area = ( v1[ 0 ] - v0[ 0 ] ) * ( v2[ 1 ] - v0[ 1 ] ) - ( v1[ 1 ] - v0[ 1 ] ) * ( v2[ 0 ] - v0[ 0 ] );
		if ( area == 0 || Double.isNaN( area ) ) return;
		if ( enabled.contains( GL10.GL_CULL_FACE ) )
		{
			boolean front = ( area > 0 ) == ( frontFace == GL10.GL_CCW );
			if ( cullFace == GL10.GL_FRONT_AND_BACK || ( cullFace == GL10.GL_BACK ) != front ) return;
		}
		if ( shadeModel == GL10.GL_FLAT )
		{
			// The whole triangle takes the colour of its last vertex.
			v0 = v0.clone();
			v1 = v1.clone();
			System.arraycopy( v2, 4, v0, 4, 4 );
			System.arraycopy( v2, 4, v1, 4, 4 );
		}
		if ( area < 0 )
		{
			double[] t = v1;
			v1 = v2;
			v2 = t;
			area = -area;
		}
		Texture tex = enabled.contains( GL10.GL_TEXTURE_2D ) ? textures.get( bound ) : null;
		if ( tex != null && tex.argb.length == 0 ) tex = null;
		boolean blend = enabled.contains( GL10.GL_BLEND );
		double[] e0 = edge( v1, v2 ), e1 = edge( v2, v0 ), e2 = edge( v0, v1 );
		// Attribute k (u, v, r, g, b, a) as a plane g[k][0]*x + g[k][1]*y + g[k][2].
		double[][] g = new double[ 6 ][ 3 ];
		for ( int k = 0; k < 6; ++k )
			for ( int c = 0; c < 3; ++c )
				g[ k ][ c ] = ( e0[ c ] * v0[ 2 + k ] + e1[ c ] * v1[ 2 + k ] + e2[ c ] * v2[ 2 + k ] ) / area;
		int minX = Math.max( Math.max( vx, 0 ), ( int ) Math.floor( Math.min( v0[ 0 ], Math.min( v1[ 0 ], v2[ 0 ] ) ) ) );
		int maxX = Math.min( Math.min( vx + vw, width ) - 1, ( int ) Math.ceil( Math.max( v0[ 0 ], Math.max( v1[ 0 ], v2[ 0 ] ) ) ) );
		int minY = Math.max( Math.max( vy, 0 ), ( int ) Math.floor( Math.min( v0[ 1 ], Math.min( v1[ 1 ], v2[ 1 ] ) ) ) );
		int maxY = Math.min( Math.min( vy + vh, height ) - 1, ( int ) Math.ceil( Math.max( v0[ 1 ], Math.max( v1[ 1 ], v2[ 1 ] ) ) ) );
		double a0 = e0[ 0 ], b0 = e0[ 1 ], a1 = e1[ 0 ], b1 = e1[ 1 ], a2 = e2[ 0 ], b2 = e2[ 1 ];
		boolean t0 = e0[ 3 ] != 0, t1 = e1[ 3 ] != 0, t2 = e2[ 3 ] != 0, alphaBlend = blend && blendSrc == GL10.GL_SRC_ALPHA && blendDst == GL10.GL_ONE_MINUS_SRC_ALPHA;
		double[] gu = g[ 0 ], gv = g[ 1 ], gr = g[ 2 ], gg = g[ 3 ], gb = g[ 4 ], ga = g[ 5 ];
		for ( int py = minY; py <= maxY; ++py )
		{
			double cy = py + 0.5, lo = minX, hi = maxX;
			// Narrow the row to the span inside all three edges; the exact test below settles the ends.
			for ( double[] e : new double[][] { e0, e1, e2 } )
			{
				double at = -( e[ 1 ] * cy + e[ 2 ] ) / e[ 0 ] - 0.5;
				if ( e[ 0 ] > 0 ) lo = Math.max( lo, Math.floor( at ) );
				else if ( e[ 0 ] < 0 ) hi = Math.min( hi, Math.ceil( at ) );
			}
			int row = ( height - 1 - py ) * width, start = ( int ) lo, end = ( int ) hi;
			double cx = start + 0.5;
			double w0 = a0 * cx + b0 * cy + e0[ 2 ], w1 = a1 * cx + b1 * cy + e1[ 2 ], w2 = a2 * cx + b2 * cy + e2[ 2 ];
			for ( int px = start; px <= end; ++px, cx += 1, w0 += a0, w1 += a1, w2 += a2 )
			{
				if ( w0 < 0 || w1 < 0 || w2 < 0 || w0 == 0 && !t0 || w1 == 0 && !t1 || w2 == 0 && !t2 ) continue;
				double r = gr[ 0 ] * cx + gr[ 1 ] * cy + gr[ 2 ], gn = gg[ 0 ] * cx + gg[ 1 ] * cy + gg[ 2 ];
				double b = gb[ 0 ] * cx + gb[ 1 ] * cy + gb[ 2 ], al = ga[ 0 ] * cx + ga[ 1 ] * cy + ga[ 2 ];
				// glTexEnv is not modelled, so a bound texture always modulates the vertex colour,
				// whereas GL's GL_REPLACE or GL_DECAL environments would draw differently.
				if ( tex != null )
				{
					int texel = tex.argb[ wrap( gv[ 0 ] * cx + gv[ 1 ] * cy + gv[ 2 ], tex.h, tex.wrapT ) * tex.w + wrap( gu[ 0 ] * cx + gu[ 1 ] * cy + gu[ 2 ], tex.w, tex.wrapS ) ];
					al *= ( texel >>> 24 ) * ( 1 / 255.0 );
					r *= ( texel >> 16 & 0xff ) * ( 1 / 255.0 );
					gn *= ( texel >> 8 & 0xff ) * ( 1 / 255.0 );
					b *= ( texel & 0xff ) * ( 1 / 255.0 );
				}
				if ( blend )
				{
					int dst = pixels[ row + px ];
					double s = alphaBlend ? al : factor( blendSrc, al ), d = alphaBlend ? 1 - al : factor( blendDst, al );
					r = r * s + ( dst >> 16 & 0xff ) * ( 1 / 255.0 ) * d;
					gn = gn * s + ( dst >> 8 & 0xff ) * ( 1 / 255.0 ) * d;
					b = b * s + ( dst & 0xff ) * ( 1 / 255.0 ) * d;
				}
				pixels[ row + px ] = 0xff000000 | channel( r ) << 16 | channel( gn ) << 8 | channel( b );
			}
		}
	}

	/** Blend factor; the framebuffer has no alpha, so its alpha reads as 1. */
	private static double factor( int f, double srcAlpha )
	{
		switch ( f )
		{
		case GL10.GL_ZERO: return 0;
		case GL10.GL_SRC_ALPHA: return srcAlpha;
		case GL10.GL_ONE_MINUS_SRC_ALPHA: return 1 - srcAlpha;
		case GL10.GL_ONE_MINUS_DST_ALPHA: return 0;
		// Colour-based factors such as GL_SRC_COLOR or GL_DST_COLOR also give 1 here, unlike GL,
		// which weights each channel by a colour.
		default: return 1;
		}
	}

	/** Nearest texel index for coordinate c in [0,1] on a side of n texels. */
	private static int wrap( double c, int n, int mode )
	{
		int t = c >= 0 ? ( int ) ( c * n ) : ( int ) Math.floor( c * n );
		return mode == GL10.GL_REPEAT ? Math.floorMod( t, n ) : Math.max( 0, Math.min( n - 1, t ) );
	}
}
