package rpc.states;

import java.awt.Toolkit;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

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
import rpc.Font;
import rpc.MapController;
import rpc.SettingsParser;
import rpc.TransitionController;
import rpc.guielements.MainMenuGUIMain;
import rpc.guielements.MainMenuGUIMapEditorLoadMap;
import rpc.guielements.MainMenuGUIMapEditorNewMap;
import rpc.guielements.MainMenuGUIMapEditorTerrainSelect;
import rpc.launcher.Game;

/**
 * Main menu state. It shows one of four GUI panels over a background map that scrolls diagonally,
 * drawn at 3x scale. Content is rebuilt in loadState on every enter and released in leave.
 */
public class MainMenuState extends BasicGameState {
	
	/** Input. */
	private Input input;
	private GameContainer gc;
	
	/** Runtime (used for debugging) */
	private Runtime runtime = Runtime.getRuntime();
	
	/** Transition and Map (backgrounds). */
	private TransitionController transition;
	private MapController map;
	
	/** Clock used to understand time with in the game. */
	private Clock clock;
	
	/** Random number generator. */
	private Random random = new Random();
	
	/** X and Y factor. */
	private int displayHeight;
	/**
	 * The display size divided by 3, to match g.scale(3, 3) in render. For example, a 1280x720
	 * window gives 426x240.
	 */
	private int displayWidth = 0;
	
	/** Main menu GUI elements. */
	private MainMenuGUIMain mainMenuGUIMain;
	private MainMenuGUIMapEditorNewMap mainMenuGUIMapEditorNewMap;
	private MainMenuGUIMapEditorTerrainSelect mainMenuGUIMapEditorTerrainSelect;
	private MainMenuGUIMapEditorLoadMap mainMenuGUIMapEditorLoadMap;
	
	/** Direction id number. */
	private int randomDirection = 0;
	
	/** Font to use through out the menu. */
	private Font font;
	
	/** Mouse x y position. */
	private float mouseX = 0;
	private float mouseY = 0;
	
	/**
	 * Set from controls() and consumed by the next render, because the capture needs the Graphics
	 * of a drawn frame.
	 */
	private boolean takeScreenShot = false;
	
	/** Display main menu GUI state variables. */
	private boolean showMainMenuGUIMain;
	private boolean showMainMenuGUIMapEditorNewMap;
	private boolean showMainMenuGUIMapEditorTerrainSelect;
	private boolean showMainMenuGUIMapEditorLoadMap;
	
	/** Mouse shape use for all clicks and hovering actions */
	private Rectangle mouse;
	
	/** Menu args used to align the GUI to the center of the screen. */
	private int menuAlignX;
	private int menuAlignY;
	
	/** Boolean used when in testing mode. */
	private boolean debug = false;
	
	/**
	 * The state id argument is ignored. getID always returns Game.mainMenuState.
	 */
	public MainMenuState(int state) {}
	
	/** Initialize all data needed for this state */
	@Override
	public void init(GameContainer gc, StateBasedGame sbg) throws SlickException {
		
		/** Initialize all required variables */
		this.gc = gc;
		
	}
	
	/** Loads all the variables and classes neccessary to use this state */
	public void loadState() throws SlickException {
		
		/** Initializes and loads the input controls to be used */
		input = gc.getInput();
		input.enableKeyRepeat();
		
		/** Initializes the mouse object */
		mouse = new Rectangle(0, 0, 2, 2); 
		
		/** Initializes and loads all menu objects. */
		mainMenuGUIMain = new MainMenuGUIMain();
		mainMenuGUIMapEditorNewMap = new MainMenuGUIMapEditorNewMap(gc);
		mainMenuGUIMapEditorTerrainSelect = new MainMenuGUIMapEditorTerrainSelect();
		mainMenuGUIMapEditorLoadMap = new MainMenuGUIMapEditorLoadMap();
		
		/** Initializes and loads the font */
		font = new Font();
		
		/** Initializes and loads the transition class */
		transition = new TransitionController(gc);
		
		/** Sets the map clock to the current hour */ 
		Calendar cal = Calendar.getInstance();
		// Only the hour comes from the system clock. The other arguments are fixed.
		clock = new Clock(cal.get(Calendar.HOUR_OF_DAY), 1, 1, 1, 1);
		
		/** Initialize and loads the background map class */
		map = new MapController("itallstartshere", 
								"Main Menu", 
								"Main Menu",
								"terrainGrassGreen",
								clock);
		
		/** Centers the background map to the begining of the map on the X and Y axes. */
		map.centerMap(-512, -256);
		
		/** Sets the direction of the menu background map to move. */
		randomDirection = random.nextInt(4);
		
	}
	
