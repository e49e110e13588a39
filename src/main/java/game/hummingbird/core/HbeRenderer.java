/*
 * Drives the game loop on the GLSurfaceView render thread. onSurfaceCreated sets the fixed GL
 * state for alpha-blended 2D drawing, then loads textures. onSurfaceChanged sets a y-down
 * orthographic projection in display units. Each onDrawFrame lazily starts the game, runs
 * updatesPerFrame update passes and one render, then sleeps to keep the targetFrameMs pace. The
 * static fields hold the shared timing and frames-per-second state.
 */
package game.hummingbird.core;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import game.hummingbird.Display;

final class HbeRenderer implements GLSurfaceView.Renderer
{
	private static float delta;
	static float totalTime;
	
	static long startTime=0;
	
	static long targetFrameMs;

	static long frameStart;
	static long frameElapsed;

	static long fpsWindowStart;
	static long frameCounter;
	static long fps;

	static boolean initialized;
	static HbeActivity activity;
	private int updateStep = 0;
	private int updatesPerFrame = 1;

	@Override
	public final void onDrawFrame( GL10 gl )
	{
		// The game is started on the first frame, on the GL thread, after onSurfaceCreated has
		// stored gl and loaded textures.
		if ( !initialized )
		{
			initialized = true;
			activity.initGame();
			System.gc();
		}
		
		// Update app logic
		updateStep = 0;
		while( updateStep < updatesPerFrame)
		{
			activity.updateGame();
			RenderContext.update();
			RenderContext.updateLogic();
			++updateStep;
		}
		// Render game
		activity.renderGame();
		RenderContext.render();
		
		frameElapsed = System.currentTimeMillis() - frameStart;
		if ( frameElapsed == 0 )
		{
			frameElapsed = 1;
		}

		delta = frameElapsed / 1000.0f;
		// Display.updatesPerFrame is re-read here, so a change affects the sleep below and the
		// next frame's update count.
		updatesPerFrame = Display.updatesPerFrame;
		
		// A gap longer than 0.2 s, such as after a pause, is replaced by the target frame time, or
		// 0.01 s when no target is set, so totalTime does not jump.
		if ( delta > 0.2f )
		{
			delta = targetFrameMs > 0 ? targetFrameMs / 1000.0f : 0.01f;
		}
		totalTime += delta;

		
		try
		{
			// frameElapsed runs from the end of the previous call. With a target of 16 ms, 2
			// updates and 20 ms elapsed, 23 is less than 32, so the thread sleeps 32-20+4-3=13 ms.
			if ( frameElapsed+3 < targetFrameMs*updatesPerFrame )
			{
				long v=(targetFrameMs*updatesPerFrame-frameElapsed+updatesPerFrame*2-3);
				Thread.sleep( v>0?v:0) ;
			}
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
		
		frameStart = System.currentTimeMillis();
		
		// Frames are counted until more than 1000 ms have passed since the window opened; then the
		// count is published as fps and a new window starts.
		if ( frameStart - fpsWindowStart <= 1000 )
		{
			++frameCounter;
		}
		else
		{
			fps = frameCounter;
			frameCounter = 0;
			fpsWindowStart = frameStart;
		}
	}
	

	@Override
	public final void onSurfaceChanged( GL10 gl, int width, int height )
	{
		Log.v( "HbEngine:", "HbeRender onSurfaceChanged" );
		gl.glViewport( 0, 0, width, height );
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		// With top at 0 and bottom at the display height, y grows downward in display units, and
		// the viewport maps those units onto the real surface size.
		gl.glOrthof( 0.0f, RenderContext.display.getWidth(), RenderContext.display.getHeight(), 0.0f, -1.0f, 1.0f );
		RenderContext.screenWidth = RenderContext.display.getWidth();
		RenderContext.screenHeight = RenderContext.display.getHeight();
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();
	}

	@Override
	public final void onSurfaceCreated( GL10 gl, EGLConfig config )
	{
		Log.v( "HbEngine:", "HbeRender onSurfaceCreated" );
		RenderContext.gl = gl;
		gl.glDisable( GL10.GL_DITHER );
		gl.glShadeModel( GL10.GL_FLAT );
		gl.glHint( GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST );
		
		// Cull back faces, front faces are wound clockwise.
		gl.glEnable( GL10.GL_CULL_FACE );
		// Front faces are the clockwise ones, so only counter-clockwise geometry is culled.
		gl.glFrontFace( GL10.GL_CW );
		gl.glCullFace( GL10.GL_BACK );
		
		//Temporarily 2D rendering ordered by render calls.
		gl.glDisable( GL10.GL_DEPTH_TEST );
		gl.glDisable( GL10.GL_ALPHA_TEST );
		gl.glEnable( GL10.GL_BLEND );
		gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glEnableClientState( GL10.GL_COLOR_ARRAY );
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glEnable( GL10.GL_TEXTURE_2D );
		
		RenderContext.loadTextures();
		RenderContext.initState();
	}
}
