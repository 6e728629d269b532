/*
 * Four package-visible int fields, with no behaviour beyond an empty constructor.
 */
package unnamed;

public class Rect
{
    int x;
    int y;
    int width;
    int height;

        Rect() {
    }
}
