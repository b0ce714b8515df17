package rpc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.imageout.ImageOut;

/**
 * Holds one map as int tile GIDs indexed [x][y][layer], where 0 means empty. The tools in this
 * class never paint the outer ring (index 0 and size-1), and a new map leaves it at 0.
 */
public class MapController {
	/*
	 * Class to load, store, and render map data
	 * Also handles moving of camera view and drawing to the map
	 * Map data stored in a three dimensional array
	 * The first index is the appropriate column of tiles
	 * The second index is the appropriate row of tiles
	 * The third index is the depth or layer that data is drawn on
	 * Map layers are as follows
	 * 0. Foundation layer: contains only flooring tiles, use water in lakes and oceans as examples
	 * 1. Shadow layer: contains all shadow elements to apply to layer 0
	 * 2. Foundation cover layer: things that cover more than 50% of the tile, but not entirely
	 * 3. Shadow layer: contains all shadow elements to apply to layer 1
	 * 4. Icon layer: contains all small icon tiles
	 * 5. Shadow layer: contains all shadow elements to apply to layer 3
	 * 6. Character layer: non-player characters, monster and other enemies, artwork, etc.
	 * 7. Shadow layer: contains all shadow elements to apply to all previous layers; no Draw below this layer
	*/
	
	//Sets up MapControlloer Class, intiales variables, and calls in a Map Tile Loader (MTL)
	private MapTilesLoader mtl;
	private MiniMap miniMap;
	private ShadowController shadowCtrl;
	private LightingController lightingCtrl;
	private BackgroundParticles backgroundParticles;
	
	private int[][][] mapArray;			//The Main Map, this is where all map data will be store
	private int[][] mapRenderList;		//Lowest layer to render for each tile, set by cover tiles
	private int mapHeight = 512;		//Map Height
	private int mapWidth = 512;			//Map Width
	private int mapLayers = 8;			//Map Layers
	private int mapTileWidth = 8;		//The Width of each tile in pixels
	private int mapTileHeight = 8;		//The Height of each tile in pixels
	
	private String mapName;				//Map Name
	private String mapAuthor;			//Map Author
	private String mapDescription;		//Map Description
	private String mapFileName;			//Map File Name, name the map has when it is saved
	private String mapTileBase;			//Map Tile Base, the foundation layer of the map
	
	private Random random = new Random();	//Random number generator
	
	private int mapFullHeight;			//The full height of the map(mapHeight x mapTileHeight)
	private int mapFullWidth;			//The full width of the map (mapWidth x mapTileWidth)
	private int displayHeight = 0;		//The height of the screen in pixels, scaled down by 3
	private int displayWidth = 0;		//The width of the screen in pixels, scaled down by 3
	private float mapX = 0;				//The current Map X location
	private float mapY = 0;				//The current Map Y location
	private float mapMoveSpeedX = 0;	//X direction of map movement,used in map momentum
	private float mapMoveSpeedY = 0;	//Y direction of map movement, used in map momentum
	
	/**
	 * Kept between 1 and 20 by setbrushSizeUp and setbrushSizeDown; it also sizes the brushSize+8
	 * update square.
	 */
	int brushSize = 3;		//The size of the brush used for drawing and erasing
	/**
	 * Overwritten by every draw call with the set's "layer" property, and eraseTerrain clears this
	 * layer.
	 */
	int layer = 1;			//The layer currently drawn to
	
	Image gridBox = new Image("res/GUI/gridBox.png",false,GL11.GL_NEAREST);		//Image of a 8x8 grid box
	boolean gridView = false;	//Bool to track if the grid view is active or not
	boolean accentModeLock = false;		//whether accent mode is toggled on
	boolean accentMode = false;			//whether accent mode is held on
	boolean debug = false;
	int reloadSheet = 0;
	
	public MapController(String mN, String mA, String mD,String tB, Clock clock) throws SlickException{
		/*
		 * Constructor for the Map Controller, initiate and generate variables
		 * Load map tiles into array via Map Tile Loader
		 */
		
		//General map info
		mapName = mN;
		mapAuthor = mA;
		mapDescription = mD;
		mapFileName = mapName.replaceAll("[^a-zA-Z0-9]", "");	//Strip file name of ALL characters not a-z,A-Z,0-9
		mapTileBase = tB;
		mapFullHeight = mapHeight * mapTileHeight;
		mapFullWidth = mapWidth * mapTileWidth;
		
		//Initialize map
		mapArray = new int[mapHeight][mapWidth][mapLayers];
		mapRenderList = new int[mapHeight][mapWidth];
		mtl = new MapTilesLoader();
		
		//Load the Map
		try(ObjectInputStream in = openMapStream(new GZIPInputStream(new FileInputStream("maps/" + mapFileName + "/" + mapFileName + ".rpc")))){
			try{
				mapArray = (int[][][]) in.readObject();
			}catch(ClassNotFoundException e){
				System.out.println("There was an error loading the map!");
			}//try/catch
		}catch(IOException e){
			//Starts a new map if no file is found
			System.out.println("There was an error loading the map");
			
			//Fill the entire array with initial map
			for(int l = 0; l < mapLayers; l++){
				for(int x = 0; x < mapWidth; x++){
					for(int y = 0; y < mapHeight; y++){
						//Pre-Fills the entire map array with data
						mapArray[x][y][l] = 0;
						if(x != 0 && x != mapWidth -1 && y != 0 && y != mapHeight -1){
							
							// Interior tiles get one of 25 random base variants, GID to GID+24,
							// while the outer ring stays 0. This line runs once per layer pass, so
							// each tile is rerolled mapLayers times within the same range.
							mapArray[x][y][0] = random.nextInt(25) + mtl.getTileSetGID(mapTileBase);
						}//if					
					}//for - y
				}//for - x
			}//for - l
			
			//Pass through again for final Initialize
			for(int x = 0; x < mapWidth; x++){
				for(int y = 0; y < mapHeight; y++){
					// Only tiles in column or row 1 and in the last column or row are passed here,
					// and each one refreshes a brushSize+8 square around itself. basicsOnly is
					// true because the mini map, shadow and lighting controllers are only built at
					// the end of the constructor and are still null at this point.
					if(x == 1 || x ==mapWidth -1 || y == 1 || y == mapHeight -1){
						updateMap(x,y,true);
					}//if 
				}//for -y
			}//for - x
		}//try/catch
		
		//Sets up the Render List
		for(int l = 0; l < mapLayers;l++){
			for(int x = 0; x < mapWidth; x++){
				for(int y = 0; y < mapHeight; y++){
					if(mapArray[x][y][l] !=0 && mtl.getTileProperty(mapArray[x][y][l], "cover", "false").equals("true")){
						mapRenderList[x][y] = l;
					}//if
				}//for -y
			}//for - x
		}//for - l
		
		backgroundParticles = new BackgroundParticles(this.mapHeight,this.mapWidth);
		shadowCtrl = new ShadowController(this,clock);
		lightingCtrl = new LightingController(this,clock);
		miniMap = new MiniMap(this,mtl);
	}//MapController
	
