/*
 * Builds per-item override tables (two sets of model ids, a second pair of id arrays, colours and
 * textures) and patches them from a buffer. The constructor seeds the tables from an ItemDef. Each
 * of the four ItemDef/BufferHolder readers then reads a flag byte and overwrites only the parts
 * that byte flags. decode, read, parse and load take the same steps and differ only in the
 * constant byte arguments they pass to the buffer. Separately, load(byte[]) walks an opcode stream
 * to preload effect objects. applyCursor swaps the canvas's custom cursor and keeps
 * client.currentCursorId in step, so a repeat call for the same id does nothing.
 */
package unnamed;

import java.awt.Point;

public class AnimationFrameSet {
	/**
	 * Null unless the item had replacementColors. Otherwise it is a copy of the same length, with
	 * slots patched by a reader's recolor section.
	 */
	public short[] recolorTable;
	/**
	 * Three entries seeded from maleModelA to maleModelC; the readers overwrite them in step with
	 * frameIds.
	 */
	public int[] frameOffsets;
	public int[] frameIds;
	/**
	 * Bits of the reader's first byte. The static block sets them to 1, 2, 4 and 8, so each can be
	 * tested on its own.
	 */
	static final int FLAG_MODELS;
	static final int FLAG_RECOLOR;
	public int[] alphaOffsets;
	public int[] alphaFrameIds;
	public short[] retextureTable;
	static final int FLAG_ALPHA;
	static final int FLAG_RETEXTURE;