	/** Aligns the GUI to the current display size */
	public void refreshGUI(){
		
		/** condition for resizing the GUI on maximum or minimize. This code makes
		 *  it easier to change the scale. */
		menuAlignX = (displayWidth/2);
		// X is the center of the scaled width, e.g. 426 / 2 = 213 for a 1280-wide window. The GUI
		// is anchored to the top.
		menuAlignY = 0;
		
	}
	
	/** Called on the enter the main menu from another state */
	public void enter(GameContainer gc, StateBasedGame sbg) throws SlickException {
		
		/** Loads all content for this game state */
		loadState();
		
		/** Initialize x and y factors */
		displayHeight = Display.getHeight() / 3;
		// Computed after loadState and before refreshGUI, which reads displayWidth.
		displayWidth = Display.getWidth() / 3;
		
		/** Refresh the GUI X and Y parameters */
		refreshGUI();
		
		/** Clears any GUI elements that are on the display */
		clearGUI();
		
		/** Renders the GUI that can be seen on this game state */
		showMainMenuGUIMain = true;
		
		/** Starts the input transition */
		transition.enter(15);
		
	}
	
	/** Called on leave of the main menu window */
	public void leave(GameContainer gc, StateBasedGame sbg) throws SlickException {
		
		/** Removes all the custom elements out of memory */
		mainMenuGUIMain = null;
		mainMenuGUIMapEditorNewMap = null;
		mainMenuGUIMapEditorTerrainSelect = null;
		mainMenuGUIMapEditorLoadMap = null;
		
		// After leave, render and update would hit these null fields until enter calls loadState
		// again.
		font = null;
		transition = null;
		clock = null;
		map = null;
		
	}
	
	/** Render's elements to the display */
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException {
		
		/** Clears the display to not repeat unessesary items when switching states */
        g.clear();
        
        /** Call for resizing of the screen on detection of change */
        if (Display.wasResized()){
        	// The cast holds because launchGame creates an AppGameContainer. The display mode is
        	// set to the new window size, then the scaled size and GUI center are recomputed.
        	AppGameContainer appgc = (AppGameContainer)gc;
        	appgc.setDisplayMode(Display.getWidth(), Display.getHeight(), false);
        	displayHeight = Display.getHeight() / 3;
    		displayWidth = Display.getWidth() / 3;
    		refreshGUI();
        }
		
		/** GUI scalable area */
        g.scale(3, 3);
		
        /** Renders the background map */
		map.renderBottom();
		// The map is drawn first so the GUI panels and debug text appear above it.
		map.renderTop(g);
		
		if (showMainMenuGUIMain){
			mainMenuGUIMain.render(g, menuAlignX, menuAlignY, mouse, debug);
		}
		
		if (showMainMenuGUIMapEditorNewMap){
			mainMenuGUIMapEditorNewMap.render(g, menuAlignX, menuAlignY, mouse, debug);
		}
	
		if (showMainMenuGUIMapEditorTerrainSelect){
    		mainMenuGUIMapEditorTerrainSelect.render(g, menuAlignX, menuAlignY, mouse, debug);
    	}
		
		if (showMainMenuGUIMapEditorLoadMap){
			mainMenuGUIMapEditorLoadMap.render(g, menuAlignX, menuAlignY, mouse, debug);
		}
        
		renderDebug(gc, g);
		
		/** Creates a mouse shape for collision detection. */
		mouse.setX(mouseX);
		// controls() tests this rectangle on the next update, so clicks use the pointer position
		// from the last render. The rectangle sits one scaled pixel above the pointer.
		mouse.setY(mouseY - 1);
		
		/** Screen shot listener */
		screenShotListener(gc, g);
		
		/** Renders the fade-in/fade-out */
		transition.render(g);
		
	}
	
