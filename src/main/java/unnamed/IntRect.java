/*
 * A mutable rectangle of four int edges; the copy constructor copies all four from another
 * IntRect.
 */
package unnamed;

public class IntRect {

  int top;
  int left;
  int right;
  int bottom;

  IntRect() {}

  IntRect(IntRect other) {
    this.right = other.right;
    this.top = other.top;
    this.left = other.left;
    this.bottom = other.bottom;
  }
}
