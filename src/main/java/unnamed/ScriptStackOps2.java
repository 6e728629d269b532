/*
 * Holds a small immutable record plus unrelated static handlers that work on a ScriptFrame. The
 * handlers read inputs from the frame's objects and flags arrays, steering by the frame's head and
 * objectCount counters, which are changed by fixed constants before each access. Some write a 0 or
 * 1 result back into flags; others pass values to networking helpers. sendPrefixedMessage strips
 * localized prefix and mode tags from a chat string, then builds and sends a packet. Other methods
 * store services in static registries, flush a definition cache and count UTF-8 bytes, and every
 * method rethrows RuntimeException through ErrorReporter.wrap.
 */
package unnamed;

public class ScriptStackOps2 {

	public static final int FLAG_MASK = 4098;
	public static final int FLAG_EXT = 32902;
	public static final int UNSET = -1;
	public static final int FLAG_HIGH = 4318;
	public static final int NONE = 0;
	/**
	 * The three numeric fields hold the constructor argument multiplied by a fixed constant rather
	 * than the raw argument, so code that reads them gets that product; label and text are stored
	 * as passed.
	 */
	public final int sourceId;
	public final String label;
	public final int slot;
	public final String text;
	public final long timestamp;

	/**
	 * What a renderer reports about its device (RenderContext3.getStateSnapshot; the "renderer"
	 * console command prints it): vendor id, renderer name, version, device, driver version.
	 */
	public ScriptStackOps2(int sourceId, String label, int slot, String text, long timestamp, boolean removed) {
		// Each numeric assignment multiplies in int or long arithmetic, which wraps on overflow
		// instead of failing, so the only RuntimeException this block can produce comes from the
		// surrounding wrap path.
		try {
			this.sourceId = (-1330036297 * sourceId);
			this.label = label;
			this.slot = (873194231 * slot);
			this.text = text;
			this.timestamp = (6976167124669227393L * timestamp);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cw.<init>(").append(')').toString());
		}
	}

	public static void bindServices(Archive archive, RenderTarget2 renderCtx, PathFinderApi pathFinder,
			int cacheSize) {
		try {
			// Each argument is written into a static field of a separate registry class, replacing
			// whatever was there, so any later code reading those registries sees these objects;
			// the fields are set one after another with no locking.
			ArchiveRegistry.archive = archive;
			DefinitionRegistry.definitions = renderCtx;
			TextureRegistry.textures = pathFinder;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cw.n(").append(')').toString());
		}
	}

	static final void compareNameIgnoreCase(ScriptFrame frame, int value) {
		try {
			// Adjusts head by a constant and reads the string at the index derived from the
			// adjusted value; the cast fails with a ClassCastException, which is then wrapped, if
			// that slot holds a non-string.
			String target = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			// A null displayName always gives 0, and a null target also gives 0 because
			// equalsIgnoreCase returns false for null; otherwise the match ignores case, so "Bob"
			// and "BOB" give 1.
			if (StateMachine.displayName != null && StateMachine.displayName.equalsIgnoreCase(target)) {
				// Both branches make the same counter change and write to the slot just below the
				// derived index, so only the stored value differs.
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cw.wz(").append(')').toString());
		}
	}

	static final void sendPrefixedMessage(ScriptFrame frame, byte descending) {
		try {
			String message = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			// Evaluates as pendingAction being non-zero OR (chat not enabled or privileged, AND
			// chat not hidden), because && binds tighter than ||; if this is false, nothing is
			// parsed or sent.
			if (0 != client.pendingAction * 1876999611 || (!client.chatEnabled || client.chatPrivileged)
					&& !client.chatHidden) {
				// Matching is done on a lower-cased copy, but substring cuts the original, so the
				// rest of the message keeps its case.
				String lower = message.toLowerCase();
				// Defaults to 0, so a message with no known prefix is sent with the same index as
				// one that matched prefix0.
				int prefixIdx = 0;
				if (lower.startsWith(CopySource.prefix0.get(client.language, 1959010594))) {
					prefixIdx = 0;
					message = message.substring(CopySource.prefix0.get(client.language, 1079839151).length());
				} else if (lower.startsWith(CopySource.prefix1.get(client.language, 1272957543))) {
					prefixIdx = 1;
					message = message.substring(CopySource.prefix1.get(client.language, 1042548243).length());
				} else if (lower.startsWith(CopySource.prefix2.get(client.language, 1764501147))) {
					prefixIdx = 2;
					message = message.substring(CopySource.prefix2.get(client.language, 1296559894).length());
				} else if (lower.startsWith(CopySource.prefix3.get(client.language, 1322835075))) {
					prefixIdx = 3;
					message = message.substring(CopySource.prefix3.get(client.language, 1409226824).length());
				} else if (lower.startsWith(CopySource.prefix4.get(client.language, 1467038137))) {
					prefixIdx = 4;
					message = message.substring(CopySource.prefix4.get(client.language, 1601303325).length());
				} else if (lower.startsWith(CopySource.prefix5.get(client.language, 1232375455))) {
					prefixIdx = 5;
					message = message.substring(CopySource.prefix5.get(client.language, 2051623275).length());
				} else if (lower.startsWith(CopySource.prefix6.get(client.language, 1861855558))) {
					prefixIdx = 6;
					message = message.substring(CopySource.prefix6.get(client.language, 1976658793).length());
				} else if (lower.startsWith(CopySource.prefix7.get(client.language, 1717483669))) {
					prefixIdx = 7;
					message = message.substring(CopySource.prefix7.get(client.language, 1599112730).length());
				} else if (lower.startsWith(CopySource.prefix8.get(client.language, 1710244596))) {
					prefixIdx = 8;
					message = message.substring(CopySource.prefix8.get(client.language, 1734154982).length());
				} else if (lower.startsWith(CopySource.prefix9.get(client.language, 1209683223))) {
					prefixIdx = 9;
					message = message.substring(CopySource.prefix9.get(client.language, 2052770931).length());
				} else if (lower.startsWith(CopySource.prefix10.get(client.language, 1820768339))) {
					prefixIdx = 10;
					message = message.substring(CopySource.prefix10.get(client.language, 1336705528).length());
				} else if (lower.startsWith(CopySource.prefix11.get(client.language, 2129325302))) {
					prefixIdx = 11;
					message = message.substring(CopySource.prefix11.get(client.language, 2131545578).length());
				} else if (client.language != ClientSettings.ENGLISH) {
					if (lower.startsWith(CopySource.prefix0.get(ClientSettings.ENGLISH, 1128153436))) {
						prefixIdx = 0;
						message = message
								.substring(CopySource.prefix0.get(ClientSettings.ENGLISH, 1642929151).length());
					} else if (lower.startsWith(CopySource.prefix1.get(ClientSettings.ENGLISH, 1647007353))) {
						prefixIdx = 1;
						message = message
								.substring(CopySource.prefix1.get(ClientSettings.ENGLISH, 1534625608).length());
					} else if (lower.startsWith(CopySource.prefix2.get(ClientSettings.ENGLISH, 1429021216))) {
						prefixIdx = 2;
						message = message
								.substring(CopySource.prefix2.get(ClientSettings.ENGLISH, 1658334672).length());
					} else if (lower.startsWith(CopySource.prefix3.get(ClientSettings.ENGLISH, 1912673935))) {
						prefixIdx = 3;
						message = message
								.substring(CopySource.prefix3.get(ClientSettings.ENGLISH, 1271479232).length());
					} else if (lower.startsWith(CopySource.prefix4.get(ClientSettings.ENGLISH, 1069633133))) {
						prefixIdx = 4;
						message = message
								.substring(CopySource.prefix4.get(ClientSettings.ENGLISH, 1270495104).length());
					} else if (lower.startsWith(CopySource.prefix5.get(ClientSettings.ENGLISH, 1276905308))) {
						prefixIdx = 5;
						message = message
								.substring(CopySource.prefix5.get(ClientSettings.ENGLISH, 1810130139).length());
					} else if (lower.startsWith(CopySource.prefix6.get(ClientSettings.ENGLISH, 1718336035))) {
						prefixIdx = 6;
						message = message
								.substring(CopySource.prefix6.get(ClientSettings.ENGLISH, 1610355542).length());
					} else if (lower.startsWith(CopySource.prefix7.get(ClientSettings.ENGLISH, 1061171897))) {
						prefixIdx = 7;
						message = message.substring(
								CopySource.prefix7.get(ClientSettings.ENGLISH, 2132039840).length());
					} else if (lower.startsWith(CopySource.prefix8.get(ClientSettings.ENGLISH, 1898602799))) {
						prefixIdx = 8;
						message = message.substring(
								CopySource.prefix8.get(ClientSettings.ENGLISH, 1144771850).length());
					} else if (lower.startsWith(CopySource.prefix9.get(ClientSettings.ENGLISH, 2080212579))) {
						prefixIdx = 9;
						message = message.substring(
								CopySource.prefix9.get(ClientSettings.ENGLISH, 1322446366).length());
					} else if (lower.startsWith(CopySource.prefix10.get(ClientSettings.ENGLISH, 1098885011))) {
						prefixIdx = 10;
						message = message.substring(CopySource.prefix10
								.get(ClientSettings.ENGLISH, 1301545373).length());
					} else if (lower.startsWith(CopySource.prefix11.get(ClientSettings.ENGLISH, 1397374028))) {
						prefixIdx = 11;
						message = message.substring(CopySource.prefix11
								.get(ClientSettings.ENGLISH, 1201268792).length());
					}
				}

				// Recomputed after the prefix is removed, so the mode tag is looked for right
				// after the prefix: text built as prefix3, then modeTag2, then the body yields
				// prefixIdx 3, modeIdx 2 and the body alone.
				String remainder = message.toLowerCase();
				// Stays 0 when no tag matches, so 1 to 5 mean a tag was found; the same
				// client-language-then-English fallback as for prefixes applies.
				int modeIdx = 0;
				if (remainder.startsWith(CopySource.modeTag1.get(client.language, 2053143433))) {
					modeIdx = 1;
					message = message.substring(CopySource.modeTag1.get(client.language, 1303853447).length());
				} else if (remainder.startsWith(CopySource.modeTag2.get(client.language, 1264329452))) {
					modeIdx = 2;
					message = message.substring(CopySource.modeTag2.get(client.language, 1445539341).length());
				} else if (remainder.startsWith(CopySource.modeTag3.get(client.language, 1973842316))) {
					modeIdx = 3;
					message = message.substring(CopySource.modeTag3.get(client.language, 1452842684).length());
				} else if (remainder.startsWith(CopySource.modeTag4.get(client.language, 2061544365))) {
					modeIdx = 4;
					message = message.substring(CopySource.modeTag4.get(client.language, 1662461751).length());
				} else if (remainder.startsWith(CopySource.modeTag5.get(client.language, 1585029289))) {
					modeIdx = 5;
					message = message.substring(CopySource.modeTag5.get(client.language, 1176694929).length());
				} else if (ClientSettings.ENGLISH != client.language) {
					if (remainder.startsWith(CopySource.modeTag1.get(ClientSettings.ENGLISH, 1886654407))) {
						modeIdx = 1;
						message = message
								.substring(CopySource.modeTag1.get(ClientSettings.ENGLISH, 2025612087).length());
					} else if (remainder.startsWith(CopySource.modeTag2.get(ClientSettings.ENGLISH, 1175388754))) {
						modeIdx = 2;
						message = message
								.substring(CopySource.modeTag2.get(ClientSettings.ENGLISH, 1933906872).length());
					} else if (remainder.startsWith(CopySource.modeTag3.get(ClientSettings.ENGLISH, 1803485376))) {
						modeIdx = 3;
						message = message
								.substring(CopySource.modeTag3.get(ClientSettings.ENGLISH, 1302498068).length());
					} else if (remainder.startsWith(CopySource.modeTag4.get(ClientSettings.ENGLISH, 1792161356))) {
						modeIdx = 4;
						message = message.substring(
								CopySource.modeTag4.get(ClientSettings.ENGLISH, 1273601372).length());
					} else if (remainder.startsWith(CopySource.modeTag5.get(ClientSettings.ENGLISH, 1513410766))) {
						modeIdx = 5;
						message = message
								.substring(CopySource.modeTag5.get(ClientSettings.ENGLISH, 1185526955).length());
					}
				}

				OutgoingPacket2 outputStream = BackgroundWorker.getActiveInterface(-877578041);
				// The packet is built with the cipher of the object returned by getActiveInterface
				// and sent through that same object below.
				OutgoingPacket packet = Category.createBuffer(RequestType.kind66,
						outputStream.cipher, (byte) 116);
				// This byte is a placeholder for the length; the start position is taken right
				// after it so the length counts only what follows.
				packet.buffer.writeByte(0, -81523194);
				// position is stored scaled, so both this read and the one in writeBackByte apply
				// the same multiplier before subtracting.
				int startCursor = packet.buffer.position * 457405365;
				// The payload is prefixIdx byte, modeIdx byte, then the string as written by
				// ScriptContext.writeString, so the length written back is 2 plus the bytes that
				// string takes.
				packet.buffer.writeByte(prefixIdx, 715328201);
				packet.buffer.writeByte(modeIdx, -954926581);
				ScriptContext.writeString(packet.buffer, message, -1026452473);
				// Patch the size written before the payload
				packet.buffer.writeBackByte(packet.buffer.position * 457405365 - startCursor, (byte) 50);
				outputStream.send(packet, -892299391);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cw.aee(").append(')').toString());
		}
	}

	static final void checkWidgetExists(ScriptFrame frame, int value) {
		try {
			// Reads the id with the opposite change to objectCount from the one used when writing
			// the result.
			int widgetId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			if (GlobalState.disabledElementIds != null) {
				ListNode widget = GlobalState.disabledElementIds.get(widgetId);
				// Writes 1 only when the table holds an entry for the id and 0 when it does not,
				// so the script gets a plain presence flag rather than the node.
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = null != widget ? 1 : 0;
			} else {
				// With no table loaded, every id reads as absent.
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cw.ahg(").append(')').toString());
		}
	}

	static final void runStringCommand(ScriptFrame frame, int value) {
		try {
			// Takes the string from objects and the int from flags, each with its own counter, and
			// passes both on unchanged to StringUtils.writeStringPacket.
			String command = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			int param = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			StringUtils.writeStringPacket(command, param, 953411843);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cw.xp(").append(')').toString());
		}
	}

	public static void flushBuffer(int value) {
		try {
			// Delegates entirely to the cache's flush method; whatever it throws as a
			// RuntimeException is wrapped like every other method here.
			ObjectDefinition2.definitionCache.flush(-2109782770);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cw.f(").append(')').toString());
		}
	}

	public static int utf8Length(CharSequence sequence, int upgradeMode) {
		try {
			int length = 0;
			// Counts the bytes each UTF-16 char needs in UTF-8, char by char, with no encoder or
			// copy; an empty sequence returns 0 and a null one throws, which is then wrapped.
			for (int i = 0; i < sequence.length(); ++i) {
				char ch = sequence.charAt(i);
				// Thresholds follow UTF-8: up to 0x7F takes 1 byte, up to 0x7FF takes 2, the rest
				// 3; for "aé€" that is 1 + 2 + 3 = 6. A surrogate half falls in the 3-byte case on
				// its own, so a pair counts 6.
				if (ch <= '\u007f') {
					++length;
				} else if (ch <= '\u07ff') {
					length += 2;
				} else {
					length += 3;
				}
			}

			return length;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cw.n(").append(')').toString());
		}
	}
}
