/*
 * Decodes a single definition record from a cache archive group into public fields, and adds three
 * handlers that write into a ScriptFrame. The constructor first gives each field its default, then
 * reads the group picked by RegionType.BORDERED and passes it to readBodyChecked, so any field
 * whose opcode is absent keeps that default. The readBody methods share one layout: a byte opcode,
 * then its payload, repeated until a zero byte. Opcodes 1 and 3, together with the terminator,
 * decide the size and contents of the parallel modelIds and modelOffsets arrays. Each int field
 * set by an opcode holds the read value multiplied by a fixed constant, and modelCount is
 * multiplied by a second constant wherever it sizes an array.
 */
package unnamed;

public class EntityDefinition {
	static final int FACE_COUNT = 4;

	static final int DEFAULT_MODEL_COUNT = 4;

	static final int COLOR_SLOT_COUNT = 4;

	static final int TYPE_COUNT = 7;

	public static Archive archiveLoader;

	/**
	 * Reads opcode and payload pairs until a zero opcode, writing each value straight into this
	 * object's fields. hasModelData records whether opcode 1 supplied model entries, which the
	 * terminator uses to decide whether to fill in defaults.
	 */
	void readBody(BufferHolder buffer) {
		int hasModelData = 0;

		while (true) {
			// The opcode is one unsigned byte, 0..255. An opcode the chain below does not test
			// reads no payload, so the byte after it is taken as the next opcode.
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				// No model data was read: fill in the default ids and offsets
				if (hasModelData == 0) {
					// When neither opcode 1 nor opcode 3 created the arrays, they are made here
					// with 4 slots, and modelCount goes back to its constructor default.
					if (modelIds == null) {
						this.modelCount = -1857954932;
						modelIds = new int[4];
						modelOffsets = new int[4];
					}

					// Ids become 0 and offsets step by 20 per slot. With 4 slots the offsets are
					// 0, 20, 40, 60; if opcode 3 had created 3 slots they would be 0, 20, 40.
					for (int idx = 0; idx < modelIds.length; idx++) {
						modelIds[idx] = 0;
						modelOffsets[idx] = 20 * idx;
					}
				}
				return;
			}

			// Opcode 1 fills every existing slot with a signed-short id followed by a signed-short
			// offset, interleaved. The slot count is whatever opcode 3 set earlier, or 4 if no
			// arrays exist yet, so opcode 3 must come before opcode 1 for its length to decide how
			// many pairs are read.
			if (1 == opcode) {
				if (null == modelIds) {
					this.modelCount = -1857954932;
					modelIds = new int[4];
					modelOffsets = new int[4];
				}
				for (int idx = 0; idx < modelIds.length; idx++) {
					modelIds[idx] = buffer.readShortSigned(1331340776);
					modelOffsets[idx] = buffer.readShortSigned(1331340776);
				}
				// Marks that model data came from the stream, which stops the terminator from
				// overwriting it with defaults.
				hasModelData = 1;
				// Goes straight to the next opcode, because the if-chain below has no branch for
				// opcode 1.
				continue;
			}

			if (opcode == 2) {
				modelOverride = buffer.readSmartNullable((byte) -114) * -1292159365;
			} else if (opcode == 3) {
				// Opcode 3 reads the slot count as one unsigned byte and replaces both arrays with
				// new zeroed arrays sized from it. Any pairs an earlier opcode 1 wrote are
				// dropped.
				modelCount = buffer.readUnsignedByte((byte) 1) * -464488733;
				modelIds = new int[modelCount * -1057325365];
				modelOffsets = new int[-1057325365 * modelCount];
			} else if (opcode == 4) {
				// Opcodes 4, 8 and 10 carry no payload. Their presence alone turns off a flag that
				// the constructor set true.
				this.castsShadow = false;
			} else if (opcode == 5) {
				this.ambient = buffer.readMediumBE(31083989) * 2092612609;
			} else if (opcode == 6) {
				this.width = buffer.readMediumBE(31083989) * 1951789327;
			} else if (opcode == 7) {
				// Opcode 7 always reads a fixed 10 by 4 grid. Each cell holds an unsigned-short
				// source value, then a count, then that many unsigned shorts, so the payload is 80
				// shorts plus the sum of all 40 counts.
				colorSource = new short[10][4];
				textures = new short[10][4][];
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 4; j++) {
						int c = buffer.readUnsignedShort(1792068900);

						// 65535 is stored as -1. Other values above 32767 wrap negative in the
						// short cast; for example, 40000 becomes -25536.
						if (65535 == c) {
							c = -1;
						}
						colorSource[i][j] = (short) c;

						int count = buffer.readUnsignedShort(1792068900);
						// A count of 0 gives an empty array rather than null, so every cell of
						// textures is non-null once opcode 7 has run.
						textures[i][j] = new short[count];

						for (int k = 0; k < count; k++) {
							int c2 = buffer.readUnsignedShort(1792068900);

							if (65535 == c2) {
								c2 = -1;
							}
							textures[i][j][k] = (short) c2;
						}
					}
				}
			} else if (8 == opcode) {
				this.clipping = false;
			} else if (9 == opcode) {
				// Opcodes 9, 11, 13, 14 and 15 each read one unsigned byte, 0..255, before it is
				// scaled into its field.
				this.animIndex = buffer.readUnsignedByte((byte) 1) * -848371239;
			} else if (opcode == 10) {
				this.solid = false;
			} else if (opcode == 11) {
				this.lightLevel = buffer.readUnsignedByte((byte) 1) * -1829500687;
			} else if (opcode == 12) {
				// Opcode 12 reads two unsigned shorts, in the order rotation then rotationOffset.
				this.rotation = buffer.readUnsignedShort(1792068900) * -1479390431;
				this.rotationOffset = buffer.readUnsignedShort(1792068900) * -980960901;
			} else if (opcode == 13) {
				this.height = buffer.readUnsignedByte((byte) 1) * -453293375;
			} else if (opcode == 14) {
				minimapOffset = buffer.readUnsignedByte((byte) 1) * 1047191431;
			} else if (15 == opcode) {
				this.mainModelId = buffer.readUnsignedByte((byte) 1) * -916113175;
			} else if (16 == opcode) {
				// Opcode 16 is the only payload-free opcode that sets a flag true. interactive
				// starts as Java's default false, because the constructor never assigns it.
				this.interactive = true;
			} else if (17 == opcode) {
				this.shadowStrength = buffer.readSmartInt(-1261909555) * 1879453229;
			} else if (opcode == 18) {
				this.lightStrength = buffer.readSmartInt(-1333341015) * 2034315909;
			} else if (19 == opcode) {
				this.fogDistance = buffer.readSmartInt(-1008066079) * -1791352507;
			} else if (20 == opcode) {
				// Opcode 20 reads an unsigned short and then a byte, both narrowed: an overlayId
				// of 65535 becomes -1, and a priority above 127 wraps negative, so 200 becomes
				// -56.
				overlayId = (short) buffer.readUnsignedShort(1792068900);
				priority = (byte) buffer.readUnsignedByte((byte) 1);
			}
		}
	}

	/**
	 * Decodes the same opcode layout as readBody into the same fields. Any RuntimeException raised
	 * while reading is rethrown wrapped by ExceptionWrapper with a tag naming this method.
	 */
	void readBodyChecked(BufferHolder buffer, int dummy) {
		try {
			int hasModelData = 0;

			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 1);
				if (0 == opcode) {
					// No model data was read: fill in the default ids and offsets
					if (hasModelData == 0) {
						if (modelIds == null) {
							this.modelCount = -1857954932;
							modelIds = new int[4];
							modelOffsets = new int[4];
						}

						for (int idx = 0; idx < modelIds.length; idx++) {
							modelIds[idx] = 0;
							modelOffsets[idx] = 20 * idx;
						}
					}
					return;
				}

				if (1 == opcode) {
					if (null == modelIds) {
						this.modelCount = -1857954932;
						modelIds = new int[4];
						modelOffsets = new int[4];
					}
					for (int idx = 0; idx < modelIds.length; idx++) {
						modelIds[idx] = buffer.readShortSigned(1331340776);
						modelOffsets[idx] = buffer.readShortSigned(1331340776);
					}
					hasModelData = 1;
					continue;
				}

				if (opcode == 2) {
					modelOverride = buffer.readSmartNullable((byte) -109) * -1292159365;
				} else if (opcode == 3) {
					modelCount = buffer.readUnsignedByte((byte) 1) * -464488733;
					modelIds = new int[modelCount * -1057325365];
					modelOffsets = new int[-1057325365 * modelCount];
				} else if (opcode == 4) {
					this.castsShadow = false;
				} else if (opcode == 5) {
					this.ambient = buffer.readMediumBE(31083989) * 2092612609;
				} else if (opcode == 6) {
					this.width = buffer.readMediumBE(31083989) * 1951789327;
				} else if (opcode == 7) {
					colorSource = new short[10][4];
					textures = new short[10][4][];
					for (int i = 0; i < 10; i++) {
						for (int j = 0; j < 4; j++) {
							int c = buffer.readUnsignedShort(1792068900);

							if (65535 == c) {
								c = -1;
							}
							colorSource[i][j] = (short) c;

							int count = buffer.readUnsignedShort(1792068900);
							textures[i][j] = new short[count];

							for (int k = 0; k < count; k++) {
								int c2 = buffer.readUnsignedShort(1792068900);

								if (65535 == c2) {
									c2 = -1;
								}
								textures[i][j][k] = (short) c2;
							}
						}
					}
				} else if (8 == opcode) {
					this.clipping = false;
				} else if (9 == opcode) {
					this.animIndex = buffer.readUnsignedByte((byte) 1) * -848371239;
				} else if (opcode == 10) {
					this.solid = false;
				} else if (opcode == 11) {
					this.lightLevel = buffer.readUnsignedByte((byte) 1) * -1829500687;
				} else if (opcode == 12) {
					this.rotation = buffer.readUnsignedShort(1792068900) * -1479390431;
					this.rotationOffset = buffer.readUnsignedShort(1792068900) * -980960901;
				} else if (opcode == 13) {
					this.height = buffer.readUnsignedByte((byte) 1) * -453293375;
				} else if (opcode == 14) {
					minimapOffset = buffer.readUnsignedByte((byte) 1) * 1047191431;
				} else if (15 == opcode) {
					this.mainModelId = buffer.readUnsignedByte((byte) 1) * -916113175;
				} else if (16 == opcode) {
					this.interactive = true;
				} else if (17 == opcode) {
					this.shadowStrength = buffer.readSmartInt(1921263215) * 1879453229;
				} else if (opcode == 18) {
					this.lightStrength = buffer.readSmartInt(-1813064813) * 2034315909;
				} else if (19 == opcode) {
					this.fogDistance = buffer.readSmartInt(441651804) * -1791352507;
				} else if (20 == opcode) {
					overlayId = (short) buffer.readUnsignedShort(1792068900);
					priority = (byte) buffer.readUnsignedByte((byte) 1);
				}
			}
		} catch (RuntimeException e) {
			// The exception returned by wrap is what propagates, so callers see the wrapped form
			// rather than the original exception.
			throw ExceptionWrapper.wrap(e, "tt.n(" + ')');
		}
	}

	/**
	 * Defaults are set before parsing because the decoder only overwrites fields whose opcodes
	 * appear. modelIds starts null, so opcode 1 or the terminator creates 4 slots unless opcode 3
	 * runs first.
	 */
	public EntityDefinition(Archive archive) {
		try {
			this.modelCount = -1857954932;
			this.modelIds = null;
			this.modelOffsets = null;
			this.minimapOffset = -106201572;
			this.height = -1813173500;
			this.mainModelId = -2117824929;
			this.modelOverride = 1292159365;
			this.ambient = -2092612609;
			this.width = -1951789327;
			this.castsShadow = true;
			this.overlayId = -1;
			this.priority = 0;
			this.clipping = true;
			this.animIndex = -1696742478;
			this.solid = true;
			this.lightLevel = -1193534765;
			this.rotation = 1479390431;
			this.rotationOffset = 980960901;
			this.shadowStrength = 651285248;
			this.lightStrength = 197053819;
			this.fogDistance = -2076942976;
			// The group id is RegionType.BORDERED's code scaled by a constant. The bytes are
			// wrapped and parsed at once, so every field is settled by the time the constructor
			// returns.
			byte[] data = archive.readGroup(RegionType.BORDERED.code * 612778065, 1702695003);
			readBodyChecked(new BufferHolder(data), -1891594335);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tt.<init>(" + ')');
		}
	}

	/**
	 * Another decoder for the readBody layout, writing the same fields, with no exception
	 * wrapping.
	 */
	void readBodyAlt(BufferHolder buffer) {
		int hasModelData = 0;

		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				// No model data was read: fill in the default ids and offsets
				if (hasModelData == 0) {
					if (modelIds == null) {
						this.modelCount = -1857954932;
						modelIds = new int[4];
						modelOffsets = new int[4];
					}

					for (int idx = 0; idx < modelIds.length; idx++) {
						modelIds[idx] = 0;
						modelOffsets[idx] = 20 * idx;
					}
				}
				return;
			}

			if (1 == opcode) {
				if (null == modelIds) {
					this.modelCount = -1857954932;
					modelIds = new int[4];
					modelOffsets = new int[4];
				}
				for (int idx = 0; idx < modelIds.length; idx++) {
					modelIds[idx] = buffer.readShortSigned(1331340776);
					modelOffsets[idx] = buffer.readShortSigned(1331340776);
				}
				hasModelData = 1;
				continue;
			}

			if (opcode == 2) {
				modelOverride = buffer.readSmartNullable((byte) -72) * -1292159365;
			} else if (opcode == 3) {
				modelCount = buffer.readUnsignedByte((byte) 1) * -464488733;
				modelIds = new int[modelCount * -1057325365];
				modelOffsets = new int[-1057325365 * modelCount];
			} else if (opcode == 4) {
				this.castsShadow = false;
			} else if (opcode == 5) {
				this.ambient = buffer.readMediumBE(31083989) * 2092612609;
			} else if (opcode == 6) {
				this.width = buffer.readMediumBE(31083989) * 1951789327;
			} else if (opcode == 7) {
				colorSource = new short[10][4];
				textures = new short[10][4][];
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 4; j++) {
						int c = buffer.readUnsignedShort(1792068900);

						if (65535 == c) {
							c = -1;
						}
						colorSource[i][j] = (short) c;

						int count = buffer.readUnsignedShort(1792068900);
						textures[i][j] = new short[count];

						for (int k = 0; k < count; k++) {
							int c2 = buffer.readUnsignedShort(1792068900);

							if (65535 == c2) {
								c2 = -1;
							}
							textures[i][j][k] = (short) c2;
						}
					}
				}
			} else if (8 == opcode) {
				this.clipping = false;
			} else if (9 == opcode) {
				this.animIndex = buffer.readUnsignedByte((byte) 1) * -848371239;
			} else if (opcode == 10) {
				this.solid = false;
			} else if (opcode == 11) {
				this.lightLevel = buffer.readUnsignedByte((byte) 1) * -1829500687;
			} else if (opcode == 12) {
				this.rotation = buffer.readUnsignedShort(1792068900) * -1479390431;
				this.rotationOffset = buffer.readUnsignedShort(1792068900) * -980960901;
			} else if (opcode == 13) {
				this.height = buffer.readUnsignedByte((byte) 1) * -453293375;
			} else if (opcode == 14) {
				minimapOffset = buffer.readUnsignedByte((byte) 1) * 1047191431;
			} else if (15 == opcode) {
				this.mainModelId = buffer.readUnsignedByte((byte) 1) * -916113175;
			} else if (16 == opcode) {
				this.interactive = true;
			} else if (17 == opcode) {
				this.shadowStrength = buffer.readSmartInt(1861342544) * 1879453229;
			} else if (opcode == 18) {
				this.lightStrength = buffer.readSmartInt(-605546653) * 2034315909;
			} else if (19 == opcode) {
				this.fogDistance = buffer.readSmartInt(533024265) * -1791352507;
			} else if (20 == opcode) {
				overlayId = (short) buffer.readUnsignedShort(1792068900);
				priority = (byte) buffer.readUnsignedByte((byte) 1);
			}
		}
	}

	/**
	 * A further decoder for the readBody layout; like readBodyAlt, it adds no exception wrapping.
	 */
	void readBodyLegacy(BufferHolder buffer) {
		int hasModelData = 0;

		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				// No model data was read: fill in the default ids and offsets
				if (hasModelData == 0) {
					if (modelIds == null) {
						this.modelCount = -1857954932;
						modelIds = new int[4];
						modelOffsets = new int[4];
					}

					for (int idx = 0; idx < modelIds.length; idx++) {
						modelIds[idx] = 0;
						modelOffsets[idx] = 20 * idx;
					}
				}
				return;
			}

			if (1 == opcode) {
				if (null == modelIds) {
					this.modelCount = -1857954932;
					modelIds = new int[4];
					modelOffsets = new int[4];
				}
				for (int idx = 0; idx < modelIds.length; idx++) {
					modelIds[idx] = buffer.readShortSigned(1331340776);
					modelOffsets[idx] = buffer.readShortSigned(1331340776);
				}
				hasModelData = 1;
				continue;
			}

			if (opcode == 2) {
				modelOverride = buffer.readSmartNullable((byte) -13) * -1292159365;
			} else if (opcode == 3) {
				modelCount = buffer.readUnsignedByte((byte) 1) * -464488733;
				modelIds = new int[modelCount * -1057325365];
				modelOffsets = new int[-1057325365 * modelCount];
			} else if (opcode == 4) {
				this.castsShadow = false;
			} else if (opcode == 5) {
				this.ambient = buffer.readMediumBE(31083989) * 2092612609;
			} else if (opcode == 6) {
				this.width = buffer.readMediumBE(31083989) * 1951789327;
			} else if (opcode == 7) {
				colorSource = new short[10][4];
				textures = new short[10][4][];
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 4; j++) {
						int c = buffer.readUnsignedShort(1792068900);

						if (65535 == c) {
							c = -1;
						}
						colorSource[i][j] = (short) c;

						int count = buffer.readUnsignedShort(1792068900);
						textures[i][j] = new short[count];

						for (int k = 0; k < count; k++) {
							int c2 = buffer.readUnsignedShort(1792068900);

							if (65535 == c2) {
								c2 = -1;
							}
							textures[i][j][k] = (short) c2;
						}
					}
				}
			} else if (8 == opcode) {
				this.clipping = false;
			} else if (9 == opcode) {
				this.animIndex = buffer.readUnsignedByte((byte) 1) * -848371239;
			} else if (opcode == 10) {
				this.solid = false;
			} else if (opcode == 11) {
				this.lightLevel = buffer.readUnsignedByte((byte) 1) * -1829500687;
			} else if (opcode == 12) {
				this.rotation = buffer.readUnsignedShort(1792068900) * -1479390431;
				this.rotationOffset = buffer.readUnsignedShort(1792068900) * -980960901;
			} else if (opcode == 13) {
				this.height = buffer.readUnsignedByte((byte) 1) * -453293375;
			} else if (opcode == 14) {
				minimapOffset = buffer.readUnsignedByte((byte) 1) * 1047191431;
			} else if (15 == opcode) {
				this.mainModelId = buffer.readUnsignedByte((byte) 1) * -916113175;
			} else if (16 == opcode) {
				this.interactive = true;
			} else if (17 == opcode) {
				this.shadowStrength = buffer.readSmartInt(1945124179) * 1879453229;
			} else if (opcode == 18) {
				this.lightStrength = buffer.readSmartInt(-1052868488) * 2034315909;
			} else if (19 == opcode) {
				this.fogDistance = buffer.readSmartInt(38844952) * -1791352507;
			} else if (20 == opcode) {
				overlayId = (short) buffer.readUnsignedShort(1792068900);
				priority = (byte) buffer.readUnsignedByte((byte) 1);
			}
		}
	}

	/** Opcode 3 (default 4): an actor's hitmark slots (Actor's first-commit name hitSlotCount). */
	public int modelCount;
	/**
	 * Parallel to modelOffsets: index i of each forms one entry. Opcode 3, opcode 1 and the
	 * terminator defaults each set both arrays together, and the constructor starts both at null.
	 */
	public int[] modelIds;
	public int[] modelOffsets;
	/**
	 * Set only by opcode 7, as a 10 by 4 grid; until then it is null.
	 */
	public short[][] colorSource;
	/**
	 * Jagged: the length of textures[i][j] is the count that opcode 7 read for that cell.
	 */
	public short[][][] textures;
	public boolean solid;
	public int lightLevel;
	public int rotation;
	public int rotationOffset;
	public int ambient;
	public int width;
	/** Opcode 13 (default 4): the most health bars an actor lists (first-commit name maxEffects). */
	public int height;
	/** Opcode 14 (default 4): the most updates one health bar keeps (first-commit name maxSpans). */
	public int minimapOffset;
	public boolean interactive;
	/**
	 * Whether the menu opens for a single entry too (MenuActions, ClientFlags: the first commit's
	 * alwaysShowMenu, alwaysOpen, enabled, active). CHOICE: of the two defaults flags no reader took
	 * (opcode 8 clipping, opcode 10 solid), the first, as castsShadow (opcode 4) took the first for SoundPan.
	 */
	public boolean clipping;
	public int mainModelId;
	public int modelOverride;
	public boolean castsShadow;
	public int shadowStrength;
	public int lightStrength;
	public int fogDistance;
	public int animIndex;
	/**
	 * -1 from the constructor, and also whenever opcode 20 reads 65535.
	 */
	public short overlayId;
	public byte priority;

	/**
	 * Reads an int from frame.flags and uses it as the key into GlobalState.entityTimers. It
	 * writes 1 into flags when an entry exists and 0 otherwise. The two objectCount adjustments
	 * cancel, so objectCount ends where it began. A non-null value that is not a CacheEntry throws
	 * ClassCastException, which is caught and wrapped.
	 */
	static final void pushIsLoaded(ScriptFrame frame, int dummy) {
		try {
			// loadedEntries is one of the two maps that alone hold CacheEntry objects; CHOICE: entityTimers (the elements'), objectTimers (the categories') the other.
			CacheEntry entry = (CacheEntry) GlobalState.entityTimers.get(frame.flags[(frame.objectCount -= -713281601) * 362790975]);
			if (entry != null) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tt.su(" + ')');
		}
	}

	/**
	 * Takes a String from frame.objects by moving head, resolves it through
	 * frame.network.findIndexChecked, and writes the returned int into flags. An object there that
	 * is not a String throws ClassCastException, which is then wrapped.
	 */
	static final void pushStringLookup(ScriptFrame frame, int dummy) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.network.findIndexChecked((String) frame.objects[(frame.head -= 909341825) * -894383231], -1347776314);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tt.aao(" + ')');
		}
	}

	static final void pushCameraX(ScriptFrame frame, int dummy) {
		try {
			// The source depends on whether CameraState.sharedCounter, scaled by a constant,
			// equals 2. If it does, the camera's getPitchAngle2 times a fixed factor is used;
			// otherwise client.cameraPitch is used.
			if (-1139653051 * CameraState.sharedCounter == 2) {
				// The int cast happens before the shift, so any fraction is dropped first. The
				// value is then divided by 8, rounding down: 1000 gives 125 and -9 gives -2.
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int) (ScriptOpcodes.camera.getPitchAngle2(-933971054) * 2607.5945876176133) >> 3;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int) client.cameraPitch >> 3;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tt.ajb(" + ')');
		}
	}
}