	private static ObjectInputStream openMapStream(InputStream source) throws IOException{
		//Map files only hold int arrays, any other class in the stream is rejected
		return new ObjectInputStream(source){
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException{
				String name = desc.getName();
				if(!name.equals("[[[I") && !name.equals("[[I") && !name.equals("[I")){
					throw new InvalidClassException(name, "Unexpected class in map file");
				}//if
				return super.resolveClass(desc);
			}//resolveClass
		};
	}//openMapStream
	
	public void update()throws SlickException{
		// Screen size divided by 3 serves as the visible area in map pixels, for both the render
		// window and the scroll limits. Both fields are 0 until the first update.
		displayHeight = Display.getHeight() / 3;
		displayWidth= Display.getWidth() / 3;
		backgroundParticles.update();
		shadowCtrl.update();
		lightingCtrl.update();
		if(debug){
			reloadSheet ++;
			// Only in debug mode: reloads the tile sheet every 50 updates, then restarts the
			// count.
			if(reloadSheet == 50){
				mtl.reloadSheet();
				reloadSheet = 0;
			}
		}
		// Runs every update, so momentum left by moveMap keeps moving the map after input stops.
		slowDownMap();
		miniMap.update();
	}//update
	
	public void setMap(String mN, String mA, String mD)throws SlickException{
		//Sets a new map name, author, and description
		mapName = mN;
		mapAuthor = mA;
		mapDescription = mD;
		// "My Map #2" becomes "MyMap2". Only the stored name changes; nothing on disk is renamed
		// here.
		mapFileName = mapName.replaceAll("[^a-zA-Z0-9]", "");	//Strip file name of ALL characters not a-z,A-Z,0-9
	}//setMap
	
	public void mapToImage()throws SlickException{
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		// The name holds only the date, so every export on the same day uses the same path.
		File screenShotFile = new File("screenShots/InDev-" + dateFormat.format(date) + "map.png");
		// 512 tiles of 8 pixels give a 4096 by 4096 image.
		Image screenShot = new Image(mapFullWidth,mapFullHeight);
		Graphics imageDraw = screenShot.getGraphics();

		for(int x = 0; x < mapWidth; x++){
			for(int y = 0; y < mapHeight; y++){
				for(int l = 0; l < mapLayers; l++){
					if(mapArray[x][y][l] != 0){
						// All eight layers are drawn bottom to top without the render list, so
						// layers under cover tiles also appear in the export.
						imageDraw.drawImage(mtl.getTiles().get((mapArray[x][y][l])),x * mapTileWidth,y * mapTileHeight);
					}//if
				}//for - l
			}//for -y
		}//for -x
		ImageOut.write(screenShot, screenShotFile.toString());
		screenShotFile = null;
		screenShot.destroy();
		
	}//mapToImage
	
	
	public void renderBottom()throws SlickException{
		//Draws all layers that are to be below the character layers
		
		backgroundParticles.render(mapX, mapY);
		// The visible tile range is widened by 4 tiles on every side. Start values can be negative
		// and end values can run past the map, so the loop bounds-checks each tile. With mapX at
		// -800 the top-left tile is 100 and startX is 96.
		int startX = getMapRenderTileTopLeftX() - 4;
		int startY = getMapRenderTileTopLeftY() - 4;
		int endX = getMapRenderTileBottomRightX() + 4;
		int endY = getMapRenderTileBottomRightY() + 4;
		
		//Layers 0 through 5
		mtl.getTiles().get(1).startUse();
		for(int x = startX; x < endX; x++){
			for(int y = startY; y < endY; y++){
				for(int l = 0; l < 6; l++){
						// mapRenderList[x][y] <= l hides the layers below the tile's highest cover
						// layer.
						if(x >= 0 && x <= mapWidth -1 && y >= 0 && y <= mapHeight -1 && this.mapArray[x][y][l] !=0 && mapRenderList[x][y] <= l){
							mtl.getTiles().get(mapArray[x][y][l]).drawEmbedded(mapX + (x * mapTileWidth), mapY + (y * mapTileHeight), mapTileWidth, mapTileHeight);
						}//if
				}//for - l
			}//for - y
		}//for - x
		mtl.getTiles().get(1).endUse();
	}//render
	
	public void renderTop(Graphics g) throws SlickException{
		//Draws all layers that are to be above the character layer
		shadowCtrl.renderBottom(mapX,mapY);
		int startX = getMapRenderTileTopLeftX() - 4;
		int startY = getMapRenderTileTopLeftY() - 4;
		int endX = getMapRenderTileBottomRightX() + 4;
		int endY = getMapRenderTileBottomRightY() + 4;
		
		//Draw the character layer
		mtl.getTiles().get(1).startUse();
		for(int x = startX; x < endX; x++){
			for(int y = startY; y < endY; y++){
				if(x >= 0 && x <= mapWidth -1 && y >= 0 && y <= mapHeight -1&& mapArray[x][y][6] != 0 && mapRenderList[x][y] <= 6){
					mtl.getTiles().get(mapArray[x][y][6]).drawEmbedded(mapX + (x * mapTileWidth), mapY + (y * mapTileHeight), mapTileWidth, mapTileHeight);
				}//if
			}//for - y
		}//for - x
		mtl.getTiles().get(1).endUse();
		shadowCtrl.renderTop(mapX,mapY);
		
		//Draw the shadow layer
		mtl.getTiles().get(1).startUse();
		for(int x = startX; x < endX; x++){
			for(int y = startY; y < endY; y++){
				if(x >= 0 && x <= mapWidth -1 && y >= 0 && y <= mapHeight -1&& mapArray[x][y][7] !=0  && mapRenderList[x][y] <= 7){
					mtl.getTiles().get(mapArray[x][y][7]).drawEmbedded(mapX + (x * mapTileWidth), mapY + (y * mapTileHeight), mapTileWidth, mapTileHeight);
				}//if
			}//for - y
		}//for - x
		mtl.getTiles().get(1).endUse();
	
		lightingCtrl.render(mapX,mapY,g);
		renderGrid();
	}//renderTop
	
