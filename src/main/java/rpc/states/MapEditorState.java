package rpc.states;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;

import org.lwjgl.opengl.Display;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.imageout.ImageOut;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

import rpc.Clock;
import rpc.CloudsController;
import rpc.Font;
import rpc.MapController;
import rpc.SettingsParser;
import rpc.TransitionController;
import rpc.guielements.MapEditorGUIInterface;
import rpc.guielements.MapEditorGUILeftHandTab;
import rpc.guielements.MapEditorGUIRightHandTab;
import rpc.guielements.MapEditorGUITop;
import rpc.launcher.Game;

/**
 * The MapEditorState handles the main render, update and input code of the
 * Map Editor State, and decides which objects to render, update, and use input
 * on.
 */
public class MapEditorState extends BasicGameState {
	/** For the use of keyboard and mouse controls */
	private Input input;
	/** gc is used for getting a reference for use in other objects */
	private GameContainer gc;
	/** The map being edited */
	private MapController map;
	/** The in game clock */
	private Clock clock;
	/** Used to query the Java Virtual Machine's memory usage */
	private Runtime runtime = Runtime.getRuntime();
	/** For transitions to switch between other states is needed */
	private TransitionController transition;
	/** Clouds update/movement and graphics render controller */
	private CloudsController cloudsCtrl;
	/** The resolution height of the game at a third of the scale */
	private int displayHeight;
	/** The resolution width of the game at a third of the scale */
	private int displayWidth = 0;
	/** The general interface data for the map to use. */
	MapEditorGUIInterface interfaceGUI;
	/** The left-hand side tab for in game tools to use. */
	MapEditorGUILeftHandTab leftHandTab;
	/** The right-hand side tab for in game tools to use. */
	MapEditorGUIRightHandTab rightHandTab;
	/** The center top bar for general game interface stuff to use. */
	MapEditorGUITop centerTopGUI;
	/** A game font including shadow rendered text for uses */
	private Font font = null;
	/** The X position of the center top dropdown gui */
	private int centerTopX;
	/** The Y position of the center top dropdown gui */
	private int centerTopY;
	/** The X position of the left side dropdown gui */
	private int leftHandX;
	/** The Y position of the left side dropdown gui */
	private int leftHandY;
	/** The X position of the right side dropdown gui */
	private int rightHandX;
	/** The Y position of the right side dropdown gui */
	private int rightHandY;
	/** The mouse rectangle to work with collision detection */
	private Rectangle mouse;
	/** The current selected tool for the mouse. */
	private String toolMode = "none";
	/** The X origin value of the last right mouse press */
	private int mouseXPressed;
	/** The Y origin value of the last right mouse press */
	private int mouseYPressed = 0;
	/** Screen shot boolean to know if an image should be taken */
	private boolean takeScreenShot = false;
	/** The scaled X position of the mouse */
	private int mouseX;
	/** The scaled Y position of the mouse */
	private int mouseY = 0;
	/** Boolean for knowing if the map is being moved with the mouse */
	private boolean moveMapMouse = false;
	/** The name of your map */
	private static String mapName = "None";
	/** The author name of your map */
	private static String mapAuthor = "None";
	/** The description of your map */
	private static String mapDescription = "None";
	/** This is for the base terrain for a map all terrain tiles will go under */
	private static String baseTerrain = "None";
	private boolean debug = false;

	/**
	 * Create a new state
	 * 
	 * @param state
	 *            The ID given to this state
	 */
	public MapEditorState(int state) {
	}

	/**
	 * Stores the game container for use when the state is loaded.
	 * 
	 * @param gc
	 *            The container holding the game that this state belongs to
	 * @param sbg
	 *            The game holding this state
	 */
	@Override
	public void init(GameContainer gc, StateBasedGame sbg)
			throws SlickException {
		// Kept because loadState, run from enter, needs the container's input.
		this.gc = gc;
	}

	/**
	 * Load the state and all of the game controlling and game state needed to
	 * render the game etc.
	 * 
	 * @throws SlickException
	 */
	public void loadState() throws SlickException {
		input = gc.getInput();
		// With key repeat on, a held key reports repeated presses, so toggles read through
		// isKeyPressed can flip more than once while held.
		input.enableKeyRepeat();
		mouse = new Rectangle(0, 0, 2, 2);
		// Get dimensions of the Display. These values are divided by 3
		// because everything is scaled by a factor of 3
		displayHeight = Display.getHeight() / 3;
		// Integer division drops the remainder, so a 1366 pixel wide display gives a 455 wide
		// viewport.
		displayWidth = Display.getWidth() / 3;
		font = new Font();
		// Start the in game clock
		clock = new Clock(8, 0, 1, 1, 1412);
		// Set up the state transition controller
		transition = new TransitionController(gc);
		// The name of the map, author of the map, description, and base terrain
		map = new MapController(mapName, mapAuthor, mapDescription, baseTerrain,
				clock);
		// Set up cloud controller inside map's bounds
		cloudsCtrl = new CloudsController(map.getMapWidth(), map.getMapHeight());
		// Create interface for in game menu
		interfaceGUI = new MapEditorGUIInterface();
		// Create the center top bar for interface features such as mini maps
		centerTopGUI = new MapEditorGUITop(gc, map);
		// Create the left hand element tab for changing with tool for the mouse
		leftHandTab = new MapEditorGUILeftHandTab();
		// Create right hand side bar to access elements in editor
		rightHandTab = new MapEditorGUIRightHandTab();
		// Set dropdown guis locations
		setGUI();
	}

