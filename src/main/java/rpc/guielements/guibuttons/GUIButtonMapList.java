/*
 * Scans the maps/ folder once per instance and turns each subdirectory into a clickable text entry
 * stacked in a dark panel. An entry's caption is the mapName value from <dir>/<dir>.properties, or
 * "CORRUPTED MAP" if reading that file throws. mapIndices links each list position back to the
 * folder listing, because plain files get no entry. Mouse lookups return data for the first entry
 * under the mouse, and selectMap marks only that entry as selected.
 */
package rpc.guielements.guibuttons;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Font;

public class GUIButtonMapList {
	
	ArrayList<GUIButtonClickableText> mapList = new ArrayList<GUIButtonClickableText>();
	//index into listOfFiles/properties for each entry of mapList
	ArrayList<Integer> mapIndices = new ArrayList<Integer>();
	File folder = new File("maps/");
	File[] listOfFiles = folder.listFiles();
	/**
	 * The array has one slot per folder item, but only directories whose properties loaded get a
	 * Properties object.
	 */
	Properties[] properties = new Properties[listOfFiles.length];
	Font font = new Font();
	
	public GUIButtonMapList() throws SlickException {
		for(int i = 0; i < listOfFiles.length; i++) {
			if(listOfFiles[i].isDirectory()) {
				// The index is recorded before loading, so entry i and mapIndices i stay aligned
				// even when the load fails.
				mapIndices.add(i);
				try (FileInputStream propertiesFile = new FileInputStream(listOfFiles[i]+"/"+listOfFiles[i].getName()+".properties")) {
					properties[i] = new Properties();
					properties[i].load(propertiesFile);
					mapList.add(new GUIButtonClickableText(properties[i].getProperty("mapName")));
				} catch(IOException ioe) {
					System.out.println("Failed to load map properties file!");
					mapList.add(new GUIButtonClickableText("CORRUPTED MAP"));
				}
			}
		}
	}
		
	public void render(Graphics g, Rectangle mouse, int x, int y, boolean debug) {
		
		g.setColor(new Color(0, 0, 0, 200));
		// The panel is 125 wide, starting at x-62, so it is roughly centred on x, and it begins 4
		// units above the first row.
		g.fillRect(x-62, y-4, 125, 70);
		
		g.setColor(new Color(255, 255, 255));
		for(int i = 0; i < mapList.size(); i++) {
			// Rows are 7 units apart, so entry 2 is centred at y+14.
			mapList.get(i).render(g, mouse, x, y + i*7, debug);
		}
	}
	
	public boolean intersects(Rectangle mouse) {
		for(int i = 0; i < mapList.size(); i++) {
			if(mapList.get(i).intersects(mouse)) {
				return mapList.get(i).intersects(mouse);
			}
		}
		return false;
	}
	
	public String getFileName(Rectangle mouse) {
		for(int i = 0; i < mapList.size(); i++) {
			if(mapList.get(i).intersects(mouse)) {
				// With a listing of [a.txt, m1], entry 0 maps to index 1 and returns "m1".
				return listOfFiles[mapIndices.get(i)].getName();
			}
		}
		return "lol";
	}
	
	public Properties getSelectedProperties(Rectangle mouse) {
		for(int i = 0; i < mapList.size(); i++) {
			if(mapList.get(i).intersects(mouse)) {
				return properties[mapIndices.get(i)];
			}
		}
		return null;
	}
	
	public void selectMap(Rectangle mouse) {
		// Entries not under the mouse are unselected, so a click away from every entry clears the
		// selection.
		for(int i = 0; i < mapList.size(); i++) {
			if(mapList.get(i).intersects(mouse)) {
				mapList.get(i).select();
			} else {
				mapList.get(i).unselect();
			}
		}
	}
}
