/*
 * Draws one line of small text as a clickable label and tests a mouse rectangle against a box
 * sized to that text. Each render call recentres the box on the given point before testing, so
 * intersects answers for the spot from the last render, or for the off-screen spot set by
 * hideButton. The select and unselect calls set a flag that wraps the caption in dashes and
 * switches its colours, and hovering brightens both states.
 */
package rpc.guielements.guibuttons;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Font;

public class GUIButtonClickableText {
	
	private Rectangle intersectBox; 	//intersect box used for detecting mouse over
	private String buttonText;		//the text caption to display
	private Font font = new Font();
	private boolean selected = false;
	
	public GUIButtonClickableText(String text) throws SlickException {
		this.buttonText = text;
		
		// Width is the font's measure of the initial text at the "small" size, and height is 4;
		// setText only swaps the caption, so the box keeps this width.
		intersectBox = new Rectangle(0, 0, font.getWidth(text, "small"), 4);
	}
	
	public void render(Graphics g, Rectangle mouse, int positionX, int positionY, boolean debug) {
		
		// The box is centred on the point rather than cornered there, and the caption is drawn 3
		// units above that centre.
		intersectBox.setCenterX(positionX);
		intersectBox.setCenterY(positionY);
		
		// Hover gives white for a selected entry and light green otherwise; without hover,
		// selected is grey and unselected is darker green.
		if(mouse.intersects(intersectBox)) {
			if(selected)
				font.drawStringCentered(positionX,  positionY - 3, "-"+buttonText+"-", 255, 255, 255, "small");
			else
				font.drawStringCentered(positionX,  positionY - 3, buttonText, 150, 255, 150, "small");
		} else {
			if(selected)
				font.drawStringCentered(positionX,  positionY - 3, "-"+buttonText+"-", 200, 200, 200, "small");
			else
				font.drawStringCentered(positionX,  positionY - 3, buttonText, 0, 200, 0, "small");
		}
		
		//Draw the debug intersect box - for debugging only!
		if(debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}
	
	public void hideButton() {
		// Parking the box at -1000,-1000 makes intersects fail until the next render moves it
		// back.
		intersectBox.setX(-1000);
		intersectBox.setY(-1000);
	}
	
	public boolean intersects(Rectangle mouse) {
		return mouse.intersects(intersectBox);
	}
	
	public void select() {
		this.selected = true;
	}
	
	public void unselect() {
		this.selected = false;
	}
	
	public String getText() {
		return buttonText;
	}
	
	public void setText(String text) {
		buttonText = text;
	}
}
