/*
 * Draws and animates the map editor's top bar: a clock dial, five icon buttons, and three panels
 * (minimap, main-menu dropdown, map-info dropdown) that slide down from above it. The toggle
 * methods flip each panel's closed flag, update() moves each panel's vertical offset 10 units per
 * call toward its open or hidden position, and render() draws everything at those offsets and
 * moves the hit masks to match. Callers route mouse clicks through the intersect methods, and
 * dropdown button hits count only once that dropdown has fully opened. The info panel's text
 * fields start from the map controller's name, author and description, and render() reverts a map
 * name that is empty after stripping or whose folder exists, once the field loses focus.
 */
package rpc.guielements;

import java.io.File;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Clock;
import rpc.Font;
import rpc.MapController;
import rpc.guielements.guibuttons.GUIButtonIcon;
import rpc.guielements.guibuttons.GUIButtonInputText;
import rpc.guielements.guibuttons.GUIButtonMiniMap;
import rpc.guielements.guibuttons.GUIButtonWood;

public class MapEditorGUITop {

	private MapController map;
	private GUIButtonIcon buttonMainMenu, buttonInfo, buttonMiniMap, buttonSave, buttonDrawMap;
	/**
	 * buttonYes is drawn only after attemptExitWithoutSave() sets its flag, and closeTabs() clears
	 * that flag again.
	 */
	private GUIButtonWood buttonExit, buttonSaveAndExit, buttonYes;
	private GUIButtonInputText buttonMapName, buttonMapAuthor, buttonMapDescription;
	private GUIButtonMiniMap miniMapArea;
	private Font font = new Font();
	/**
	 * Hit rectangles in GUI units; their sizes are fixed in the constructor, but render() moves
	 * them each frame, so before the first render they all sit at the origin.
	 */
	private Rectangle centerTopMask;
	private Rectangle miniMapMask;
	private Rectangle mainMenuDropdownMask;
	private Rectangle infoDropdownMask;
	private Image centerTop, dial, miniMapBackground, miniMap, mainMenuDropdown, infoDropdown;
	/**
	 * Every panel starts closed, and only the toggle methods and closeTabs() change these flags.
	 */
	private boolean miniMapClosed = true;
	private boolean mainMenuDropdownClosed = true;
	private boolean infoDropdownClosed = true;
	private boolean attemptExitWithoutSave = false;
	/**
	 * The enabled flags become true only when update() lands a dropdown exactly at its open offset
	 * of -50, and false on every update while it is closing.
	 */
	private boolean mainMenuDropdownEnabled = false;
	private boolean infoDropdownEnabled = false;
	/**
	 * Each AlignY is a panel's current vertical offset, moving between its AdjustmentY (hidden)
	 * and -50 (open).
	 */
	private int miniMapAlignY;
	private int miniMapAdjustmentY = -230;
	private int mainMenuDropdownAlignY;
	private int mainMenuDropdownAdjustmentY = -140;
	private int infoDropdownAlignY;
	private int infoDropdownAdjustmentY = -140;

