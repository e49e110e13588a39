package app.menu;

/**
 * Shows the result screen's contact picker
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
		this.menu.peopleDialog.show();
	}
}
