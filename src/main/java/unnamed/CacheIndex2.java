/*
 * Parses a packed cache bundle and a page index of widget entries into static tables, then serves
 * lookups from them. readCacheBundle checks the format byte, optionally loads tables, and hands
 * the reader on to item indices. readPageIndex fills the group records, the index bounds and the
 * entries array, and sets loaded, which getEntry checks before it reads. readEntryOffsets reads
 * further per-entry values and relies on entries and entryCount from an earlier page-index read.
 * The remaining static methods act on a ScriptFrame or on the camera state.
 */
package unnamed;

public class CacheIndex2 {

	public static boolean readCacheBundle(byte[] bytes) {
		// Returns false at once unless the first byte is 2; a second byte of exactly 1 makes the
		// tables load before the item indices are applied.
		BufferHolder reader = new BufferHolder(bytes);
		int format = reader.readUnsignedByte((byte)1);
		if(format != 2) {
			return false;
		}
		boolean tables = reader.readUnsignedByte((byte)1) == 1;
		if(tables) {
			TableLoader.loadTables(reader, -120745945);
		}
		Engine2.applyItemIndices(reader, (byte)37);
		return true;
	}
	
	/**
	 * Same steps as readCacheBundle; only the byte passed to applyItemIndices differs, 73 instead
	 * of 37.
	 */
	public static boolean readCacheBundleAlt(byte[] bytes) {
		BufferHolder reader = new BufferHolder(bytes);
		int format = reader.readUnsignedByte((byte)1);
		if(format != 2) {
			return false;
		}
		boolean tables = reader.readUnsignedByte((byte)1) == 1;
		if(tables) {
			TableLoader.loadTables(reader, -120745945);
		}
		Engine2.applyItemIndices(reader, (byte)73);
		return true;
	}
	
	/**
	 * Stored in scaled form, so every read multiplies it by a fixed constant before comparing or
	 * indexing.
	 */
	public static int firstIndex;
	
	static boolean loaded = false;
	static final int NONE = -1, FLAG_ONE = 1, MAX_SLOTS = 2;
	static GroupRecord[] groupRecords;
	static WidgetDef[] entries;
	public static int lastIndex;
	public static int entryCount;

