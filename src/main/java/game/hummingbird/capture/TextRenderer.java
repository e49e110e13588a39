package game.hummingbird.capture;

import game.hummingbird.Display;
import game.hummingbird.core.ColorUtils;
import game.hummingbird.core.RenderContext;
import game.hummingbird.core.Resource;

/**
 * 文字渲染器
 */
public final class TextRenderer
{	
	/**
	 * 缩放尺寸
	 */
	private float scale;
	
	/**
	 * 字符尺寸
	 */
	private float charScale;
	
	/**
	 * 倾斜量
	 */
	private float slant;
	
	/**
	 * 字符间距
	 */
	private float spacing;
	
	/**
	 * 贴图资源
	 */
	private Resource font;
	
	private int color;
	private float charWidth;
	private float lineHeight;
	private float lineSpacingScale;
	
	private String fontName;
	private Sprite[] glyphs;
	
	/**
	 * 构造方法
	 */
	public TextRenderer(String fontName)
	{
		scale = 1.0f;
		charScale = 1.0f;
		slant = 0.0f;
		spacing = 1.0f;
		lineSpacingScale = 1.0f;
		glyphs = new Sprite[128];
		
		this.fontName = fontName;
		// 加载贴图
		font = RenderContext.loadTexture(this.fontName);
		font.clearFlag();
		// 计算字符宽度
		charWidth = (font.width / 10);
		// 计算字符高度
		lineHeight = (font.height / 10);
		// charWidth and lineHeight split the texture into a 10×10 grid; a 320×320 texture gives
		// 32×32 cells.
		int nLen = glyphs.length;
		// 初始化贴图资源
		for (int i = 0; i < nLen; i++)
		{
			// Every code starts on the cell at column 2, row 9, so characters absent from
			// glyphLayout draw that cell.
			glyphs[i] = new Sprite(font, 2.0f * charWidth, 9.0f * lineHeight, charWidth, lineHeight);
		}
		nLen = Display.glyphLayout.length;
		for (int i = 0; i < nLen; i++)
		{
			int nSize = Display.glyphLayout[i].length;
			for (int j = 0; j < nSize; j++)
			{
				// Row i, column j of glyphLayout holds a character code. It must be below 128 or
				// the index throws.
				glyphs[Display.glyphLayout[i][j]].setBounds(j * charWidth, i * lineHeight, charWidth, lineHeight);
			}
		}
		// These final values override the ones above; spacing ends at 0, not 1.
		scale = 1.0F;
		charScale = 1.0F;
		slant = 0.0F;
		spacing = 0.0F;
		lineSpacingScale = 1.0F;
	}
	
	/**
	 * 计算某一行文字的宽度
	 * @param line
	 */
	private float measureWidth(String line)
	{
		// Measures only up to the first newline. E.g. 5 characters, charWidth 32, spacing 0, scale
		// 1.5 gives 247.5; empty text gives 0.
		int nSize = line.length();
		if (nSize <= 0)
		{
			return scale * 0.0F * charScale;
		}
		else
		{
			float width = 0.0F;
			for (int i = 0; i < nSize; i++)
			{
				// 换行符不处理
				if (line.charAt(i) == '\n')
				{
					break;
				}
				// The pen's advance per character, as the draw methods move it.
				width += 1.0F + charWidth + spacing;
			}
			return scale * width * charScale;
		}
	}
	
	/**
	 * 计算某一行文字的宽度
	 * @param line
	 */
	private float measureWidth(StringBuilder line)
	{
		// Same rule as the String overload.
		int nSize = line.length();
		if (nSize <= 0)
		{
			return scale * 0.0F * charScale;
		}
		else
		{
			float width = 0.0F;
			for (int i = 0; i < nSize; i++)
			{
				// 换行符不处理
				if (line.charAt(i) == '\n')
				{
					break;
				}
				// The pen's advance per character, as the draw methods move it.
				width += 1.0F + charWidth + spacing;
			}
			return scale * width * charScale;
		}
	}
	
