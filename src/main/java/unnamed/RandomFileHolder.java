/*
 * Script opcode handlers, plus the opener for the random.dat store. openRandomDat finds or creates
 * that file and sets FileStore.randomFile, which ScriptOpcodes2.saveRecord later writes to. The
 * opcode methods share one pattern: they read or push values on the frame's flags stack through
 * objectCount. Each rethrows any RuntimeException through ExceptionWrapper.wrap, tagged with a
 * short location string. The static initializer builds four shared instances once.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomFileHolder {

	public static final RandomFileHolder primary;
	static final RandomFileHolder fallback;
	public static final RandomFileHolder secondary;
	static final RandomFileHolder tertiary;

	static {
		fallback = new RandomFileHolder();
		primary = new RandomFileHolder();
		secondary = new RandomFileHolder();
		tertiary = new RandomFileHolder();
	}

	RandomFileHolder() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "op.<init>(" + ')');
		}
	}

	/**
	 * The cache directory is tried first. If random.dat is not there, every StringUtil.dirNames
	 * entry is tried against every Applet2.dirs root, with dir names in the outer loop, and the
	 * first existing candidate is opened. Any IOException is swallowed, so randomFile may stay
	 * null and callers must check it.
	 */
	static void openRandomDat(int dummy) {
		try {
			try {
				File file = new File(CacheLocation.file, "random.dat");
				if(!file.exists()) {
					search:
					for(int dirIndex = 0; dirIndex < StringUtil.dirNames.length; ++dirIndex) {
						for(int rootIndex = 0; rootIndex < Applet2.dirs.length; ++rootIndex) {
							File candidate = new File(Applet2.dirs[rootIndex] + StringUtil.dirNames[dirIndex] + File.separatorChar + "random.dat");
							if(candidate.exists()) {
								FileStore.randomFile = new BufferedFile(new PreferencesFile(candidate, "rw", 25L), 24, 0);
								break search;
							}
						}
					}
				} else {
					FileStore.randomFile = new BufferedFile(new PreferencesFile(file, "rw", 25L), 24, 0);
				}

				// This is reached after the lookup, and it runs only if randomFile is still null
				// at this point. That can happen when the search found nothing, or when the field
				// was already null and opening failed earlier.
				if(FileStore.randomFile == null) {
					// Mode rw creates the file if it is missing. read returns -1 on an empty file
					// and write keeps only the low eight bits, so an empty file gains a single
					// 0xFF byte, while an existing first byte is written back unchanged. The file
					// is then opened the same way as the other paths.
					RandomAccessFile raw = new RandomAccessFile(file, "rw");
					int read = raw.read();
					raw.seek(0L);
					raw.write(read);
					raw.seek(0L);
					raw.close();
					FileStore.randomFile = new BufferedFile(new PreferencesFile(file, "rw", 25L), 24, 0);
				}
			} catch (IOException e) {
				;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "op.j(" + ')');
		}
	}

	static final void invokeEntryScript(ScriptFrame frame, byte dummy) {
		try {
			// A dirty frame uses readyList and any other frame uses pendingList; that state's
			// current region and file go to NodeRing.resetPlayerState.
			ScriptState state = frame.dirty?frame.readyList:frame.pendingList;
			NodeRing.resetPlayerState(state.currentRegion, state.currentFile, frame, -1927830544);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "op.ik(" + ')');
		}
	}

	static final void pushAzValue(ScriptFrame frame, int dummy) {
		try {
			// Same list choice as invokeEntryScript; the region's animOffsetD, multiplied by a
			// fixed constant, is what gets pushed.
			ObjectDefinition objDef = (frame.dirty?frame.readyList:frame.pendingList).currentRegion;
			// Push pattern shared by the other push opcodes: objectCount moves by a fixed step,
			// and the value lands one slot below the resulting scaled index.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -548938847 * objDef.animOffsetD;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "op.pf(" + ')');
		}
	}

	static final void resetCache(ScriptFrame frame, int dummy) {
		try {
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "op.amv(" + ')');
		}
	}

	static final void pushClientFlag(ScriptFrame frame, byte dummy) {
		try {
			// Pushes 1 only when input is enabled and the client is not suspended, otherwise 0.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = InputState.enabled && !client.suspended?1:0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "op.ari(" + ')');
		}
	}

	static final void sendFrame(ScriptFrame frame, int dummy) {
		try {
			// The FRAME request buffer is built with the live connection's cipher and sent on that
			// same connection.
			OutgoingPacket packet = Category.createBuffer(RequestType.FRAME, client.connection.cipher, (byte)29);
			client.connection.send(packet, -276907509);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "op.tf(" + ')');
		}
	}

	static final void pushSlotRangeFlag(ScriptFrame frame, int dummy) {
		try {
			// Both bounds test the same product of accountFlags and the constant, so the accepted
			// range is 5 to 9 inclusive: 7 pushes 1, while 4 or 10 push 0.
			if(client.accountFlags * 1645035259 >= 5 && 1645035259 * client.accountFlags <= 9) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "op.vs(" + ')');
		}
	}
}
