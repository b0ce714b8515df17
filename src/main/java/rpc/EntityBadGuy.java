/*
 * Hostile variant of Entity that keeps the inherited update, movement and attack logic but uses
 * the badGuy sprite and hostile type, and hunts tiles marked in the villager tracker rather than
 * the hostile one.
 */
package rpc;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

public class EntityBadGuy extends Entity{

	public EntityBadGuy(float x, float y, CollisionController c, BloodController b, MapController m) throws SlickException {
		super(x, y, c, b, m);
		sprite = new EntitySpriteController("badGuy", position);		
		// Must differ from the target's type, because the attack in Entity.update skips entities
		// of the same type.
		type = "hostile";
		groupType = "hostile";
		name = "Zombie Bob";
	}
	
	@Override
	public void setSearchPattern(int distance) throws SlickException {
		ArrayList<OrderedPair<Integer, Integer>> searchStorage = search.pathFind(getEntityTileLocationX(), getEntityTileLocationY(), distance,EntityController.villagersTracker,1); //IS friendly
		if (searchStorage == null) {
			return;
		}
		
		coordinatesPathFinding = searchStorage;
		pathStep = coordinatesPathFinding.size() - 1;
		pathFinding = true;
		foundTarget = true;
	}

}
