/*
 * Shows a map-editor terrain palette: a background panel with fourteen icon buttons in a grid of
 * four columns, and a hover description for each. The constructor loads the panel image and builds
 * every button once. render lays the grid out relative to the caller's x and y, and then draws all
 * descriptions in a second pass. The caller uses the intersects* methods to find out which terrain
 * button the mouse rectangle is over, and calls hideGUI to hide all fourteen buttons at once.
 */
package rpc.guielements;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.guielements.guibuttons.GUIButtonIcon;

/**
 * The fourteen buttons are kept as separate fields instead of a collection, so adding a terrain
 * means touching the constructor, both passes in render, hideGUI and a new intersects method.
 */
public class MainMenuGUIMapEditorTerrainSelect {
	private GUIButtonIcon buttonTerrainGrassGreen;
	private GUIButtonIcon buttonTerrainGrassYellowBrown;
	private GUIButtonIcon buttonTerrainGrassEmeraldGreen;
	private GUIButtonIcon buttonTerrainDirtLightBrown;
	private GUIButtonIcon buttonTerrainDirtBrown;
	private GUIButtonIcon buttonTerrainDirtDarkBrown;
	private GUIButtonIcon buttonTerrainGravelGray;
	private GUIButtonIcon buttonTerrainGravelBlue;
	private GUIButtonIcon buttonTerrainGravelRed;
	private GUIButtonIcon buttonTerrainBricks;
	private GUIButtonIcon buttonTerrainTiles;
	private GUIButtonIcon buttonTerrainSandTan;
	private GUIButtonIcon buttonTerrainSandBlack;
	private GUIButtonIcon buttonTerrainSandRed;
	/**
	 * Background panel drawn behind the grid; it is loaded with nearest-neighbour filtering so
	 * pixel art stays sharp when scaled.
	 */
	private Image terrainSelectBase;
	/**
	 * Horizontal shift added to every button column but not to the background panel, so changing
	 * it moves the grid inside the panel.
	 */
	private int offsetX = 42;

	/**
	 * All terrain buttons pass "stone" as the third argument, while the editor's left-hand tool
	 * tab passes "wood". The first argument matches each field's name, and the second is the text
	 * shown as the description.
	 */
	public MainMenuGUIMapEditorTerrainSelect() throws SlickException {
		terrainSelectBase = new Image("res/GUI/mainMenu/mainMenuMapEditorTerrainSelect.png", false, GL11.GL_NEAREST);
		buttonTerrainGrassGreen = new GUIButtonIcon("buttonTerrainGrassGreen", "GRASS (GREEN)", "stone");
		buttonTerrainGrassYellowBrown = new GUIButtonIcon("buttonTerrainGrassYellowBrown", "GRASS (YELLOW-BROWN)", "stone");
		buttonTerrainGrassEmeraldGreen = new GUIButtonIcon("buttonTerrainGrassEmeraldGreen", "GRASS (EMERALD-GREEN)", "stone");
		buttonTerrainDirtLightBrown = new GUIButtonIcon("buttonTerrainDirtLightBrown", "DIRT (LIGHT BROWN)", "stone");
		buttonTerrainDirtBrown = new GUIButtonIcon("buttonTerrainDirtBrown", "DIRT (BROWN)", "stone");
		buttonTerrainDirtDarkBrown = new GUIButtonIcon("buttonTerrainDirtDarkBrown", "DIRT (DARK BROWN)", "stone");
		buttonTerrainGravelGray = new GUIButtonIcon("buttonTerrainGravelGray", "GRAVEL (GRAY)", "stone");
		buttonTerrainGravelBlue = new GUIButtonIcon("buttonTerrainGravelBlue", "GRAVEL (BLUE)", "stone");
		buttonTerrainGravelRed = new GUIButtonIcon("buttonTerrainGravelRed", "GRAVEL (RED)", "stone");
		buttonTerrainBricks = new GUIButtonIcon("buttonTerrainBricks", "BRICKS (GRAY)", "stone");
		buttonTerrainTiles = new GUIButtonIcon("buttonTerrainTiles", "TILES (GRAY)", "stone");
		buttonTerrainSandTan = new GUIButtonIcon("buttonTerrainSandTan", "SAND (TAN)", "stone");
		buttonTerrainSandBlack = new GUIButtonIcon("buttonTerrainSandBlack", "SAND (BLACK)", "stone");
		buttonTerrainSandRed = new GUIButtonIcon("buttonTerrainSandRed", "SAND (RED)", "stone");
	}

