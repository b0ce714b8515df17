package rpc;

import java.util.Random;

import org.lwjgl.opengl.Display;
import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.ImageBuffer;
import org.newdawn.slick.SlickException;

/**
 * The star field drawn in the dark behind the splash and around and under the map. It covers
 * width by height cells of 8 pixels, one star to every 16 cells, and repeats past its edges, so
 * stars fill the screen wherever the offset has moved it. Stars twinkle as update is called.
 */
public class BackgroundParticles {

	private Random random = new Random();
	private Image star;
	private int fieldWidth, fieldHeight;
	private int[] starX, starY;
	private Color[] starColor;

	public BackgroundParticles(int width, int height) throws SlickException {
		fieldWidth = width * 8;
		fieldHeight = height * 8;
		ImageBuffer pixel = new ImageBuffer(1, 1);
		pixel.setRGBA(0, 0, 255, 255, 255, 255);
		star = pixel.getImage(Image.FILTER_NEAREST);

		int stars = width * height / 16;
		starX = new int[stars];
		starY = new int[stars];
		starColor = new Color[stars];
		for (int i = 0; i < stars; i++) {
			starX[i] = random.nextInt(fieldWidth);
			starY[i] = random.nextInt(fieldHeight);
			starColor[i] = new Color(1f, 1f, 1f, random.nextFloat());
		}
	}

	/** Changes the brightness of a few stars. */
	public void update() {
		for (int i = 0; i < starColor.length / 50 + 1; i++) {
			starColor[random.nextInt(starColor.length)].a = random.nextFloat();
		}
	}

	/** Draws the stars that fall on screen, moved by the given offset. */
	public void render(float offsetX, float offsetY) {
		int displayWidth = Display.getWidth() / 3;
		int displayHeight = Display.getHeight() / 3;
		for (int i = 0; i < starX.length; i++) {
			float x = ((starX[i] + offsetX) % fieldWidth + fieldWidth) % fieldWidth;
			float y = ((starY[i] + offsetY) % fieldHeight + fieldHeight) % fieldHeight;
			if (x < displayWidth && y < displayHeight) star.draw(x, y, starColor[i]);
		}
	}
}
