package game.hummingbird.core;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import game.hummingbird.capture.TouchInput;

/**
 * Base of the game's Activity: hosts the GL view drawn by HbeRenderer and hands its touches to
 * TouchInput. The game supplies initGame, updateGame (once per logic step) and renderGame.
 */
public abstract class HbeActivity extends Activity
{
	GLSurfaceView view;
	HbeRenderer renderer;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		RenderContext.activity = this;
		RenderContext.display = getWindowManager().getDefaultDisplay();
		RenderContext.screenWidth = RenderContext.display.getWidth();
		RenderContext.screenHeight = RenderContext.display.getHeight();
		new TouchInput();
		HbeRenderer.activity = this;
		HbeRenderer.targetFrameMs = 1000 / 60;
		renderer = new HbeRenderer();
		view = new GLSurfaceView( this );
		view.setRenderer( renderer );
		view.setOnTouchListener( new View.OnTouchListener()
		{
			@Override
			public boolean onTouch( View v, MotionEvent event )
			{
				TouchInput.onTouchEvent( event );
				return true;
			}
		} );
		setContentView( view );
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		view.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		view.onResume();
	}

	public abstract void initGame();

	public abstract void updateGame();

	public abstract void renderGame();
}
