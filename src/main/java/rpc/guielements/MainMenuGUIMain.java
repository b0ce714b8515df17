/*
 * Builds and draws the main menu: five labelled buttons, a logo, and a one-line quote that hops
 * and fades between lines read from res/quotes.txt. The constructor loads every asset and quote
 * once. After that, render is called each frame with the screen anchor and mouse rectangle, and it
 * steps the quote animation before drawing. Callers test clicks through the intersects methods and
 * call hideGUI when leaving the menu.
 */
package rpc.guielements;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Font;
import rpc.guielements.guibuttons.GUIButtonMainMenu;

public class MainMenuGUIMain {
	private Random random = new Random(); //random num gen

	private GUIButtonMainMenu buttonNewGame;
	private GUIButtonMainMenu buttonLoadGame;
	private GUIButtonMainMenu buttonMapEditor;
	private GUIButtonMainMenu buttonSettings;
	private GUIButtonMainMenu buttonExit;
	
	private Image logo;
	
	private ArrayList<String> randomQuotes = new ArrayList<String>();
	private String randomQuote;
	/**
	 * This state is shared by render and quoteCycles. quoteCycle counts calls toward the next
	 * fade, quoteAlpha is the drawing opacity, and quoteBounce is the vertical offset that
	 * quoteBounceSpeed drives.
	 */
	private int quoteCycle = 0;
	private int quoteAlpha = 255;
	private boolean quoteFade = false;
	private float quoteBounceSpeed = 0;
	private float quoteBounce = 0;
	
	private Font font = new Font();
	
	public MainMenuGUIMain() throws SlickException {
		buttonNewGame = new GUIButtonMainMenu("New Game", "START A NEW GAME!", 255, 182, 0, "large");
		buttonLoadGame = new GUIButtonMainMenu("Load Game", "LOAD AN OLD GAME!", 255, 182, 0, "large");
		buttonMapEditor = new GUIButtonMainMenu("Map Editor", "MAKE A MAP!", 255, 182, 0, "large");
		buttonSettings = new GUIButtonMainMenu("Settings", "CHANGE STUFF!", 255, 182, 0, "large");
		buttonExit = new GUIButtonMainMenu("Exit", "ABANDON US :(", 255, 255, 255, "large");
		
		File quotesFile = new File("res/quotes.txt");
		try (Scanner fileReader = new Scanner(quotesFile)) {
			while(fileReader.hasNextLine())
				randomQuotes.add(fileReader.nextLine());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The file must give at least one line, because nextInt needs a positive bound. A missing
		// file only prints its trace and leaves the list empty.
		randomQuote = randomQuotes.get(random.nextInt(randomQuotes.size()));
		
		
		
		logo = new Image("res/GUI/mainMenu/logo.png", false, GL11.GL_NEAREST);
	}
	
	public void render(Graphics g, int x, int y, Rectangle mouse, boolean debug) throws SlickException {
		
		// The animation steps once per rendered frame, so its speed follows the frame rate.
		quoteCycles();
		
		buttonNewGame.render(g, mouse, x - 104, y + 128, debug, true);
		buttonLoadGame.render(g, mouse, x + 16, y + 128, debug, true);
		buttonMapEditor.render(g, mouse, x + 6, y + 158, debug, false);
		buttonSettings.render(g, mouse, x - 94, y + 158, debug, true);
		buttonExit.render(g, mouse, x - 44, y + 188, debug, false);
		
		logo.draw(x - (logo.getWidth()/2), y + 10);
		
		font.drawStringCentered(x, y + 106 + quoteBounce, randomQuote, 255, 255, 255, quoteAlpha, "small");
		
		// Descriptions are drawn last so they sit on top of the buttons, logo and quote.
		buttonNewGame.renderDescription(mouse);
		buttonLoadGame.renderDescription(mouse);
		buttonMapEditor.renderDescription(mouse);
		buttonSettings.renderDescription(mouse);
		buttonExit.renderDescription(mouse);
	}
	
	public void quoteCycles() {
		quoteBounceSpeed += 0.025f;
		quoteBounce += quoteBounceSpeed;
		quoteCycle++;
		// Each call adds 0.025 to the speed. After a reset to -0.5, the offset sinks to about -4.7
		// and climbs back past 0 in roughly 40 calls, which starts the next hop.
		if(quoteBounce >= 0) {
			quoteBounceSpeed = -0.5f;
		}
		// Every 500 calls a fade starts. Alpha drops 4 per call, from 255 to -1 in 64 calls, and
		// then a new random quote is taken, which may be the same one. The same call's fade-in
		// step lifts alpha to 3, so it is back at 255 after 64 more calls.
		if(quoteCycle >= 500) {
			quoteFade = true;
			quoteCycle = 0;
		}
		
		
		if(quoteFade)
			quoteAlpha -= 4;
		
		if(quoteAlpha < 0 && quoteFade) {
			randomQuote = randomQuotes.get(random.nextInt(randomQuotes.size()));
			quoteFade = false;
		}
		
		if(quoteAlpha < 255 && !quoteFade)
			quoteAlpha += 4;
	}
	
	public void hideGUI() throws SlickException {
		buttonNewGame.hideButton();
		buttonLoadGame.hideButton();
		buttonMapEditor.hideButton();
		buttonSettings.hideButton();
		buttonExit.hideButton();
	}
	
	public boolean intersectsNewGame(Rectangle mouse) {
		return buttonNewGame.intersects(mouse);
	}
	
	public boolean intersectsLoadGame(Rectangle mouse) {
		return buttonLoadGame.intersects(mouse);
	}
	
	public boolean intersectsMapEditor(Rectangle mouse) {
		return buttonMapEditor.intersects(mouse);
	}
	
	public boolean intersectsSettings(Rectangle mouse) {
		return buttonSettings.intersects(mouse);
	}
	
	public boolean intersectsExit(Rectangle mouse) {
		return buttonExit.intersects(mouse);
	}
}
