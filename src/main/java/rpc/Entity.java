package rpc;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

public class Entity {
	// general
	protected Image collisionImage; // this is the collision detection for the map
	protected EntitySpriteController sprite;
	protected CollisionController collisionCtrl;
	protected BloodController blood;

	protected boolean canMoveNorth, canMoveSouth, canMoveWest;
	protected boolean canMoveEast = true;

	// Position info
	protected float entityX, entityY = 0;
	protected int idleDetection = 0;
	protected int test, random2 = 0;
	protected Random random = new Random(); //used for various random methods of this class
	protected float mapX = 0, mapY = 0; // need to set up a method to return current mapX
	protected String position = "walkEast"; // position of the character, to be used when changing direction
	protected boolean dead = false;

	// counts down while the corpse decays
	protected int decayTimer = 1;

	// stats and variables
	protected String name = "Bob";
	protected String type, groupType; // this is used for filtering species out and selecting targets
	protected int level = 1;
	protected int strength = 2;
	protected int dexterity = 10;
	protected int intelligence = 4;
	protected int hitPoints = 20,hitPointsMax = 20; //don't forget to set the hitPointsMax to hitPoints + a modifier from level/strength/etc
	protected int mana = 10; //need to build a mana method, or inherit from Superman
	protected float speed = 0.3f; // this is hardcoded for all entities at this point

	// pathfinding variables
	protected ArrayList<OrderedPair<Integer, Integer>> coordinatesPathFinding;
	protected PathFinder path;
	protected boolean pathFinding = false;
	protected int pathStep = 0;// need this to keep track of part in the ArrayList
	protected SearchPattern search;
	protected int searchTicks = 0;

	protected boolean selected = false;
	
	protected boolean attacking = false;

	// hostile variables
	protected boolean foundTarget = false; // set when the search pattern found a target; enables attacking

	// debug mode variables
	protected boolean debug = false;

	// Constructor to make a entity.
	public Entity(float x, float y, CollisionController c, BloodController b, MapController m) throws SlickException {
		type = "villager"; // this is a default villager.
		groupType = "villager"; // this is used for filtering species
		
		test = random.nextInt(500) + 4000;

		path = new PathFinder(m); // this needs the MapController for
									// getNodeArray
		search = new SearchPattern(m);
		blood = b;
		collisionCtrl = c; // passed so it can detect collision against stuff
							// like walls
		entityX = x; // this is a exact position, map position is calculated
						// using mapX and mapY
		entityY = y;
		collisionImage = new Image("res/entityCollisionBox.png", false, GL11.GL_NEAREST);
		sprite = new EntitySpriteController("villager", position); // need to create this
													// with sprite type
	}

	/**
	 * Culls off-screen sprites. The visible area is taken as one third of the display size in each
	 * axis, with a 10-unit margin so a sprite partly past an edge is still drawn.
	 */
	public void render(Graphics g, float mapX, float mapY) throws SlickException {
		//if the sprite is visible on screen
		int displayHeight = Display.getHeight() / 3;
		int displayWidth = Display.getWidth() / 3;

		if (entityX + mapX > 0 - 10 && entityX + mapX < displayWidth + 10) {
			if (entityY + mapY > 0 - 10 && entityY + mapY < displayHeight + 10) {
					// if you got this far you're on screen
				sprite.render(entityX + mapX, entityY + mapY);
			}
		}
		if (selected == true && debug == true){
			search.render(g, mapX, mapY);
		}
	}

	public void select() {
		selected = true;
	}

	public void unselect() {
		selected = false;
	}

