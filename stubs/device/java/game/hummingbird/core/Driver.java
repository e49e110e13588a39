package game.hummingbird.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import app.core.GameState;
import app.core.MainActivity;
import app.core.MenuGame;
import com.flurry.android.FlurryAgent;
import game.hummingbird.data.contacts.ContactsStandIn;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the device: under Robolectric no GL thread calls the renderer, so this driver
 * launches the launcher Activity, gives the renderer a GL10 stand-in (GlStandIn) on its own "GL
 * thread", draws one frame per step and follows a script (the file named by -Dscript), one command a
 * line: frames N | tap X Y | drag X1 Y1 X2 Y2 (game units, 400x240) | back | dialog-button
 * positive|negative|neutral | type TEXT | pick N | contact NAME PHONE | shot FILE.png | state.
 * '#' starts a comment. It prints what happened: state and runState changes, dialogs, toasts,
 * started intents, analytics events.
 * Run: mvn -o test -Dtest=Driver -Dscript=FILE. Tests may call launch() and the step methods.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
// Text that the game draws into bitmaps (TextLabel) shows only with the native graphics.
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public final class Driver
{
	public static HbeActivity activity;
	public static GlStandIn gl;
	public static ContactsStandIn contacts;
	/** Every intent the game started, in order. */
	public static final List<Intent> intents = new ArrayList<>();
	public static int frame;

	private static ExecutorService glThread;
	private static int state, runState, dialogs, toasts, events;
	private static Dialog open;
	private static boolean finishing;
	private static long downTime;

	@Test
	public void run() throws Exception
	{
		String script = System.getProperty( "script" );
		Assume.assumeTrue( "no -Dscript=FILE", script != null && !script.isEmpty() && !script.startsWith( "${" ) );
		launch();
		for ( String line : Files.readAllLines( Paths.get( script ) ) )
		{
			if ( !line.trim().isEmpty() && !line.trim().startsWith( "#" ) )
			{
				System.out.println( "> " + line.trim() );
				step( line.trim() );
			}
		}
	}

	/** Launches the launcher Activity on the stand-ins and creates its GL surface. */
	public static void launch() throws Exception
	{
		// Every track plays as a one-minute loop.
		ShadowMediaPlayer.setMediaInfoProvider( source -> track( 60000 ) );
		contacts = ContactsStandIn.install();
		HbeRenderer.initialized = false;
		// A launch starts the process afresh, but the game's statics outlive a test in its sandbox:
		// the state code starts again at the boot intro.
		GameState.setState( 1 );
		activity = Robolectric.buildActivity( MainActivity.class, new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_LAUNCHER ) ).setup().get();
		HbeRenderer.targetFrameMs = 0;
		gl = new GlStandIn( activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels );
		if ( glThread != null )
		{
			glThread.shutdownNow();
		}
		glThread = Executors.newSingleThreadExecutor( r ->
		{
			Thread t = new Thread( r, "GLThread" );
			t.setDaemon( true );
			return t;
		} );
		onGlThread( () ->
		{
			activity.renderer.onSurfaceCreated( gl.gl, null );
			activity.renderer.onSurfaceChanged( gl.gl, gl.width, gl.height );
		} );
		frame = 0;
		intents.clear();
		state = GameState.getState();
		runState = MenuGame.runState;
		dialogs = ShadowDialog.getShownDialogs().size();
		toasts = ShadowToast.shownToastCount();
		events = FlurryAgent.events.size();
		open = null;
		finishing = false;
		System.out.println( "launched " + activity.getClass().getName() + ", surface " + gl.width + "x" + gl.height );
		idle();
	}

	/** Runs one script command. */
	public static void step( String line ) throws Exception
	{
		String[] w = line.split( "\\s+" );
		String rest = line.substring( w[ 0 ].length() ).trim();
		switch ( w[ 0 ] )
		{
		case "frames": frames( Integer.parseInt( w[ 1 ] ) ); break;
		case "tap": tap( Float.parseFloat( w[ 1 ] ), Float.parseFloat( w[ 2 ] ) ); break;
		case "drag": drag( Float.parseFloat( w[ 1 ] ), Float.parseFloat( w[ 2 ] ), Float.parseFloat( w[ 3 ] ), Float.parseFloat( w[ 4 ] ) ); break;
		case "back": back(); break;
		case "dialog-button": dialogButton( w[ 1 ] ); break;
		case "type": type( rest ); break;
		case "pick": pick( Integer.parseInt( w[ 1 ] ) ); break;
		case "contact": contacts.add( rest.substring( 0, rest.lastIndexOf( ' ' ) ).trim(), w[ w.length - 1 ] ); break;
		case "shot": gl.savePng( new File( rest ) ); System.out.println( "  saved " + rest ); break;
		case "state": printState(); break;
		default: throw new IllegalArgumentException( "unknown script command: " + line );
		}
	}

	/** Draws n frames, each followed by 16 ms of the main looper. */
	public static void frames( int n ) throws Exception
	{
		for ( int i = 0; i < n; ++i )
		{
			if ( activity.isFinishing() )
			{
				// A finished Activity's surface draws no more frames.
				System.out.println( "  (the activity is finishing: no more frames)" );
				return;
			}
			onGlThread( () -> activity.renderer.onDrawFrame( gl.gl ) );
			++frame;
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 16 ) );
			report();
		}
	}

	/** Press, one frame, release, one frame; x, y in game units. */
	public static void tap( float x, float y ) throws Exception
	{
		touch( MotionEvent.ACTION_DOWN, x, y );
		frames( 1 );
		touch( MotionEvent.ACTION_UP, x, y );
		frames( 1 );
	}

	/** Press at the start, eight moves (a frame each) to the end, release there. */
	public static void drag( float x1, float y1, float x2, float y2 ) throws Exception
	{
		touch( MotionEvent.ACTION_DOWN, x1, y1 );
		frames( 1 );
		for ( int i = 1; i <= 8; ++i )
		{
			touch( MotionEvent.ACTION_MOVE, x1 + ( x2 - x1 ) * i / 8, y1 + ( y2 - y1 ) * i / 8 );
			frames( 1 );
		}
		touch( MotionEvent.ACTION_UP, x2, y2 );
		frames( 1 );
	}

	/** A touch on the game view, in game units; while a dialog shows, the dialog window has the touch. */
	public static void touch( int action, float x, float y )
	{
		if ( showingDialog() != null )
		{
			System.out.println( "  (a dialog is showing: the touch does not reach the game)" );
			return;
		}
		long now = SystemClock.uptimeMillis();
		downTime = action == MotionEvent.ACTION_DOWN ? now : downTime;
		MotionEvent e = MotionEvent.obtain( downTime, now, action, x * gl.width / RenderContext.GAME_WIDTH, y * gl.height / RenderContext.GAME_HEIGHT, 0 );
		activity.view.dispatchTouchEvent( e );
		e.recycle();
		idle();
	}

	/** The Back key, to the showing dialog if there is one, else to the Activity. */
	public static void back()
	{
		Dialog d = showingDialog();
		for ( int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP } )
		{
			KeyEvent e = new KeyEvent( action, KeyEvent.KEYCODE_BACK );
			if ( d != null ) d.dispatchKeyEvent( e );
			else activity.dispatchKeyEvent( e );
		}
		idle();
	}

	/** Presses the showing dialog's positive, negative or neutral button. */
	public static void dialogButton( String which )
	{
		int id = which.equals( "positive" ) ? AlertDialog.BUTTON_POSITIVE : which.equals( "negative" ) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
		View b = showingDialog() instanceof AlertDialog ? ( ( AlertDialog ) showingDialog() ).getButton( id ) : null;
		if ( b == null || b.getVisibility() != View.VISIBLE )
		{
			throw new IllegalStateException( "no " + which + " button on a showing dialog" );
		}
		b.performClick();
		idle();
	}

	/** Types text, one key at a time, into the showing dialog's text field. */
	public static void type( String text )
	{
		EditText field = find( EditText.class );
		for ( char c : text.toCharArray() )
		{
			field.append( String.valueOf( c ) );
			idle();
		}
		printList();
	}

	/** Picks row n of the showing dialog's list. */
	public static void pick( int n )
	{
		ListView list = find( ListView.class );
		Adapter a = list.getAdapter();
		if ( a == null || n < 0 || n >= a.getCount() )
		{
			throw new IllegalStateException( "no row " + n + " in the dialog's list" );
		}
		list.performItemClick( a.getView( n, null, list ), n, a.getItemId( n ) );
		idle();
		EditText field = find( EditText.class );
		System.out.println( "  picked " + a.getItem( n ) + ( field != null ? ", field: " + field.getText() : "" ) );
	}

	public static void printState()
	{
		Dialog d = showingDialog();
		System.out.println( "  frame " + frame + " state " + GameState.getState() + " runState " + MenuGame.runState
				+ ( d != null ? " dialog \"" + shadowOf( d ).getTitle() + "\"" : "" ) + ( activity.isFinishing() ? " finishing" : "" ) );
	}

	/**
	 * Media info whose end-of-track event wraps a looping track with one pending event. The shadow's
	 * own end event restarts a looping track, which schedules the next end, and then its handler
	 * schedules it once more: each wrap doubled the pending events, and frames slowed down as music
	 * played on. This one rewinds and posts the restart apart from the handler's rescheduling.
	 */
	private static ShadowMediaPlayer.MediaInfo track( int duration )
	{
		ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo( duration, 0 );
		info.events.clear();
		info.scheduleEventAtOffset( duration, ( player, shadow ) ->
		{
			shadow.doStop();
			if ( !player.isLooping() )
			{
				shadow.invokeCompletionListener();
				return;
			}
			shadow.setCurrentPosition( 0 );
			shadow.getHandler().post( () ->
			{
				if ( shadow.getState() == ShadowMediaPlayer.State.STARTED && !shadow.isReallyPlaying() )
				{
					shadow.doStart();
				}
			} );
		} );
		return info;
	}

	private static void onGlThread( Runnable r ) throws Exception
	{
		try
		{
			glThread.submit( r ).get();
		}
		catch ( ExecutionException e )
		{
			throw e.getCause() instanceof Exception ? ( Exception ) e.getCause() : e;
		}
	}

	private static void idle()
	{
		shadowOf( Looper.getMainLooper() ).idle();
		report();
	}

	private static Dialog showingDialog()
	{
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	private static <T extends View> T find( Class<T> type )
	{
		Dialog d = showingDialog();
		T v = d != null ? find( d.getWindow().getDecorView(), type ) : null;
		if ( v == null )
		{
			throw new IllegalStateException( "no " + type.getSimpleName() + " in a showing dialog" );
		}
		return v;
	}

	private static <T extends View> T find( View v, Class<T> type )
	{
		if ( type.isInstance( v ) ) return type.cast( v );
		for ( int i = 0; v instanceof ViewGroup && i < ( ( ViewGroup ) v ).getChildCount(); ++i )
		{
			T found = find( ( ( ViewGroup ) v ).getChildAt( i ), type );
			if ( found != null ) return found;
		}
		return null;
	}

	private static void printList()
	{
		ListView list = find( showingDialog().getWindow().getDecorView(), ListView.class );
		for ( int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); ++i )
		{
			System.out.println( "  row " + i + ": " + list.getAdapter().getItem( i ) );
		}
	}

	/** Prints what changed since the last report. */
	private static void report()
	{
		String at = "  [" + frame + "] ";
		if ( GameState.getState() != state )
		{
			System.out.println( at + "state " + state + " -> " + ( state = GameState.getState() ) );
		}
		if ( MenuGame.runState != runState )
		{
			System.out.println( at + "runState " + runState + " -> " + ( runState = MenuGame.runState ) );
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for ( ; dialogs < shown.size(); ++dialogs )
		{
			Dialog d = shown.get( dialogs );
			StringBuilder s = new StringBuilder( at + "dialog \"" + shadowOf( d ).getTitle() + "\"" );
			if ( d instanceof AlertDialog )
			{
				AlertDialog a = ( AlertDialog ) d;
				CharSequence message = shadowOf( a ).getMessage();
				s.append( message != null && message.length() > 0 ? " \"" + message + "\"" : "" );
				String[] names = { "positive", "negative", "neutral" };
				int[] ids = { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL };
				for ( int i = 0; i < 3; ++i )
				{
					android.widget.Button b = a.getButton( ids[ i ] );
					s.append( b != null && b.getVisibility() == View.VISIBLE ? " [" + names[ i ] + ": " + b.getText() + "]" : "" );
				}
			}
			System.out.println( s );
		}
		if ( open != null && !open.isShowing() )
		{
			System.out.println( at + "dialog \"" + shadowOf( open ).getTitle() + "\" closed" );
		}
		open = showingDialog();
		if ( ShadowToast.shownToastCount() > toasts )
		{
			int more = ShadowToast.shownToastCount() - toasts - 1;
			System.out.println( at + "toast \"" + ShadowToast.getTextOfLatestToast() + "\"" + ( more > 0 ? " (and " + more + " before it)" : "" ) );
			toasts = ShadowToast.shownToastCount();
		}
		for ( Intent i; ( i = shadowOf( activity ).getNextStartedActivity() ) != null; )
		{
			intents.add( i );
			System.out.println( at + "started " + describe( i ) );
		}
		for ( ; events < FlurryAgent.events.size(); ++events )
		{
			System.out.println( at + "analytics " + FlurryAgent.events.get( events ).getKey() + " " + FlurryAgent.events.get( events ).getValue() );
		}
		if ( activity.isFinishing() && !finishing )
		{
			finishing = true;
			System.out.println( at + "activity finishing" );
		}
	}

	private static String describe( Intent i )
	{
		StringBuilder s = new StringBuilder( "intent " + i.getAction() );
		s.append( i.getType() != null ? " type " + i.getType() : "" ).append( i.getData() != null ? " data " + i.getData() : "" );
		Bundle extras = i.getExtras();
		for ( String key : extras != null ? extras.keySet() : new java.util.TreeSet<String>() )
		{
			Object v = extras.get( key );
			s.append( " " + key.replace( "android.intent.extra.", "" ) + "=" + ( v instanceof Intent ? "(" + describe( ( Intent ) v ) + ")" : v ) );
		}
		return s.toString();
	}
}
