/*
 * Holds one selection, a ScriptContext file together with an ObjectDefinition region, that the
 * loader methods fill in or clear as a pair. Each tryLoad method looks the id up in the given file
 * and keeps both values only when the slot exists; on any miss it clears both, so a failed load
 * never leaves a stale half. getRegionAt needs an earlier successful load, and the static helpers
 * read the pair from a frame's chosen state.
 */
package unnamed;

public class ScriptState
{
	ScriptContext currentFile;
	ObjectDefinition currentRegion;
	
/**
 * A null file or an empty slot both take the clearing path and return false.
 */
boolean tryLoadFile(ScriptContext file, int frameId, int paramId) {
	ObjectDefinition frame;
	if (file != null) {
		frame = file.getSlot(frameId, 1555798543);
		if (frame != null) {
			currentFile = file;
			currentRegion = frame;
			return true;
		}
	}
	
	clearSelection(12738603);
	return false;
}

boolean loadAt(int packedId, int childId, int unused)  {
	try {
		ObjectDefinition frame = Hud.getSceneModel(packedId, childId, 1611760004);
		if (frame != null) {
			// The file comes from the pool entry in the high 16 bits: packedId 327683 gives 327683
			// >> 16 = 5.
			currentFile = ItemCountProvider.pool[packedId >> 16];
			currentRegion = frame;
			return true;
		} else {
			this.clearSelection(-828470777);
			return false;
		}
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("ve.h(").append(')').toString());
	}
}

/**
 * Same lookup-or-clear rule as tryLoadFile.
 */
boolean tryLoadRegion(ScriptContext file, int regionUid, int ignored, int paramId) {
	try {
		ObjectDefinition region;
		if (file != null) {
			region = file.getSlot(regionUid, 1555798543);
			if (region != null) {
				currentFile = file;
				currentRegion = region;
				return true;
			}
		}

		clearSelection(595910102);
		return false;
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("ve.w(").append(')').toString());
	}
}

void clearSelection(int paramId) {
	try {
		currentFile = null;
		currentRegion = null;
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("ve.z(").append(')').toString());
	}
}

/**
 * Both fields must be set by a prior successful load; if either is null the NullPointerException
 * is wrapped by ErrorHandler.
 */
ObjectDefinition getRegionAt(int paramId) {
	try {
		return currentFile.getSlot(currentRegion.uidHigh * -1381398885, 1555798543);
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("ve.n(").append(')').toString());
	}
}

void reset() {
	currentFile = null;
	currentRegion = null;
}

 boolean tryLoadChunk(ScriptContext file, int chunkUid, int paramId) {
	ObjectDefinition chunk;
	if (file != null) {
		chunk = file.getSlot(chunkUid, 1555798543);
		if (chunk != null) {
			currentFile = file;
			currentRegion = chunk;
			return true;
		}
	}
	
	clearSelection(434069409);
	return false;
}

ScriptState() {
	try {
		return;
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("ve.<init>(").append(')').toString());
	}
}

 static final void updateRegion(ScriptFrame frame, byte unused)  {
	try {
		// A dirty frame uses readyList, otherwise pendingList, whose region and file go to
		// Markup.setFlagFromStack.
		ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
		Markup.setFlagFromStack(state.currentRegion, state.currentFile, frame, 2026464797);
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("ve.fw(").append(')').toString());
	}
}

 /**
  * Returns an empty string when menuOpen2 is set, the request is null or no model ids resolve;
  * otherwise builds image tags from the ids.
  */
 public static String toText(ScheduledTask request, byte unused) {
	try {
		if (!ClientFlags.menuOpen2 && null != request) {
			int[] modelIds = ScriptContext.resolveModelIds(request, 333047238);
			if (null == modelIds) {
				return "";
			} else {
				return Archive.buildImageTags(modelIds, 656070186);
			}
		} else {
			return "";
		}
	} catch (RuntimeException e) {
		throw ErrorHandler.wrap(e, new StringBuilder().append("ve.ac(").append(')').toString());
	}
}
}
