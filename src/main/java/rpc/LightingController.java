/*
 * Computes and draws tile lighting for a tile map, together with a time-of-day darkness overlay.
 * Tiles with a nonzero "light" property spread brightness outward in two breadth-first passes, one
 * straight and one diagonal, and the results are summed into a per-tile brightness grid. Tiles on
 * layer 6 block that spread. Each source's radius is recorded so the identical floods can later be
 * subtracted when tiles near an edit change. update derives the overlay alpha from the clock, and
 * render then draws the overlay and one additive light sprite per lit tile, so update must run
 * before the first render.
 */
package rpc;

import java.util.ArrayList;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;


public class LightingController {

	/**
	 * Overlay colour used to draw the sky image; it is assigned only in update, from lightAlpha
	 * and the three colour channels.
	 */
	private Color lightLevel;
	private Image lightSky, light;
	/**
	 * The red, green and blue channels are never changed here, so the overlay is black at whatever
	 * alpha update chooses; lightAlpha is also what getLightLevel reports.
	 */
	private int lightAlpha = 255, lightRed = 0, lightGreen = 0, lightBlue = 0;
	private Clock clock;

	/**
	 * Scratch visited grid for one flood, reallocated by each add or remove call and shared by all
	 * of them, so it only ever holds the most recent flood.
	 */
	private byte[][] tileCheck;
	/**
	 * blockMap holds 5 for tiles with something on layer 6 and 0 otherwise, and the floods only
	 * test it against 0. lightMap holds the radius of the source registered at a tile, with 0
	 * meaning none, and that stored value is what is later used to undo the source.
	 */
	private byte[][] blockMap, lightMap;
	/**
	 * Summed brightness per tile from every overlapping flood; render uses it directly as an index
	 * into colorRange, so it must stay within 0 to 9999.
	 */
	private int[][] lightValue;
	private Color[] colorRange;
	private int mapWidth, mapHeight, mapLayers;
	private MapController map;
	private Font font;
	/**
	 * When true, update rebuilds the whole light map on every call with a fixed alpha, and render
	 * prints source radii over lit tiles.
	 */
	private boolean debug = false;

	/**
	 * Constructor: initializes objects & instances of this class
	 * @param m Map controller
	 * @param c Clock controller
	 * @throws SlickException
	 */
	public LightingController(MapController m, Clock c) throws SlickException {
		font = new Font();
		lightSky = new Image("res/lightSources/lightSky.png", false, GL11.GL_NEAREST);
		light = new Image("res/lightSources/light.png", false, GL11.GL_NEAREST);
		mapWidth = m.getMapWidth();
		mapHeight = m.getMapHeight();
		mapLayers = m.getMapLayers();
		map = m;
		// mapWidth, mapHeight and map must be set first, since the block and light grids are sized
		// from them and tile ids are read through map.
		buildMap();
		clock = c;
		colorRange = new Color[10000];
		// White colours whose alpha grows by 0.005 per index: index 40 gives alpha 0.2 and index
		// 200 reaches 1.0.
		for(int x = 0; x < colorRange.length; x++) colorRange[x] = new Color(1f, 1f, 1f, x*0.005f);
	}

	/**
	 * Builds the light-map
	 * @throws SlickException
	 */
	public void buildMap() throws SlickException {
		// The block map must exist before any flood runs, because every flood step reads it.
		buildBlockMap();

		// Fresh grids discard every earlier contribution, so this is a full rebuild rather than an
		// incremental one.
		lightValue = new int[mapWidth][mapHeight];
		lightMap = new byte[mapWidth][mapHeight];

		for (int x = 0; x < mapWidth; x++) {
			for(int y = 0; y < mapHeight; y++){
				// Once a layer registers a source at x,y, checkLightPhaseTwo skips later layers
				// there, so only the lowest-numbered lit layer counts.
				for(int l=0;l<mapLayers;l++){
					checkLightPhaseTwo(x, y, l);
				}
			}
		}
	}

