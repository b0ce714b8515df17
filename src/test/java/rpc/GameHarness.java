package rpc;

import java.awt.Robot;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.lwjgl.opengl.Display;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.opengl.InternalTextureLoader;
import org.newdawn.slick.util.DefaultLogSystem;
import org.newdawn.slick.util.Log;

import rpc.launcher.Game;

/**
 * Runs the game in a real window (Xvfb in CI) and calls the test's steps on its updates, each
 * until it reports done, then closes the window. Clicks and keys go through the X server with
 * java.awt.Robot, so the game reads them as it reads a player's.
 */
public class GameHarness extends Game {

	public interface Step {
		boolean done(GameHarness game) throws Exception;
	}

	private static final int FRAME_LIMIT = 6000;
	private final Deque<Step> steps;
	private Throwable failure;
	private int frames;
	private boolean containerExited;

	private GameHarness(Step... steps) {
		super(gamename);
		this.steps = new ArrayDeque<Step>(Arrays.asList(steps));
	}

	@Override
	protected void postUpdateState(GameContainer gc, int delta) {
		try {
			if (++frames > FRAME_LIMIT) throw new AssertionError("a step did not finish: " + steps.size() + " left");
			if (steps.peek().done(this)) steps.poll();
		} catch (Throwable t) {
			failure = t;
			steps.clear();
		}
		if (steps.isEmpty()) {
			containerExited = true;
			gc.exit();
		}
	}

	/** Plays the steps and returns the harness; fails with what a step threw. */
	public static GameHarness play(Step... steps) throws Throwable {
		new java.io.File("maps").mkdirs();
		new java.io.File("screenShots").mkdirs();
		InternalTextureLoader.get().clear();
		GameHarness game = new GameHarness(steps);
		// The container logs a throw from the game's update or render and ends the loop quietly.
		Log.setLogSystem(new DefaultLogSystem() {
			@Override
			public void error(Throwable e) {
				super.error(e);
				if (game.failure == null) game.failure = e;
			}
		});
		AppGameContainer container = new AppGameContainer(game, startWidth, startHeight, false);
		container.setForceExit(false);
		container.setAlwaysRender(true);
		container.setClearEachFrame(false);
		container.start();
		if (game.failure != null) throw game.failure;
		return game;
	}

	/** Updates run so far. */
	public int updates() {
		return frames;
	}

	/** True when the game itself ended the loop before the steps were done. */
	public boolean endedByGame() {
		return !containerExited;
	}

	/** Waits the given number of updates. */
	public static Step frames(int count) {
		int[] left = {count};
		return game -> --left[0] <= 0;
	}

	/** Waits until the game is in the given state. */
	public static Step inState(int id) {
		return game -> game.getCurrentStateID() == id;
	}

	/** Runs an action once. */
	public static Step run(Action action) {
		return game -> {
			action.run(game);
			return true;
		};
	}

	public interface Action {
		void run(GameHarness game) throws Exception;
	}

	private static Robot robot;

	private static Robot robot() throws Exception {
		if (robot == null) robot = new Robot();
		return robot;
	}

	/** Presses a mouse button at a point in the GUI's units (window pixels / 3), holds it a few updates, releases it. */
	public static Step click(int guiX, int guiY) {
		return press(guiX, guiY, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, -1);
	}

	/** Presses a key (a java.awt.event.KeyEvent code) with the pointer over the window. */
	public static Step key(int keyCode) {
		return press(Game.startWidth / 6, Game.startHeight / 6, 0, keyCode);
	}

	/** Holds a key for the given time in milliseconds. */
	public static Step holdKey(int keyCode, long millis) {
		long[] start = {0};
		return game -> {
			if (start[0] == 0) {
				robot().mouseMove(Display.getX() + Display.getWidth() / 2, Display.getY() + Display.getHeight() / 2);
				robot().keyPress(keyCode);
				start[0] = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - start[0] > millis) {
				robot().keyRelease(keyCode);
				return true;
			}
			return false;
		};
	}

	/** Types lower-case letters and spaces. */
	public static Step type(String text) {
		int[] at = {0};
		long[] last = {0};
		return game -> {
			if (System.currentTimeMillis() - last[0] < 60) return false;
			last[0] = System.currentTimeMillis();
			if (at[0] == text.length()) return true;
			int code = java.awt.event.KeyEvent.getExtendedKeyCodeForChar(text.charAt(at[0]++));
			robot().keyPress(code);
			robot().keyRelease(code);
			return false;
		};
	}

	/** Holds the right mouse button from one point to another, moving in small steps. */
	public static Step rightDrag(int fromX, int fromY, int toX, int toY) {
		int[] step = {-1};
		long[] last = {0};
		return game -> {
			if (System.currentTimeMillis() - last[0] < 30) return false;
			last[0] = System.currentTimeMillis();
			int at = ++step[0];
			if (at > 12) {
				robot().mouseRelease(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
				return true;
			}
			int x = fromX + (toX - fromX) * Math.max(0, at - 2) / 10, y = fromY + (toY - fromY) * Math.max(0, at - 2) / 10;
			robot().mouseMove(Display.getX() + x * 3 + 1, Display.getY() + y * 3 + 4);
			if (at == 1) robot().mousePress(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
			return false;
		};
	}

	private static Step press(int guiX, int guiY, int button, int keyCode) {
		long[] pressedAt = {0};
		int[] phase = {0};
		return game -> {
			long now = System.currentTimeMillis();
			switch (phase[0]) {
			case 0:
				robot().mouseMove(Display.getX() + guiX * 3 + 1, Display.getY() + guiY * 3 + 4);
				pressedAt[0] = now;
				phase[0] = 1;
				return false;
			case 1:
				if (now - pressedAt[0] < 100) return false;
				if (keyCode >= 0) robot().keyPress(keyCode); else robot().mousePress(button);
				pressedAt[0] = now;
				phase[0] = 2;
				return false;
			case 2:
				if (now - pressedAt[0] < 100) return false;
				if (keyCode >= 0) robot().keyRelease(keyCode); else robot().mouseRelease(button);
				pressedAt[0] = now;
				phase[0] = 3;
				return false;
			default:
				return now - pressedAt[0] >= 100;
			}
		};
	}

	/** Reads a properties file the game wrote, such as settings.properties or a map's. */
	public static java.util.Properties properties(String path) throws Exception {
		java.util.Properties properties = new java.util.Properties();
		try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
			properties.load(in);
		}
		return properties;
	}

	/** Reads a private field, such as a state's map or GUI panel. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}
}
