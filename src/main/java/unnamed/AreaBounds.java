/*
 * Holds a rectangle's four edges plus depth and alpha as plain int fields, with three
 * field-by-field copy methods that do the same thing and copy() for a fresh instance. Every field
 * is an int, so a copy never shares state with its source.
 */
package unnamed;

public class AreaBounds {

	int bottom;

	int right;

	int top;

	int left;

	int depth;

	int alpha = 128;

	void copyFrom(AreaBounds other) {
		this.alpha = other.alpha;
		this.top = other.top;
		this.right = other.right;
		this.bottom = other.bottom;
		this.left = other.left;
		this.depth = other.depth;
	}

	AreaBounds(int left, int alpha, int top, int right, int bottom, int depth) {
		this.top = 128;
		this.left = left;
		this.alpha = alpha;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.depth = depth;
	}

	/**
	 * Arguments follow the constructor's parameter order (left, alpha, top, right, bottom, depth),
	 * not the field declaration order. Reordering them here would swap values with no error.
	 */
	AreaBounds copy() {
		return new AreaBounds(this.left, this.alpha, this.top, this.right, this.bottom, this.depth);
	}

	void setFrom(AreaBounds other) {
		this.alpha = other.alpha;
		this.top = other.top;
		this.right = other.right;
		this.bottom = other.bottom;
		this.left = other.left;
		this.depth = other.depth;
	}

	void overwriteFrom(AreaBounds other) {
		this.alpha = other.alpha;
		this.top = other.top;
		this.right = other.right;
		this.bottom = other.bottom;
		this.left = other.left;
		this.depth = other.depth;
	}

	/**
	 * Only left is taken here. Top becomes 128, alpha keeps its field default of 128, and right,
	 * bottom and depth stay 0.
	 */
	AreaBounds(int left) {
		this.top = 128;
		this.left = left;
	}
}
