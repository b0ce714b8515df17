/*
 * Finds a route between two tiles by flooding outward from the start one ring per round over a
 * collision grid built from map layer 4, then following recorded back-pointers from the goal to
 * the start. The constructor builds the static grid newMap once. Each findPath call runs pathReset
 * to copy newMap into tileCheck and clear direction, floods until the goal is touched or no tiles
 * remain, and then passes the goal to buildPath. Both search grids are dropped after a search
 * unless debug is on, in which case render reads them to draw arrows.
 */
package rpc;

import java.util.ArrayList;

import org.lwjgl.opengl.Display;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

/**
 * This class is responsible for finding the best path for an entity to follow.
 * 
 */

public class PathFinder {
	protected MapController map;
	protected Image[][] arrows;
	/**
	 * Cell codes used by the search: 0 open, 2 claimed by the flood, 4 the goal, 5 blocked.
	 */
	protected byte[][] tileCheck; // Grid storing tiles whose path has
														// been checked
	protected byte[][] direction;
	protected SpriteSheet arrowSheet;
	protected Image center;
	protected Image north;
	protected Image south;
	protected Image east;
	protected Image west;
	protected Image northWest;
	protected Image northEast;
	protected Image southWest;
	protected Image southEast;
	/**
	 * Set by the flood when the target is reached; the caller reads it after the loop to decide
	 * between buildPath and null.
	 */
	protected boolean foundPath;
	/**
	 * Loop flag for buildPath; it is set back to false at the end of each call so the next call
	 * loops again.
	 */
	protected boolean builtPath = false;
	/**
	 * Tile where buildPath starts walking back, recorded when the flood reaches its target.
	 */
	protected int backTrackX;
	protected int backTrackY = 0;
	protected int mapWidth;
	protected int mapHeight = 0;
	// 5:collision 0:clear
	protected static byte[][] newMap;
	/**
	 * Everything guarded by this flag keeps the grids after a search and fills arrows for render.
	 */
	protected boolean debug = false;

	/**
	 * newMap is static, so only the first instance builds it and later instances reuse that grid
	 * as it is.
	 */
	protected PathFinder(MapController m) throws SlickException {
		map = m;
		mapWidth = map.getMapWidth();
		mapHeight = map.getMapHeight();

		if (newMap == null)
			buildMap();

		if (debug) {
			arrowSheet = new SpriteSheet("res/pathFindingArrows.png", 8, 8, 0);
			north = arrowSheet.getSprite(1, 2);
			northEast = arrowSheet.getSprite(0, 2);
			east = arrowSheet.getSprite(0, 1);
			southEast = arrowSheet.getSprite(0, 0);
			south = arrowSheet.getSprite(1, 0);
			southWest = arrowSheet.getSprite(2, 0);
			west = arrowSheet.getSprite(2, 1);
			northWest = arrowSheet.getSprite(2, 2);
			center = arrowSheet.getSprite(1, 1);

			// One arrow image per map tile, indexed [x][y] like tileCheck.
			arrows = new Image[mapWidth][mapHeight];
		}
	}

	public void update() {

	}

	public void render(Graphics g, float mapX, float mapY)
			throws SlickException {
		if (debug) {
			// A tile is drawn only if its 8-pixel cell lies within a third of the display size
			// plus a 10-pixel margin; e.g. x=5 with mapX=-30 gives 5*8-30=10, which is inside.
			int displayHeight = Display.getHeight() / 3;
			int displayWidth = Display.getWidth() / 3;

			for (int x = 0; x < mapWidth; x++) {
				for (int y = 0; y < mapHeight; y++) {
					if (x * 8 + mapX > -10
							&& x * 8 + mapX < displayWidth + 10
							&& y * 8 + mapY > -10
							&& y * 8 + mapY < displayHeight + 10) {
						// Claimed tiles and the goal are drawn; open and blocked tiles are not.
						if (tileCheck[x][y] == 2 || tileCheck[x][y] == 3) {
							arrows[x][y].draw(x * 8 + mapX, y * 8 + mapY);
						}
						if (tileCheck[x][y] == 4) {
							arrows[x][y].draw(x * 8 + mapX, y * 8 + mapY);
						}
					}
				}
			}
		}
	}

