/*
 * Searches outward from a start tile for the nearest tile whose entry in a caller-supplied grid
 * equals a given value, within a bounded number of rounds, and returns the route to it. It reuses
 * the inherited grids and flood rules: pathReset copies the shared collision grid, and each round
 * claims orthogonal and then diagonal neighbours with the same back-pointer codes. buildPath then
 * walks from the matched tile back to the start. Unlike findPath, the search ends at the first
 * match instead of a marked goal, and it gives up after distance rounds.
 */
package rpc;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

/**
 * This class is used to find tiles in a pattern around a tile.
 * 
 * 
 */

public class SearchPattern extends PathFinder {
	
	public SearchPattern(MapController m) throws SlickException {
		super(m);
	}


	/**
	 * searchingFor is indexed [x][y] over the same map size. Returns the matched tile first and
	 * the start last, or null when the start is blocked or nothing matches in time. With distance
	 * 0 no round runs and the result is null; round r tests neighbours of ring r, so distance 3
	 * reaches matches up to 3 steps away.
	 */
	public ArrayList<OrderedPair<Integer, Integer>> pathFind(int startX, int startY, int distance,
			byte[][] searchingFor, int value) throws SlickException {
		pathReset();

		if (tileCheck[startX][startY] == 5)
			return null;

		// The start gets stop marker 4 and is marked claimed, so buildPath halts there and the
		// flood never re-enters it.
		direction[startX][startY] = 4;
		tileCheck[startX][startY] = 2;

		int activeTiles = 0; // Used to track number of tiles involved in path
								// calculation
		ArrayList<OrderedPair<Integer, Integer>> sweepList = new ArrayList<OrderedPair<Integer, Integer>>();
		ArrayList<OrderedPair<Integer, Integer>> setList = new ArrayList<OrderedPair<Integer, Integer>>();
		sweepList.add(new OrderedPair<Integer, Integer>(startX, startY));

		// There is no early exit on an empty ring; the remaining rounds simply find nothing to
		// expand.
		for (int round = 0; round < distance; round++) {
			for (int x = 0; x < sweepList.size(); x++) {
				int thisX = sweepList.get(x).getX();
				int thisY = sweepList.get(x).getY();

				if (thisX < map.getMapWidth() - 1 && thisX > 0
						&& thisY < map.getMapHeight() - 1 && thisY > 0) {
					if (tileCheck[thisX][thisY + 1] == 0) {
						setList.add(new OrderedPair<Integer, Integer>(thisX,
								thisY + 1));
						tileCheck[thisX][thisY + 1] = 2;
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

					// The match test reads searchingFor, not tileCheck, so a blocked tile holding
					// the value still counts. The claims above run first, so an open matching
					// neighbour already points back to this tile for buildPath.
					if (searchingFor[thisX - 1][thisY] == value) {
						backTrackX = thisX - 1;
						backTrackY = thisY;
						foundPath = true;
						// break leaves this pass over sweepList; the check after the pass ends the
						// search, so a later, farther match cannot overwrite backTrack.
						break;
					}
					if (searchingFor[thisX + 1][thisY] == value) {
						backTrackX = thisX + 1;
						backTrackY = thisY;
						foundPath = true;
						break;
					}
					if (searchingFor[thisX][thisY - 1] == value) {
						backTrackX = thisX;
						backTrackY = thisY - 1;
						foundPath = true;
						break;
					}
					if (searchingFor[thisX][thisY + 1] == value) {
						backTrackX = thisX;
						backTrackY = thisY + 1;
						foundPath = true;
						break;
					}
				}
			}
			// Skipping the diagonal pass on an orthogonal match means straight matches in a ring
			// win over diagonal ones.
			if (foundPath)
				break;
			for (int x = 0; x < sweepList.size(); x++) {
				int thisX = sweepList.get(x).getX();
				int thisY = sweepList.get(x).getY();

				if (thisX < map.getMapWidth() - 1 && thisX > 0
						&& thisY < map.getMapHeight() - 1 && thisY > 0) {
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

					// A diagonal match needs the same unblocked corner tiles as a diagonal claim.
					if (searchingFor[thisX + 1][thisY + 1] == value
							&& tileCheck[thisX + 1][thisY] != 5
							&& tileCheck[thisX][thisY + 1] != 5) {
						backTrackX = thisX + 1;
						backTrackY = thisY + 1;
						foundPath = true;
						break;
					}

					if (searchingFor[thisX - 1][thisY - 1] == value
							&& tileCheck[thisX - 1][thisY] != 5
							&& tileCheck[thisX][thisY - 1] != 5) {
						backTrackX = thisX - 1;
						backTrackY = thisY - 1;
						foundPath = true;
						break;
					}

					if (searchingFor[thisX + 1][thisY - 1] == value
							&& tileCheck[thisX + 1][thisY] != 5
							&& tileCheck[thisX][thisY - 1] != 5) {
						backTrackX = thisX + 1;
						backTrackY = thisY - 1;
						foundPath = true;
						break;
					}

					if (searchingFor[thisX - 1][thisY + 1] == value
							&& tileCheck[thisX - 1][thisY] != 5
							&& tileCheck[thisX][thisY + 1] != 5) {
						backTrackX = thisX - 1;
						backTrackY = thisY + 1;
						foundPath = true;
						break;
					}

					if (debug)
						activeTiles++;
				}
			}
			// Stops before the swap so the matched ring's data stays as buildPath needs it.
			if (foundPath)
				break;

			// The next round expands only the tiles claimed in this one.
			sweepList.clear();
			sweepList.addAll(setList);
			setList = new ArrayList<OrderedPair<Integer, Integer>>();
		}

		if (debug)
			System.out.println(activeTiles + " tiles");

		// buildPath also drops the grids when debug is off.
		if (foundPath) {
			return buildPath(backTrackX, backTrackY);
		}

		if (!debug) {
			tileCheck = null;
			direction = null;
		}
		return null;
	}

}
