/*
 * Runs the map editor's slide-out tool panel on the left edge. It holds brush-size and time
 * arrows, six tool buttons, a vertical toggle button and a hit-test mask. leftHandAlignX is a
 * horizontal offset that update moves 4 px per call toward -40 when the tab is closed or toward 0
 * when it is open, and toggleTab flips which way it moves. render draws everything shifted by that
 * offset and highlights the active tools. It then draws descriptions and moves the mask, so
 * intersectsGUIMask reflects the position from the most recent render. The other intersects
 * methods let the caller route clicks to each control.
 */
package rpc.guielements;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Clock;
import rpc.Font;
import rpc.MapController;
import rpc.guielements.guibuttons.GUIButtonClickableText;
import rpc.guielements.guibuttons.GUIButtonIcon;
import rpc.guielements.guibuttons.GUIButtonToggle;

public class MapEditorGUILeftHandTab {
	private Font font;
	private Image leftHandSide;
	private GUIButtonIcon buttonAccentMode;
	private GUIButtonIcon buttonErase;
	private GUIButtonIcon buttonHole;
	private GUIButtonIcon buttonPatch;
	private GUIButtonIcon buttonGrid;
	private GUIButtonIcon buttonSelect;
	private GUIButtonClickableText arrowBrushLeft;
	private GUIButtonClickableText arrowBrushRight;
	private GUIButtonClickableText arrowTimeUp;
	private GUIButtonClickableText arrowTimeDown;
	private GUIButtonToggle toggle;
	/**
	 * Fixed 50x196 rectangle used to test whether the mouse is over the panel. Only its position
	 * changes, in render.
	 */
	private Rectangle mask;
	
	
	/**
	 * The tab starts closed. leftHandAdjustmentX is the offset the panel rests at when closed, and
	 * 0 is its open position.
	 */
	private boolean leftHandClosed = true;
	private int leftHandAlignX;
	private int leftHandAdjustmentX = -40;
	
	public MapEditorGUILeftHandTab() throws SlickException {
		font = new Font();
		leftHandSide = new Image("res/GUI/leftHand.png", false, GL11.GL_NEAREST);
		mask = new Rectangle(0.0f, 0.0f, 50.0f, 196.0f);
		buttonAccentMode = new GUIButtonIcon("buttonAccent", "ACCENT MODE", "wood");
		buttonErase = new GUIButtonIcon("buttonErase", "ERASE", "wood");
		buttonHole = new GUIButtonIcon("buttonHole", "PUNCTURE A HOLE IN THE MAP", "wood");
		buttonPatch = new GUIButtonIcon("buttonPatch", "PATCH HOLES IN THE MAP", "wood");
		buttonGrid = new GUIButtonIcon("buttonGrid", "TOGGLE GRID", "wood");
		buttonSelect = new GUIButtonIcon("buttonSelect", "SELECT ((DISABLED))", "wood");
		arrowBrushLeft = new GUIButtonClickableText("<-");
		arrowBrushRight = new GUIButtonClickableText("->");
		arrowTimeDown = new GUIButtonClickableText("<-");
		arrowTimeUp = new GUIButtonClickableText("->");
		toggle = new GUIButtonToggle("T\nO\nO\nL\nS", 0, 255, 0);
		
		// Because the tab starts closed, the offset is set straight to -40 here, so the panel
		// first appears already tucked away. Without this it would start at 0 and slide shut over
		// the first ten updates.
		if(leftHandClosed)
			leftHandAlignX += leftHandAdjustmentX;
	}

