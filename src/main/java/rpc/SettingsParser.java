package rpc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.lwjgl.input.Keyboard;

/**
 * Holds all settings in static fields, so every instance and every static call shares one
 * Properties and one settings.properties file.
 */
public class SettingsParser 
{

	/**
	 * These hold LWJGL key codes and stay 0 until init() has read or created the file at least
	 * once.
	 */
	private static int keyUp, keyDown, keyLeft, keyRight, keyMinimap, keyAccentModeToggle, keyMainMenu;
	private static int keyDebug, keyScreenShot, keyFullScreen;

	private static boolean fullScreen = false;

	private static Properties properties = new Properties();
	/**
	 * One stream field is reused by every method, so each method reopens it before loading.
	 */
	private static InputStream in = null;
	
	private static File settings = new File("settings.properties");

	/**
	 * Since all state is static, each new instance reloads the file and writes it back.
	 */
	public SettingsParser()
	{
		// Constructor:  Should initialize settings.properties class using init().
		init();
	}
	
	/**
	 * Loads settings.properties, fills in any missing key with its default, caches the results and
	 * rewrites the file so later reads find every key.
	 */
	public static void init()
	{
		// Any IOException in this block lands in the catch below, which sets all eleven keys back
		// to their defaults.
		try
		{
			
			in = new FileInputStream(settings);	
		
			// Loads properties from the settings.properties file.
			properties.load(in);
			
			// Convert the input keys from a string into an integer (LWJGL's value for the key), if the property exists.
			// If it doesn't exist, then it is set as the default, and then the default is taken from it.
			try { keyUp = Keyboard.getKeyIndex(properties.getProperty("key_up").toUpperCase()); }
			catch (NullPointerException npe) { properties.setProperty("key_up", "w"); keyUp = Keyboard.getKeyIndex(properties.getProperty("key_up").toUpperCase()); }
			
			// Key names are upper-cased before lookup, so a stored "lcontrol" or "LControl"
			// resolves the same as "LCONTROL".
			try { keyDown = Keyboard.getKeyIndex(properties.getProperty("key_down").toUpperCase()); }
			catch (NullPointerException npe) { properties.setProperty("key_down", "s"); keyDown = Keyboard.getKeyIndex(properties.getProperty("key_down").toUpperCase()); }
			
			try { keyLeft = Keyboard.getKeyIndex(properties.getProperty("key_left").toUpperCase()); }
			catch (NullPointerException npe) { properties.setProperty("key_left", "a"); keyLeft = Keyboard.getKeyIndex(properties.getProperty("key_left").toUpperCase()); }
			
			try { keyRight = Keyboard.getKeyIndex(properties.getProperty("key_right").toUpperCase()); }
			catch (NullPointerException npe) { properties.setProperty("key_right", "d"); keyRight = Keyboard.getKeyIndex(properties.getProperty("key_right").toUpperCase()); }
			
			try { keyMinimap = Keyboard.getKeyIndex(properties.getProperty("key_minimap").toUpperCase()); }
			catch (NullPointerException npe) { properties.setProperty("key_minimap", "tab"); keyMinimap = Keyboard.getKeyIndex(properties.getProperty("key_minimap").toUpperCase()); }
			
			try { keyAccentModeToggle = Keyboard.getKeyIndex(properties.getProperty("key_accentModeToggle").toUpperCase()); }
			catch (NullPointerException npe) { properties.setProperty("key_accentModeToggle", "lcontrol"); keyAccentModeToggle = Keyboard.getKeyIndex(properties.getProperty("key_accentModeToggle").toUpperCase()); }
			
			try { keyMainMenu = Keyboard.getKeyIndex(properties.getProperty("key_mainMenu").toUpperCase()); }
			catch (NullPointerException npe) { properties.setProperty("key_mainMenu", "escape"); keyMainMenu = Keyboard.getKeyIndex(properties.getProperty("key_mainMenu").toUpperCase()); }
			
			try { keyDebug = Keyboard.getKeyIndex(properties.getProperty("key_debug").toUpperCase()); }
			catch (NullPointerException npe) { properties.setProperty("key_debug", "f3"); keyDebug = Keyboard.getKeyIndex(properties.getProperty("key_debug").toUpperCase()); }
			
			try { keyScreenShot = Keyboard.getKeyIndex(properties.getProperty("key_screenShot").toUpperCase()); }
			catch (NullPointerException npe) { properties.setProperty("key_screenShot", "f2"); keyScreenShot = Keyboard.getKeyIndex(properties.getProperty("key_screenShot").toUpperCase()); }
			
			try { keyFullScreen = Keyboard.getKeyIndex(properties.getProperty("key_fullScreen").toUpperCase()); }
			catch (NullPointerException npe) { properties.setProperty("key_fullScreen", "f12"); keyFullScreen = Keyboard.getKeyIndex(properties.getProperty("key_fullScreen").toUpperCase()); }
			
			// fullScreen is true only if the upper-cased property equals "TRUE".
			// If the property is missing, false is created.
			try { if (properties.getProperty("fullScreen").toUpperCase().equals("TRUE")) fullScreen = true; else fullScreen = false; }
			catch (NullPointerException npe) { properties.setProperty("fullScreen", "false"); fullScreen = false; }
			
			// Writes the properties back, including any defaults that were filled in.
			FileOutputStream out = new FileOutputStream(settings);
			// Storing rewrites the whole file from memory, so keys loaded earlier into the shared
			// Properties are kept as well.
			properties.store(out, "Settings");
			
			// The finally block closes the stream again, and a second close on a FileInputStream
			// has no effect.
			in.close();
			out.close();
		}
		catch (IOException ex)
		{
			// Catches error when settings.properties file is completely missing.
			try
			{
				
				// A missing file gets every known key at its default value before anything is
				// written.
				properties.setProperty("key_up", "w");
				properties.setProperty("key_down", "s");
				properties.setProperty("key_left", "a");
				properties.setProperty("key_right", "d");
				properties.setProperty("key_minimap", "tab");
				properties.setProperty("key_accentModeToggle", "lcontrol");
				properties.setProperty("key_mainMenu", "escape");
				properties.setProperty("key_debug", "f3");
				properties.setProperty("key_screenShot", "f2");
				properties.setProperty("key_fullScreen", "f12");
				properties.setProperty("fullScreen", "false");
				
				FileOutputStream out = new FileOutputStream(settings);
				properties.store(out, "Settings");
				out.close();
				
				// Running init() again reads back the file just written, which is what sets the
				// cached key fields.
				init();
			}
			catch(IOException ex2)
			{
				// If the defaults cannot be written, the cached keys keep whatever values they had
				// before, 0 on first use.
				ex2.printStackTrace();
			}
			finally
			{
				if (in != null)
				{
					try	{in.close();}
					catch (IOException e){e.printStackTrace();}
				}
			}
		}
		finally
		{
			if (in != null)
			{
				try	{in.close();}
				catch (IOException e){e.printStackTrace();}
			}
		}
	}
	
