package unnamed;

/**
 * The zoom and offset that RegionScene's nearby-region load (loadNearbyRegions, resetStateDef)
 * puts back to their start (offset 0, zoom 8 by 8) before it picks the regions; no file in the
 * tree reads them yet.
 */
public class ZoomState {

	/**
	 * One shared instance: offset and both zooms stay 0 until something sets them.
	 */
	static final ZoomState defaultInstance = new ZoomState();

	int offset;
	int zoomX;
	int zoomY;

	/**
	 * The third argument is ignored, and offset is left as it is.
	 */
	void setZoom(int x, int y, int unused) {
		this.zoomX = x;
		this.zoomY = y;
	}
}
