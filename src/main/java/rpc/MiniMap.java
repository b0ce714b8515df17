/*
 * Builds a minimap image with one pixel per map tile, plus a quarter-scale preview, from a
 * MapController's tile layers. Each pixel takes its tile's colour with a small random tint.
 * flagForUpdate marks changed tiles, and update rebuilds only those tiles after ten ticks have
 * passed with no new flag. moveMap and slowDownMap scroll the image with momentum inside a 344x149
 * viewport, and render draws it with four corner sprites around the area the controller reports as
 * on screen. The constructor calls buildMap, so miniMap exists before any render or move.
 */
package rpc;

import gnu.trove.map.hash.THashMap;

import java.util.Random;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.ImageBuffer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

public class MiniMap
{
    /**
     * Per-tile redraw flags, indexed [x][y]; any nonzero entry is redrawn by updateMap, which then
     * replaces the array with a zeroed one.
     */
    private byte refreshMap[][];
    private MapTilesLoader mapTiles;
    private MapController map;
    private ImageBuffer miniMapBuffer;
    private ImageBuffer miniMapPreviewBuffer;
    private Image miniMap;
    private Image miniMapPreview;
    private Random random = new Random();
    private float mapMoveSpeedX = 0, mapMoveSpeedY = 0, miniMapX = -20, miniMapY = -20;
    /**
     * Ticks since the last flag. flagForUpdate sets it to 0 and update rebuilds only when it
     * reaches exactly 10, so starting at 11 means no rebuild until something is flagged.
     */
    private int mapRefresh = 11, mapHeight, mapWidth, mapLayers;   
    private SpriteSheet selectionEdges;
    private Image selectionTopLeft, selectionTopRight, selectionBottomLeft, selectionBottomRight;
    /**
     * Cache from tile-set GID to the colour sampled at pixel (3,3) of that tile's image, so each
     * tile image is read only once.
     */
    private THashMap<Integer, Color> miniMapColors = new THashMap<Integer, Color>();
    
    public MiniMap(MapController m, MapTilesLoader mtl) throws SlickException
    {
        map = m;
        mapHeight = map.getMapHeight();
        mapWidth = map.getMapWidth();
        mapLayers = map.getMapLayers();
        refreshMap = new byte[mapWidth][mapHeight];
        mapTiles = mtl;
        miniMapBuffer = new ImageBuffer(map.getMapWidth(),map.getMapHeight());
        // Integer division, so a 100x60 map gives a 25x15 preview.
        miniMapPreviewBuffer = new ImageBuffer(map.getMapWidth()/4,map.getMapHeight()/4);
        buildMap();
        
        selectionEdges = new SpriteSheet("res/GUI/miniMapScreenEdges.png",8,8);
       
        selectionTopRight = selectionEdges.getSprite(1,0);
        selectionTopLeft = selectionEdges.getSprite(0,0);
        selectionBottomRight = selectionEdges.getSprite(1,1);
        selectionBottomLeft = selectionEdges.getSprite(0,1);
    }
    
    //build the map for the first time
    public void buildMap()
    {
        miniMap = null;
        miniMapPreview = null;        
        for (int x=0; x < mapWidth;x++)
        {
            for (int y=0; y < mapHeight;y++)
            {
                // Dark random noise (0..14 per channel) is the background for tiles with no
                // content; each non-empty layer then overwrites it, so the highest layer with a
                // nonzero id decides the pixel.
                miniMapBuffer.setRGBA(x, y, random.nextInt(15),random.nextInt(15),random.nextInt(15), 255);    
                
                for (int l=0; l < mapLayers;l++)
                {
                    if (map.getTileId(x, y, l) != 0)
                    {                        
                        // Only tiles whose x and y are both multiples of 4 feed the preview, at
                        // pixel (x/4, y/4).
                        if (x%4==0 && y%4==0)
                            setColor(x, y, l, true);
                        setColor(x, y, l, false);
                    }
                }
            }
        }        
        // Nearest filtering keeps each tile a sharp square when the image is scaled.
        miniMap = miniMapBuffer.getImage(Image.FILTER_NEAREST);
        miniMapPreview = miniMapPreviewBuffer.getImage(Image.FILTER_NEAREST);
    }
    
