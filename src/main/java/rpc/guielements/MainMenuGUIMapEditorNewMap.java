/*
 * Draws the map editor's new-map form and holds its input: name, author and description text
 * fields, a base-terrain icon button and a Create Map button. On each frame, render checks the
 * disk for a maps folder named after the map name with every non-letter, non-digit stripped, and
 * warns when that folder exists. Create Map gets its flag set to true while the name or author is
 * empty or that folder exists. The caller routes clicks through the intersects and setFocus
 * methods, swaps terrain with updateBaseTerrain, and reads the entries through the getters.
 */
package rpc.guielements;

import java.io.File;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Font;
import rpc.guielements.guibuttons.GUIButtonIcon;
import rpc.guielements.guibuttons.GUIButtonInputText;
import rpc.guielements.guibuttons.GUIButtonMainMenu;

public class MainMenuGUIMapEditorNewMap {
	private GUIButtonMainMenu buttonBack;
	private GUIButtonMainMenu buttonNewMap;
	private GUIButtonMainMenu buttonLoadMap;
	private GUIButtonMainMenu buttonCreateMap;
	
	
	private GUIButtonInputText buttonMapName;
	private GUIButtonInputText buttonMapAuthor;
	private GUIButtonInputText buttonMapDescription;
	private GUIButtonIcon buttonTerrainSelect;
	/**
	 * The terrain button's image key is always "button" followed by this value.
	 */
	private String baseTerrain = "terrainGrassGreen";
	
	private Font font = new Font();
	
	/**
	 * Field initializers run before the constructor body, so this image loads before any button is
	 * built.
	 */
	private Image mapEditorBase = new Image("res/GUI/mainMenu/mainMenuMapEditorNewMap.png", false, GL11.GL_NEAREST);
	
	public MainMenuGUIMapEditorNewMap(GameContainer gc) throws SlickException {
		buttonBack = new GUIButtonMainMenu("Back", "BACK TO MAIN MENU", 255, 182, 0, "small");
		buttonNewMap = new GUIButtonMainMenu("New Map", "MAKE A MAP!", 255, 182, 0, "large");
		buttonLoadMap = new GUIButtonMainMenu("Load Map", "LOAD A MAP!", 255, 182, 0, "large");
		buttonCreateMap = new GUIButtonMainMenu("Create Map", "PLAY GOD!", 255, 182, 0, "large");
		
		buttonMapName = new GUIButtonInputText(gc, "My Cool Map", "MAP NAME", 30);
		buttonMapAuthor = new GUIButtonInputText(gc, "Your name", "MAP AUTHOR", 30);
		buttonMapDescription = new GUIButtonInputText(gc, "Your map's description", "MAP DESCRIPTION", 180, 55);
		
		buttonTerrainSelect = new GUIButtonIcon("button" + baseTerrain, "CHANGE BASE TERRAIN", "stone"); 
	}
	
