/*
 * An empty Serializable type, held as a field by SaveEntry.
 */
package game.hummingbird.core;

import java.io.Serializable;

public final class GameSettings implements Serializable {
}
