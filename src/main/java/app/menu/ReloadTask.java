package app.menu;

/**
 * Reloads the result screen's touch input
 */
final class ReloadTask implements Runnable
{
	private ResultScreen menu;
	
	ReloadTask( ResultScreen menu )
	{
		this.menu = menu;
	}
	
	@Override
	public final void run()
	{
		// The screen passed in must not be null.
		this.menu.touchInput.show();
	}
}
