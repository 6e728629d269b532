/*
 * Runs a script model on a ScriptFrame through a fetch-and-execute loop, and holds a few
 * single-step script operations that read and write the frame's int stack. runScript resets the
 * frame and seeds its definition cache. It then passes each of the model's instructions to
 * EntryDefinition.execute until an end instruction comes with no entries open, reports any failure
 * and calls ModelTable.decrementFrame however the loop ends. The Runnable side runs
 * StartupCheck.instance once and then clears that shared field, and getActiveInterface picks
 * between the client's two connections by game state.
 */
package unnamed;

final class BackgroundWorker implements Runnable {
	/**
	 * Runs the pending startup check and clears StartupCheck.instance whether or not the check
	 * throws, so a later call finds null; runHookAlt and run do the same.
	 */
	public void runHook() {
		try {
			StartupCheck.instance.run();
		} catch (Throwable e) {
		}
		StartupCheck.instance = null;
	}

	public void runHookAlt() {
		try {
			StartupCheck.instance.run();
		} catch (Throwable e) {
		}
		StartupCheck.instance = null;
	}

	@Override
	public void run() {
		try {
			try {
				StartupCheck.instance.run();
			} catch (Throwable e) {
			}

			StartupCheck.instance = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uw.run(" + ')');
		}
	}

	/**
	 * operandTypes and intOperands are read with the same advancing index, so the model must
	 * supply both at least as long as the instructions actually executed.
	 */
	static void runScript(Model model, int max_opcount, ScriptFrame frame, short arbitrary) {
		try {
			// Empties both stacks and the entry count so that a reused frame starts with nothing
			// left over from an earlier run.
			frame.objectCount = 0;
			frame.head = 0;
			frame.count = 0;
			frame.seed = -694178885;
			frame.decoder = model;
			frame.nodes = frame.decoder.operandTypes;
			frame.offsets = frame.decoder.intOperands;
			ItemType2 instruction = null;
			frame.size = 0;
			frame.cache.clear();
			frame.cache.put(DefinitionKey.DEFAULT, Defaults.instance);
			frame.cache.put(DefinitionKey.PRIMARY, FieldReader.sharedReader);
			frame.cache.put(DefinitionKey.KEY_SCOPE, CanvasContext.renderGroup);
			if (frame.loader != null) {
				frame.cache.put(DefinitionKey.KEY_NAME, LoginKeys.createBuffer(frame.loader, 1150092270));
			}

			if (frame.queue instanceof NpcActor) {
				frame.cache.put(DefinitionKey.KEY_OWNER, frame.queue.handle);
			}

			if (frame.queue instanceof Npc) {
				frame.lookup.put(DefinitionKey.DEFAULT, frame.queue.handle);
			}

			try {
				ScriptVars.loopCounter = 0;

				// Each pass counts one instruction; going over max_opcount throws, and that
				// exception is caught below and reported like any other failure.
				while (true) {
					ScriptVars.loopCounter += 1872873937;
					if (ScriptVars.loopCounter * -1576325327 > max_opcount) {
						throw new RuntimeException("");
					}

					instruction = frame.nodes[(frame.seed += 694178885) * 1386454669];
					if (ScriptVars.debugEnabled && (null == ScriptVars.debugFilter || null != frame.decoder.name && frame.decoder.name.indexOf(ScriptVars.debugFilter) != -1)) {
						System.out.println(frame.decoder.name + ": " + instruction);
					}

					// dirty follows the current instruction's int operand: exactly 1 sets it and
					// any other value clears it; opInvoke reads it to choose readyList or
					// pendingList.
					if (frame.offsets[1386454669 * frame.seed] == 1) {
						frame.dirty = true;
					} else {
						frame.dirty = false;
					}

					// END_OP only stops the loop when no entries are open on the frame; with
					// entries still open it is passed to execute like any other instruction.
					if (ItemType2.END_OP == instruction && -1747891297 * frame.size == 0) {
						break;
					}

					EntryDefinition.execute(instruction, frame, -1847888529);
				}

			} catch (Exception runtimeexception) {
				// The report lists the model's key, then the key of each open entry from the last
				// one down to the first, then the failing instruction's hash.
				StringBuilder stringbuilder = new StringBuilder(30);
				stringbuilder.append("").append(((ListNode) frame.decoder).key * 1612878729877807379L).append(" ");

				for (int j = frame.size * -1747891297 - 1; j >= 0; --j) {
					stringbuilder.append("").append(1612878729877807379L * ((ListNode) frame.entries[j].source).key).append(" ");
				}

				stringbuilder.append("").append(1621225451 * instruction.hashCode_);
				ErrorLogger.reportClientError(stringbuilder.toString(), runtimeexception, 1487335038);
			} finally {
				// Sits in finally, so decrementFrame runs once per call whether the loop ends
				// normally, by the op limit or by a failure.
				ModelTable.decrementFrame(-861107126);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uw.i(" + ')');
		}

	}

	static final void opPushX(ScriptFrame scriptframe, byte arbitrary) {
		try {
			// CHOICE: the table's id, index (StringUtil.scriptPushContext) and value (ScriptOpcodes5.opLoadField) are three of its four header bytes typeA..typeD (ChannelFieldCodec, read by nothing else; pushed raw as bytes are), taken in their order: id typeA, index typeB, value typeC; no file ties a name to a byte.
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = scriptframe.loader.typeA;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uw.zj(" + ')');
		}
	}

	/**
	 * Pops two ints, the earlier-pushed one as i, and pushes StateKey.countMatching(i, j, true) in
	 * their place.
	 */
	static final void opCompareValues(ScriptFrame scriptframe, int arbitrary) {
		try {
			scriptframe.objectCount -= -1426563202;
			int i = scriptframe.flags[scriptframe.objectCount * 362790975];
			int j = scriptframe.flags[scriptframe.objectCount * 362790975 + 1];
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = StateKey.countMatching(i, j, true, 1274813599);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uw.vt(" + ')');
		}
	}

	/**
	 * Returns client.secondaryConnection when the game state is a chat type per
	 * SoundFlag.isChatType or equals 3, and client.connection otherwise.
	 */
	public static OutgoingPacket2 getActiveInterface(int arbitrary) {
		try {
			if (!SoundFlag.isChatType(320640379 * client.gameState, (byte) 0) && client.gameState * 320640379 != 3) {
				return client.connection;
			}

			return client.secondaryConnection;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uw.fi(" + ')');
		}
	}
}