	/**
	 * The thrown Error is not a RuntimeException, so the catch never runs and no instance can be
	 * built.
	 */
	CacheIndex2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "ta.<init>(" + ')');
		}
	}
	
	/**
	 * The stream order is fixed: group count, then an id and a name per group, then first, last
	 * and entry count, then each entry, and last an int for SpriteAnimator.
	 */
	static void readPageIndex(BufferHolder reader) {
		int count = reader.readSmartUnsigned(1410460239);
		groupRecords = new GroupRecord[count];
		for(int i = 0; i < count; i++) {
			groupRecords[i] = new GroupRecord();
			groupRecords[i].id = reader.readSmartUnsigned(1479000514) * -128066365;
			groupRecords[i].name = reader.readString6(-950403039);
		}
		firstIndex = -398536371 * reader.readSmartUnsigned(1937492348);
		lastIndex = 1779101025 * reader.readSmartUnsigned(1627135067);
		entryCount = 741096253 * reader.readSmartUnsigned(1166347532);
		// The array covers the inclusive range: if the scaled last and first come to 14 and 10, it
		// gets 5 slots.
		entries = new WidgetDef[-1149864287 * lastIndex - -1398747259 * firstIndex + 1];
		for(int i = 0; i < -1440877547 * entryCount; i++) {
			// The index is an offset into entries; out-of-range values throw, a repeated index
			// overwrites the earlier entry, and unlisted slots stay null.
			int index = reader.readSmartUnsigned(1755932975);
			WidgetDef entry = entries[index] = new WidgetDef();
			entry.kind = -1849800405 * reader.readUnsignedByte((byte)1);
			entry.flags = -931887309 * reader.readIntBE(-1537317513);
			entry.stateBits = 227537649 * reader.readSmartUnsigned(1899376602);
			// Text is present in the stream only when the scaled state bits are nonzero, so
			// reading it unconditionally would misalign every later field.
			if(0 != -1321026031 * entry.stateBits) {
				entry.text = reader.readString6(-950403039);
			}
			entry.slot2 = -1510751735 * (index + -1398747259 * firstIndex);
			entry.label = reader.readString6(-950403039);
			entry.title = reader.readString6(-950403039);
		}
		SpriteAnimator.instanceCount = 2005165125 * reader.readIntBE(-1564334980);
		// Set only after every field is read, so getEntry returns null until a read has finished.
		loaded = true;
	}
	
	/**
	 * Same layout and steps as readPageIndex; only the int arguments passed to the reader differ.
	 */
	static void readPageIndexAlt(BufferHolder reader) {
		int count = reader.readSmartUnsigned(1955102186);
		groupRecords = new GroupRecord[count];
		for(int i = 0; i < count; i++) {
			groupRecords[i] = new GroupRecord();
			groupRecords[i].id = reader.readSmartUnsigned(1314396716) * -128066365;
			groupRecords[i].name = reader.readString6(-950403039);
		}
		firstIndex = -398536371 * reader.readSmartUnsigned(1909227727);
		lastIndex = 1779101025 * reader.readSmartUnsigned(1430478519);
		entryCount = 741096253 * reader.readSmartUnsigned(1287615944);
		entries = new WidgetDef[-1149864287 * lastIndex - -1398747259 * firstIndex + 1];
		for(int i = 0; i < -1440877547 * entryCount; i++) {
			int index = reader.readSmartUnsigned(1407928415);
			WidgetDef entry = entries[index] = new WidgetDef();
			entry.kind = -1849800405 * reader.readUnsignedByte((byte)1);
			entry.flags = -931887309 * reader.readIntBE(-512329108);
			entry.stateBits = 227537649 * reader.readSmartUnsigned(1423200828);
			if(0 != -1321026031 * entry.stateBits) {
				entry.text = reader.readString6(-950403039);
			}
			entry.slot2 = -1510751735 * (index + -1398747259 * firstIndex);
			entry.label = reader.readString6(-950403039);
			entry.title = reader.readString6(-950403039);
		}
		SpriteAnimator.instanceCount = 2005165125 * reader.readIntBE(164735502);
		loaded = true;
	}
	
	/**
	 * Same layout and steps as readPageIndex; only the int arguments passed to the reader differ.
	 */
	static void readPageIndexBackup(BufferHolder reader) {
		int count = reader.readSmartUnsigned(1993781512);
		groupRecords = new GroupRecord[count];
		for(int i = 0; i < count; i++) {
			groupRecords[i] = new GroupRecord();
			groupRecords[i].id = reader.readSmartUnsigned(1996285669) * -128066365;
			groupRecords[i].name = reader.readString6(-950403039);
		}
		firstIndex = -398536371 * reader.readSmartUnsigned(1749980867);
		lastIndex = 1779101025 * reader.readSmartUnsigned(1297212293);
		entryCount = 741096253 * reader.readSmartUnsigned(1275866318);
		entries = new WidgetDef[-1149864287 * lastIndex - -1398747259 * firstIndex + 1];
		for(int i = 0; i < -1440877547 * entryCount; i++) {
			int index = reader.readSmartUnsigned(1168005754);
			WidgetDef entry = entries[index] = new WidgetDef();
			entry.kind = -1849800405 * reader.readUnsignedByte((byte)1);
			entry.flags = -931887309 * reader.readIntBE(218336466);
			entry.stateBits = 227537649 * reader.readSmartUnsigned(1389741643);
			if(0 != -1321026031 * entry.stateBits) {
				entry.text = reader.readString6(-950403039);
			}
			entry.slot2 = -1510751735 * (index + -1398747259 * firstIndex);
			entry.label = reader.readString6(-950403039);
			entry.title = reader.readString6(-950403039);
		}
		SpriteAnimator.instanceCount = 2005165125 * reader.readIntBE(343633698);
		loaded = true;
	}
	
	public static WidgetDef getEntry(int index) {
		// Both bounds are inclusive; with bounds 10 to 14, getEntry(12) reads slot 2, while 9 or
		// 15 gives null, as does an unlisted slot.
		if(!loaded || index < -1398747259 * firstIndex || index > lastIndex * -1149864287) {
			return null;
		}
		return entries[index - -1398747259 * firstIndex];
	}

	static void readEntryOffsets(BufferHolder reader) {
		// Reads one index and value pair per entry; this must follow a page-index read, and an
		// index whose slot is null is skipped.
		for(int i = 0; i < -1440877547 * entryCount; i++) {
			int index = reader.readSmartUnsigned(2006912081);
			int packed = reader.readUnsignedShort(1792068900);
			// 65535 marks an entry without a parent
			int value = packed == 65535 ? -1 : packed;
			if(entries[index] != null) {
				entries[index].population = -121871169 * value;
			}
		}
	}

	static final void executeInterfaceScript(ScriptFrame frame, int unused) {
		try {
			// A dirty frame uses its ready list, otherwise its pending list.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			FrameOps.applyWidgetItem(call.currentRegion, call.currentFile, true, 1, frame, (byte)-106);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "ta.hf(" + ')');
		}
	}

	static final void flushPendingAction(ScriptFrame frame, byte unused) {
		try {
			// Pops a value from the frame's flag stack and stores it as 1 if nonzero, else 0; the
			// config is saved only after the value is set.
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.varKey, frame.flags[(frame.objectCount -= -713281601) * 362790975] != 0 ? 1 : 0, (short)10861);
			ObfuscatedLauncherUtil.saveConfigFile();
			// CHOICE: the input flushed is the queued mouse events' recorder (ClientUpdater.playerBoundsSync, flushPending, the client update's flush); counter-candidate ClientUpdater.objectCache, which only drops its events.
			ClientUpdater.playerBoundsSync.flushPending(485419655);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "ta.ank(" + ')');
		}
	}

	static final void invokeScriptHandler(ScriptFrame frame, int unused) {
		try {
			// Chooses the list the same way as executeInterfaceScript, then dispatches the slot
			// operation for its current region.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			StateConstants.dispatchSlotOp(call.currentRegion, frame, -2021662002);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "ta.ke(" + ')');
		}
	}

   public static void setCameraPosition(int targetX, int targetY, int targetZ, int unused) {
      try {
	  // Each input is multiplied by 8, so a targetX of 100 becomes 800.
	  int x = targetX << 3;
      int y = targetY << 3;
      int z = targetZ << 3;
      // Only when the scaled counter is 2 and the camera is of the third type is a rotation built
      // for the actor; z is not used there.
      if (CameraState.sharedCounter * -1139653051 == 2) {
         if (ScriptOpcodes.camera.getType((byte) 0) == ConnectionType.THIRD_TYPE) {
          Actor2 actor = (Actor2)ScriptOpcodes.camera.getViewState((byte) -107);
          Quaternion rotation = new Quaternion();
          Quaternion pitch = new Quaternion();
          // Yaw turns about the Y axis by pi minus the angle: y = 4096 gives pi minus pi/2, that
          // is pi/2.
          rotation.setAxisAngle(0.0F, 1.0F, 0.0F, (float) Math.PI - (float)(y * Math.PI * 2.0D / 16384.0D));
          Bounds axis = new Bounds(1.0F, 0.0F, 0.0F);
          // The X axis is rotated by the yaw and negated, so the pitch turns about the camera's
          // own side axis.
          axis.rotate(rotation);
          axis.negate();
          pitch.setAxisAngle(axis, (float)(x * Math.PI * 2.0D) / 16384.0F);
          // The yaw is multiplied by the pitch, and the combined rotation is copied into the
          // actor.
          rotation.multiply(pitch);
          actor.rotation.set(rotation);
         }
      } else {
         // x and y are the pitch and yaw (16384 units a turn, as in the branch above), which
         // updateCameraTracking then clamps and wraps.
         client.cameraPitch = x;
         client.cameraYaw = y;
         // In the scaled counter's state 3, x, y and z are also kept in three other static fields.
         if (3 == CameraState.sharedCounter * -1139653051) {
            ClientClock.keyState = 450578417 * x;
            CameraAngle.yaw = 1060713485 * y;
            StateMachine.counter = z * -1206200857;
         }

         ClientStateController.updateCameraTracking(837517310);
      }

      // Set on every path that does not throw.
      client.cameraChanged = true;
      } catch (RuntimeException e) {
         throw ExceptionReporter.wrap(e, "ta.gu(" + ')');
      }
   }

	static final void popPackedInt(ScriptFrame frame, byte unused) {
		try {
			// Reads four adjacent stack slots as one value: 1 + (2 << 14) + (0 << 28) + 3 gives
			// 32772; the third slot shifted by 28 wraps for values of 8 and above.
			frame.objectCount -= 1441840892;
			int packed = frame.flags[0 + frame.objectCount * 362790975] + (frame.flags[1 + frame.objectCount * 362790975] << 14) + (frame.flags[frame.objectCount * 362790975 + 2] << 28) + frame.flags[362790975 * frame.objectCount + 3];
			// Adjusts the counter again and writes the result into the slot just below it.
			frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = packed;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "ta.wb(" + ')');
		}
	}
}
