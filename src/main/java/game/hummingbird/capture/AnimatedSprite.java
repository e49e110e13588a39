/*
 * Animates a strip of equal-sized frames from one texture by rewriting the sprite's texture
 * coordinates. The constructor and play choose a start frame and a direction from mode. update is
 * called once per tick and adds a fixed 1/60 to a timer. Each time the timer passes frameTime,
 * update steps one frame, then stops, reverses or wraps at either end depending on mode. showFrame
 * maps a frame index to a cell, continuing onto the following rows once the strip runs past the
 * texture's right edge, and then reapplies the flip state.
 */
package game.hummingbird.capture;

import game.hummingbird.core.Resource;

/**
 * 精灵动画
 */
public final class AnimatedSprite extends Sprite
{
	// 总帧数
	private int frameCount;
	// 当前帧
	private int frame;
	// 已播放的时间
	private float timer;
	// 每帧时间
	private float frameTime;
	// 贴图宽度
	private int textureWidth;
	// 播放状态
	private boolean playing;
	// 播放模式
	private int mode;
	// 播放方向
	private int direction;
	
	@SuppressWarnings("unused")
	private AnimatedSprite()
	{
		
	}
	
    public AnimatedSprite(Resource texture, int frames, float fps, float left, float top, float frameWidth, float frameHeight)
    {
        super(texture, left, top, frameWidth, frameHeight);
        textureWidth = texture.width;
        // -1 means not yet started: the first update sets the timer to 0 without adding a step, so
        // frame 0 is held for a full frameTime.
        timer = -1.0f;
        // Seconds per frame. For example, fps 12 gives about 0.0833, which is five 1/60 ticks per
        // frame.
        frameTime = 1.0f / fps;
        playing = false;
        frameCount = frames;
        mode = 4;
        direction = 1;
        showFrame(0);
    }

    public final void play()
    {
        playing = true;
        timer = -1.0f;
        // Bit 0 of mode selects reverse play, which starts on the last frame and steps by -1.
        if ((mode & 0x1) != 0)
        {
            direction = -1;
            showFrame(frameCount - 1);
        }
        else
        {
            direction = 1;
            showFrame(0);
        }
    }

    public final void setFrameTime(float fps) 
    {
        frameTime = 1.0f / fps;
    }

    @Override
    public final void setBounds(float left, float top, float frameWidth, float frameHeight)
    {
        super.setBounds(left, top, frameWidth, frameHeight);
        // Recomputes the UVs for the current frame, because the cell position depends on the new
        // origin and size.
        showFrame(frame);
    }

    public final void showFrame(int n)
    {
        int cols = textureWidth / (int)width;
        // Keeps n in [0, frameCount). For example, with 8 frames, -1 becomes 7 and 8 becomes 0;
        // frameCount must not be 0.
        n = n % frameCount;
        if (n < 0)
            n += frameCount;
        frame = n;
        float top = y;
        float left = x + n * width;
        // Example: with textureWidth 256, width 64, x 128 and n 3, left would be 320. Two frames
        // fit on the first row, so index 1 gives col 1 and row 0: the frame is drawn one row down
        // at left 64.
        if (left > textureWidth - width)
        {
            int index = n - (int)(textureWidth - x) / (int)width;
            int col = index % cols;
            int row = index / cols;
            top += height * (row + 1);
            left = col * width;
        }
        // Insets by half a texel and spans width-1, so a 64-wide cell at 0 maps to 0.5..63.5,
        // before dividing by the atlas size.
        float l = 0.5f + left;
        float t = 0.5f + top;
        float r = -1.0f + (l + width);
        float b = -1.0f + (t + height);
        l /= atlasWidth;
        t /= atlasHeight;
        r /= atlasWidth;
        b /= atlasHeight;
        quad.slots[0].u = l;
        quad.slots[0].v = t;
        quad.slots[1].u = r;
        quad.slots[1].v = t;
        quad.slots[2].u = r;
        quad.slots[2].v = b;
        quad.slots[3].u = l;
        quad.slots[3].v = b;
        // The flags are saved, cleared and passed back to setFlip, so the current flip state is
        // applied again to the UVs just written.
        boolean dt = flipX;
        boolean dc = flipY;
        boolean dv = rotated;
        flipX = false;
        flipY = false;
        setFlip(dt, dc, dv);
    }

    @Override
    public final void setResource(Resource texture)
    {
        super.setResource(texture);
        // Later wrap calculations in showFrame use the new texture's width, but the current
        // frame's UVs are not recomputed here.
        textureWidth = texture.width;
    }

    public final void pause()
    {
        playing = false;
    }

    public final void resume()
    {
        playing = true;
    }

    public final void update()
    {
        if (playing)
        {
            if (timer == -1.0f)
            {
                timer = 0.0f;  /* time elapsed */
            }
            else
            {
                // A fixed step per call, not measured elapsed time.
                timer += 0.01666667f;
            }
            // A loop, so several frames can advance in one call when frameTime is shorter than a
            // tick.
            while (timer >= frameTime)
            {
                timer -= frameTime;
                // At the forward end, modes 0 and 3 stop and modes 2, 6 and 7 reverse. Other
                // modes, such as the default 4, fall through, and showFrame's modulo wraps to
                // frame 0.
                if (frame + direction == frameCount)
                {
                    switch (mode)
                    {
                        case 0:
                        case 3:
                            playing = false;
                            break;
                        case 2:
                        case 6:
                        case 7:
                            direction = -direction;
                            break;
                    }
                }
                else if (frame + direction < 0)
                {
                    // Before frame 0, modes 1 and 2 stop and modes 3, 6 and 7 reverse; other modes
                    // wrap to the last frame.
                    switch (mode)
                    {
                        case 1:
                        case 2:
                            playing = false;
                            break;
                        case 3:
                        case 6:
                        case 7:
                            direction = -direction;
                            break;
                    }
                }
                // After a stop, the frame stays where it is.
                if (playing)
                {
                    showFrame(frame + direction);
                }
            }
        }
    }

    public final boolean isPlaying()
    {
        return playing;
    }

    public final void resetToStart()
    {
        // With mode now 0, the test below always takes the forward branch (frame 0, direction 1);
        // playing is left unchanged.
        mode = 0;
        if ((mode & 0x1) != 0)
        {
            direction = -1;
            showFrame(frameCount - 1);
        }
        else
        {
            direction = 1;
            showFrame(0);
        }
    }

    public final int getFrame()
    {
        return frame;
    }

}
