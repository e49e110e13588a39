package app.bird;

/**
 * A fixed scenery sprite. All of its state is BaseScene's.
 */
public abstract class StaticObject extends BaseScene {
}
