/*
 * Plays the real game through GameHarness, with clicks and keys sent by java.awt.Robot, and checks
 * the splash hand-over, the scrolling background map, the Exit button, the create-map dialog,
 * numbered screenshots and the full-screen setting. Clicks are given in GUI units, which the
 * harness multiplies by 3 to get window pixels.
 */
package rpc;

import static org.junit.jupiter.api.Assertions.*;
import static rpc.GameHarness.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.Display;

import rpc.launcher.Game;
import rpc.states.MainMenuState;
import rpc.states.MapEditorState;
import rpc.states.SplashState;

class MainMenuTest {

	@Test
	void splashHandsOverToTheMainMenuAfter300UpdatesOrAClick() throws Throwable {
		// The first step only checks the three registered states; waiting for the main menu then
		// counts the splash's updates.
		GameHarness game = play(run(g -> {
			assertTrue(g.getState(Game.splashState) instanceof SplashState);
			assertTrue(g.getState(Game.mainMenuState) instanceof MainMenuState);
			assertTrue(g.getState(Game.mapEditorState) instanceof MapEditorState);
		}), inState(Game.mainMenuState));
		assertTrue(game.updates() > 300);

		// A click after 10 updates reaches the menu in fewer than 200 updates.
		game = play(frames(10), click(100, 100), inState(Game.mainMenuState));
		assertTrue(game.updates() < 200, "a click skips the wait");
	}

	@Test
	void backgroundMapScrollsTurnsAtItsEdgesAndExitQuits() throws Throwable {
		float[] x = new float[2];
		// The position is read at one step and compared 30 updates later; both axes must have
		// changed.
		GameHarness game = play(inState(Game.mainMenuState), run(g -> {
			MapController map = field(g.getCurrentState(), "map");
			x[0] = map.getMapX();
			x[1] = map.getMapY();
		}), frames(30), run(g -> {
			MapController map = field(g.getCurrentState(), "map");
			assertTrue(map.getMapX() != x[0] && map.getMapY() != x[1], "the map scrolls");
			// Centers the map 20 pixels past the x the test takes as the scroll limit; after 60
			// updates x has grown by more than 20, so the scroll has turned back.
			map.centerMap(-(map.getMapFullWidth() - 426 - 128) - 20, -1000);
			x[0] = map.getMapX();
		}), frames(60), run(g -> {
			MapController map = field(g.getCurrentState(), "map");
			assertTrue(map.getMapX() > x[0] + 20, "it turns back from the edge");
		}), click(213, 198), g -> false);
		assertTrue(game.endedByGame(), "Exit ends the game");
	}

	@Test
	void createMapNeedsANameAndAnAuthorAndOpensTheEditorOnTheChosenTerrain() throws Throwable {
		// Confirming with no name, and then with a name but no author, leaves the menu in place.
		// Once both are filled and the terrain at 183,135 is picked, confirming opens the editor.
		play(inState(Game.mainMenuState), click(260, 168), click(290, 85), frames(30),
				run(g -> assertEquals(Game.mainMenuState, g.getCurrentStateID())),
				click(130, 92), type("abc"), click(290, 85), frames(30),
				run(g -> assertEquals(Game.mainMenuState, g.getCurrentStateID(), "no author, no map")),
				click(130, 142), type("me"), click(290, 133), click(183, 135), click(290, 85),
				inState(Game.mapEditorState), run(g -> {
					MapController map = field(g.getCurrentState(), "map");
					assertEquals("abc", map.getMapName());
					assertEquals("me", map.getMapAuthor());
					// The base tile at 100,100 must belong to the dirt set, which the chosen
					// terrain paints.
					assertEquals(new MapTilesLoader().getTileSetGID("terrainDirtBrown"),
							new MapTilesLoader().getTileSetGID(map.getTileId(100, 100, 0)));
				}));
	}

	@Test
	void screenshotsCountUpAndFullScreenIsStored() throws Throwable {
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// File 1 is created beforehand and file 2 is deleted, so the screenshot has to take the
		// next free number, 2.
		File first = new File("screenShots/InDev-" + day + "-1.png"), second = new File("screenShots/InDev-" + day + "-2.png");
		first.createNewFile();
		second.delete();
		// F2 saves a screenshot. Each F12 toggles full screen, which is stored in
		// settings.properties and resizes the display, from the screen's height back to 720.
		play(inState(Game.mainMenuState), key(KeyEvent.VK_F2), frames(10), run(g -> {
			assertTrue(second.length() > 0, "the next free number is used");
			first.delete();
			second.delete();
		}), key(KeyEvent.VK_F12), frames(10), run(g -> {
			assertEquals("TRUE", properties("settings.properties").getProperty("fullScreen"));
			assertEquals(java.awt.Toolkit.getDefaultToolkit().getScreenSize().height, Display.getHeight());
		}), key(KeyEvent.VK_F12), frames(10), run(g -> {
			assertEquals("FALSE", properties("settings.properties").getProperty("fullScreen"));
			assertEquals(720, Display.getHeight());
		}));
	}
}