	/**
	 * 设置文字颜色和透明度
	 * @param rgb
	 */
	private void applyColor(int rgb)
	{
		// Tints all 128 quads, so the color holds for every later draw until it is set again.
		color = rgb;
		int nSize = glyphs.length;
		for (int i = 0; i < nSize; i++)
		{
			glyphs[i].setColor(color);
		}
	}
	
	/**
	 * Tighten Leading
	 */
	public final void tightenLeading()
	{
		// Line step becomes 96% of the scaled height; lineHeight 32 at scale 1 gives 30 after
		// truncation.
		lineSpacingScale = 0.96F;
	}
	
	/**
	 * 设置缩放比例
	 * @param scale
	 */
	public final void setScale(float scale)
	{
		this.scale = scale;
	}
	
	/**
	 * 文字渲染
	 * @param ax X坐标
	 * @param y  Y坐标
	 * @param alignment 对齐方式
     * @param str Text，包含换行符
	 */
	public final void printAligned(float ax, float y, int alignment, StringBuilder str)
	{
		float x = ax;
		
		// Only the low two bits count. 1 ends the text at ax, 2 centres it, and 0 or 3 keep ax as
		// the left edge.
		alignment &= 0x3;
		if (alignment == 1)
		{
			ax -= measureWidth(str);
		}
		if (alignment == 2)
		{
			// Truncated so centred lines start on a whole unit.
			ax -= (int) (measureWidth(str) / 2.0f);
		}
		
		int nStrSize = str.length();
		for (int nIdx = 0; nIdx < nStrSize; nIdx++)
		{
			// 换行
			if (str.charAt(nIdx) == '\n')
			{
				// A newline returns to the starting x and drops by the truncated line step.
				// Alignment is redone from the width of the next line alone.
				ax = x;
				y += (int) (lineHeight * scale * lineSpacingScale);
				if (alignment == 1)
				{
					ax -= measureWidth(str.substring(nIdx + 1));
				}
				if (alignment == 2)
				{
					ax -= (int) (measureWidth(str.substring(nIdx + 1)) / 2.0f);
				}
			}
			else
			// 渲染
			{
				char cGlyph = str.charAt(nIdx);
				// Codes at or above 128 draw '?'.
				cGlyph = (cGlyph < glyphs.length) ? cGlyph : '?';

				// The glyph sits one scale·charScale right of the pen. Each character therefore
				// moves the pen by (1 + charWidth + spacing)·scale·charScale, e.g. 33 for
				// charWidth 32 at scale 1.
				float markLeft = ax + scale * charScale;
				glyphs[cGlyph].draw(markLeft, y, slant, scale * charScale, scale);
				
				// 下一个字符
				ax = markLeft + (charWidth + spacing) * scale * charScale;
			}
		}
	}
	
	/**
	 * 文字渲染
	 * @param ax X坐标
	 * @param y  Y坐标
	 * @param alignment 对齐方式
     * @param str Text，包含换行符
     * @param alpha 0-255
	 */
	public final void drawAlignedColored(float ax, float y, int alignment, StringBuilder str, int alpha)
	{
		// Same layout as printAligned; each glyph is drawn white at that alpha.
		float x = ax;

		alignment &= 0x3;
		if (alignment == 1)
		{
			ax -= measureWidth(str);
		}
		if (alignment == 2)
		{
			ax -= (int) (measureWidth(str) / 2.0f);
		}
		
		int nStrSize = str.length();
		for (int nIdx = 0; nIdx < nStrSize; nIdx++)
		{
			// 换行
			if (str.charAt(nIdx) == '\n')
			{
				ax = x;
				y += (int) (lineHeight * scale * lineSpacingScale);
				if (alignment == 1)
				{
					ax -= measureWidth(str.substring(nIdx + 1));
				}
				if (alignment == 2)
				{
					ax -= (int) (measureWidth(str.substring(nIdx + 1)) / 2.0f);
				}
			}
			else
			// 渲染
			{
				char cGlyph = str.charAt(nIdx);
				cGlyph = (cGlyph < glyphs.length) ? cGlyph : '?';

				float markLeft = ax + scale * charScale;
				glyphs[cGlyph].setAlpha(alpha);
				glyphs[cGlyph].draw(markLeft, y, slant, scale * charScale, scale);
				
				// 下一个字符
				ax = markLeft + (charWidth + spacing) * scale * charScale;
			}
		}
	}
	