	/**
	 * The value is stored as "TRUE" or "FALSE", and init() upper-cases before comparing, so either
	 * case is read back correctly.
	 */
	public static void setFullScreen(Boolean isFullScreen)
	{
		// Set MANUALLY to change fullScreen property and restart settings.
		try
		{
			in = new FileInputStream(settings);
			properties.load(in);
			
			if (isFullScreen)
			{
				properties.setProperty("fullScreen", "TRUE");
			} else
			{
				properties.setProperty("fullScreen", "FALSE");
			}
	
			FileOutputStream out = new FileOutputStream(settings);
			properties.store(out, "Settings");
			
			in.close();
			out.close();
			
			// Reinitiates the settings file.
			init();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try {in.close();}
				catch (IOException e){e.printStackTrace();}
			}
		}
	}
	
	public static void settingsReset()
	{
		// Erases the settings file, then reinitiates the .properties.
		settings.delete();
		// Once the file is gone, init() fails to open it and writes defaults; the shared
		// Properties is emptied first so no other key is saved again.
		properties.clear();
		init();
	}
	
	/**
	 * If the file cannot be opened, the trace is printed and the new value is neither stored nor
	 * applied.
	 */
	public static void setSetting(String setting, String setTo)
	{
		// Sets a key = Setting to SetTo.  Reinitiates settings file.
		try
		{
			in = new FileInputStream(settings);
			properties.load(in);
			
			properties.setProperty(setting, setTo);
	
			FileOutputStream out = new FileOutputStream(settings);
			properties.store(out, "Settings");
			
			in.close();
			out.close();
			
			// Reinitiates the settings file.
			init();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try {in.close();}
				catch (IOException e){e.printStackTrace();}
			}
		}
	}

	public static boolean getFullScreen()
	{
		return fullScreen;
	}

	public static int getKeyUp()
	{
		return keyUp;
	}

	public static int getKeyDown()
	{
		return keyDown;
	}

	public static int getKeyLeft()
	{
		return keyLeft;
	}
	
	public static int getKeyRight()
	{
		return keyRight;
	}

	public static int getKeyMiniMap()
	{
		return keyMinimap;
	}
	
	public static int getKeyAccentModeToggle()
	{
		return keyAccentModeToggle;
	}

	public static int getKeyMainMenu()
	{
		return keyMainMenu;
	}
	
	public static int getKeyDebug()
	{
		return keyDebug;
	}
	
	public static int getKeyScreenShot()
	{
		return keyScreenShot;
	}
	
	public static int getKeyFullScreen()
	{
		return keyFullScreen;
	}
	
	public static String getProperty(String key)
	{
		// A key that is absent throws NullPointerException here, and values come back upper-cased,
		// so "false" returns "FALSE".
		return properties.getProperty(key).toUpperCase();
	}
}
