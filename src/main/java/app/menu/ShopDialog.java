package app.menu;

import app.bird.ManagerPair;

/**
 * Owner of the reset confirmation's listeners: the run's item managers, released once when the
 * reset is confirmed.
 */
final class ShopDialog {
    ManagerPair current;
}