	/** Saves a numbered screen shot when one was requested */
	public void screenShotListener(GameContainer gc, Graphics g) throws SlickException {
		
		// render calls this after the map, panels and debug text are drawn but before the fade, so
		// the capture holds those layers only.
		if (takeScreenShot){
			
			boolean findNextScreenShot = true;
			int screenShotNumber = 1;
			
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			
			File screenShotFile = new File("screenShots/InDev-"+dateFormat.format(date)+"-"+screenShotNumber+".png");
			// Sized to the full window, so the shot is at screen resolution, not in scaled units.
			Image screenShot = new Image(gc.getWidth(), gc.getHeight());
			
			// Gets the image
			g.copyArea(screenShot, 0, 0);
			
			// Files are named screenShots/InDev-<date>-N.png with N starting at 1. If -1 and -2
			// already exist for today, the image is written as -3.
			while (findNextScreenShot == true){
				if (screenShotFile.exists() && screenShotFile.isDirectory() == false){
					screenShotNumber ++;
					screenShotFile = new File("screenShots/InDev-"+dateFormat.format(date)+"-"+screenShotNumber+".png");
				}else{
					// Writes out the image
					ImageOut.write(screenShot, screenShotFile.toString(), false);
					findNextScreenShot = false;
				}
			}
			
			// Destroys the contents
			screenShotFile = null;
			// Releases the image's GL resources. A new image is created for every shot.
			screenShot.destroy();
			
			// Reset so that one key press takes exactly one shot.
			takeScreenShot = false;
		}
		
	}
	
	/** Debug mode */
	public void renderDebug(GameContainer gc, Graphics g) throws SlickException {
		
		if (debug){
			
			g.draw(mouse);
			font.drawString(15, 15, "FPS: "+gc.getFPS(), 0, 200, 255, "small");
			font.drawString(15, 25, "Map: "
					+map.getMapX()
					+","
					+map.getMapY(), 0, 255, 0, "small");
			font.drawString(15, 35, "Mouse: "
					+mouseX
					+" "
					+mouseY, 0, 255, 0, "small");
			
			// Bytes divided by 1048576 give whole mebibytes, e.g. 268435456 -> 256.
			font.drawString(15, 55, "Used Memory: "+((runtime.totalMemory()-runtime.freeMemory())/1048576), "small");
			font.drawString(15, 65, "Free Memory: "+(runtime.freeMemory()/1048576), "small");
			font.drawString(15, 75, "Total Memory: "+(runtime.totalMemory()/1048576), "small");
			font.drawString(15, 85, "Maximum Memory: "+(runtime.maxMemory()/1048576), "small");
			
			font.drawString(15, 95, "Resolution: "+Display.getWidth()+"x"+Display.getHeight(), 255, 155, 0, "small");
			font.drawString(15, 105, "Viewport: "+displayWidth
					+"x"+displayHeight, 255, 155, 0, "small");
			
		}
		
	}
	
