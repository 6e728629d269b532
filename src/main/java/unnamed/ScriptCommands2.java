package unnamed;

/**
 * Script command handlers, plus a small record holding a name and key.
 */
public final class ScriptCommands2 {

	ScriptCommands2(String name) {
		try {
			this.key = 1784489861;
			this.name = name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ue.<init>(" + ')');
		}
	}

	/**
	 * Pops a packed id and delegates to {@link AsyncTaskRunner#checkAndUpdateState}
	 * with its object and pool entry.
	 */
	static final void executeGt(ScriptFrame frame, byte dummy) {
		try {
			// Pops one int. The bits above 16 select the ItemCountProvider.pool entry. The shift
			// is signed, so a negative id gives a negative index and throws. Example: 0x00050003
			// selects pool[5].
			int packedId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			AsyncTaskRunner.checkAndUpdateState(DefinitionCache.getObjectById(packedId, -897853774),
					ItemCountProvider.pool[packedId >> 16], frame, 1757599669);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ue.gt(" + ')');
		}
	}

	/**
	 * Pops three ints and passes them to {@link WidgetRenderer#dispatchWidget},
	 * the first two packed into one value.
	 */
	static final void sendMessage(ScriptFrame frame, int dummy) {
		try {
			// -2139844803 is three times the single-slot step of 713281601. All three operands are
			// popped at once and read at offsets +0 to +2.
			frame.objectCount -= -2139844803;
			// The first value fills the high 16 bits. The second must fit in 0 to 65535, or its
			// bits overwrite the first. Example: 2 and 7 pack to 0x20007, which is 131079.
			WidgetRenderer.dispatchWidget(3, frame.flags[frame.objectCount * 362790975] << 16
							| frame.flags[frame.objectCount * 362790975 + 1], frame.flags[frame.objectCount * 362790975 + 2], "",
					1560783516);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ue.arj(" + ')');
		}
	}

	/**
	 * Pops a packed id and delegates to {@link ActionRouter#applyState}
	 * with its object and pool entry.
	 */
	static final void executeHj(ScriptFrame frame, int dummy) {
		try {
			int packedId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ue.hj(" + ')');
		}
	}

	/**
	 * Writes a fixed set of values into {@link ClientVarSource#preferences},
	 * flushes the codec when it is connected and has queued data, refreshes
	 * layout and widgets and marks the client ready.
	 */
	public static void applySettings(byte dummy) {
		try {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 2, (short) 28584);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 2, (short) 31718);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 13472);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 25572);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 1, (short) 13530);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 1, (short) 13093);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 1, (short) 25633);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 1, (short) 11513);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 1, (short) 26183);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 1, (short) 29899);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 31492);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 1, (short) 11621);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 32592);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 28397);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 1, (short) 20311);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, 1893523903 * ViewSize.DEFAULT.index, (short) 24653);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 25126);
			// The codec is reset only between the two batches of writes. It is reset only when it
			// exists, is ready and its optional mode is on.
			if(null != PixelEncoder.defaultCodec && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
				PixelEncoder.defaultCodec.reset();
			}

			ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 1, (short) 15711);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 1, (short) 19914);
			// refreshLayout runs after settingAe and settingB are written and before settingAf and
			// settingAo.
			ScriptMode.refreshLayout(-769184384);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 1, (short) 24669);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 3, (short) 24327);
			WidgetHelper.update(1977207434);
			client.scene.getCollisionMap(1840357168).markDirty((short) 1650);
			// Set last: if any step above throws, clientReady keeps its previous value.
			client.preferencesChanged = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ue.d(" + ')');
		}
	}

	volatile String name;
	public volatile int key;
	static int nextId;
}