	public void renderGrid(){
		//Draws a grid box over every visible tile when the grid view is active
		
		if(gridView){
			int startX = getMapRenderTileTopLeftX() - 4;
			int startY = getMapRenderTileTopLeftY() - 4;
			int endX = getMapRenderTileBottomRightX() + 4;
			int endY = getMapRenderTileBottomRightY() + 4;
			
			gridBox.startUse();
			for(int x = startX; x < endX; x++){
				for(int y = startY; y < endY; y++){
					if(x >= 0 && x <= mapWidth -1 && y >= 0 && y <= mapHeight -1){
						gridBox.drawEmbedded(mapX + (x * mapTileWidth), mapY + (y * mapTileHeight), mapTileWidth, mapTileHeight);
					}//if
				}//for - y
			}//for - x
			gridBox.endUse();
		}//if
	}//gridView
	
	public void moveMapMouse(int mouseXPressed,int mouseYPressed,int mouseX, int mouseY){
		//Moves the Map View using the Mouse location and relative change between that and original mouse click location
		mapMoveSpeedX = ((mouseXPressed - mouseX) * .08f);
		mapMoveSpeedY = ((mouseYPressed - mouseY) * .08f);
		
		moveMap(mapMoveSpeedX,mapMoveSpeedY);
	}//moveMap
	
	public void moveMapKeyboard(int moveX,int moveY){
		//Moves the Map View using the Arrow Keys
		mapMoveSpeedX = (moveX * .05f);
		mapMoveSpeedY = (moveY * .05f);
		
		moveMap(mapMoveSpeedX,mapMoveSpeedY);
	}//moveMap
	
	public void moveMap(float moveX, float moveY){
		//Will not allow movement beyond the set boundaries of the Map
		if(!((mapX >= 128 && moveX > 0) || ((mapX*-1) >= ((this.mapWidth*this.mapTileWidth)-this.displayWidth + 64) && moveX < 0))){
			mapX += mapMoveSpeedX;
		}//if
		
		if(!((mapY >= 128 && moveY > 0) || ((mapY*-1) >= ((this.mapHeight*this.mapTileHeight)-this.displayHeight + 64) && moveY < 0))){
			mapY += mapMoveSpeedY;
		}//if
	}//moveMap
	
	public void slowDownMap(){
		//Instead of stopping abruptly, slows the Map on release of the mouse button
		//mapMoveSpeedX and mapMoveSpeedY are the momentum of the map speed, .4 is the slowdown rate
		//(-128 for the Max X location is to ensure that there is a small buffer of Dark Space
		if(!(mapX >= 128 || (mapX*-1) >= ((this.mapWidth*this.mapTileWidth)-this.displayWidth + 128))){
			mapX += mapMoveSpeedX;
		}
		
		if(!(mapY >= 128 || (mapY*-1) >= ((this.mapHeight*this.mapTileHeight)-this.displayHeight + 128))){
			mapY += mapMoveSpeedY;
		}
		
		// Speed drops by 0.4 per update toward zero and is set to zero once it is within ±0.4, so
		// a speed of 8 stops after about 20 updates. On stopping, mapX and mapY are both cut
		// toward zero to whole pixels, so tiles are drawn at whole-pixel offsets.
		if(mapMoveSpeedX < .4f && mapMoveSpeedX > -.4f){
			mapMoveSpeedX = 0;
			mapX = (int) mapX;
			mapY = (int) mapY;
		}else{
			if(mapMoveSpeedX > 0){
				mapMoveSpeedX -= .4f;
			}
			if(mapMoveSpeedX < 0){
				mapMoveSpeedX += .4f;
			}
		}
		
		// Same decay for Y; stopping either axis snaps both positions.
		if(mapMoveSpeedY < .4f && mapMoveSpeedY > -.4f){
			mapMoveSpeedY = 0;
			mapX = (int) mapX;
			mapY = (int) mapY;
		}else{
			if(mapMoveSpeedY > 0){
				mapMoveSpeedY -= .4f;
			}
			if(mapMoveSpeedY < 0){
				mapMoveSpeedY += .4f;
			}
		}
	}//slowDownMap
	
	public void drawToMap(int tileX, int tileY, String tileSet)throws SlickException{
		//Draw to the Map
		//Check the type of tile and calls the appropriate function
		if(mtl.getTileSetProperty(tileSet, "type", "null").equals("wall")){
			drawWall(tileX,tileY,tileSet);
		}//wall
		
		if(mtl.getTileSetProperty(tileSet, "type", "null").equals("terrain")){
			// Accent mode applies when exactly one of the toggle and the held mode is on, so
			// holding the key inverts the toggle. This is the same test as getAccentMode.
			if((accentModeLock && !accentMode) || (!accentModeLock && accentMode)){
				drawTerrainAccent(tileX,tileY,tileSet);
			}else{
				drawTerrain(tileX,tileY,tileSet);
			}//if 
		}//terrain
	}//drawToMap
	
	public void drawWall(int tileX, int tileY, String tileSet)throws SlickException{
		//Draws a wall on the map, setting the layer when drawn, and drawing to the array
		int tileRange = mtl.getTileSetGID(tileSet);
		
		//Base tile set erases instead
		if(tileSet.equals(this.mapTileBase)){
			// Choosing the base set erases with the brush at the set's own layer, then leaves the
			// current layer at 0.
			layer = Integer.parseInt(mtl.getTileSetProperty(tileSet, "layer", "0"));
			eraseTerrain(tileX,tileY);
			layer = 0;
			return;
		}//if
		
		// Every draw overwrites the layer field with the set's "layer" property (default 0), so
		// getLayer reports the last layer drawn to. A non-numeric property makes parseInt throw
		// NumberFormatException.
		layer = Integer.parseInt(mtl.getTileSetProperty(tileSet, "layer", "0"));
		//Paints the center of the brush wall tile, and then checks to see if any ohter changes are required
		if(tileX >=1 && tileX<=mapWidth-2&& tileY>=1&&tileY<=mapHeight-2 && mapArray[tileX][tileY][0] != 0){	
			mapArray[tileX][tileY][layer] = random.nextInt(5)+ tileRange;
		}//if
		updateMap(tileX,tileY,false);
	}//drawWall
	