	/**
	 * Removes and re-adds the light sources around the given tile
	 */
	public void updateLightMap(int tileX, int tileY, int area) throws SlickException{								
		// Scans a square of area+22 tiles per side around the edited tile. For area 2, x runs from
		// 0 to 23 and checkX runs from tileX+12 down to tileX-11. A registered source is removed
		// only if its radius plus area reaches the tile along both axes.
		for(int x=0; x<(area+22); x++){
			for(int y=0; y<(area+22); y++){
				int checkX = tileX-x+(area/2)+11;
				int checkY = tileY-y+(area/2)+11;
				if(checkX>=1 && checkX<=mapWidth-1 && checkY>=1 && checkY<=mapHeight-1){
					if(Math.abs(checkX-tileX)<lightMap[checkX][checkY]+area && Math.abs(checkY-tileY)<lightMap[checkX][checkY]+area){
						checkLightPhaseOne(checkX,checkY);
					}
				}
			}
		}

				// Removal ran against the old block map so that each subtraction follows the same
				// cells as the original addition; only now is the block map rebuilt to reflect the
				// edit.
				buildBlockMap();

				for(int x=0; x<(area+22); x++){
					for(int y=0; y<(area+22); y++){
						int checkX = tileX-x+(area/2)+11;
						int checkY = tileY-y+(area/2)+11;
						if(checkX>=1 && checkX<=mapWidth-1 && checkY>=1 && checkY<=mapHeight-1){
							// Re-adds sources within the same square. Sources removed above now
							// have lightMap 0 and are flooded again under the new blocking, newly
							// placed light tiles are added, and untouched sources are skipped
							// because their lightMap is still nonzero.
							for(int l=0; l<mapLayers; l++){		
								checkLightPhaseTwo(checkX,checkY,l);
							}
						}
					}
				}

	}

	/**
	 * Undoes a registered source by running both floods in subtract mode with the stored radius,
	 * then clears the record so phase two may add it again.
	 */
	public void checkLightPhaseOne(int x, int y) throws SlickException{
		if(lightMap[x][y]!=0){
			removeLightStraight(x, y, lightMap[x][y]);
			removeLightDiagonal(x, y, lightMap[x][y]);
			lightMap[x][y] = 0;
		}
	}

	/**
	 * Registers a light source at x,y when the tile on layer l is nonempty, has a "light" property
	 * other than "0", and no source is recorded there yet.
	 */
	public void checkLightPhaseTwo(int x, int y, int l) throws SlickException{
		int tileID = map.getTileId(x, y, l);
		if(tileID!=0 && lightMap[x][y]==0){
			if(map.getTileProperty(tileID,"light","0").equals("0")==false){
				// The property is parsed as a byte, so it must be an integer from -128 to 127 or
				// parseByte throws NumberFormatException; a negative value then fails the floods'
				// array allocation.
				byte distance = Byte.parseByte(map.getTileProperty(tileID,"light","0"));
				addLightStraight(x, y, distance);
				addLightDiagonal(x, y, distance);
				// Recording the radius is what lets checkLightPhaseOne subtract exactly what was
				// added.
				lightMap[x][y]=distance;
			}
		}
	}

	/**
	 * Changes the value of each tile in the blocklighting map to represent that tiles blocklighting value.
	 */
	private void buildBlockMap(){
		blockMap = new byte[mapWidth][mapHeight];

		for(int x=0; x<mapWidth; x++){
			for(int y=0; y<mapHeight; y++){
				// Only layer 6 is consulted; any nonzero tile there blocks light.
				int tileID = map.getTileId(x, y, 6);
				if(tileID != 0){
					blockMap[x][y] = 5;
				}else{
					blockMap[x][y] = 0;
				}
			}
		}
	}

	/**
	 * Updates the ambient light level based on the time of day
	 * @throws SlickException
	 */
	public void update() throws SlickException {
		// Hour 0 and hours 23 or later both use alpha 120.
		if (clock.getHour() == 0) {
			lightAlpha = 120;
			lightLevel = new Color(lightRed, lightGreen, lightBlue, lightAlpha);
		}
		if (clock.getHour() >= 1 && clock.getHour() <= 6) {
			// Ramps up over the early hours: hour 3 minute 40 gives 90+20+90 = 200, and hour 6
			// minute 59 gives 180+29+90 = 299.
			lightAlpha = ((clock.getHour() * 30) + (clock.getMinute() / 2))+90;
			lightLevel = new Color(lightRed, lightGreen, lightBlue, lightAlpha);
		}
		if (clock.getHour() >= 7 && clock.getHour() <= 15) {
			lightAlpha = 269;
			lightLevel = new Color(lightRed, lightGreen, lightBlue, lightAlpha);
		}
		if (clock.getHour() >= 16 && clock.getHour() <= 22) {
			// Ramps back down: hour 16 minute 0 gives 720-510+30+90 = 330, and hour 22 minute 59
			// gives 720-690+1+90 = 121, close to the 120 used from hour 23.
			lightAlpha = (720 - (clock.getHour() + 1) * 30 + (30 - (clock.getMinute() / 2)))+90;
			lightLevel = new Color(lightRed, lightGreen, lightBlue, lightAlpha);
		}
		if (clock.getHour() >= 23) {
			lightAlpha = 120;
			lightLevel = new Color(lightRed, lightGreen, lightBlue, lightAlpha);
		}
		// Runs after the hour checks, so in debug mode its alpha of 150 replaces theirs, and a
		// full rebuild happens on every update.
		if (debug) {
			buildMap();
			lightAlpha = 150;
			lightLevel = new Color(lightRed, lightGreen, lightBlue, lightAlpha);
		}
	}

