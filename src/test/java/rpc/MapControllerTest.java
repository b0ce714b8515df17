/*
 * Paints, erases and digs on fresh maps and checks which layer and GID band each stroke leaves,
 * how walls join, when the minimap is rebuilt and what the full-map image shows. A second test
 * checks darkness against the clock hour, shadow rotation, lava lighting and trees casting shadow
 * and blocking light. Both tests run as a single harness step.
 */
package rpc;

import static org.junit.jupiter.api.Assertions.*;
import static rpc.GameHarness.field;
import static rpc.GameHarness.run;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Color;
import org.newdawn.slick.Image;

class MapControllerTest {

	/**
	 * Passes when gid lies from first + from to first + to, inclusive; for example, with first
	 * 100, from 50 and to 124, a gid of 160 passes.
	 */
	private static void assertBand(int gid, int first, int from, int to) {
		assertTrue(gid >= first + from && gid <= first + to, gid + " is not in " + (first + from) + ".." + (first + to));
	}

	@Test
	void strokesRetileEdgesAccentsAndWallsAndTheMinimapFollows() throws Throwable {
		GameHarness.play(run(game -> {
			MapTilesLoader tiles = new MapTilesLoader();
			int grass = tiles.getTileSetGID("terrainGrassGreen"), dirt = tiles.getTileSetGID("terrainDirtBrown");
			int wall = tiles.getTileSetGID("wallStone");
			MapController map = new MapController("paint", "tester", "", "terrainGrassGreen", new Clock(8, 0, 1, 1, 1));
			assertBand(map.getTileId(100, 100, 0), grass, 0, 24);
			// Tile 100,100 takes the grass centre band 0 to 24, while column 0 gets no base tile.
			assertEquals(0, map.getTileId(0, 100, 0), "the outer ring stays empty");

			// Dirt goes onto layer 2: the centre tile takes band 0 to 24, its neighbours take the
			// edge band 50 to 124, 98,100 stays empty, and the grass below is untouched.
			map.drawToMap(100, 100, "terrainDirtBrown");
			assertEquals(2, map.getLayer());
			assertBand(map.getTileId(100, 100, 2), dirt, 0, 24);
			assertBand(map.getTileId(99, 99, 2), dirt, 50, 124);
			assertBand(map.getTileId(101, 100, 2), dirt, 50, 124);
			assertEquals(0, map.getTileId(98, 100, 2));
			assertBand(map.getTileId(100, 100, 0), grass, 0, 24);

			// In accent mode the stroke also writes layer 3 from the GIDs that start 200 past the
			// dirt set's first.
			map.accentModeOn();
			map.drawToMap(200, 200, "terrainDirtBrown");
			map.accentModeOff();
			assertBand(map.getTileId(198, 198, 2), dirt, 0, 124);
			assertBand(map.getTileId(200, 200, 3), dirt + 200, 0, 24);
			assertBand(map.getTileId(201, 199, 3), dirt + 200, 50, 124);
			assertEquals(0, map.getTileId(198, 200, 3));
			map.setbrushSizeDown();
			map.setbrushSizeDown();
			// With the brush two steps smaller, painting grass at 202,200 clears layer 2 there and
			// removes the accent at 201,200, while the accent at 200,200 survives.
			map.drawToMap(202, 200, "terrainGrassGreen");
			assertEquals(0, map.getTileId(202, 200, 2), "painting the base terrain erases");
			assertEquals(0, map.getTileId(201, 200, 3), "an accent needs its terrain all round");
			assertNotEquals(0, map.getTileId(200, 200, 3));

			// A lone wall takes band 75 to 79; once a second wall joins it to the east, the pair
			// takes bands 65 to 69 and 70 to 74.
			map.drawToMap(300, 300, "wallStone");
			assertBand(map.getTileId(300, 300, 4), wall, 75, 79);
			map.drawToMap(301, 300, "wallStone");
			assertBand(map.getTileId(300, 300, 4), wall, 65, 69);
			assertBand(map.getTileId(301, 300, 4), wall, 70, 74);
			// Writing a wrong GID straight into the array and calling updateWall puts the joined
			// band back.
			map.getMap()[300][300][4] = wall + 70;
			map.updateWall(300, 300, 4);
			assertBand(map.getTileId(300, 300, 4), wall, 65, 69);

			map.setbrushSizeUp();
			map.setbrushSizeUp();
			// Erasing with a bigger brush clears layers 2 and 3 but keeps the base layer.
			map.erase(200, 200);
			assertEquals(0, map.getTileId(200, 200, 2));
			assertEquals(0, map.getTileId(200, 200, 3));
			assertNotEquals(0, map.getTileId(200, 200, 0));
			// A hole empties every layer, later strokes paint nothing into it, and patchTerrain
			// puts a grass base back.
			map.holeTerrain(100, 100);
			for (int l = 0; l < map.getMapLayers(); l++) assertEquals(0, map.getTileId(100, 100, l));
			map.drawToMap(100, 100, "terrainDirtBrown");
			assertEquals(0, map.getTileId(100, 100, 2), "nothing is painted into a hole");
			map.patchTerrain(100, 100);
			assertBand(map.getTileId(100, 100, 0), grass, 0, 124);

			map.drawToMap(400, 400, "terrainWater");
			Image before = map.getMapPreview();
			// Twelve updates are enough for the minimap to be rebuilt; the old image is destroyed
			// and the new one shows water blue.
			for (int i = 0; i < 12; i++) map.update();
			assertTrue(before.isDestroyed(), "the rebuilt minimap frees the old one");
			Color preview = map.getMapPreview().getColor(100, 100);
			assertTrue(preview.getBlue() > 150 && preview.getRed() < 70, "the minimap shows the water: " + preview);

			map.mapToImage();
			File image = new File("screenShots/InDev-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "map.png");
			BufferedImage drawn = ImageIO.read(image);
			// The image is 4096 pixels square, which is 512 tiles of 8 pixels; 400 * 8 + 4 samples
			// the middle of tile 400,400, where water was painted.
			assertEquals(4096, drawn.getWidth());
			assertEquals(4096, drawn.getHeight());
			java.awt.Color water = new java.awt.Color(drawn.getRGB(400 * 8 + 4, 400 * 8 + 4));
			assertTrue(water.getBlue() > 150 && water.getRed() < 70, "the drawn map shows the water: " + water);
			image.delete();
		}));
	}

	@Test
	void darknessFollowsTheHourLightsShineAndShadowsTurn() throws Throwable {
		GameHarness.play(run(game -> {
			Clock clock = new Clock(12, 0, 1, 1, 1);
			MapController map = new MapController("light", "tester", "", "terrainGrassGreen", clock);
			LightingController lighting = field(map, "lightingCtrl");
			ShadowController shadows = field(map, "shadowCtrl");
			map.update();
			// At noon the light level is 269 and the shadows have no rotation; after twelve hours
			// up it is midnight, with level 120 and rotation -180.
			assertEquals(269, lighting.getLightLevel());
			assertEquals(0f, (float) field(shadows, "rotation"));
			for (int i = 0; i < 12; i++) clock.setHourUp();
			map.update();
			assertEquals(120, lighting.getLightLevel(), "midnight is darkest");
			assertEquals(-180f, (float) field(shadows, "rotation"));

			int[][] light = field(lighting, "lightValue");
			assertEquals(0, light[100][100]);
			map.drawToMap(100, 100, "terrainLava");
			// Lava at 100,100 lights tile 104,100 but not 110,100, and erasing the lava sets both
			// back to 0.
			assertTrue(light[100][100] > 0 && light[104][100] > 0, "lava lights its surroundings");
			assertEquals(0, light[110][100]);
			map.erase(100, 100);
			assertEquals(0, light[100][100], "light goes when its source does");
			assertEquals(0, light[104][100]);

			map.drawToMap(120, 100, "terrainTreesBrown");
			byte[][] shadowTiles = field(shadows, "shadowTilesBottom");
			// Trees at 120,100 put shadow value 0 on their own tile and 6 on tile 130,100.
			assertEquals(0, shadowTiles[120][100], "trees cast shadow 0");
			assertEquals(6, shadowTiles[130][100]);
			map.drawToMap(126, 100, "terrainLava");
			// Lava at 126,100 lights 124,100, but 121,100 stays at 0 because the trees on layer 6
			// lie between them.
			assertEquals(0, light[121][100], "trees on layer 6 block the light");
			assertTrue(light[124][100] > 0);
		}));
	}
}
