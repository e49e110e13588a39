package game.hummingbird.capture;

/**
 * The state TouchInput's points and gesture share; TouchInput builds one and hands it to each.
 */
final class TouchState
{
}