	public MapEditorGUITop(GameContainer gc, MapController m) throws SlickException {
		map = m;
		centerTop = new Image("res/GUI/centerTop.png", false, GL11.GL_NEAREST);
		mainMenuDropdown = new Image("res/GUI/mainMenuDropdown.png", false, GL11.GL_NEAREST);
		infoDropdown = new Image("res/GUI/infoDropdown.png", false, GL11.GL_NEAREST);
		dial = new Image("res/GUI/dial.png", false, GL11.GL_NEAREST);
		miniMapBackground = new Image("res/GUI/miniMapBackground.png", false, GL11.GL_NEAREST);
		miniMap = new Image("res/GUI/miniMap.png", false, GL11.GL_NEAREST);
		buttonSaveAndExit = new GUIButtonWood("SAVE AND EXIT", "SAVE AND RETURN TO THE MAIN MENU!", 0, 255, 0, "large");
		buttonExit = new GUIButtonWood("EXIT WITHOUT SAVING", "EXIT WITHOUT SAVING YOUR MAP!", 255, 0, 0, "large");
		buttonYes = new GUIButtonWood("YES, EXIT", "YES! DITCH THE CHANGES!", 255, 0, 0, "medium");
		buttonMapName = new GUIButtonInputText(gc, "My Cool Map", "MAP NAME", 30);
		buttonMapAuthor = new GUIButtonInputText(gc, "Your name", "MAP AUTHOR", 30);
		buttonMapDescription = new GUIButtonInputText(gc, "Your map's decription", "MAP DESCRIPTION", 180, 30);
		// Replaces the placeholder texts with the loaded map's stored values.
		buttonMapName.setText(map.getMapName());
		buttonMapAuthor.setText(map.getMapAuthor());
		buttonMapDescription.setText(map.getMapDescription());
		centerTopMask = new Rectangle(0, 0, 395, 33);
		miniMapMask = new Rectangle(0, 0, 370, 224);
		mainMenuDropdownMask = new Rectangle(0, 0, 133, 130);
		infoDropdownMask = new Rectangle(0, 0, 153, 130);
		miniMapArea = new GUIButtonMiniMap();
		buttonMainMenu = new GUIButtonIcon("buttonMainMenu", "RETURN TO THE MAIN MENU", "wood");
		buttonInfo = new GUIButtonIcon("buttonInfo", "CHANGE OR VIEW MAP INFORMATION", "wood");
		buttonMiniMap = new GUIButtonIcon("buttonMiniMap", "OPEN THE MINIMAP", "wood");
		buttonSave = new GUIButtonIcon("buttonSave", "SAVE THE MAP", "wood");
		buttonDrawMap = new GUIButtonIcon("buttonDrawMap", "DRAW THE MAP AS AN IMAGE TO A FILE", "wood");
		// The AlignY fields default to 0, so without this each panel would be visible at first and
		// slide up over the first frames.
		if (miniMapClosed) miniMapAlignY = miniMapAdjustmentY;
		if (mainMenuDropdownClosed) mainMenuDropdownAlignY = mainMenuDropdownAdjustmentY;
		if (infoDropdownClosed) infoDropdownAlignY = infoDropdownAdjustmentY;
	}

