/*
 * Draws a slide-out palette panel for a map editor. The panel has a page of category buttons and
 * one page per category listing its terrain or wall variants. A caller drives it each frame with
 * update, which slides the panel's horizontal offset 4 px toward its open or closed position, and
 * with render, which draws the panel at that offset. render also shows only the current page's
 * buttons, marks the button matching the active tool-mode string and moves the hit-test mask.
 * Clicks are resolved outside this class through the intersects methods, which then call toggleTab
 * or setTerrainPage to change what the next render shows.
 */
package rpc.guielements;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.Font;
import rpc.guielements.guibuttons.GUIButtonIcon;
import rpc.guielements.guibuttons.GUIButtonToggle;

public class MapEditorGUIRightHandTab {

	/**
	 * Draws each page's title text centred above its buttons.
	 */
	private Font font = new Font();
	
	/**
	 * Background panel image; its size is what getGUIWidth and getGUIHeight report.
	 */
	private Image rightHandSide;

	/**
	 * The Category buttons make up page 0. Every other button except the back button belongs to
	 * exactly one category page. The back button is drawn on every page except 0.
	 */
	private GUIButtonIcon buttonTerrainBack, buttonTerrainCategoryGrass, buttonTerrainCategoryDirt, buttonTerrainCategoryGravel, buttonTerrainCategoryBricks, buttonTerrainCategoryTiles, buttonTerrainCategoryTrees, buttonTerrainCategoryWater, buttonTerrainCategoryLava, buttonTerrainCategoryRock, buttonTerrainCategorySand,
							   buttonWallCategoryStone,
							   buttonTerrainGrassGreen, buttonTerrainGrassYellowBrown, buttonTerrainGrassEmeraldGreen,
							   buttonTerrainDirtLightBrown, buttonTerrainDirtBrown, buttonTerrainDirtDarkBrown,
							   buttonTerrainGravelGray, buttonTerrainGravelBlue, buttonTerrainGravelRed,
							   buttonTerrainBricks, buttonTerrainTiles, buttonTerrainTreesBrown, buttonTerrainTreesGreen, buttonTerrainWater, buttonTerrainLava, buttonTerrainRock, buttonTerrainSandTan, buttonTerrainSandBlack, buttonTerrainSandRed,
							   buttonWallStone;
	/**
	 * Button at the panel's left edge that a caller hit-tests through intersectsToggle to open or
	 * close the tab.
	 */
	private GUIButtonToggle toggle;

	/**
	 * Hit area of 100 by 196 px, moved by every render to sit 4 px right and 2 px down from the
	 * panel's drawn corner.
	 */
	private Rectangle mask;
	
		/**
		 * Pages 1 to 11 are, in order: bricks, dirt, grass, gravel, lava, rock, tiles, trees,
		 * water, walls, sand. Any other value draws only the back button, because every category
		 * block and the page-0 block fall into their hide branches.
		 */
		private int terrainPage = 0; //0 is the Categories menu, and every other number is associated with the respective category.

	/**
	 * update reads this flag to pick the direction in which to slide.
	 */
	private boolean rightHandClosed = true; //The tab starts closed.

	/**
	 * rightHandAlignX is the panel's current x offset, 0 when fully open. rightHandAdjustmentX,
	 * 87, is the offset when fully closed.
	 */
	private int rightHandAlignX, rightHandAdjustmentX = 87;