	  /**
	   * Renders lighting
	   * @param mapX Map x coordinate
	   * @param mapY Map y coordinate
	   * @param g Slick2D's graphics
	   * @throws SlickException
	   */
	  public void render(float mapX, float mapY, Graphics g) throws SlickException {

	    // A third of the display size, used as the screen extent for the full-screen fill and the
	    // debug culling.
	    int displayHeight = Display.getHeight()/3;
	    int displayWidth = Display.getWidth()/3;

	    g.clearAlphaMap();
			// Blending is additive from here: the tinted sky image and each light sprite add to
			// what is already drawn.
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
			lightSky.draw(0, 0, lightLevel);      
			String brightness;
			// startUse begins a batch so the drawEmbedded calls below share one binding of the
			// light texture, and endUse must close it before any other drawing.
			light.startUse();
			// The visible tile range is widened by 4 tiles on each side, so sprites from tiles
			// just off screen, which spill into neighbouring tiles, still show.
			int startX = map.getMapRenderTileTopLeftX() - 4;
			int startY = map.getMapRenderTileTopLeftY() - 4;
			int endX = map.getMapRenderTileBottomRightX() + 4;
			int endY = map.getMapRenderTileBottomRightY() + 4;

			for (int x = startX; x < endX; x++) {
				for (int y = startY; y < endY; y++) {
					if (x >= 0 && x <= mapWidth-1 && y >= 0 && y <= mapHeight-1) {
						if (lightValue[x][y] != 0) {
							// Each tile is 8 pixels wide; the 32-pixel sprite starts 12 pixels up
							// and left, so its centre lands on the tile centre at x*8+4.
							// Brightness selects the sprite alpha, so 64 gives 0.32.
							light.drawEmbedded(x * 8 - 12 + mapX, y * 8 - 12 + mapY, x * 8 - 12 + mapX + 32, y * 8 - 12 + mapY + 32, 0, 0, 32, 32, colorRange[lightValue[x][y]]);	
						}
					}
				}
			}

			light.endUse();
			// Fills the screen plus a 16-pixel margin in the current graphics colour, with the
			// existing pixels weighted by the destination alpha left by the sky and light draws.
			GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_DST_ALPHA);
			g.fillRect(0, 0, displayWidth + 16, displayHeight + 16);

			// Restores normal blending for anything drawn after the lighting.
			g.setDrawMode(Graphics.MODE_NORMAL);

