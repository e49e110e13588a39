/*
 * Keeps touch state for up to two pointers in static fields, filled by onTouchEvent from Android
 * MotionEvents and polled by game code such as Button. Positions are stored in raw screen pixels
 * and multiplied by cached screen-to-game ratios only when read, so updateScale must run whenever
 * either size changes. Each pointer has a state code (1 held, 2 released), an alt code (2 held, 1
 * released) and a hit code (1 for a release not yet claimed, 2 while held, 0 once cleared), and
 * the previous state and alt are kept for edge detection. The constructor must run before the
 * first event, because it creates the point objects that onTouchEvent writes to.
 */
package game.hummingbird.capture;

import android.view.MotionEvent;

import game.hummingbird.Screen;
import game.hummingbird.core.RenderContext;

public final class TouchInput
{
    /**
     * Current, previous and, for pointer 0, touch-start positions in raw screen pixels; all of
     * them share one TouchState created by the constructor.
     */
    private static TouchPoint pointer0;
    private static TouchPoint prevPointer0;
    private static TouchPoint pointer1;
    private static TouchPoint prevPointer1;
    private static TouchPoint start0;
    private static int action0;
    private static int action1;
    private static Gesture gesture;
    /**
     * Set by the constructor. While it is false, every event takes the single-pointer path.
     */
    private static boolean initialized;
    private static float scaleX;
    private static float scaleY;
    private static float scale;
    private static int pointerCount;
    private static float pressure0;
    private static float pressure1;
    private static long time0;
    private static long prevTime0;
    private static long time1;
    private static long prevTime1;
    private static float speed0X;
    private static float speed0Y;
    private static float speed1X;
    private static float speed1Y;
    private static boolean moving0;
    /**
     * 1 means released and not yet claimed, 2 means held, and 0 means cleared or reset.
     */
    private static int hit0;
    private static int state0;
    private static int alt0;
    private static int prevState0;
    private static int prevAlt0;
    private static boolean moving1;
    private static int hit1;
    private static int state1;
    private static int alt1;
    private static int prevState1;
    private static int prevAlt1;
    
    static {
        TouchInput.initialized = false;
        TouchInput.scaleX = 1.0f;
        TouchInput.scaleY = 1.0f;
        TouchInput.scale = 1.0f;
        TouchInput.pointerCount = 0;
        TouchInput.pressure0 = 0.0f;
        TouchInput.pressure1 = 0.0f;
        TouchInput.time0 = 0L;
        TouchInput.prevTime0 = 0L;
        TouchInput.time1 = 0L;
        TouchInput.prevTime1 = 0L;
        TouchInput.speed0X = 0.0f;
        TouchInput.speed0Y = 0.0f;
        TouchInput.speed1X = 0.0f;
        TouchInput.speed1Y = 0.0f;
        TouchInput.moving0 = false;
        TouchInput.hit0 = 0;
        TouchInput.state0 = 0;
        TouchInput.alt0 = 0;
        TouchInput.prevState0 = 0;
        TouchInput.prevAlt0 = 0;
        TouchInput.moving1 = false;
        TouchInput.hit1 = 0;
        TouchInput.state1 = 0;
        TouchInput.alt1 = 0;
        TouchInput.prevState1 = 0;
        TouchInput.prevAlt1 = 0;
    }
    
    public TouchInput() {
        TouchInput.initialized = true;
        TouchInput.scaleX = Screen.gameWidth / RenderContext.screenWidth;
        TouchInput.scaleY = Screen.gameHeight / RenderContext.screenHeight;
        // Geometric mean of the two ratios, so scaleX 0.5 with scaleY 2 gives a scale of 1.
        TouchInput.scale = (float)Math.sqrt(TouchInput.scaleX * TouchInput.scaleY);
        final TouchState touchState = new TouchState();
        TouchInput.pointer0 = new TouchPoint(touchState);
        TouchInput.prevPointer0 = new TouchPoint(touchState);
        TouchInput.start0 = new TouchPoint(touchState);
        TouchInput.pointer1 = new TouchPoint(touchState);
        TouchInput.prevPointer1 = new TouchPoint(touchState);
        TouchInput.gesture = new Gesture(touchState);
    }
    
    /**
     * Repeats the constructor's ratio computation; the getters use whatever ratios were cached
     * last.
     */
    public static void updateScale() {
        TouchInput.scaleX = Screen.gameWidth / RenderContext.screenWidth;
        TouchInput.scaleY = Screen.gameHeight / RenderContext.screenHeight;
        TouchInput.scale = (float)Math.sqrt(TouchInput.scaleX * TouchInput.scaleY);
    }
    
