/*
 * Builds the sprite animations for one entity from a sprite sheet of 8-by-8-pixel cells and tracks
 * which animation is current. The constructor reuses or loads a sheet through a static list shared
 * by all instances, cuts walking, facing, dying, decaying and attacking frames from fixed rows,
 * then picks the starting animation through setPosition. After that, setPosition and idleReset
 * swap the current animation, render draws it, nextFrame steps it by hand and getPosition reports
 * its name.
 */
package rpc;

import java.util.ArrayList;

import org.newdawn.slick.Animation;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

public class EntitySpriteController {
	/*
	 * Instantiation 
	 */
	private Animation animation;
	private Animation walkNorthAnim;
	private Animation faceNorthAnim;
	private Animation walkEastAnim;
	private Animation faceEastAnim;
	private Animation walkSouthAnim;
	private Animation faceSouthAnim;
	private Animation walkWestAnim;
	private Animation faceWestAnim;
	private Animation deathEastAnim;
	private Animation decayEastAnim;
	private Animation deathWestAnim;
	private Animation decayWestAnim;
	private Animation attackEastAnim;
	
	/**
	 * Frame time in milliseconds for every animation except the attack, which uses 50; it is read
	 * only in the constructor.
	 */
	int duration = 150;
	private String animationString = null;
	private int spriteId;
	
	private static boolean firstTime = true;
	/**
	 * Sheet cache shared by all instances. spriteId indexes into it, and firstTime guards the
	 * single seeding load.
	 */
	private static ArrayList<SpriteSheet> spriteArray = new ArrayList<SpriteSheet>();
	
	/*
	 * Images
	 */
	public EntitySpriteController(String file, String position) throws SlickException{
		//First Time Load
		firstTimeLoad();
		//Check if Spritesheet Exists
		for(int x = 0; x < spriteArray.size(); x++){
			// Sheets are matched by resource path. A miss on the last entry appends the new sheet,
			// and the longer list lets the loop run once more, match it and point spriteId at it.
			// With only the villager sheet, "superman" misses at x=0, is appended, then matches at
			// x=1.
			if(spriteArray.get(x).getResourceReference().equals("res/entities/"+file+".png")){
				spriteId = x;
				break;
			}
			else if(x == spriteArray.size() - 1){
				spriteArray.add(new SpriteSheet("res/entities/"+file+".png",8,8,0));
				spriteId = x;
			}
		}
		
		// Rows 0 to 3 hold the north, east, south and west walk cycles in four columns, and each
		// face animation reuses column 0 of its row.
		Image[] walkNorthImages = {spriteArray.get(spriteId).getSprite(0, 0), spriteArray.get(spriteId).getSprite(1, 0), spriteArray.get(spriteId).getSprite(2, 0), spriteArray.get(spriteId).getSprite(3, 0)};
		Image[] faceNorthImages = {spriteArray.get(spriteId).getSprite(0, 0)};
		Image[] walkEastImages = {spriteArray.get(spriteId).getSprite(0, 1), spriteArray.get(spriteId).getSprite(1, 1), spriteArray.get(spriteId).getSprite(2, 1), spriteArray.get(spriteId).getSprite(3, 1)};
		Image[] faceEastImages = {spriteArray.get(spriteId).getSprite(0, 1)};
		Image[] walkSouthImages = {spriteArray.get(spriteId).getSprite(0, 2), spriteArray.get(spriteId).getSprite(1, 2), spriteArray.get(spriteId).getSprite(2, 2), spriteArray.get(spriteId).getSprite(3, 2)};
		Image[] faceSouthImages = {spriteArray.get(spriteId).getSprite(0, 2)};
		Image[] walkWestImages = {spriteArray.get(spriteId).getSprite(0, 3), spriteArray.get(spriteId).getSprite(1, 3), spriteArray.get(spriteId).getSprite(2, 3), spriteArray.get(spriteId).getSprite(3, 3)};
		Image[] faceWestImages = {spriteArray.get(spriteId).getSprite(0, 3)};
		
		walkNorthAnim = new Animation(walkNorthImages, duration, true);
		faceNorthAnim = new Animation(faceNorthImages, duration, true);
		walkEastAnim = new Animation(walkEastImages, duration, true);
		faceEastAnim = new Animation(faceEastImages, duration, true);
		walkSouthAnim = new Animation(walkSouthImages, duration, true);
		faceSouthAnim = new Animation(faceSouthImages, duration, true);
		walkWestAnim = new Animation(walkWestImages, duration, true);
		faceWestAnim = new Animation(faceWestImages, duration, true);
		
		// Rows 4 to 7 are read from column 3 back to column 0, so these animations play right to
		// left across the sheet.
		Image[] deathEastImages = {spriteArray.get(spriteId).getSprite(3, 4), spriteArray.get(spriteId).getSprite(2, 4), spriteArray.get(spriteId).getSprite(1, 4), spriteArray.get(spriteId).getSprite(0, 4)};
		Image[] decayEastImages = {spriteArray.get(spriteId).getSprite(3, 5), spriteArray.get(spriteId).getSprite(2, 5), spriteArray.get(spriteId).getSprite(1, 5), spriteArray.get(spriteId).getSprite(0, 5)};
		Image[] deathWestImages = {spriteArray.get(spriteId).getSprite(3, 6), spriteArray.get(spriteId).getSprite(2, 6), spriteArray.get(spriteId).getSprite(1, 6), spriteArray.get(spriteId).getSprite(0, 6)};
		Image[] decayWestImages = {spriteArray.get(spriteId).getSprite(3, 7), spriteArray.get(spriteId).getSprite(2, 7), spriteArray.get(spriteId).getSprite(1, 7), spriteArray.get(spriteId).getSprite(0, 7)};
		
		deathEastAnim = new Animation(deathEastImages, duration, true);
		// Not looping, the death animation plays through once instead of repeating.
		deathEastAnim.setLooping(false);
		decayEastAnim = new Animation(decayEastImages, duration, true);
		// Stopped so that it never advances on its own; its frames are stepped through nextFrame
		// instead.
		decayEastAnim.stop();
		decayEastAnim.setLooping(false);
		deathWestAnim = new Animation(deathWestImages, duration, true);
		deathWestAnim.setLooping(false);
		decayWestAnim = new Animation(decayWestImages, duration, true);
		decayWestAnim.stop();
		decayWestAnim.setLooping(false);
		
		Image[] attackEastImages = {spriteArray.get(spriteId).getSprite(0, 8), spriteArray.get(spriteId).getSprite(1, 8), spriteArray.get(spriteId).getSprite(2, 8), spriteArray.get(spriteId).getSprite(3, 8)};
		
		attackEastAnim = new Animation(attackEastImages, 50, true);
		// Ping-pong plays the four attack frames forward, then backward.
		attackEastAnim.setPingPong(true);	
		
		// If the position matches no known name, animation stays null until a later setPosition
		// call matches one.
		setPosition(position);
		
	}
	
