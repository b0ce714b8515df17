/*
 * Shows a splash image over moving background particles, then hands off to the main menu state
 * after a countdown or on a left or right mouse click. enter builds the input, image, particles
 * and transition controller each time the state is entered, and leave drops them, so render and
 * update depend on enter having run first. Each update shifts the particle offset, ticks the
 * countdown, advances the transition and particles, and then polls the mouse.
 */
package rpc.states;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

import rpc.BackgroundParticles;
import rpc.TransitionController;
import rpc.launcher.Game;

public class SplashState extends BasicGameState
{
	private Input input;
	private TransitionController transition;
	private BackgroundParticles backgroundParticles;
	private Image splash;
	/**
	 * Decremented once per update call rather than by delta, so the wait depends on the update
	 * rate.
	 */
	private int splashCountdown = 300;
	private int starsX = 0, starsY = 0;
	
	public SplashState(int state)
	{
		
	}
	
	public void init(GameContainer gc, StateBasedGame sbg) throws SlickException
	{
		
	}
	
	public void enter(GameContainer gc, StateBasedGame sbg) throws SlickException
	{
		input = gc.getInput();
		input.enableKeyRepeat();
		// GL_NEAREST filtering keeps the image's pixels sharp when render scales it by 3.
		splash = new Image("res/splash.png", false, GL11.GL_NEAREST);
		backgroundParticles = new BackgroundParticles(128, 128);
		transition = new TransitionController(gc);
		transition.enter(5);
	}
	
	public void leave(GameContainer gc, StateBasedGame sbg) throws SlickException
	{
		input = null;
		gc = null;
		splash = null;
		backgroundParticles = null;
		transition = null;
	}
	
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException
	{
		g.clear();
		if (Display.wasResized()) ((AppGameContainer)gc).setDisplayMode(Display.getWidth(), Display.getHeight(), false);
		g.scale(3.0f, 3.0f);
		backgroundParticles.render(starsX, starsY);
		
		// An alpha of 200 out of 255 darkens the particles behind the splash.
		g.setColor(new Color(0,0,0,200));
		// The +2 makes up for integer division: a width of 800 gives 266 + 2 = 268 units, or 804
		// pixels, where 266 alone would leave 2 pixels uncovered.
		g.fillRect(0,0,((Display.getWidth()/3)+2),((Display.getHeight()/3)+2));
		splash.drawCentered((Display.getWidth()/3)/2, (Display.getHeight()/3)/2);
		
		transition.render(g);
	}
	
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException
	{
		// Decrementing both offsets drifts the particles diagonally.
		starsX--;
		starsY--;
		splashCountdown--;
		
		if(splashCountdown <= 0)
		{
			transition.startTransition("mainMenuState", 5, false);
		}
		
		transition.update(sbg);
		backgroundParticles.update();
		controls(gc, sbg, delta);
	}
	
	public void controls(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException
	{
		if (input.isMousePressed(Input.MOUSE_LEFT_BUTTON))
		{
			// Either mouse button skips the countdown, passing 15 instead of the 5 used when the
			// countdown runs out.
			transition.startTransition("mainMenuState", 15, false);
		}
		
		if (input.isMousePressed(Input.MOUSE_RIGHT_BUTTON))
		{
			transition.startTransition("mainMenuState", 15, false);
		}
	}
	
	public int getID()
	{
		return Game.splashState;
	}
}