    /**
     * Every control is positioned from x+leftHandAlignX, so the whole panel slides as one piece
     * while update animates the offset.
     */
    public void render(Graphics g, int x, int y, MapController map, Clock clock, Rectangle mouse, boolean debug, String toolMode) throws SlickException {
    	
		leftHandSide.draw(x+leftHandAlignX, y);
		// The toggle sits 43 px right of the panel's left edge. At the closed offset of -40 it is
		// drawn at x+3.
		toggle.render(g, mouse, x+leftHandAlignX+43, y+11, debug);
		// Brush and time readouts are centred at offset 21, between their left arrows at 12 and
		// right arrows at 30. Brush labels use RGB 0,255,255 and time labels use RGB 255,255,0.
		font.drawStringCentered(x+leftHandAlignX+21, y+10, "BRUSH", 0, 255, 255, "small");
		arrowBrushLeft.render(g, mouse, x+leftHandAlignX+12, y+21, debug);
		font.drawStringCentered(x+leftHandAlignX+21, y+18, ""+map.getBrushSize(), 0, 255, 255, "small");
		arrowBrushRight.render(g, mouse, x+leftHandAlignX+30, y+21, debug);
		font.drawStringCentered(x+leftHandAlignX+21, y+28, "TIME", 255, 255, 0, "small");
		arrowTimeDown.render(g, mouse, x+leftHandAlignX+12, y+39, debug);
		font.drawStringCentered(x+leftHandAlignX+21, y+36, ""+clock.getHour(), 255, 255, 0, "small");
		arrowTimeUp.render(g, mouse, x+leftHandAlignX+30, y+39, debug);
		buttonAccentMode.render(g, mouse, x+leftHandAlignX+1, y+44, debug);
		buttonErase.render(g, mouse, x+leftHandAlignX+1, y+68, debug);
		buttonHole.render(g, mouse, x+leftHandAlignX+1, y+92, debug);
		buttonPatch.render(g, mouse, x+leftHandAlignX+1, y+116, debug);
		buttonGrid.render(g, mouse, x+leftHandAlignX+1, y+140, debug);
		buttonSelect.render(g, mouse, x+leftHandAlignX+1, y+164, debug);
		
		// Accent and grid highlights follow flags on the map, so they can show alongside a tool
		// highlight. Erase, hole, patch and select follow exact matches on the tool mode string,
		// so at most one of those four is lit.
		if(map.getAccentMode())
			buttonAccentMode.renderSelected();
		
		if(toolMode.equals("modeErase"))
			buttonErase.renderSelected();
		
		if(toolMode.equals("modeHole"))
			buttonHole.renderSelected();
		
		if(toolMode.equals("modePatch"))
			buttonPatch.renderSelected();
		
		if(map.getGridMode())
			buttonGrid.renderSelected();
		
		if(toolMode.equals("modeSelect"))
			buttonSelect.renderSelected();
		
		// Descriptions are drawn after all buttons and highlights, so they sit on top of them.
		buttonAccentMode.renderDescription(mouse);
		buttonErase.renderDescription(mouse);
		buttonHole.renderDescription(mouse);
		buttonPatch.renderDescription(mouse);
		buttonGrid.renderDescription(mouse);
		buttonSelect.renderDescription(mouse);
		
        // The mask follows the sliding panel. It is offset 2 px down from y, and with debug on its
        // outline is drawn.
        mask.setX(x + leftHandAlignX);
        mask.setY(y + 2);
        
        if(debug)
        	g.draw(mask);
    }
    
    /**
     * Steps the offset 4 px per call. From 0, closing takes ten calls to reach -40. The else
     * branches pin the offset exactly at -40 or 0 once it reaches or passes the limit.
     */
    public void update() {
    	if(leftHandClosed) {
    		if(leftHandAlignX > leftHandAdjustmentX)
    			leftHandAlignX = leftHandAlignX - 4;
    		else
    			leftHandAlignX = leftHandAdjustmentX;
    	} else {
    		if(leftHandAlignX < 0)
    			leftHandAlignX = leftHandAlignX + 4;
    		else
    			leftHandAlignX = 0;
    	}
    }
    
    /**
     * Only flips the target direction. The panel actually moves over the following update calls,
     * and toggling mid-slide reverses it from wherever it is.
     */
    public void toggleTab() {
    	leftHandClosed = !leftHandClosed;
    }
    
    public boolean intersectsGUIMask(Rectangle mouse) { return mask.intersects(mouse); }
	public boolean intersectsToggle(Rectangle mouse) { return toggle.intersects(mouse); }
	public boolean intersectsAccentMode(Rectangle mouse) { return buttonAccentMode.intersects(mouse); }
	public boolean intersectsErase(Rectangle mouse) { return buttonErase.intersects(mouse); }
	public boolean intersectsHole(Rectangle mouse) { return buttonHole.intersects(mouse); }
	public boolean intersectsPatch(Rectangle mouse) { return buttonPatch.intersects(mouse); }
	public boolean intersectsGrid(Rectangle mouse) { return buttonGrid.intersects(mouse); }
	public boolean intersectsSelect(Rectangle mouse) { return buttonSelect.intersects(mouse); }
	public boolean intersectsBrushLeft(Rectangle mouse) { return arrowBrushLeft.intersects(mouse); }
	public boolean intersectsBrushRight(Rectangle mouse) { return arrowBrushRight.intersects(mouse); }
	public boolean intersectsTimeDown(Rectangle mouse) { return arrowTimeDown.intersects(mouse); }
	public boolean intersectsTimeUp(Rectangle mouse) { return arrowTimeUp.intersects(mouse); }
	/**
	 * Size comes from the panel image, not from the mask, so it can differ from the 50x196 hit
	 * area.
	 */
	public int getGUIHeight() { return leftHandSide.getHeight(); }
	public int getGUIWidth() { return leftHandSide.getWidth(); }
}
