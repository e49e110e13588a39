package app.menu;

import android.widget.Toast;

import game.hummingbird.core.RenderContext;

final class ShopToastRunner implements Runnable {
    private ItemBar panel;

    ShopToastRunner(ItemBar itembar) {
        this.panel = itembar;
    }

    @Override
    public final void run() {
        // Callers post this runner to the UI thread, as Toast requires.
        Toast.makeText(RenderContext.getActivity(), "You can't equipe this weapon now.", Toast.LENGTH_SHORT).show();
    }
}
