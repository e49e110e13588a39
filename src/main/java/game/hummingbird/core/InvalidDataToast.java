/*
 * A Runnable that shows a short "Invalid Save Data!" toast. SaveData.load posts it through
 * runOnUiThread, because toasts must be shown on the UI thread.
 */
package game.hummingbird.core;

import android.widget.Toast;

final class InvalidDataToast implements Runnable {
	private SaveData owner;
	InvalidDataToast(SaveData owner) {
		this.owner=owner;
	}
	@Override
	public final void run() {
		Toast.makeText(RenderContext.getActivity(),"Invalid Save Data!",Toast.LENGTH_SHORT).show();
	}
}