	// currently this method is just used when hit points reaches zero.
	public void death() {

		// Gives 10000 to 14999 updates before removal. update() counts this down only while dead,
		// so a living entity's value of 1 never reaches the decay thresholds.
		decayTimer = random.nextInt(5000) + 10000; //this detemines how long until the entity starts to decay

		// pick which death position is randomly selected
		int randomDeath = random.nextInt(2);
		switch (randomDeath) {
		case 0: {
			setPosition("deathEast");
		}
			break;
		case 1: {
			setPosition("deathWest");
		}
			break;
		}

		// Sprays 80 blood particles in all, 10 in each of the eight directions, offset from the
		// entity origin by (+4, +6).
		for (int i = 0; i < 10; i++) { // maybe should calculate direction?
			blood.newBlood(entityX - mapX + 4, entityY - mapY + 6, 1, "North", collisionCtrl);
			blood.newBlood(entityX - mapX + 4, entityY - mapY + 6, 1, "NorthEast", collisionCtrl);
			blood.newBlood(entityX - mapX + 4, entityY - mapY + 6, 1, "East", collisionCtrl);
			blood.newBlood(entityX - mapX + 4, entityY - mapY + 6, 1, "SouthEast", collisionCtrl);
			blood.newBlood(entityX - mapX + 4, entityY - mapY + 6, 1, "South", collisionCtrl);
			blood.newBlood(entityX - mapX + 4, entityY - mapY + 6, 1, "SouthWest", collisionCtrl);
			blood.newBlood(entityX - mapX + 4, entityY - mapY + 6, 1, "West", collisionCtrl);
			blood.newBlood(entityX - mapX + 4, entityY - mapY + 6, 1, "NorthWest", collisionCtrl);
		}
		dead = true;
	}

	public void takeDamage(int amount) {
		for (int i = 0; i < 2; i++) {
			blood.newBlood(entityX - mapX + 4, entityY - mapY + 6, 1, "NorthEast", collisionCtrl);
		}
		hitPoints = hitPoints - amount; //add calculations for defence here (once I build defence into the entity)
	}

	/**
	 * The decay checks run before the dead check so a corpse still advances through its stages. At
	 * 8000 it switches to the decay sprite, at 6000, 4000 and 2000 it steps a frame, and at 0 it
	 * leaves the shared array.
	 */
	public void update() throws SlickException {
		// decay code
		if (decayTimer == 8000) {
			if (sprite.getPosition().equals("deathEast"))
				setPosition("decayEast");
			if (sprite.getPosition().equals("deathWest"))
				setPosition("decayWest");
		}

		if (decayTimer == 6000 || decayTimer == 4000 || decayTimer == 2000) {
			sprite.nextFrame(); //moves to the next frame
		}

		if (decayTimer == 0) { //time to remove self from the array
			EntityController.entityArray.remove(this);
		}

		if (dead == true){ //only decay, don't update anything else
			decayTimer--;
			return;
		}

		// death
		if (hitPoints <= 0) {
			// death() sets dead, so on later updates the dead branch above returns first and
			// death() runs only once.
			death();
			return;
		}
		
		//hostile attack
		if (foundTarget == true) {
			//there is a target in front of you, attack it!
			for (int i = 0; i < EntityController.entityArray.size(); i++) {
				// A target must be another entity on the same tile, of a different type and alive.
				// Types are compared, not groups, so an entity never attacks its own type.
				if (EntityController.entityArray.get(i).hashCode() != this.hashCode()) {	
					if (EntityController.entityArray.get(i).getEntityTileLocationX() == this.getEntityTileLocationX()){
						if (EntityController.entityArray.get(i).getEntityTileLocationY() == this.getEntityTileLocationY()) {	
							if (EntityController.entityArray.get(i).getType().equals(this.type) == false) {
								// The hit chance is 1 in (100 - dexterity); with dexterity 10 that
								// is 1 in 90 per update. Dexterity must stay below 100 or nextInt
								// throws IllegalArgumentException.
								if (EntityController.entityArray.get(i).isDead() == false) {
									//there is an entity to attack
									attacking = true; //need this for animation display.
									
									//some random numbers
									if (random.nextInt(100-dexterity) == 0) {
										//entity hits
										EntityController.entityArray.get(i).takeDamage(strength); //damage calculations will use damage from weapon, and defencive bonuses of the target.
									}
									//finish up
									this.idleDetection = 0; //prevent idle animation while attacking
									this.setPosition("attackEast");
									// Returning here means an attacking entity does no searching,
									// path following or wandering on this update.
									return;
								}
							}
						}
					}													
				}
			}
		}
		
		searchTicks ++;
		if (searchTicks >=60) {
			//search looking for targets
			this.setSearchPattern(4);
			// Restarting at 0 to 9 puts the next search 51 to 60 updates away, so entities do not
			// all search on the same update.
			searchTicks = random.nextInt(10);
		}

		if (pathFinding == true) {
			pathFind();
		}
		
		canMoveReset(); // resets allowmovement towards all directions, maybe we move this?
		
		if (pathFinding == false) {
			// Random wandering only happens when no path is active, so a found target or a player
			// order is never overridden.
			testAI(); // used test AI, which picks a random position on the map and uses pathfining to ghet there.
		}
		
		//idle animation check		
		idleDetection++;
		
		// Each move resets idleDetection to 0 and this line raises it to 1. Idle is triggered only
		// after an update with no move call.
		if (idleDetection >= 2) {
			idleReset();
		}
	}

