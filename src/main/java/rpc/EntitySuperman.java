/*
 * Defines a villager with very high stats. On each update it plays its death and decay sequence,
 * attacks any living entity of another type on its tile, or else searches for hostiles and walks
 * the path it finds. The search passes EntityController.hostilesTracker to the path finder.
 */
package rpc;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

public class EntitySuperman extends Entity{	
	public EntitySuperman(float x, float y, CollisionController c, BloodController b, MapController m) throws SlickException{
		super(x, y, c, b, m);
		sprite = new EntitySpriteController("superman", position);
		type = "villager";
		groupType = "villager";
		name = "Super Bob";
		
		speed=1;
		
		hitPoints = 10000;
		hitPointsMax = 10000;
		strength = 100;
		dexterity = 99;
	}
	//Override path finding
	@Override
	public void setSearchPattern(int distance) throws SlickException{
		// A null result keeps any existing path. Otherwise stepping starts from the path's last
		// index.
		ArrayList<OrderedPair<Integer,Integer>> searchStorage = search.pathFind(getEntityTileLocationX(), getEntityTileLocationY(), distance, EntityController.hostilesTracker, 1);
		if(searchStorage == null){
			return;
		}
		else{
			coordinatesPathFinding = searchStorage;
			pathStep = coordinatesPathFinding.size()-1;
			pathFinding = true;
			foundTarget = true;
		}
	}
	
	@Override
	public void update() throws SlickException{
		//If dead
		if(decayTimer==8000){
			if(sprite.getPosition().equals("deathEast")){
				setPosition("decayEast");
			}
			if(sprite.getPosition().equals("deathWest")){
				setPosition("decayWest");
			}
		}
		if(decayTimer==6000){
			sprite.nextFrame();
		}
		if(decayTimer==4000){
			sprite.nextFrame();
		}
		if(decayTimer==2000){
			sprite.nextFrame();
		}
		if(decayTimer==0){
			EntityController.entityArray.remove(this);
		}
		if(dead){
			decayTimer--;
			return;
		}
		if(hitPoints <=0){
			death();
			return;
		}
		if(foundTarget){
			for(int i = 0; i < EntityController.entityArray.size(); i++){
				//If Entity is hitting
				if(EntityController.entityArray.get(i).hashCode() != hashCode() && EntityController.entityArray.get(i).getEntityTileLocationX()==getEntityTileLocationX() && EntityController.entityArray.get(i).getEntityTileLocationY()==getEntityTileLocationY() && !EntityController.entityArray.get(i).getType().equals(this.type) && EntityController.entityArray.get(i).isDead()==false){
					attacking = true;
					// With dexterity 99 this is nextInt(1), which is always 0, so every hit lands.
					// A dexterity of 100 would make nextInt throw.
					if(random.nextInt(100-dexterity)==0){
						EntityController.entityArray.get(i).takeDamage(strength);
					}
					idleDetection=0;
					setPosition("attackEast");
					return;
				}
			}
		}
		searchTicks++;
		if(searchTicks>=60){
			setSearchPattern(32);
			// Resetting to a value from 0 to 9 spaces searches 51 to 60 updates apart.
			searchTicks = random.nextInt(10);
		}
		if(pathFinding){
			pathFind();
		}
		canMoveReset();
		if(pathFinding == false){
			testAI();
		}
		//Idle
		idleDetection++;
		if(idleDetection>=2){
			idleReset();
		}
	}

}
