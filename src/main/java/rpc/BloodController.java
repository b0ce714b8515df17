package rpc;

import java.util.ArrayList;
import java.util.Random;

import org.newdawn.slick.Image;
import org.newdawn.slick.ImageBuffer;

/**
 * Records where blood lands. Each drop is thrown up to 8 pixels the named way and stops short of
 * anything the collision controller reports; nothing draws the drops in this version.
 */
public class BloodController {

	private Random random = new Random();
	/** One opaque pixel: the shape of a drop when checking for collisions. */
	private Image drop;
	/** Where each drop landed, in world pixels. */
	ArrayList<OrderedPair<Float, Float>> bloodList = new ArrayList<OrderedPair<Float, Float>>();

	public BloodController() {
		ImageBuffer pixel = new ImageBuffer(1, 1);
		pixel.setRGBA(0, 0, 150, 0, 0, 255);
		drop = pixel.getImage(Image.FILTER_NEAREST);
	}

	public void newBlood(float x, float y, int amount, String direction, CollisionController collisionCtrl) {
		int stepX = direction.contains("East") ? 1 : direction.contains("West") ? -1 : 0;
		int stepY = direction.startsWith("North") ? -1 : direction.startsWith("South") ? 1 : 0;
		for (int i = 0; i < amount; i++) {
			float dropX = x, dropY = y;
			for (int distance = random.nextInt(9); distance > 0; distance--) {
				if (collisionCtrl.checkCollision(dropX + stepX, dropY + stepY, drop)) break;
				dropX += stepX;
				dropY += stepY;
			}
			bloodList.add(new OrderedPair<Float, Float>(dropX, dropY));
		}
	}
}
