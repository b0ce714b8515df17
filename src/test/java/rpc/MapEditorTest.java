/*
 * Drives the running game through scripted steps to check the map editor's saving, renaming,
 * exiting, loading and view movement. Each test hands play a chain of Steps that mixes simulated
 * clicks, key holds and frame waits with run blocks. Those blocks read private fields of the
 * current state through field and assert on files under maps/. The editor is always entered
 * through openEditor, which gives MapEditorState its map details before the state change. A
 * MapController made by saved for a name reads back what was written, so comparing it with the
 * live map shows whether a save happened.
 */
package rpc;

import static org.junit.jupiter.api.Assertions.*;
import static rpc.GameHarness.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import rpc.guielements.MapEditorGUITop;
import rpc.guielements.guibuttons.GUIButtonClickableText;
import rpc.guielements.guibuttons.GUIButtonInputText;
import rpc.launcher.Game;
import rpc.states.MapEditorState;

class MapEditorTest {

	/**
	 * Returns the current state's private map field, so callers use it only while the editor is
	 * the current state.
	 */
	private static MapController map(GameHarness game) throws Exception {
		return field(game.getCurrentState(), "map");
	}

	/**
	 * Builds a MapController for a stored map name with empty author and description; the tests
	 * compare it with the live map to see what reached disk.
	 */
	private static MapController saved(String name) throws Exception {
		return new MapController(name, "", "", "terrainGrassGreen", new Clock(8, 0, 1, 1, 1));
	}

	/** Deletes each folder and the files and empty folders in it. */
	private static void removeFolders(String... folders) {
		for (String folder : folders) {
			// listFiles gives null for a folder that does not exist, and the loop condition turns
			// that into no deletions.
			File[] files = new File(folder).listFiles();
			for (int i = 0; files != null && i < files.length; i++) files[i].delete();
			// File.delete fails on a folder that still holds anything, such as a subfolder with
			// files, and the folder then stays.
			new File(folder).delete();
		}
	}

	/**
	 * The map details are set in the same step, before the editor state is entered.
	 */
	private static Step openEditor(String name) {
		return run(g -> {
			MapEditorState.setMap(name, "tester", "about it", "terrainSandTan");
			g.enterState(Game.mapEditorState);
		});
	}

	@Test
	void saveRenameExitAndLoadAMap() throws Throwable {
		// Holds two list-row clicks that can only be built after the load list has been read,
		// because each row's position depends on where its name sits.
		Step[] pickMap = new Step[2];
		play(run(g -> {
			removeFolders("maps/SaveTest", "maps/RenamedMap");
			// A map folder with no map files, which the load list is expected to show as CORRUPTED
			// MAP.
			new File("maps/broken").mkdirs();
		}), openEditor("Save Test"), inState(Game.mapEditorState),
				run(g -> map(g).drawToMap(50, 50, "wallStone")), click(270, 12), frames(5), run(g -> {
					java.util.Properties properties = properties("maps/SaveTest/SaveTest.properties");
					assertEquals("Save Test", properties.getProperty("mapName"));
					assertEquals("tester", properties.getProperty("mapAuthor"));
					assertEquals("about it", properties.getProperty("mapDescription"));
					assertTrue(new File("maps/SaveTest/SaveTest.png").exists());
					// The tiles on screen must equal a fresh load of the saved name, including the
					// wall drawn at (50, 50).
					assertTrue(Arrays.deepEquals(map(g).getMap(), saved("Save Test").getMap()), "the saved tiles load back");

					// Renaming through the top bar's name field; the following save and exit
					// writes under the new name.
					GUIButtonInputText name = field(field(g.getCurrentState(), "centerTopGUI"), "buttonMapName");
					name.setText("Renamed Map");
					map(g).drawToMap(60, 60, "wallStone");
				}), click(60, 12), frames(20), click(100, 58), inState(Game.mainMenuState), run(g -> {
					// Saving under a new name also removes the folder of the old name.
					assertFalse(new File("maps/SaveTest").exists(), "the old name's folder is removed");
					assertNotEquals(0, saved("Renamed Map").getTileId(60, 60, 4), "save and exit saved");

					ArrayList<GUIButtonClickableText> list = field(field(field(g.getCurrentState(), "mainMenuGUIMapEditorLoadMap"), "buttonMapList"), "mapList");
					ArrayList<String> names = new ArrayList<String>();
					for (GUIButtonClickableText entry : list) names.add(entry.getText());
					assertTrue(names.contains("CORRUPTED MAP"), names.toString());
					// Rows sit 7 pixels apart from y = 60, so a name at index 2 is clicked at y =
					// 74.
					pickMap[0] = click(132, 60 + 7 * names.indexOf("Renamed Map"));
					// The corrupted entry is clicked first and the renamed map second, so the
					// selection that gets opened is the renamed map.
					pickMap[1] = click(132, 60 + 7 * names.indexOf("CORRUPTED MAP"));
				}), click(260, 168), click(300, 30), g -> pickMap[1].done(g), g -> pickMap[0].done(g), click(270, 210), inState(Game.mapEditorState),
				run(g -> {
					assertEquals("Renamed Map", map(g).getMapName());
					assertNotEquals(0, map(g).getTileId(60, 60, 4), "the listed map opens with its tiles");
					// Drawn and then left without saving; the final step checks that (70, 70)
					// stays empty on disk.
					map(g).drawToMap(70, 70, "wallStone");
				}), click(60, 12), frames(20), click(100, 80), click(110, 102), inState(Game.mainMenuState),
				run(g -> assertEquals(0, saved("Renamed Map").getTileId(70, 70, 4), "exit without saving writes nothing")));
	}

