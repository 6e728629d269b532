/*
 * Key that resolves a definition to its decoded template, or to -1 when the template is
 * ConfigTemplate.NONE. It also holds two static script steps that read ints from a ScriptFrame
 * stack and pass them on.
 */
package unnamed;

final class SentinelMatcherC extends DefinitionKey {
	
	static int counter;
	
	SentinelMatcherC(BitMask mask, int sortIndex, boolean flagA, boolean flagB) {
		super(mask, sortIndex, flagA, flagB, null);
	}
	
	@Override
	Object resolveValue(Definition def, int index) {
		try {
			if (ConfigTemplate.NONE == def.template)
				return -1;
			return def.template.decode((short) -11643);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aex.d(" + ')');
		}
	}

	@Override
	Object fallbackValue(Definition def) {
		if (ConfigTemplate.NONE == def.template)
			return -1;
		return def.template.decode((short) -4486);
	}
	
	/**
	 * Changes frame.objectCount first, then reads the slot derived from the new count and queues
	 * that value as a sequence.
	 */
	static final void invokeCallback(ScriptFrame frame, int index) {
		try {
			frame.queue
					.setQueuedSequenceB(
							frame.flags[(frame.objectCount -= -713281601) * 362790975],
							1331332484);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aex.aud(" + ')');
		}
	}

	static final void invokeTwoArg(ScriptFrame frame, int index) {
		try {
			// The count is adjusted once, and all three reads use slots derived from that single
			// new value, at offsets 0, 1 and 2.
			frame.objectCount -= -2139844803;
			int first = frame.flags[frame.objectCount * 362790975];
			int second = frame.flags[1 + 362790975
					* frame.objectCount];
			// The third value is looked up as an object before the call, while the first two go in
			// as plain ints.
			Registries
					.setCurrentTarget(
							DefinitionCache
									.getObjectById(
											frame.flags[2 + frame.objectCount
													* 362790975],
											-897853774),
							first, second, (byte) 13);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aex.tl(" + ')');
		}
	}
}
