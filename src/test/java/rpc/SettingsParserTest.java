/*
 * Checks that SettingsParser.init reads a partial settings.properties, keeps the key it finds and
 * writes the missing keys with defaults. With no file at all, it writes a full default file and
 * serves the default keys.
 */
package rpc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class SettingsParserTest {

	private static Properties stored() throws Exception {
		return GameHarness.properties("settings.properties");
	}

	@Test
	void missingKeysAreFilledAChangedKeyIsReadAndAMissingFileGetsDefaults() throws Exception {
		try (FileWriter out = new FileWriter("settings.properties")) {
			// The file holds only key_debug, so the other settings must come from defaults.
			out.write("key_debug=f4\n");
		}
		SettingsParser.init();
		assertEquals(Keyboard.KEY_F4, SettingsParser.getKeyDebug());
		assertEquals(Keyboard.KEY_W, SettingsParser.getKeyUp());
		Properties settings = stored();
		// Eleven entries: the one written plus the ten that init fills in.
		assertEquals(11, settings.size());
		assertEquals("f4", settings.getProperty("key_debug"));
		assertEquals("lcontrol", settings.getProperty("key_accentModeToggle"));

		// The delete must succeed so that the next init really finds no file.
		assertTrue(new File("settings.properties").delete());
		SettingsParser.init();
		assertEquals("f3", stored().getProperty("key_debug"));
		assertEquals(Keyboard.KEY_F3, SettingsParser.getKeyDebug());
		assertEquals(Keyboard.KEY_TAB, SettingsParser.getKeyMiniMap());
		assertFalse(SettingsParser.getFullScreen());
	}
}