	@Test
	void aRenamedSaveThatCannotBeWrittenKeepsTheOldMap() throws Throwable {
		play(run(g -> removeFolders("maps/KeptMap", "maps/BlockedMap")), openEditor("Kept Map"), inState(Game.mapEditorState), click(270, 12), frames(5), run(g -> {
			// Set and saved in one step: the top bar puts the old name back over a name whose
			// folder exists.
			GUIButtonInputText name = field(field(g.getCurrentState(), "centerTopGUI"), "buttonMapName");
			name.setText("Blocked Map");
			// A folder at the map file's path means the renamed map file cannot be written there.
			new File("maps/BlockedMap/BlockedMap.rpc").mkdirs();
			((MapEditorState) g.getCurrentState()).saveMap();
			assertTrue(new File("maps/KeptMap/KeptMap.rpc").exists(), "the old map is kept");
		}));
	}

	@Test
	void keysAndDragsMoveTheMapWithinItsBoundsAndTheMinimapWhenOpen() throws Throwable {
		// Carries values between steps: at[0] holds the last map coordinate and at[1] the last
		// minimap X.
		float[] at = new float[2];
		play(openEditor("Move Test"), inState(Game.mapEditorState), holdKey(KeyEvent.VK_A, 1500), frames(30), run(g -> {
			// Holding A for 1.5 seconds scrolls until the map is clamped, leaving X between 128
			// and 138.
			assertTrue(map(g).getMapX() >= 128 && map(g).getMapX() <= 138, "stops at the left edge: " + map(g).getMapX());
			at[0] = map(g).getMapY();
		}), holdKey(KeyEvent.VK_S, 300), frames(30), run(g -> {
			assertTrue(map(g).getMapY() < at[0] - 20);
			at[0] = map(g).getMapX();
		}), rightDrag(200, 150, 250, 150), frames(30), run(g -> {
			// A 50-pixel rightward drag with the right button lowers the map's X by more than 20.
			assertTrue(map(g).getMapX() < at[0] - 20, "a right drag moves the map: " + map(g).getMapX());
			at[0] = map(g).getMapX();
			at[1] = map(g).getMiniMapX();
		}), key(KeyEvent.VK_TAB), frames(30), holdKey(KeyEvent.VK_D, 500), frames(30), run(g -> {
			// With the minimap opened by Tab, D moves the minimap and leaves the map where it was.
			assertEquals(at[0], map(g).getMapX(), "the map stays while the minimap is open");
			assertTrue(map(g).getMiniMapX() < at[1] - 10, "the minimap moves");
			// The next click at x = 100 sets mapX to (100 - miniMapX - 38) * -8 + 213; for example
			// miniMapX 22 gives 40 * -8 + 213 = -107.
			at[1] = map(g).getMiniMapX();
		}), click(100, 100), run(g -> assertEquals((100 - at[1] - 38) * -8f + 213, map(g).getMapX(), "a click on the minimap centres the map there")));
	}

	@Test
	void keysStillWorkAfterTheMinimapButtonIsClicked() throws Throwable {
		MapEditorGUITop[] top = new MapEditorGUITop[1];
		// The click at (150, 12) hits the top bar's minimap button.
		play(openEditor("Keys Test"), inState(Game.mapEditorState), click(150, 12), frames(30), run(g -> {
			top[0] = field(g.getCurrentState(), "centerTopGUI");
			assertFalse(top[0].isMiniMapClosed(), "the button opens the minimap");
		}), key(KeyEvent.VK_TAB), frames(30), run(g -> assertTrue(top[0].isMiniMapClosed(), "Tab closes it")));
	}
}