    //update changes to map
    public void updateMap() throws SlickException
    {
        // Each rebuild makes new textures, so the old ones are freed.
        miniMap.destroy();
        miniMapPreview.destroy();
        miniMap = null;
        miniMapPreview = null;
        for (int x=0; x < mapWidth;x++)
        {
            for (int y=0; y < mapHeight;y++)
            {
                // Unflagged tiles keep their earlier pixels in the reused buffer, so their random
                // tint does not change.
                if (refreshMap[x][y] != 0)
                {
                    miniMapBuffer.setRGBA(x, y, random.nextInt(15),random.nextInt(15),random.nextInt(15), 255);    
                    
                    for (int l=0; l < mapLayers;l++)
                    {
                        if (map.getTileId(x, y, l) != 0)
                        {
                            if (x%4==0 && y%4==0)
                                setColor(x, y, l, true);
                            setColor(x, y, l, false);
                        }
                    }
                        
                }
            }
        }        
        miniMap = miniMapBuffer.getImage(Image.FILTER_NEAREST);
        miniMapPreview = miniMapPreviewBuffer.getImage(Image.FILTER_NEAREST);
        // Cleared only after the new images exist, so flags set before this rebuild are all
        // consumed by it.
        refreshMap = new byte[mapWidth][mapHeight];
    }
    
    private void setColor(int x, int y, int l, boolean scaled)
    {
        int tileGID = mapTiles.getTileSetGID(map.getTileId(x, y, l));
        if (!miniMapColors.containsKey(tileGID))
            miniMapColors.put(tileGID, new Color(mapTiles.getTiles().get(tileGID).getColor(3, 3)));
        
        // One offset is added to all three channels, so the tint shifts brightness rather than
        // hue; each channel is capped at 255, e.g. red 250 plus 9 gives 255.
        int randomColor = random.nextInt(15);
        
        int red, green, blue;
        if (miniMapColors.get(tileGID).getRed()+randomColor > 255)
            red = 255;
        else
            red = miniMapColors.get(tileGID).getRed()+randomColor;
        if (miniMapColors.get(tileGID).getGreen()+randomColor > 255)
            green = 255;
        else
            green = miniMapColors.get(tileGID).getGreen()+randomColor;
        if (miniMapColors.get(tileGID).getBlue()+randomColor > 255)
            blue = 255;
        else
            blue = miniMapColors.get(tileGID).getBlue()+randomColor;
        
        if (scaled)
            miniMapPreviewBuffer.setRGBA(x/4, y/4, red, green, blue, 255);
        else
            miniMapBuffer.setRGBA(x, y, red, green, blue, 255);
    }
    
    //flags the tile for refresh
    public void flagForUpdate(int tileX, int tileY)
    {
        // Coordinates outside the map throw ArrayIndexOutOfBoundsException. Each call restarts the
        // ten-tick delay, so steady flagging postpones the rebuild.
        refreshMap[tileX][tileY] = 1;
        mapRefresh = 0;
    }
    
    public void render(float adjustX, float adjustY)
    {
        // The image sits at a fixed panel offset (14, 59) shifted by the scroll offsets, which are
        // never positive.
        miniMap.draw(adjustX+14+miniMapX, adjustY+59+miniMapY);
        selectionTopLeft.draw(adjustX+14+miniMapX+map.getMapRenderTileTopLeftX(),adjustY+59+miniMapY+map.getMapRenderTileTopLeftY());
        // The right-hand and bottom corner sprites are pulled back by their own width or height so
        // that they sit inside the marked area.
        selectionTopRight.draw(adjustX+14+miniMapX+map.getMapRenderTileTopRightX()-selectionTopRight.getWidth(),adjustY+59+miniMapY+map.getMapRenderTileTopRightY());
        selectionBottomLeft.draw(adjustX+14+miniMapX+map.getMapRenderTileBottomLeftX(),adjustY+59+miniMapY+map.getMapRenderTileBottomLeftY()-selectionBottomLeft.getHeight());
        selectionBottomRight.draw(adjustX+14+miniMapX+map.getMapRenderTileBottomRightX()-selectionBottomRight.getWidth(),adjustY+59+miniMapY+map.getMapRenderTileBottomRightY()-selectionBottomRight.getHeight());
    }
    
