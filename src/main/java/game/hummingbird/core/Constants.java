/*
 * An empty final class that declares no members.
 */
package game.hummingbird.core;

public final class Constants {
}