	protected void pathReset() throws SlickException {
		// Each row is cloned, so flood marks never write into the shared newMap.
		tileCheck = new byte[mapWidth][mapHeight];
		for (int x = 0; x < tileCheck.length; x++) {
			tileCheck[x] = newMap[x].clone();
		}
		direction = new byte[mapWidth][mapHeight];
		foundPath = false;

		for (int x = 0; x < mapWidth; x++) {
			for (int y = 0; y < mapHeight; y++) {
				direction[x][y] = 0;

				if (debug)
					arrows[x][y] = center;
			}
		}
	}

	/**
	 * A tile with any nonzero id on layer 4 becomes blocked (5); id 0 becomes open (0).
	 */
	protected void buildMap() throws SlickException {
		newMap = new byte[mapWidth][mapHeight];

		for (int x = 0; x < mapWidth; x++) {
			for (int y = 0; y < mapHeight; y++) {
				int tileID = map.getTileId(x, y, 4);
				if (tileID != 0) {
					newMap[x][y] = 5;
				} else {
					newMap[x][y] = 0;
				}
			}
		}
	}

	/**
	 * The goal comes first and the start second; no bounds checks are made, so both must lie
	 * inside the map. Returns goal-to-start coordinates, or null when the goal is blocked or
	 * cannot be reached.
	 */
	public ArrayList<OrderedPair<Integer, Integer>> findPath(int goalX,
			int goalY, int startX, int startY) throws SlickException {
		pathReset();

		if (tileCheck[goalX][goalY] == 5)
			return null;

		// The goal is marked 4 so the ==0 claims never enter it and only the ==4 checks can detect
		// it; the start is marked 2 so it is never reclaimed, and its direction 4 is the stop
		// marker for buildPath.
		tileCheck[goalX][goalY] = 4;
		direction[startX][startY] = 4;
		tileCheck[startX][startY] = 2;

		int activeTiles = 0; // Used to track number of tiles involved in path
								// calculation
		ArrayList<OrderedPair<Integer, Integer>> sweepList = new ArrayList<OrderedPair<Integer, Integer>>();
		ArrayList<OrderedPair<Integer, Integer>> setList = new ArrayList<OrderedPair<Integer, Integer>>();
		sweepList.add(new OrderedPair<Integer, Integer>(startX, startY));

		// Each iteration expands one ring. All orthogonal neighbours of every ring tile are
		// claimed before any diagonal ones, so a tile reachable both ways gets a straight parent.
		while (foundPath == false) {
			for (int x = 0; x < sweepList.size(); x++) {
				int thisX = sweepList.get(x).getX();
				int thisY = sweepList.get(x).getY();

				// Only tiles strictly inside the border expand. Border tiles can be claimed but
				// never expanded, so a start on the border finds nothing and ends with an empty
				// ring.
				if (thisX < map.getMapWidth() - 1 && thisX > 0
						&& thisY < map.getMapHeight() - 1 && thisY > 0) {
					if (tileCheck[thisX][thisY + 1] == 0) {
						setList.add(new OrderedPair<Integer, Integer>(thisX,
								thisY + 1));
						tileCheck[thisX][thisY + 1] = 2;
						// Each claimed tile stores how to step back to its parent: code d moves by
						// (1 - d%3, 1 - d/3). For example, 7 gives (0,-1), which leads from
						// (x,y+1) back to (x,y).
						direction[thisX][thisY + 1] = 7;
						if (debug)
							arrows[thisX][thisY + 1] = north;
					}
					if (tileCheck[thisX][thisY - 1] == 0) {
						setList.add(new OrderedPair<Integer, Integer>(thisX,
								thisY - 1));
						tileCheck[thisX][thisY - 1] = 2;
						direction[thisX][thisY - 1] = 1;
						if (debug)
							arrows[thisX][thisY - 1] = south;
					}
					if (tileCheck[thisX - 1][thisY] == 0) {
						setList.add(new OrderedPair<Integer, Integer>(
								thisX - 1, thisY));
						tileCheck[thisX - 1][thisY] = 2;
						direction[thisX - 1][thisY] = 3;
						if (debug)
							arrows[thisX - 1][thisY] = east;
					}
					if (tileCheck[thisX + 1][thisY] == 0) {
						setList.add(new OrderedPair<Integer, Integer>(
								thisX + 1, thisY));
						tileCheck[thisX + 1][thisY] = 2;
						direction[thisX + 1][thisY] = 5;
						if (debug)
							arrows[thisX + 1][thisY] = west;
					}

					// The round keeps going after a hit, and a later hit overwrites the goal's
					// direction. Every hit comes from the same ring, so the path length is the
					// same either way.
					if (tileCheck[thisX - 1][thisY] == 4) {
						direction[thisX - 1][thisY] = 3;
						backTrackX = thisX - 1;
						backTrackY = thisY;
						foundPath = true;
					}
					if (tileCheck[thisX + 1][thisY] == 4) {
						direction[thisX + 1][thisY] = 5;
						backTrackX = thisX + 1;
						backTrackY = thisY;
						foundPath = true;
					}
					if (tileCheck[thisX][thisY - 1] == 4) {
						direction[thisX][thisY - 1] = 1;
						backTrackX = thisX;
						backTrackY = thisY - 1;
						foundPath = true;
					}
					if (tileCheck[thisX][thisY + 1] == 4) {
						direction[thisX][thisY + 1] = 7;
						backTrackX = thisX;
						backTrackY = thisY + 1;
						foundPath = true;
					}
				}
			}
			for (int x = 0; x < sweepList.size(); x++) {
				int thisX = sweepList.get(x).getX();
				int thisY = sweepList.get(x).getY();

				if (thisX < map.getMapWidth() - 1 && thisX > 0
						&& thisY < map.getMapHeight() - 1 && thisY > 0) {
					// A diagonal step needs both tiles sharing that corner to be unblocked, so the
					// flood never squeezes past a wall corner; side tiles already claimed (2)
					// still allow it.
					if (tileCheck[thisX + 1][thisY + 1] == 0
							&& tileCheck[thisX + 1][thisY] != 5
							&& tileCheck[thisX][thisY + 1] != 5) {
						setList.add(new OrderedPair<Integer, Integer>(
								thisX + 1, thisY + 1));
						tileCheck[thisX + 1][thisY + 1] = 2;
						direction[thisX + 1][thisY + 1] = 8;
						if (debug)
							arrows[thisX + 1][thisY + 1] = northWest;
					}

					if (tileCheck[thisX - 1][thisY - 1] == 0
							&& tileCheck[thisX - 1][thisY] != 5
							&& tileCheck[thisX][thisY - 1] != 5) {
						setList.add(new OrderedPair<Integer, Integer>(
								thisX - 1, thisY - 1));
						tileCheck[thisX - 1][thisY - 1] = 2;
						direction[thisX - 1][thisY - 1] = 0;
						if (debug)
							arrows[thisX - 1][thisY - 1] = southEast;
					}

					if (tileCheck[thisX + 1][thisY - 1] == 0
							&& tileCheck[thisX + 1][thisY] != 5
							&& tileCheck[thisX][thisY - 1] != 5) {
						setList.add(new OrderedPair<Integer, Integer>(
								thisX + 1, thisY - 1));
						tileCheck[thisX + 1][thisY - 1] = 2;
						direction[thisX + 1][thisY - 1] = 2;
						if (debug)
							arrows[thisX + 1][thisY - 1] = southWest;
					}

					if (tileCheck[thisX - 1][thisY + 1] == 0
							&& tileCheck[thisX - 1][thisY] != 5
							&& tileCheck[thisX][thisY + 1] != 5) {
						setList.add(new OrderedPair<Integer, Integer>(
								thisX - 1, thisY + 1));
						tileCheck[thisX - 1][thisY + 1] = 2;
						direction[thisX - 1][thisY + 1] = 6;
						if (debug)
							arrows[thisX - 1][thisY + 1] = northEast;
					}

					// Diagonal goal detection follows the same corner rule, so the path never ends
					// with a corner-cutting step.
					if (tileCheck[thisX + 1][thisY + 1] == 4
							&& tileCheck[thisX + 1][thisY] != 5
							&& tileCheck[thisX][thisY + 1] != 5) {
						direction[thisX + 1][thisY + 1] = 8;
						backTrackX = thisX + 1;
						backTrackY = thisY + 1;
						foundPath = true;
					}

					if (tileCheck[thisX - 1][thisY - 1] == 4
							&& tileCheck[thisX - 1][thisY] != 5
							&& tileCheck[thisX][thisY - 1] != 5) {
						direction[thisX - 1][thisY - 1] = 0;
						backTrackX = thisX - 1;
						backTrackY = thisY - 1;
						foundPath = true;
					}

					if (tileCheck[thisX + 1][thisY - 1] == 4
							&& tileCheck[thisX + 1][thisY] != 5
							&& tileCheck[thisX][thisY - 1] != 5) {
						direction[thisX + 1][thisY - 1] = 2;
						backTrackX = thisX + 1;
						backTrackY = thisY - 1;
						foundPath = true;
					}

					if (tileCheck[thisX - 1][thisY + 1] == 4
							&& tileCheck[thisX - 1][thisY] != 5
							&& tileCheck[thisX][thisY + 1] != 5) {
						direction[thisX - 1][thisY + 1] = 6;
						backTrackX = thisX - 1;
						backTrackY = thisY + 1;
						foundPath = true;
					}

					if (debug)
						activeTiles++;
				}
			}

			// The next round expands exactly the tiles claimed in this one.
			sweepList.clear();
			sweepList.addAll(setList);
			setList = new ArrayList<OrderedPair<Integer, Integer>>();

			// No tiles left to expand: the goal is unreachable
			if (sweepList.isEmpty())
				break;
		}

		if(debug)
			System.out.println(activeTiles + " tiles");

		// buildPath also drops the grids when debug is off.
		if (foundPath) {
			return buildPath(backTrackX, backTrackY);
		}
		
		if(!debug){
			tileCheck = null;
			direction = null;
		}
		return null;
	}

