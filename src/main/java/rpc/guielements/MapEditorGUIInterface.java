/*
 * Draws the map editor's cursor overlay: a lock marker at the point where the mouse was pressed
 * while the map is being dragged, and four corner brackets framing the tiles the brush covers.
 * Tiles are 8 px, so tile coordinates are multiplied by 8 and then shifted by the map's scroll
 * offset to give screen positions. In accent mode, and when the tool mode contains "Terrain", a
 * second set of corner sprites is drawn one tile further out.
 */
package rpc.guielements;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.MapController;

/**
 * All sprites are cut once in the constructor, and render only reads them, so one instance can be
 * drawn every frame.
 */
public class MapEditorGUIInterface {
	private Image mouseLock;
	private SpriteSheet selectionEdges;
	private Image selectionTopLeft;
	private Image selectionTopRight;
	private Image selectionBottomLeft;
	private Image selectionBottomRight;
	private Image selectionTopLeftAccent;
	private Image selectionTopRightAccent;
	private Image selectionBottomLeftAccent;
	private Image selectionBottomRightAccent;
	
	public MapEditorGUIInterface() throws SlickException {
		mouseLock = new Image("res/GUI/mouseLock.png", false, GL11.GL_NEAREST);
		// Corner sprites are 8x8 cells of one sheet. Column 0 holds left corners and column 1
		// right corners. Rows 0 and 1 are the plain top and bottom corners, and rows 2 and 3 are
		// the accent top and bottom corners.
		selectionEdges = new SpriteSheet("res/GUI/selectionEdges.png", 8, 8);
		
		selectionTopLeft = selectionEdges.getSprite(0, 0);
		selectionTopRight = selectionEdges.getSprite(1, 0);
		selectionBottomRight = selectionEdges.getSprite(1, 1);
		selectionBottomLeft = selectionEdges.getSprite(0, 1);
		selectionTopRightAccent = selectionEdges.getSprite(1, 2);
		selectionTopLeftAccent = selectionEdges.getSprite(0, 2);
		selectionBottomRightAccent = selectionEdges.getSprite(1, 3);
		selectionBottomLeftAccent = selectionEdges.getSprite(0, 3);
	}
	
	public void render(MapController map, int tileX, int tileY, int mouseXPressed, int mouseYPressed, boolean moveMapMouse, String toolMode) {
		if(moveMapMouse)
			mouseLock.drawCentered(mouseXPressed, mouseYPressed);
		// Odd and even brush sizes need different corner maths, because only an odd brush can be
		// centred on the hovered tile.
		if(map.getBrushSize() % 2 != 0) {
			if(map.getAccentMode() && toolMode.contains("Terrain")) {
				// Accent corners sit at half+1 tiles from the centre, where half is brushSize/2.
				// For brush 3, half is 1, so the accents land at tileX±2 and tileY±2, one tile
				// outside the plain frame.
				selectionTopRightAccent.draw(tileX*8+((map.getBrushSize()/2)+1)*8+map.getMapX(), tileY*8-((map.getBrushSize()/2)+1)*8+map.getMapY());
				selectionTopLeftAccent.draw(tileX*8-((map.getBrushSize()/2)+1)*8+map.getMapX(), tileY*8-((map.getBrushSize()/2)+1)*8+map.getMapY());
				selectionBottomRightAccent.draw(tileX*8+((map.getBrushSize()/2)+1)*8+map.getMapX(), tileY*8+((map.getBrushSize()/2)+1)*8+map.getMapY());
				selectionBottomLeftAccent.draw(tileX*8-((map.getBrushSize()/2)+1)*8+map.getMapX(), tileY*8+((map.getBrushSize()/2)+1)*8+map.getMapY());
			}
			// Plain corners sit at ±half tiles. For brush 3 they sit at tileX-1 and tileX+1,
			// framing three tiles centred on the cursor tile.
			selectionTopRight.draw(tileX*8+(map.getBrushSize()/2)*8+map.getMapX(), tileY*8-(map.getBrushSize()/2)*8+map.getMapY());
			selectionTopLeft.draw(tileX*8-(map.getBrushSize()/2)*8+map.getMapX(), tileY*8-(map.getBrushSize()/2)*8+map.getMapY());
			selectionBottomRight.draw(tileX*8+(map.getBrushSize()/2)*8+map.getMapX(), tileY*8+(map.getBrushSize()/2)*8+map.getMapY());
			selectionBottomLeft.draw(tileX*8-(map.getBrushSize()/2)*8+map.getMapX(), tileY*8+(map.getBrushSize()/2)*8+map.getMapY());
		} else {
			if(map.getAccentMode() && toolMode.contains("Terrain")) {
				// For even sizes the accent frame reaches half tiles up and left and half+1 tiles
				// down and right. For brush 4 that is tileX-2 to tileX+3, again one tile outside
				// the plain frame.
				selectionTopRightAccent.draw(tileX*8+((map.getBrushSize()/2)+1)*8+map.getMapX(), tileY*8-(map.getBrushSize()/2)*8+map.getMapY());
				selectionTopLeftAccent.draw(tileX*8-(map.getBrushSize()/2)*8+map.getMapX(), tileY*8-(map.getBrushSize()/2)*8+map.getMapY());
				selectionBottomRightAccent.draw(tileX*8+((map.getBrushSize()/2)+1)*8+map.getMapX(), tileY*8+((map.getBrushSize()/2)+1)*8+map.getMapY());
				selectionBottomLeftAccent.draw(tileX*8-(map.getBrushSize()/2)*8+map.getMapX(), tileY*8+((map.getBrushSize()/2)+1)*8+map.getMapY());
			}
			// For even sizes the plain frame runs from half-1 tiles before the cursor to half
			// tiles after it. Brush 4 gives tileX-1 to tileX+2, four tiles with the extra one on
			// the right and bottom. Brush 2 gives tileX to tileX+1.
			selectionTopRight.draw(tileX*8+(map.getBrushSize()/2)*8+map.getMapX(), tileY*8-((map.getBrushSize()/2)-1)*8+map.getMapY());
			selectionTopLeft.draw(tileX*8-((map.getBrushSize()/2)-1)*8+map.getMapX(), tileY*8-((map.getBrushSize()/2)-1)*8+map.getMapY());
			selectionBottomRight.draw(tileX*8+(map.getBrushSize()/2)*8+map.getMapX(), tileY*8+(map.getBrushSize()/2)*8+map.getMapY());
			selectionBottomLeft.draw(tileX*8-((map.getBrushSize()/2)-1)*8+map.getMapX(), tileY*8+(map.getBrushSize()/2)*8+map.getMapY());
		}
	}
}