	    if (debug) {
	      for (int x = 0; x < mapWidth; x++) {
	        for (int y = 0; y < mapHeight; y++) {
	          if (x*8+mapX > -10 && x*8+mapX < (displayWidth + 10) && y*8+mapY > -10 && y*8+mapY < (displayHeight + 10)) {
	            if (lightValue[x][y] != 0) {
	              // Prints the stored source radius, which is 0 on tiles that are lit but hold no
	              // source.
	              brightness = "" + lightMap[x][y];
	              font.drawString(x*8 + 1+mapX, y*8 + 1+mapY, brightness, "small");
	            }
	          }
	        }
	      }
	    }
	  }

	/**
	 * Spreads light from a source in the four straight directions, fading by one each step
	 */
	protected void addLightStraight(int startX,int startY,int distance) throws SlickException{

		// doubler and tripler set how many early rings receive two or three times their level. For
		// distance 8 (doubler 4, tripler 2) the rings add 24, 21, 12 and 10, then 4, 3, 2 and 1,
		// and the source tile gets 32.
		int lightLevel = distance, setX, setY, alignX, alignY, doubler = (distance/2), tripler = (distance/4);
		byte one = 1, zero = 0;

		// Visited grid indexed by offset from the source plus distance, so the source sits at
		// [distance][distance]. Ring d reaches cells d+1 steps out, never more than distance,
		// which keeps every index within 0 to 2*distance.
		tileCheck = new byte[(distance*2)+1][(distance*2)+1];
		tileCheck[distance][distance] = one;

		// The source is credited before the bounds check, so a source on the map edge brightens
		// only itself.
		lightValue[startX][startY]+=lightLevel*4;

		ArrayList<OrderedPair<Integer, Integer>> sweepList = new ArrayList<OrderedPair<Integer, Integer>>();
		ArrayList<OrderedPair<Integer, Integer>> setList = new ArrayList<OrderedPair<Integer, Integer>>();
		sweepList.add(new OrderedPair<Integer, Integer>(distance, distance));

		// Breadth-first by ring: sweepList holds the cells reached in the previous ring, setList
		// collects the next ring, and lightLevel falls by one per ring. Brightness therefore
		// follows path length around blockers rather than straight-line distance.
		for(int d = 0; d < distance; d++){
			for(int x=0; x < sweepList.size(); x++)
			{
				setX = sweepList.get(x).getX();
				setY = sweepList.get(x).getY();

				alignX = setX + startX - distance;
				alignY = setY + startY - distance;

				// The bounds test applies to the frontier cell, which keeps its four neighbours
				// inside the map.
				if(alignX>=1 && alignX<=mapWidth-2 && alignY>=1 && alignY<=mapHeight-2)
				{
					// A neighbour is lit and spread from only if it is unvisited and unblocked; a
					// blocked tile receives no light and stops the spread through it.
					if (tileCheck[setX][setY+1] == zero) {
						if(blockMap[alignX][alignY+1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX, setY+1));
							tileCheck[setX][setY+1] = one;
							lightValue[alignX][alignY+1]+=lightLevel;
							if(d<doubler){
								lightValue[alignX][alignY+1]+=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX][alignY+1]+=lightLevel;
							}
						}
					}
					if (tileCheck[setX][setY-1] == zero) {
						if(blockMap[alignX][alignY-1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX, setY-1));
							tileCheck[setX][setY-1] = one;
							lightValue[alignX][alignY-1]+=lightLevel;
							if(d<doubler){
								lightValue[alignX][alignY-1]+=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX][alignY-1]+=lightLevel;
							}
						}
					}
					if (tileCheck[setX-1][setY] == zero) {
						if(blockMap[alignX-1][alignY]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX-1, setY));
							tileCheck[setX-1][setY] = one;
							lightValue[alignX-1][alignY]+=lightLevel;
							if(d<doubler){
								lightValue[alignX-1][alignY]+=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX-1][alignY]+=lightLevel;
							}
						}
					}
					if (tileCheck[setX+1][setY] == zero) {
						if(blockMap[alignX+1][alignY]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX+1, setY));
							tileCheck[setX+1][setY] = one;
							lightValue[alignX+1][alignY]+=lightLevel;
							if(d<doubler){
								lightValue[alignX+1][alignY]+=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX+1][alignY]+=lightLevel;
							}
						}
					}
				}
			}
			sweepList = new ArrayList<OrderedPair<Integer, Integer>>();
			lightLevel--;

			sweepList.addAll(setList);
			setList = new ArrayList<OrderedPair<Integer, Integer>>();
		}
	}

	/**
	 * Spreads light from a source in the four diagonal directions, fading by one each step
	 */
	protected void addLightDiagonal(int startX,int startY,int distance) throws SlickException{

		// Uses the same ring scheme and amounts as addLightStraight but steps only diagonally, so
		// it reaches cells whose x and y offsets have equal parity. Together with the straight
		// pass, the source tile gets distance*8, which is 64 for distance 8.
		int lightLevel = distance, setX, setY, alignX, alignY, doubler = (distance/2), tripler = (distance/4);
		byte one = 1, zero = 0;

		tileCheck = new byte[(distance*2)+1][(distance*2)+1];
		tileCheck[distance][distance] = one;

		lightValue[startX][startY]+=lightLevel*4;

		ArrayList<OrderedPair<Integer, Integer>> sweepList = new ArrayList<OrderedPair<Integer, Integer>>();
		ArrayList<OrderedPair<Integer, Integer>> setList = new ArrayList<OrderedPair<Integer, Integer>>();
		sweepList.add(new OrderedPair<Integer, Integer>(distance, distance));

		for(int d = 0; d < distance; d++){
			for(int x=0; x < sweepList.size(); x++)
			{
				setX = sweepList.get(x).getX();
				setY = sweepList.get(x).getY();

				alignX = setX + startX - distance;
				alignY = setY + startY - distance;

				if(alignX>=1 && alignX<=mapWidth-2 && alignY>=1 && alignY<=mapHeight-2)
				{

					// A diagonal step checks only its target tile, so light passes between two
					// blocked orthogonal neighbours.
					if (tileCheck[setX+1][setY+1] == zero) {
						if(blockMap[alignX+1][alignY+1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX+1, setY+1));
							tileCheck[setX+1][setY+1] = one;
							lightValue[alignX+1][alignY+1]+=lightLevel;
							if(d<doubler){
								lightValue[alignX+1][alignY+1]+=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX+1][alignY+1]+=lightLevel;
							}
						}
					}
					if (tileCheck[setX-1][setY-1] == zero) {
						if(blockMap[alignX-1][alignY-1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX-1, setY-1));
							tileCheck[setX-1][setY-1] = one;
							lightValue[alignX-1][alignY-1]+=lightLevel;
							if(d<doubler){
								lightValue[alignX-1][alignY-1]+=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX-1][alignY-1]+=lightLevel;
							}
						}
					}
					if (tileCheck[setX-1][setY+1] == zero) {
						if(blockMap[alignX-1][alignY+1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX-1, setY+1));
							tileCheck[setX-1][setY+1] = one;
							lightValue[alignX-1][alignY+1]+=lightLevel;
							if(d<doubler){
								lightValue[alignX-1][alignY+1]+=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX-1][alignY+1]+=lightLevel;
							}
						}
					}
					if (tileCheck[setX+1][setY-1] == zero) {
						if(blockMap[alignX+1][alignY-1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX+1, setY-1));
							tileCheck[setX+1][setY-1] = one;
							lightValue[alignX+1][alignY-1]+=lightLevel;
							if(d<doubler){
								lightValue[alignX+1][alignY-1]+=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX+1][alignY-1]+=lightLevel;
							}
						}
					}
				}
			}
			sweepList = new ArrayList<OrderedPair<Integer, Integer>>();
			lightLevel--;

			sweepList.addAll(setList);
			setList = new ArrayList<OrderedPair<Integer, Integer>>();
		}
	}


	/**
	 * Exact mirror of addLightStraight that subtracts instead of adding. It restores lightValue
	 * only when distance and blockMap match those used for the addition, since both decide which
	 * cells are visited and by how much.
	 */
	protected void removeLightStraight(int startX,int startY,int distance) throws SlickException{

		int lightLevel = distance, setX, setY, alignX, alignY, doubler = (distance/2), tripler = (distance/4);
		byte one = 1, zero = 0;

		tileCheck = new byte[(distance*2)+1][(distance*2)+1];
		tileCheck[distance][distance] = one;

		lightValue[startX][startY]-=lightLevel*4;

		ArrayList<OrderedPair<Integer, Integer>> sweepList = new ArrayList<OrderedPair<Integer, Integer>>();
		ArrayList<OrderedPair<Integer, Integer>> setList = new ArrayList<OrderedPair<Integer, Integer>>();
		sweepList.add(new OrderedPair<Integer, Integer>(distance, distance));

		for(int d = 0; d < distance; d++){
			for(int x=0; x < sweepList.size(); x++)
			{
				setX = sweepList.get(x).getX();
				setY = sweepList.get(x).getY();

				alignX = setX + startX - distance;
				alignY = setY + startY - distance;

				if(alignX>=1 && alignX<=mapWidth-2 && alignY>=1 && alignY<=mapHeight-2)
				{
					if (tileCheck[setX][setY+1] == zero) {
						if(blockMap[alignX][alignY+1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX, setY+1));
							tileCheck[setX][setY+1] = one;
							lightValue[alignX][alignY+1]-=lightLevel;
							if(d<doubler){
								lightValue[alignX][alignY+1]-=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX][alignY+1]-=lightLevel;
							}
						}
					}
					if (tileCheck[setX][setY-1] == zero) {
						if(blockMap[alignX][alignY-1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX, setY-1));
							tileCheck[setX][setY-1] = one;
							lightValue[alignX][alignY-1]-=lightLevel;
							if(d<doubler){
								lightValue[alignX][alignY-1]-=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX][alignY-1]-=lightLevel;
							}
						}
					}
					if (tileCheck[setX-1][setY] == zero) {
						if(blockMap[alignX-1][alignY]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX-1, setY));
							tileCheck[setX-1][setY] = one;
							lightValue[alignX-1][alignY]-=lightLevel;
							if(d<doubler){
								lightValue[alignX-1][alignY]-=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX-1][alignY]-=lightLevel;
							}
						}
					}
					if (tileCheck[setX+1][setY] == zero) {
						if(blockMap[alignX+1][alignY]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX+1, setY));
							tileCheck[setX+1][setY] = one;
							lightValue[alignX+1][alignY]-=lightLevel;
							if(d<doubler){
								lightValue[alignX+1][alignY]-=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX+1][alignY]-=lightLevel;
							}
						}
					}
				}
			}
			sweepList = new ArrayList<OrderedPair<Integer, Integer>>();
			lightLevel--;

			sweepList.addAll(setList);
			setList = new ArrayList<OrderedPair<Integer, Integer>>();
		}
	}

	/**
	 * Subtracting mirror of addLightDiagonal, with the same condition that distance and blockMap
	 * be unchanged since the addition.
	 */
	protected void removeLightDiagonal(int startX,int startY,int distance) throws SlickException{

		int lightLevel = distance, setX, setY, alignX, alignY, doubler = (distance/2), tripler = (distance/4);
		byte one = 1, zero = 0;

		tileCheck = new byte[(distance*2)+1][(distance*2)+1];
		tileCheck[distance][distance] = one;

		lightValue[startX][startY]-=lightLevel*4;

		ArrayList<OrderedPair<Integer, Integer>> sweepList = new ArrayList<OrderedPair<Integer, Integer>>();
		ArrayList<OrderedPair<Integer, Integer>> setList = new ArrayList<OrderedPair<Integer, Integer>>();
		sweepList.add(new OrderedPair<Integer, Integer>(distance, distance));

		for(int d = 0; d < distance; d++){
			for(int x=0; x < sweepList.size(); x++)
			{
				setX = sweepList.get(x).getX();
				setY = sweepList.get(x).getY();

				alignX = setX + startX - distance;
				alignY = setY + startY - distance;

				if(alignX>=1 && alignX<=mapWidth-2 && alignY>=1 && alignY<=mapHeight-2)
				{

					if (tileCheck[setX+1][setY+1] == zero) {
						if(blockMap[alignX+1][alignY+1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX+1, setY+1));
							tileCheck[setX+1][setY+1] = one;
							lightValue[alignX+1][alignY+1]-=lightLevel;
							if(d<doubler){
								lightValue[alignX+1][alignY+1]-=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX+1][alignY+1]-=lightLevel;
							}
						}
					}
					if (tileCheck[setX-1][setY-1] == zero) {
						if(blockMap[alignX-1][alignY-1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX-1, setY-1));
							tileCheck[setX-1][setY-1] = one;
							lightValue[alignX-1][alignY-1]-=lightLevel;
							if(d<doubler){
								lightValue[alignX-1][alignY-1]-=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX-1][alignY-1]-=lightLevel;
							}
						}
					}
					if (tileCheck[setX-1][setY+1] == zero) {
						if(blockMap[alignX-1][alignY+1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX-1, setY+1));
							tileCheck[setX-1][setY+1] = one;
							lightValue[alignX-1][alignY+1]-=lightLevel;
							if(d<doubler){
								lightValue[alignX-1][alignY+1]-=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX-1][alignY+1]-=lightLevel;
							}
						}
					}
					if (tileCheck[setX+1][setY-1] == zero) {
						if(blockMap[alignX+1][alignY-1]==0){
							setList.add(new OrderedPair<Integer, Integer>(setX+1, setY-1));
							tileCheck[setX+1][setY-1] = one;
							lightValue[alignX+1][alignY-1]-=lightLevel;
							if(d<doubler){
								lightValue[alignX+1][alignY-1]-=lightLevel;
							}
							if(d<tripler){
								lightValue[alignX+1][alignY-1]-=lightLevel;
							}
						}
					}
				}
			}
			sweepList = new ArrayList<OrderedPair<Integer, Integer>>();
			lightLevel--;

			sweepList.addAll(setList);
			setList = new ArrayList<OrderedPair<Integer, Integer>>();
		}
	}
	/**
	 * Returns the light level
	 * @return Returns the current value of the light level
	 */
	public int getLightLevel() {
		// Returns the raw overlay alpha integer chosen by update, not the Color; it exceeds 255 in
		// daytime and in the ramps, for example 269 between hours 7 and 15 and 330 at hour 16.
		return lightAlpha;
	}
}