	/**
	 * Draws back to front, so the panels go first and the top bar and icons cover their upper
	 * edges.
	 */
	public void render(Graphics g, int x, int y, Clock clock, Rectangle mouse, boolean debug, String toolMode) throws SlickException {
		miniMapBackground.draw(x+14, y+miniMapAlignY+43);
		// clip rectangle is given in screen pixels, the GUI is drawn scaled by 3
		g.setClip((x+19)*3, (y+miniMapAlignY+91)*3, 1089, 519);
		// The clip confines the map drawing to the frame's window; for x = 0, y = 0 and an open
		// minimap (-50) it starts at (57, 123) and spans 1089 by 519 pixels, which is 363 by 173
		// GUI units.
		map.renderMiniMap(x+14, y+miniMapAlignY+43);
		g.clearClip();
		miniMap.draw(x+14, y+miniMapAlignY+43);
		mainMenuDropdown.draw(x+25, y+mainMenuDropdownAlignY+43);
		buttonSaveAndExit.render(g, mouse, x+42, y+mainMenuDropdownAlignY+98, debug, false);
		buttonExit.render(g, mouse, x+42, y+mainMenuDropdownAlignY+120, debug, false);
		// hideButton() runs every frame while no exit has been attempted, so the confirm button
		// stays out of reach.
		if (!attemptExitWithoutSave) {
			buttonYes.hideButton();
		} else {
			buttonYes.render(g, mouse, x+57, y+mainMenuDropdownAlignY+142, debug, false);
		}
		infoDropdown.draw(x+70, y+infoDropdownAlignY+43);
		font.drawString(x+88, y+infoDropdownAlignY+103, "Map Name", 255, 182, 0, "small");
		buttonMapName.render(g, mouse, x+86, y+infoDropdownAlignY+110, debug);
		font.drawString(x+88, y+infoDropdownAlignY+123, "Map Author", 255, 182, 0, "small");
		buttonMapAuthor.render(g, mouse, x+86, y+infoDropdownAlignY+130, debug);
		font.drawString(x+88, y+infoDropdownAlignY+143, "Map Description", 255, 182, 0, "small");
		buttonMapDescription.render(g, mouse, x+86, y+infoDropdownAlignY+150, debug);
		if (!infoDropdownEnabled) {
			// Until the dropdown is fully open its fields are drawn but hidden from the mouse, so a
			// click on the top bar above them cannot focus one.
			buttonMapName.hideButton();
			buttonMapAuthor.hideButton();
			buttonMapDescription.hideButton();
		}
		// The folder name keeps only letters and digits, so "My Cool Map!" maps to
		// maps/MyCoolMap/.
		File mapFolder = new File("maps/"+buttonMapName.getText().replaceAll("[^a-zA-Z0-9]", "")+"/");
		// A name such as "!!!" strips to nothing and gets this warning.
		if (buttonMapName.getText().replaceAll("[^a-zA-Z0-9]", "").equals("")) font.drawString(x+125, y+infoDropdownAlignY+103, "(INVALID MAP NAME!)", 255, 0 , 0, "small");
		// The map's own current name is excluded, so its existing folder does not trigger the
		// warning.
		if (mapFolder.exists() && !buttonMapName.getText().replaceAll("[^a-zA-Z0-9]", "").equals("") && !buttonMapName.getText().equals(map.getMapName())) font.drawString(x+125, y+infoDropdownAlignY+103, "(MAP ALREADY EXISTS!)", 255, 0 , 0, "small");
		// The revert waits until focus leaves the field, so the user can keep typing through a
		// temporarily bad name.
		if (!buttonMapName.hasFocus()) {
			if (buttonMapName.getText().replaceAll("[^a-zA-Z0-9]", "").equals("")) buttonMapName.setText(map.getMapName());
			if (mapFolder.exists() && !buttonMapName.getText().replaceAll("[^a-zA-Z0-9]", "").equals("")) buttonMapName.setText(map.getMapName());
		}
		// The dial and the clock texts use fixed y positions rather than the y parameter.
		dial.drawCentered(x+centerTop.getWidth()/2, 19);
		centerTop.draw(x, y);
		miniMapArea.render(g, mouse, x+18, y+miniMapAlignY+90, debug);
		font.drawStringCentered(x+centerTop.getWidth()/2, 2, clock.getTime(), 150, 255, 150, "small");
		font.drawStringCentered(x+centerTop.getWidth()/2, 8, clock.getDate(), 150, 150, 255, "small");
		buttonMainMenu.render(g, mouse, x+30, y+2, debug);
		buttonInfo.render(g, mouse, x+75, y+2, debug);
		buttonMiniMap.render(g, mouse, x+120, y+2, debug);
		buttonSave.render(g, mouse, x+240, y+2, debug);
		buttonDrawMap.render(g, mouse, x+285, y+2, debug);
		// Descriptions are drawn after all five icons so a tooltip is not covered by a later
		// button.
		buttonMainMenu.renderDescription(mouse);
		buttonInfo.renderDescription(mouse);
		buttonMiniMap.renderDescription(mouse);
		buttonSave.renderDescription(mouse);
		buttonDrawMap.renderDescription(mouse);
		// The masks follow this frame's offsets, so intersect queries between frames use the last
		// rendered positions.
		centerTopMask.setX(x+3);
		centerTopMask.setY(y);
		miniMapMask.setX(x+15);
		miniMapMask.setY(y+miniMapAlignY+43);
		mainMenuDropdownMask.setX(x+25);
		mainMenuDropdownMask.setY(y+mainMenuDropdownAlignY+43);
		infoDropdownMask.setX(x+70);
		infoDropdownMask.setY(y+infoDropdownAlignY+43);
		if (debug) {
			g.draw(centerTopMask);
			g.draw(miniMapMask);
			g.draw(mainMenuDropdownMask);
			g.draw(infoDropdownMask);
		}
	}

	/**
	 * Each call moves a panel 10 units; the minimap needs (230 - 50) / 10 = 18 calls to open, and
	 * the dropdowns need (140 - 50) / 10 = 9.
	 */
	public void update() {
		if (miniMapClosed) {
			if (miniMapAlignY > miniMapAdjustmentY) {
				miniMapAlignY = miniMapAlignY - 10;
			} else {
				// Once at or past the hidden offset the value is pinned there.
				miniMapAlignY = miniMapAdjustmentY;
			}
		} else {
			if (miniMapAlignY < -50) {
				miniMapAlignY = miniMapAlignY + 10;
			} else {
				miniMapAlignY = -50;
			}
		}
		if (mainMenuDropdownClosed) {
			if (mainMenuDropdownAlignY > mainMenuDropdownAdjustmentY) {
				mainMenuDropdownAlignY = mainMenuDropdownAlignY - 10;
			} else {
				mainMenuDropdownAlignY = mainMenuDropdownAdjustmentY;
			}
			// Cleared on every closing step, so the dropdown's buttons stop answering as soon as a
			// close begins.
			mainMenuDropdownEnabled = false;
		} else {
			if (mainMenuDropdownAlignY < -50) {
				mainMenuDropdownAlignY = mainMenuDropdownAlignY + 10;
			} else {
				mainMenuDropdownAlignY = -50;
				// Set only here, when the dropdown has reached its open offset.
				mainMenuDropdownEnabled = true;
			}
		}
		if (infoDropdownClosed) {
			if (infoDropdownAlignY > infoDropdownAdjustmentY) {
				infoDropdownAlignY = infoDropdownAlignY - 10;
			} else {
				infoDropdownAlignY = infoDropdownAdjustmentY;
			}
			infoDropdownEnabled = false;
		} else {
			if (infoDropdownAlignY < -50) {
				infoDropdownAlignY = infoDropdownAlignY + 10;
			} else {
				infoDropdownAlignY = -50;
				infoDropdownEnabled = true;
			}
		}
	}

