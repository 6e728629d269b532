/*
 * Loads definitions by id from group 1 of the config archive. Each is decoded from a stream of
 * one-byte opcodes ended by 0, then light level, vector length and a seed are derived from the
 * decoded fields. Results are kept in a LinkedCache keyed by id. A definition whose type reads as
 * 2 is also recorded once per id in referenceCache, with a slot in the static cache array.
 * Decoding must finish before computeDerived runs. The file also holds script and menu handlers
 * for friend flags, option events and zoom lookup.
 */
package unnamed;

public class ObjectDefinition2 {

	/**
	 * Reads opcodes until a 0 byte; decodeOpcode consumes each non-zero opcode's payload, leaving
	 * the buffer at the next opcode.
	 */
	void decodeFields(BufferHolder buf, int unused) {
		try {
			while (true) {
				int opcode = buf.readUnsignedByte((byte) 1);
				if (0 == opcode) break;
				decodeOpcode(buf, opcode, (byte) -70);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kw.w(" + ')');
		}
	}

	static final int TYPE_DEFAULT = 0;
	public int type;
	public int animation;
	public int scaleY;
	public static final int ROTATE_SINGLE = 1;
	public int mapIcon;
	public int objectId;
	boolean mirrored;
	public int scale;
	public static final int KIND_SOLID = 1;
	public static final int KIND_HOLLOW = 2;

	public static void clearCache() {
		definitionCache.flush(-1867774962);
	}

	public int rotationMode;
	public int lightLevel;
	static final int FLAG_SHIFTED = 2;
	static final int FLAG_BLOCK = 1;
	public long modelSeed;
	public static ObjectDefinition2[] cache = new ObjectDefinition2[16];
	static int cacheCount = 0;

	/**
	 * Must run after decoding, since every value set here comes from decoded fields.
	 */
	void computeDerived(int unused) {
		try {
			lightLevel = TrigTables2.cosTable[modelIndex * 1303099641 << 3] * -1229881003;
			// Widened to long before squaring so the sum cannot overflow int: three components of
			// -32768 sum to 3,221,225,472. Components of 3, 4 and 0 give a length of 5.
			long dx = modelX * -1873146957;
			long dy = -1356272375 * offsetY;
			long dz = -484588901 * offsetZ;
			// length of the offset vector
			scale = (int) Math.sqrt(dy * dy + dx * dx + dz * dz) * -1342169131;
			// A zero scaleY is replaced before the code below, which divides by it in modes 1 and
			// 2.
			if (0 == 279767321 * scaleY) {
				scaleY = 716858153;
			}

			// Mode 0 uses a fixed seed. Mode 1 multiplies the ratio-based seed by itself and a
			// constant. Mode 2 keeps the ratio-based seed. Any other mode leaves modelSeed as it
			// was.
			if (0 == -1610492435 * rotationMode) {
				modelSeed = 2355627548466629551L;
			} else if (1 == -1610492435 * rotationMode) {
				modelSeed = -679485669650353071L * (-336524312 * scale / (279767321 * scaleY));
				modelSeed *= 209314394288952497L * modelSeed;
			} else if (2 == -1610492435 * rotationMode) {
				modelSeed = -679485669650353071L * (-336524312 * scale / (279767321 * scaleY));
			}

			// Negation comes after the seed is computed, so mirroring changes only the sign of
			// scale and never modelSeed.
			if (mirrored) {
				scale *= -1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kw.c(" + ')');
		}
	}

	/**
	 * Built with a size of 64, shared by both loaders and flushed by every clearCache variant.
	 */
	static LinkedCache definitionCache = new LinkedCache(64);
	int modelIndex;
	public int modelX;
	public static final int ROTATE_NONE = 0;
	static final int FLAG_ROOF = 1;
	public static final int FLAG_NONE = 0;
	public int offsetZ;
	/**
	 * Records which type-2 ids already hold a slot in cache, so each such id is stored in the
	 * array only once.
	 */
	public static NodeHashTable referenceCache = new NodeHashTable(16);
	public int offsetY;

	ObjectDefinition2() {
		try {
			animation = 0;
			mapIcon = 0;
			mirrored = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kw.<init>(" + ')');
		}
	}

	/**
	 * On a miss with no file data, the definition keeps its constructor defaults, still goes
	 * through computeDerived and is cached. Later calls for that id return it without reading the
	 * archive.
	 */
	public static ObjectDefinition2 loadDefinition(int id) {
		ObjectDefinition2 definition = (ObjectDefinition2) definitionCache.get(id);
		if (null != definition) {
			return definition;
		} else {
			byte[] data = CacheArchives.configArchive.readFileData(1, id, 16711680);
			definition = new ObjectDefinition2();
			// objectId is set before decoding, and no opcode writes it.
			definition.objectId = id * 594472487;
			if (data != null) {
				definition.decodeFields(new BufferHolder(data), 2082703379);
			}

			definition.computeDerived(431534197);
			if (229244929 * definition.type == 2 && referenceCache.get(id) == null) {
				// The SlotHolder gets the counter as read before the next line updates it; the
				// definition is stored one below the updated count.
				referenceCache.insertNode(new SlotHolder(1478228479 * cacheCount), id);
				cache[(cacheCount -= 809499137) * 1478228479 - 1] = definition;
			}

			definitionCache.put(definition, id);
			return definition;
		}
	}

	/**
	 * Same steps as loadDefinition and the same caches, so a definition loaded by either is
	 * returned by both.
	 */
	public static ObjectDefinition2 loadDefinitionDirect(int id) {
		ObjectDefinition2 definition = (ObjectDefinition2) definitionCache.get(id);
		if (null != definition) {
			return definition;
		} else {
			byte[] data = CacheArchives.configArchive.readFileData(1, id, 16711680);
			definition = new ObjectDefinition2();
			definition.objectId = id * 594472487;
			if (data != null) {
				definition.decodeFields(new BufferHolder(data), 1681642500);
			}

			definition.computeDerived(-1376704383);
			if (229244929 * definition.type == 2 && referenceCache.get(id) == null) {
				referenceCache.insertNode(new SlotHolder(1478228479 * cacheCount), id);
				cache[(cacheCount -= 809499137) * 1478228479 - 1] = definition;
			}

			definitionCache.put(definition, id);
			return definition;
		}
	}

	/**
	 * Same loop as decodeFields without its exception wrapper, so a RuntimeException propagates as
	 * thrown.
	 */
	void decodeOpcodesA(BufferHolder buf) {
		while (true) {
			int opcode = buf.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				return;
			}

			decodeOpcode(buf, opcode, (byte) 12);
		}
	}

	void decodeOpcodesB(BufferHolder buf) {
		while (true) {
			int opcode = buf.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				return;
			}

			decodeOpcode(buf, opcode, (byte) -6);
		}
	}

	void decodeOpcodesC(BufferHolder buf) {
		while (true) {
			int opcode = buf.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				return;
			}

			decodeOpcode(buf, opcode, (byte) -46);
		}
	}

	/**
	 * Same table as decodeOpcode without the wrapper; all four copies must change together, or one
	 * entry point will decode a stream differently.
	 */
	void decodeOpcodeA(BufferHolder buf, int opcode) {
		if (1 == opcode) {
			modelIndex = buf.readUnsignedShort(1792068900) * 2049149257;
		} else if (2 == opcode) {
			buf.readUnsignedByte((byte) 1);
		} else if (opcode == 3) {
			modelX = buf.readShortSigned(1046061116) * 1379769211;
			offsetY = buf.readShortSigned(1803400207) * 335589689;
			offsetZ = buf.readShortSigned(323315657) * 2013483923;
		} else if (opcode == 4) {
			rotationMode = buf.readUnsignedByte((byte) 1) * 1875234789;
			scaleY = buf.readShortSigned(-1359142908) * 716858153;
		} else if (6 == opcode) {
			type = buf.readUnsignedByte((byte) 1) * -229244927;
		} else if (opcode == 8) {
			animation = 948719087;
		} else if (opcode == 9) {
			mapIcon = -1884644261;
		} else if (10 == opcode) {
			mirrored = true;
		}

	}

	void decodeOpcodeB(BufferHolder buf, int opcode) {
		if (1 == opcode) {
			modelIndex = buf.readUnsignedShort(1792068900) * 2049149257;
		} else if (2 == opcode) {
			buf.readUnsignedByte((byte) 1);
		} else if (opcode == 3) {
			modelX = buf.readShortSigned(-739706004) * 1379769211;
			offsetY = buf.readShortSigned(1828388064) * 335589689;
			offsetZ = buf.readShortSigned(-69222040) * 2013483923;
		} else if (opcode == 4) {
			rotationMode = buf.readUnsignedByte((byte) 1) * 1875234789;
			scaleY = buf.readShortSigned(-1115629527) * 716858153;
		} else if (6 == opcode) {
			type = buf.readUnsignedByte((byte) 1) * -229244927;
		} else if (opcode == 8) {
			animation = 948719087;
		} else if (opcode == 9) {
			mapIcon = -1884644261;
		} else if (10 == opcode) {
			mirrored = true;
		}

	}

	void decodeOpcodeC(BufferHolder buf, int opcode) {
		if (1 == opcode) {
			modelIndex = buf.readUnsignedShort(1792068900) * 2049149257;
		} else if (2 == opcode) {
			buf.readUnsignedByte((byte) 1);
		} else if (opcode == 3) {
			modelX = buf.readShortSigned(-40235171) * 1379769211;
			offsetY = buf.readShortSigned(1848118925) * 335589689;
			offsetZ = buf.readShortSigned(326869783) * 2013483923;
		} else if (opcode == 4) {
			rotationMode = buf.readUnsignedByte((byte) 1) * 1875234789;
			scaleY = buf.readShortSigned(-2041480916) * 716858153;
		} else if (6 == opcode) {
			type = buf.readUnsignedByte((byte) 1) * -229244927;
		} else if (opcode == 8) {
			animation = 948719087;
		} else if (opcode == 9) {
			mapIcon = -1884644261;
		} else if (10 == opcode) {
			mirrored = true;
		}

	}

	public static void clearCacheA() {
		definitionCache.flush(-2038803377);
	}

	public static void clearCacheB() {
		definitionCache.flush(-1908943222);
	}

	public static void clearCacheC() {
		definitionCache.flush(-2098979507);
	}

	/**
	 * Opcode 2's byte is read and dropped to keep the stream aligned. Opcodes 8, 9 and 10 carry no
	 * payload. Any other opcode reads nothing, so its payload bytes would be taken as opcodes.
	 */
	void decodeOpcode(BufferHolder buf, int opcode, byte unused) {
		try {
			if (1 == opcode) {
				modelIndex = buf.readUnsignedShort(1792068900) * 2049149257;
			} else if (2 == opcode) {
				buf.readUnsignedByte((byte) 1);
			} else if (opcode == 3) {
				modelX = buf.readShortSigned(310730568) * 1379769211;
				offsetY = buf.readShortSigned(-797436010) * 335589689;
				offsetZ = buf.readShortSigned(203137551) * 2013483923;
			} else if (opcode == 4) {
				rotationMode = buf.readUnsignedByte((byte) 1) * 1875234789;
				scaleY = buf.readShortSigned(1859682895) * 716858153;
			} else if (6 == opcode) {
				type = buf.readUnsignedByte((byte) 1) * -229244927;
			} else if (opcode == 8) {
				animation = 948719087;
			} else if (opcode == 9) {
				mapIcon = -1884644261;
			} else if (10 == opcode) {
				mirrored = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kw.z(" + ')');
		}
	}

	static final void opGetActorFlag(ScriptFrame frame, int unused) {
		try {
			// Pushes the friend entry's flags only when the interface mode reads 2 and the popped
			// index is in range; otherwise it pushes 0, so a bad index never reaches the array.
			int actorIdx = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			if (2 == -1920934325 * client.interfaceMode
					&& actorIdx >= 0
					&& actorIdx < -949344229 * client.friendCount) {
				ChatMessages actor = client.friends[actorIdx];
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = actor.flags * -1012481783;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kw.ye(" + ')');
		}
	}

	/**
	 * Opcodes 1008 to 1012 fire option1 to option5 in order at x and y, so 1010 fires option3; any
	 * other opcode does nothing.
	 */
	static void opDispatchEvent(int opcode, int x, int y, int unused) {
		try {
			if (1008 == opcode) {
				MapEventDispatcher.fire(ModelRef.option1, x, y, 561722385);
			} else if (opcode == 1009) {
				MapEventDispatcher.fire(ModelRef.option2, x, y, 561722385);
			} else if (opcode == 1010) {
				MapEventDispatcher.fire(ModelRef.option3, x, y, 561722385);
			} else if (opcode == 1011) {
				MapEventDispatcher.fire(ModelRef.option4, x, y, 561722385);
			} else if (1012 == opcode) {
				MapEventDispatcher.fire(ModelRef.option5, x, y, 561722385);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kw.dq(" + ')');
		}
	}

	/**
	 * Linear search: the first level whose id matches is returned, and null when none matches.
	 */
	public static ZoomLevel findSubtype(int id, int unused) {
		try {
			ZoomLevel[] levels = ScriptCommands.zoomLevels(837407652);

			for (int index = 0; index < levels.length; index++) {
				ZoomLevel level = levels[index];
				if (level.id * 829284923 == id) {
					return level;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kw.h(" + ')');
		}
	}
}
