/*
 * Draws the map editor's load-map screen: tab buttons, a map list, the chosen map's preview,
 * author and wrapped description, and a Load button. selectMap copies the clicked list entry's
 * properties into shared state and loads its preview. render and the getters read that state each
 * frame. Until a map is chosen the properties are empty, so the author and description draw blank.
 */
package rpc.guielements;

import java.util.Properties;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Font;
import rpc.guielements.guibuttons.GUIButtonMainMenu;
import rpc.guielements.guibuttons.GUIButtonMapList;

public class MainMenuGUIMapEditorLoadMap {
	private GUIButtonMainMenu buttonBack;
	private GUIButtonMainMenu buttonNewMap;
	private GUIButtonMainMenu buttonLoadMap;
	private GUIButtonMainMenu buttonLoad;
	private GUIButtonMapList buttonMapList;
	private Font font;
	
	private Image mapEditorBase;
	private Image mapPreview;
	
	private boolean selectedGame = false;
	/**
	 * Replaced as a whole by selectMap. render reads it with empty-string defaults, so it never
	 * draws null.
	 */
	private Properties selectedProperties = new Properties();
	
	public MainMenuGUIMapEditorLoadMap() throws SlickException {
		font = new Font();
		mapPreview = new Image("res/GUI/mainMenu/mapPreview.png", false, GL11.GL_NEAREST);
		mapEditorBase = new Image("res/GUI/mainMenu/mainMenuMapEditorLoadMap.png", false, GL11.GL_NEAREST);
		buttonBack = new GUIButtonMainMenu("Back", "BACK TO MAIN MENU", 255, 182, 0, "small");
		buttonNewMap = new GUIButtonMainMenu("New Map", "MAKE A MAP!", 255, 182, 0, "large");
		buttonLoadMap = new GUIButtonMainMenu("Load Map", "LOAD A MAP!", 255, 182, 0, "large");
		buttonLoad = new GUIButtonMainMenu("Load Map", "PLAY GOD!", 255, 182, 0, "large");
		buttonMapList = new GUIButtonMapList();
	}
	
	public void render(Graphics g, int x, int y, Rectangle mouse, boolean debug) throws SlickException {
		// The preview is drawn before the base image, so the base is painted over it.
		mapPreview.draw(x - 4, y + 54);
		mapEditorBase.draw(x - 150, y + 50);
		
		buttonBack.render(g, mouse, x - 138, y + 20, debug, false);
		buttonNewMap.render(g, mouse, x - 40, y + 20, debug, false);
		buttonLoadMap.render(g, mouse, x + 50, y + 20, debug, true);
		// Called right after render on the button named for this screen, just as the new-map
		// screen does with its own button.
		buttonLoadMap.renderSelected();
		
		buttonMapList.render(g, mouse, x - 81, y + 60, debug);
		
		font.drawString(x, y + 57, "By: " + selectedProperties.getProperty("mapAuthor", ""), 0, 255, 0, "small");
		
		font.drawStringCentered(x - 81, y + 150, "Description", 0, 255, 0, "large");
		String descriptionRaw = selectedProperties.getProperty("mapDescription", "");
		String description ="";
		// Inserts a line break after every 30th character, up to eight breaks. For example, a
		// 65-character description draws as lines of 30, 30 and 5. Text past character 240 stays
		// on the ninth line.
		for(int i = 0; i < descriptionRaw.length(); i++) {
			description += descriptionRaw.charAt(i);
			if(i == 29 || i == 59 || i == 89 || i == 119 || i == 149 || i == 179 || i == 209 || i == 239)
				description += "\n";
		}
		font.drawStringCentered(x - 81, y + 162, description, 255, 182, 0, "small");
		
		// Load stays disabled until a map is chosen.
		if(!selectedGame) {
			buttonLoad.render(g, mouse, x + 18, y + 200, debug, true);
		}else {
			buttonLoad.render(g, mouse, x + 18, y + 200, debug, false);
		}
		
		
		buttonBack.renderDescription(mouse);
		buttonNewMap.renderDescription(mouse);
		buttonLoadMap.renderDescription(mouse);
		buttonLoad.renderDescription(mouse);
	}
	
	public void hideGUI() throws SlickException {
		buttonBack.hideButton();
		buttonNewMap.hideButton();
		buttonLoadMap.hideButton();
		buttonLoad.hideButton();
	}

	public boolean intersectsBack(Rectangle mouse) {
		return buttonBack.intersects(mouse);
	}

	public boolean intersectsLoad(Rectangle mouse) {
		return buttonLoad.intersects(mouse);
	}
	
	public boolean intersectsMapList(Rectangle mouse) {
		return buttonMapList.intersects(mouse);
	}
	
	public String getFileName(Rectangle mouse) {
		return buttonMapList.getFileName(mouse);
	}
	
	public void selectMap(Rectangle mouse) throws SlickException {
		// A CORRUPTED MAP entry has no properties and no preview, so it cannot be chosen.
		Properties chosen = buttonMapList.getSelectedProperties(mouse);
		// A null here leaves the previous selection, preview and selectedGame as they were.
		if(chosen == null) return;
		selectedProperties = chosen;
		// The list's file name is used for both the folder and the file, so a name of Foo loads
		// maps/Foo/Foo.png. If this load throws, selectedProperties is already replaced but the
		// list selection and selectedGame are not.
		mapPreview = new Image("maps/" + buttonMapList.getFileName(mouse) + "/" + buttonMapList.getFileName(mouse) + ".png", false, GL11.GL_NEAREST);
		buttonMapList.selectMap(mouse);
		selectedGame = true;
	}
	
	public boolean intersectsNewMap(Rectangle mouse) {
		return buttonNewMap.intersects(mouse);
	}
	
	/**
	 * Before any map is selected, these getters return null, because getProperty is called without
	 * a default.
	 */
	public String getMapName() {
		return selectedProperties.getProperty("mapName");
	}
	
	public String getMapAuthor() {
		return selectedProperties.getProperty("mapAuthor");
	}
	
	public String getMapDescription() {
		return selectedProperties.getProperty("mapDescription");
	}
}