	public MapEditorGUIRightHandTab() throws SlickException{
		// GL_NEAREST sampling keeps the panel's pixels sharp instead of blurring them when the
		// image is scaled.
		rightHandSide = new Image("res/GUI/rightHand.png", false, GL11.GL_NEAREST);

		// The position is a placeholder until the first render moves the mask. Before that call,
		// intersectsGUIMask tests a rectangle at the origin.
		mask = new Rectangle(0,0,100,196);
		
		//Categories

			buttonTerrainBack = new GUIButtonIcon("buttonBack", "GO BACK", "wood");

			// Each category button reuses the icon of one of its own variants, for example GRASS
			// shows the green grass icon.
			buttonTerrainCategoryGrass = new GUIButtonIcon("buttonTerrainGrassGreen", "GRASS", "wood");
			buttonTerrainCategoryDirt = new GUIButtonIcon("buttonTerrainDirtBrown", "DIRT", "wood");
			buttonTerrainCategoryGravel = new GUIButtonIcon("buttonTerrainGravelGray", "GRAVEL", "wood");
			buttonTerrainCategoryBricks = new GUIButtonIcon("buttonTerrainBricks", "BRICKS", "wood");
			buttonTerrainCategoryTiles = new GUIButtonIcon("buttonTerrainTiles", "TILES", "wood");
			buttonTerrainCategoryTrees = new GUIButtonIcon("buttonterrainTreesGreen", "TREES", "wood");
			buttonTerrainCategoryWater = new GUIButtonIcon("buttonTerrainWater", "WATER", "wood");
			buttonTerrainCategoryLava = new GUIButtonIcon("buttonTerrainLava", "LAVA", "wood");
			buttonTerrainCategoryRock = new GUIButtonIcon("buttonTerrainRock", "ROCK", "wood");
			buttonTerrainCategorySand = new GUIButtonIcon("buttonTerrainSandTan", "SAND", "wood");

			buttonWallCategoryStone = new GUIButtonIcon("buttonWallStone", "WALLS", "wood");

		//Terrain

			buttonTerrainGrassGreen = new GUIButtonIcon("buttonTerrainGrassGreen", "GRASS (GREEN)", "wood");
			buttonTerrainGrassYellowBrown = new GUIButtonIcon("buttonTerrainGrassYellowBrown", "GRASS (YELLOW-BROWN)", "wood");
			buttonTerrainGrassEmeraldGreen = new GUIButtonIcon("buttonTerrainGrassEmeraldGreen", "GRASS (EMERALD-GREEN)", "wood");
			
			buttonTerrainDirtLightBrown = new GUIButtonIcon("buttonTerrainDirtLightBrown", "DIRT (LIGHT BROWN)", "wood");
			buttonTerrainDirtBrown = new GUIButtonIcon("buttonTerrainDirtBrown", "DIRT (BROWN)", "wood");
			buttonTerrainDirtDarkBrown = new GUIButtonIcon("buttonTerrainDirtDarkBrown", "DIRT (DARK BROWN)", "wood");
			
			buttonTerrainGravelGray = new GUIButtonIcon("buttonTerrainGravelGray", "GRAVEL (GRAY)", "wood");
			buttonTerrainGravelBlue = new GUIButtonIcon("buttonTerrainGravelBlue", "GRAVEL (BLUE)", "wood");
			buttonTerrainGravelRed = new GUIButtonIcon("buttonTerrainGravelRed", "GRAVEL (RED)", "wood");

			buttonTerrainBricks = new GUIButtonIcon("buttonTerrainBricks", "BRICKS (GRAY)", "wood");

			buttonTerrainTiles = new GUIButtonIcon("buttonTerrainTiles", "TILES (GRAY)", "wood");

			buttonTerrainTreesBrown = new GUIButtonIcon("buttonterrainTreesBrown", "TREES (BROWN)", "wood");
			buttonTerrainTreesGreen = new GUIButtonIcon("buttonterrainTreesGreen", "TREES (GREEN)", "wood");

			buttonTerrainWater = new GUIButtonIcon("buttonTerrainWater", "WATER (BLUE)", "wood");

			buttonTerrainLava = new GUIButtonIcon("buttonTerrainLava", "LAVA (ORANGE)", "wood");

			buttonTerrainRock = new GUIButtonIcon("buttonTerrainRock", "ROCK (GRAY)", "wood");

			buttonTerrainSandTan = new GUIButtonIcon("buttonTerrainSandTan", "SAND (TAN)", "wood");
			buttonTerrainSandBlack = new GUIButtonIcon("buttonTerrainSandBlack", "SAND (BLACK)", "wood");
			buttonTerrainSandRed = new GUIButtonIcon("buttonTerrainSandRed", "SAND (RED)", "wood");

		//Walls

			buttonWallStone = new GUIButtonIcon("buttonWallStone", "WALL (STONE)", "wood");

		// The newline in the label stacks the letters vertically so they fit the narrow toggle
		// strip.
		toggle = new GUIButtonToggle("T\nI\nL\nE\nS", 255,255,0);
		
		// The tab starts closed, so the offset is set straight to 0 + 87 = 87. The first update
		// calls then leave it in place instead of sliding it shut.
		if (rightHandClosed)
			rightHandAlignX += rightHandAdjustmentX;
	}

