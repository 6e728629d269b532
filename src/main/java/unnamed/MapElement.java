/*
 * List node with screen and map coordinates, an id and a hover flag. It also has a script handler
 * that pops x, y, z and a delay, turns x, y and z into a pooled Bounds, and hands that to the
 * camera as an eye offset, with smoothing of delay/1000.
 */
package unnamed;

public class MapElement extends ListNode {

   	public int screenX;
   	public int offsetY;
   	public int mapX;
   	public int screenY;
   	public int mapY;
   	public int elementId;
   	public boolean hovered;
   	public static int instanceCounter;

	MapElement(int time) {
		// This first id value is overwritten at once by the one derived from time.
		this.elementId = 647098535;
		this.hovered = false;
		this.elementId = time * -647098535;
	}

	static final void applyCameraMove(ScriptFrame frame, int arg) throws LoadException {
		frame.objectCount -= 1441840892;
		int x = frame.flags[362790975 * frame.objectCount];
	      	int y = frame.flags[frame.objectCount * 362790975 + 1];
	      	int z = frame.flags[frame.objectCount * 362790975 + 2];
		int delay = frame.flags[3 + frame.objectCount * 362790975];
		Bounds bounds = Bounds.acquire(x, y, z);

		// Any component equal to -1 becomes positive infinity before the camera sees it; other
		// values pass through unchanged.
		if(bounds.x == -1.0F) {
			bounds.x = Float.POSITIVE_INFINITY;
		}

		if(-1.0F == bounds.y) {
			bounds.y = Float.POSITIVE_INFINITY;
		}

		if(-1.0F == bounds.z) {
			bounds.z = Float.POSITIVE_INFINITY;
		}
	
		ScriptOpcodes.camera.setEyeOffset(bounds, 927294004);
		// The delay is divided by 1000, so 500 becomes a smoothing of 0.5.
		ScriptOpcodes.camera.setSmoothing((float)delay / 1000.0F, (byte) 0);
		// The Bounds is returned to its pool only after both camera calls have used it.
		bounds.recycle();
	}
	
}
