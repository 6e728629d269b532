/*
 * Runnable that keeps an AudioMixer's output moving until the mixer's stopped flag is set. Each
 * pass refreshes every AudioMixer2, drains the queue of each SoundPlayer listed under a
 * non-members ModeFlag in the channel map, flushes every AudioMixer2, then sleeps 6 ms. run,
 * pumpObjects and pumpObjectsAlt each repeat this loop. Any exception ends the loop after it is
 * reported to ErrorLogger and printed, and the loop does not restart. The static methods are
 * script handlers and UI helpers that share no state with the loop.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

class ObjectUpdateTask implements Runnable {

	/**
	 * Shared with the mixer's owner; its stopped flag is checked at the top of each pass.
	 */
	final AudioMixer audioMixer;
	static TaskContext taskContext;
	/**
	 * The disk copy of the archives' reference tables (archive 255: entry n is archive n's table),
	 * which LayoutType.loadComponent gives every archive it opens; client.openCache makes it.
	 * Null while no disk cache is open.
	 */
	static DataSource sharedTask;

	public void pumpObjects() {
		try {
			while (!audioMixer.stopped) {
				for (AudioMixer2 mixer : (List<AudioMixer2>) audioMixer.mixers) {
					mixer.refreshAvailable(2056729142);
				}

				// The map is raw and its values are cast to SoundPlayer[]. A value of any other
				// type throws ClassCastException, which the catch below turns into the end of the
				// loop.
				HashMap channelmap = audioMixer.getChannelMap(-2049599869);
				for (ModeFlag mode : (Set<ModeFlag>)channelmap.keySet()) {
					// member modes are skipped
					if (mode.members) {
						continue;
					}
					SoundPlayer[] samples = (SoundPlayer[]) channelmap.get(mode);

					for (int i = 0; i < samples.length; i++) {
						samples[i].drainQueue(2107624113);
					}
				}

				for (AudioMixer2 mixer : (List<AudioMixer2>) audioMixer.mixers) {
					mixer.flushOutput((byte) -39);
				}

				// Pauses the loop (for an amount of milliseconds)
				FallbackClock.sleepFor(6L);
			}
		} catch (Exception exception) {
			// Reported with a null message; the exception alone carries the detail.
			ErrorLogger.reportClientError(null, exception, 1487335038);
			exception.printStackTrace();
		}
	}

	public void pumpObjectsAlt() {
		try {
			while (!audioMixer.stopped) {
				for (AudioMixer2 mixer : (List<AudioMixer2>) audioMixer.mixers) {
					mixer.refreshAvailable(152946342);
				}

				HashMap channelmap = audioMixer.getChannelMap(-2029716840);
				for (ModeFlag mode : (Set<ModeFlag>)channelmap.keySet()) {
					// member modes are skipped
					if (mode.members) {
						continue;
					}
					SoundPlayer[] samples = (SoundPlayer[]) channelmap.get(mode);

					for (int i = 0; i < samples.length; i++) {
						samples[i].drainQueue(1964636275);
					}
				}

				for (AudioMixer2 mixer : (List<AudioMixer2>) audioMixer.mixers) {
					mixer.flushOutput((byte) -108);
				}

				// Pauses the loop (for an amount of milliseconds)
				FallbackClock.sleepFor(6L);
			}
		} catch (Exception exception) {
			ErrorLogger.reportClientError(null, exception, 1487335038);
			exception.printStackTrace();
		}
	}

	ObjectUpdateTask(AudioMixer mixer) {
		this.audioMixer = mixer;
	}

	@Override
	public void run() {
		// The loop structure here is the same as pumpObjects. Only the final wrap, which tags
		// failures with this method's name, is added.
		try {
			try {
				while (!this.audioMixer.stopped) {
					for (AudioMixer2 mixer : (List<AudioMixer2>) this.audioMixer.mixers) {
						mixer.refreshAvailable(1072486572);
					}

					HashMap map = this.audioMixer.getChannelMap(1961431765);
					for (ModeFlag mode : (Set<ModeFlag>)map.keySet()) {
						// member modes are skipped
						if (mode.members) {
							continue;
						}
						SoundPlayer[] samples = (SoundPlayer[]) map.get(mode);

						for (int i = 0; i < samples.length; i++) {
							samples[i].drainQueue(1968670620);
						}
					}

					for (AudioMixer2 mixer : (List<AudioMixer2>) this.audioMixer.mixers) {
						mixer.flushOutput((byte) -107);
					}

					// Pauses the loop (for an amount of milliseconds)
					FallbackClock.sleepFor(6L);
				}
			} catch (Exception exception) {
				ErrorLogger.reportClientError(null, exception, 1487335038);
				exception.printStackTrace();
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qp.run(" + ')');
		}
	}

	/**
	 * Takes a String from frame.objects, moving frame.head first. When parseTriggers returns
	 * non-null, the last character is dropped, so "abc" becomes "ab". An empty string on that path
	 * makes substring throw, and the failure is wrapped. The remaining text is parsed by
	 * popArguments into objArgsO, and hasDefaultParams is set.
	 */
	static final void readStringOperand(ObjectDefinition objDef, ScriptContext scriptContext, ScriptFrame frame, byte unusedByte) {
		try {
			String str = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			if (null != StringUtil2.parseTriggers(str, frame, 744562692)) {
				str = str.substring(0, str.length() - 1);
			}

			objDef.objArgsO = ScriptOps8.popArguments(str, frame, -1862444752);
			objDef.hasDefaultParams = true;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qp.ow(" + ')');
		}
	}

	static final void executeIntOperand(ScriptFrame frame, int unusedInt) {
		try {
			// The high 16 bits of the operand choose the ItemCountProvider.pool entry: 0x00050003
			// selects pool[5]. A negative operand gives a negative index and throws.
			int mappedId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition decoded = DefinitionCache.getObjectById(mappedId, -897853774);
			NodeRing.resetPlayerState(decoded, ItemCountProvider.pool[mappedId >> 16], frame, -1927830544);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qp.ij(" + ')');
		}
	}

	/**
	 * Returns a pixel width, not an index: the text that describeNode produces for keyedList,
	 * measured with the given font.
	 */
	static int lookupIndex(KeyedList keyedList, BitmapFont viewport, short unusedShort) {
		try {
			String s = NodeTable.describeNode(keyedList, (byte) 8);
			int length = viewport.measureTextWidth(s, DurationFieldCodec.cacheBlocks, -1908605060);
			return length;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qp.bs(" + ')');
		}
	}

	public static void queueDialogCommand(int commandValue, boolean flag, byte unusedByte) {
		try {
			// Looks up the text for the current client.language and opens the interface with it,
			// commandValue and flag.
			String destCommand = CopySource.defaultCopy.get(client.language, 1127292667);
			RenderTarget2.openInterface(commandValue, destCommand, flag, (byte) -17);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "qp.fu(" + ')');
		}
	}
}