	/**
	 * Returns the start tile passed in first, then each parent in turn up to the search start.
	 * Each entry is one orthogonal or diagonal step from the one before it.
	 */
	protected ArrayList<OrderedPair<Integer, Integer>> buildPath(
			int backTrackX, int backTrackY) throws SlickException {
		ArrayList<OrderedPair<Integer, Integer>> coordinatesList = new ArrayList<OrderedPair<Integer, Integer>>();
		coordinatesList.add(new OrderedPair<Integer, Integer>(backTrackX,
				backTrackY));

		// Ends at the tile whose direction is 4, the start marked by the caller.
		while (builtPath == false) {
			int backTrackShiftX = 0;
			int backTrackShiftY = 0;

			if (debug)
				arrows[backTrackX][backTrackY] = arrowSheet.getSprite(1, 3);

			// These shifts undo the step recorded during the flood; code 0, for example, came from
			// a move of (-1,-1), so it returns by (+1,+1).
			if (direction[backTrackX][backTrackY] == 0) {
				backTrackShiftX += 1;
				backTrackShiftY += 1;
			}

			if (direction[backTrackX][backTrackY] == 1) {
				backTrackShiftY += 1;
			}

			if (direction[backTrackX][backTrackY] == 2) {
				backTrackShiftX -= 1;
				backTrackShiftY += 1;
			}

			if (direction[backTrackX][backTrackY] == 3) {
				backTrackShiftX += 1;
			}

			// At the start no shift is applied, so the coordinates stay put and nothing further is
			// added.
			if (direction[backTrackX][backTrackY] == 4) {
				builtPath = true;
			}

			if (direction[backTrackX][backTrackY] == 5) {
				backTrackShiftX -= 1;
			}

			if (direction[backTrackX][backTrackY] == 6) {
				backTrackShiftX += 1;
				backTrackShiftY -= 1;
			}

			if (direction[backTrackX][backTrackY] == 7) {
				backTrackShiftY -= 1;
			}

			if (direction[backTrackX][backTrackY] == 8) {
				backTrackShiftX -= 1;
				backTrackShiftY -= 1;
			}

			backTrackX += backTrackShiftX;
			backTrackY += backTrackShiftY;

			// The start was added on the step that reached it.
			if (!builtPath)
				coordinatesList.add(new OrderedPair<Integer, Integer>(backTrackX,
						backTrackY));
		}
		if(!debug){
			tileCheck = null;
			direction = null;
		}
		// Must be reset here, or the next call's while loop would not run at all.
		builtPath = false;
		
		return coordinatesList;
	}
}