    //calls slow down map during UPS and refreshes the map
    public void update() throws SlickException
    {        
        slowDownMap();
        mapRefresh++;
        if (mapRefresh == 10)
            updateMap();
    }
    
    //begin map move
    public void moveMapMouse(int mouseXPressed, int mouseYPressed, int mouseX, int mouseY)
    {
        // Speed grows with drag distance: pressing at x=300 and dragging to x=200 gives 100*0.05 =
        // 5 pixels per step in +x.
        mapMoveSpeedX = (mouseXPressed-mouseX)*.05f;
        mapMoveSpeedY = (mouseYPressed-mouseY)*.05f;
        moveMap(mapMoveSpeedX,mapMoveSpeedY);
    }
    
    //begin map move
    public void moveMapKeyboard(int x, int y)
    {
        mapMoveSpeedX = x*.05f;
        mapMoveSpeedY = y*.05f;
        moveMap(mapMoveSpeedX, mapMoveSpeedY);
    }
    
    //move map by specified amount
    public void moveMap(float moveX, float moveY)
    {
        //scroll the map
        if (!(miniMapX >= 0 && moveX > 0) && !(miniMapX*-1 >= miniMap.getWidth()-344 && moveX < 0))
            miniMapX += mapMoveSpeedX;
        // The step adds the stored speed fields; the arguments only decide whether a step toward
        // an edge that has already been reached is blocked.
        if (!(miniMapY >= 0 && moveY > 0) && !(miniMapY*-1 >= miniMap.getHeight()-149 && moveY < 0))
            miniMapY += mapMoveSpeedY;
    }
    
        //slow down map movement
    public void slowDownMap()
    {
        // Momentum keeps scrolling while the offset is strictly inside both edges.
        if (!(miniMapX >= 0) && !(miniMapX*-1 >= miniMap.getWidth()-344))
            miniMapX += mapMoveSpeedX;
        if (!(miniMapY >= 0) && !(miniMapY*-1 >= miniMap.getHeight()-149))
            miniMapY += mapMoveSpeedY;
        // A step that crossed an edge, here or in moveMap, is cut back to it.
        miniMapX = Math.min(0, Math.max(miniMapX, 344-miniMap.getWidth()));
        // For a map narrower than the viewport, say 300 wide, max(x, 44) is at least 44, so min(0,
        // ...) pins x to 0.
        miniMapY = Math.min(0, Math.max(miniMapY, 149-miniMap.getHeight()));
        
        // Friction of 0.4 per tick: a speed of 5 falls to about 0.2 after twelve ticks, then drops
        // to zero on the next, and the positions are truncated to whole pixels.
        if (mapMoveSpeedX < .5f && mapMoveSpeedX > -.5f)
        {
            mapMoveSpeedX = 0f;
            miniMapX = (int)miniMapX;
            miniMapY = (int)miniMapY;
        }else
            {
                if (mapMoveSpeedX > 0)
                    mapMoveSpeedX -= .4f;
                if (mapMoveSpeedX < 0)
                    mapMoveSpeedX += .4f;
            }
        // Either axis stopping truncates both positions, so a diagonal glide lands on whole
        // pixels.
        if (mapMoveSpeedY < .5f && mapMoveSpeedY > -.5f)
        {
            mapMoveSpeedY = 0f;
            miniMapX = (int)miniMapX;
            miniMapY = (int)miniMapY;
        }else
            {
                if (mapMoveSpeedY > 0)
                    mapMoveSpeedY -= .4f;
                if (mapMoveSpeedY < 0)
                    mapMoveSpeedY += .4f;
            }
    }
        
    public float getMiniMapX()
    {
        return miniMapX;
    }
    
    public float getMiniMapY()
    {
        return miniMapY;
    }
    
    /**
     * updateMap destroys this image and makes a new one, so callers must fetch it again after each
     * rebuild.
     */
    public Image getMapPreview()
    {
        return miniMapPreview;
    }
    
}
