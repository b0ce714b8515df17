package rpc;

import org.lwjgl.opengl.Display;
import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.state.StateBasedGame;

import rpc.launcher.Game;

public class TransitionController {
	
	private GameContainer gc;
	
	private Color fade = new Color(0, 0, 0, 255);
	private boolean fadeIn = false, fadeOut = false, fadeOutComplete = false, fadeOutCheck = false, fadeOnly = false;
	private int fadeAmount = 0;
	
	private boolean controlLockout = false;
	
	// ID that references the stage of the game where a fadeout will take the player.
	// One of Game's state ids, or ten to quit.
	private int stateID = 0;
	
	private int fadeOutSpeed;
	
	// Default fade in speed.  User-specified with enter().
	private int fadeInSpeed = 25;
	
	public TransitionController(GameContainer gc)
	{
		this.gc = gc;
	}
	
	/**
	 * Starting at 300 with speed 25, the screen clears to alpha 0 after 12 updates.
	 */
	public void enter(int speed)
	{
		// Set the fadeIn speed and the fadeAmount.
		fadeInSpeed = speed;
		
		fadeAmount = 300;
		fadeIn = true;
	}
	
	/**
	 * A state name not listed keeps the stateID from the previous call.
	 */
	public void startTransition(String state, int speed, boolean fade)
	{
		fadeOutSpeed = speed;
		fadeOut = true;
		
		if (fade) {fadeOnly = true;}
		
		if (state.equals("splashState")) {stateID = Game.splashState;}
		if (state.equals("mainMenuState")) {stateID = Game.mainMenuState;}
		if (state.equals("mapEditorState")) {stateID = Game.mapEditorState;}
		if (state.equals("exit")) {stateID = 10;}
	}
	
	public void update(StateBasedGame sbg)
	{
		if (fadeOut)
		{
			// Locks player controls while the screen fades out.
			controlLockout = true;
			
			// Increments fade to a max of 300 "intensity".
			fadeAmount += fadeOutSpeed;
			
			// Alpha value is fadeAmount.
			fade = new Color(0, 0, 0, fadeAmount);
		}

		// Have we completed fading out?
		if (fadeOut && fadeAmount >= 300)
		{
			fadeOut = false;
			fadeOutComplete = true;
			
			// If the transition is just a fade, then fadeOutCheck is true so that functions can
			// access the fade terminating
			if (fadeOnly) {fadeOutCheck = true;}
			
		}
		
		if (fadeIn)
		{
			controlLockout = true;
			
			fadeAmount -= fadeInSpeed;
			
			fade = new Color(0, 0, 0, fadeAmount);
		}
		
		if (fadeIn && fadeAmount <= 0)
		{
			controlLockout = false;
			fadeIn = false;
			fadeAmount = 0;
		}
		
		// The fade colour is not reset here, so the screen stays black until the next enter()
		// starts a fade-in.
		if (fadeOutComplete)
		{
			// Reset fade.
			fadeOutComplete = false;
			fadeAmount = 0;
			controlLockout = false;
			
			// Enter next state based on stateID (and therefore the string entered into startTransition().
			if (!fadeOnly)
			{
				if (stateID == 10) {gc.exit();}
				else {sbg.enterState(stateID);}
			}
			
			// Reset fadeOnly.
			fadeOnly = false;
		}
	}
	
	public void render(Graphics g)
	{
		// Get current width and height.
		int displayWidth = Display.getWidth();
		int displayHeight = Display.getHeight();
				
		// Render.
		g.setColor(fade);
		g.fillRect(0, 0, displayWidth, displayHeight);
	}
	
	public boolean getControlLockout()
	{
		return controlLockout;
	}
	
	/**
	 * Stays true after a fade-only transition until setFadeOutCheck() clears it.
	 */
	public boolean getFadeOutCheck()
	{
		return fadeOutCheck;
	}
	
	public void setFadeOutCheck()
	{
		fadeOutCheck = false;
	}
	
}