	/**
	 * Closes all three panels and withdraws any pending exit confirmation.
	 */
	private void closeTabs() {
		miniMapClosed = true;
		mainMenuDropdownClosed = true;
		infoDropdownClosed = true;
		attemptExitWithoutSave = false;
	}

	public void attemptExitWithoutSave() {
		attemptExitWithoutSave = true;
	}

	public void toggleMiniMap() {
		// Opening first closes every panel and then opens this one, so at most one panel is open;
		// closing flips only this flag.
		if (miniMapClosed) closeTabs();
		miniMapClosed = !miniMapClosed;
	}

	public boolean isMiniMapClosed() {
		return miniMapClosed;
	}

	public void toggleMainMenuDropdown() {
		if (mainMenuDropdownClosed) closeTabs();
		mainMenuDropdownClosed = !mainMenuDropdownClosed;
	}

	public void toggleInfoDropdown() {
		if (infoDropdownClosed) closeTabs();
		infoDropdownClosed = !infoDropdownClosed;
	}

	/**
	 * Uses the mask position from the last render() call.
	 */
	public boolean intersectsGUIMask(Rectangle mouse) {
		return centerTopMask.intersects(mouse);
	}

	public boolean intersectsGUIMiniMapMask(Rectangle mouse) {
		return miniMapMask.intersects(mouse);
	}

	public boolean intersectsGUIMainMenuDropdownMask(Rectangle mouse) {
		return mainMenuDropdownMask.intersects(mouse);
	}

	public boolean intersectsGUIInfoDropdownMask(Rectangle mouse) {
		return infoDropdownMask.intersects(mouse);
	}

	public boolean intersectsMainMenu(Rectangle mouse) {
		return buttonMainMenu.intersects(mouse);
	}

	public boolean intersectsInfo(Rectangle mouse) {
		return buttonInfo.intersects(mouse);
	}

	public boolean intersectsMiniMap(Rectangle mouse) {
		return buttonMiniMap.intersects(mouse);
	}

	public boolean intersectsSave(Rectangle mouse) {
		return buttonSave.intersects(mouse);
	}

	public boolean intersectsDrawMap(Rectangle mouse) {
		return buttonDrawMap.intersects(mouse);
	}

	public boolean intersectsMiniMapArea(Rectangle mouse) {
		return miniMapArea.intersects(mouse);
	}

	public boolean intersectsSaveAndExit(Rectangle mouse) {
		// Returns false while the dropdown is closed or still sliding, even when the mouse is over
		// the button.
		if (mainMenuDropdownEnabled) return buttonSaveAndExit.intersects(mouse);
		return false;
	}

	public boolean intersectsExit(Rectangle mouse) {
		if (mainMenuDropdownEnabled) return buttonExit.intersects(mouse);
		return false;
	}

	public boolean intersectsYes(Rectangle mouse) {
		if (mainMenuDropdownEnabled) return buttonYes.intersects(mouse);
		return false;
	}

	/**
	 * Returns the raw text, including characters that the folder check strips.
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

	public boolean hasFocusMapName() {
		return buttonMapName.hasFocus();
	}

	public boolean hasFocusMapAuthor() {
		return buttonMapAuthor.hasFocus();
	}

	public boolean hasFocusMapDescription() {
		return buttonMapDescription.hasFocus();
	}

	/**
	 * The bar's size is taken from the centerTop image.
	 */
	public int getGUIHeight() {
		return centerTop.getHeight();
	}

	public int getGUIWidth() {
		return centerTop.getWidth();
	}

	public int getMiniMapGUIWidth() {
		return miniMap.getWidth();
	}

}
