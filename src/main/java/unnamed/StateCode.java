/*
 * Defines nine fixed StateCode instances with codes 0 to 8, each stored multiplied by the same
 * constant. The class also hosts static script ops on a ScriptFrame's int stack (flags, indexed
 * through objectCount) and string stack (objects, indexed through head), plus a routine that draws
 * hint-arrow markers relative to a camera offset. Every method rethrows a RuntimeException through
 * ExceptionWrapper with a short tag.
 */
package unnamed;

public class StateCode {
	static final StateCode IDLE = new StateCode(0);
	public static final StateCode ACTIVE = new StateCode(1);
	static final StateCode PAUSED = new StateCode(2);
	public static final StateCode LOADING = new StateCode(3);
	public static final StateCode READY = new StateCode(4);
	public static final StateCode ERROR = new StateCode(5);
	static final StateCode CLOSED = new StateCode(6);
	static final StateCode CANCELLED = new StateCode(7);
	static final StateCode FINISHED = new StateCode(8);
	final int value;

	StateCode(int value) {
		try {
			this.value = value * 2111261481;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ow.<init>(" + ')');
		}
	}

	static final void pushSelectedItemId(ScriptFrame script, int dummy) {
		try {
			WidgetDef lookup = StatusOverlay.getTooltipBundle(-1702524110);
			// Pushes 0 when getTooltipBundle returns null, and the bundle's flags value otherwise.
			script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = lookup == null?0:lookup.flags * -1353790469;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ow.aqv(" + ')');
		}
	}

	static final void discardStackTop(ScriptFrame script, byte dummy) {
		try {
			// Drops one int from the stack without reading it.
			script.objectCount -= -713281601;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ow.avh(" + ')');
		}
	}

	static final void pushStringConstant(ScriptFrame script, byte dummy) {
		try {
			// Pops the index from the int stack. An index outside keys throws, and the error is
			// wrapped.
			int index = script.flags[(script.objectCount -= -713281601) * 362790975];
			// stringValues is the table's keys: the string of its main arrays, which the ops beside this one index the same way (ints, levels, flags).
			script.objects[(script.head += 909341825) * -894383231 - 1] = script.loader.keys[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ow.zs(" + ')');
		}
	}

	/**
	 * Marker types 1 and 10 track an NPC or a player, and type 2 uses fixed coordinates. Positions
	 * and camera offsets are each divided by 128 before subtracting, and each division truncates.
	 * Example: an x of 3263 with a camera x of 2560 gives 25 − 20 = 5.
	 */
	static void drawMapMarkers(int cameraOffsetX, int cameraOffsetY, ObjectDefinition target, FrameOps overlay, int width, int height, byte dummy) {
		try {
			ScreenConfig[] vars = client.hintArrows;

			for(int idx = 0; idx < vars.length; ++idx) {
				ScreenConfig marker = vars[idx];
				// markers blink: drawn during the first half of every 20-tick cycle
				if(null != marker && 1651676061 * marker.targetType != 0 && client.cycle % 20 < 10) {
					int x;
					int y;
					if(1651676061 * marker.targetType == 1) {
						// An NPC missing from npcTable is skipped, with no sprite drawn.
						PooledRef span = (PooledRef)client.npcTable.get(marker.targetIndex * -1351729767);
						if(null != span) {
							Bounds position = ((NpcActor)span.value).getTransform().position;
							x = (int)position.x / 128 - cameraOffsetX / 128;
							y = (int)position.z / 128 - cameraOffsetY / 128;
							long maxDistance = 360000L;
							PlacementList.drawSprite(target, overlay, width, height, x, y, marker.spriteIndex * 808246449, maxDistance);
						}
					}

					if(marker.targetType * 1651676061 == 2) {
						x = -1165088233 * marker.x / 128 - cameraOffsetX / 128;
						y = marker.z * -142497389 / 128 - cameraOffsetY / 128;
						// range is shifted left by 7 and then squared, so a range of 10 gives 1280
						// and then 1638400. Types 1 and 10 pass a fixed 360000 in this argument
						// instead.
						long range = (long)(marker.range * 1922511325 << 7);
						long rangeSquared = range * range;
						PlacementList.drawSprite(target, overlay, width, height, x, y, marker.spriteIndex * 808246449, rangeSquared);
					}

					// The index is bounds-checked against client.players before use, and an empty
					// slot is skipped.
					if(10 == marker.targetType * 1651676061 && marker.targetIndex * -1351729767 >= 0 && -1351729767 * marker.targetIndex < client.players.length) {
						Actor actor = client.players[-1351729767 * marker.targetIndex];
						if(actor != null) {
							Bounds actorPosition = actor.getTransform().position;
							int actorX = (int)actorPosition.x / 128 - cameraOffsetX / 128;
							int actorY = (int)actorPosition.z / 128 - cameraOffsetY / 128;
							long pos = 360000L;
							PlacementList.drawSprite(target, overlay, width, height, actorX, actorY, 808246449 * marker.spriteIndex, pos);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ow.x(" + ')');
		}
	}
}