	/**
	 * Sets the map details used the next time the state is loaded.
	 * 
	 * @param name
	 *            The name of the map
	 * @param author
	 *            The author of the map
	 * @param description
	 *            The description of the map.
	 * @param terrain
	 *            The default colour layer for terrain
	 * @throws SlickException
	 */
	public static void setMap(String name, String author, String description,
			String terrain) throws SlickException {
		// Stored statically and read only when loadState creates the MapController, so they take
		// effect on the next entry.
		mapName = name;
		mapAuthor = author;
		mapDescription = description;
		baseTerrain = terrain;
	}

	/**
	 * Set both dropdowns for different window sizes if window was resized and
	 * at load of map editor state
	 */
	public void setGUI() {
		// Centers the top bar: a 426 wide viewport and a 100 wide bar give X 163.
		centerTopX = (displayWidth / 2) - (centerTopGUI.getGUIWidth() / 2);
		centerTopY = 0;
		rightHandX = displayWidth - rightHandTab.getGUIWidth();
		// The side tabs are centered vertically, then moved 20 down.
		rightHandY = (displayHeight / 2) - (rightHandTab.getGUIHeight() / 2)
				+ 20;
		leftHandX = 0;
		leftHandY = (displayHeight / 2) - (leftHandTab.getGUIHeight() / 2) + 20;
	}

	/**
	 * Each time the state is entered the display size is read again and the
	 * state is loaded.
	 */
	@Override
	public void enter(GameContainer gc, StateBasedGame sbg)
			throws SlickException {
		displayHeight = Display.getHeight() / 3;
		displayWidth = Display.getWidth() / 3;
		// loadState builds a new map, clock, GUI and controllers on every entry, so edits not
		// saved before leaving are gone on the next entry.
		loadState();
		transition.enter(15);
	}

	/**
	 * When the state is left its objects are nulled out.
	 */
	@Override
	public void leave(GameContainer gc, StateBasedGame sbg)
			throws SlickException {
		// After this, render and update must not run until enter calls loadState again. gc,
		// toolMode, debug and the static map details are kept across entries.
		input = null;
		font = null;
		clock = null;
		transition = null;
		map = null;
		cloudsCtrl = null;
		interfaceGUI = null;
		centerTopGUI = null;
		leftHandTab = null;
		rightHandTab = null;
	}

