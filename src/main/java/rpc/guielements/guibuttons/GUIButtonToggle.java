/*
 * Draws a small-font caption over a narrow 8 by 38 hit area that render places by its top-left
 * corner each frame. The caption is white while the mouse overlaps the area and takes the
 * constructor's colour otherwise. intersects tests against the position from the last render.
 */
package rpc.guielements.guibuttons;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Font;

public class GUIButtonToggle {
	
	protected Rectangle intersectBox;
	protected String buttonText;
	protected String buttonDescription;
	protected Image buttonImage;
	protected int red, green, blue;
	protected Font font = new Font();
	
	public GUIButtonToggle(String text, int r, int g, int b) throws SlickException {
		// The box is 8 wide and 38 tall. Its caption is drawn 3 units right of and 2 below the
		// corner.
		this.intersectBox = new Rectangle(0, 0, 8, 38);
		this.buttonText = text;
		this.red = r;
		this.green = g;
		this.blue = b;
	}
	
	public void render(Graphics g, Rectangle mouse, int positionX, int positionY, boolean debug) {
		
		intersectBox.setX(positionX);
		intersectBox.setY(positionY);
		
		if(mouse.intersects(intersectBox)) {
			// The hover check uses the box just moved above, so the highlight matches this frame's
			// position.
			font.drawStringCentered(intersectBox.getX()+3, intersectBox.getY()+2, buttonText, 255, 255, 255, "small");
		} else {
			font.drawStringCentered(intersectBox.getX()+3, intersectBox.getY()+2, buttonText, red, green, blue, "small");
		}
		
		//Draw the debug intersect box - for debugging only!
		if(debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}

	public boolean intersects(Rectangle mouse) {
		return mouse.intersects(intersectBox);
	}
}
