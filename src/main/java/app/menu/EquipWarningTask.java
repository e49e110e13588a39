package app.menu;

import android.widget.Toast;
import game.hummingbird.core.RenderContext;

/**
 * Passed to runOnUiThread because a Toast must be shown on the Android UI thread.
 */
final class EquipWarningTask implements Runnable {
    private UpgradePanel owner;

    EquipWarningTask(UpgradePanel panel) {
        this.owner = panel;
    }

    @Override
    public final void run() {
        Toast.makeText(RenderContext.getActivity(), "You can\'t equipe this weapon now.", Toast.LENGTH_SHORT).show();
    }
}