	/**
	 * Render the various data to the display when the state is in use within
	 * the window context.
	 * 
	 * The render code follows a certain pattern. 1. Clear screen 2. Resize
	 * screen according to scale 3. Render stuff 4. Render GUI 5. Listen for
	 * screen shots 6. Render transitions over if needed
	 * 
	 * @param gc
	 *            The container holding the game that this state belongs to
	 * @param sbg
	 *            The game holding this state
	 * @param g
	 *            The graphics context that can be used to render. The Graphics
	 *            class provides a wrapped on the OpenGL calls to simplify low
	 *            level rendering
	 */
	@Override
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g)
			throws SlickException {
		g.clear();
		// After a resize the display mode and viewport sizes are updated before setGUI, which
		// needs the new sizes.
		if (Display.wasResized()) {
			((AppGameContainer) gc).setDisplayMode(Display.getWidth(),
					Display.getHeight(), false);
			displayHeight = Display.getHeight() / 3;
			displayWidth = Display.getWidth() / 3;
			setGUI();
		}
		// Scale is needed for pixel based rendering
		g.scale(3, 3);
		// Everything drawn from here on, including the GUI and the transition, is in the scaled
		// space that mouseX, mouseY and the display sizes use.
		map.renderBottom();
		map.renderTop(g);
		cloudsCtrl.render(map.getMapX(), map.getMapY(), g);
		renderGUI(gc, g);
		// The shot is taken after the GUI and before the transition, so it holds the GUI but never
		// the transition overlay.
		screenShotListener(gc, g);
		transition.render(g);
	}

	/**
	 * Renders the editor GUI and, in debug mode, the debug information.
	 * 
	 * @param gc
	 * @param g
	 * @throws SlickException
	 */
	public void renderGUI(GameContainer gc, Graphics g) throws SlickException {
		interfaceGUI.render(map, getTileX(), getTileY(), mouseXPressed,
				mouseYPressed, moveMapMouse, toolMode);
		centerTopGUI.render(g, centerTopX, centerTopY, clock, mouse, debug,
				toolMode);
		leftHandTab.render(g, leftHandX, leftHandY, map, clock, mouse, debug,
				toolMode);
		rightHandTab.render(g, rightHandX, rightHandY, mouse, debug, toolMode);
		// The hit rectangle is moved only here in render, so the intersects checks in controls use
		// the position from the last rendered frame. The one pixel upward shift applies to every
		// GUI hit test.
		mouse.setX(mouseX);
		mouse.setY(mouseY - 1);
		if (debug) {
			g.draw(mouse);
			font.drawString(leftHandX + 65, 15, "FPS: " + gc.getFPS(), 0, 200,
					255, "small");
			font.drawString(leftHandX + 65, 25, "Map: " + map.getMapX() + " "
					+ map.getMapY(), 0, 255, 0, "small");
			font.drawString(leftHandX + 65, 35, "Mouse: " + mouseX + " "
					+ mouseY, 0, 255, 0, "small");
			font.drawString(leftHandX + 65, 45, "Tile:" + getTileX() + " "
					+ getTileY(), 0, 255, 0, "small");
			// Dividing by 1048576 bytes gives whole MiB, truncated.
			font.drawString(leftHandX + 65, 55, "Used Memory: "
					+ ((runtime.totalMemory() - runtime.freeMemory()) / 1048576),
					"small");
			font.drawString(leftHandX + 65, 65,
					"Free Memory: " + (runtime.freeMemory() / 1048576), "small");
			font.drawString(leftHandX + 65, 75,
					"Total Memory: " + (runtime.totalMemory() / 1048576),
					"small");
			font.drawString(leftHandX + 65, 85,
					"Maximum Memory: " + (runtime.maxMemory() / 1048576),
					"small");
			font.drawString(leftHandX + 65, 95,
					"Resolution: " + Display.getWidth() + "x"
							+ Display.getHeight(), 255, 155, 0, "small");
			font.drawString(leftHandX + 65, 105, "Viewport: " + displayWidth
					+ "x" + displayHeight, 255, 155, 0, "small");
			// Tile IDs at the cursor tile for layers 0 to 7.
			font.drawString(leftHandX + 65, 125,
					"Layer 0: " + map.getTileId(getTileX(), getTileY(), 0),
					"small");
			font.drawString(leftHandX + 65, 135,
					"Layer 1: " + map.getTileId(getTileX(), getTileY(), 1),
					"small");
			font.drawString(leftHandX + 65, 145,
					"Layer 2: " + map.getTileId(getTileX(), getTileY(), 2),
					"small");
			font.drawString(leftHandX + 65, 155,
					"Layer 3: " + map.getTileId(getTileX(), getTileY(), 3),
					"small");
			font.drawString(leftHandX + 65, 165,
					"Layer 4: " + map.getTileId(getTileX(), getTileY(), 4),
					"small");
			font.drawString(leftHandX + 65, 175,
					"Layer 5: " + map.getTileId(getTileX(), getTileY(), 5),
					"small");
			font.drawString(leftHandX + 65, 185,
					"Layer 6: " + map.getTileId(getTileX(), getTileY(), 6),
					"small");
			font.drawString(leftHandX + 65, 195,
					"Layer 7: " + map.getTileId(getTileX(), getTileY(), 7),
					"small");
		}
	}

	/**
	 * A listener to record a screen shot when the screen shot key was
	 * pressed.
	 * 
	 * @param gc
	 * @param g
	 * @throws SlickException
	 */
	public void screenShotListener(GameContainer gc, Graphics g)
			throws SlickException {
		if (takeScreenShot) {

			boolean findNextScreenShot = true;
			int screenShotNumber = 1;

			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			File screenShotFile = new File("screenShots/InDev-"
					+ dateFormat.format(date) + "-" + screenShotNumber + ".png");
			Image screenShot = new Image(gc.getWidth(), gc.getHeight());
			g.copyArea(screenShot, 0, 0);

			// Numbers start at 1 and count up past each existing file with today's date, so
			// earlier shots of the day are kept.
			while (findNextScreenShot) {
				if (screenShotFile.exists() && !screenShotFile.isDirectory()) {
					screenShotNumber++;
					screenShotFile = new File("screenShots/InDev-"
							+ dateFormat.format(date) + "-" + screenShotNumber
							+ ".png");
				} else {
					// The false argument writes the PNG without alpha.
					ImageOut.write(screenShot, screenShotFile.toString(), false);
					findNextScreenShot = false;
				}
			}
			screenShotFile = null;
			// Every shot creates a new window-sized Image, so it is destroyed here.
			screenShot.destroy();
			// Reset so one key press gives one shot.
			takeScreenShot = false;
		}
	}

	/**
	 * Saves the map, its properties and a preview image. If the map was
	 * renamed the files under the old name are deleted.
	 * 
	 * @throws SlickException
	 */
	public void saveMap() throws SlickException {
		int[][][] mapArray = map.getMap();
		// The old paths are built before map.setMap below can change the file name, so after a
		// rename they still point at the previous files.
		String mapFileName = map.getFileName();
		File mapFolder = new File("maps/" + mapFileName + "/");
		File mapFileDelete = new File("maps/" + mapFileName + "/" + mapFileName
				+ ".rpc");
		File mapPreviewDelete = new File("maps/" + mapFileName + "/"
				+ mapFileName + ".png");
		File mapPropertiesDelete = new File("maps/" + mapFileName + "/"
				+ mapFileName + ".properties");
		File mapFolderDelete = new File("maps/" + mapFileName + "/");
		boolean deleteFiles = false;
		// A rename is detected by comparing the name typed in the top bar with the map's current
		// name; only then are the old files deleted after saving.
		if (!centerTopGUI.getMapName().equals(map.getMapName())) {
			deleteFiles = true;
		}
		mapName = centerTopGUI.getMapName();
		mapAuthor = centerTopGUI.getMapAuthor();
		mapDescription = centerTopGUI.getMapDescription();
		map.setMap(mapName, mapAuthor, mapDescription);
		// The file name is read again after setMap, so all writes below use the new name.
		mapFileName = map.getFileName();
		mapFolder = new File("maps/" + mapFileName + "/");

		if (!mapFolder.exists()) {
			mapFolder.mkdirs();
		}
		// Create a ObjectOutputStream.
		// Save the whole map into a rpc file
		try (ObjectOutputStream out = new ObjectOutputStream(
					new GZIPOutputStream(new FileOutputStream("maps/"
							+ mapFileName + "/" + mapFileName + ".rpc")))) {
			// The tile array is written as a gzip compressed Java object stream, so reading it
			// needs an ObjectInputStream over a GZIPInputStream and the same int[][][] type.
			out.writeObject(mapArray);
			out.flush();
		} catch (IOException ioe) {
			// A failed write prints a message and keeps the old files; the properties and the
			// preview below are still written.
			System.out.println("There was an error saving the map");
			deleteFiles = false;
		}
		// Save map properties
		Properties properties = new Properties();
		try (FileOutputStream out = new FileOutputStream("maps/" + mapFileName
					+ "/" + mapFileName + ".properties")) {
			properties.setProperty("mapName", mapName);
			properties.setProperty("mapAuthor", mapAuthor);
			properties.setProperty("mapDescription", mapDescription);
			// The second argument becomes the comment line at the top of the file; Properties also
			// writes a timestamp line.
			properties.store(out, "maps/" + mapFileName + "/" + mapFileName
					+ ".properties");
		} catch (IOException ioe) {
			System.out.println("Failed to save properties file!");
			deleteFiles = false;
		}
		File mapPreviewFile = new File("maps/" + mapFileName + "/" + mapFileName
				+ ".png");
		Image mapPreview = map.getMapPreview();
		// This overload writes with alpha; the format follows the .png extension.
		ImageOut.write(mapPreview, mapPreviewFile.toString());

		mapPreviewFile = null;
		mapPreview = null;
		System.gc();

		// Delete old files if the map was renamed and the new map and properties were written
		if (deleteFiles) {
			// Deletion runs only after the new files are written. Deleting the folder succeeds
			// only when it is empty, so any other file left in it keeps the folder.
			mapFileDelete.delete();
			mapPreviewDelete.delete();
			mapPropertiesDelete.delete();
			mapFolderDelete.delete();
			System.out.println("Deleting old map folder");
		}
	}

	/**
	 * The update method is used by the StateBasedGame to update the objects
	 * used by the state. Update code follows a certain pattern.
	 * 
	 * 1. Update transitions 2. Update map objects 3. Update clock ticker
	 * 4. Update GUI 5. Update clouds 6. Controls last
	 * 
	 * @param gc
	 *            The container holding the game that this state belongs to
	 * @param sbg
	 *            The game holding this state
	 * @param delta
	 *            The amount of time thats passed since last frame.
	 */
	@Override
	public void update(GameContainer gc, StateBasedGame sbg, int delta)
			throws SlickException {
		// Transition first and controls last, so input acts on this frame's updated map and GUI.
		transition.update(sbg);
		map.update();
		clock.clockTicker();
		updateGUI();
		cloudsCtrl.update(map.getMapWidth(), map.getMapHeight());
		controls(gc, sbg, delta);
	}

	public void updateGUI() {
		leftHandTab.update();
		rightHandTab.update();
		centerTopGUI.update();
	}

	/**
	 * Handles keyboard and mouse input for the GUI, map editing and map
	 * movement.
	 * 
	 * @param gc
	 *            The container holding the game that this state belongs to
	 * @param sbg
	 *            The game holding this state
	 * @param delta
	 *            The amount of time thats passed since last frame.
	 * @throws SlickException
	 *             Generally a slick exception is thrown when a resource could
	 *             not be loaded.
	 */
	public void controls(GameContainer gc, StateBasedGame sbg, int delta)
			throws SlickException {
		// Input is in window pixels while rendering is scaled by 3, so the mouse is divided by 3
		// to match. Window X 300 becomes 100, and any remainder is dropped.
		mouseX = input.getMouseX() / 3;
		mouseY = input.getMouseY() / 3;
		// Control for changing screen modes, resolutions, and full screen.
		// Toolkit is used to get and set the resolution when fullscreen.
		if (input.isKeyPressed(SettingsParser.getKeyFullScreen())) {
			// The fullscreen key is checked before the text field focus check further down, so it
			// works even while a map detail field has focus.
			Toolkit t = Toolkit.getDefaultToolkit();
			// Leaving fullscreen always sets a 1280 by 720 window, a 426 by 240 viewport after the
			// division by 3.
			if (SettingsParser.getFullScreen()) {
				((AppGameContainer) gc).setDisplayMode(Game.startWidth, Game.startHeight, false);
				SettingsParser.setFullScreen(false);
				displayHeight = Display.getHeight() / 3;
				displayWidth = Display.getWidth() / 3;
				setGUI();
			} else {
				((AppGameContainer) gc).setDisplayMode(
						t.getScreenSize().width, t.getScreenSize().height,
						false);
				SettingsParser.setFullScreen(true);
				displayHeight = Display.getHeight() / 3;
				displayWidth = Display.getWidth() / 3;
				setGUI();
			}
			gc.setFullscreen(SettingsParser.getFullScreen());
			// Clearing the pressed record and returning keeps this frame's other key presses and
			// clicks from being handled as well.
			input.clearKeyPressedRecord();
			return;
		}
		// Left mouse clicks on the GUI
		else if (input.isMousePressed(Input.MOUSE_LEFT_BUTTON)) {
			// Code to toggle GUI's open and close. Mask is for preventing other
			// actions
			if (centerTopGUI.intersectsMainMenu(mouse)) {
				// Every check below is a separate if, so one click can trigger several actions
				// where areas overlap, and a later match overwrites a toolMode set by an earlier
				// one.
				centerTopGUI.toggleMainMenuDropdown();
			}
			if (centerTopGUI.intersectsInfo(mouse)) {
				centerTopGUI.toggleInfoDropdown();
			}
			if (centerTopGUI.intersectsMiniMap(mouse)) {
				centerTopGUI.toggleMiniMap();
			}
			if (centerTopGUI.intersectsSave(mouse)) {
				saveMap();
			}
			if (centerTopGUI.intersectsDrawMap(mouse)) {
				map.mapToImage();
			}
			if (centerTopGUI.intersectsSaveAndExit(mouse)) {
				saveMap();
				// Saving first means the map is written before the transition starts.
				transition.startTransition("mainMenuState", 15, false);
			}
			if (centerTopGUI.intersectsExit(mouse)) {
				centerTopGUI.attemptExitWithoutSave();
			}
			if (centerTopGUI.intersectsYes(mouse)) {
				// Leaves without saving.
				transition.startTransition("mainMenuState", 15, false);
			}
			// Right hand side bar gui code for changing texture elements
			if (rightHandTab.intersectsToggle(mouse)) {
				rightHandTab.toggleTab();
			}
			if (rightHandTab.intersectsTerrainBack(mouse)) {
				rightHandTab.setTerrainPage(0);
			}
			if (rightHandTab.intersectsTerrainCategoryBricks(mouse)) {
				rightHandTab.setTerrainPage(1);
				toolMode = "modeTerrainBricks";
			}
			if (rightHandTab.intersectsTerrainCategoryDirt(mouse)) {
				rightHandTab.setTerrainPage(2);
				toolMode = "modeTerrainDirtBrown";
			}
			if (rightHandTab.intersectsTerrainCategoryGrass(mouse)) {
				rightHandTab.setTerrainPage(3);
				toolMode = "modeTerrainGrassGreen";
			}
			if (rightHandTab.intersectsTerrainCategoryGravel(mouse)) {
				rightHandTab.setTerrainPage(4);
				toolMode = "modeTerrainGravelGray";
			}
			if (rightHandTab.intersectsTerrainCategoryLava(mouse)) {
				rightHandTab.setTerrainPage(5);
				toolMode = "modeTerrainLava";
			}
			if (rightHandTab.intersectsTerrainCategoryRock(mouse)) {
				rightHandTab.setTerrainPage(6);
				toolMode = "modeTerrainRock";
			}
			if (rightHandTab.intersectsTerrainCategoryTiles(mouse)) {
				rightHandTab.setTerrainPage(7);
				toolMode = "modeTerrainTiles";
			}
			if (rightHandTab.intersectsTerrainCategoryTrees(mouse)) {
				rightHandTab.setTerrainPage(8);
				toolMode = "modeTerrainTreesGreen";
			}
			if (rightHandTab.intersectsTerrainCategoryWater(mouse)) {
				rightHandTab.setTerrainPage(9);
				toolMode = "modeTerrainWater";
			}
			if (rightHandTab.intersectsWallCategoryStone(mouse)) {
				rightHandTab.setTerrainPage(10);
				toolMode = "modeWallStone";
			}
			if (rightHandTab.intersectsTerrainCategorySand(mouse)) {
				rightHandTab.setTerrainPage(11);
				toolMode = "modeTerrainSandTan";
			}
			if (rightHandTab.intersectsTerrainGrassGreen(mouse)) {
				toolMode = "modeTerrainGrassGreen";
			}
			if (rightHandTab.intersectsTerrainGrassYellowBrown(mouse)) {
				toolMode = "modeTerrainGrassYellowBrown";
			}
			if (rightHandTab.intersectsTerrainGrassEmeraldGreen(mouse)) {
				toolMode = "modeTerrainGrassEmeraldGreen";
			}
			if (rightHandTab.intersectsTerrainDirtLightBrown(mouse)) {
				toolMode = "modeTerrainDirtLightBrown";
			}
			if (rightHandTab.intersectsTerrainDirtBrown(mouse)) {
				toolMode = "modeTerrainDirtBrown";
			}
			if (rightHandTab.intersectsTerrainDirtDarkBrown(mouse)) {
				toolMode = "modeTerrainDirtDarkBrown";
			}
			if (rightHandTab.intersectsTerrainGravelGray(mouse)) {
				toolMode = "modeTerrainGravelGray";
			}
			if (rightHandTab.intersectsTerrainGravelBlue(mouse)) {
				toolMode = "modeTerrainGravelBlue";
			}
			if (rightHandTab.intersectsTerrainGravelRed(mouse)) {
				toolMode = "modeTerrainGravelRed";
			}
			if (rightHandTab.intersectsTerrainBricks(mouse)) {
				toolMode = "modeTerrainBricks";
			}
			if (rightHandTab.intersectsTerrainTiles(mouse)) {
				toolMode = "modeTerrainTiles";
			}
			if (rightHandTab.intersectsTerrainTreesBrown(mouse)) {
				toolMode = "modeTerrainTreesBrown";
			}
			if (rightHandTab.intersectsTerrainTreesGreen(mouse)) {
				toolMode = "modeTerrainTreesGreen";
			}
			if (rightHandTab.intersectsTerrainWater(mouse)) {
				toolMode = "modeTerrainWater";
			}
			if (rightHandTab.intersectsTerrainLava(mouse)) {
				toolMode = "modeTerrainLava";
			}
			if (rightHandTab.intersectsTerrainRock(mouse)) {
				toolMode = "modeTerrainRock";
			}
			if (rightHandTab.intersectsWallStone(mouse)) {
				toolMode = "modeWallStone";
			}
			if (rightHandTab.intersectsTerrainSandTan(mouse)) {
				toolMode = "modeTerrainSandTan";
			}
			if (rightHandTab.intersectsTerrainSandBlack(mouse)) {
				toolMode = "modeTerrainSandBlack";
			}
			if (rightHandTab.intersectsTerrainSandRed(mouse)) {
				toolMode = "modeTerrainSandRed";
			}
			// Left hand side bar gui code for using editor tools
			if (leftHandTab.intersectsToggle(mouse)) {
				leftHandTab.toggleTab();
			}
			if (leftHandTab.intersectsBrushLeft(mouse)) {
				map.setbrushSizeDown();
			}
			if (leftHandTab.intersectsBrushRight(mouse)) {
				map.setbrushSizeUp();
			}
			if (leftHandTab.intersectsTimeDown(mouse)) {
				clock.setHourDown();
			}
			if (leftHandTab.intersectsTimeUp(mouse)) {
				clock.setHourUp();
			}
			if (leftHandTab.intersectsAccentMode(mouse)) {
				map.lockAccentMode();
			}
			if (leftHandTab.intersectsErase(mouse)) {
				toolMode = "modeErase";
			}
			if (leftHandTab.intersectsHole(mouse)) {
				toolMode = "modeHole";
			}
			if (leftHandTab.intersectsPatch(mouse)) {
				toolMode = "modePatch";
			}
			if (leftHandTab.intersectsGrid(mouse)) {
				map.setGridMode();
			}
			if (leftHandTab.intersectsSelect(mouse)) {
				toolMode = "modeSelect";
			}
			// Marks the GUI as a mask so the world does not get affected
			if (leftHandTab.intersectsGUIMask(mouse)) {
				// Returning ends controls for the frame, so the keyboard handling below is also
				// skipped on a click inside a side tab.
				return;
			}
			if (rightHandTab.intersectsGUIMask(mouse)) {
				return;
			}
		}
		// Left Mouse Draw
		if (input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)) {
			// This also runs on the frame of the press handled above. Painting repeats on every
			// frame the button is held, so a drag paints a continuous stroke.
			if (leftHandTab.intersectsGUIMask(mouse)
					|| rightHandTab.intersectsGUIMask(mouse)
					|| centerTopGUI.intersectsGUIMask(mouse)) {
				return;
			}
			// The single & evaluates both sides every time.
			if (centerTopGUI.intersectsMiniMapArea(mouse)
					& !centerTopGUI.isMiniMapClosed()) {
				// Each mini map pixel counts as 8 map pixels, measured from the mini map origin 25
				// right of and 50 below the top bar, then offset by half the viewport. Example: 10
				// pixels right of that origin with a 426 wide viewport gives -80 + 213 = 133.
				map.centerMap(((mouseX - map.getMiniMapX() - (centerTopX + 25)) * 8f) * -1f
						+ (displayWidth / 2), ((mouseY - map.getMiniMapY()
						- (centerTopY + 50)) * 8f) * -1f + (displayHeight / 2));
			}
			// Returning after centering keeps a click over the mini map from painting the map
			// underneath.
			if (centerTopGUI.intersectsGUIMiniMapMask(mouse)) {
				return;
			}
			if (centerTopGUI.intersectsGUIMainMenuDropdownMask(mouse)) {
				return;
			}
			if (centerTopGUI.intersectsGUIInfoDropdownMask(mouse)) {
				return;
			}

			// Only the listed modes paint; "none" and "modeSelect" paint nothing here.
			if (toolMode.equals("modeTerrainGrassGreen")) {
				map.drawToMap(getTileX(), getTileY(), "terrainGrassGreen");
			}
			if (toolMode.equals("modeTerrainGrassYellowBrown")) {
				map.drawToMap(getTileX(), getTileY(), "terrainGrassYellowBrown");
			}
			if (toolMode.equals("modeTerrainGrassEmeraldGreen")) {
				map.drawToMap(getTileX(), getTileY(), "terrainGrassEmeraldGreen");
			}
			if (toolMode.equals("modeTerrainDirtLightBrown")) {
				map.drawToMap(getTileX(), getTileY(), "terrainDirtLightBrown");
			}
			if (toolMode.equals("modeTerrainDirtBrown")) {
				map.drawToMap(getTileX(), getTileY(), "terrainDirtBrown");
			}
			if (toolMode.equals("modeTerrainDirtDarkBrown")) {
				map.drawToMap(getTileX(), getTileY(), "terrainDirtDarkBrown");
			}
			if (toolMode.equals("modeTerrainGravelGray")) {
				map.drawToMap(getTileX(), getTileY(), "terrainGravelGray");
			}
			if (toolMode.equals("modeTerrainGravelBlue")) {
				map.drawToMap(getTileX(), getTileY(), "terrainGravelBlue");
			}
			if (toolMode.equals("modeTerrainGravelRed")) {
				map.drawToMap(getTileX(), getTileY(), "terrainGravelRed");
			}
			if (toolMode.equals("modeTerrainBricks")) {
				map.drawToMap(getTileX(), getTileY(), "terrainBricks");
			}
			if (toolMode.equals("modeTerrainTiles")) {
				map.drawToMap(getTileX(), getTileY(), "terrainTiles");
			}
			if (toolMode.equals("modeTerrainTreesBrown")) {
				map.drawToMap(getTileX(), getTileY(), "terrainTreesBrown");
			}
			if (toolMode.equals("modeTerrainTreesGreen")) {
				map.drawToMap(getTileX(), getTileY(), "terrainTreesGreen");
			}
			if (toolMode.equals("modeTerrainWater")) {
				map.drawToMap(getTileX(), getTileY(), "terrainWater");
			}
			if (toolMode.equals("modeTerrainLava")) {
				map.drawToMap(getTileX(), getTileY(), "terrainLava");
			}
			if (toolMode.equals("modeTerrainRock")) {
				map.drawToMap(getTileX(), getTileY(), "terrainRock");
			}
			if (toolMode.equals("modeWallStone")) {
				map.drawToMap(getTileX(), getTileY(), "wallStone");
			}
			if (toolMode.equals("modeTerrainSandTan")) {
				map.drawToMap(getTileX(), getTileY(), "terrainSandTan");
			}
			if (toolMode.equals("modeTerrainSandBlack")) {
				map.drawToMap(getTileX(), getTileY(), "terrainSandBlack");
			}
			if (toolMode.equals("modeTerrainSandRed")) {
				map.drawToMap(getTileX(), getTileY(), "terrainSandRed");
			}
			if (toolMode.equals("modeErase")) {
				map.erase(getTileX(), getTileY());
			}
			if (toolMode.equals("modeHole")) {
				map.holeTerrain(getTileX(), getTileY());
			}
			if (toolMode.equals("modePatch")) {
				map.patchTerrain(getTileX(), getTileY());
			}
		}
		// Right mouse press records the origin for moving the map
		if (input.isMousePressed(Input.MOUSE_RIGHT_BUTTON)) {
			if (leftHandTab.intersectsGUIMask(mouse)) {
				return;
			}
			if (rightHandTab.intersectsGUIMask(mouse)) {
				return;
			}
			if (centerTopGUI.intersectsGUIMask(mouse)) {
				return;
			}
			// The drag origin is recorded only for presses outside the GUI masks, and before the
			// mini map check, so a drag starting on the mini map still has an origin.
			mouseXPressed = mouseX;
			mouseYPressed = mouseY;
			if (centerTopGUI.intersectsGUIMiniMapMask(mouse)) {
				return;
			}

		}
		// Right mouse drag moves the map or the mini map
		if (input.isMouseButtonDown(Input.MOUSE_RIGHT_BUTTON)) {
			if (leftHandTab.intersectsGUIMask(mouse)) {
				return;
			}
			if (rightHandTab.intersectsGUIMask(mouse)) {
				return;
			}
			if (centerTopGUI.intersectsGUIMask(mouse)) {
				return;
			}
			// A drag over the mini map area moves the mini map; anywhere else outside the masks
			// moves the map, both measured from the origin recorded at the press.
			if (centerTopGUI.intersectsMiniMapArea(mouse)) {
				moveMapMouse = true;
				map.moveMiniMapMouse(mouseXPressed, mouseYPressed, mouseX,
						mouseY);
			} else if (centerTopGUI.intersectsGUIMiniMapMask(mouse)) {
				return;
			} else {
				moveMapMouse = true;
				map.moveMapMouse(mouseXPressed, mouseYPressed, mouseX, mouseY);
			}
			if (centerTopGUI.intersectsGUIMiniMapMask(mouse)) {
				return;
			}
		} else {
			// moveMapMouse is cleared only when the button is up; an early return above leaves it
			// unchanged.
			moveMapMouse = false;
		}

		// Ignore key controls while a map detail text field has focus
		if (centerTopGUI.hasFocusMapName()
				|| centerTopGUI.hasFocusMapAuthor()
				|| centerTopGUI.hasFocusMapDescription()) {
			// While a map detail field has focus, typed letters must not trigger shortcuts or move
			// the map.
			return;
		}
		// Listen for screen shot
		if (input.isKeyPressed(SettingsParser.getKeyScreenShot())) {
			takeScreenShot = true;
		}
		// Listen for show debug
		if (input.isKeyPressed(SettingsParser.getKeyDebug())) {
			debug = !debug;
		}
		// Open close MiniMap
		if (input.isKeyPressed(SettingsParser.getKeyMiniMap())) {
			centerTopGUI.toggleMiniMap();

		}
		// Accent Mode
		if (input.isKeyDown(SettingsParser.getKeyAccentModeToggle())) {
			// Accent mode is on only while the key is held and is switched off on every other
			// frame.
			map.accentModeOn();
		} else {
			map.accentModeOff();
		}
		// Move Map variables for key up
		if (input.isKeyDown(SettingsParser.getKeyUp())) {
			// Steps are fixed per update and do not use delta, so the speed follows the update
			// rate. Up and left pass +100, down and right -100; with the mini map open the step is
			// 40.
			if (centerTopGUI.isMiniMapClosed()) {
				map.moveMapKeyboard(0, 100);
			} else {
				map.moveMiniMapKeyboard(0, 40);
			}
		}
		// Move Map variables for key down
		if (input.isKeyDown(SettingsParser.getKeyDown())) {
			if (centerTopGUI.isMiniMapClosed()) {
				map.moveMapKeyboard(0, -100);
			} else {
				map.moveMiniMapKeyboard(0, -40);
			}
		}
		// Move Map variables for key left
		if (input.isKeyDown(SettingsParser.getKeyLeft())) {
			if (centerTopGUI.isMiniMapClosed()) {
				map.moveMapKeyboard(100, 0);
			} else {
				map.moveMiniMapKeyboard(40, 0);
			}
		}
		// Move Map variables for key right
		if (input.isKeyDown(SettingsParser.getKeyRight())) {
			if (centerTopGUI.isMiniMapClosed()) {
				map.moveMapKeyboard(-100, 0);
			} else {
				map.moveMiniMapKeyboard(-40, 0);
			}
		}
	}

	// GETTERS

	public int getMapWidth() {
		return map.getMapWidth();
	}

	public int getMapHeight() {
		return map.getMapHeight();
	}

	public float mapDrawStartX() {
		// Snaps the draw start to the 8-pixel tile grid, 16 pixels before the visible edge.
		// Example: map X of -100 gives (100 - 16) / 8 * 8 = 80, so drawing starts at -100 + 80 =
		// -20. The integer division truncates toward zero, so for offsets above -16 the value is
		// not floored.
		return map.getMapX() + Math.round((map.getMapX() * -1) - 16) / 8 * 8;
	}

	public float mapDrawStartY() {
		return map.getMapY() + Math.round((map.getMapY() * -1) - 16) / 8 * 8;
	}

	public int mapTileStartX() {
		// First tile column to draw, matching mapDrawStartX: map X of -100 gives (100 - 16) / 8 =
		// 10.
		return Math.round((map.getMapX() * -1) - 16) / 8;
	}

	public int mapTileStartY() {
		return Math.round((map.getMapY() * -1) - 16) / 8;
	}

	public float getMouseX() {
		return this.mouseX;
	}

	public float getMouseY() {
		return this.mouseY;
	}

	public int getMouseOnMapX() {
		// Negating the map offset turns the scaled mouse position into a map pixel.
		return (int) Math.floor((map.getMapX() * -1) + mouseX);
	}

	public int getMouseOnMapY() {
		return (int) Math.floor((map.getMapY() * -1) + mouseY);
	}

	public int getTileX() {
		// The map offset is negated to get the map pixel under the mouse, which is then divided
		// into 8-pixel tiles. Example: map X of -100 and mouse X of 37 give pixel 137 and tile 17.
		// The division truncates toward zero, so pixels -1 to -7 also give tile 0.
		return (int) Math.floor((map.getMapX() * -1) + mouseX) / 8;
	}

	public int getTileY() {
		// Same as getTileX for rows: map Y of -40 and mouse Y of 20 give pixel 60 and tile 7.
		return (int) Math.floor((map.getMapY() * -1) + mouseY) / 8;
	}

	/**
	 * Get the ID used to switch between states
	 * 
	 * @return The ID used to switch between states
	 */
	@Override
	public int getID() {
		// The constructor argument is not stored.
		return Game.mapEditorState;
	}
}
