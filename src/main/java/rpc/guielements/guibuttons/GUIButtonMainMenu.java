/*
 * Draws a main-menu button from four images chosen by a size suffix, with a large-font caption
 * centred on the base image. render stores the disabled flag on every call, so intersects and
 * renderSelected act on the state and position from the last render. When disabled, the darker
 * image is used, the caption colour is halved and hover is ignored. When hovered, a highlight
 * image is laid over it and the caption turns white between dashes. renderSelected draws over a
 * button that render has already placed.
 */
package rpc.guielements.guibuttons;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Font;

public class GUIButtonMainMenu {
	private Image buttonHighLight;					//when the mouse hovers over the button
	private Image buttonSelected;					//when the button is clicked/selected
	private Image buttonDisabled;					//when the button is to be displayed as disabled
	protected Rectangle intersectBox; 				//intersect box used for detecting mouse over
	protected String buttonText;					//the text caption to display on the button
	protected String buttonDescription;
	protected Image buttonImage;
	protected Font font = new Font();
	protected boolean disabled = false;
	private int red, green, blue;					//button color
	
	/**
	 * A size of "X" loads mainMenuButtonX.png and its Highlight, Selected and Disabled forms from
	 * res/GUI/mainMenu. The Image constructor fails with a SlickException if any of them is
	 * missing.
	 */
	public GUIButtonMainMenu(String text, String d, int r, int g, int b, String size) throws SlickException {
		this.red = r;
		this.green = g;
		this.blue = b;
		this.buttonText = text;
		this.buttonDescription = d;
		
		buttonImage = new Image("res/GUI/mainMenu/mainMenuButton"+size+".png", false, GL11.GL_NEAREST);
		
		buttonHighLight = new Image("res/GUI/mainMenu/mainMenuButton"+size+"Highlight.png", false, GL11.GL_NEAREST);
		
		buttonSelected = new Image("res/GUI/mainMenu/mainMenuButton"+size+"Selected.png", false, GL11.GL_NEAREST);
		
		buttonDisabled = new Image("res/GUI/mainMenu/mainMenuButton"+size+"Disabled.png", false, GL11.GL_NEAREST);
		
		// The hit box is as wide as the base image and always 20 high.
		intersectBox = new Rectangle(0, 0, buttonImage.getWidth(), 20);
	}
	
	public void render(Graphics g, Rectangle mouse, int positionX, int positionY, boolean debug, boolean d) {
		
		this.disabled = d;
		
		intersectBox.setX(positionX);
		intersectBox.setY(positionY);

		// Images are drawn one unit up and left of the box corner so their border sits just
		// outside the hit area.
		if(disabled)
			buttonDisabled.draw(intersectBox.getX()-1, intersectBox.getY()-1);
		else
			buttonImage.draw(intersectBox.getX()-1, intersectBox.getY()-1);
		

		if(mouse.intersects(intersectBox) && !disabled) {
			buttonHighLight.draw(intersectBox.getX()-1, intersectBox.getY()-1);
			// The caption x is the box x plus half the image width; a 100-wide image at x 50
			// centres the text at 100, and it sits 5 units below the box top.
			font.drawStringCentered(intersectBox.getX()+buttonImage.getWidth()/2, intersectBox.getY()+5, "-"+buttonText+"-", 255, 255, 255, "large");

		} else {
			// Integer halving dims each channel, so 255 becomes 127 and 1 becomes 0.
			if(disabled)
				font.drawStringCentered(intersectBox.getX()+buttonImage.getWidth()/2, intersectBox.getY()+5, buttonText, red/2, green/2, blue/2, "large");
			else
				font.drawStringCentered(intersectBox.getX()+buttonImage.getWidth()/2, intersectBox.getY()+5, buttonText, red, green, blue, "large");
		}
		
		//Draw the debug intersect box - for debugging only!
		if(debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}
	
	public void renderDescription(Rectangle mouse) {
		// The string "null" suppresses the tooltip. Otherwise the tooltip is drawn 5 units above
		// the mouse, with alpha 200.
		if(mouse.intersects(intersectBox))
			if(!buttonDescription.equals("null"))
				font.drawStringCentered(mouse.getX(), mouse.getY()-5, buttonDescription, 255, 255, 255, 200, "small");
	}
	
	public void hideButton() {
		intersectBox.setX(-1000);
		intersectBox.setY(-1000);
	}
	
	public boolean intersects(Rectangle mouse) {
		// A button is disabled based on the flag given to the latest render, so it reports no hit
		// even when the mouse covers it.
		if(disabled)
			return false;
		return mouse.intersects(intersectBox);
	}
	
	public void renderSelected() {
		// Disabled buttons never show the selected image, and the caption is redrawn on top so the
		// overlay does not hide it.
		if(!disabled) {
			buttonSelected.draw(intersectBox.getX()-1, intersectBox.getY()-1);
			font.drawStringCentered(intersectBox.getX()+buttonImage.getWidth()/2, intersectBox.getY()+5, "-"+buttonText+"-", 255, 255, 255, "large");
		}
	}
}
