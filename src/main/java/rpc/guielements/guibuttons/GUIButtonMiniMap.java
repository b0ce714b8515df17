/*
 * An invisible 364 by 174 hit area that render places by its top-left corner, drawing only a cyan
 * outline in debug mode; intersects then tests the mouse against the area from the last render.
 */
package rpc.guielements.guibuttons;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

public class GUIButtonMiniMap {
	
	protected Rectangle intersectBox;
	
	public GUIButtonMiniMap() throws SlickException {

		intersectBox = new Rectangle(0, 0, 364, 174);
		
	}
	
	public void render(Graphics g, Rectangle mouse, int positionX, int positionY, boolean debug) {
		
		intersectBox.setX(positionX);
		intersectBox.setY(positionY);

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