	/**
	 * x and y anchor the whole palette, and each button is placed at a fixed offset from them.
	 * mouse and debug are passed straight through to each button's render.
	 */
	public void render(Graphics g, int x, int y, Rectangle mouse, boolean debug) throws SlickException {
		// The panel's top-left corner is 150 px left of x and 112 px below y, so the palette hangs
		// below and mostly left of the anchor.
		terrainSelectBase.draw(x-150, y+112);
		// Column one: with offsetX 42 it sits at x-98, and rows step 25 px from y+125 to y+200, so
		// each column holds four buttons.
		buttonTerrainGrassGreen.render(g, mouse, x-140+offsetX, y+125, debug);
		buttonTerrainGrassYellowBrown.render(g, mouse, x-140+offsetX, y+150, debug);
		buttonTerrainGrassEmeraldGreen.render(g, mouse, x-140+offsetX, y+175, debug);
		buttonTerrainDirtLightBrown.render(g, mouse, x-140+offsetX, y+200, debug);
		// Column two is 50 px to the right, at x-48.
		buttonTerrainDirtBrown.render(g, mouse, x-90+offsetX, y+125, debug);
		buttonTerrainDirtDarkBrown.render(g, mouse, x-90+offsetX, y+150, debug);
		buttonTerrainGravelGray.render(g, mouse, x-90+offsetX, y+175, debug);
		buttonTerrainGravelBlue.render(g, mouse, x-90+offsetX, y+200, debug);
		// Column three is at x+2.
		buttonTerrainGravelRed.render(g, mouse, x-40+offsetX, y+125, debug);
		buttonTerrainBricks.render(g, mouse, x-40+offsetX, y+150, debug);
		buttonTerrainTiles.render(g, mouse, x-40+offsetX, y+175, debug);
		buttonTerrainSandTan.render(g, mouse, x-40+offsetX, y+200, debug);
		// Column four is at x+52 and holds only the last two buttons, in the first two rows. The
		// next button would go at y+175 here.
		buttonTerrainSandBlack.render(g, mouse, x+10+offsetX, y+125, debug);
		buttonTerrainSandRed.render(g, mouse, x+10+offsetX, y+150, debug);
		
		// Descriptions are drawn only after every button has been rendered, so a description drawn
		// here lands on top of all fourteen buttons instead of under a later one.
		buttonTerrainGrassGreen.renderDescription(mouse);
		buttonTerrainGrassYellowBrown.renderDescription(mouse);
		buttonTerrainGrassEmeraldGreen.renderDescription(mouse);
		buttonTerrainDirtLightBrown.renderDescription(mouse);
		buttonTerrainDirtBrown.renderDescription(mouse);
		buttonTerrainDirtDarkBrown.renderDescription(mouse);
		buttonTerrainGravelGray.renderDescription(mouse);
		buttonTerrainGravelBlue.renderDescription(mouse);
		buttonTerrainGravelRed.renderDescription(mouse);
		buttonTerrainBricks.renderDescription(mouse);
		buttonTerrainTiles.renderDescription(mouse);
		buttonTerrainSandTan.renderDescription(mouse);
		buttonTerrainSandBlack.renderDescription(mouse);
		buttonTerrainSandRed.renderDescription(mouse);
	}

	public void update() throws SlickException {
		
	}
	
	/**
	 * Calls hideButton on each of the fourteen buttons, in the same order as the constructor.
	 */
	public void hideGUI() throws SlickException {
		buttonTerrainGrassGreen.hideButton();
		buttonTerrainGrassYellowBrown.hideButton();
		buttonTerrainGrassEmeraldGreen.hideButton();
		buttonTerrainDirtLightBrown.hideButton();
		buttonTerrainDirtBrown.hideButton();
		buttonTerrainDirtDarkBrown.hideButton();
		buttonTerrainGravelGray.hideButton();
		buttonTerrainGravelBlue.hideButton();
		buttonTerrainGravelRed.hideButton();
		buttonTerrainBricks.hideButton();
		buttonTerrainTiles.hideButton();
		buttonTerrainSandTan.hideButton();
		buttonTerrainSandBlack.hideButton();
		buttonTerrainSandRed.hideButton();
	}
	
	/**
	 * Each intersects method forwards the mouse rectangle to one button's own intersects check and
	 * returns its answer unchanged.
	 */
	public boolean intersectsTerrainGrassGreen(Rectangle mouse) { return buttonTerrainGrassGreen.intersects(mouse); }
	public boolean intersectsTerrainGrassYellowBrown(Rectangle mouse) { return buttonTerrainGrassYellowBrown.intersects(mouse); }
	public boolean intersectsTerrainGrassEmeraldGreen(Rectangle mouse) { return buttonTerrainGrassEmeraldGreen.intersects(mouse); }
	public boolean intersectsTerrainDirtLightBrown(Rectangle mouse) { return buttonTerrainDirtLightBrown.intersects(mouse); }
	public boolean intersectsTerrainDirtBrown(Rectangle mouse) { return buttonTerrainDirtBrown.intersects(mouse); }
	public boolean intersectsTerrainDirtDarkBrown(Rectangle mouse) { return buttonTerrainDirtDarkBrown.intersects(mouse); }
	public boolean intersectsTerrainGravelGray(Rectangle mouse) { return buttonTerrainGravelGray.intersects(mouse); }
	public boolean intersectsTerrainGravelBlue(Rectangle mouse) { return buttonTerrainGravelBlue.intersects(mouse); }
	public boolean intersectsTerrainGravelRed(Rectangle mouse) { return buttonTerrainGravelRed.intersects(mouse); }
	public boolean intersectsTerrainBricks(Rectangle mouse) { return buttonTerrainBricks.intersects(mouse); }
	public boolean intersectsTerrainTiles(Rectangle mouse) { return buttonTerrainTiles.intersects(mouse); }
	public boolean intersectsTerrainSandTan(Rectangle mouse) { return buttonTerrainSandTan.intersects(mouse); }
	public boolean intersectsTerrainSandBlack(Rectangle mouse) { return buttonTerrainSandBlack.intersects(mouse); }
	public boolean intersectsTerrainSandRed(Rectangle mouse) { return buttonTerrainSandRed.intersects(mouse); }
}
