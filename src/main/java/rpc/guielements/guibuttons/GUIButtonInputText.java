/*
 * Wraps a Slick TextField in an input box with a translucent background, a placeholder text shown
 * while it is empty and a hover description. The hit box is boxSize*4 by 8 in GUI units, while the
 * field gets three times that width and a height of 24, to match the window's scale. Each frame
 * render must run to move both the box and the field. The field gains focus when the mouse is
 * released inside the box and drops it when its activation listener fires.
 */
package rpc.guielements.guibuttons;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.gui.AbstractComponent;
import org.newdawn.slick.gui.ComponentListener;
import org.newdawn.slick.gui.TextField;

import rpc.Font;

public class GUIButtonInputText {
	private GameContainer gc;		//holds the game container
	private Rectangle intersectBox; 	//intersect box used for detecting mouse over
	private String defaultText;	//the default text shown in the input field
	private String buttonDescription;
	private Font font = new Font();
	private TextField textInput;
	
	/**
	 * maxChar caps the typed length and boxSize sets the width; with boxSize 10 the box is 40 by 8
	 * and the field 120 by 24.
	 */
	public GUIButtonInputText(GameContainer gc, String dText, String d, int maxChar, int boxSize) throws SlickException {
		this.gc = gc;
		intersectBox = new Rectangle(0, 0, boxSize*4, 8);
		buttonDescription = d;
		defaultText = dText;
		//initialize the text input field
		textInput = new TextField(gc, font.getFont("small"), 0, 0, boxSize*4*3, 24, new ComponentListener() {
			
			@Override
			public void componentActivated(AbstractComponent source) {
				textInput.setFocus(false);
			}

		}) {
			// Mouse events come in window pixels, while the box is in the GUI's 3x scaled units.
			@Override
			public void mouseReleased(int button, int x, int y) {
				// A release at window pixel (300,30) tests box point (100,10), so only clicks over
				// the drawn box give focus and any other release takes it away.
				setFocus(intersectBox.contains(x / 3, y / 3));
			}
		};
		textInput.setMaxLength(maxChar);
	}
	
	public GUIButtonInputText(GameContainer gc, String dText, String d, int maxChar) throws SlickException {
		// boxSize defaults to maxChar, giving 4 units of width per allowed character.
		this(gc, dText, d, maxChar, maxChar);
	}
	
	public void render(Graphics g, Rectangle mouse, int positionX, int positionY, boolean debug) {

		intersectBox.setX(positionX);
		intersectBox.setY(positionY);
		// The field is moved along with the box every frame, so it is only placed correctly after
		// the first render.
		textInput.setLocation(positionX, positionY);

		// Black at alpha 100 darkens the area behind the text without hiding it.
		g.setColor(new Color(0, 0, 0, 100));
		g.fillRect(positionX, positionY, intersectBox.getWidth(), intersectBox.getHeight());
		
		// A focused field renders after the colour on g is set to white. An empty unfocused field
		// shows the placeholder instead. Any other text renders after green is set.
		if(mouse.intersects(intersectBox)) {
			if(textInput.hasFocus()) {
				g.setColor(new Color(255, 255, 255, 255));
				textInput.render(gc, g);
			} else {
				if(textInput.getText().equals("")) {
					// The hover placeholder is a lighter red (255,150,150) than the plain red used
					// without hover.
					font.drawString(positionX+3, positionY+1, defaultText, 255, 150, 150, "small");
				} else {
					g.setColor(new Color(0, 255, 0, 255));
					textInput.render(gc, g);
				}
			}
		} else {
			if(textInput.hasFocus()) {
				g.setColor(new Color(255, 255, 255, 255));
				textInput.render(gc, g);
			} else {
				if(textInput.getText().equals("")) {
					font.drawString(positionX+3, positionY+1, defaultText, 255, 0, 0, "small");
				} else {
					g.setColor(new Color(0, 255, 0, 255));
					textInput.render(gc, g);
				}
			}
		}

		//Draw the debug intersect box - for debugging only!
		if(debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}
	
	public void renderDescription(Rectangle mouse) {
		// The literal string "null" marks a button with no description, so nothing is drawn for
		// it.
		if(mouse.intersects(intersectBox))
			if(!buttonDescription.equals("null"))
				font.drawStringCentered(mouse.getX(), mouse.getY()-5, buttonDescription, 255, 255, 255, 200, "small");
	}
	
	public void hideButton() {
		intersectBox.setX(-1000);
		intersectBox.setY(-1000);
	}
	
	public void setFocus() {
		textInput.setFocus(true);
	}
	
	public boolean hasFocus() {
		return textInput.hasFocus();
	}
	
	public boolean intersects(Rectangle mouse) {
		return mouse.intersects(intersectBox);
	}
	
	public String getText() {
		return textInput.getText();
	}
	
	public void setText(String text) {
		textInput.setText(text);
		// The cursor moves to the end of the new text so further typing appends to it.
		textInput.setCursorPos(text.length());
	}
}