	/**
	 * 文字渲染
	 * @param ax X坐标
	 * @param y  Y坐标
     * @param str Text，包含换行符
	 */
	public final void drawString(float ax, float y, String str)
	{
		// No alignment: every line starts at ax.
		float x = ax;

		int nStrSize = str.length();
		for (int nIdx = 0; nIdx < nStrSize; nIdx++)
		{
			// 换行
			if (str.charAt(nIdx) == '\n')
			{
				ax = x;
				y += (int) (lineHeight * scale * lineSpacingScale);
			}
			else
			// 渲染
			{
				char cGlyph = str.charAt(nIdx);
				cGlyph = (cGlyph < glyphs.length) ? cGlyph : '?';

				float markLeft = ax + scale * charScale;
				glyphs[cGlyph].draw(markLeft, y, slant, scale * charScale, scale);
				
				// 下一个字符
				ax = markLeft + (charWidth + spacing) * scale * charScale;
			}
		}
	}
	
	/**
	 * 文字渲染
	 * @param ax X坐标
	 * @param y  Y坐标
     * @param str Text，包含换行符
     * @param alpha 0-255
	 */
	public final void drawText(float ax, float y, String str, int alpha)
	{
		float x = ax;

		int nStrSize = str.length();
		for (int nIdx = 0; nIdx < nStrSize; nIdx++)
		{
			// 换行
			if (str.charAt(nIdx) == '\n')
			{
				ax = x;
				y += (int) (lineHeight * scale * lineSpacingScale);
			}
			else
			// 渲染
			{
				char cGlyph = str.charAt(nIdx);
				cGlyph = (cGlyph < glyphs.length) ? cGlyph : '?';

				float markLeft = ax + scale * charScale;
				glyphs[cGlyph].setAlpha(alpha);
				glyphs[cGlyph].draw(markLeft, y, slant, scale * charScale, scale);
				
				// 下一个字符
				ax = markLeft + (charWidth + spacing) * scale * charScale;
			}
		}
	}
	
	/**
	 * 打印Builder
	 * @param ax
	 * @param y
	 * @param str
	 */
	public final void drawBuilder(float ax, float y, StringBuilder str)
	{
		// Alignment 0 keeps ax as the left edge.
		printAligned(ax, y, 0, str);
	}
	
	/**
	 * 打印StringBuilder
	 * @param ax
	 * @param y
	 * @param str
	 */
	public final void drawBuilderColored(float ax, float y, StringBuilder str, int alpha)
	{
		drawAlignedColored(ax, y, 0, str, alpha);
	}

	/**
	 * 设置Alpha值
	 * @param alpha
	 */
	public final void setAlpha(int alpha)
	{
		// Resets the colour to white with only alpha varying.
		color = ColorUtils.packArgb(255, 255, 255, alpha);
		applyColor(color);
	}
	
	/**
	 * 设置字体颜色
	 * @param a Alpha
	 * @param r Red
	 * @param g Green
	 * @param b Blue
	 */
	public final void setColor(int r, int g, int b, int a)
	{
		color = ColorUtils.packArgb(r, g, b, a);
		applyColor(color);
	}
	
	/**
	 * 设置文字间距
	 * @param spacing
	 */
	public final void setSpacing(float spacing)
	{
		this.spacing = spacing;
	}
}
