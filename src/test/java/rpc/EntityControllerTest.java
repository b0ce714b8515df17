package rpc;

import static org.junit.jupiter.api.Assertions.*;
import static rpc.GameHarness.run;

import org.junit.jupiter.api.Test;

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
		GameHarness.play(run(game -> {
			MapController map = mapWithWall();
			CollisionController collision = new CollisionController(map);
			BloodController blood = new BloodController();
			EntityController entities = new EntityController(map);
			entities.resetArray();
			entities.newEntity(20, 30, collision, blood, "villager");
			entities.newEntity(22, 31, collision, blood, "badGuy");
			entities.newEntity(22, 29, collision, blood, "badGuy");
			entities.resetPaths();
			Entity villager = entities.getEntityArray().get(0);
			assertEquals(1, entities.getEntityCount("villager"));
			assertEquals(2, entities.getEntityCount("hostile"));

			for (int i = 0; i < 5000 && !villager.isDead(); i++) entities.update();
			assertTrue(villager.isDead(), "the hostiles found and killed the villager");
			assertTrue(blood.bloodList.size() >= 80, "death sprays blood");
			assertEquals(0, entities.getEntityCount("villager"));
			assertNotSame(villager, entities.selectEntity(villager.getEntityX().intValue() + 4, villager.getEntityY().intValue() + 4), "corpses are not selected");
			villager.decayTimer = 3;
			for (int i = 0; i < 4; i++) entities.update();
			assertFalse(entities.getEntityArray().contains(villager), "the corpse decayed away");

			entities.resetArray();
			entities.newEntity(25, 30, collision, blood, "villager");
			Entity walker = entities.getEntityArray().get(0);
			entities.findPath(35, 30);
			int steps = 0;
			while (steps++ < 5000 && !(walker.getEntityTileLocationX() == 35 && walker.getEntityTileLocationY() == 30)) {
				entities.update();
				assertEquals(0, map.getTileId(walker.getEntityTileLocationX(), walker.getEntityTileLocationY(), 4), "never on a wall");
			}
			assertEquals(35, walker.getEntityTileLocationX());
			assertEquals(30, walker.getEntityTileLocationY());
			int x = walker.getEntityX().intValue() + 4, y = walker.getEntityY().intValue() + 4;
			assertSame(walker, entities.selectEntity(x + 2, y - 3));
			assertNull(entities.selectEntity(x + 5, y));
		}));
	}
}
