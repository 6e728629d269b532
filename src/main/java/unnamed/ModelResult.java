/*
 * Holds two arbitrary objects as a pair with null-tolerant equality, hashing and text. equals,
 * hashCode and toString are overridden, and the other methods repeat their bodies exactly. A
 * change to one formula has to be copied to each duplicate to keep them agreeing.
 */
package unnamed;

public class ModelResult {

	public Object second;
	public Object first;

	/**
	 * Second is printed before first: new ModelResult("a", "b") gives "b, a", and a null field
	 * prints as null.
	 */
	public String toPairString() {
		return this.second + ", " + this.first;
	}

	public ModelResult(Object first, Object second) {
		this.second = second;
		this.first = first;
	}

	public String formatPair() {
		return this.second + ", " + this.first;
	}

	/**
	 * Null fields count as 0. When second hashes to 2 and first to 3, the result is 2 + 31*3 = 95;
	 * swapping them gives 3 + 31*2 = 65. Large hashes wrap on int overflow.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		if (this.second != null) {
			hash += this.second.hashCode();
		}

		if (this.first != null) {
			hash += 31 * this.first.hashCode();
		}

		return hash;
	}

	public boolean isEqualTo(Object value) {
		if (value != null && value instanceof ModelResult) {
			ModelResult obj = (ModelResult) value;
			if (second == null) {
				if (obj.second != null) {
					return false;
				}
			} else if (!second.equals(obj.second)) {
				return false;
			}

			if (first == null) {
				if (obj.first != null) {
					return false;
				}
			} else if (!first.equals(obj.first)) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each field matches only when both are null or equals holds, so equal pairs also get equal
	 * hashCode results.
	 */
	@Override
	public boolean equals(Object value) {
		if (value != null && value instanceof ModelResult) {
			ModelResult obj = (ModelResult) value;
			if (second == null) {
				if (obj.second != null) {
					return false;
				}
			} else if (!second.equals(obj.second)) {
				return false;
			}

			if (first == null) {
				if (obj.first != null) {
					return false;
				}
			} else if (!first.equals(obj.first)) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return this.second + ", " + this.first;
	}

	public String pairText() {
		return this.second + ", " + this.first;
	}

	public int computeHash() {
		int hash = 0;
		if (this.second != null) {
			hash += this.second.hashCode();
		}

		if (this.first != null) {
			hash += 31 * this.first.hashCode();
		}

		return hash;
	}

	public int hashPair() {
		int hash = 0;
		if (this.second != null) {
			hash += this.second.hashCode();
		}

		if (this.first != null) {
			hash += 31 * this.first.hashCode();
		}

		return hash;
	}

	public String describePair() {
		return this.second + ", " + this.first;
	}

	public int pairHash() {
		int hash = 0;
		if (this.second != null) {
			hash += this.second.hashCode();
		}

		if (this.first != null) {
			hash += 31 * this.first.hashCode();
		}

		return hash;
	}

	public int combinedHash() {
		int hash = 0;
		if (this.second != null) {
			hash += this.second.hashCode();
		}

		if (this.first != null) {
			hash += 31 * this.first.hashCode();
		}

		return hash;
	}

	public int mixHash() {
		int hash = 0;
		if (this.second != null) {
			hash += this.second.hashCode();
		}

		if (this.first != null) {
			hash += 31 * this.first.hashCode();
		}

		return hash;
	}

}
