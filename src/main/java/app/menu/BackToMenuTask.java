package app.menu;

import android.app.AlertDialog;

import game.hummingbird.core.RenderContext;

/**
 * Back to menu task. Asks whether to return to the menu.
 */
final class BackToMenuTask implements Runnable
{
	private ResultScreen menu;
	BackToMenuTask( ResultScreen menu )
	{
		this.menu = menu;
	}	
	
	/**
	 * This must run on the UI thread because it creates an AlertDialog. Each button gets its own
	 * listener holding the result screen.
	 */
	@Override
	public final void run()
	{
    	new AlertDialog.Builder(RenderContext.getActivity())
    	.setTitle( "Back To Menu ?" )
    	.setPositiveButton("Yes", new MenuYesListener( this.menu ) )
    	.setNegativeButton("No",  new MenuNoListener( this.menu )  )
    	.show();
    }
}
