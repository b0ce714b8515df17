/*
 * Drives entities, collisions, blood, the path finder and the area search on a fresh map that has
 * a stone wall down column 30. Each test runs as a single step inside GameHarness, so images are
 * made while the game window is open.
 */
package rpc;

import static org.junit.jupiter.api.Assertions.*;
import static rpc.GameHarness.run;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Image;

class EntityControllerTest {

	/** A fresh map with a stone wall down column 30 from row 20 to row 40. */
	private static MapController mapWithWall() throws Exception {
		MapController map = new MapController("entities", "tester", "", "terrainGrassGreen", new Clock(8, 0, 1, 1, 1));
		map.setbrushSizeDown();
		map.setbrushSizeDown();
		for (int y = 20; y <= 40; y++) map.drawToMap(30, y, "wallStone");
		return map;
	}

	@Test
	void hostilesHuntVillagersAndEntitiesWalkRoundWalls() throws Throwable {
		// The run step executes once, on the harness's first update.
		GameHarness.play(run(game -> {
			MapController map = mapWithWall();
			CollisionController collision = new CollisionController(map);
			BloodController blood = new BloodController();
			EntityController entities = new EntityController(map);
			entities.resetArray();
			// The villager stands at tile 20,30, and the two hostiles stand two tiles east of it,
			// one row above and one row below.
			entities.newEntity(20, 30, collision, blood, "villager");
			entities.newEntity(22, 31, collision, blood, "badGuy");
			entities.newEntity(22, 29, collision, blood, "badGuy");
			entities.resetPaths();
			Entity villager = entities.getEntityArray().get(0);
			assertEquals(1, entities.getEntityCount("villager"));
			assertEquals(2, entities.getEntityCount("hostile"));

			// Capped at 5000 updates, so a hunt that never ends fails the assertion instead of
			// hanging.
			for (int i = 0; i < 5000 && !villager.isDead(); i++) entities.update();
			assertTrue(villager.isDead(), "the hostiles found and killed the villager");
			assertTrue(blood.bloodList.size() >= 80, "death sprays blood");
			assertEquals(0, entities.getEntityCount("villager"));
			// Adding 4 to the entity's pixel position aims at the middle of its 8 pixel cell,
			// which still does not select the dead villager.
			assertNotSame(villager, entities.selectEntity(villager.getEntityX().intValue() + 4, villager.getEntityY().intValue() + 4), "corpses are not selected");
			// With the timer set to 3, four updates are enough to remove the corpse.
			villager.decayTimer = 3;
			for (int i = 0; i < 4; i++) entities.update();
			assertFalse(entities.getEntityArray().contains(villager), "the corpse decayed away");

			entities.resetArray();
			entities.newEntity(25, 30, collision, blood, "villager");
			Entity walker = entities.getEntityArray().get(0);
			// The goal lies east of the wall that runs from row 20 to row 40, so the walker from
			// 25,30 has to go round one end of it.
			entities.findPath(35, 30);
			int steps = 0;
			while (steps++ < 5000 && !(walker.getEntityTileLocationX() == 35 && walker.getEntityTileLocationY() == 30)) {
				entities.update();
				// Checked after every update: the tile under the walker on layer 4, where wall
				// strokes are written, is always empty.
				assertEquals(0, map.getTileId(walker.getEntityTileLocationX(), walker.getEntityTileLocationY(), 4), "never on a wall");
			}
			assertEquals(35, walker.getEntityTileLocationX());
			assertEquals(30, walker.getEntityTileLocationY());
			int x = walker.getEntityX().intValue() + 4, y = walker.getEntityY().intValue() + 4;
			// A point 2 right and 3 up from the walker's middle still selects it, while a point 5
			// to the right selects nothing.
			assertSame(walker, entities.selectEntity(x + 2, y - 3));
			assertNull(entities.selectEntity(x + 5, y));
		}));
	}

	@Test
	void wallsStopMovesBloodAndPathsAndSearchesReachOnlySoFar() throws Throwable {
		GameHarness.play(run(game -> {
			MapController map = mapWithWall();
			CollisionController collision = new CollisionController(map);
			Image box = new Image("res/entityCollisionBox.png");
			// Column 30 starts at pixel 240, so a box at 238 overlaps the wall, and a box at 232
			// only meets its edge.
			assertTrue(collision.checkCollision(30 * 8 - 2, 25 * 8, box));
			assertFalse(collision.checkCollision(30 * 8 - 8, 25 * 8, box), "touching is not overlapping");
			assertFalse(collision.checkCollision(-100, -100, box), "off the map");

			Entity entity = new Entity(29 * 8, 25 * 8, collision, new BloodController(), map);
			entity.moveEntityEast();
			// The entity stands on tile 29, right beside the wall, so the move east is refused and
			// x stays at 232.
			assertEquals(29 * 8, entity.getEntityX(), 0.001, "the wall stops the move");
			entity.moveEntityWest();
			assertTrue(entity.getEntityX() < 29 * 8);

			BloodController blood = new BloodController();
			// Drops start at 239, one pixel short of the wall, so the first step east collides and
			// every drop stays at 239, whatever distance it drew.
			blood.newBlood(30 * 8 - 1, 25 * 8, 20, "East", collision);
			// NorthWest steps -1 on both axes, so each drop moves equally in x and y, and a
			// distance of 0 to 8 keeps x within 152 to 160.
			blood.newBlood(20 * 8, 25 * 8, 20, "NorthWest", collision);
			for (int i = 0; i < 20; i++) assertEquals(30 * 8 - 1, blood.bloodList.get(i).getX(), 0.001, "blood stays out of the wall");
			for (int i = 20; i < 40; i++) {
				OrderedPair<Float, Float> drop = blood.bloodList.get(i);
				assertEquals(20 * 8 - drop.getX(), 25 * 8 - drop.getY(), 0.001);
				assertTrue(drop.getX() >= 20 * 8 - 8 && drop.getX() <= 20 * 8);
			}

			PathFinder path = new PathFinder(map);
			path.buildMap();
			// Tile 30,25 lies on the wall, so this search returns null.
			assertNull(path.findPath(30, 25, 20, 25), "a wall is no goal");
			// This path has to cross the wall's column; every step after the first must be off the
			// wall and move at most one tile on each axis.
			ArrayList<OrderedPair<Integer, Integer>> steps = path.findPath(35, 30, 25, 30);
			assertEquals(35, steps.get(0).getX());
			assertEquals(25, steps.get(steps.size() - 1).getX());
			for (int i = 1; i < steps.size(); i++) {
				assertEquals(0, map.getTileId(steps.get(i).getX(), steps.get(i).getY(), 4));
				assertTrue(Math.abs(steps.get(i).getX() - steps.get(i - 1).getX()) <= 1 && Math.abs(steps.get(i).getY() - steps.get(i - 1).getY()) <= 1);
			}

			// The search reads a map-sized grid in which 1 marks a target tile.
			byte[][] targets = new byte[map.getMapWidth()][map.getMapHeight()];
			targets[24][30] = 1;
			SearchPattern search = new SearchPattern(map);
			// The only target is 4 tiles from 20,30, so a reach of 3 finds nothing and a reach of
			// 4 finds it.
			assertNull(search.pathFind(20, 30, 3, targets, 1));
			assertEquals(24, (int) search.pathFind(20, 30, 4, targets, 1).get(0).getX());
			targets[22][30] = 1;
			// With a second target 2 tiles away added, the first entry is the nearer one.
			assertEquals(22, (int) search.pathFind(20, 30, 6, targets, 1).get(0).getX(), "the nearest match wins");
		}));
	}
}