	/**
	 * Everything is drawn relative to x + rightHandAlignX, so the whole panel slides as one piece.
	 * toolMode is dereferenced with equals, so it must not be null.
	 */
	public void render(Graphics g, int x, int y, Rectangle mouse, boolean debug, String toolMode) throws SlickException{
		rightHandSide.draw(x + rightHandAlignX, y);
			toggle.render(g, mouse, x + rightHandAlignX+4, y + 11, debug);

		// Page 0 lays its 11 buttons out in a two-column grid, with columns at +15 and +57 and
		// rows every 25 px from +17. The sixth row, at 17 + 5*25 = 142, holds only the sand
		// button.
		if (terrainPage == 0){
			font.drawStringCentered(x + rightHandAlignX + 55, y+10, "CATEGORIES", 0, 255, 255, "small");
			buttonTerrainBack.hideButton();

			buttonTerrainCategoryBricks.render(g, mouse, x + rightHandAlignX + 15, y + 17, debug);
			buttonTerrainCategoryDirt.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
			buttonTerrainCategoryGrass.render(g, mouse, x + rightHandAlignX + 15, y + 42, debug);
			buttonTerrainCategoryGravel.render(g, mouse, x + rightHandAlignX + 57, y + 42, debug);
			buttonTerrainCategoryLava.render(g, mouse, x + rightHandAlignX + 15, y + 67, debug);
			buttonTerrainCategoryRock.render(g, mouse, x + rightHandAlignX + 57, y + 67, debug);
			buttonTerrainCategoryTiles.render(g, mouse, x + rightHandAlignX + 15, y + 92, debug);
			buttonTerrainCategoryTrees.render(g, mouse, x + rightHandAlignX + 57, y + 92, debug);
			buttonTerrainCategoryWater.render(g, mouse, x + rightHandAlignX + 15, y + 117, debug);
			buttonWallCategoryStone.render(g, mouse, x + rightHandAlignX + 57, y + 117, debug);
			buttonTerrainCategorySand.render(g, mouse, x + rightHandAlignX + 15, y + 142, debug);
		}else{
			// On a category page the back button takes the top-left slot, +15,+17. Each page's
			// variants therefore start at the top-right slot, +57,+17, and continue on the row at
			// +42.
			buttonTerrainBack.render(g, mouse, x + rightHandAlignX + 15, y + 17, debug);

			buttonTerrainCategoryBricks.hideButton();
			buttonTerrainCategoryDirt.hideButton();
			buttonTerrainCategoryGrass.hideButton();
			buttonTerrainCategoryGravel.hideButton();
			buttonTerrainCategoryLava.hideButton();
			buttonTerrainCategoryRock.hideButton();
			buttonTerrainCategoryTiles.hideButton();
			buttonTerrainCategoryTrees.hideButton();
			buttonTerrainCategoryWater.hideButton();
			buttonWallCategoryStone.hideButton();
			buttonTerrainCategorySand.hideButton();
		}

		// Every page block runs on every frame. The current page's buttons are rendered, and the
		// else branches call hideButton on every other page's buttons, so a page change needs no
		// separate cleanup.
		if (terrainPage == 1){
			font.drawStringCentered(x + rightHandAlignX + 55, y+10, "BRICKS", 0,255,255, "small");
			buttonTerrainBricks.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
		}else{
			buttonTerrainBricks.hideButton();
		}

		if (terrainPage == 2){
			font.drawStringCentered(x + rightHandAlignX + 51, y + 13, "DIRT", 0,255,255, "small");
			buttonTerrainDirtLightBrown.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
			buttonTerrainDirtBrown.render(g, mouse, x + rightHandAlignX + 15, y + 42, debug);
			buttonTerrainDirtDarkBrown.render(g, mouse, x + rightHandAlignX + 57, y + 42, debug);
		}else{
			buttonTerrainDirtLightBrown.hideButton();
			buttonTerrainDirtBrown.hideButton();
			buttonTerrainDirtDarkBrown.hideButton();
		}

		if (terrainPage == 3){
			font.drawStringCentered(x + rightHandAlignX + 55, y + 10, "GRASS", 0,255,255, "small");
			buttonTerrainGrassGreen.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
			buttonTerrainGrassYellowBrown.render(g, mouse, x + rightHandAlignX + 15, y + 42, debug);
			buttonTerrainGrassEmeraldGreen.render(g, mouse, x + rightHandAlignX + 57, y + 42, debug);
		}else{
			buttonTerrainGrassGreen.hideButton();
			buttonTerrainGrassYellowBrown.hideButton();
			buttonTerrainGrassEmeraldGreen.hideButton();
		}

		if (terrainPage == 4){
			font.drawStringCentered(x + rightHandAlignX + 55, y + 10, "GRAVEL", 0,255,255, "small");
			buttonTerrainGravelGray.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
			buttonTerrainGravelBlue.render(g, mouse, x + rightHandAlignX + 15, y + 42, debug);
			buttonTerrainGravelRed.render(g, mouse, x + rightHandAlignX + 57, y + 42, debug);
		}else{
			buttonTerrainGravelGray.hideButton();
			buttonTerrainGravelBlue.hideButton();
			buttonTerrainGravelRed.hideButton();
		}

		if (terrainPage == 5){
			font.drawStringCentered(x + rightHandAlignX + 55, y+10, "LAVA", 0,255,255, "small");
			buttonTerrainLava.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
		}else{
			buttonTerrainLava.hideButton();
		}

		if (terrainPage == 6){
			font.drawStringCentered(x + rightHandAlignX + 55, y+10, "ROCK", 0,255,255, "small");
			buttonTerrainRock.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
		}else{
			buttonTerrainRock.hideButton();
		}

		if (terrainPage == 7){
			font.drawStringCentered(x + rightHandAlignX + 55, y+10, "TILES", 0,255,255, "small");
			buttonTerrainTiles.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
		}else{
			buttonTerrainTiles.hideButton();
		}

		if (terrainPage == 8){
			font.drawStringCentered(x + rightHandAlignX + 55, y+10, "TREES", 0,255,255, "small");
			buttonTerrainTreesBrown.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
			buttonTerrainTreesGreen.render(g, mouse, x + rightHandAlignX + 15, y + 42, debug);
		}else{
			buttonTerrainTreesBrown.hideButton();
			buttonTerrainTreesGreen.hideButton();
		}

		if (terrainPage == 9){
			font.drawStringCentered(x + rightHandAlignX + 55, y+10, "WATER", 0,255,255, "small");
			buttonTerrainWater.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
		}else{
			buttonTerrainWater.hideButton();
		}

		if (terrainPage == 10){
			font.drawStringCentered(x + rightHandAlignX + 55, y+10, "WALLS", 0,255,255, "small");
			buttonWallStone.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
		}else{
			buttonWallStone.hideButton();
		}

		if (terrainPage == 11){
			font.drawStringCentered(x + rightHandAlignX + 55, y+10, "SAND", 0,255,255, "small");
			buttonTerrainSandTan.render(g, mouse, x + rightHandAlignX + 57, y + 17, debug);
			buttonTerrainSandBlack.render(g, mouse, x + rightHandAlignX + 15, y + 42, debug);
			buttonTerrainSandRed.render(g, mouse, x + rightHandAlignX + 57, y + 42, debug);
		}else{
			buttonTerrainSandTan.hideButton();
			buttonTerrainSandBlack.hideButton();
			buttonTerrainSandRed.hideButton();
		}

		// The highlight is chosen from the tool-mode string alone, regardless of terrainPage. Each
		// mode string matches at most one button, and an unmatched string marks none.
		if (toolMode.equals("modeTerrainBricks")) buttonTerrainBricks.renderSelected();

		if (toolMode.equals("modeTerrainDirtLightBrown")) buttonTerrainDirtLightBrown.renderSelected();
		if (toolMode.equals("modeTerrainDirtBrown")) buttonTerrainDirtBrown.renderSelected();
		if (toolMode.equals("modeTerrainDirtDarkBrown")) buttonTerrainDirtDarkBrown.renderSelected();

		if (toolMode.equals("modeTerrainGrassYellowBrown")) buttonTerrainGrassYellowBrown.renderSelected();
		if (toolMode.equals("modeTerrainGrassGreen")) buttonTerrainGrassGreen.renderSelected();
		if (toolMode.equals("modeTerrainGrassEmeraldGreen")) buttonTerrainGrassEmeraldGreen.renderSelected();

		if (toolMode.equals("modeTerrainGravelGray")) buttonTerrainGravelGray.renderSelected();
		if (toolMode.equals("modeTerrainGravelBlue")) buttonTerrainGravelBlue.renderSelected();
		if (toolMode.equals("modeTerrainGravelRed")) buttonTerrainGravelRed.renderSelected();

		if (toolMode.equals("modeTerrainTiles")) buttonTerrainTiles.renderSelected();

		if (toolMode.equals("modeTerrainTreesBrown")) buttonTerrainTreesBrown.renderSelected();
		if (toolMode.equals("modeTerrainTreesGreen")) buttonTerrainTreesGreen.renderSelected();

		if (toolMode.equals("modeTerrainWater")) buttonTerrainWater.renderSelected();

		if (toolMode.equals("modeTerrainLava")) buttonTerrainLava.renderSelected();

		if (toolMode.equals("modeTerrainRock")) buttonTerrainRock.renderSelected();

		if (toolMode.equals("modeWallStone")) buttonWallStone.renderSelected();

		if (toolMode.equals("modeTerrainSandTan")) buttonTerrainSandTan.renderSelected();
		if (toolMode.equals("modeTerrainSandBlack")) buttonTerrainSandBlack.renderSelected();
		if (toolMode.equals("modeTerrainSandRed")) buttonTerrainSandRed.renderSelected();

		// Descriptions are drawn after all buttons and highlights, so a hovered button's
		// description is painted over them. Every button is passed the mouse here, including those
		// whose page is not showing.
		buttonTerrainBack.renderDescription(mouse);

		buttonTerrainCategoryGrass.renderDescription(mouse);
		buttonTerrainCategoryDirt.renderDescription(mouse);
		buttonTerrainCategoryGravel.renderDescription(mouse);
		buttonTerrainCategoryBricks.renderDescription(mouse);
		buttonTerrainCategoryTiles.renderDescription(mouse);
		buttonTerrainCategoryTrees.renderDescription(mouse);
		buttonTerrainCategoryWater.renderDescription(mouse);
		buttonTerrainCategoryLava.renderDescription(mouse);
		buttonTerrainCategoryRock.renderDescription(mouse);
		buttonWallCategoryStone.renderDescription(mouse);
		buttonTerrainCategorySand.renderDescription(mouse);

		buttonTerrainGrassGreen.renderDescription(mouse);
		buttonTerrainGrassYellowBrown.renderDescription(mouse);
		buttonTerrainGrassEmeraldGreen.renderDescription(mouse);

		buttonTerrainDirtLightBrown.renderDescription(mouse);
		buttonTerrainDirtBrown.renderDescription(mouse);
		buttonTerrainDirtDarkBrown.renderDescription(mouse);

		buttonTerrainGravelGray.renderDescription(mouse);
		buttonTerrainGravelBlue.renderDescription(mouse);
		buttonTerrainGravelRed.renderDescription(mouse);

		buttonTerrainBricks.renderDescription(mouse);

		buttonTerrainTiles.renderDescription(mouse);

		buttonTerrainTreesBrown.renderDescription(mouse);
		buttonTerrainTreesGreen.renderDescription(mouse);

		buttonTerrainWater.renderDescription(mouse);

		buttonTerrainLava.renderDescription(mouse);

		buttonTerrainRock.renderDescription(mouse);

		buttonWallStone.renderDescription(mouse);

		buttonTerrainSandTan.renderDescription(mouse);
		buttonTerrainSandBlack.renderDescription(mouse);
		buttonTerrainSandRed.renderDescription(mouse);

		// The mask is moved after drawing. Between frames, intersectsGUIMask therefore tests the
		// position set by the latest render, using the offset as it stood during that render.
		mask.setX(x+rightHandAlignX+4);
		mask.setY(y+2);
		if (debug) g.draw(mask);
	}

