package game.hummingbird.core;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.Display;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's hub: textures loaded from the assets into Resources and uploaded to GL, the quad
 * batch that Sprites submit (game units, 400x240 scaled to the surface, shifted by the camera),
 * sound effects (SoundPool) and music (MediaPlayer), the camera, the activity and a worker thread.
 */
public final class RenderContext
{
	public static final float GAME_WIDTH = 400.0f, GAME_HEIGHT = 240.0f;
	private static final int BATCH_QUADS = 256;

	public static GL10 gl;
	static Display display;
	static HbeActivity activity;
	public static int screenWidth, screenHeight;

	private static final RenderContext instance = new RenderContext();
	private static final Random random = new Random();
	private static Mover camera = new Mover();
	private static float offsetX, offsetY;

	private static FloatBuffer vertices, texCoords;
	private static ByteBuffer colors;
	private static int batched;
	private static Resource batchTexture;
	private static boolean cleared;

	private static final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	private static SoundPool soundPool;
	private static final ArrayList<SoundPlayer> music = new ArrayList<SoundPlayer>();

	private RenderContext()
	{
	}

	public static RenderContext getInstance()
	{
		return instance;
	}

	public static HbeActivity getActivity()
	{
		return activity;
	}

	public static GL10 getGl()
	{
		return gl;
	}

	// ---- textures ----

	static byte[] readBytes( String name )
	{
		Bitmap drawn = bitmaps.get( name );
		if ( drawn != null )
		{
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			drawn.compress( Bitmap.CompressFormat.PNG, 100, png );
			return png.toByteArray();
		}
		try
		{
			InputStream in = activity.getAssets().open( name );
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[ 8192 ];
			int n;
			while ( ( n = in.read( buf ) ) > 0 )
			{
				out.write( buf, 0, n );
			}
			in.close();
			return out.toByteArray();
		}
		catch ( IOException e )
		{
			throw new RuntimeException( "Missing asset " + name, e );
		}
	}

	/** A whole image; loading the same file twice gives the same Resource. */
	public static synchronized Resource loadTexture( String path )
	{
		for ( Resource r = Resource.head; r != null; r = r.next )
		{
			if ( r.name.equals( path ) )
			{
				r.refCount++;
				return r;
			}
		}
		Resource r = new Resource( path );
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray( r.getData(), 0, r.getData().length, o );
		r.width = o.outWidth;
		r.height = o.outHeight;
		r.textureWidth = powerOfTwo( r.width );
		r.textureHeight = powerOfTwo( r.height );
		r.refCount = 1;
		Resource.link( r );
		return r;
	}

	/** A texture made from a bitmap the game drew itself, such as a line of text. */
	public static Resource loadBitmap( String name, Bitmap bmp )
	{
		bitmaps.put( name, bmp );
		return loadTexture( name );
	}

	/** A sub-rectangle (x, y, w, h) of an image; it shares the image's GL texture. */
	public static Resource loadRegion( String path, int x, int y, int w, int h )
	{
		Resource image = loadTexture( path );
		Resource r = new Resource( path );
		r.clearData();
		r.handle = image.handle;
		r.textureWidth = image.textureWidth;
		r.textureHeight = image.textureHeight;
		r.size = x;
		r.offset = y;
		r.width = w;
		r.height = h;
		return r;
	}

	private static int powerOfTwo( int n )
	{
		int p = 1;
		while ( p < n )
		{
			p <<= 1;
		}
		return p;
	}