	public void render(Graphics g, int x, int y, Rectangle mouse, boolean debug) throws SlickException {
		mapEditorBase.draw(x - 107, y + 72);
		
		buttonBack.render(g, mouse, x - 138, y + 20, debug, false);
		buttonNewMap.render(g, mouse, x - 40, y + 20, debug, true);
		buttonNewMap.renderSelected();
		buttonLoadMap.render(g, mouse, x + 50, y + 20, debug, false);
		
		font.drawStringCentered(x - 38, y + 78, "Map Name", 255, 182, 0, "large");
		buttonMapName.render(g, mouse, x - 98, y + 89, debug);
		
		// For example, "My Cool Map!" strips to MyCoolMap and is checked as maps/MyCoolMap/. A
		// name made only of symbols strips to nothing, so the check falls on maps/ itself. The
		// File is rebuilt and checked every frame.
		File mapFolder = new File("maps/" + buttonMapName.getText().replaceAll("[^a-zA-Z0-9]", "") + "/");
		// The warning is held back for an empty name, which would otherwise test the bare maps/
		// folder.
		if(mapFolder.exists() && !buttonMapName.getText().equals(""))
			font.drawString(x - 98, y + 99, "MAP ALREADY EXISTS", 255, 0, 0, "small");
		else {
			font.drawString(x - 98, y + 99, buttonMapName.getText().replaceAll("[^a-zA-Z0-9]", ""), "small");
			// The extension label sits at a fixed offset, not after the drawn name's width.
			font.drawString(x - 18, y + 104, ".rcp", "small");
		}
		
		font.drawStringCentered(x - 38, y + 128, "Map Author", 255, 182, 0, "large");
		buttonMapAuthor.render(g, mouse, x - 98, y + 139, debug);
		
		font.drawStringCentered(x + 84, y + 112, "Base Terrain", 255, 182, 0, "large");
		buttonTerrainSelect.render(g, mouse, x + 65, y + 123, debug);
		
		// Reuses the same folder check, so an existing map, a blank name or a blank author each
		// render Create Map with the true flag.
		if(buttonMapName.getText().equals("") || buttonMapAuthor.getText().equals("") || mapFolder.exists())
			buttonCreateMap.render(g, mouse, x + 38, y + 75, debug, true);
		else
			buttonCreateMap.render(g, mouse, x + 38, y + 75, debug, false);
		
		font.drawStringCentered(x - 38, y + 168, "Map Description", 255, 182, 0, "large");
		buttonMapDescription.render(g, mouse, x - 98, y + 179, debug);
		
		
		// Descriptions come last so they draw over every other element on this screen.
		buttonBack.renderDescription(mouse);
		buttonNewMap.renderDescription(mouse);
		buttonLoadMap.renderDescription(mouse);
		buttonMapName.renderDescription(mouse);
		buttonMapAuthor.renderDescription(mouse);
		buttonTerrainSelect.renderDescription(mouse);
		buttonCreateMap.renderDescription(mouse);
	}
	
	/**
	 * Hides whichever terrain button updateBaseTerrain built most recently.
	 */
	public void hideGUI() throws SlickException {
		buttonBack.hideButton();
		buttonNewMap.hideButton();
		buttonLoadMap.hideButton();
		buttonMapName.hideButton();
		buttonMapAuthor.hideButton();
		buttonMapDescription.hideButton();
		buttonTerrainSelect.hideButton();
		buttonCreateMap.hideButton();
	}
	
	public void updateBaseTerrain(String terrain) throws SlickException {
		baseTerrain = terrain;
		// A fresh button is built on each change instead of altering the old one, which keeps the
		// icon matched to baseTerrain.
		buttonTerrainSelect = new GUIButtonIcon("button" + baseTerrain, "CHANGE BASE TERRAIN", "stone");
	}
	
	public boolean intersectsBack(Rectangle mouse) {
		return buttonBack.intersects(mouse);
	}

	public boolean intersectsLoadMap(Rectangle mouse) {
		return buttonLoadMap.intersects(mouse);
	}
	
	public boolean intersectsCreateMap(Rectangle mouse){
		return buttonCreateMap.intersects(mouse);
	}
	
	public boolean intersectsTerrainSelect(Rectangle mouse) {
		return buttonTerrainSelect.intersects(mouse);
	}
	
	public boolean intersectsMapName(Rectangle mouse) {
		return buttonMapName.intersects(mouse);
	}

	public void setFocusMapName() {
		buttonMapName.setFocus();
	}
	
	public boolean intersectsMapAuthor(Rectangle mouse) {
		return buttonMapAuthor.intersects(mouse);
	}

	public void setFocusMapAuthor() {
		buttonMapAuthor.setFocus();
	}
	
	/**
	 * Returns the raw typed text, including spaces and symbols, unlike the stripped form used for
	 * the folder check and the label.
	 */
	public String getMapName() {
		return buttonMapName.getText();
	}
	
	public String getMapAuthor() {
		return buttonMapAuthor.getText();
	}
	
	public String getMapDescription() {
		return buttonMapDescription.getText();
	}
	
	public String getBaseTerrain() {
		return baseTerrain;
	}
}
