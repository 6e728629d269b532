package unnamed;

/**
 * Holds the remote image loader: WidgetType asks it for the images that interface components show
 * by id (/img/image_<id>.png under the base URL) and keeps each pending request in
 * client.pendingImages.
 */
public class RenderTask {

	/**
	 * The download queue (UrlRequestQueue, with its own low-priority worker thread); client.init
	 * makes it, client.releaseResources shuts it down.
	 */
	static UrlRequestQueue imageLoader;
}