	/**
	 * Moves the offset 4 px per call toward the target and clamps it once the target is passed.
	 * Opening from 87 goes 87, 83, …, 3, then -1, and the 23rd call sets it to 0. Closing from 0
	 * goes 0, 4, …, 84, then 88, and the 23rd call sets it to 87.
	 */
	public void update(){
		if (rightHandClosed){
			if (rightHandAlignX < rightHandAdjustmentX)
				rightHandAlignX += 4;
			else
				rightHandAlignX = rightHandAdjustmentX;
		}else{
			if (rightHandAlignX > 0)
				rightHandAlignX -= 4;
			else
				rightHandAlignX = 0;
		}
	}

	/**
	 * Only flips the target. The motion comes from later update calls, so toggling mid-slide
	 * reverses from the current offset.
	 */
	public void toggleTab(){
		rightHandClosed = !rightHandClosed;
	}

	/**
	 * True when the mouse rectangle overlaps the panel area placed by the last render.
	 */
	public boolean intersectsGUIMask(Rectangle mouse){
		return mask.intersects(mouse);
	}

	/**
	 * Hit test for the open/close strip.
	 */
	public boolean intersectsToggle(Rectangle mouse){
		return toggle.intersects(mouse);
	}

	/**
	 * Each intersects method below delegates to one button. The caller decides which checks apply
	 * to the current page and what to do on a hit, for example setting the page to 0 on a back
	 * click.
	 */
	public boolean intersectsTerrainBack(Rectangle mouse){
		return buttonTerrainBack.intersects(mouse);
	}

