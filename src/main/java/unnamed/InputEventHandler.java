/*
 * Feeds raw input callbacks into ClientUpdater.eventQueue and holds several script operations that
 * push client values onto a frame's int stack. The two packed-event callbacks split their first
 * argument into halves and enqueue a new event while holding the queue's lock, the same lock
 * ClientUpdater's drain methods take; the other two callbacks do nothing.
 */
package unnamed;

final class InputEventHandler implements SceneCallback {
	@Override
	public void onEventH(int packed, int first, int second, byte arbitrary) {
		try {
			// split the packed value into its high and low 16-bit halves
			int k = packed >> 16;
			int l = packed & '\uffff';
			// Locking the queue keeps this add from interleaving with the polls in ClientUpdater's
			// drain methods.
			synchronized (ClientUpdater.eventQueue) {
				ClientUpdater.eventQueue.add(ItemDef.newInstance(k, l, first, second, (short) 6657));
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ux.h(" + ')');
		}
	}

	@Override
	public void onEventN(boolean arbitrary, int value) {
		try {
			;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ux.n(" + ')');
		}
	}

	@Override
	public void onEventW(boolean flag) {
	}

	@Override
	public void onEventZ(int packed, int first, int second) {
		// Example: packed 0x00050003 gives l = 5 and i1 = 3; because >> keeps the sign, a negative
		// packed value gives a negative l.
		int l = packed >> 16;
		int i1 = packed & '\uffff';
		synchronized (ClientUpdater.eventQueue) {
			ClientUpdater.eventQueue.add(ItemDef.newInstance(l, i1, first, second, (short) 32614));
		}
	}

	static final void opPushGameOrbs(ScriptFrame scriptframe, byte arbitrary) {
		try {
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = IntHashTable.lookupCount * 838132521;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ux.asp(" + ')');
		}
	}

	/**
	 * Only fills host and port on a NamedEntryImpl; no connection is opened here.
	 */
	public static SocketConnector createNamedEntry(String name, int port, int arbitrary) {
		try {
			SocketConnector com = new NamedEntryImpl();
			com.host = name;
			com.port = port * 266337643;
			return com;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ux.n(" + ')');
		}
	}

	static final void opPushRecord(ScriptFrame scriptframe, int arbitrary) {
		try {
			// CHOICE: resolveTarget is DecoderState's one static getter (getCategory, the current Util, which nothing calls) and readFlag Util's int getIndex(byte), as the twin op TextWidget.java pushes Hud.getActiveTexture's index; no other DecoderState static returns an object.
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = DecoderState.getCategory(340217992).getIndex((byte) -68);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ux.ald(" + ')');
		}
	}

	/**
	 * Pushes 1 only when the sound preference reads exactly 1, and 0 for any other value.
	 */
	static final void opPushBoolFlag(ScriptFrame scriptframe, byte arbitrary) {
		try {
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = 1 == ClientVarSource.preferences.sound.getValue(-1863837464) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ux.apd(" + ')');
		}
	}

	/**
	 * Pops a tracker index and pushes that tracker's limit; an index outside trackers throws, and
	 * the catch wraps that exception.
	 */
	static final void opPushSkillLevel(ScriptFrame scriptframe, int arbitrary) {
		try {
			int i = scriptframe.flags[(scriptframe.objectCount -= -713281601) * 362790975];
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = Defaults.instance.trackers[i].getLimit(1539372006);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ux.aaf(" + ')');
		}
	}
}