	/** Game loop */
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException {
		
		/** Calls the update methods for the GUI and Map */
		map.update();
		
		transition.update(sbg);
		
		// Every hidden panel has hideGUI called on every update, not just once when it is closed.
		if (showMainMenuGUIMain == false){
			mainMenuGUIMain.hideGUI();
		}
		
		if (showMainMenuGUIMapEditorNewMap == false){
			mainMenuGUIMapEditorNewMap.hideGUI();
		}
		
		if (showMainMenuGUIMapEditorTerrainSelect == false){
			mainMenuGUIMapEditorTerrainSelect.hideGUI();
		}
		
		if (showMainMenuGUIMapEditorLoadMap == false){
			mainMenuGUIMapEditorLoadMap.hideGUI();
		}
		
		// Moves the map 8 units per update regardless of delta. Scrolling speed therefore follows
		// the 60 fps frame cap.
		switch (randomDirection){
		
			/** Map moving area 1 */
			case 0:
				map.moveMapKeyboard(8, 8);
				break;
				
			/** Map moving area 2 */
			case 1:
				map.moveMapKeyboard(-8, -8);
				break;
				
			/** Map moving area 3 */
			case 2:
				map.moveMapKeyboard(-8, 8);
				break;
				
			/** Map moving area 4 */
			case 3:
				map.moveMapKeyboard(8, -8);
				break;
			
		}
		
		/** Map boundry */
		if (map.getMapX() * -1 < 128){
			// Map coordinates are negative offsets, so -mapX is how far the view has scrolled.
			// Within 128 of an edge, a new direction is picked at random from two. When several
			// checks match, the last one wins.
			randomDirection = (random.nextInt(2) == 0) ? 1 : 2;
		}
		if (map.getMapY() * -1 < 128){
			randomDirection = (random.nextInt(2) == 0) ? 1 : 3;
		}
		// The far edges use the full map size minus the scaled view size and a 128 margin.
		if (map.getMapY() * -1 > map.getMapFullHeight() - displayHeight - 128){
			randomDirection = (random.nextInt(2) == 0) ? 0 : 2;
		}
		if (map.getMapX() * -1 > map.getMapFullWidth() - displayWidth - 128){
			randomDirection = (random.nextInt(2) == 0) ? 0 : 3;
		}
		
		controls(gc, sbg, delta);
		
	}
	
