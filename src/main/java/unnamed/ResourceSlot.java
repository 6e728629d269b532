/*
 * Per-slot state for a SoundPlayer: a buffer, whether the slot owns it, and two counters. The
 * counters get fixed starting values on construction and on each reset. resetState and clearState
 * do the same work, but only resetState wraps runtime failures with its location tag. The static
 * helpers pop script values into the frame's object or hand the current region and file to another
 * handler.
 */
package unnamed;

public class ResourceSlot {

	final SoundPlayer outer;
	boolean resourceOwned;
	int frameCounter;
	int timerValue;
	BufferHolder resource;

	void resetState(int dummy) {
		try {
			// An owned buffer is left untouched on reset; only a buffer the slot does not own is
			// handed back to the pool.
			if(null != this.resource && !this.resourceOwned) {
				this.resource.release(362790975);
			}

			// These are the same starting values the constructor assigns, so a reset slot matches
			// a fresh one.
			this.frameCounter = 211297439;
			this.timerValue = -1851810093;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "or.n(" + ')');
		}
	}

	ResourceSlot(SoundPlayer outer, BufferHolder resource, boolean resourceOwned) {
		try {
			this.outer = outer;
			this.resource = resource;
			this.resourceOwned = resourceOwned;
			this.frameCounter = 211297439;
			this.timerValue = -1851810093;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "or.<init>(" + ')');
		}
	}

	void clearState() {
		if(null != this.resource && !this.resourceOwned) {
			this.resource.release(362790975);
		}

		this.frameCounter = 211297439;
		this.timerValue = -1851810093;
	}

	static final void popVelocity(ObjectDefinition object, ScriptContext model, ScriptFrame frame, byte dummy) {
		try {
			// One adjustment of objectCount covers all three values. They are then read in order
			// from the base index and the two slots above it.
			frame.objectCount -= -2139844803;
			object.frameCountB = frame.flags[362790975 * frame.objectCount] * 675162163;
			object.ambientVolume = frame.flags[362790975 * frame.objectCount + 1] * -815216377;
			object.decorIndex = frame.flags[2 + frame.objectCount * 362790975] * -1437416115;
			WidgetUpdater.markDirty(object, -989575884);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "or.ek(" + ')');
		}
	}

	static final void invokeDrawCall(ScriptFrame frame, int dummy) {
		try {
			// A dirty frame uses readyList, otherwise pendingList; that state's region and file
			// are passed to EntityResolver.setTargetMode.
			ScriptState state = frame.dirty?frame.readyList:frame.pendingList;
			EntityResolver.setTargetMode(state.currentRegion, state.currentFile, frame, (byte)-1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "or.ix(" + ')');
		}
	}
}
