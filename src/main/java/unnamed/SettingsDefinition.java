/*
 * Decodes a settings record from the archive group picked by RegionType.FLOOR, and also provides a
 * preference reset routine and one script-stack handler. The constructor allocates the frames
 * grid, then runs readSettings, which loops over byte opcodes until a zero. Opcodes 1 to 7 fill
 * scalar fields, each stored as the read value times a fixed constant, and each opcode of 100 or
 * more fills one cell of frames. The other readSettings methods share that layout. applyDefaults
 * writes a fixed list of values into ClientVarSource.preferences and then asks the layout, widgets
 * and collision map to update.
 */
package unnamed;

public class SettingsDefinition {
	/** The cache archive FieldDecoder opens for this at start-up. */
	public static Archive archive;
	public static final int KIND_NONE = 0;

	public static final int KIND_ONE = 1;

	public static final int KIND_TWO = 2;

	public static final int KIND_THREE = 3;

	// Width in bits of the row part of a frame opcode
	static final int FRAME_INDEX_BITS = 3;

	// Opcodes from this value upward carry frame entries
	static final int FRAME_OPCODE_BASE = 100;

	/**
	 * Opcodes 8 to 99 are not tested and read no payload, so the byte after one of them is taken
	 * as the next opcode. A RuntimeException during reading is rethrown wrapped.
	 */
	void readSettings(BufferHolder buffer, int dummy) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 1);
				if (opcode == 0) {
					return;
				}

				if (opcode == 1) {
					this.startX = buffer.readSmartInt(576977999) * 290797833;
				} else if (opcode == 2) {
					this.startY = buffer.readSmartInt(-44055630) * 1824137125;
				} else if (3 == opcode) {
					this.duration = buffer.readSmartInt(-220373402) * -2133004283;
				} else if (4 == opcode) {
					this.mode = buffer.readUnsignedByte((byte) 1) * -1735037277;
				} else if (5 == opcode) {
					this.count = buffer.readUnsignedByte((byte) 1) * 911872903;
				} else if (opcode == 6) {
					this.delay = buffer.readSmartInt(745308027) * -1322933609;
				} else if (opcode == 7) {
					this.speed = buffer.readSmartInt(-2064183458) * -1200451387;
				} else if (opcode >= 100) {
					// Low three bits pick the row, the rest the column
					opcode -= 100;
					// Math.pow(2.0, 3.0) - 1.0 gives the mask 7. For example, opcode 123 leaves
					// 23, giving row 23 & 7 = 7 and column 23 >> 3 = 2. The highest opcode, 255,
					// leaves 155, giving row 3 and column 19, the last of the 20 columns. A
					// repeated opcode overwrites its earlier cell.
					this.frames[opcode & (int) (Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buffer.readUnsignedShort(1792068900);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tu.n(" + ')');
		}
	}

	/**
	 * Same layout as readSettings, without wrapping. It compares against KIND_THREE, KIND_FOUR and
	 * KIND_FIVE, which equal 3, 4 and 5, so it matches the same opcodes.
	 */
	void readSettingsAlt(BufferHolder buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				startX = buffer.readSmartInt(886721233) * 290797833;
			} else if (opcode == 2) {
				startY = buffer.readSmartInt(1570406181) * 1824137125;
			} else if (KIND_THREE == opcode) {
				duration = buffer.readSmartInt(-643479359) * -2133004283;
			} else if (KIND_FOUR == opcode) {
				mode = buffer.readUnsignedByte((byte) 1) * -1735037277;
			} else if (KIND_FIVE == opcode) {
				count = buffer.readUnsignedByte((byte) 1) * 911872903;
			} else if (opcode == 6) {
				delay = buffer.readSmartInt(1990102557) * -1322933609;
			} else if (opcode == 7) {
				speed = buffer.readSmartInt(-1989063084) * -1200451387;
			} else if (opcode >= 100) {
				opcode -= 100;
				frames[opcode & (int) (Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buffer.readUnsignedShort(1792068900);
			}
		}
	}

	/**
	 * Same layout and opcodes as readSettingsAlt.
	 */
	void readSettingsLegacy(BufferHolder buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				startX = buffer.readSmartInt(1635123049) * 290797833;
			} else if (opcode == 2) {
				startY = buffer.readSmartInt(-2037521056) * 1824137125;
			} else if (KIND_THREE == opcode) {
				duration = buffer.readSmartInt(653312071) * -2133004283;
			} else if (KIND_FOUR == opcode) {
				mode = buffer.readUnsignedByte((byte) 1) * -1735037277;
			} else if (KIND_FIVE == opcode) {
				count = buffer.readUnsignedByte((byte) 1) * 911872903;
			} else if (opcode == 6) {
				delay = buffer.readSmartInt(939895898) * -1322933609;
			} else if (opcode == 7) {
				speed = buffer.readSmartInt(1313363031) * -1200451387;
			} else if (opcode >= 100) {
				opcode -= 100;
				frames[opcode & (int) (Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buffer.readUnsignedShort(1792068900);
			}
		}
	}

	public static final int KIND_FOUR = 4;

	public static final int KIND_FIVE = 5;

	public static final int MODE_NONE = 0;

	public static final int MODE_ONE = 1;

	public static final int MODE_TWO = 2;

	public static final int MODE_THREE = 3;

	public SettingsDefinition(Archive archive) {
		try {
			// frames must exist before readSettings runs, since every opcode of 100 or more writes
			// into it. Its size is 1 << 3 = 8 rows by ((255 - 100) >> 3) + 1 = 20 columns, which
			// covers every opcode a byte can hold.
			this.frames = new int[1 << FRAME_INDEX_BITS][((255 - FRAME_OPCODE_BASE) >> FRAME_INDEX_BITS) + 1];
			// The group id is RegionType.FLOOR's code scaled by a constant. The bytes are parsed
			// at once into this object.
			byte[] data = archive.readGroup(RegionType.FLOOR.code * 612778065, 1702695003);
			readSettings(new BufferHolder(data), -1434561057);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tu.<init>(" + ')');
		}
	}

	/**
	 * Same layout and opcodes as readSettingsAlt.
	 */
	void readSettingsFast(BufferHolder buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				startX = buffer.readSmartInt(1743905572) * 290797833;
			} else if (opcode == 2) {
				startY = buffer.readSmartInt(-1092307218) * 1824137125;
			} else if (KIND_THREE == opcode) {
				duration = buffer.readSmartInt(1275589849) * -2133004283;
			} else if (KIND_FOUR == opcode) {
				mode = buffer.readUnsignedByte((byte) 1) * -1735037277;
			} else if (KIND_FIVE == opcode) {
				count = buffer.readUnsignedByte((byte) 1) * 911872903;
			} else if (opcode == 6) {
				delay = buffer.readSmartInt(-1211367066) * -1322933609;
			} else if (opcode == 7) {
				speed = buffer.readSmartInt(-52179289) * -1200451387;
			} else if (opcode >= 100) {
				opcode -= 100;
				frames[opcode & (int) (Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buffer.readUnsignedShort(1792068900);
			}
		}
	}


	public int startY;
	public int startX;
	/** Opcode 7: the world map's label shadow colour (the map labels' drawText shadow argument). */
	public int speed;

	public int count;
	public int mode;
	/** Opcode 6: the id of the world map area shown where no other area holds the player. */
	public int delay;

	public int duration;
	/**
	 * An 8 by 20 grid of unsigned-short values, 0..65535. Any cell that no opcode names stays 0.
	 */
	public int[][] frames;

	/**
	 * Sets each listed preference in order; fonts takes ViewSize.DEFAULT.index scaled by a
	 * constant rather than a literal.
	 */
	public static void applyDefaults(short dummy) {
		try {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 1, (short) 23045);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 1, (short) 18480);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 14458);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 19394);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 0, (short) 21775);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 0, (short) 18386);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 0, (short) 17270);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 0, (short) 10789);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 0, (short) 12705);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 0, (short) 18895);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 23841);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 0, (short) 11146);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 11504);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 13071);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 0, (short) 13152);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, ViewSize.DEFAULT.index * 1893523903, (short) 29876);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 21298);
			// The null test comes first, so isReady, isEnabled and reset are never called on a
			// null codec. reset runs only when all three conditions hold.
			if (PixelEncoder.defaultCodec != null && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
				PixelEncoder.defaultCodec.reset();
			}

			ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 0, (short) 27161);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 0, (short) 16949);
			// The layout refresh runs after rgb and areas are set and before mapIcons and classes
			// are set to 2.
			ScriptMode.refreshLayout(58122643);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 2, (short) 14365);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 2, (short) 32443);
			WidgetHelper.update(850313413);
			client.scene.getCollisionMap(2078165487).markDirty((short) 12357);
			// Set last, after the widget update and after the scene's collision map has been
			// marked dirty.
			client.preferencesChanged = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tu.j(" + ')');
		}
	}

	static final void pushFeatureEnabled(ScriptFrame frame, int dummy) {
		try {
			// Writes client.featureEnabled into flags as 1 for true or 0 for false.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.featureEnabled ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tu.vy(" + ')');
		}
	}
}