	/**
	 * Category checks; a hit would normally be followed by setTerrainPage with that category's
	 * number from the terrainPage mapping.
	 */
	public boolean intersectsTerrainCategoryGrass(Rectangle mouse){
		return buttonTerrainCategoryGrass.intersects(mouse);
	}

	public boolean intersectsTerrainCategoryDirt(Rectangle mouse){
		return buttonTerrainCategoryDirt.intersects(mouse);
	}

	public boolean intersectsTerrainCategoryGravel(Rectangle mouse){
		return buttonTerrainCategoryGravel.intersects(mouse);
	}

	public boolean intersectsTerrainCategoryBricks(Rectangle mouse){
		return buttonTerrainCategoryBricks.intersects(mouse);
	}

	public boolean intersectsTerrainCategoryTiles(Rectangle mouse){
		return buttonTerrainCategoryTiles.intersects(mouse);
	}

	public boolean intersectsTerrainCategoryTrees(Rectangle mouse){
		return buttonTerrainCategoryTrees.intersects(mouse);
	}

	public boolean intersectsTerrainCategoryWater(Rectangle mouse){
		return buttonTerrainCategoryWater.intersects(mouse);
	}

	public boolean intersectsTerrainCategoryLava(Rectangle mouse){
		return buttonTerrainCategoryLava.intersects(mouse);
	}

