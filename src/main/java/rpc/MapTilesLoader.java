package rpc;

import gnu.trove.map.hash.THashMap;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.opengl.InternalTextureLoader;

/**
 * Loads the tile sheet, its collision sheet and the tile sets of res/tiles.properties. Every tile
 * is an 8x8 cell of one sheet, so all tiles share one texture; a tile's GID numbers its cell from
 * 1, row by row. A set holds every GID from its first GID up to the next set's first.
 */
public class MapTilesLoader {

	private Properties tileSets = new Properties();
	private TreeMap<Integer, String> setsByGID = new TreeMap<Integer, String>();
	private THashMap<Integer, Image> tiles = new THashMap<Integer, Image>();
	private THashMap<Integer, Image> tilesCollision = new THashMap<Integer, Image>();

	public MapTilesLoader() throws SlickException {
		try {
			FileInputStream in = new FileInputStream("res/tiles.properties");
			tileSets.load(in);
			in.close();
		} catch (IOException e) {
			throw new SlickException("Failed to load res/tiles.properties", e);
		}
		// "<set>=<first GID>" names a set; keys with a dot are properties.
		for (String key : tileSets.stringPropertyNames()) {
			if (!key.contains(".")) setsByGID.put(Integer.parseInt(tileSets.getProperty(key)), key);
		}
		loadSheets();
	}

	private void loadSheets() throws SlickException {
		cutSheet(new SpriteSheet(new Image("res/tiles.png", false, Image.FILTER_NEAREST), 8, 8), tiles);
		cutSheet(new SpriteSheet(new Image("res/tilesCollision.png", false, Image.FILTER_NEAREST), 8, 8), tilesCollision);
	}

	private void cutSheet(SpriteSheet sheet, Map<Integer, Image> cells) {
		for (int y = 0; y < sheet.getVerticalCount(); y++) {
			for (int x = 0; x < sheet.getHorizontalCount(); x++) {
				cells.put(y * sheet.getHorizontalCount() + x + 1, sheet.getSprite(x, y));
			}
		}
	}

	/** Reads both sheets from disk again, so edits to them show without a restart. */
	public void reloadSheet() throws SlickException {
		InternalTextureLoader.get().clear();
		loadSheets();
	}

	public Map<Integer, Image> getTiles() {
		return tiles;
	}

	public Map<Integer, Image> getTilesCollision() {
		return tilesCollision;
	}

	/** First GID of the named set, or 0 for a name that is no set. */
	public int getTileSetGID(String tileSet) {
		return Integer.parseInt(tileSets.getProperty(tileSet, "0"));
	}

	/** First GID of the set that holds gid, or 0 when no set does. */
	public int getTileSetGID(int gid) {
		Map.Entry<Integer, String> set = setsByGID.floorEntry(gid);
		return set == null ? 0 : set.getKey();
	}

	public String getTileSetProperty(String tileSet, String property, String def) {
		return tileSets.getProperty(tileSet + "." + property, def);
	}

	public String getTileSetPropertyByGID(int gid, String property, String def) {
		int first = getTileSetGID(gid);
		return first == 0 ? def : getTileSetProperty(setsByGID.get(first), property, def);
	}

	/** A tile property, given for every tile of a set as "<set>.tile.<property>". */
	public String getTileProperty(int gid, String property, String def) {
		return getTileSetPropertyByGID(gid, "tile." + property, def);
	}
}