	public void drawTerrain(int tileX, int tileY,String tileSet)throws SlickException{
		//Draws a the main terrain of the map, setting the layer when drawn, and drawing to the array
		int tileRange = mtl.getTileSetGID(tileSet);
		
		//Base tile set erases instead
		if(tileSet.equals(this.mapTileBase)){
			layer = Integer.parseInt(mtl.getTileSetProperty(tileSet, "layer", "0"));
			eraseTerrain(tileX,tileY);
			layer = 0;
			return;
		}//if
		
		layer = Integer.parseInt(mtl.getTileSetProperty(tileSet, "layer", "0"));
		//Paints the brush area, and then checks to see if any other changes are required
		for(int x = 0; x < brushSize; x++){
			for(int y = 0; y < brushSize; y++){
				// Brush offsets run from +brushSize/2 downward. Size 3 covers tileX-1..tileX+1,
				// while size 4 covers tileX-1..tileX+2, one extra tile toward the higher indices.
				int brushX = tileX - x+ (brushSize/2);
				int brushY = tileY - y+ (brushSize/2);
			
				if(brushX >=1 && brushX<=mapWidth-2&& brushY>=1&&brushY<=mapHeight-2 && mapArray[brushX][brushY][0] != 0){
					mapArray[brushX][brushY][layer] = random.nextInt(25)+ tileRange;
					// Clears the accent layer above the painted terrain, so the set's layer must
					// be at most 6.
					mapArray[brushX][brushY][layer+1] = 0;
				}//if
			}//for - y
		}//for - x
		updateMap(tileX,tileY,false);
	}//drawTerrain
	
	public void drawTerrainAccent(int tileX, int tileY,String tileSet)throws SlickException{
		//Draws accent terrain on the map, setting the layer when drawn, and drawing to the array
		int tileRange = mtl.getTileSetGID(tileSet + "Accent");
		
		//Base tile set erases first
		if(tileSet.equals(this.mapTileBase)){
			layer = Integer.parseInt(mtl.getTileSetProperty(tileSet, "layer", "0"));
			eraseTerrain(tileX,tileY);
			layer = 0;
		}else{
			layer = Integer.parseInt(mtl.getTileSetProperty(tileSet, "layer", "0"));
		}//if
		
		//Paints a slightly larger area of base terrain under the accent
		for(int x = 0; x < brushSize + 2; x++){
			for(int y = 0; y < brushSize + 2; y++){
				int brushX = tileX - x+ ((brushSize + 2)/2);
				int brushY = tileY - y+ ((brushSize + 2)/2);
			
				if(brushX >=1 && brushX<=mapWidth-2&& brushY>=1&&brushY<=mapHeight-2 && mapArray[brushX][brushY][0] != 0){
					mapArray[brushX][brushY][layer] = random.nextInt(25)+ tileRange - 200;
				}//if
			}//for - y
		}//for - x
		
		//Paints the accent on the layer above
		for(int x = 0; x < brushSize; x++){
			for(int y = 0; y < brushSize; y++){
				int brushX = tileX - x+ (brushSize/2);
				int brushY = tileY - y+ (brushSize/2);
			
				if(brushX >=1 && brushX<=mapWidth-2&& brushY>=1&&brushY<=mapHeight-2 && mapArray[brushX][brushY][0] != 0){
					// The accent goes on layer+1. For the base set, layer is 0 here, so the accent
					// lands on layer 1.
					mapArray[brushX][brushY][layer+1] = random.nextInt(25)+ tileRange;
				}//if
			}//for - y
		}//for - x
		
		updateMap(tileX,tileY,false);
	}//drawTerrainAccent
	
	/**
	 * Erases only the layer held in the layer field, layer 0 included, and leaves the outer ring
	 * untouched.
	 */
	public void eraseTerrain(int tileX, int tileY)throws SlickException{
		//Sets all tiles by the brush on the current layer to zero
		for(int x = 0; x < brushSize; x++){
			for(int y = 0; y < brushSize; y++){
				int brushX = tileX - x + (brushSize/2);
				int brushY = tileY - y + (brushSize/2);
				
				if(brushX >=1 && brushX<=mapWidth-2&& brushY>=1&&brushY<=mapHeight-2){	
					mapArray[brushX][brushY][layer]= 0;
				}//if
			}//for -y
		}//for - x
		updateMap(tileX,tileY,false);
	}//eraseTerrain
	
	public void erase(int tileX, int tileY)throws SlickException{
		//Sets all tiles by the brush above layer 0 to zero
		for(int x = 0; x < brushSize; x++){
			for(int y = 0; y < brushSize; y++){
				int brushX = tileX - x + (brushSize/2);
				int brushY = tileY - y + (brushSize/2);
				
				if(brushX >=1 && brushX<=mapWidth-2&& brushY>=1&&brushY<=mapHeight-2){	
					for(int l = 0; l < mapLayers; l++){							
						if(l != 0){
							// Layer 0 is kept, so the ground stays and can be drawn on again.
							mapArray[brushX][brushY][l] = 0;
						}//if
					}//for - l	
				}//if
			}//for -y
		}//for - x
		updateMap(tileX,tileY,false);
	}//erase
	
	public void holeTerrain(int tileX, int tileY)throws SlickException{
		//Sets all tiles by the brush in the Map array to zero
		for(int x = 0; x < brushSize; x++){
			for(int y = 0; y < brushSize; y++){
				int brushX = tileX - x + (brushSize/2);
				int brushY = tileY - y + (brushSize/2);
				
				if(brushX >=1 && brushX<=mapWidth-2&& brushY>=1&&brushY<=mapHeight-2){	
					for(int l = 0; l < mapLayers; l++){
						// Clears layer 0 too. The draw methods skip tiles whose layer 0 is 0, so a
						// hole blocks drawing until it is patched.
						mapArray[brushX][brushY][l] = 0;
					}//for - l	
				}//if
			}//for -y
		}//for - x
		updateMap(tileX,tileY,false);
	}//holeTerrain
	
	public void patchTerrain(int tileX, int tileY)throws SlickException{
		//Function to patch a hole in the land, will patch new Layer 0 terrain to any spot in the Array by the Brush Tool
		int tileRange = mtl.getTileSetGID(mapTileBase);
		for(int x = 0; x < brushSize; x++){
			for(int y = 0; y < brushSize; y++){
				int brushX = tileX - x + (brushSize/2);
				int brushY = tileY - y + (brushSize/2);
				
				if(brushX >=1 && brushX<=mapWidth-2&& brushY>=1&&brushY<=mapHeight-2){	
					 // Writes fresh base variants to layer 0 across the whole brush, replacing
					 // existing ground as well as holes.
					 mapArray[brushX][brushY][0] = random.nextInt(25) + tileRange;
				}//if
			}//for -y
		}//for - x
		updateMap(tileX,tileY,false);
	}//patchTerrain
	