	public boolean intersectsTerrainCategoryRock(Rectangle mouse){
		return buttonTerrainCategoryRock.intersects(mouse);
	}

	public boolean intersectsWallCategoryStone(Rectangle mouse){
		return buttonWallCategoryStone.intersects(mouse);
	}

	public boolean intersectsTerrainCategorySand(Rectangle mouse){
		return buttonTerrainCategorySand.intersects(mouse);
	}

	/**
	 * Variant checks, which a caller pairs with setting the matching tool-mode string that render
	 * highlights.
	 */
	public boolean intersectsTerrainGrassGreen(Rectangle mouse){
		return buttonTerrainGrassGreen.intersects(mouse);
	}

	public boolean intersectsTerrainGrassYellowBrown(Rectangle mouse){
		return buttonTerrainGrassYellowBrown.intersects(mouse);
	}

	public boolean intersectsTerrainGrassEmeraldGreen(Rectangle mouse){
		return buttonTerrainGrassEmeraldGreen.intersects(mouse);
	}

	public boolean intersectsTerrainDirtLightBrown(Rectangle mouse){
		return buttonTerrainDirtLightBrown.intersects(mouse);
	}

	public boolean intersectsTerrainDirtBrown(Rectangle mouse){
		return buttonTerrainDirtBrown.intersects(mouse);
	}

