/*
 * Plain holder for four int edge coordinates, all starting at zero.
 */
package unnamed;

public class IntBounds {
   int left;
   int top;
   int right;
   int bottom;

   IntBounds() {}
}