	/** Uploads the image of r to GL, padded to its power-of-two texture size. */
	private static void upload( Resource r )
	{
		byte[] data = r.getData() != null ? r.getData() : readBytes( r.name );
		Bitmap bmp = BitmapFactory.decodeByteArray( data, 0, data.length );
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] argb = new int[ w * h ];
		bmp.getPixels( argb, 0, w, 0, 0, w, h );
		bmp.recycle();
		ByteBuffer pixels = ByteBuffer.allocateDirect( r.textureWidth * r.textureHeight * 4 );
		for ( int y = 0; y < h; y++ )
		{
			pixels.position( y * r.textureWidth * 4 );
			for ( int x = 0; x < w; x++ )
			{
				int c = argb[ y * w + x ];
				pixels.put( ( byte ) ( c >> 16 ) ).put( ( byte ) ( c >> 8 ) ).put( ( byte ) c ).put( ( byte ) ( c >>> 24 ) );
			}
		}
		pixels.position( 0 );
		gl.glGenTextures( 1, r.handle, 0 );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, r.handle[ 0 ] );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE );
		gl.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, r.textureWidth, r.textureHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels );
		r.clearData();
	}

	/** A new GL context has no textures: every image is uploaded again. */
	static synchronized void loadTextures()
	{
		for ( Resource r = Resource.head; r != null; r = r.next )
		{
			upload( r );
		}
	}

	static void initState()
	{
		vertices = ByteBuffer.allocateDirect( BATCH_QUADS * 6 * 2 * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
		texCoords = ByteBuffer.allocateDirect( BATCH_QUADS * 6 * 2 * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
		colors = ByteBuffer.allocateDirect( BATCH_QUADS * 6 * 4 ).order( ByteOrder.nativeOrder() );
		batched = 0;
		gl.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f );
	}

	/** Clears the screen before the heavy loading frame, so nothing half drawn stays on it. */
	public static void resetScreen()
	{
		flush();
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT );
	}

	// ---- drawing ----

	private static final int[] CORNERS = { 0, 1, 2, 0, 2, 3 };

	/** Adds a textured quad (game units, world coordinates) to the batch. */
	public static void draw( Quad q )
	{
		if ( !cleared )
		{
			gl.glClear( GL10.GL_COLOR_BUFFER_BIT );
			cleared = true;
		}
		if ( q.index < 4 || q.texture == null )
		{
			return;
		}
		if ( q.texture.handle != ( batchTexture == null ? null : batchTexture.handle ) || batched == BATCH_QUADS )
		{
			flush();
			batchTexture = q.texture;
		}
		for ( int i : CORNERS )
		{
			Vertex v = q.slots[ i ];
			vertices.put( v.x + offsetX - camera.getX() ).put( v.y + offsetY - camera.getY() );
			texCoords.put( v.u ).put( v.v );
			colors.put( ( byte ) ( v.color >> 16 ) ).put( ( byte ) ( v.color >> 8 ) ).put( ( byte ) v.color ).put( ( byte ) ( v.color >>> 24 ) );
		}
		batched++;
	}

	private static void flush()
	{
		if ( batched == 0 )
		{
			return;
		}
		if ( batchTexture.handle[ 0 ] == 0 )
		{
			upload( batchTexture );
		}
		vertices.position( 0 );
		texCoords.position( 0 );
		colors.position( 0 );
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();
		gl.glScalef( screenWidth / GAME_WIDTH, screenHeight / GAME_HEIGHT, 1.0f );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, batchTexture.handle[ 0 ] );
		gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, vertices );
		gl.glTexCoordPointer( 2, GL10.GL_FLOAT, 0, texCoords );
		gl.glColorPointer( 4, GL10.GL_UNSIGNED_BYTE, 0, colors );
		gl.glDrawArrays( GL10.GL_TRIANGLES, 0, batched * 6 );
		vertices.clear();
		texCoords.clear();
		colors.clear();
		batched = 0;
	}

	/** Ends the frame: draws what is left in the batch. The next draw clears the screen. */
	static void render()
	{
		flush();
		cleared = false;
	}

	/** Shifts everything drawn afterwards by (x, y) game units. */
	public final void setOffset( float x, float y )
	{
		offsetX = x;
		offsetY = y;
	}

	// ---- camera ----

	public static void register( Mover m )
	{
		camera = m;
	}

	public static Mover camera()
	{
		return camera;
	}

	public static Mover getCamera()
	{
		return camera;
	}

	public final float getCameraX()
	{
		return camera.getX();
	}

	public final float getCameraY()
	{
		return camera.getY();
	}

	// ---- logic steps ----

	/** One logic step: the sound effects asked for during the step are played. */
	static void update()
	{
		if ( PoolItem.pool == null )
		{
			return;
		}
		for ( int i = 0; i < PoolItem.poolCount; i++ )
		{
			PoolItem p = PoolItem.pool[ i ];
			if ( p.active )
			{
				soundPool.play( p.sound.soundId, p.volume, p.volume, 1, 0, 1.0f );
				p.active = false;
			}
		}
		PoolItem.poolCount = 0;
	}

	static void updateLogic()
	{
		Thread loader = worker;
		if ( loader != null && !loader.isAlive() )
		{
			worker = null;
		}
	}

	// ---- worker ----

	private static volatile Thread worker;

	public static void runAsync( Runnable task )
	{
		worker = new Thread( task, "loader" );
		worker.start();
	}

	/** On the GL thread, once the worker is done: the images it loaded are uploaded to GL. */
	public static synchronized void finishLoading()
	{
		for ( Resource r = Resource.head; r != null; r = r.next )
		{
			if ( r.handle[ 0 ] == 0 )
			{
				upload( r );
			}
		}
	}

	// ---- sound ----

	public static Counter loadSound( String path )
	{
		if ( soundPool == null )
		{
			soundPool = new SoundPool( 8, AudioManager.STREAM_MUSIC, 0 );
			PoolItem.pool = new PoolItem[ 16 ];
			for ( int i = 0; i < PoolItem.pool.length; i++ )
			{
				PoolItem.pool[ i ] = new PoolItem();
			}
		}
		Counter c = new Counter();
		try
		{
			AssetFileDescriptor fd = activity.getAssets().openFd( path );
			c.soundId = soundPool.load( fd, 1 );
			fd.close();
		}
		catch ( IOException e )
		{
			throw new RuntimeException( "Missing asset " + path, e );
		}
		return c;
	}

	public static SoundPlayer loadMusic( String path, float volume )
	{
		MediaPlayer player = new MediaPlayer();
		try
		{
			AssetFileDescriptor fd = activity.getAssets().openFd( path );
			player.setDataSource( fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength() );
			fd.close();
			player.prepare();
		}
		catch ( IOException e )
		{
			throw new RuntimeException( "Missing asset " + path, e );
		}
		SoundPlayer s = new SoundPlayer( player, volume );
		s.setVolume( volume );
		music.add( s );
		return s;
	}

	/** Asks for a sound effect; it plays at the end of this logic step. */
	public static void playSound( Counter sound, float volume )
	{
		if ( PoolItem.poolCount < PoolItem.pool.length )
		{
			PoolItem p = PoolItem.pool[ PoolItem.poolCount++ ];
			p.sound = sound;
			p.active = true;
			p.volume = volume;
		}
	}

	public static void stopMusic()
	{
		for ( SoundPlayer s : music )
		{
			s.pause();
		}
	}

	public static void stopSounds()
	{
		if ( soundPool != null )
		{
			soundPool.autoPause();
		}
		PoolItem.poolCount = 0;
	}

	/** Frees the batch buffers and the music players. */
	public static void releaseBuffers()
	{
		vertices = null;
		texCoords = null;
		colors = null;
		batched = 0;
		for ( SoundPlayer s : music )
		{
			s.getPlayer().release();
		}
		music.clear();
	}

	/** Deletes every texture from GL and forgets every loaded image. */
	public static synchronized void releaseTextures()
	{
		while ( Resource.head != null )
		{
			Resource r = Resource.head;
			if ( gl != null && r.handle[ 0 ] != 0 )
			{
				gl.glDeleteTextures( 1, r.handle, 0 );
			}
			r.handle[ 0 ] = 0;
			Resource.unlink( r );
		}
	}

	/** Leaves the game for the launcher without finishing the activity. */
	public static void showMenu()
	{
		activity.moveTaskToBack( true );
	}

	// ---- random ----

	/** Both ends included. */
	public static int randomInt( int a, int b )
	{
		return a + random.nextInt( b - a + 1 );
	}

	public static float randomFloat( float a, float b )
	{
		return a + random.nextFloat() * ( b - a );
	}

	/** A random factor in [0, 1). */
	public static float randomValue()
	{
		return random.nextFloat();
	}
}
