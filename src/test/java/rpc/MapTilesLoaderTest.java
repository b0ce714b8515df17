/*
 * Builds a MapTilesLoader inside the running game and checks how tile sets are found by name or by
 * any GID in them, and what their properties hold. Unknown names and GID 0 give 0, and missing
 * properties return the default passed in. Every terrain set has an Accent set 200 GIDs after its
 * first tile, and no two terrains start within 200 of each other.
 */
package rpc;

import static org.junit.jupiter.api.Assertions.*;
import static rpc.GameHarness.run;

import org.junit.jupiter.api.Test;

class MapTilesLoaderTest {

	/**
	 * Names of the terrain sets; each must also have a set with the same name plus Accent.
	 */
	private static final String[] TERRAINS = {"terrainGrassGreen", "terrainGrassYellowBrown", "terrainGrassEmeraldGreen",
			"terrainDirtLightBrown", "terrainDirtBrown", "terrainDirtDarkBrown", "terrainGravelGray", "terrainGravelBlue",
			"terrainGravelRed", "terrainBricks", "terrainTiles", "terrainTreesBrown", "terrainTreesGreen", "terrainWater",
			"terrainLava", "terrainRock", "terrainSandTan", "terrainSandBlack", "terrainSandRed"};

	@Test
	void setsAreFoundByNameOrAnyGIDAndHoldWhatTheEditorPaints() throws Throwable {
		GameHarness.play(run(game -> {
			MapTilesLoader tiles = new MapTilesLoader();
			int dirt = tiles.getTileSetGID("terrainDirtBrown"), wall = tiles.getTileSetGID("wallStone");
			// GID dirt + 124 lies inside dirt's set, so it resolves to dirt's first GID.
			assertEquals(dirt, tiles.getTileSetGID(dirt + 124));
			// dirt + 260 is past the 200 tiles of dirt's base range and resolves to the accent set
			// starting at dirt + 200.
			assertEquals(dirt + 200, tiles.getTileSetGID(dirt + 260));
			assertEquals(0, tiles.getTileSetGID(0));
			assertEquals(0, tiles.getTileSetGID("noSuchSet"));
			assertEquals("null", tiles.getTileSetPropertyByGID(0, "type", "null"));
			assertEquals("wall", tiles.getTileSetPropertyByGID(wall + 79, "type", "null"));
			assertEquals("6", tiles.getTileProperty(tiles.getTileSetGID("terrainLava") + 90, "light", "0"));
			assertEquals("0", tiles.getTileProperty(dirt, "light", "0"));
			// Tile 1 and a wall tile share the same texture object.
			assertSame(tiles.getTiles().get(1).getTexture(), tiles.getTiles().get(wall + 79).getTexture(), "one texture");
			// The collision image's alpha at pixel (3, 3) is 1 for a wall tile and 0 for a dirt
			// tile.
			assertEquals(1f, tiles.getTilesCollision().get(wall + 3).getColor(3, 3).a, 0.01f, "walls block");
			assertEquals(0f, tiles.getTilesCollision().get(dirt + 3).getColor(3, 3).a, 0.01f);

			for (String terrain : TERRAINS) {
				int first = tiles.getTileSetGID(terrain);
				int layer = Integer.parseInt(tiles.getTileSetProperty(terrain, "layer", "-1"));
				assertEquals("terrain", tiles.getTileSetProperty(terrain, "type", "null"), terrain);
				// The base layer must be even and between 0 and 6, i.e. 0, 2, 4 or 6.
				assertTrue(layer % 2 == 0 && layer >= 0 && layer < 7, terrain + " leaves its accent layer");
				assertEquals(first + 200, tiles.getTileSetGID(terrain + "Accent"), terrain);
				// first + 324 is tile 124 of the accent set, so the accent set must hold at least
				// that many tiles.
				assertNotNull(tiles.getTiles().get(first + 324), terrain);
				for (String other : TERRAINS) {
					assertTrue(other.equals(terrain) || Math.abs(tiles.getTileSetGID(other) - first) > 200, terrain + " overlaps " + other);
				}
			}
		}));
	}
}