	public boolean intersectsTerrainDirtDarkBrown(Rectangle mouse){
		return buttonTerrainDirtDarkBrown.intersects(mouse);
	}

	public boolean intersectsTerrainGravelGray(Rectangle mouse){
		return buttonTerrainGravelGray.intersects(mouse);
	}

	public boolean intersectsTerrainGravelBlue(Rectangle mouse){
		return buttonTerrainGravelBlue.intersects(mouse);
	}

	public boolean intersectsTerrainGravelRed(Rectangle mouse){
		return buttonTerrainGravelRed.intersects(mouse);
	}

	public boolean intersectsTerrainBricks(Rectangle mouse){
		return buttonTerrainBricks.intersects(mouse);
	}

	public boolean intersectsTerrainTiles(Rectangle mouse){
		return buttonTerrainTiles.intersects(mouse);
	}

	public boolean intersectsTerrainTreesBrown(Rectangle mouse){
		return buttonTerrainTreesBrown.intersects(mouse);
	}

	public boolean intersectsTerrainTreesGreen(Rectangle mouse){
		return buttonTerrainTreesGreen.intersects(mouse);
	}

	public boolean intersectsTerrainWater(Rectangle mouse){
		return buttonTerrainWater.intersects(mouse);
	}

	public boolean intersectsTerrainLava(Rectangle mouse){
		return buttonTerrainLava.intersects(mouse);
	}

	public boolean intersectsTerrainRock(Rectangle mouse){
		return buttonTerrainRock.intersects(mouse);
	}

	public boolean intersectsWallStone(Rectangle mouse){
		return buttonWallStone.intersects(mouse);
	}

	public boolean intersectsTerrainSandTan(Rectangle mouse){
		return buttonTerrainSandTan.intersects(mouse);
	}

	public boolean intersectsTerrainSandBlack(Rectangle mouse){
		return buttonTerrainSandBlack.intersects(mouse);
	}

	public boolean intersectsTerrainSandRed(Rectangle mouse){
		return buttonTerrainSandRed.intersects(mouse);
	}


	/**
	 * Height of the background image, not counting the slide offset.
	 */
	public int getGUIHeight(){
		return rightHandSide.getHeight();
	}

	/**
	 * Width of the background image. The visible part shrinks as the panel slides toward its 87 px
	 * closed offset, but this value does not change.
	 */
	public int getGUIWidth(){
		return rightHandSide.getWidth();
	}

		/**
		 * Stores the page without a range check. The change takes effect on the next render, and
		 * values outside 0 to 11 leave only the back button showing.
		 */
		public void setTerrainPage(int page){
			terrainPage = page;
		}
}
