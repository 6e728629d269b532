/*
 * Runs a polling loop that, until owner.stopping is set, calls pump on every SoundPlayer under
 * each slot key whose members flag is false, then sleeps 25 ms. run and both pump methods repeat
 * this loop, and a reported Exception ends it. Static helpers follow: a load-once sprite group
 * cache indexed by group id, script handlers that pop a string from a frame, closing the log
 * stream, trimming and filtering a name, and resetting the model scale or static caches.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

class WidgetState implements Runnable {

	final GameState owner;
	public static int pollCounter = 0;
	
	public void pumpQueuedEvents() {
		try {
			// This is the same loop as run, but it runs on the caller's thread and returns only
			// after stopping is set or an exception has been reported.
			while(!owner.stopping) {
				HashMap slots = owner.lookupSlots(-40333287);

				for(ModeFlag key : (Set<ModeFlag>)slots.keySet()) {
					if(!key.members) {
						SoundPlayer[] players = (SoundPlayer[]) slots.get(key);
						for(int i=0; i<players.length; ++i) {
							players[i].pump((byte)81);
						}
					}
				}
				FallbackClock.sleepFor((long)25);
			}

		} catch (Exception x) {
			ErrorLogger.reportClientError((String) null, x, 1487335038);
		}
	}
	@Override
	public void run() {
		try {
			{
				try {
					// pump every player of each active slot, then wait 25 ms
					while (!owner.stopping) {
						HashMap slots = owner.lookupSlots(1178644904);
						
						for (ModeFlag key : (Set<ModeFlag>)slots.keySet()) {
							if (!key.members) {
								SoundPlayer[] players = (SoundPlayer[]) slots.get(key);
								for (int i = 0; i < players.length; ++i) {
									players[i].pump((byte) 36);
								}
							}
						}
						FallbackClock.sleepFor(25L);
					}

				} catch (Exception e) {
					ErrorLogger.reportClientError((String) null, e, 1487335038);
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ct.run(" + ')');
		}
	}
	
	public void pumpPendingEvents() {
		try {
			while(!owner.stopping) {
				HashMap slots = owner.lookupSlots(805818254);

				for(ModeFlag key : (Set<ModeFlag>)slots.keySet()) {
					if(!key.members) {
						SoundPlayer[] players = (SoundPlayer[])slots.get(key);
						for(int i=0; i<players.length; ++i) {
							players[i].pump((byte)117);
						}
					}
				}
				FallbackClock.sleepFor(25L);
			}

		} catch (Exception x) {
			ErrorLogger.reportClientError((String) null, x, 1487335038);
		}
	}

	WidgetState(GameState owner) {
	   this.owner = owner;
	}

	public static boolean uploadTexture(int groupId, int[] keys, int dummy) {
		try {
			// A group already marked loaded returns true without reloading; a failed load leaves
			// the flag clear, so the next call tries again.
			if(GroupLoadFlags.loaded[groupId]) {
				return true;
			} else {
				// The previous pool entry goes back into loadSpriteGroup, and its result replaces
				// that entry even when the result is null.
				ItemCountProvider.pool[groupId] = TextureLoader.loadSpriteGroup(groupId, keys, ItemCountProvider.pool[groupId], false, 65534);
				if(null == ItemCountProvider.pool[groupId]) {
					return false;
				} else {
					GroupLoadFlags.loaded[groupId] = true;
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ct.c(" + ')');
		}
	}

	static final void executeStringOp(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int dummy) {
		try {
			String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
			// When parseTriggers returns non-null, the last character of the text is dropped
			// before the arguments are popped.
			if(StringUtil2.parseTriggers(text, frame, 78285991) != null) {
				text = text.substring(0, text.length() - 1);
			}

			definition.pickValues = ScriptOps8.popArguments(text, frame, -2045396284);
			definition.hasDefaultParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ct.os(" + ')');
		}
	}

	static final void pushStringObject(ScriptFrame frame, int dummy) {
		try {
			String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
			frame.fileRequest = new FileChooserDialog(text, true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ct.aig(" + ')');
		}
	}

	// CHOICE: the console-closing op's clearState (ScriptOps5.clearWidgetState, with the console's InputState.active) is this uncalled int-dummy close of the console log; no other WidgetState member fits.
	static void clearState(int dummy) {
		closeStream(dummy);
	}

	static void closeStream(int dummy) {
		try {
			if(Archive.logStream != null) {
			   label14: {
			      try {
			         // A failed close is ignored and the reference is still cleared, so a second
			         // call finds null and skips the close.
			         Archive.logStream.close();
			      } catch (IOException ignored) {
			         break label14;
			      }
			   }
			}

			Archive.logStream = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ct.c(" + ')');
		}
	}

	public static String sanitizeName(CharSequence input, ResultCategory category, int dummy) {
		try {
			if(input == null) {
				return null;
			} else {
				int start = 0;

				int end;
				// Moves start past leading trim characters, then end back past trailing ones;
				// all-trim input leaves start equal to end, so length is 0 and null is returned.
				for(end = input.length(); start < end && ListNode.isTrimChar(input.charAt(start), (byte)93); ++start) {
					;
				}

				while(end > start && ListNode.isTrimChar(input.charAt(end - 1), (byte)55)) {
					--end;
				}

				int length = end - start;
				// The length is checked after trimming but before filtering, against the
				// category's limit; for example, "  ab " trims to length 2, which a limit of 1
				// rejects and a limit of 2 accepts.
				if(length >= 1 && length <= Drawable.getWidgetHeight(category, (byte)3)) {
					StringBuilder builder = new StringBuilder(length);

					for(int i = start; i < end; ++i) {
						char c = input.charAt(i);
						// isAllowedChar is EntryTable.isPrintable, the one char test of its shape that takes the Latin-1 letters a name may hold.
						if(EntryTable.isPrintable(c, (byte)54)) {
							char normalized = WidgetRenderer.normalizeChar(c, (byte)4);
							// A zero from normalizeChar drops the character, so the result can be
							// shorter than length, and null if nothing is kept.
							if(normalized != 0) {
								builder.append(normalized);
							}
						}
					}

					if(builder.length() == 0) {
						return null;
					} else {
						return builder.toString();
					}
				} else {
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ct.z(" + ')');
		}
	}

	static void setActiveIndex(int index, byte dummy) {
		try {
			ScriptHandlers.modelScale = index * 211995481;
			ScreenConfig.modelCache.flush(-1843043740);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ct.h(" + ')');
		}
	}

	public static void clearCachedState(int dummy) {
		try {
			// Both the placement caches and cacheBlocks are cleared, so each is rebuilt on its
			// next use.
			ObjectPlacement.clearStaticCaches(69682541);
			DurationFieldCodec.cacheBlocks = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ct.af(" + ')');
		}
	}

}