	public void updateMap(int tileX,int tileY,boolean basicsOnly)throws SlickException{
		//Update the areas of the map surrounding a brush stroke by a given layer
		//Runs 3 passes
		for(int loop = 0; loop <3; loop++){
			for(int x=0; x < brushSize + 8; x++){
				for(int y=0; y < brushSize + 8; y++){
					// Checks a square brushSize+8 wide around the stroke, 4 tiles beyond the brush
					// on each side. With brushSize 3 the square is 11x11, with offsets from +5
					// down to -5.
					int checkX = tileX - x + ((brushSize + 8) / 2);
					int checkY = tileY - y + ((brushSize + 8) / 2);
					// The outer ring is skipped because the update methods read neighbours at ±1
					// without any bounds checks.
					if(checkX >=1 && checkX<=mapWidth-2&& checkY>=1&&checkY<=mapHeight-2){	
						layerCheck(checkX,checkY);
						
						for(int l= 0; l < mapLayers;l++){
							if(mtl.getTileSetPropertyByGID(mapArray[checkX][checkY][l],"type","null").equals("terrain")){
								// Odd layers hold accents. The accent test may clear the tile
								// first, and updateTerrain then returns early on 0.
								if(l==1||l==3||l==5||l==7){
									updateTerrainAccent(checkX,checkY,l);
								}//if 
								updateTerrain(checkX,checkY,l);
							}//terrain
							if(mtl.getTileSetPropertyByGID(mapArray[checkX][checkY][l],"type","null").equals("wall")){
								updateWall(checkX,checkY,l);
							}//wall
						}//for - l	
						// The mini map and shadows are refreshed for every checked tile on every
						// pass.
						if(!basicsOnly){
							//Update the Mini Map
							miniMap.flagForUpdate(checkX,checkY);
							shadowCtrl.updateShadows(checkX, checkY);
						}//if
					}//if
				}//for -y
			}//for - x
		}//for - loop
		// Rebuilds the render list for the same square once tiles have settled, using the same
		// highest-cover-layer rule as the constructor.
		for(int x=0; x < brushSize + 8; x++){
			for(int y=0; y < brushSize + 8; y++){
				int checkX = tileX - x + ((brushSize + 8) / 2);
				int checkY = tileY - y + ((brushSize + 8) / 2);
				
				if(checkX >=1 && checkX<=mapWidth-2&& checkY>=1&&checkY<=mapHeight-2){	
					mapRenderList[checkX][checkY] = 0;
					for(int l = 0; l < mapLayers;l++){
						if(mapArray[checkX][checkY][l] !=0 && mtl.getTileProperty(mapArray[checkX][checkY][l], "cover", "false").equals("true")){
							mapRenderList[checkX][checkY] = l;
						}//if
					}//for - l
				}//if
			}//for -y
		}//for - x
		
		if(!basicsOnly){
			// Lighting is refreshed once per stroke, not once per tile.
			lightingCtrl.updateLightMap(tileX,tileY,brushSize);
		}//if
	}//updateMap
	
	public void layerCheck(int tileX, int tileY){
		//Checks layers 0-3, 4-7, ensures there is no conflict in the data
		if(mapArray[tileX][tileY][2] != 0){
			mapArray[tileX][tileY][1] = 0;
		}//if
		
		if(mapArray[tileX][tileY][4] != 0){
			mapArray[tileX][tileY][6] = 0;
		}//if		
	}//layerCheck
	