	public void setPosition(String position) {
		sprite.setPosition(position);
	}

	public void idleReset() {
		sprite.idleReset();
	}

	public void setPathFinder(int goalX, int goalY) throws SlickException {
		
		// The entity is already on the goal tile, so no path is built.
		if (this.getEntityTileLocationX() == goalX) {
			if (this.getEntityTileLocationY() == goalY){
				//player is trying to send the unit to the tile it's on currently
				return;
			}
		}
		//TODO add code here to detect population tracker, don't set path finder if something occupies that tile
		
		// findPath takes the goal first, then the start. Steps are walked from the last index down
		// to 0.
		coordinatesPathFinding = path.findPath(goalX, goalY, this.getEntityTileLocationX(), this.getEntityTileLocationY());

		// On a null result any earlier path and the pathFinding flag are left as they were.
		if (coordinatesPathFinding == null) { //couldn't find path
			return;
		}

		pathStep = coordinatesPathFinding.size()-1;

		pathFinding = true; //just to be sure.
	}

	public void setSearchPattern(int distance) throws SlickException {
		// This searches the hostiles grid within the given distance. A null result changes
		// nothing; otherwise the result becomes the current path and sets foundTarget.
		ArrayList<OrderedPair<Integer, Integer>> searchStorage = search.pathFind(getEntityTileLocationX(), getEntityTileLocationY(), distance, EntityController.hostilesTracker,1); //not friendly
		if (searchStorage == null) {
			return;
		}
		
		coordinatesPathFinding = searchStorage;
		pathStep = coordinatesPathFinding.size() - 1;
		pathFinding = true;
		foundTarget = true;
	}

	public void pathFind() {
		// When the current step's tile is reached, the next step is taken. After step 0 both flags
		// clear, though this call still moves toward step 0.
		if (this.getEntityTileLocationX() == coordinatesPathFinding.get(pathStep).getX()) {
			if (this.getEntityTileLocationY() == coordinatesPathFinding.get(pathStep).getY()) {
				//reached the position, time to take a new position
				if (pathStep == 0) { //this condition occurs when completing the last step in path finding
					pathFinding = false;
					foundTarget = false;
				} else {
					pathStep--;
				}
			}
		}
		
		// Tile coordinates times 8 give world units. Both axes are checked independently, so one
		// update can move on both and go diagonally.
		if ((int) entityY > coordinatesPathFinding.get(pathStep).getY() * 8) {
			moveEntityNorth();
		}
		if ((int) entityY < coordinatesPathFinding.get(pathStep).getY() * 8) {
			moveEntitySouth();
		}
		if ((int) entityX < coordinatesPathFinding.get(pathStep).getX() * 8) {
			moveEntityEast();
		}
		if ((int) entityX > coordinatesPathFinding.get(pathStep).getX() * 8) {
			moveEntityWest();
		}
	}

