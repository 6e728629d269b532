package jagtheora.theora;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): a video frame buffer of
 * ARGB pixels. The stand-in decodes no video, so the pixels stay blank. Its callers read the
 * width (n) and height (h) fields multiplied by a key, so they are stored multiplied by its
 * inverse.
 */
public class Frame {

	public int[] pixels;
	public int n;
	public int h;

	public Frame(int width, int height) {
		this.pixels = new int[width * height];
		this.n = width * -1306692235;
		this.h = height * -1935622885;
	}

	/**
	 * Frees the native frame; the stand-in holds none. The pixels stay readable: the program draws
	 * a closed stream's last frame until its slot is released on the next step (TheoraVideoStream
	 * .seek keeps frame; ObjectCache.processPendingRequests releases the slot).
	 */
	public void h() {
	}
}