	/**
	 * Seeds three-entry frameIds/frameOffsets and two-entry alphaFrameIds/alphaOffsets from the
	 * item, so a reader leaves these values in place for every section its flag byte skips. The
	 * colour and texture tables are copied into new arrays, so patching them leaves the ItemDef's
	 * arrays untouched.
	 */
	AnimationFrameSet(ItemDef item) {
		try {
			this.frameIds = new int[3];
			this.frameOffsets = new int[3];
			this.alphaFrameIds = new int[2];
			this.alphaOffsets = new int[2];
			this.frameIds[0] = item.femaleModelA * -1080982131;
			this.frameIds[1] = item.femaleModelB * 617655553;
			this.frameIds[2] = item.femaleModelC * -521476253;
			this.frameOffsets[0] = item.maleModelA * -1723269923;
			this.frameOffsets[1] = item.maleModelB * 1288502177;
			this.frameOffsets[2] = item.maleModelC * 954883605;
			this.alphaFrameIds[0] = item.walkFrameA * 959164349;
			this.alphaFrameIds[1] = item.walkFrameB * -1924885393;
			this.alphaOffsets[0] = item.idleFrameA * 1639106971;
			this.alphaOffsets[1] = item.idleFrameB * -1547423835;
			if(item.replacementColors != null) {
				this.recolorTable = new short[item.replacementColors.length];
				System.arraycopy(item.replacementColors, 0, this.recolorTable, 0, this.recolorTable.length);
			}

			if(null != item.replacementTextures) {
				this.retextureTable = new short[item.replacementTextures.length];
				System.arraycopy(item.replacementTextures, 0, this.retextureTable, 0, this.retextureTable.length);
			}
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yo.<init>(").append(')').toString());
		}

	}

	/**
	 * Reads a flag byte, then the models, alpha, recolor and retexture sections in that fixed
	 * order, each only when its bit is set. The sections carry no length prefix, so the reader
	 * must skip exactly what was left out. For example, a mask of 5 (FLAG_MODELS and FLAG_RECOLOR)
	 * reads the model ids and then the packed colour short, with no alpha ids between them.
	 */
	public static AnimationFrameSet decode(ItemDef item, BufferHolder buffer) {
		AnimationFrameSet frameSet = new AnimationFrameSet(item);
		int mask = buffer.readUnsignedByte((byte)1);
		boolean hasModels = 0 != (mask & FLAG_MODELS);
		boolean hasAlpha = 0 != (mask & FLAG_ALPHA);
		boolean hasRecolor = (mask & FLAG_RECOLOR) != 0;
		boolean hasRetexture = 0 != (mask & FLAG_RETEXTURE);
		// Slot 0 is always read. Slots 1 and 2 are read only when the item has a model there
		// (either of its two ids is not -1), so the number of bytes consumed depends on the
		// ItemDef as well as on the mask.
		if(hasModels) {
			frameSet.frameIds[0] = buffer.readSmartNullable((byte)-24);
			frameSet.frameOffsets[0] = buffer.readSmartNullable((byte)-10);
			if(item.femaleModelB * 617655553 != -1 || -1 != item.maleModelB * 1288502177) {
				frameSet.frameIds[1] = buffer.readSmartNullable((byte)-26);
				frameSet.frameOffsets[1] = buffer.readSmartNullable((byte)-87);
			}

			if(-1 != item.femaleModelC * -521476253 || item.maleModelC * 954883605 != -1) {
				frameSet.frameIds[2] = buffer.readSmartNullable((byte)-54);
				frameSet.frameOffsets[2] = buffer.readSmartNullable((byte)-10);
			}
		}

		if(hasAlpha) {
			frameSet.alphaFrameIds[0] = buffer.readSmartNullable((byte)-116);
			frameSet.alphaOffsets[0] = buffer.readSmartNullable((byte)-19);
			// Same rule as the models section: the second pair is read only when the item's
			// walkFrameB or idleFrameB is not -1.
			if(item.walkFrameB * -1924885393 != -1 || item.idleFrameB * -1547423835 != -1) {
				frameSet.alphaFrameIds[1] = buffer.readSmartNullable((byte)-29);
				frameSet.alphaOffsets[1] = buffer.readSmartNullable((byte)-47);
			}
		}

		// Each nibble names a table slot to replace; 15 means no slot.
		int packedSlots;
		int index;
		if(hasRecolor) {
			// Four 4-bit slot indices, lowest nibble first. For 0xFF21 the slots are 1, 2, 15 and
			// 15, so two shorts follow, going to recolorTable[1] and recolorTable[2].
			int packedColors = buffer.readUnsignedShort(1792068900);
			int[] colorSlots = new int[]{packedColors & 15, packedColors >> 4 & 15, packedColors >> 8 & 15, packedColors >> 12 & 15};

			for(index = 0; index < 4; ++index) {
				if(colorSlots[index] != 15) {
					// Relies on the item having had replacementColors, since only then is
					// recolorTable allocated. It also relies on each slot being below that table's
					// length.
					frameSet.recolorTable[colorSlots[index]] = (short)buffer.readUnsignedShort(1792068900);
				}
			}
		}

		if(hasRetexture) {
			// One byte holds two nibbles. For 0xF3 the slots are 3 and 15, so one short is read,
			// into retextureTable[3].
			packedSlots = buffer.readUnsignedByte((byte)1);
			int[] textureSlots = new int[]{packedSlots & 15, packedSlots >> 4 & 15};

			for(index = 0; index < 2; ++index) {
				if(textureSlots[index] != 15) {
					// As with colours, retextureTable exists only if the item had
					// replacementTextures.
					frameSet.retextureTable[textureSlots[index]] = (short)buffer.readUnsignedShort(1792068900);
				}
			}
		}

		return frameSet;
	}

	/**
	 * Same layout and order as decode, so any change to the format has to be made in all four
	 * readers.
	 */
	public static AnimationFrameSet read(ItemDef item, BufferHolder buffer) {
		AnimationFrameSet frameSet = new AnimationFrameSet(item);
		int mask = buffer.readUnsignedByte((byte)1);
		boolean hasModels = 0 != (mask & FLAG_MODELS);
		boolean hasAlpha = 0 != (mask & FLAG_ALPHA);
		boolean hasRecolor = (mask & FLAG_RECOLOR) != 0;
		boolean hasRetexture = 0 != (mask & FLAG_RETEXTURE);
		if(hasModels) {
			frameSet.frameIds[0] = buffer.readSmartNullable((byte)-13);
			frameSet.frameOffsets[0] = buffer.readSmartNullable((byte)-65);
			if(item.femaleModelB * 617655553 != -1 || -1 != item.maleModelB * 1288502177) {
				frameSet.frameIds[1] = buffer.readSmartNullable((byte)-9);
				frameSet.frameOffsets[1] = buffer.readSmartNullable((byte)-97);
			}

			if(-1 != item.femaleModelC * -521476253 || item.maleModelC * 954883605 != -1) {
				frameSet.frameIds[2] = buffer.readSmartNullable((byte)-72);
				frameSet.frameOffsets[2] = buffer.readSmartNullable((byte)-122);
			}
		}

		if(hasAlpha) {
			frameSet.alphaFrameIds[0] = buffer.readSmartNullable((byte)-14);
			frameSet.alphaOffsets[0] = buffer.readSmartNullable((byte)-109);
			if(item.walkFrameB * -1924885393 != -1 || item.idleFrameB * -1547423835 != -1) {
				frameSet.alphaFrameIds[1] = buffer.readSmartNullable((byte)-35);
				frameSet.alphaOffsets[1] = buffer.readSmartNullable((byte)-128);
			}
		}

		int packedSlots;
		int index;
		if(hasRecolor) {
			int packedColors = buffer.readUnsignedShort(1792068900);
			int[] colorSlots = new int[]{packedColors & 15, packedColors >> 4 & 15, packedColors >> 8 & 15, packedColors >> 12 & 15};

			for(index = 0; index < 4; ++index) {
				if(colorSlots[index] != 15) {
					frameSet.recolorTable[colorSlots[index]] = (short)buffer.readUnsignedShort(1792068900);
				}
			}
		}

		if(hasRetexture) {
			packedSlots = buffer.readUnsignedByte((byte)1);
			int[] textureSlots = new int[]{packedSlots & 15, packedSlots >> 4 & 15};

			for(index = 0; index < 2; ++index) {
				if(textureSlots[index] != 15) {
					frameSet.retextureTable[textureSlots[index]] = (short)buffer.readUnsignedShort(1792068900);
				}
			}
		}

		return frameSet;
	}

	/**
	 * Another copy of the decode steps; only the byte arguments to readSmartNullable differ.
	 */
	public static AnimationFrameSet parse(ItemDef item, BufferHolder buffer) {
		AnimationFrameSet frameSet = new AnimationFrameSet(item);
		int mask = buffer.readUnsignedByte((byte)1);
		boolean hasModels = 0 != (mask & FLAG_MODELS);
		boolean hasAlpha = 0 != (mask & FLAG_ALPHA);
		boolean hasRecolor = (mask & FLAG_RECOLOR) != 0;
		boolean hasRetexture = 0 != (mask & FLAG_RETEXTURE);
		if(hasModels) {
			frameSet.frameIds[0] = buffer.readSmartNullable((byte)-36);
			frameSet.frameOffsets[0] = buffer.readSmartNullable((byte)-74);
			if(item.femaleModelB * 617655553 != -1 || -1 != item.maleModelB * 1288502177) {
				frameSet.frameIds[1] = buffer.readSmartNullable((byte)-99);
				frameSet.frameOffsets[1] = buffer.readSmartNullable((byte)-4);
			}

			if(-1 != item.femaleModelC * -521476253 || item.maleModelC * 954883605 != -1) {
				frameSet.frameIds[2] = buffer.readSmartNullable((byte)-56);
				frameSet.frameOffsets[2] = buffer.readSmartNullable((byte)-65);
			}
		}

		if(hasAlpha) {
			frameSet.alphaFrameIds[0] = buffer.readSmartNullable((byte)-95);
			frameSet.alphaOffsets[0] = buffer.readSmartNullable((byte)-81);
			if(item.walkFrameB * -1924885393 != -1 || item.idleFrameB * -1547423835 != -1) {
				frameSet.alphaFrameIds[1] = buffer.readSmartNullable((byte)-110);
				frameSet.alphaOffsets[1] = buffer.readSmartNullable((byte)-17);
			}
		}

		int packedSlots;
		int index;
		if(hasRecolor) {
			int packedColors = buffer.readUnsignedShort(1792068900);
			int[] colorSlots = new int[]{packedColors & 15, packedColors >> 4 & 15, packedColors >> 8 & 15, packedColors >> 12 & 15};

			for(index = 0; index < 4; ++index) {
				if(colorSlots[index] != 15) {
					frameSet.recolorTable[colorSlots[index]] = (short)buffer.readUnsignedShort(1792068900);
				}
			}
		}

		if(hasRetexture) {
			packedSlots = buffer.readUnsignedByte((byte)1);
			int[] textureSlots = new int[]{packedSlots & 15, packedSlots >> 4 & 15};

			for(index = 0; index < 2; ++index) {
				if(textureSlots[index] != 15) {
					frameSet.retextureTable[textureSlots[index]] = (short)buffer.readUnsignedShort(1792068900);
				}
			}
		}

		return frameSet;
	}

	/**
	 * Fourth copy of the decode steps, told apart from load(byte[]) by its parameter types.
	 */
	public static AnimationFrameSet load(ItemDef item, BufferHolder buffer) {
		AnimationFrameSet frameSet = new AnimationFrameSet(item);
		int mask = buffer.readUnsignedByte((byte)1);
		boolean hasModels = 0 != (mask & FLAG_MODELS);
		boolean hasAlpha = 0 != (mask & FLAG_ALPHA);
		boolean hasRecolor = (mask & FLAG_RECOLOR) != 0;
		boolean hasRetexture = 0 != (mask & FLAG_RETEXTURE);
		if(hasModels) {
			frameSet.frameIds[0] = buffer.readSmartNullable((byte)-81);
			frameSet.frameOffsets[0] = buffer.readSmartNullable((byte)-20);
			if(item.femaleModelB * 617655553 != -1 || -1 != item.maleModelB * 1288502177) {
				frameSet.frameIds[1] = buffer.readSmartNullable((byte)-93);
				frameSet.frameOffsets[1] = buffer.readSmartNullable((byte)-80);
			}

			if(-1 != item.femaleModelC * -521476253 || item.maleModelC * 954883605 != -1) {
				frameSet.frameIds[2] = buffer.readSmartNullable((byte)-80);
				frameSet.frameOffsets[2] = buffer.readSmartNullable((byte)-90);
			}
		}

		if(hasAlpha) {
			frameSet.alphaFrameIds[0] = buffer.readSmartNullable((byte)-96);
			frameSet.alphaOffsets[0] = buffer.readSmartNullable((byte)-121);
			if(item.walkFrameB * -1924885393 != -1 || item.idleFrameB * -1547423835 != -1) {
				frameSet.alphaFrameIds[1] = buffer.readSmartNullable((byte)-82);
				frameSet.alphaOffsets[1] = buffer.readSmartNullable((byte)-28);
			}
		}

		int packedSlots;
		int index;
		if(hasRecolor) {
			int packedColors = buffer.readUnsignedShort(1792068900);
			int[] colorSlots = new int[]{packedColors & 15, packedColors >> 4 & 15, packedColors >> 8 & 15, packedColors >> 12 & 15};

			for(index = 0; index < 4; ++index) {
				if(colorSlots[index] != 15) {
					frameSet.recolorTable[colorSlots[index]] = (short)buffer.readUnsignedShort(1792068900);
				}
			}
		}

		if(hasRetexture) {
			packedSlots = buffer.readUnsignedByte((byte)1);
			int[] textureSlots = new int[]{packedSlots & 15, packedSlots >> 4 & 15};

			for(index = 0; index < 2; ++index) {
				if(textureSlots[index] != 15) {
					frameSet.retextureTable[textureSlots[index]] = (short)buffer.readUnsignedShort(1792068900);
				}
			}
		}

		return frameSet;
	}

	/**
	 * Reads opcodes until a 0 byte. Opcode 1 carries an unsigned short, a stream the effect manager
	 * preloads. Any other opcode reads no payload, so the next byte is taken as the next
	 * opcode.
	 */
	static void load(byte[] data, int unused) {
		try {
			BufferHolder buffer = new BufferHolder(data);

			while(true) {
				int opcode = buffer.readUnsignedByte((byte)1);
				if(opcode == 0) {
					break;
				}

				if(opcode == 1) {
					int value = buffer.readUnsignedShort(1792068900);
					// Each opcode 1 triggers a load call at once, so a value listed twice is
					// passed to loadObject twice.
					ModelDecoder.effectManager.loadObject(value, 218176699);
				}
			}
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yo.y(").append(')').toString());
		}

	}

	/**
	 * A cursorId of -1 means no custom cursor. The order of steps matters. The preference check
	 * first turns any request into -1. The early return then skips work when that id already
	 * shows. The final block clears a custom cursor only if one is recorded.
	 */
	static void applyCursor(int cursorId, byte unused) {
		try {
			// When this preference reads 0, every request becomes a reset to no custom cursor.
			if(ClientVarSource.preferences.areas.getValue(-557209014) == 0) {
				cursorId = -1;
			}

			// Asking again for the cursor already showing, or for -1 when none is set, returns
			// here with no change.
			if(client.currentCursorId * 485106195 == cursorId) {
				return;
			}

			if(-1 != cursorId) {
				ModelLoader4 cursorDefinition = ConfigRef.fallbackCache.get(cursorId, (byte)-113);
				DrawingSurface surface = cursorDefinition.loadModel((byte)24);
				if(surface != null) {
					// The definition's sizeX and sizeY go in as the Point passed along with the
					// surface's pixels and size.
					Registry.lookupCache.setcustomcursor(GameCanvas.canvas, surface.getPixels(true), surface.getWidth(), surface.getHeight(), new Point(cursorDefinition.sizeX * -947624279, cursorDefinition.sizeY * 668720669));
					client.currentCursorId = cursorId * 1040513051;
				} else {
					// If no surface can be produced, fall through to the reset below rather than
					// keep a stale id.
					cursorId = -1;
				}
			}

			if(cursorId == -1 && client.currentCursorId * 485106195 != -1) {
				Registry.lookupCache.setcustomcursor(GameCanvas.canvas, null, -1, -1, new Point());
				// -1040513051 is -1 times 1040513051, the same form the write above uses, so the
				// stored id reads back as -1.
				client.currentCursorId = -1040513051;
			}
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yo.fk(").append(')').toString());
		}

	}

	static {
		FLAG_MODELS = 1;
		FLAG_ALPHA = 2;
		FLAG_RECOLOR = 4;
		FLAG_RETEXTURE = 8;
	}
}