	public void render(float spriteX, float spriteY){
		animation.draw(spriteX, spriteY);
	}
	
	/** 
	 * For first Time Spritesheet Load
	 */
	public void firstTimeLoad() throws SlickException{
		if(firstTime){
			System.out.println("Loading first time");
			spriteArray.add(new SpriteSheet("res/entities/villager.png",8,8,0));
			firstTime=false;
		}
	}
	
	/**
	 * Resets Animation if player is standing still
	 */
	public void idleReset(){
		// Only the walk animations and the attack are swapped for a still frame, and the attack
		// becomes facing east. Dying, decaying and facing animations are left as they are.
		if(this.animation == walkNorthAnim){
			this.animation = faceNorthAnim;
			animationString="faceNorth";
		}
		if(this.animation == walkEastAnim){
			this.animation = faceEastAnim;
			animationString="faceEast";
		}
		if(this.animation == walkSouthAnim){
			this.animation = faceSouthAnim;
			animationString="faceSouth";
		}
		if(this.animation == walkWestAnim){
			this.animation = faceWestAnim;
			animationString="faceWest";
		}
		if(this.animation == attackEastAnim){
			this.animation = faceEastAnim;
			animationString="faceEast";
		}
	}
	
	/**
	 * Switches to the animation named by position
	 * @param position Name of the animation
	 */
	public void setPosition(String position){
		// Names are compared with ==, so they match only the same String instance, such as an
		// identical literal. A name outside these nine changes nothing.
		if(position == "walkNorth"){
			animation = walkNorthAnim;
			animationString="walkNorth";
		}
		if(position == "walkEast"){
			animation = walkEastAnim;
			animationString="walkEast";
		}
		if(position == "walkSouth"){
			animation = walkSouthAnim;
			animationString="walkSouth";
		}
		if(position == "walkWest"){
			animation = walkWestAnim;
			animationString="walkWest";
		}
		if(position == "deathEast"){
			animation = deathEastAnim;
			animationString="deathEast";
		}
		if(position == "decayEast"){
			animation = decayEastAnim;
			animationString="decayEast";
		}
		if(position == "deathWest"){
			animation = deathWestAnim;
			animationString="deathWest";
		}
		if(position == "decayWest"){
			animation = decayWestAnim;
			animationString="decayWest";
		}
		if(position == "attackEast"){
			animation = attackEastAnim;
			animationString="attackEast";
		}
	}
	
	public String getPosition(){
		// Null until a matching name has been set.
		return animationString;
	}
	
	/**
	 * Next Frame
	 */
	public void nextFrame(){
		// Advances by hand, as used for the stopped decay animations.
		animation.setCurrentFrame(animation.getFrame()+1);
	}
	

}
