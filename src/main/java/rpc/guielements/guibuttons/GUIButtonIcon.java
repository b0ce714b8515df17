package rpc.guielements.guibuttons;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Font;

/**
 * Frame button with an optional icon. The image named by text is loaded, and if that fails the
 * text itself is drawn as the caption.
 */
public class GUIButtonIcon {
	
	private Image buttonFrame;				//the frame border that surrounds all buttons
	private Image buttonHighLight;			//when the mouse hovers over the button
	private Image buttonSelected;			//when the button is clicked/selected
	protected Rectangle intersectBox; 		//intersect box used for detecting mouse over
	protected String buttonText;			//the text caption to display when there is no icon
	protected String buttonDescription;
	protected Image buttonIcon;
	protected Font font = new Font();
	protected boolean hasIcon = false;
	
	public GUIButtonIcon(String text, String d, String type) throws SlickException {
		
		intersectBox = new Rectangle(0, 0, 36, 20);

		try {
			// Any exception here, not only a missing file, falls back to the text caption.
			buttonIcon = new Image("res/GUI/buttonIcon/"+text+".png", false, GL11.GL_NEAREST);
			hasIcon = true;
		} catch(Exception e) {
			buttonText = text;
			hasIcon = false;
		}
		
		buttonFrame = new Image("res/GUI/buttonIcon/buttonFrame"+type+".png", false, GL11.GL_NEAREST);
		
		buttonHighLight = new Image("res/GUI/buttonIcon/button"+type+"Highlight.png", false, GL11.GL_NEAREST);
		
		buttonSelected = new Image("res/GUI/buttonIcon/button"+type+"Selected.png", false, GL11.GL_NEAREST);
		
		buttonDescription = d;
	}
	
	public void render(Graphics g, Rectangle mouse, int positionX, int positionY, boolean debug) {
		
		// The hit box sits 2 px inside the frame. Every image is drawn at box minus 2, which is
		// the given position.
		intersectBox.setX(positionX+2);
		intersectBox.setY(positionY+2);
		
		//Draw the icon first so the button frame overlays it
		if(hasIcon)
			buttonIcon.draw(intersectBox.getX()-2, intersectBox.getY()-2);
		buttonFrame.draw(intersectBox.getX()-2, intersectBox.getY()-2);

		if(mouse.intersects(intersectBox)) {
			buttonHighLight.draw(intersectBox.getX()-2, intersectBox.getY()-2);
			if(!hasIcon)
				font.drawStringCentered(intersectBox.getX()+13, intersectBox.getY()+3, buttonText, 255, 255, 255, "small");
		} else {
			if(!hasIcon)
				font.drawStringCentered(intersectBox.getX()+13, intersectBox.getY()+3, buttonText, 127, 127, 127, "small");
		}
		
		//Draw the debug intersect box - for debugging only!
		if(debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}
	
	/**
	 * Uses the box position from the last render, so call it after render in the same frame.
	 */
	public void renderSelected() {
		buttonSelected.draw(intersectBox.getX()-2, intersectBox.getY()-2);
	}
	
	public void renderDescription(Rectangle mouse) {
		// A description equal to the string "null" turns the tooltip off.
		if(mouse.intersects(intersectBox))
			if(!buttonDescription.equals("null"))
				font.drawStringCentered(mouse.getX(), mouse.getY()-5, buttonDescription, 255, 255, 255, 200, "small");
	}
	
	public void hideButton() {
		intersectBox.setX(-1000);
		intersectBox.setY(-1000);
	}
	
	public boolean intersects(Rectangle mouse) {
		return mouse.intersects(intersectBox);
	}
}
