/*
 * Keeps a set of translucent white ovals scattered over the map in pixel space, moves each east by
 * its own speed on every update and draws those that overlap the visible area. The map size given
 * to update should match the one given to the constructor, since it sets where clouds wrap and
 * what heights they get.
 */
package rpc;

import java.util.Random;

import org.lwjgl.opengl.Display;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

/**
 * Clouds that drift slowly east over the map. A cloud that leaves the map's east edge comes back
 * in at the west edge at a new height.
 */
public class CloudsController {

	private Random random = new Random();
	/**
	 * Alpha 40 of 255 keeps each cloud faint, so the map shows through it.
	 */
	private Color cloudColor = new Color(255, 255, 255, 40);
	private float[] cloudX, cloudY, cloudSpeed;
	private int[] cloudWidth, cloudHeight;

	public CloudsController(int mapWidth, int mapHeight) {
		// One cloud per 512 tiles; for example, a 512 by 512 map gets 512 clouds.
		int clouds = mapWidth * mapHeight / 512;
		cloudX = new float[clouds];
		cloudY = new float[clouds];
		cloudSpeed = new float[clouds];
		cloudWidth = new int[clouds];
		cloudHeight = new int[clouds];
		for (int i = 0; i < clouds; i++) {
			cloudWidth[i] = random.nextInt(60) + 40;
			cloudHeight[i] = cloudWidth[i] / 2;
			cloudX[i] = random.nextInt(mapWidth * 8);
			cloudY[i] = random.nextInt(mapHeight * 8);
			// Each cloud moves 0.1 to 0.3 pixels per update.
			cloudSpeed[i] = random.nextFloat() * 0.2f + 0.1f;
		}
	}

	public void update(int mapWidth, int mapHeight) {
		for (int i = 0; i < cloudX.length; i++) {
			cloudX[i] += cloudSpeed[i];
			if (cloudX[i] > mapWidth * 8) {
				// Restarting one full width west of the map lets the cloud slide back in rather
				// than pop up at the edge.
				cloudX[i] = -cloudWidth[i];
				cloudY[i] = random.nextInt(mapHeight * 8);
			}
		}
	}

	public void render(float mapX, float mapY, Graphics g) {
		g.setColor(cloudColor);
		for (int i = 0; i < cloudX.length; i++) {
			float x = mapX + cloudX[i], y = mapY + cloudY[i];
			// The visible area is the display size divided by 3, the same bound the star field
			// uses.
			if (x > -cloudWidth[i] && x < Display.getWidth() / 3 && y > -cloudHeight[i] && y < Display.getHeight() / 3) {
				g.fillOval(x, y, cloudWidth[i], cloudHeight[i]);
			}
		}
	}
}
