/*
 * Shows a loading screen while the level loads off the render thread, then hands control to the
 * game with the stage's music playing. Each update first runs the inherited fade-in. Once that
 * fade-in is over, it picks a spinner for the profile's character and starts a LoadTask once
 * through RenderContext.runAsync. The package-visible loaded flag is what update waits on. After
 * loading and at least ten frames, it finishes loading, logs a Flurry event and fades out. When
 * the fade-out ends it pauses the menu music, starts the level music and sets game state 5.
 */
package app.menu;

import java.util.HashMap;
import java.util.Map;

import app.core.Assets;
import app.core.GameState;
import com.flurry.android.FlurryAgent;
import game.hummingbird.Display;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

/**
 * A loading screen widget.
 * 
 * Shows a random tip, a spinning icon and a loading caption while
 * the level loads in the background.
 */
public final class LoadingScreen extends SlideWidget 
{	
	/** Spinner for character 1 */
	private Sprite smallSpinner;
	/** Spinner for character 2 */
	private Sprite largeSpinner;	
	/** Loading screen logo */
	private Sprite logo;
	/** Progress bar sprite */
	private Sprite progressBar;
	/** Active spinner in-use */
	private Sprite activeSpinner;
	/** Tip index */
	private int tipIndex;
	/** Tip object */
	private TipText tips;
	/** Frame count */
	private int frameCount;
	/** Reference to the font loaded for this menu */
	private TextRenderer font;
	/** Whether the loading is complete for this menu */
	boolean loaded;
	/** Whether the loading thread is started or not */
	private boolean loadStarted;
	
	public LoadingScreen()
	{
		// The origin of 64,64 is the centre of the 128x128 frame, so drawRotated spins the spinner
		// about its middle.
		this.smallSpinner = new Sprite( Assets.texSpinnerSmall, 0, 0, 128, 128 );
		this.smallSpinner.setOrigin( 64, 64 );
		
		this.largeSpinner = new Sprite( Assets.texSpinnerLarge, 0, 0, 128, 128 );
		this.largeSpinner.setOrigin( 64, 64 );
		
		this.logo = new Sprite( Assets.texLoadingLogo, 0, 0, 256, 128 );
		this.progressBar  = new Sprite( Assets.texProgressBar, 0, 0, 512, 32 );
		this.activeSpinner = null;
		
		// restart draws a fresh tip index the same way, so each load can show a different tip.
		this.tipIndex = RenderContext.randomInt( 0, 24 );
		this.tips 	  = new TipText();
		this.frameCount = 0;
		
		this.font = Assets.fontLoading;
		
		this.loaded = false;
		this.loadStarted = false;
		
		this.opacity = 255;
		this.posX 	 = 278;
		this.posY 	 = 213;
		this.scale 	 = 0.6f;
		this.angle	 = 0;
	}
	
	/**
	 * Only the sprites take opacity here; the font gets the opacity as an argument on each
	 * drawText call in draw.
	 */
	private void syncAlpha()
	{
		this.smallSpinner.setAlpha( this.opacity );
		this.largeSpinner.setAlpha( this.opacity );
		this.logo.setAlpha( this.opacity );
		this.progressBar.setAlpha( this.opacity );
	}
	
	@Override
	public final void update()
	{
		// Fade in
		if( this.fadingIn )
			this.fadeIn();

		// Fade out
		if( this.fadingOut )
		{
			// fadeOut returning false is taken as the fade having finished, so this hand-off block
			// runs on that frame.
			if( !this.fadeOut() )
			{
				Assets.musicMenu.pause();
				
				// Start the music of the current level
				if( GameState.getStage() == 1 )
				{
					// The isPlaying check keeps a track that is already playing from being
					// restarted. Stages other than 1 to 3 start no music.
					if( !Assets.musicLevel1.isPlaying() )
						Assets.musicLevel1.play();
				}
				else if( GameState.getStage() == 2 )
				{
					if( !Assets.musicLevel2.isPlaying() )
						Assets.musicLevel2.play();
				}
				else if( GameState.getStage() == 3 )
				{
					if( !Assets.musicLevel3.isPlaying() )
						Assets.musicLevel3.play();
				}
				
				GameState.setState( 5 );
				System.gc();
			}
		}
		
		this.syncAlpha();
		
		// The load waits until the fade-in is over, and loadStarted limits it to one start per
		// restart. If the character is neither 1 nor 2, activeSpinner keeps its last value, which
		// is null after construction, and draw skips it.
		if( !this.loadStarted && !this.fadingIn )
		{
			if( GameState.getProfile().getCharacter() == 1 )
				this.activeSpinner = this.smallSpinner;
			else if( GameState.getProfile().getCharacter() == 2 )
				this.activeSpinner = this.largeSpinner;			
		
			LoadTask loader = new LoadTask( this );
			GameState.setPhase( 3 );
			RenderContext.runAsync( loader );
			this.loadStarted = true;
		}
		
		// The frameCount test keeps the screen up for at least ten frames even if the load
		// finishes at once. Clearing loaded makes this block run a single time.
		if( loaded && frameCount >= 10 )
		{
			RenderContext.finishLoading();
			this.loaded 	= false;
			this.fadingOut = true;
			
			Map params = new HashMap();
			params.put( Display.flurryKey, GameState.getProfile().getPlayerName() );
			params.put( "" + GameState.getProfile().getSaveSlot(), "" + GameState.getProfile().getBestScore() );
			params.put( "" + GameState.getProfile().getLevel(), "" + GameState.getProfile().getPlayTime() );
			FlurryAgent.logEvent( "StartGame", params );
		}
		else
		{
 			// The position is held fixed each frame and the spinner angle grows by 0.1 per frame.
 			// frameCount only counts in this branch, so it stops once the hand-off block has run.
 			this.posX = 278;
 			this.posY = 213;
			this.angle += 0.1f;
			frameCount++;
		}
	}
	
	@Override
	public final void draw()
	{						    		    
		this.logo.render( RenderContext.getCamera().getX() + this.posX - 238.0f, 
						RenderContext.getCamera().getY() + this.posY - 40.0f, 
						0.4f );
		
		this.progressBar.render( RenderContext.getCamera().getX(),
							   RenderContext.getCamera().getY(),
							   0.6f );
		
		// The shared font's scale and spacing are set before each drawText, because the tip and
		// the caption use different sizes.
		this.font.setScale( 0.26f );
		this.font.setSpacing( -27 );		
		this.font.drawText( RenderContext.getCamera().getX() + this.posX - 238, 
				 			RenderContext.getCamera().getY() + this.posY - 146,
				 			"Tips:\n" + this.tips.getTip( tipIndex ),
				 			this.opacity );
				
		this.font.setScale( 0.32f );
		this.font.setSpacing( -25 );
		this.font.drawText( RenderContext.getCamera().getX() + this.posX + 27, 
							RenderContext.getCamera().getY() + this.posY,
							"LOADING...",
							this.opacity );

		if( this.activeSpinner != null )
			this.activeSpinner.drawRotated( RenderContext.getCamera().getX() + this.posX,
											RenderContext.getCamera().getY() + this.posY,
											this.angle,
											0.36f );
	}
	
	/**
	 * Resets the flags and counters so the next update starts a new load with a new tip.
	 */
	@Override
	public final void restart()
	{
		this.loaded = false;
		this.loadStarted = false;
		this.opacity = 255;
		this.posX = 150;
		this.syncAlpha();
		this.tipIndex = RenderContext.randomInt( 0, 24 );
		this.frameCount = 0;
		this.angle = 0;
		
 		this.posX = 278;
 		this.posY = 213;
	}			
}