	public void updateTerrainAccent(int tileX,int tileY, int layer){
		//Removes the accent tile unless the tile and all surrounding tiles on the layer below match its terrain type
		if(getTileId(tileX,tileY,layer) == 0){return;}
		// The terrain set is found from the accent GID minus 200. The accent stays only if all
		// nine tiles on the layer below, centre included, lie within that set's 201 GIDs; any
		// other pattern clears it. layer must be at least 1.
		int tileRange = mtl.getTileSetGID(getTileId(tileX,tileY,layer) - 200);
		int tileCheck = 2;
		int tileSetSize = 200;
		
		//Top Left
		if(mapArray[tileX-1][tileY-1][layer-1] >= tileRange && mapArray[tileX-1][tileY-1][layer-1] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Top Middle
		if(mapArray[tileX][tileY-1][layer-1] >= tileRange && mapArray[tileX][tileY-1][layer-1] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
			
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Top right
		if(mapArray[tileX+1][tileY-1][layer-1] >= tileRange && mapArray[tileX+1][tileY-1][layer-1] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Left Middle
		if(mapArray[tileX-1][tileY][layer-1] >= tileRange && mapArray[tileX-1][tileY][layer-1] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Center
		if(mapArray[tileX][tileY][layer-1] >= tileRange && mapArray[tileX][tileY][layer-1] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Right Middle
		if(mapArray[tileX+1][tileY][layer-1] >= tileRange && mapArray[tileX+1][tileY][layer-1] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Down Left
		if(mapArray[tileX-1][tileY+1][layer-1] >= tileRange && mapArray[tileX-1][tileY+1][layer-1] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Down Middle
		if(mapArray[tileX][tileY+1][layer-1] >= tileRange && mapArray[tileX][tileY+1][layer-1] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Down Right
		if(mapArray[tileX+1][tileY+1][layer-1] >= tileRange && mapArray[tileX+1][tileY+1][layer-1] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		if(tileCheck != 2111111111){
			mapArray[tileX][tileY][layer] = 0;
		}//if
	}//updateTerrainAccent
	
	public void updateTerrain(int tileX,int tileY, int layer){
		//Picks the tile variant matching which surrounding tiles share its terrain type
		if(getTileId(tileX,tileY,layer) == 0){return;}
		int tileRange = mtl.getTileSetGID(getTileId(tileX,tileY,layer));
		// tileCheck packs the 3x3 neighbourhood into decimal digits, row by row from the top left.
		// A digit is 1 when that tile is in the same set (GID to GID+200). The leading 2 keeps
		// leading zeros, and the full value 2111111111 still fits in an int. If every tile matches
		// except the bottom row, the value is 2111111000.
		int tileCheck = 2;
		int tileSetSize = 200;
		
		//Top Left
		if(mapArray[tileX-1][tileY-1][layer] >= tileRange && mapArray[tileX-1][tileY-1][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Top Middle
		if(mapArray[tileX][tileY-1][layer] >= tileRange && mapArray[tileX][tileY-1][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
			
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Top right
		if(mapArray[tileX+1][tileY-1][layer] >= tileRange && mapArray[tileX+1][tileY-1][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Left Middle
		if(mapArray[tileX-1][tileY][layer] >= tileRange && mapArray[tileX-1][tileY][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Center
		tileCheck = tileCheck * 10 + 1;	
		
		//Right Middle
		if(mapArray[tileX+1][tileY][layer] >= tileRange && mapArray[tileX+1][tileY][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Down Left
		if(mapArray[tileX-1][tileY+1][layer] >= tileRange && mapArray[tileX-1][tileY+1][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Down Middle
		if(mapArray[tileX][tileY+1][layer] >= tileRange && mapArray[tileX][tileY+1][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Down Right
		if(mapArray[tileX+1][tileY+1][layer] >= tileRange && mapArray[tileX+1][tileY+1][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Solid Tile
		if(tileCheck == 2111111111){
			// Each pattern maps to a band of variants counted from the set's GID: solid 0-24,
			// corners 50-69, sides 70-89, and the rest 90-124. A tile already inside its band is
			// kept, so repeated passes do not reroll it.
			if(mapArray[tileX][tileY][layer] < tileRange || mapArray[tileX][tileY][layer] > tileRange + 25){
				mapArray[tileX][tileY][layer] = random.nextInt(25) + tileRange;
			}//if
			return;
		}//if
		
		// Type 1 Corner Tiles
		//0 = No Tile, 1 = yes Tile, 2 = Irreguardless
		//2011011011
		//2011011111
		//2111011011
		//2111011111
		//2011111011
		if(tileCheck == 2011011011 || tileCheck == 2111011011 ||
		   tileCheck == 2011011111 || tileCheck == 2111011111 ||
		   tileCheck == 2011111011){
			if(mapArray[tileX][tileY][layer] < tileRange + 50 || mapArray[tileX][tileY][layer] > tileRange + 54){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 50;
			}//if
			return;
		}//if
		
		//Type 2 Corner Tiles
		//0 = No Tile, 1 = yes Tile, 2 = Irreguardless
		//2110110110
		//2110110111
		//2111110110
		//2111110111
		//2110111110
		if(tileCheck == 2110110110 || tileCheck == 2110110111 ||
		   tileCheck == 2111110110 || tileCheck == 2111110111 ||
		   tileCheck == 2110111110 ){
			if(mapArray[tileX][tileY][layer] < tileRange + 55 || mapArray[tileX][tileY][layer] > tileRange + 59){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 55;
			}//if
			return;
		}//if
		
		//Type 3 Corner Tiles
		//0 = No Tile, 1 = yes Tile, 2 = Irreguardless
		//2111111000
		//2111111101
		//2111111100
		//2111111001
		//2111111010
		if(tileCheck == 2111111000 || tileCheck == 2111111101 ||
		   tileCheck == 2111111100 || tileCheck == 2111111001 ||
		   tileCheck == 2111111010 ){
			if(mapArray[tileX][tileY][layer] < tileRange + 60|| mapArray[tileX][tileY][layer] > tileRange + 64){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 60;
			}//if
			return;
		}//if
		
		//Type 4 Corner Tiles
		//0 = No Tile, 1 = yes Tile, 2 = Irreguardless
		//2000111111
		//2100111111
		//2001111111
		//2101111111
		//2010111111
		if(tileCheck == 2000111111 || tileCheck == 2100111111 ||
		   tileCheck == 2001111111 || tileCheck == 2101111111 ||
		   tileCheck == 2010111111 ){
			if(mapArray[tileX][tileY][layer] < tileRange + 65|| mapArray[tileX][tileY][layer] > tileRange + 69){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 65;
			}//if
			return;
		}//if
		
		//Type 1 Side Tiles
		//0 = No Tile, 1 = yes Tile, 2 = Irreguardless
		//2000011011
		//2001011111
		//2001011011
		//2000011111
		//2101011111
		//2101011011
		//2100011111
		//2100011011
		//2100111011
		//2110011011
		//2000111011
		//2010011011
		//2001111011
		//2010011111
		//2110011111
		//2101111011
		//2010111011
		if(tileCheck == 2000011011 || tileCheck == 2001011111 || 
		   tileCheck == 2001011011 || tileCheck == 2000011111 || 
		   tileCheck == 2101011111 || tileCheck == 2101011011 || 
		   tileCheck == 2100011111 || tileCheck == 2100011011 ||
		   tileCheck == 2100111011 || tileCheck == 2110011011 || 
		   tileCheck == 2000111011 || tileCheck == 2010011011 || 
		   tileCheck == 2001111011 || tileCheck == 2010011111 || 
		   tileCheck == 2110011111 || tileCheck == 2101111011 ||
		   tileCheck == 2010111011){
			if(mapArray[tileX][tileY][layer] < tileRange + 70|| mapArray[tileX][tileY][layer] > tileRange + 74){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 70;
			}//if
			return;
		}//if
		
		//Type 2 Side Tiles
		//0 = No Tile, 1 = yes Tile, 2 = Irreguardless
		//2000110110
		//2100110111
		//2100110110
		//2000110111
		//2101110111
		//2101110110
		//2001110111
		//2001110110
		//2011110110
		//2001111110
		//2010110110
		//2000111110
		//2010110111
		//2100111110
		//2101111110
		//2011110111
		//2010111110
		if(tileCheck == 2000110110 || tileCheck == 2100110111 || 
		   tileCheck == 2100110110 || tileCheck == 2000110111 || 
		   tileCheck == 2101110111 || tileCheck == 2101110110 || 
		   tileCheck == 2001110111 || tileCheck == 2001110110 ||
		   tileCheck == 2011110110 || tileCheck == 2001111110 || 
		   tileCheck == 2010110110 || tileCheck == 2000111110 || 
		   tileCheck == 2010110111 || tileCheck == 2100111110 || 
		   tileCheck == 2101111110 || tileCheck == 2011110111 ||
		   tileCheck == 2010111110){
			if(mapArray[tileX][tileY][layer] < tileRange + 75|| mapArray[tileX][tileY][layer] > tileRange + 79){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 75;
			}//if
			return;
		}//if
		
		//Type 3 Side Tiles
		//0 = No Tile, 1 = yes Tile, 2 = Irreguardless
		//2011011000
		//2111011001
		//2111011000
		//2011011001
		//2111011101
		//2111011100
		//2011011101
		//2011011100
		//2011111100
		//2011011110
		//2011111000
		//2011011010
		//2111011010
		//2011111001
		//2011111101
		//2111011110
		//2011111010
		if(tileCheck == 2011011000 || tileCheck == 2111011001 || 
		   tileCheck == 2111011000 || tileCheck == 2011011001 || 
		   tileCheck == 2111011101 || tileCheck == 2111011100 || 
		   tileCheck == 2011011101 || tileCheck == 2011011100 ||
		   tileCheck == 2011111100 || tileCheck == 2011011110 || 
		   tileCheck == 2011111000 || tileCheck == 2011011010 || 
		   tileCheck == 2111011010 || tileCheck == 2011111001 || 
		   tileCheck == 2011111101 || tileCheck == 2111011110 ||
		   tileCheck == 2011111010){
			if(mapArray[tileX][tileY][layer] < tileRange + 80|| mapArray[tileX][tileY][layer] > tileRange + 84){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 80;
			}//if
			return;
		}//if
		
		//Type 4 Side Tiles
		//0 = No Tile, 1 = yes Tile, 2 = Irreguardless
		//2110110000
		//2111110100
		//2111110000
		//2110110100
		//2111110101
		//2111110001
		//2110110101
		//2110110001
		//2110111001
		//2110110011
		//2110111000
		//2110110010
		//2111110010
		//2110111100
		//2110111101
		//2111110011
		//2110111010
		if(tileCheck == 2110110000 || tileCheck == 2111110100 || 
		   tileCheck == 2111110000 || tileCheck == 2110110100 || 
		   tileCheck == 2111110101 || tileCheck == 2111110001 || 
		   tileCheck == 2110110101 || tileCheck == 2110110001 ||
		   tileCheck == 2110111001 || tileCheck == 2110110011 || 
		   tileCheck == 2110111000 || tileCheck == 2110110010 || 
		   tileCheck == 2111110010 || tileCheck == 2110111100 || 
		   tileCheck == 2110111101 || tileCheck == 2111110011 ||
		   tileCheck == 2110111010){
			if(mapArray[tileX][tileY][layer] < tileRange + 85|| mapArray[tileX][tileY][layer] > tileRange + 89){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 85;
			}//if
			return;
		}//if
		
		// 4 Way Tiles
		
		//1111111110
		if(tileCheck == 2111111110){
			if(mapArray[tileX][tileY][layer] < tileRange + 90|| mapArray[tileX][tileY][layer] > tileRange + 94){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 90;
			}//if
			return;
		}//if
		
		//1111111011
		if(tileCheck == 2111111011){
			if(mapArray[tileX][tileY][layer] < tileRange + 95|| mapArray[tileX][tileY][layer] > tileRange + 99){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 95;
			}//if
			return;
		}//if
		
		//1110111111
		if(tileCheck == 2110111111){
			if(mapArray[tileX][tileY][layer] < tileRange + 100|| mapArray[tileX][tileY][layer] > tileRange + 104){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 100;
			}//if
			return;
		}//if
		
		//1011111111
		if(tileCheck == 2011111111){
			if(mapArray[tileX][tileY][layer] < tileRange + 105|| mapArray[tileX][tileY][layer] > tileRange + 109){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 105;
			}//if
			return;
		}//if
		
		//1011111110
		if(tileCheck == 2011111110){
			if(mapArray[tileX][tileY][layer] < tileRange + 110|| mapArray[tileX][tileY][layer] > tileRange + 114){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 110;
			}//if
			return;
		}//if
		
		//1110111011
		if(tileCheck == 2110111011){
			if(mapArray[tileX][tileY][layer] < tileRange + 115|| mapArray[tileX][tileY][layer] > tileRange + 119){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 115;
			}//if
			return;
		}//if
		
		//Normal Tile
		if(mapArray[tileX][tileY][layer] < tileRange + 120|| mapArray[tileX][tileY][layer] > tileRange + 124){
			mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 120;
		}//if
		return;
	}//updateTerrain
	
	public void updateWall(int tileX, int tileY, int layer){
		//Updates the core wall function
		if(getTileId(tileX,tileY,layer) == 0){return;}
		
		int tileRange = mtl.getTileSetGID(getTileId(tileX,tileY,layer));	
		int tileCheck = 2;
		int tileSetSize = 200;
		
		//Top Left, not checked for walls
		tileCheck = tileCheck * 10;
		
		//Top Middle
		if(mapArray[tileX][tileY-1][layer] >= tileRange && mapArray[tileX][tileY-1][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
			
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Top right, not checked for walls
		tileCheck = tileCheck * 10;
		
		//Left Middle
		if(mapArray[tileX-1][tileY][layer] >= tileRange && mapArray[tileX-1][tileY][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Center
		tileCheck = tileCheck * 10 + 1;
		
		//Right Middle
		if(mapArray[tileX+1][tileY][layer] >= tileRange && mapArray[tileX+1][tileY][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Down Left, not checked for walls
		tileCheck = tileCheck * 10;
		
		//Down Middle
		if(mapArray[tileX][tileY+1][layer] >= tileRange && mapArray[tileX][tileY+1][layer] <= tileRange + tileSetSize){	
			tileCheck = tileCheck * 10 + 1;	
		}else{
			tileCheck = tileCheck * 10;
		}//if
		
		//Down Right, not checked for walls
		tileCheck = tileCheck * 10;
		
		if(tileCheck == 2010010010){
			if(mapArray[tileX][tileY][layer] < tileRange || mapArray[tileX][tileY][layer] > tileRange + 4){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange;
			}//if
			return;
		}//1010010010
		if(tileCheck == 2000111000){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 6 || mapArray[tileX][tileY][layer] > tileRange-1 + 10){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 6;
			}//if
			return;
		}//1000111000
		if(tileCheck == 2000011010){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 11 || mapArray[tileX][tileY][layer] > tileRange-1 + 15){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 11;
			}//if
			return;
		}//1000011010
		if(tileCheck == 2000110010){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 16 || mapArray[tileX][tileY][layer] > tileRange-1 + 20){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 16;
			}//if
			return;
		}//1000110010
		if(tileCheck == 2010011000){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 21 || mapArray[tileX][tileY][layer] > tileRange-1 + 25){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 21;
			}//if
			return;
		}//1010011000
		if(tileCheck == 2010110000){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 26 || mapArray[tileX][tileY][layer] > tileRange-1 + 30){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 26;
			}//if
			return;
		}//1010110000
		if(tileCheck == 2010011010){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 31 || mapArray[tileX][tileY][layer] > tileRange-1 + 35){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 31;
			}//if
			return;
		}//1010011010
		if(tileCheck == 2010110010){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 36 || mapArray[tileX][tileY][layer] > tileRange-1 + 40){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 36;
			}//if
			return;
		}//1010110010
		if(tileCheck == 2000111010){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 41 || mapArray[tileX][tileY][layer] > tileRange-1 + 45){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 41;
			}//if
			return;
		}//1000111010
		if(tileCheck == 2010111000){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 46 || mapArray[tileX][tileY][layer] > tileRange-1 + 50){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 46;
			}//if
			return;
		}//1010111000
		if(tileCheck == 2010111010){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 51 || mapArray[tileX][tileY][layer] > tileRange-1 + 55){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 51;
			}//if
			return;
		}//1010111010
		if(tileCheck == 2010010000){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 56 || mapArray[tileX][tileY][layer] > tileRange-1 + 60){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 56;
			}//if
			return;
		}//1010010000
		if(tileCheck == 2000010010){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 61 || mapArray[tileX][tileY][layer] > tileRange-1 + 65){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 61;
			}//if
			return;
		}//1000010010
		if(tileCheck == 2000011000){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 66 || mapArray[tileX][tileY][layer] > tileRange-1 + 70){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 66;
			}//if
			return;
		}//1000011000
		if(tileCheck == 2000110000){
			if(mapArray[tileX][tileY][layer] < tileRange-1 + 71 || mapArray[tileX][tileY][layer] > tileRange-1 + 75){
				mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange-1 + 71;
			}//if
			return;
		}//1000110000
		//Normal Tile
		if(mapArray[tileX][tileY][layer] < tileRange + 75|| mapArray[tileX][tileY][layer] > tileRange + 79){
			mapArray[tileX][tileY][layer] = random.nextInt(5) + tileRange + 75;
		}//if
		return;
	}//updateWall
	
	public int[][][] getMap(){
		// Returns the live array. Writes through it skip updateMap, so the render list and
		// neighbour variants are not refreshed.
		return mapArray;
	}//getMap
	
	public String getMapName(){
		return mapName;
	}//getMapName
	
	public String getMapAuthor(){
		return mapAuthor;
	}//getMapAuthor
	
	public String getMapDescription(){
		return mapDescription;
	}//getMapDescription
	
	public String getFileName(){
		return mapFileName;
	}//mapFileName
	
	public int getTileHeight(){
		return mapTileHeight;
	}//getTileHeight
	
	public int getTileWidth(){
		return mapTileWidth;
	}//getTileWidth
	
	public int getMapHeight(){
		return mapHeight;
	}//getMapHeight
	
	public int getMapWidth(){
		return mapWidth;
	}//getMapWidth
	
	public int getMapFullHeight(){
		return mapFullHeight;
	}//getMapFullHeight
	
	public int getMapFullWidth(){
		return mapFullWidth;
	}//getMapFullWidth
	
	public int getMapLayers(){
		return mapLayers;
	}//getMapLayers
	
	public float getMapX(){
		return mapX;
	}//getMapX
	
	public float getMapY(){
		return mapY;
	}//getMapY
	
	public int getMapRenderTileTopLeftX(){
		// Converts the pixel offset to a tile index. A mapX of -100.5 gives tile 12, and a positive
		// mapX gives tile 0 or below.
		return (int)((mapX*-1))/mapTileWidth;
	}//getMapRenderTileTopLeftX
	
	public int getMapRenderTileTopLeftY(){
		return (int)((mapY*-1))/mapTileHeight;
	}//getMapRenderTileTopLeftY
	
	public int getMapRenderTileTopRightX(){
		return (int)((mapX*-1)+displayWidth)/mapTileWidth;
	}//getMapRenderTileTopRightX
	
	public int getMapRenderTileTopRightY(){
		return (int)((mapY*-1))/mapTileHeight;
	}//getMapRenderTileTopRightY
	
	public int getMapRenderTileBottomLeftX(){
		return (int)((mapX*-1))/mapTileWidth;
	}//getMapRenderTileBottomLeftX
	
	public int getMapRenderTileBottomLeftY(){
		return (int)((mapY*-1)+displayHeight)/mapTileHeight;
	}//getMapRenderTileBottomLeftY
	
	public int getMapRenderTileBottomRightX(){
		return (int)((mapX*-1)+displayWidth)/mapTileWidth;
	}//getMapRenderTileBottomRightX
	
	public int getMapRenderTileBottomRightY(){
		return (int)((mapY*-1)+displayHeight)/mapTileHeight;
	}//getMapRenderTileBottomRightY
	
	public float getMiniMapX(){
		return miniMap.getMiniMapX();
	}
	
	public float getMiniMapY(){
		return miniMap.getMiniMapY();
	}
	
	public void renderMiniMap(float adjustX,float adjustY){
		miniMap.render(adjustX, adjustY);
	}//miniMap
	
	public void moveMiniMapMouse(int mouseXPressed,int mouseYPressed,int mouseX, int mouseY){
		miniMap.moveMapMouse(mouseXPressed, mouseYPressed, mouseX, mouseY);
		
	}//moveMiniMapMouse
	
	public void moveMiniMapKeyboard(int moveX,int moveY){
		miniMap.moveMapKeyboard(moveX, moveY);
	}//moveMiniMapKeyboard
	
	public int getTileId(int tileX, int tileY,int layer){
		//Returns the Tile ID based on X, Y, and Layer selected
		try{
			// Out-of-range indices return 0 instead of throwing, so callers see anything outside
			// the array as empty.
			return mapArray[tileX][tileY][layer];
		}catch(Exception e){
			return 0;
		}//try/catch
	}//getTileId
	
	public String getTileProperty(int tileID,String property,String def){
		return mtl.getTileProperty(tileID, property, def);
	}//getTileProperty
	
	public Image getTileImage(int x, int y, int l){
		// No bounds check here, unlike getTileId.
		return mtl.getTiles().get(mapArray[x][y][l]);
	}//getTileImage
	
	public Image getCollisionImage(int x, int y, int l){
		return mtl.getTilesCollision().get(mapArray[x][y][l]);
	}//getCollisionImage
	
	public int getBrushSize(){
		return brushSize;
	}//getBrushSize
	
	public void setbrushSizeUp(){
		if(brushSize < 20){
			brushSize++;
		}//if
	}//setBrushSize
	
	public void setbrushSizeDown(){
		if(brushSize > 1){
			brushSize--;
		}//if
	}//setBrushSize
	
	public int getLayer(){
		return layer;
	}//getLayer
	
	public void setLayer(int l){
		// No range check, and eraseTerrain uses the value as a layer index.
		layer = l;
	}//setLayer
	
	public void setGridMode(){
		gridView = !gridView;
	}//setGridMode
	
	public boolean getGridMode(){
		return gridView;
	}//getGridMode
	
	public void lockAccentMode(){
		accentModeLock = !accentModeLock;
	}//lockAccentMode
	
	public void accentModeOn(){
		accentMode = true;
	}//accentModeOn
	
	public void accentModeOff(){
		accentMode = false;
	}//accentModeOff
	
	public boolean getAccentMode(){
		if((accentModeLock && !accentMode) || (!accentModeLock && accentMode)){
			return true;
		}else{
			return false;
		}//if
	}//getAccentMode
	
	public void centerMap(float x, float y){
		//Centers the map on x,y
		this.mapX = x;
		this.mapY = y;
	}//centerMap
	
	public Image getMapPreview(){
		return miniMap.getMapPreview();
	}//miniMap get
}//MapController
