package rpc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.lwjgl.opengl.Display;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

public class EntityController {
	/**
	 * Static so entities can scan and remove themselves during update().
	 */
	static ArrayList<Entity> entityArray = new ArrayList<Entity>(); // static so
																	// it can
																	// be access
																	// from
																	// entities
	
	static byte[][] villagersTracker, hostilesTracker; //Will track where villager and hostiles are, rebuilt on every update
	
	private MapController map;
	private int mapHeight, mapWidth;
	private Font font = new Font();
	private boolean debug = false;

	public EntityController(MapController m) throws SlickException {
		map = m;
		mapHeight = map.getMapHeight();
		mapWidth = map.getMapWidth();
		// Both grids are indexed [tileX][tileY]. An entity whose tile lies outside the map would
		// throw ArrayIndexOutOfBoundsException when the grids are rebuilt.
		villagersTracker = new byte[mapWidth][mapHeight];
		hostilesTracker = new byte[mapWidth][mapHeight];
	}

	/*
	 * TODO figure out how to make this better. Could probably do this using
	 * factory methods, but it's not going to work well for a lot of complex
	 * entities.
	 */
	public void newEntity(float x, float y, CollisionController c, BloodController b, String type) throws SlickException {

		if (type.equals("badGuy")) {
			// x and y are tile coordinates; times 8 gives world units. A type not listed adds
			// nothing.
			entityArray.add(new EntityBadGuy(x * 8, y * 8, c, b, map)); //used tile positions, multiplying them by 8, will 
																	//fix later when I implement a different collision detection scheme
		}
		
		if (type.equals("villager")) {
			entityArray.add(new Entity(x * 8, y * 8, c, b, map));
		}
		
		if (type.equals("superman")) {
			entityArray.add(new EntitySuperman(x * 8, y * 8, c, b, map));
		}
	}

	public void update() throws SlickException {
		// need to order the arraylist
		Collections.sort(entityArray, new Comparator<Entity>() {

			@Override
			public int compare(Entity e1, Entity e2) {
				// TODO This needs to be tested more.
				if (e1 == e2) {
					return e1.getEntityExactLocationYAsInt();
				} else {
					return e1.getEntityExactLocationYAsInt() - e2.getEntityExactLocationYAsInt();
				}
			}
		});

		//reset my populations lists
		for (int x = 0; x < mapWidth; x++) {
			// The grids are cleared and rebuilt before any entity updates, so every entity sees
			// positions from the start of this update. A tile holds 1 however many entities stand
			// on it.
			for (int y = 0; y < mapHeight; y++){
				villagersTracker[x][y] = 0;
				hostilesTracker[x][y] = 0;
			}
		}
		
		//creates the lists of where villagers and hostiles are, so that AI can use this info to move efficiently
		for (int i = 0; i < entityArray.size(); i++) {
			if (entityArray.get(i).isDead() == false) {
				if (entityArray.get(i).getGroupType().equals("villager")) {
					villagersTracker[entityArray.get(i).getEntityTileLocationX()][entityArray.get(i).getEntityTileLocationY()] = 1;
				}
				if (entityArray.get(i).getGroupType().equals("hostile")) {
					hostilesTracker[entityArray.get(i).getEntityTileLocationX()][entityArray.get(i).getEntityTileLocationY()] = 1;
				}
			}
		}

		// update every entity
		for (int i = 0; i < entityArray.size(); i++) {			
			entityArray.get(i).update();
		}
	}

	public void render(Graphics g, float mapX, float mapY) throws SlickException {
		if (debug == true){
			for (int x = 0; x < mapWidth; x++) {
				for (int y = 0; y < mapHeight; y++) {
					// Draws villager flags left of the tile origin in white and hostile flags to
					// the right in red, on visible tiles only.
					if (x*8+mapX > 0-10 && x*8+mapX < Display.getWidth()/3+10){
						if (y*8+mapY > 0-10 && y*8+mapY < Display.getHeight()/3+10) {
							//on screen - render tracking of villagers and hostiles
							font.drawString((x*8)+mapX-2,(y*8)+mapY,""+villagersTracker[x][y],255,255,255,100,"small");
							font.drawString((x*8)+mapX+2,(y*8)+mapY,""+hostilesTracker[x][y],255,0,0,100,"small");
						}
					}
				}
			}
		}
		
		for (int x = 0; x < entityArray.size(); x++) {
			entityArray.get(x).render(g, mapX, mapY);
		}
	}

	public void findPath(int goalX, int goalY) throws SlickException {
		long startTime = System.currentTimeMillis();
		for (int x = 0; x < entityArray.size(); x++) {
			entityArray.get(x).setPathFinder(goalX, goalY);
		}
		long endTime = System.currentTimeMillis();
		// Prints the time in milliseconds taken to path every entity.
		System.out.println(endTime - startTime);
	}

	public Entity selectEntity(int targetX, int targetY) throws SlickException {
		// needs to pass the mouse X and Y to the entities to find a click/
		// should be called by front end input
		// unselect all entities
		for (int x = entityArray.size() - 1; x >= 0; x--) {
			entityArray.get(x).unselect();
		}

		// search backwards which will account for highest y axis.
		for (int x = entityArray.size() - 1; x >= 0; x--) {
			int entityX = entityArray.get(x).getEntityX().intValue() + 4;
			int entityY = entityArray.get(x).getEntityY().intValue() + 4;
			boolean entityDead = entityArray.get(x).isDead();
			
			if (entityDead == false) { //corpses can't be selected
				// The hit box is ±3 in x and ±4 in y around a point 4 units in from the entity
				// origin.
				if (entityX <= targetX + 3 && entityX >= targetX - 3) {
					if (entityY <= targetY + 4 && entityY >= targetY - 4) {
						entityArray.get(x).select();
						return entityArray.get(x);
					}
				}
			}
		}

		return null;
	}

	public void resetArray() throws SlickException {
		// Replaces the list, so any list obtained earlier from getEntityArray keeps the old
		// entities.
		entityArray = new ArrayList<Entity>();
	}

	public void resetPaths() throws SlickException {
		// All entities are rebuilt through the first entity's PathFinder. This needs at least one
		// entity, or get(0) throws IndexOutOfBoundsException.
		entityArray.get(0).path.buildMap();
	}

	public ArrayList<Entity> getEntityArray() {
		return entityArray;
	}

	public int getEntityCount(String type) throws SlickException {
		int i = 0;
		for (int x = 0; x < entityArray.size(); x++) {
			// Counts by type, not groupType. Corpses are excluded.
			if (entityArray.get(x).getType().equals(type)) {
				if (entityArray.get(x).isDead() == false) { // these are not counted towards the population
					i++;
				}
			}
		}
		return i;
	}
}
