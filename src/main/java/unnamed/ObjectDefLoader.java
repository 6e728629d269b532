/*
 * Advances client view state by one step per call of updateCamera. It eases the current zoom
 * toward its target, moves the scroll position toward a target, counts down two timer maps, and,
 * while interaction is on, turns the point x, y into menu entries and hover events for every
 * hitbox that contains it. The phases run in that fixed order and share only GlobalState and the
 * other static fields they touch.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class ObjectDefLoader
{
	public static final int MIN_PITCH = -50;
	public static final int BACKGROUND_COLOR = 13156520;
	public static final float ZOOM_FACTOR = 1.2f;
	public static final float SCROLL_RATE = 0.69921875f;
	public static final int PITCH_LIMIT = -60;
	public static final int MIN_YAW = -50;
	public static final float PAN_FACTOR = 1.1523438f;
	public static final int DEFAULT_WIDTH = 2816;
	public static final int ZERO_OFFSET = 0;
	static final int TIMEOUT_MS = 5000;
	public static final int WHITE_MASK = 16777215;
	public static final int DEFAULT_HEIGHT = 2816;
	public static final int DEFAULT_SIZE = 2816;
	public static FileStore cameraState;
	
	static final void updateCamera(int x, int y, int rotation)
	{
		try {
			if (GlobalState.currentZoom < GlobalState.targetZoom) {
				// Steps by one thirtieth of the current zoom, so each call moves about 3.3
				// percent; from 3.0 toward 4.0 the first step gives 3.1, and the clamp below stops
				// it from overshooting the target.
				GlobalState.currentZoom = (float)((double)GlobalState.currentZoom + (double)GlobalState.currentZoom / 30.0D);
				if (GlobalState.currentZoom > GlobalState.targetZoom) {
					GlobalState.currentZoom = GlobalState.targetZoom;
				}
				ModelCache3.clampScrollState(1090019269);
				// Taken from targetZoom rather than currentZoom; the cast binds before the shift,
				// so a target of 4.0 gives 2.
				GlobalState.zoomShift = (int) GlobalState.targetZoom >> 1;
				GlobalState.zoomScale = FixedMath.fromShift(GlobalState.zoomShift, (byte) 114);
			} else if (GlobalState.currentZoom > GlobalState.targetZoom) {
				GlobalState.currentZoom = (float)((double)GlobalState.currentZoom - (double)GlobalState.currentZoom / 30.0D);
				if (GlobalState.currentZoom < GlobalState.targetZoom) {
					GlobalState.currentZoom = GlobalState.targetZoom;
				}
				ModelCache3.clampScrollState(719489469);
				GlobalState.zoomShift = (int) GlobalState.targetZoom >> 1;
				GlobalState.zoomScale = FixedMath.fromShift(GlobalState.zoomShift, (byte) 46);
			}
			
			// Scrolling runs only while both computed target coordinates differ from -1.
			if (GlobalState.scrollTargetX * 903690411 != -1 && 894035539 * GlobalState.scrollTargetY != -1) {
				int deltaX = 903690411 * GlobalState.scrollTargetX -
						     Bzip2Decoder.instanceCounter * -7434401;
				if (0 != deltaX) {
					// Divides by the smaller of the step limit and the distance: distance 100 with
					// limit 10 gives a step of 10, while distance 5 gives 5 / 5 = 1, so the
					// position closes in by one unit at a time near the target.
					deltaX /= Math.min(456046359 * GlobalState.scrollStepLimit, Math.abs(deltaX));
				}
				
				int deltaY = GlobalState.scrollTargetY * 894035539 -
						     ScriptContext.counter * -1778437415;
				if (0 != deltaY) {
					deltaY /= Math.min(456046359 * GlobalState.scrollStepLimit, Math.abs(deltaY));
				}
				
				Bzip2Decoder.instanceCounter = -736916321 * (deltaX + Bzip2Decoder.instanceCounter * -7434401);
				ScriptContext.counter    = -1962660503 * (deltaY + -1778437415 * ScriptContext.counter);
				// Once both steps are zero the position has reached the target, and both targets
				// are overwritten with fixed values.
				if (deltaX == 0 && deltaY == 0) {
					GlobalState.scrollTargetX = 639303165;
					GlobalState.scrollTargetY = -1885031899;
				}
				ModelCache3.clampScrollState(-1319250229);
			}
			
			Iterator iterator1 = GlobalState.entityTimers.entrySet().iterator();
			Map.Entry entry;
			CacheEntry cacheEntry;
			while (iterator1.hasNext()) {
				entry = (Map.Entry)iterator1.next();
				cacheEntry = (CacheEntry)entry.getValue();
				// Each call counts ticks down; when the computed count reaches zero the entry is
				// dropped if it has at most one use left and effects are not kept, otherwise it
				// loses one use and its ticks restart from zoomLevel.
				cacheEntry.ticks -= -1683514065;
				if (0 == -799880753 * cacheEntry.ticks) {
					if (cacheEntry.remaining * 318898121 <= 1 && !GlobalState.keepEffects) {
						// Removal goes through the iterator so the loop over the same entry set
						// can continue.
						iterator1.remove();
					} else {
						cacheEntry.remaining -= -1439806855;
						cacheEntry.ticks = 1494930729 * GlobalState.zoomLevel;
					}
				}
			}
			
			// objectTimers follows exactly the same countdown and renewal rule as entityTimers.
			iterator1 = GlobalState.objectTimers.entrySet().iterator();
			while (iterator1.hasNext()) {
				entry = (Map.Entry)iterator1.next();
				cacheEntry = (CacheEntry)entry.getValue();
				cacheEntry.ticks -= -1683514065;
				if (0 == -799880753 * cacheEntry.ticks) {
					if (318898121 * cacheEntry.remaining <= 1 && !GlobalState.keepEffects) {
						iterator1.remove();
					} else {
						cacheEntry.remaining -= -1439806855;
						cacheEntry.ticks = GlobalState.zoomLevel * 1494930729;
					}
				}
			}
			if (GlobalState.interactionEnabled && null != HitboxRegistry.hitboxes) {
				for (ElementHitbox node = (ElementHitbox) HitboxRegistry.hitboxes.firstNode((byte) -126);
				     null != node; node = (ElementHitbox) HitboxRegistry.hitboxes.takeForwardCursor((byte) 62)) {
					SceneActor item = GlobalState.elementDefinitions.get(node.element.elementId * -449099543, -945371750);
					if (node.contains(x, y, -1827251563)) {
						if (null != item.actions) {
							// Each non-null action is queued from index 4 down to 0 with codes
							// 1012 down to 1008, so the code tells which slot was chosen.
							if (null != item.actions[4]) {
								SceneActor.queueMenuEntry(item.actions[4], item.name, -1, 1012, -1, node.element.elementId * -449099543,
										-1547900631 * item.ambient, 0, true, false,
										node.element.elementId * -449099543, false, -858880428);
							}
							
							if (item.actions[3] != null) {
								SceneActor.queueMenuEntry(item.actions[3], item.name, -1, 1011, -1, -449099543 * node.element.elementId,
										-1547900631 * item.ambient, 0, true, false,
										-449099543 * node.element.elementId, false, -858880428);
							}
							
							if (null != item.actions[2]) {
								SceneActor.queueMenuEntry(item.actions[2], item.name, -1, 1010, -1, node.element.elementId * -449099543,
										item.ambient * -1547900631, 0, true, false,
										node.element.elementId * -449099543, false, -858880428);
							}
							
							if (null != item.actions[1]) {
								SceneActor.queueMenuEntry(item.actions[1], item.name, -1, 1009, -1, -449099543 * node.element.elementId,
										-1547900631 * item.ambient, 0, true, false,
										-449099543 * node.element.elementId, false, -858880428);
							}
							
							if (null != item.actions[0]) {
								SceneActor.queueMenuEntry(item.actions[0], item.name, -1, 1008, -1, -449099543 * node.element.elementId,
										-1547900631 * item.ambient, 0, true, false,
										-449099543 * node.element.elementId, false, -858880428);
							}
						}
						
						// On the first call where the point enters, hovered is set and mouseEnter
						// fires; the check below then also fires mouseOver in that same call.
						if (!node.element.hovered) {
							node.element.hovered = true;
							MapEventDispatcher.fire(ModelRef.mouseEnter,
									node.element.elementId * -449099543, -1547900631 * item.ambient, 561722385);
						}
						
						if (node.element.hovered) {
							MapEventDispatcher.fire(ModelRef.mouseOver,
									-449099543 * node.element.elementId, item.ambient * -1547900631, 561722385);
						}
					} else if (node.element.hovered) {
						node.element.hovered = false;
						MapEventDispatcher.fire(ModelRef.mouseExit,
								-449099543 * node.element.elementId, -1547900631 * item.ambient, 561722385);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("uy.dy(").append(')').toString());
		}
	}
	/**
	 * Always throws Error, which the RuntimeException catch does not wrap, so the class is used
	 * only through its static members.
	 */
	ObjectDefLoader() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("uy.<init>(").append(')').toString());
		}
	}
}
