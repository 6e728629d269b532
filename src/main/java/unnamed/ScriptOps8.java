/*
 * Static script operations that take operands from a ScriptFrame and act on client preferences, an
 * object's face arrays, widget actions or a character lookup table. Every int operand is read from
 * frame.flags at an index taken from frame.objectCount, which is updated before the read. Each
 * call therefore consumes the values it reads, and calls must match what the frame holds. Most
 * methods replace a RuntimeException with what ExceptionWrapper.wrap returns, and the class cannot
 * be instantiated.
 */
package unnamed;

public class ScriptOps8 {
	public static boolean initialized = false;
	static int lastIndex;

	ScriptOps8()
			throws Throwable {
		try {
			// new Error() is not a RuntimeException, so the catch never matches and every
			// construction fails with that Error.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "go.<init>(" + ')');
		}
	}

	static final void executeStackOp(ScriptFrame frame, int op) {
		try {
			int value = frame.flags[362790975 * (frame.objectCount -= -713281601)];
			// The taken value both selects the object and, through value >> 16, selects the
			// ItemCountProvider.pool entry passed with it.
			MapUtil.executeOp(DefinitionCache.getObjectById(value, -897853774), ItemCountProvider.pool[value >> 16], frame, -2130418782);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					"go.gh(" + ')');
		}
	}

	static final void updateEnvelope(ObjectDefinition shape, int face, int alpha, ScriptFrame frame, int op) {
		try {
			// All five face arrays are created together, 11 slots each, on the first positive
			// alpha. A non-positive alpha on an object without them changes nothing.
			if (null == shape.faceDirs) {
				if (alpha <= 0)
					return;
				shape.faceColorBytes = new byte[11][];
				shape.faceAlphaBytes = new byte[11][];
				shape.faceIndices = new int[11];
				shape.faceTexB = new int[11];
				shape.faceDirs = new int[11];
			}
			shape.faceDirs[face] = alpha;
			// A non-positive value recomputes the flag over every slot: it stays true if any color
			// array exists or any faceDirs entry is positive. A positive value sets the flag
			// directly.
			if (alpha <= 0) {
				shape.hasNonZeroFaceColor = false;
				for (int index = 0; index < shape.faceColorBytes.length; index++) {
					if (shape.faceColorBytes[index] != null || shape.faceDirs[index] > 0) {
						shape.hasNonZeroFaceColor = true;
						return;
					}
				}
			} else
				shape.hasNonZeroFaceColor = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					"go.ja(" + ')');
		}
	}

	static final void closeInterface(ScriptFrame frame, byte op) {
		try {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.defaultKey,
					frame.flags[(frame.objectCount -= -713281601) * 362790975], (short) 21709);
			ObfuscatedLauncherUtil.saveConfigFile();
			client.preferencesChanged = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					"go.ama(" + ')');
		}
	}

	static final void setActiveTab(ScriptFrame frame, int op) {
		try {
			int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// Only a changed value is stored, so an unchanged index dispatches no event and leaves
			// preferencesChanged as it is.
			if (index != ClientVarSource.preferences.lights.getValue((byte) -23)) {
				ClientVarSource.preferences.setValue(ClientVarSource.preferences.lights, index, (short) 13425);
				ObfuscatedLauncherUtil.saveConfigFile();
				client.preferencesChanged = false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					"go.aom(" + ')');
		}
	}

	static void sendWidgetAction(int widgetId, boolean doNow, byte op) {
		try {
			// With doNow, a widgetAction packet carrying widgetId via writeByte is sent at once.
			// Otherwise the id goes to MapEventDispatcher.fire along with ModelRef.stateCode and
			// -1.
			if (doNow) {
				OutgoingPacket packet = Category.createBuffer(RequestType.widgetAction, client.connection.cipher, (byte) 23);
				packet.buffer.writeByte(widgetId, -884498626);
				client.connection.send(packet, -1440159683);
			} else
				MapEventDispatcher.fire(ModelRef.stateCode, widgetId, -1, 561722385);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "go.z(" + ')');
		}
	}

	static int charToIndex(char character, int op) {
		try {
			// Characters past the end of Base64Codec.decodeTable yield -1 instead of an exception.
			if (character >= 0 && character < Base64Codec.decodeTable.length) {
				return Base64Codec.decodeTable[character];
			}
			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					"go.n(" + ')');
		}
	}

	static final Object[] popArguments(String format, ScriptFrame frame, int op) {
		try {
			Object result[] = new Object[format.length() + 1];
			// Slots are filled from the last format character backwards. For "is", the 's' value
			// is taken first, then the 'i' int, and the slot-0 int last.
			for (int index = -1 + result.length; index >= 1; index--) {
				if ('s' == format.charAt(-1 + index)) {
					result[index] = frame.objects[-894383231
							* (frame.head -= 909341825)];
				} else if ('\u00a7' == format.charAt(index - 1)) {
					result[index] = new Long
							(frame.timestamps[-870011265
									* (frame.count -= 2018054527)]);
				} else {
					result[index] = new Integer(frame.flags
							[(frame.objectCount -= -713281601) * 362790975]);
				}
			}
			int firstValue = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// A slot-0 value of -1 returns null, after all arguments have already been consumed
			// from the frame.
			if (-1 != firstValue) {
				result[0] = new Integer(firstValue);
			} else {
				result = null;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					"go.lk(" + ')');
		}
	}

	/**
	 * The lobby's entry after its login (ClientStateMachine and IntObjectSorter, before state 10),
	 * as Category2.resetGameState is the game's.
	 * CHOICE: IntObjectSorter.resetClientWorldState, the reset of the login connection and the session's timers, trackers and menu that nothing calls, at the place the game path runs its own reset; its two copies (B, Alt) are the same.
	 */
	static void onLobbyEntered(byte unused) {
		IntObjectSorter.resetClientWorldState();
	}
}
