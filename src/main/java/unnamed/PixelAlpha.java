/*
 * Pairs an int pixel array with a byte alpha array exactly as given; neither array is copied or
 * checked against the other.
 */
package unnamed;

public class PixelAlpha extends ListNode {

    int[] pixels;
    byte[] alpha;

   	PixelAlpha(int[] pixels, byte[] alpha) {
		this.pixels = pixels;
		this.alpha = alpha;
	}
	
}
