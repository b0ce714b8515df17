package rpc;

/**
 * Two values kept together, such as the x and y of a tile in a path.
 */
public class OrderedPair<X, Y> {

	private X x;
	private Y y;

	public OrderedPair(X x, Y y) {
		this.x = x;
		this.y = y;
	}

	public X getX() {
		return x;
	}

	public Y getY() {
		return y;
	}
}