	public void testAI() throws SlickException {
		// The goal tile is 16 to 245 on each axis. The loop avoids the entity's own tile, which
		// setPathFinder would ignore.
		if (random.nextInt(100) == 0) { // 1 in 100 chance of this activating
			int randomX = random.nextInt(230) + 16;
			int randomY = random.nextInt(230) + 16;

			while ((randomX == this.getEntityTileLocationX()) && (randomY == this.getEntityTileLocationY())) {
				randomX = random.nextInt(230) + 16;
				randomY = random.nextInt(230) + 16;
			}
			setPathFinder(randomX, randomY);
		}
	}

	public void moveEntityNorth() {
		position = "walkNorth";
		setPosition(position);
		// Probes 2 units ahead, although one step only moves speed (0.3) units. idleDetection is
		// reset even when the move is blocked.
		if (collisionCtrl.checkCollision(getEntityX(), getEntityY() - 2, collisionImage)) {
			random2 = random.nextInt(7);
			canMoveNorth = false;
		} else {
			canMoveNorth = true;
		}
		if (canMoveNorth() == true) {
			canMoveReset();
			entityY = entityY - speed;
		}
		idleDetection = 0;
	}

	public void moveEntitySouth() {
		position = "walkSouth";
		setPosition(position);
		if (collisionCtrl.checkCollision(getEntityX(), getEntityY() + 2, collisionImage)) {
			random2 = random.nextInt(7);
			canMoveSouth = false;
		} else {
			canMoveSouth = true;
		}
		if (canMoveSouth() == true) {
			canMoveReset();
			entityY = entityY + speed;
		}
		idleDetection = 0;
	}

	public void moveEntityWest() {
		position = "walkWest";
		setPosition(position);
		if (collisionCtrl.checkCollision(getEntityX() - 2, getEntityY(), collisionImage)) {
			random2 = random.nextInt(7);
			canMoveWest = false;
		} else {
			canMoveWest = true;
		}
		if (canMoveWest() == true) {
			canMoveReset();
			entityX = entityX - speed;
		}
		idleDetection = 0;
	}

	public void moveEntityEast() {
		position = "walkEast";
		setPosition(position);
		if (collisionCtrl.checkCollision(getEntityX() + 2, getEntityY(), collisionImage)) {
			random2 = random.nextInt(7);
			canMoveEast = false;
		} else {
			canMoveEast = true;
		}
		if (canMoveEast() == true) {
			canMoveReset();
			entityX = entityX + speed;
		}
		idleDetection = 0;
	}

	public void canMoveReset() {
		canMoveWest = canMoveEast = canMoveNorth = canMoveSouth = true;
	}

	// these methods set and return the X and Y position.
	public Float getEntityX() {
		return entityX;
	}

	public Float getEntityY() {
		return entityY;
	}

	public void setEntityX(float x) {
		entityX = x;
	}

	public void setEntityY(float y) {
		entityY = y;
	}

	public Float getEntitySpeed() {
		return speed;
	}

	// these return the allowMove flags used by the moveEntity* methods.
	public boolean canMoveNorth() {
		return canMoveNorth;
	}

	public boolean canMoveEast() {
		return canMoveEast;
	}

	public boolean canMoveSouth() {
		return canMoveSouth;
	}

	public boolean canMoveWest() {
		return canMoveWest;
	}

	// this method will use entity x and y and translate it round.
	public int getEntityTileLocationX() {
		// Takes the tile under the centre of the 8-unit sprite. For example, x 11.7 gives
		// round(15.7) = 16, which is tile 2. x 11.4 gives 15, which is tile 1.
		return Math.round(entityX + 4) / 8;
	}

	public int getEntityTileLocationY() {
		return Math.round(entityY + 4) / 8;
	}

	// used specifically for sorting.
	public int getEntityExactLocationXAsInt() {
		// Truncates to int, so entities less than 1 unit apart in Y compare equal when sorted.
		return (int) entityX;
	}

	public int getEntityExactLocationYAsInt() {
		return (int) entityY;
	}

	public boolean isDead() {
		return dead;
	}

	public String getType() {
		return type;
	}

	public String getGroupType() {
		return groupType;
	}

	public String getName() {
		return name;
	}

	public int getHitPoints() {
		return hitPoints;
	}

	public int getHitPointsMax() {
		return hitPointsMax;
	}
}
