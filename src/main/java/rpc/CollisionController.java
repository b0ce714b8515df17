package rpc;

import org.newdawn.slick.Image;
import org.newdawn.slick.opengl.Texture;

/**
 * Tells whether an image placed on the map meets a tile that blocks: an opaque pixel of the image
 * at world position (x, y) on an opaque pixel of the collision image of a tile under it.
 */
public class CollisionController {

	private MapController map;
	/** Pixels of the collision sheet, which every tile's collision image is cut from. */
	private byte[] sheetPixels;
	private Texture pixelsOf;

	public CollisionController(MapController m) {
		map = m;
	}

	public boolean checkCollision(float x, float y, Image collisionImage) {
		for (int px = 0; px < collisionImage.getWidth(); px++) {
			for (int py = 0; py < collisionImage.getHeight(); py++) {
				if (collisionImage.getColor(px, py).a == 0) continue;
				int worldX = (int) Math.floor(x) + px;
				int worldY = (int) Math.floor(y) + py;
				int tileX = Math.floorDiv(worldX, map.getTileWidth());
				int tileY = Math.floorDiv(worldY, map.getTileHeight());
				for (int l = 0; l < map.getMapLayers(); l++) {
					if (map.getTileId(tileX, tileY, l) != 0 && isOpaque(map.getCollisionImage(tileX, tileY, l),
							worldX - tileX * map.getTileWidth(), worldY - tileY * map.getTileHeight())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Reads the pixel from the sheet's texture, fetched once per texture, rather than through
	 * Image.getColor, which keeps a copy of the whole sheet in every tile image it is called on.
	 */
	private boolean isOpaque(Image tile, int x, int y) {
		Texture sheet = tile.getTexture();
		if (sheet != pixelsOf) {
			sheetPixels = sheet.getTextureData();
			pixelsOf = sheet;
		}
		int sheetX = Math.round(tile.getTextureOffsetX() * sheet.getTextureWidth()) + x;
		int sheetY = Math.round(tile.getTextureOffsetY() * sheet.getTextureHeight()) + y;
		return sheetPixels[(sheetX + sheetY * sheet.getTextureWidth()) * 4 + 3] != 0;
	}
}
