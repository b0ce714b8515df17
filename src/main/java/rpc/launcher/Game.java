/*
 * Builds the state-based game from three states (splash, main menu and map editor), registered
 * under the ids below, and launches it. launchGame creates the container at the start size and
 * applies the icon, vsync, full screen from settings and frame options. It then starts the loop,
 * which calls initStatesList so that the splash state is entered first.
 */
package rpc.launcher;

import java.awt.Toolkit;

import org.lwjgl.opengl.Display;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

import rpc.SettingsParser;
import rpc.states.MainMenuState;
import rpc.states.MapEditorState;
import rpc.states.SplashState;

public class Game extends StateBasedGame {
	

	public static final String gamename = "Retro-Pixel Castles InDev";
	
	public static final int splashState = 0;
	public static final int mainMenuState = 1;
	public static final int mapEditorState = 2;	
	
	public static final String icons = "res/icon.png";
	
	/**
	 * Window size at launch; the main menu restores this size when full screen is switched off.
	 */
	public static int startWidth = 1280;
	public static int startHeight = 720;
	
	public static SettingsParser settingsParser = new SettingsParser();

	
	public Game(String gamename){
		super(gamename);
		
		addState(new SplashState(splashState));
		addState(new MainMenuState(mainMenuState));
		addState(new MapEditorState(mapEditorState));
		
	}
	
	public void initStatesList(GameContainer gc) throws SlickException{
		this.getState(splashState).init(gc, this);
		this.enterState(splashState);
		gc.setShowFPS(false);
	}
	
	public static void launchGame()	{
		
        try {
        	
            AppGameContainer appgc;
            
            appgc = new AppGameContainer(new Game(gamename), startWidth, startHeight, false);
            
            appgc.setIcon(icons);
            appgc.setVSync(true);
            // Full screen is the screen's size, as the full screen key sets it; a 1280x720 full
            // screen mode may not exist, and the game would not start.
            if (SettingsParser.getFullScreen()) appgc.setDisplayMode(Toolkit.getDefaultToolkit().getScreenSize().width, Toolkit.getDefaultToolkit().getScreenSize().height, true);
            appgc.setFullscreen(SettingsParser.getFullScreen());
            appgc.setTargetFrameRate(60);
            // Frames are not cleared automatically; the main menu's render clears the graphics
            // itself.
            appgc.setClearEachFrame(false);
            appgc.setAlwaysRender(true);
            
            // Lets the window be resized; the main menu checks Display.wasResized each frame to
            // rescale its view.
            Display.setResizable(true);
            
            appgc.start();

        }
        catch (SlickException e){
        	
            // A failure to start is only printed, and launchGame returns without running the game.
            e.printStackTrace();
            
        } 
	}
	
}