	/** Game controls */
	public void controls(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException{
		
		// Pointer position is divided by 3 to match the scaled GUI. Integer division applies, e.g.
		// 641 -> 213.
		mouseX = input.getMouseX() / 3;
		mouseY = input.getMouseY() / 3;
				
		// Switches between a 1280x720 window and one the size of the screen, then applies the
		// stored fullscreen flag to the container.
		if (input.isKeyPressed(SettingsParser.getKeyFullScreen())){
			Toolkit t = Toolkit.getDefaultToolkit();
			if (SettingsParser.getFullScreen()){
				AppGameContainer appgc = (AppGameContainer)gc;
				appgc.setDisplayMode(Game.startWidth, Game.startHeight, false);
				SettingsParser.setFullScreen(false);
				displayHeight = Display.getHeight() / 3;
	    		displayWidth = Display.getWidth() / 3;
	    		refreshGUI();
			}else{
				AppGameContainer appgc = (AppGameContainer)gc;
				appgc.setDisplayMode(t.getScreenSize().width, t.getScreenSize().height, false);
				SettingsParser.setFullScreen(true);
				displayHeight = Display.getHeight() / 3;
	    		displayWidth = Display.getWidth() / 3;
	    		refreshGUI();
			}
			gc.setFullscreen(SettingsParser.getFullScreen());
			// Clearing the pressed keys and returning keeps this update from also handling clicks
			// or other keys.
			input.clearKeyPressedRecord();
			return;
		}
		
		// Every check below runs even after one matches, so a single click can hit several
		// buttons. Each panel switch calls clearGUI first, so only the last matched panel stays
		// shown.
		if (input.isMousePressed(Input.MOUSE_LEFT_BUTTON)){
			
			if (mainMenuGUIMain.intersectsNewGame(mouse)){
				System.out.println("click");
			}if (mainMenuGUIMain.intersectsLoadGame(mouse)){
				System.out.println("click");
			}if (mainMenuGUIMain.intersectsSettings(mouse)){
				System.out.println("click");
			}if (mainMenuGUIMain.intersectsMapEditor(mouse)){
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMain.intersectsExit(mouse)){
				transition.startTransition("exit", 15, false);
			}if (mainMenuGUIMapEditorNewMap.intersectsBack(mouse)){
				clearGUI();
				showMainMenuGUIMain = true;
			}if (mainMenuGUIMapEditorNewMap.intersectsLoadMap(mouse)){
				clearGUI();
				showMainMenuGUIMapEditorLoadMap = true;
			}if (mainMenuGUIMapEditorNewMap.intersectsTerrainSelect(mouse)){
				clearGUI();
				showMainMenuGUIMapEditorTerrainSelect = true;
			}if (mainMenuGUIMapEditorNewMap.intersectsMapName(mouse)){
				mainMenuGUIMapEditorNewMap.setFocusMapName();
			}if (mainMenuGUIMapEditorNewMap.intersectsMapAuthor(mouse)){
				mainMenuGUIMapEditorNewMap.setFocusMapAuthor();
			}if (mainMenuGUIMapEditorNewMap.intersectsCreateMap(mouse)){
				
				String mapName = mainMenuGUIMapEditorNewMap.getMapName();
				String mapAuthor = mainMenuGUIMapEditorNewMap.getMapAuthor();
				String mapDescription = mainMenuGUIMapEditorNewMap.getMapDescription();
				String baseTerrain = mainMenuGUIMapEditorNewMap.getBaseTerrain();
				
				// A map needs a non-empty name and author. Returning here also skips the
				// screenshot and debug keys for this update.
				if (mapName.equals("")){
					return;
				}if (mapAuthor.equals("")){
					return;
				}
				
				// Map data is handed over through a static setter before the transition enters the
				// editor state.
				MapEditorState.setMap(mapName, mapAuthor, mapDescription, baseTerrain);
				
				transition.startTransition("mapEditorState", 15, false);
				
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainGrassGreen(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainGrassGreen");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainGrassYellowBrown(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainGrassYellowBrown");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainGrassEmeraldGreen(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainGrassEmeraldGreen");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainDirtLightBrown(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainDirtLightBrown");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainDirtBrown(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainDirtBrown");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainDirtDarkBrown(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainDirtDarkBrown");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainGravelGray(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainGravelGray");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainGravelBlue(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainGravelBlue");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainGravelRed(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainGravelRed");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainBricks(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainBricks");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainTiles(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainTiles");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainSandTan(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainSandTan");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainSandBlack(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainSandBlack");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorTerrainSelect.intersectsTerrainSandRed(mouse)){
				mainMenuGUIMapEditorNewMap.updateBaseTerrain("terrainSandRed");
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorLoadMap.intersectsBack(mouse)){
				clearGUI();
				showMainMenuGUIMain = true;
			}if (mainMenuGUIMapEditorLoadMap.intersectsNewMap(mouse)){
				clearGUI();
				showMainMenuGUIMapEditorNewMap = true;
			}if (mainMenuGUIMapEditorLoadMap.intersectsMapList(mouse)){
				mainMenuGUIMapEditorLoadMap.selectMap(mouse);
			}if (mainMenuGUIMapEditorLoadMap.intersectsLoad(mouse)){
				
				String mapName = mainMenuGUIMapEditorLoadMap.getMapName();
				String mapAuthor = mainMenuGUIMapEditorLoadMap.getMapAuthor();
				String mapDescription = mainMenuGUIMapEditorLoadMap.getMapDescription();
				
				// Loaded maps are always passed "terrainGrassGreen" as their base terrain.
				MapEditorState.setMap(mapName, mapAuthor, mapDescription, "terrainGrassGreen");
				
				transition.startTransition("mapEditorState", 15, false);
				
			}
			
		}if (input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)){
			
		}if (input.isMousePressed(Input.MOUSE_RIGHT_BUTTON)){
			
		}if (input.isKeyPressed(SettingsParser.getKeyScreenShot())){
			takeScreenShot = true;
		}if (input.isKeyPressed(SettingsParser.getKeyDebug())){
			// Toggles the debug overlay drawn by renderDebug.
			debug = !debug;
		}
		
	}
	
	/** Refreshes the menu */
	private void clearGUI(){
		// Hides every panel. Callers then turn exactly one back on.
		showMainMenuGUIMain = false;
		showMainMenuGUIMapEditorNewMap = false;
		showMainMenuGUIMapEditorTerrainSelect = false;
		showMainMenuGUIMapEditorLoadMap = false;
	}
	
	/** X axis */
	public float getMouseX(){
		return mouseX;
	}
	
	/** Y axis */
	public float getMouseY(){
		return mouseY;
	}

	public int getID() {
		return Game.mainMenuState;
	}

}
