package rpc;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

public class ShadowController {

	private SpriteSheet shadowSheet;
	/**
	 * Six sprites fill one row of the sheet, so a stored index of 6 falls outside the array and
	 * means no shadow.
	 */
	private Image[] shadows = new Image[6];
	private float rotation = 0;
	
	private byte shadowTilesBottom[][], shadowTilesTop[][];
	
	private MapController map;
	
	private int mapHeight, mapWidth;
	
	private Clock clock;
	
	// debugging variable, selects the debug shadow sprite sheet
	private boolean debug = false;
	
	/**
	 * Throws SlickException if the sprite sheet cannot be loaded, and it reads the map size once,
	 * so the arrays match the map at construction time.
	 */
	public ShadowController(MapController mapController, Clock gameClock) throws SlickException{
		
		map = mapController;
		clock = gameClock;
		
		mapHeight = map.getMapHeight();
		mapWidth = map.getMapWidth();
		
		// load the shadow sprite sheet
		if (debug)
			shadowSheet = new SpriteSheet("res/shadowsDebug.png", 24, 48);
		else 
			shadowSheet = new SpriteSheet("res/shadows.png", 24, 48);
		
		// Rotating about (12,12) and drawing at x*8-8 puts the pivot at x*8+4, the centre of the
		// 8-pixel tile.
		for (int x = 0; x < shadows.length; x++){
			shadows[x] = shadowSheet.getSprite(x, 0);
			//Setup image color, alpha sets the shadow's opacity
			shadows[x].setImageColor(1, 1, 1, 0.15f);
			//setup Center of Rotation for each individual shadow
			shadows[x].setCenterOfRotation(12, 12);
			
		}
		// Build the shadows, stored in two separate maps by layer.
		buildShadows();
	}
	
	
	// updates the rotation 
	public void update(){
		// Rotates the shadows based upon clock time.
		rotation = (clock.getHour()*60 + clock.getMinute()) / 4 - 180;
		for (Image shadow : shadows) shadow.setRotation(rotation);
	}
	
	/**
	 * Must run before any render or updateShadows call, since it creates both arrays.
	 */
	public void buildShadows(){
		shadowTilesBottom = new byte[mapWidth][mapHeight];
		shadowTilesTop = new byte[mapWidth][mapHeight];
		for(int x=0; x<mapWidth; x++){
			for(int y=0; y<mapHeight; y++){
				// For shadowTilesBottom
				int tileID = map.getTileId(x, y, 6);
				if (tileID!=0){
					// The tile's "shadow" property must parse as a byte from 0 to 6, or parsing or
					// drawing will throw.
					shadowTilesBottom[x][y] = Byte.parseByte(map.getTileProperty(tileID, "shadow", "6"));
				} else {
					shadowTilesBottom[x][y] = 6;
				}
				// For shadowTilesTop
				tileID = map.getTileId(x, y, 7);
				if (tileID!=0){
					shadowTilesTop[x][y] = Byte.parseByte(map.getTileProperty(tileID, "shadow", "6"));
				} else {
					shadowTilesTop[x][y] = 6;
				}
			}
		}
	}
	
	// updates the shadow entries of a single tile
	public void updateShadows(int tileX, int tileY){
				// For each layer, it updates the shadow arrays by getting the tile ID's and subsequently setting the shadow array accordingly. 
				// For shadowTilesBottom
				int tileID = map.getTileId(tileX, tileY, 6);
				if (tileID!=0){
					shadowTilesBottom[tileX][tileY] = Byte.parseByte(map.getTileProperty(tileID, "shadow", "6"));
				} else {
					shadowTilesBottom[tileX][tileY] = 6;
				}
				// For shadowTilesTop
				tileID = map.getTileId(tileX, tileY, 7);
				if (tileID!=0){
					shadowTilesTop[tileX][tileY] = Byte.parseByte(map.getTileProperty(tileID, "shadow", "6"));
				} else {
					shadowTilesTop[tileX][tileY] = 6;
				}
			
	}

	
	// this is used for the shadows cast on all bottom tiles. draws each shadow with the current rotation. 
	public void renderBottom(float mapX, float mapY) throws SlickException {
		// only render tiles in (and around) the view.
		int startX = map.getMapRenderTileTopLeftX()-4;
		int startY = map.getMapRenderTileTopLeftY()-4;
		int endX = map.getMapRenderTileBottomRightX()+4;
		int endY = map.getMapRenderTileBottomRightY()+4;
		
		for(int x=startX; x<endX; x++){
			for(int y=startY; y<endY; y++){
				// check if in bounds of map arrays & if not blank tile
				if ((x>=0 && x<=mapWidth-1) && (y>=0 && y<=mapHeight-1))
					if (shadowTilesBottom[x][y]!=6)
						shadows[shadowTilesBottom[x][y]].draw(mapX + x*8 - 8, mapY + y*8 - 8, 24, 48);
			}
		}
	}
	
	// this is used for the shadows cast on all top tiles. draws each shadow with the current rotation. 
	public void renderTop(float mapX, float mapY) throws SlickException {
		// only render tiles in (and around) the view.
		int startX = map.getMapRenderTileTopLeftX()-4;
		int startY = map.getMapRenderTileTopLeftY()-4;
		int endX = map.getMapRenderTileBottomRightX()+4;
		int endY = map.getMapRenderTileBottomRightY()+4;
		
		for(int x=startX; x<endX; x++){
			for(int y=startY; y<endY; y++){
				// check if in bounds of map arrays & if not blank tile
				if ((x>=0 && x<=mapWidth-1) && (y>=0 && y<=mapHeight-1))
					if (shadowTilesTop[x][y]!=6)
						shadows[shadowTilesTop[x][y]].draw(mapX + x*8 - 8, mapY + y*8 - 8, 24, 48);
			}
		}
	}
	
	
}
