/*
 * Draws text with a one-pixel drop shadow in either a small or a large bitmap font, aligned left
 * or centered on x. Both fonts and their images are static and are loaded by the first constructor
 * call, so every later instance shares them. Each draw overload builds a shadow color from the
 * text color, paints the shadow one pixel down and right, then paints the text over it. Any size
 * other than "small" or "large" draws nothing, measures as 0 and yields no font.
 */
package rpc;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.AngelCodeFont;
import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

public class Font {
	private Color color;
	/**
	 * Overwritten at the start of every draw call before it is used, like color.
	 */
	private Color shadow = new Color(0, 0, 0);
	private static boolean firstTimeLoad = true;
	private static AngelCodeFont fontSmall, fontLarge;
	private static Image fontImageSmall, fontImageLarge;
	
	public Font() throws SlickException{
		if(firstTimeLoad){
			// Nearest-neighbour filtering keeps the glyph pixels hard-edged rather than blurred.
			fontImageSmall = new Image("res/font/fontSmall.png", false, GL11.GL_NEAREST);
			fontImageLarge = new Image("res/font/fontLarge.png", false, GL11.GL_NEAREST);
			fontSmall = new AngelCodeFont("res/font/fontSmall.fnt", fontImageSmall);
			fontLarge = new AngelCodeFont("res/font/fontLarge.fnt", fontImageLarge);
			firstTimeLoad=false;
		}
	}

	/*
	 * Basic Write Words
	 */
	public void drawString(float x, float y, String text, String size) {
		// The shadow is a fixed near-black, and the text itself uses the font's default color.
		shadow = new Color(10, 10, 10);
		if(size.equals("small")){
			fontSmall.drawString(x + 1, y + 1, text, shadow);
			fontSmall.drawString(x, y, text);
		}
		if(size.equals("large")){
			fontLarge.drawString(x + 1, y + 1, text, shadow);
			fontLarge.drawString(x, y, text);
		}
	}
	
	/*
	 * Centered Based Drawing
	 */
	public void drawStringCentered(float x, float y, String text, String size){
		shadow = new Color(10, 10, 10);
		if(size.equals("small")){
			// Subtracting half the text width centers the text on x. The int division drops a half
			// pixel, so a 45-pixel string starts 22 pixels left of x.
			fontSmall.drawString(x - fontSmall.getWidth(text)/2 + 1, y + 1, text, shadow);
			fontSmall.drawString(x - fontSmall.getWidth(text)/2, y, text);
		}
		if(size.equals("large")){
			fontLarge.drawString(x - fontLarge.getWidth(text)/2 + 1, y + 1, text, shadow);
			fontLarge.drawString(x - fontLarge.getWidth(text)/2, y, text);
		}
	}
	
	/*
	 * Basic Write Words with Integers
	 */
	public void drawString(float x, float y, String text, int r, int g, int b, String size) {
		// Each shadow channel is the text channel divided by 6 with integer division, so 255, 120,
		// 30 gives a shadow of 42, 20, 5.
		shadow = new Color(r / 6, g / 6, b / 6);
		color = new Color(r, g, b);
		if(size.equals("small")){
			fontSmall.drawString(x + 1, y + 1, text, shadow);
			fontSmall.drawString(x, y, text, color);
		}	
		if(size.equals("large")){
			fontLarge.drawString(x + 1, y + 1, text, shadow);
			fontLarge.drawString(x, y, text, color);		
		}
	}
	
	/*
	 * Centered Based Drawing
	 */
	public void drawStringCentered(float x, float y, String text, int r, int g, int b, String size){
		shadow = new Color(r / 6, g / 6, b / 6);
		color = new Color(r, g, b);
		if(size.equals("small")){
			fontSmall.drawString(x - fontSmall.getWidth(text)/2 + 1, y + 1, text, shadow);
			fontSmall.drawString(x - fontSmall.getWidth(text)/2, y, text, color);
		}
		if(size.equals("large")){
			fontLarge.drawString(x - fontLarge.getWidth(text)/2 + 1, y + 1, text, shadow);
			fontLarge.drawString(x - fontLarge.getWidth(text)/2, y, text, color);
		}
		
	}

	/*
	 * Basic Write Words with Alpha
	 */
	public void drawString(float x, float y, String text, int r, int g, int b, int a, String size) {
		// The shadow keeps the text's alpha, so both fade together.
		shadow = new Color(r / 6, g / 6, b / 6, a);
		color = new Color(r, g, b, a);
		if(size.equals("small")){
			fontSmall.drawString(x + 1, y + 1, text, shadow);
			fontSmall.drawString(x, y, text, color);
		}
		if(size.equals("large")){
			fontLarge.drawString(x + 1, y + 1, text, shadow);
			fontLarge.drawString(x, y, text, color);
		}
	}
	
	/*
	 * Centered Based Drawing
	 */
	public void drawStringCentered(float x, float y, String text, int r, int g, int b, int a, String size){
		shadow = new Color(r / 6, g / 6, b / 6, a);
		color = new Color(r, g, b, a);
		if(size.equals("small")){
			fontSmall.drawString(x - fontSmall.getWidth(text)/2 + 1, y + 1, text, shadow);
			fontSmall.drawString(x - fontSmall.getWidth(text)/2, y, text, color);
		}
		if(size.equals("large")){
			fontLarge.drawString(x - fontLarge.getWidth(text)/2 + 1, y + 1, text, shadow);
			fontLarge.drawString(x - fontLarge.getWidth(text)/2, y, text, color);
		}
		
	}

	/*
	 * Basic Write Words with Slick Color
	 */
	public void drawString(float x, float y, String text, Color color, String size) {
		// The parameter hides the field, so this copy replaces only the local color and leaves the
		// field untouched. The shadow is a darkened copy of the given color.
		shadow = new Color(color.darker(0.8f));
		color = new Color(color);
		if(size.equals("small")){
			fontSmall.drawString(x + 1, y + 1, text, shadow);
			fontSmall.drawString(x, y, text, color);
		}
		if(size.equals("large")){
			fontLarge.drawString(x + 1, y + 1, text, shadow);
			fontLarge.drawString(x, y, text, color);
		}
	}
	
	/*
	 * Centered Based Drawing
	 */
	public void drawStringCentered(float x, float y, String text, Color color, String size){
		shadow = new Color(color.darker(0.8f));
		color = new Color(color);
		if(size.equals("small")){
			fontSmall.drawString(x - fontSmall.getWidth(text)/2 + 1, y + 1, text, shadow);
			fontSmall.drawString(x - fontSmall.getWidth(text)/2, y, text, color);
		}
		if(size.equals("large")){
			fontLarge.drawString(x - fontLarge.getWidth(text)/2 + 1, y + 1, text, shadow);
			fontLarge.drawString(x - fontLarge.getWidth(text)/2, y, text, color);
		}
	}
	
	/*
	 * Height of Text
	 */
	public int getHeight(String text, String size){
		if(size.equals("small")){
			return fontSmall.getHeight(text);
		}
		else if(size.equals("large")){
			return fontLarge.getHeight(text);
		}
		return 0;
	}
	
	/*
	 * Width of Text
	 */
	public int getWidth(String text, String size){
		if(size.equals("small")){
			return fontSmall.getWidth(text);
		}
		else if(size.equals("large")){
			return fontLarge.getWidth(text);
		}
		return 0;
	}
	
	public AngelCodeFont getFont(String size){
		if(size.equals("small"))
			return fontSmall;
		else if(size.equals("large"))
			return fontLarge;
		// Null for any size other than the two names, so callers that pass other text must check
		// the result.
		return null;
	}
}