    /**
     * Picks a path from the pointer count. With one pointer only pointer 0 is updated; with two or
     * more, pointers 0 and 1 are both updated from the same getAction value. The previous
     * position, time, state and alt are copied before each update, so getPrevX0 and wasPressed0
     * describe the event before.
     */
    public static void onTouchEvent(final MotionEvent motionEvent) {
        boolean singlePointer;
        boolean moving;
        // Actions are compared as raw getAction values, which include the pointer index bits: 262
        // is ACTION_POINTER_UP for index 1.
        TouchInput.pointerCount = motionEvent.getPointerCount();
        if (!TouchInput.initialized || TouchInput.pointerCount <= 1) {
            singlePointer = true;
        }
        else {
            singlePointer = false;
        }
        if (singlePointer) {
            TouchInput.pressure0 = motionEvent.getPressure(0);
            TouchInput.prevPointer0.set(TouchInput.pointer0);
            TouchInput.prevTime0 = TouchInput.time0;
            TouchInput.action0 = motionEvent.getAction();
            TouchInput.time0 = System.currentTimeMillis();
            TouchInput.pointer0.setX((int)motionEvent.getX(0));
            TouchInput.pointer0.setY((int)motionEvent.getY(0));
            // Where the touch began.
            if (TouchInput.action0 == MotionEvent.ACTION_DOWN) {
                TouchInput.start0.set(TouchInput.pointer0);
            }
            if (TouchInput.action0 == MotionEvent.ACTION_MOVE) {
                // elapsed is in tenths of a second, so speed is in pixels per 100 ms. Moving 30
                // pixels in 50 ms gives elapsed 0.5 and speed 60, over the threshold of 10 that
                // marks the pointer as moving.
                final float elapsed = (TouchInput.time0 - TouchInput.prevTime0) / 100.0f;
                TouchInput.speed0X = Math.abs((TouchInput.pointer0.getX() - TouchInput.prevPointer0.getX()) / elapsed);
                TouchInput.speed0Y = Math.abs((TouchInput.pointer0.getY() - TouchInput.prevPointer0.getY()) / elapsed);
                if (TouchInput.speed0X > 10.0f || TouchInput.speed0Y > 10.0f) {
                    moving = true;
                }
                else {
                    moving = false;
                }
                TouchInput.moving0 = moving;
            }
            else {
                TouchInput.moving0 = false;
            }
            TouchInput.prevState0 = TouchInput.state0;
            TouchInput.prevAlt0 = TouchInput.alt0;
            // Any action except a release or a cancel marks the pointer as held, with hit 2 meaning
            // it is not a tap. A release sets hit to 1, a one-shot tap that stays set until cleared.
            switch (TouchInput.action0) {
                default: {
                    TouchInput.state0 = 1;
                    TouchInput.alt0 = 2;
                    TouchInput.hit0 = 2;
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP: {
                    TouchInput.state0 = 2;
                    TouchInput.alt0 = 1;
                    TouchInput.hit0 = 1;
                    // With a single pointer, an up means no finger is left, so pointer 1 is marked
                    // released too; its hit code is left as it was.
                    TouchInput.state1 = 2;
                    TouchInput.alt1 = 1;
                    break;
                }
                // 3 is ACTION_CANCEL: the fingers are gone as on a release, but hit keeps its 2,
                // for this was no tap.
                case MotionEvent.ACTION_CANCEL: {
                    TouchInput.state0 = 2;
                    TouchInput.alt0 = 1;
                    TouchInput.state1 = 2;
                    TouchInput.alt1 = 1;
                    break;
                }
            }
        }
        else {
            TouchInput.pressure0 = motionEvent.getPressure(0);
            TouchInput.prevPointer0.set(TouchInput.pointer0);
            TouchInput.prevTime0 = TouchInput.time0;
            TouchInput.action0 = motionEvent.getAction();
            TouchInput.time0 = System.currentTimeMillis();
            TouchInput.pointer0.setX((int)motionEvent.getX(0));
            TouchInput.pointer0.setY((int)motionEvent.getY(0));
            if (TouchInput.action0 == MotionEvent.ACTION_MOVE) {
                final float elapsed = (TouchInput.time0 - TouchInput.prevTime0) / 100.0f;
                TouchInput.speed0X = Math.abs((TouchInput.pointer0.getX() - TouchInput.prevPointer0.getX()) / elapsed);
                TouchInput.speed0Y = Math.abs((TouchInput.pointer0.getY() - TouchInput.prevPointer0.getY()) / elapsed);
                if (TouchInput.speed0X > 10.0f || TouchInput.speed0Y > 10.0f) {
                    moving = true;
                }
                else {
                    moving = false;
                }
                TouchInput.moving0 = moving;
            }
            else {
                TouchInput.moving0 = false;
            }
            TouchInput.prevState0 = TouchInput.state0;
            TouchInput.prevAlt0 = TouchInput.alt0;
            // Here action0 carries pointer-index bits, so ACTION_POINTER_UP matches only when
            // pointer 0 lifts. A lift of the other pointer falls to default and keeps pointer 0
            // held, as do ACTION_DOWN and moves.
            switch (TouchInput.action0) {
                default: {
                    TouchInput.state0 = 1;
                    TouchInput.alt0 = 2;
                    TouchInput.hit0 = 2;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    TouchInput.state0 = 2;
                    TouchInput.alt0 = 1;
                    TouchInput.hit0 = 1;
                    break;
                }
                // A cancel lets go of both pointers, with no tap.
                case MotionEvent.ACTION_CANCEL: {
                    TouchInput.state0 = 2;
                    TouchInput.alt0 = 1;
                    break;
                }
            }
            TouchInput.pressure1 = motionEvent.getPressure(1);
            TouchInput.prevPointer1.set(TouchInput.pointer1);
            TouchInput.prevTime1 = TouchInput.time1;
            // Pointer 1 reads the same action value as pointer 0. When pointer 0 lifts, this
            // switch sees the index-0 value and takes default, keeping pointer 1 held.
            TouchInput.action1 = motionEvent.getAction();
            TouchInput.time1 = System.currentTimeMillis();
            TouchInput.pointer1.setX((int)motionEvent.getX(1));
            TouchInput.pointer1.setY((int)motionEvent.getY(1));
            if (TouchInput.action1 == MotionEvent.ACTION_MOVE) {
                final float elapsed = (TouchInput.time1 - TouchInput.prevTime1) / 100.0f;
                TouchInput.speed1X = Math.abs((TouchInput.pointer1.getX() - TouchInput.prevPointer1.getX()) / elapsed);
                TouchInput.speed1Y = Math.abs((TouchInput.pointer1.getY() - TouchInput.prevPointer1.getY()) / elapsed);
                if (TouchInput.speed1X > 10.0f || TouchInput.speed1Y > 10.0f) {
                    moving = true;
                }
                else {
                    moving = false;
                }
                TouchInput.moving1 = moving;
            }
            else {
                TouchInput.moving1 = false;
            }
            TouchInput.prevState1 = TouchInput.state1;
            TouchInput.prevAlt1 = TouchInput.alt1;
            switch (TouchInput.action1) {
                default: {
                    TouchInput.state1 = 1;
                    TouchInput.alt1 = 2;
                    TouchInput.hit1 = 2;
                    break;
                }
                case 262: {
                    TouchInput.state1 = 2;
                    TouchInput.alt1 = 1;
                    TouchInput.hit1 = 1;
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    TouchInput.state1 = 2;
                    TouchInput.alt1 = 1;
                    break;
                }
            }
        }
    }
    
    /**
     * Converts raw x to game units with the cached ratio and truncates toward zero: at scaleX 0.5,
     * a raw x of 601 gives 300.
     */
    public static int getX0() {
        return (int)(TouchInput.pointer0.getX() * TouchInput.scaleX);
    }
    
    public static int getY0() {
        return (int)(TouchInput.pointer0.getY() * TouchInput.scaleY);
    }
    
    /**
     * Where pointer 0's current touch began.
     */
    public static int getStartX() {
        return (int)(TouchInput.start0.getX() * TouchInput.scaleX);
    }
    
    public static int getStartY() {
        return (int)(TouchInput.start0.getY() * TouchInput.scaleY);
    }
    
    public static int getPrevX0() {
        return (int)(TouchInput.prevPointer0.getX() * TouchInput.scaleX);
    }
    
    public static int getPrevY0() {
        return (int)(TouchInput.prevPointer0.getY() * TouchInput.scaleY);
    }
    
    public static boolean isPressed0() {
        return TouchInput.state0 == 1;
    }
    
    public static boolean isReleased0() {
        // A cancel sets alt0 to 1 as well, so this is true after a cancel even though no tap is
        // recorded.
        return TouchInput.alt0 == 1;
    }
    
    /**
     * State before the latest event, so wasPressed0 together with isReleased0 marks the moment of
     * lifting.
     */
    public static boolean wasPressed0() {
        return TouchInput.prevState0 == 1;
    }
    
    public static boolean isHit0() {
        return TouchInput.hit0 == 1;
    }
    
    /**
     * Clears the current state, alt and hit codes for both pointers but leaves positions, previous
     * codes and timing untouched, so wasPressed0 can still be true right after.
     */
    public static void reset() {
        TouchInput.hit0 = 0;
        TouchInput.state0 = 0;
        TouchInput.alt0 = 0;
        TouchInput.hit1 = 0;
        TouchInput.state1 = 0;
        TouchInput.alt1 = 0;
    }
    
    /**
     * Claims pointer 0's pending tap, so isHit0 returns false until the next release.
     */
    public static void clearHit0() {
        TouchInput.hit0 = 0;
    }
    
    public static int getX1() {
        return (int)(TouchInput.pointer1.getX() * TouchInput.scaleX);
    }
    
    public static int getY1() {
        return (int)(TouchInput.pointer1.getY() * TouchInput.scaleY);
    }
    
    public static boolean isPressed1() {
        return TouchInput.state1 == 1;
    }
    
    /**
     * Only the two-pointer path sets hit1 to 1, when pointer 1's own up arrives; single-pointer
     * events never do.
     */
    public static boolean isHit1() {
        return TouchInput.hit1 == 1;
    }
    
    public static void clearHit1() {
        TouchInput.hit1 = 0;
    }
}
