/*
 * Decodes one definition from an opcode stream and builds render models from it. readAll passes
 * each opcode to decodeOpcode until a zero byte, and then applyDefaults or fillDefaults fills in
 * the model list and clip flag that the stream left unset. When variantIds is set, the state
 * checks and builders turn the current varbit, or else varp, value into an index into variantIds
 * and hand off to the definition that id names. Built models are stored in the loader's two caches
 * under a key made from objectId, the render context and the model data, and the full builders
 * return an adjusted copy. Static helpers at the end set up region tables, refresh a script frame
 * and send error reports.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.URL;
import java.util.Arrays;

public class ErrorLogger {
	public int ambient;

	public static final int DEFAULT_SIZE = 8;

	/**
	 * Palette of recolor targets, 256 entries that start at zero. When recolorIndices covers a
	 * recolor slot, the builders use entry index & 255 here instead of recolorTo, so negative
	 * index bytes map to 128 to 255.
	 */
	public static short[] RECOLOR_PALETTE = new short[256];

	/**
	 * Like many int fields below, this holds the decoded value times a fixed factor and is read
	 * back through a paired factor. A change to either factor has to be made at every write, at
	 * every read and in the constructor default.
	 */
	public int sizeX;
	/** Bit 0: the npc may be spawned from a region's npc file (RegionScene); no opcode of the decoder sets it. */
	public int spawnFlags;

	/**
	 * Supplies the low part of the model cache key in every builder and in getModel, so
	 * definitions that share an objectId and a render context share cache entries.
	 */
	public int objectId;

	public byte shadowIntensity;

	/**
	 * The loader this definition belongs to. It supplies the model archive, both model caches, the
	 * render flags, the mode that fixes clipFlag defaults, the extended-actions switch and the
	 * lookup for variant ids.
	 */
	ObjectDefinitionLoader definitionLoader;

	/**
	 * Filled by opcode 1, and applyDefaults turns null into an empty array. Opcode 121 sizes
	 * faceColorLayers from its length, so opcode 1 must come earlier in the stream. The full
	 * builders treat an id of -1 as an empty slot.
	 */
	public int[] modelIds;

	/**
	 * Filled by opcode 60 and read only by getModel, which returns null when both this and
	 * modelData.indices are absent.
	 */
	public int[] alternateModelIds;

	byte lightDirZ;

	public int animationId;

	/**
	 * Opcode 40 fills this and recolorTo as pairs of equal length. Slot i is recolored to
	 * recolorTo[i], or to modelData.faceTypes[i] when that array is given, or to a palette color
	 * when recolorIndices covers i.
	 */
	short[] recolorFrom;

	public String name;

	/**
	 * Varbit id, checked before varpIndex in every variant lookup. A stream value of 65535 is
	 * stored as the constructor's default for this field.
	 */
	int varBitIndex;

	/**
	 * Paired with textureTo by opcode 41. The builders retexture slot i to textureTo[i], or to
	 * modelData.faceAlpha[i] when that array is given.
	 */
	short[] textureFrom;

	public short[] textureTo;

	public byte shadowAlphaTo;

	/**
	 * Same layout as maskIndexA, filled by opcode 45 instead of 44.
	 */
	public byte[] maskIndexB;

	public boolean castsShadow;

	byte lightDirY;

	public int height;

	/**
	 * Zero means no custom lighting. Any other value adds flag 0x80000 at build time and is passed
	 * to setLighting, masked to 0 to 255, together with the three direction bytes.
	 */
	byte lightAmbient;

	/**
	 * Five action slots. Opcodes 30 to 34 write them, and opcodes 150 to 154 write the same slots
	 * again.
	 */
	public String[] actions;

	/**
	 * Six values for opcodes 170 to 175. The array is created on the first such opcode and filled
	 * with -1, and the getters return -1 while it is null.
	 */
	int[] extraInts;

	/**
	 * Indexed by bit position of opcode 102's mask, with -1 where the bit is clear.
	 */
	public int[] attachmentIds;

	public int footprintSize;

	/**
	 * Palette indices from opcode 42. Where present, entry i replaces the recolor target of slot i
	 * with RECOLOR_PALETTE[index & 255].
	 */
	byte[] recolorIndices;

	/**
	 * A read-back value of 128 means untinted. Any other value adds flags 0x5 and becomes the x
	 * and z factors of the final scale.
	 */
	int tintRed;

	/**
	 * A read-back value of 128 means untinted. Any other value adds flag 0x2 and becomes the y
	 * factor of the final scale.
	 */
	int tintGreen;

	public boolean solid;

	/** Opcode 143: the actor takes the per-instance tint (NpcActor). CHOICE: the first commit's tinted is one of the two flags no reader took (opcodes 141 and 143); no file tells them apart. */
	public boolean tinted;

	public boolean obstructsGround;

	/**
	 * Signed byte from opcode 100, so the read-back value may be negative.
	 */
	int offsetX;

	public boolean visibleOnMinimap;

	int offsetY;

	/**
	 * Paired with attachmentIds. Holds a readSmartSub2 value for each set mask bit and -1 for each
	 * clear one.
	 */
	public short[] attachmentSlots;

	public int modelHeight;

	public int ambientSoundId;

	/**
	 * Built by opcode 106 or 118. It holds count+1 ids from the stream, with 65535 turned into -1,
	 * and then one trailing default id: -1 for 106 or the extra short for 118. For example, count
	 * 2 gives length 4, with slots 0 to 2 from the stream and slot 3 as the default. A non-null
	 * array makes the builders and getModel defer to the resolved variant.
	 */
	public int[] variantIds;

	public int ambientSoundRange;

	/**
	 * Used for variant lookup only when varBitIndex reads back as -1.
	 */
	int varpIndex;

	public boolean clipping;

	public short shadowColourTo;

	public boolean blocksProjectiles;

	public short shadowColourFrom;

	public byte shadowAlphaFrom;

	public byte shadowScale;

	public short shadowModelId;

	public boolean breakRoutePath;

	public int maxHeight;

	public int translateZ;

	byte lightDirX;

	/**
	 * Opcode 134 writes this and the three bounds after it. A stream value of 65535 resets each
	 * one to its constructor default.
	 */
	public int animMinX;

	public int animMaxX;

	public int animMinY;

	public int animMaxY;

	public int rotation;

	public ModelBounds customShape;

	public int mapDecorationScale;

	public int[] mapAreas;

	public int loopSound;

	/**
	 * Stays -1 until applyDefaults or fillDefaults sets it to 1 in the loader's default mode and 0
	 * otherwise. Opcodes 158 and 159 set 1 or 0 earlier, and that value then stands.
	 */
	public byte clipFlag;

	public int pickMode;

	/**
	 * Created by the first opcode 249 block, with a capacity from the next power of two of that
	 * block's count, and later blocks add to the same table. String values are stored as PooledRef
	 * entries and int values as SlotHolder entries.
	 */
	NodeHashTable paramTable;

	public int overheadHeight;

	public ObjectShape shape;

	public int translateX;

	public boolean hasAnimations;

	/**
	 * Maps each bit position of opcode 44's mask to its rank among the set bits, or to -1 for a
	 * clear bit.
	 */
	public byte[] maskIndexA;

	public short[] recolorTo;

	/**
	 * For each model slot, three signed bytes from opcode 121 that the builders pass to translate
	 * on that part. A null row leaves the part unchanged.
	 */
	int[][] faceColorLayers;

	static final int SLOT_LIMIT = 6;

	public static final int TYPE_ONE = 1;

	public static final int TYPE_TWO = 2;

	/**
	 * Reads opcodes until a zero byte. Each nonzero opcode goes to decodeOpcode, which must
	 * consume exactly that opcode's payload. No defaults are applied here, so applyDefaults or
	 * fillDefaults has to follow. A runtime failure from any read is rethrown wrapped with a tag.
	 */
	void readAll(BufferHolder buffer, int unused) {
		try {
			// opcode 0 terminates the definition
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 1);
				if (opcode == 0) {
					return;
				}
				decodeOpcode(buffer, opcode, -1251821442);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.n(" + ')');
		}
	}

	/**
	 * Resolves the variant index the same way resolveVariant does, but only reports whether the
	 * chosen id is not -1, so no definition is loaded. For example, with variantIds {5, -1, 9, 7}:
	 * index 0 gives true, index 1 gives false, and index -1 or 3 and above use the last entry, 7,
	 * and give true.
	 */
	public boolean isVisibleInState(DefinitionSource definitions, FieldSource fields, int unused) {
		try {
			if (variantIds == null) {
				return true;
			} else {
				int index = -1;
				// The varbit takes priority. A missing reader or definition leaves the index at
				// -1, which falls through to the trailing default.
				if (-1 != varBitIndex * -1201325101) {
					FieldReader reader = (definitions
							.fetchReader(varBitIndex * -1201325101, -1673034639));
					if (reader != null) {
						index = (fields.measureWidthLimit(reader, 1637819904));
					}
				} else if (2028986893 * varpIndex != -1) {
					Definition definition = definitions
							.fetchDefinition(DefinitionKey.DEFAULT, varpIndex * 2028986893, -201040806);
					if (null != definition) {
						index = (fields
								.measureHeightLimit(definition, 552940936));
					}
				}

				// A negative index, or one past the stream entries, takes the trailing default
				// slot that the decoder wrote.
				if (index < 0 || index >= variantIds.length - 1) {
					if (-1 != variantIds[variantIds.length - 1]) {
						return true;
					} else {
						return false;
					}
				} else if (-1 == variantIds[index]) {
					return false;
				} else {
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.y(" + ')');
		}
	}

	/**
	 * Reads one opcode's payload into fields, using the same branch table as decodeOpcodeAlt. The
	 * next opcode is read right after, so each branch must consume exactly its bytes. An opcode
	 * that matches no branch reads nothing and changes nothing. Runtime failures are wrapped.
	 */
	void decodeOpcode(BufferHolder buffer, int opcode, int unusedSeed) {
		try {
			if (1 == opcode) {
				int count = buffer.readUnsignedByte((byte) 1);
				modelIds = new int[count];
				for (int index = 0; index < count; index++) {
					modelIds[index] = (buffer.readSmartNullable((byte) -91));
				}
			} else if (opcode == 2) {
				name = buffer.readString(-441082665);
			} else if (12 == opcode) {
				sizeX = buffer.readUnsignedByte((byte) 1) * -232376629;
			} else if (opcode >= 30 && opcode < 35) {
				// Opcodes 30 to 34 fill action slots 0 to 4, and the actions array must already
				// exist.
				actions[opcode - 30] = (buffer.readString(-1368716758));
			} else if (opcode == 40) {
				int count = buffer.readUnsignedByte((byte) 1);
				recolorFrom = new short[count];
				recolorTo = new short[count];
				for (int index = 0; index < count; index++) {
					// Each pair is two unsigned shorts narrowed to short, so values above 32767
					// are stored as negative.
					recolorFrom[index] = (short) (buffer.readUnsignedShort(1792068900));
					recolorTo[index] = (short) (buffer.readUnsignedShort(1792068900));
				}
			} else if (41 == opcode) {
				int count = buffer.readUnsignedByte((byte) 1);
				textureFrom = new short[count];
				textureTo = new short[count];
				for (int index = 0; index < count; index++) {
					textureFrom[index] = (short) (buffer.readUnsignedShort(1792068900));
					textureTo[index] = (short) (buffer.readUnsignedShort(1792068900));
				}
			} else if (42 == opcode) {
				int count = buffer.readUnsignedByte((byte) 1);
				recolorIndices = new byte[count];
				for (int index = 0; index < count; index++) {
					recolorIndices[index] = (buffer.readSignedByte(2061046667));
				}
			} else if (opcode == 44) {
				// The mask width is the position of the highest set bit plus one. For example,
				// mask 11 (binary 1011) gives length 4 and the array {0, 1, -1, 2}. A zero mask
				// gives an empty array.
				int mask = buffer.readUnsignedShort(1792068900);
				int bitCount = 0;
				for (int bit = mask; bit > 0; bit >>= 1) {
					bitCount++;
				}
				maskIndexA = new byte[bitCount];
				byte slot = 0;
				for (int bit = 0; bit < bitCount; bit++) {
					if ((mask & 1 << bit) > 0) {
						maskIndexA[bit] = slot;
						slot++;
					} else {
						maskIndexA[bit] = -1;
					}
				}
			} else if (45 == opcode) {
				int mask = buffer.readUnsignedShort(1792068900);
				int bitCount = 0;
				for (int bit = mask; bit > 0; bit >>= 1) {
					bitCount++;
				}
				maskIndexB = new byte[bitCount];
				byte slot = 0;
				for (int bit = 0; bit < bitCount; bit++) {
					if ((mask & 1 << bit) > 0) {
						maskIndexB[bit] = slot;
						slot++;
					} else {
						maskIndexB[bit] = -1;
					}
				}
			} else if (opcode == 60) {
				int count = buffer.readUnsignedByte((byte) 1);
				alternateModelIds = new int[count];
				for (int index = 0; index < count; index++) {
					alternateModelIds[index] = (buffer.readSmartNullable((byte) -40));
				}
			} else if (93 == opcode) {
				castsShadow = false;
			} else if (95 == opcode) {
				height = buffer.readUnsignedShort(1792068900) * 1637077739;
			} else if (97 == opcode) {
				tintRed = buffer.readUnsignedShort(1792068900) * -323478005;
			} else if (opcode == 98) {
				tintGreen = buffer.readUnsignedShort(1792068900) * -1660492335;
			} else if (99 == opcode) {
				solid = true;
			} else if (100 == opcode) {
				offsetX = buffer.readSignedByte(1953156293) * -1506082997;
			} else if (opcode == 101) {
				offsetY = buffer.readSignedByte(1173703364) * -1020304585;
			} else if (102 == opcode) {
				// A byte mask. One id and one slot are read for each set bit, lowest bit first,
				// and clear bits below the highest set bit get -1. For example, mask 5 (binary
				// 101) reads two pairs into slots 0 and 2 and leaves slot 1 at -1.
				int count = buffer.readUnsignedByte((byte) 1);
				int bitCount = 0;
				for (int bit = count; bit != 0; bit >>= 1) {
					bitCount++;
				}

				attachmentIds = new int[bitCount];
				attachmentSlots = new short[bitCount];
				for (int bit = 0; bit < bitCount; bit++) {
					if (0 == (count & 1 << bit)) {
						attachmentIds[bit] = -1;
						attachmentSlots[bit] = -1;
					} else {
						attachmentIds[bit] = (buffer.readSmartNullable((byte) -37));
						attachmentSlots[bit] = (short) (buffer.readSmartSub2(-797976321));
					}
				}
			} else if (103 == opcode) {
				ambientSoundId = buffer.readUnsignedShort(1792068900) * -447639669;
			} else if (106 == opcode || opcode == 118) {
				// Opcode 118 differs from 106 only by the default id read after the varp.
				varBitIndex = buffer.readUnsignedShort(1792068900) * -1996237733;
				// 65535 in the stream means no varbit, and the field is set to the same stored
				// value the constructor uses.
				if (-1201325101 * varBitIndex == 65535) {
					varBitIndex = 1996237733;
				}
				varpIndex = buffer.readUnsignedShort(1792068900) * -1323549499;
				if (65535 == varpIndex * 2028986893) {
					varpIndex = 1323549499;
				}
				int index = -1;
				if (118 == opcode) {
					index = buffer.readUnsignedShort(1792068900);
					if (index == 65535) {
						index = -1;
					}
				}
				int count = buffer.readUnsignedByte((byte) 1);
				// Length count+2: the loop reads count+1 ids, and the last slot receives the
				// default index, which is -1 unless opcode 118 supplied one.
				variantIds = new int[count + 2];
				for (int slot = 0; slot <= count; slot++) {
					variantIds[slot] = buffer.readUnsignedShort(1792068900);
					if (variantIds[slot] == 65535) {
						variantIds[slot] = -1;
					}
				}
				variantIds[1 + count] = index;
			} else if (107 == opcode) {
				clipping = false;
			} else if (109 == opcode) {
				breakRoutePath = false;
			} else if (opcode == 111) {
				blocksProjectiles = false;
			} else if (opcode == 113) {
				shadowColourFrom = (short) (buffer.readUnsignedShort(1792068900));
				shadowColourTo = (short) (buffer.readUnsignedShort(1792068900));
			} else if (opcode == 114) {
				shadowAlphaFrom = buffer.readSignedByte(-803442005);
				shadowAlphaTo = buffer.readSignedByte(1564506846);
			} else if (opcode == 119) {
				shadowIntensity = buffer.readSignedByte(196171991);
			} else if (121 == opcode) {
				// Requires modelIds from opcode 1. A layer byte at or past modelIds.length throws,
				// and the catch below wraps the error.
				faceColorLayers = new int[modelIds.length][];
				int count = buffer.readUnsignedByte((byte) 1);
				for (int index = 0; index < count; index++) {
					int layer = buffer.readUnsignedByte((byte) 1);
					int[] colors = faceColorLayers[layer] = new int[3];
					colors[0] = buffer.readSignedByte(1635856155);
					colors[1] = buffer.readSignedByte(-2045824510);
					colors[2] = buffer.readSignedByte(39774927);
				}
			} else if (opcode == 123) {
				overheadHeight = buffer.readUnsignedShort(1792068900) * -1244502653;
			} else if (125 == opcode) {
				// The shape is looked up by its signed id among all shape types.
				shape = (ObjectShape) EnumLookup.findById(SoundPan.getAllTypes((byte) -86),
						buffer.readSignedByte(2087852510), -1478419075);
			} else if (127 == opcode) {
				animationId = buffer.readUnsignedShort(1792068900) * -1505415587;
			} else if (128 == opcode) {
				// The byte is read only so that the next opcode starts at the right position.
				EnumLookup.findById(Settings.getVariants((short) -10453), buffer.readUnsignedByte((byte) 1),
						-1357481485);
			} else if (opcode == 134) {
				// Four unsigned shorts for the x and y bounds, each using 65535 for unset, then a
				// rotation byte.
				animMinX = buffer.readUnsignedShort(1792068900) * -1765207819;
				if (211753821 * animMinX == 65535) {
					animMinX = 1765207819;
				}

				animMaxX = buffer.readUnsignedShort(1792068900) * 570593397;
				if (65535 == animMaxX * 297451485) {
					animMaxX = -570593397;
				}

				animMinY = buffer.readUnsignedShort(1792068900) * -1777159845;
				if (animMinY * -1892804909 == 65535) {
					animMinY = 1777159845;
				}

				animMaxY = buffer.readUnsignedShort(1792068900) * -1764349799;
				if (65535 == animMaxY * 925477801) {
					animMaxY = 1764349799;
				}

				rotation = buffer.readUnsignedByte((byte) 1) * 305663519;
			} else if (opcode != 135 && 136 != opcode) {
				if (137 == opcode) {
					ambient = buffer.readUnsignedShort(1792068900) * 1347198587;
				} else if (138 == opcode) {
					modelHeight = 894521119 * (buffer.readSmartNullable((byte) -99));
				} else if (opcode == 140) {
					loopSound = buffer.readUnsignedByte((byte) 1) * -1521179683;
				} else if (141 == opcode) {
					obstructsGround = true;
				} else if (opcode == 142) {
					mapDecorationScale = buffer.readUnsignedShort(1792068900) * -2034522795;
				} else if (opcode == 143) {
					tinted = true;
				} else if (opcode >= 150 && opcode < 155) {
					actions[opcode - 150] = (buffer.readString(-117266671));
					// Opcodes 150 to 154 overwrite the same slots as 30 to 34, and the value is
					// dropped to null when the loader has extended actions turned off.
					if (!definitionLoader.extendedActionsEnabled) {
						actions[opcode - 150] = null;
					}
				} else if (opcode == 155) {
					lightDirX = buffer.readSignedByte(-227804819);
					lightDirY = buffer.readSignedByte(-896300121);
					lightDirZ = buffer.readSignedByte(-222154854);
					lightAmbient = buffer.readSignedByte(1937781167);
				} else if (158 == opcode) {
					clipFlag = 1;
				} else if (opcode == 159) {
					clipFlag = 0;
				} else if (160 == opcode) {
					int count = buffer.readUnsignedByte((byte) 1);
					mapAreas = new int[count];
					for (int index = 0; index < count; index++) {
						mapAreas[index] = buffer.readUnsignedShort(1792068900);
					}
				} else if (opcode != 162) {
					if (opcode == 163) {
						pickMode = buffer.readUnsignedByte((byte) 1) * 291344219;
					} else if (opcode == 164) {
						translateX = buffer.readUnsignedShort(1792068900) * -1106244647;
						translateZ = buffer.readUnsignedShort(1792068900) * 1027211661;
					} else if (opcode == 165) {
						footprintSize = buffer.readUnsignedByte((byte) 1) * -1021130257;
					} else if (opcode == 168) {
						maxHeight = buffer.readUnsignedByte((byte) 1) * 1915589567;
					} else if (169 == opcode) {
						visibleOnMinimap = false;
					} else if (opcode >= 170 && opcode < 176) {
						// The array is created lazily on the first opcode from 170 to 175, so
						// slots never written stay -1.
						if (null == extraInts) {
							extraInts = new int[6];
							Arrays.fill(extraInts, -1);
						}
						int value = (buffer.readUnsignedShort(1792068900));
						if (65535 == value) {
							value = -1;
						}
						extraInts[opcode - 170] = value;
					} else if (opcode != 178) {
						if (opcode == 179) {
							customShape = new ModelBounds();
							customShape.minX = (buffer.readPackedValue(-756158151));
							customShape.minY = (buffer.readPackedValue(-1010242961));
							customShape.minZ = (buffer.readPackedValue(-1368478052));
							customShape.maxX = (buffer.readPackedValue(-637266286));
							customShape.maxY = (buffer.readPackedValue(-1967588333));
							customShape.maxZ = (buffer.readPackedValue(-1901592943));
						} else if (opcode == 180) {
							// The mask keeps the byte in 0 to 255 before scaling.
							ambientSoundRange = (buffer.readUnsignedByte((byte) 1) & 0xFF) * -2008950655;
						} else if (181 == opcode) {
							shadowModelId = (short) (buffer.readUnsignedShort(1792068900));
							shadowScale = (byte) (buffer.readUnsignedByte((byte) 1));
						} else if (182 == opcode) {
							hasAnimations = true;
						} else if (249 == opcode) {
							// parameter table: each entry holds either a string or an int value
							int count = buffer.readUnsignedByte((byte) 1);
							if (null == paramTable) {
								int capacity = MathUtils.nextPowerOfTwo(count);
								paramTable = new NodeHashTable(capacity);
							}

							for (int index = 0; index < count; index++) {
								// A type byte of 1 marks a string value and any other byte an int
								// value. The key is a 24-bit big-endian medium.
								boolean isStringKey = buffer.readUnsignedByte((byte) 1) == 1;
								int key = buffer.readMediumBE(31083989);
								ListNode node;
								if (isStringKey) {
									node = new PooledRef(buffer.readString(-708971811));
								} else {
									node = new SlotHolder(buffer.readIntBE(1712943269));
								}

								paramTable.insertNode(node, key);
							}
						}
					}
				}
			} else {
				// The payload of opcodes 135 and 136, one byte and one short, is read and
				// discarded so the stream stays aligned.
				buffer.readUnsignedByte((byte) 1);
				buffer.readUnsignedShort(1792068900);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.h(" + ')');
		}

	}

	/**
	 * Runs after decoding. It replaces a null modelIds with an empty array so the builders can
	 * loop over it, and resolves an unset clipFlag from the loader mode. Runtime failures are
	 * wrapped.
	 */
	void applyDefaults(byte unused) {
		try {
			if (modelIds == null) {
				modelIds = new int[0];
			}

			if (clipFlag == -1) {
				if (ModeConstants.DEFAULT_MODE == definitionLoader.mode) {
					clipFlag = 1;
				} else {
					clipFlag = 0;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.w(" + ')');
		}
	}

	/**
	 * Passes forceBase as true, so buildModelInternal ignores its configId argument and picks the
	 * animation definition from animationId alone. The animationId passed as configId therefore
	 * changes nothing.
	 */
	public final AnimatedModel getHeadModel(RenderContext3 context, int baseFlags, AnimSource2 sorter,
			DefinitionSource definitions, FieldSource fields, Animator seqA, Animator seqB, Animator[] seqs,
			int[] animIds, int yaw, ModelData modelData, byte unused) {
		try {
			return buildModelInternal(context, baseFlags, sorter, definitions, fields, seqA, seqB, seqs, animIds,
					yaw, modelData, -1927211531 * animationId, true, -1585293070);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.z(" + ')');
		}
	}

	/**
	 * Maps the current varbit or varp value to a definition. An index within the stream entries
	 * loads that entry, any other index loads the trailing default, and an id of -1 gives null.
	 * variantIds must be non-null, and every caller in this class checks that first. For example,
	 * with {5, -1, 9, 7}: index 2 loads 9, index 1 returns null, and index 8 loads 7.
	 */
	public final ErrorLogger resolveVariant(DefinitionSource definitions, FieldSource fields, byte unused) {
		try {
			int index = -1;
			if (varBitIndex * -1201325101 != -1) {
				FieldReader reader = (definitions
						.fetchReader(-1201325101 * varBitIndex, -1321800177));
				if (null != reader) {
					index = (fields
							.measureWidthLimit(reader, 1637819904));
				}
			} else if (-1 != varpIndex * 2028986893) {
				Definition definition = definitions
						.fetchDefinition(DefinitionKey.DEFAULT, varpIndex * 2028986893, 417567560);
				if (definition != null) {
					index = (fields
							.measureHeightLimit(definition, 1384729891));
				}
			}

			if (index < 0 || index >= variantIds.length - 1) {
				int last = variantIds[variantIds.length - 1];
				if (last != -1) {
					return definitionLoader.get(last, 1537830537);
				} else {
					return null;
				}
			} else if (variantIds[index] == -1) {
				return null;
			} else {
				return definitionLoader.get(variantIds[index], 623295281);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.b(" + ')');
		}
	}

	/**
	 * Returns the int stored under key by opcode 249, or fallback when no parameters were decoded
	 * or the key is absent. The entry must be an int entry, because a string entry under the key
	 * fails the SlotHolder cast. The stored slot is read back through its paired factor.
	 */
	public int getIntParam(int key, int fallback) {
		if (paramTable == null) {
			return fallback;
		} else {
			SlotHolder slotHolder = (SlotHolder) paramTable.get(key);
			if (slotHolder == null) {
				return fallback;
			} else {
				return -1347074819 * slotHolder.slot;
			}
		}
	}

	/**
	 * True only when every id in modelIds is loaded in the model archive. All ids are checked
	 * without stopping early, and a null list counts as ready.
	 */
	public final boolean areModelsReady() {
		if (null == modelIds) {
			return true;
		} else {
			boolean allReady = true;
			int[] ids = modelIds;
			for (int index = 0; index < ids.length; index++) {
				int modelId = ids[index];
				if (!definitionLoader.modelArchive.isFileLoaded(modelId, 0, (byte) -56)) {
					allReady = false;
				}
			}

			return allReady;
		}
	}

	/**
	 * Same lookup as getIntParam, with runtime failures wrapped.
	 */
	public int getIntParamOr(int key, int fallback, int unused) {
		try {
			if (paramTable == null) {
				return fallback;
			} else {
				SlotHolder slotHolder = (SlotHolder) paramTable.get(key);
				if (slotHolder == null) {
					return fallback;
				} else {
					return -1347074819 * slotHolder.slot;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.d(" + ')');
		}
	}

	/**
	 * Builds the model for the current state. A variant takes over through its own
	 * buildModelInternal. Otherwise the requested flags gather tint and animator needs, a cached
	 * model is reused if it already has all of them, and a rebuild loads and adjusts each part,
	 * then creates, recolors, retextures, lights and stores the model. The caller gets a copy with
	 * animations and tint applied. Returns null for a -1 variant or any unloaded model file. Here
	 * modelData.auxIndices and the definition's bound triples go to scale.
	 */
	public final AnimatedModel buildModelFull(RenderContext3 context, int baseFlags, StringIntSorter sorter,
			DefinitionSource definitions, FieldSource fields, Animator seqA, Animator seqB, Animator[] seqs,
			int[] animIds, int yaw, ModelData modelData, int configId, boolean forceBase) {
		if (null != variantIds) {
			ErrorLogger variant = resolveVariant(definitions, fields, (byte) -23);
			if (null == variant) {
				return null;
			}

			return variant.buildModelInternal(context, baseFlags, sorter, definitions, fields, seqA, seqB, seqs,
					animIds, yaw, modelData, configId, forceBase, -442988814);
		}

		int flags = baseFlags;
		// A green tint other than 128 adds flag 0x2 and a red tint adds 0x5, so a rebuilt cache
		// entry supports the final scale step.
		if (128 != 1124569905 * tintGreen) {
			flags |= 0x2;
		}

		if (128 != tintRed * 1673330083) {
			flags |= 0x5;
		}

		boolean animated = false;
		int seqCount = seqs != null ? seqs.length : 0;

		// Each non-null animator in seqs, plus seqA and seqB, adds its required flags and marks
		// the model as animated.
		for (int idx = 0; idx < seqCount; idx++) {
			if (null != seqs[idx]) {
				flags |= seqs[idx].getRequiredFlags(86717638);
				animated = true;
			}
		}

		if (null != seqA) {
			flags |= seqA.getRequiredFlags(1145768579);
			animated = true;
		}

		if (null != seqB) {
			flags |= seqB.getRequiredFlags(2008848727);
			animated = true;
		}

		// The objectId and contextId terms are computed in int and then widened to long. Only the
		// modelData.id term is computed in long.
		long cacheKey = objectId * 1925180099 | context.contextId * 1473836903 << 16;
		if (null != modelData) {
			cacheKey |= 7750216058458467237L * modelData.id << 24;
		}

		AnimatedModel cached;
		// The cache is read and written only while holding its own lock, and archive access holds
		// the archive's lock.
		synchronized (definitionLoader.modelCache) {
			cached = (AnimatedModel) definitionLoader.modelCache.get(cacheKey);
		}

		ObjectDefinition9 definition = null;
		// The caller's configId is used unless forceBase is set or configId is -1. Otherwise the
		// definition's own animationId picks it, and -1 leaves the definition null.
		if (!forceBase && configId != -1) {
			definition = sorter.getDefinitionChecked(configId, (byte) -102);
		} else if (-1 != animationId * -1927211531) {
			definition = sorter.getDefinitionChecked(animationId * -1927211531, (byte) -7);
		}

		// Rebuilds when nothing is cached or the cached model lacks a requested flag, and merges
		// the old flags so the new entry serves both. For example, cached 0x2 and requested 0x5
		// give 0x2 & 0x5 = 0, so the model is rebuilt with 0x7.
		if (cached == null || (cached.getFlags() & flags) != flags) {
			if (null != cached) {
				flags |= cached.getFlags();
			}

			// The built value adds 0x4000 for recolors, 0x8000 for retextures and 0x80000 for
			// lighting. These bits go only to createModel, while setFlags later records flags
			// without them.
			int built = flags;
			if (recolorFrom != null) {
				built |= 0x4000;
			}

			if (null != textureFrom) {
				built |= 0x8000;
			}

			if (0 != lightAmbient) {
				built |= 0x80000;
			}

			// modelData.indices, when present, replaces modelIds as the part list. Ids of -1 are
			// empty slots and stay null in parts.
			int[] ids = modelData != null && modelData.indices != null ? modelData.indices : modelIds;
			boolean missing = false;

			synchronized (definitionLoader.modelArchive) {
				for (int slot = 0; slot < ids.length; slot++) {
					if (ids[slot] != -1 && !definitionLoader.modelArchive.isFileLoaded(ids[slot], 0, (byte) -56)) {
						missing = true;
					}
				}
			}

			// Any unloaded file stops the build before any part is loaded and leaves the cache
			// unchanged, so a later call can try again.
			if (missing) {
				return null;
			}

			ArchiveEntry[] parts = new ArchiveEntry[ids.length];

			for (int slot = 0; slot < ids.length; slot++) {
				if (ids[slot] != -1) {
					synchronized (definitionLoader.modelArchive) {
						parts[slot] = ArchiveEntry.load(definitionLoader.modelArchive, ids[slot],
								0);
					}

					if (null != parts[slot]) {
						// Parts below version 13 are upgraded before any translate or scale is
						// applied.
						if (parts[slot].version < 13) {
							parts[slot].upgrade(2);
						}

						if (faceColorLayers != null && null != faceColorLayers[slot]) {
							parts[slot].translate(faceColorLayers[slot][0], faceColorLayers[slot][1], faceColorLayers[slot][2]);
						}
					}
				}
			}

			if (modelData != null) {
				for (int slot = 0; slot < parts.length; slot++) {
					if (null != parts[slot]) {
						// A weight of exactly 0.0 leaves the part unweighted. Any modelData array
						// that is present needs an entry for each non-null part.
						if (null != modelData.weights && modelData.weights[slot] != 0.0F) {
							parts[slot].applyWeight(modelData.weights[slot]);
						}

						if (null != modelData.auxIndices) {
							parts[slot].scale(modelData.auxIndices[slot][0], modelData.auxIndices[slot][1],
									modelData.auxIndices[slot][2]);
						}

						if (modelData.shades != null) {
							parts[slot].translate(modelData.shades[slot][0], modelData.shades[slot][1],
									modelData.shades[slot][2]);
						}
					}
				}
			}

			// Each slot of the definition holds six values: the first three translate the part,
			// and the last three, times 8, scale it first. For example, {4, 0, -2, 2, 0, 0} scales
			// by (16, 0, 0) and then translates by (4, 0, -2). Slots past the part list, or with
			// null parts, are skipped.
			if (null != definition) {
				if (null != definition.modelBounds) {
					for (int slot = 0; slot < definition.modelBounds.length; slot++) {
						if (slot < parts.length && parts[slot] != null) {
							int dx = 0;
							int dy = 0;
							int dz = 0;
							int sx = 0;
							int sy = 0;
							int sz = 0;

							if (null != definition.modelBounds[slot]) {
								dx = definition.modelBounds[slot][0];
								dy = definition.modelBounds[slot][1];
								dz = definition.modelBounds[slot][2];
								sx = definition.modelBounds[slot][3] << 3;
								sy = definition.modelBounds[slot][4] << 3;
								sz = definition.modelBounds[slot][5] << 3;
							}

							if (sx != 0 || sy != 0 || sz != 0) {
								parts[slot].scale(sx, sy, sz);
							}

							if (dx != 0 || dy != 0 || 0 != dz) {
								parts[slot].translate(dx, dy, dz);
							}
						}
					}
				}
			}

			ArchiveEntry merged;
			// A single part is used as it is. Several parts are merged into one entry.
			if (1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new ArchiveEntry(parts, parts.length);
			}

			cached = context.createModel(merged, built, -1260303083 * definitionLoader.renderFlags,
					64 + 1647579747 * offsetX, 850 + 576507043 * offsetY);
			short[] f;
			if (recolorFrom != null) {
				// modelData.faceTypes replaces recolorTo as the target list, but a palette index
				// from recolorIndices still wins for the slots it covers.
				if (modelData != null && modelData.faceTypes != null) {
					f = modelData.faceTypes;
				} else {
					f = recolorTo;
				}

				for (int slot = 0; slot < recolorFrom.length; slot++) {
					if (null != recolorIndices && slot < recolorIndices.length) {
						cached.recolor(recolorFrom[slot],
								RECOLOR_PALETTE[recolorIndices[slot] & 255]);
					} else {
						cached.recolor(recolorFrom[slot], f[slot]);
					}
				}
			}

			short[] r;
			if (null != textureFrom) {
				if (modelData != null && modelData.faceAlpha != null) {
					r = modelData.faceAlpha;
				} else {
					r = textureTo;
				}

				for (int slot = 0; slot < textureFrom.length; slot++) {
					cached.retexture(textureFrom[slot], r[slot]);
				}
			}

			if (0 != lightAmbient) {
				cached.setLighting(lightDirX, lightDirY, lightDirZ, lightAmbient & 255);
			}

			// prepare runs before the model is stored, so every later copy starts from the
			// prepared model.
			cached.prepare();
			cached.setFlags(flags);
			synchronized (definitionLoader.modelCache) {
				definitionLoader.modelCache.put(cached, cacheKey);
			}
		}

		// This method never returns the cached model itself. The caller gets a copy that carries
		// the requested flags.
		AnimatedModel result = cached.copy((byte) 4, flags, true);
		boolean hasAnim = false;
		if (animIds != null) {
			// animIds needs at least 12 entries when not null. Any value other than -1 gives that
			// part its own heading.
			for (int part = 0; part < 12; part++) {
				if (animIds[part] != -1) {
					hasAnim = true;
				}
			}
		}

		// With no animators and no part headings, the copy is returned at once and keeps the build
		// flags rather than baseFlags.
		if (!animated && !hasAnim) {
			return result;
		} else {
			Position[] matrices = null;
			if (null != definition) {
				matrices = definition.buildModels((byte) -29);
			}

			// Part matrices are applied with true before the animators and again with false after
			// the headings, and they are used only when some part has a heading.
			if (hasAnim && null != matrices) {
				for (int part = 0; part < 12; part++) {
					if (null != matrices[part]) {
						result.transformParts(matrices[part], 1 << part, true);
					}
				}
			}

			int seqSlot = 0;

			// Animator i in seqs is applied to the parts under mask 1 << i. For example, three
			// animators use masks 1, 2 and 4.
			for (int seqBit = 1; seqSlot < seqCount; seqBit <<= 1) {
				if (seqs[seqSlot] != null) {
					seqs[seqSlot].applyToParts(result, 0, seqBit, -569802987);
				}

				seqSlot++;
			}

			if (hasAnim) {
				for (int part = 0; part < 12; part++) {
					if (-1 != animIds[part]) {
						// The angle is the part's heading minus yaw, wrapped to 0 to 16383. For
						// example, 100 - 200 = -100 becomes 16284. The part is then turned about
						// the y axis.
						int angle = animIds[part] - yaw & 0x3FFF;
						Position rot = new Position();
						rot.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(angle));
						result.transformParts(rot, 1 << part, false);
					}
				}
			}

			if (hasAnim && null != matrices) {
				for (int part = 0; part < 12; part++) {
					if (matrices[part] != null) {
						result.transformParts(matrices[part], 1 << part, false);
					}
				}
			}

			// When both animators are given they go to drawPair together. A single animator is
			// applied on its own.
			if (seqA != null && null != seqB) {
				ObjectDefinition5.drawPair(result, seqA, seqB, (byte) 76);
			} else if (seqA != null) {
				seqA.apply(result, 0, (byte) 111);
			} else if (seqB != null) {
				seqB.apply(result, 0, (byte) 98);
			}

			// The final scale uses red for x and z and green for y. For example, red 128 and green
			// 64 give scale(128, 64, 128).
			if (128 != tintRed * 1673330083 || 1124569905 * tintGreen != 128) {
				result.scale(tintRed * 1673330083, tintGreen * 1124569905, tintRed * 1673330083);
			}

			// The result is returned with baseFlags, so the flags added only for building are
			// dropped.
			result.setFlags(baseFlags);
			return result;
		}
	}

	/**
	 * Same check as isVisibleInState, without the exception wrapper.
	 */
	public boolean isEnabledInState(DefinitionSource definitions, FieldSource fields) {
		if (variantIds == null) {
			return true;
		} else {
			int index = -1;
			if (-1 != varBitIndex * -1201325101) {
				FieldReader reader = (definitions
						.fetchReader(varBitIndex * -1201325101, -995189221));
				if (reader != null) {
					index = (fields.measureWidthLimit(reader, 1637819904));
				}
			} else if (2028986893 * varpIndex != -1) {
				Definition definition = definitions
						.fetchDefinition(DefinitionKey.DEFAULT, varpIndex * 2028986893, -1870214359);
				if (null != definition) {
					index = (fields
							.measureHeightLimit(definition, -626408833));
				}
			}

			if (index < 0 || index >= variantIds.length - 1) {
				if (-1 != variantIds[variantIds.length - 1]) {
					return true;
				} else {
					return false;
				}
			} else if (-1 == variantIds[index]) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Without variants, true when animMinX, animMinY or animMaxY reads back as anything other than
	 * -1. With variants, true when any variant with an id other than -1, loaded through the
	 * loader, has one of those three set, and this definition's own values are then not checked.
	 */
	public boolean hasTransformRanges(byte unused) {
		try {
			if (null == variantIds) {
				return -1 != 211753821 * animMinX || -1892804909 * animMinY != -1
						|| animMaxY * 925477801 != -1;
			} else {
				for (int index = 0; index < variantIds.length; index++) {
					if (-1 != variantIds[index]) {
						ErrorLogger variant = definitionLoader.get(variantIds[index], 770670641);
						if (variant.animMinX * 211753821 != -1 || -1892804909 * variant.animMinY != -1
								|| variant.animMaxY * 925477801 != -1) {
							return true;
						}
					}
				}

				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.o(" + ')');
		}
	}

	/**
	 * Same test as areModelsReady, with runtime failures wrapped.
	 */
	public final boolean areModelsCached(int unused) {
		try {
			if (null == modelIds) {
				return true;
			} else {
				boolean allCached = true;
				int[] ids = modelIds;
				for (int index = 0; index < ids.length; index++) {
					int modelId = ids[index];
					if (!definitionLoader.modelArchive.isFileLoaded(modelId, 0, (byte) -25)) {
						allCached = false;
					}
				}

				return allCached;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.r(" + ')');
		}
	}

	/**
	 * Returns the string stored under key by opcode 249, or fallback when there is no table or no
	 * entry. An int entry under the key fails the PooledRef cast.
	 */
	public String getStringParam(int key, String fallback) {
		if (null == paramTable) {
			return fallback;
		} else {
			PooledRef pooled = (PooledRef) paramTable.get(key);
			if (null == pooled) {
				return fallback;
			} else {
				return (String) pooled.value;
			}
		}
	}

	/**
	 * Same lookup as getIntParam.
	 */
	public int getIntParamFallback(int key, int fallback) {
		if (paramTable == null) {
			return fallback;
		} else {
			SlotHolder slotHolder = (SlotHolder) paramTable.get(key);
			if (slotHolder == null) {
				return fallback;
			} else {
				return -1347074819 * slotHolder.slot;
			}
		}
	}

	/**
	 * Same steps as applyDefaults, without the wrapper. Either one must run once after decoding,
	 * before any builder reads modelIds.
	 */
	void fillDefaults() {
		if (modelIds == null) {
			modelIds = new int[0];
		}

		if (clipFlag == -1) {
			if (ModeConstants.DEFAULT_MODE == definitionLoader.mode) {
				clipFlag = 1;
			} else {
				clipFlag = 0;
			}
		}

	}

	/**
	 * The same as getHeadModel, without the exception wrapper.
	 */
	public final AnimatedModel buildModelPlain(RenderContext3 context, int baseFlags, StringIntSorter sorter,
			DefinitionSource definitions, FieldSource fields, Animator seqA, Animator seqB, Animator[] seqs,
			int[] animIds, int yaw, ModelData modelData) {
		return buildModelInternal(context, baseFlags, sorter, definitions, fields, seqA, seqB, seqs, animIds, yaw,
				modelData, -1927211531 * animationId, true, -771412460);
	}

	/**
	 * Returns the value of opcode 170 + key, or -1 when no such opcode appeared. Slots never
	 * written also read -1.
	 */
	public int getExtraInt(int key, short unused) {
		try {
			if (null == extraInts) {
				return -1;
			} else {
				return extraInts[key];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.i(" + ')');
		}
	}

	/**
	 * Follows the same steps as buildModelFull, including scale for auxIndices and the bound
	 * triples. Only the constant arguments passed to inner calls differ. Returns null for a -1
	 * variant or when any listed model file is not loaded.
	 */
	public final AnimatedModel buildModelShaded(RenderContext3 context, int baseFlags, StringIntSorter sorter,
			DefinitionSource definitions, FieldSource fields, Animator seqA, Animator seqB, Animator[] seqs,
			int[] animIds, int yaw, ModelData modelData, int configId, boolean forceBase) {
		if (null != variantIds) {
			ErrorLogger variant = resolveVariant(definitions, fields, (byte) 97);
			if (null == variant) {
				return null;
			}

			return variant.buildModelInternal(context, baseFlags, sorter, definitions, fields, seqA, seqB, seqs,
					animIds, yaw, modelData, configId, forceBase, -899263304);
		}

		int flags = baseFlags;
		if (128 != 1124569905 * tintGreen) {
			flags |= 0x2;
		}

		if (128 != tintRed * 1673330083) {
			// Red adds three bits, 0x4 and 0x1, while green adds only 0x2, so a red-only tint
			// still requests one bit more than a green-only tint.
			flags |= 0x5;
		}

		boolean animated = false;
		int seqCount = seqs != null ? seqs.length : 0;

		for (int idx = 0; idx < seqCount; idx++) {
			if (null != seqs[idx]) {
				flags |= seqs[idx].getRequiredFlags(116894141);
				animated = true;
			}
		}

		if (null != seqA) {
			flags |= seqA.getRequiredFlags(1465691336);
			animated = true;
		}

		if (null != seqB) {
			flags |= seqB.getRequiredFlags(784914632);
			animated = true;
		}

		long cacheKey = objectId * 1925180099 | context.contextId * 1473836903 << 16;
		if (null != modelData) {
			cacheKey |= 7750216058458467237L * modelData.id << 24;
		}

		AnimatedModel cached;
		synchronized (definitionLoader.modelCache) {
			cached = (AnimatedModel) definitionLoader.modelCache.get(cacheKey);
		}

		ObjectDefinition9 definition = null;
		// A configId of -1 falls back to animationId even when forceBase is false.
		if (!forceBase && configId != -1) {
			definition = sorter.getDefinitionChecked(configId, (byte) -9);
		} else if (-1 != animationId * -1927211531) {
			definition = sorter.getDefinitionChecked(animationId * -1927211531, (byte) -49);
		}

		// Only the missing flags trigger a rebuild. A cached entry with extra flags is reused and
		// then copied with the smaller flag set.
		if (cached == null || (cached.getFlags() & flags) != flags) {
			if (null != cached) {
				flags |= cached.getFlags();
			}

			int built = flags;
			if (recolorFrom != null) {
				built |= 0x4000;
			}

			if (null != textureFrom) {
				built |= 0x8000;
			}

			if (0 != lightAmbient) {
				built |= 0x80000;
			}

			int[] ids = modelData != null && modelData.indices != null ? modelData.indices : modelIds;
			boolean missing = false;

			synchronized (definitionLoader.modelArchive) {
				for (int slot = 0; slot < ids.length; slot++) {
					// Checked under the archive lock, so the set of loaded files cannot change
					// during the scan.
					if (ids[slot] != -1 && !definitionLoader.modelArchive.isFileLoaded(ids[slot], 0, (byte) -7)) {
						missing = true;
					}
				}
			}

			if (missing) {
				return null;
			}

			ArchiveEntry[] parts = new ArchiveEntry[ids.length];

			for (int slot = 0; slot < ids.length; slot++) {
				if (ids[slot] != -1) {
					synchronized (definitionLoader.modelArchive) {
						parts[slot] = ArchiveEntry.load(definitionLoader.modelArchive, ids[slot],
								0);
					}

					if (null != parts[slot]) {
						if (parts[slot].version < 13) {
							parts[slot].upgrade(2);
						}

						if (faceColorLayers != null && null != faceColorLayers[slot]) {
							parts[slot].translate(faceColorLayers[slot][0], faceColorLayers[slot][1], faceColorLayers[slot][2]);
						}
					}
				}
			}

			if (modelData != null) {
				for (int slot = 0; slot < parts.length; slot++) {
					if (null != parts[slot]) {
						if (null != modelData.weights && modelData.weights[slot] != 0.0F) {
							parts[slot].applyWeight(modelData.weights[slot]);
						}

						if (null != modelData.auxIndices) {
							parts[slot].scale(modelData.auxIndices[slot][0], modelData.auxIndices[slot][1],
									modelData.auxIndices[slot][2]);
						}

						if (modelData.shades != null) {
							parts[slot].translate(modelData.shades[slot][0], modelData.shades[slot][1],
									modelData.shades[slot][2]);
						}
					}
				}
			}

			if (null != definition) {
				if (null != definition.modelBounds) {
					for (int slot = 0; slot < definition.modelBounds.length; slot++) {
						// The bounds list may be longer or shorter than the part list. Only
						// indices present in both are adjusted.
						if (slot < parts.length && parts[slot] != null) {
							int dx = 0;
							int dy = 0;
							int dz = 0;
							int sx = 0;
							int sy = 0;
							int sz = 0;

							if (null != definition.modelBounds[slot]) {
								dx = definition.modelBounds[slot][0];
								dy = definition.modelBounds[slot][1];
								dz = definition.modelBounds[slot][2];
								sx = definition.modelBounds[slot][3] << 3;
								sy = definition.modelBounds[slot][4] << 3;
								sz = definition.modelBounds[slot][5] << 3;
							}

							if (sx != 0 || sy != 0 || sz != 0) {
								parts[slot].scale(sx, sy, sz);
							}

							if (dx != 0 || dy != 0 || 0 != dz) {
								parts[slot].translate(dx, dy, dz);
							}
						}
					}
				}
			}

			ArchiveEntry merged;
			if (1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new ArchiveEntry(parts, parts.length);
			}

			cached = context.createModel(merged, built, -1260303083 * definitionLoader.renderFlags,
					64 + 1647579747 * offsetX, 850 + 576507043 * offsetY);
			short[] f;
			if (recolorFrom != null) {
				if (modelData != null && modelData.faceTypes != null) {
					f = modelData.faceTypes;
				} else {
					f = recolorTo;
				}

				// Slots beyond recolorIndices.length use the f list. f must be at least as long as
				// recolorFrom.
				for (int slot = 0; slot < recolorFrom.length; slot++) {
					if (null != recolorIndices && slot < recolorIndices.length) {
						cached.recolor(recolorFrom[slot],
								RECOLOR_PALETTE[recolorIndices[slot] & 255]);
					} else {
						cached.recolor(recolorFrom[slot], f[slot]);
					}
				}
			}

			short[] r;
			if (null != textureFrom) {
				if (modelData != null && modelData.faceAlpha != null) {
					r = modelData.faceAlpha;
				} else {
					r = textureTo;
				}

				for (int slot = 0; slot < textureFrom.length; slot++) {
					cached.retexture(textureFrom[slot], r[slot]);
				}
			}

			if (0 != lightAmbient) {
				cached.setLighting(lightDirX, lightDirY, lightDirZ, lightAmbient & 255);
			}

			cached.prepare();
			cached.setFlags(flags);
			synchronized (definitionLoader.modelCache) {
				definitionLoader.modelCache.put(cached, cacheKey);
			}
		}

		// The flags passed to copy are the possibly merged ones, which cover everything this call
		// requested.
		AnimatedModel result = cached.copy((byte) 4, flags, true);
		boolean hasAnim = false;
		if (animIds != null) {
			for (int part = 0; part < 12; part++) {
				if (animIds[part] != -1) {
					hasAnim = true;
				}
			}
		}

		if (!animated && !hasAnim) {
			return result;
		} else {
			Position[] matrices = null;
			if (null != definition) {
				matrices = definition.buildModels((byte) -96);
			}

			if (hasAnim && null != matrices) {
				for (int part = 0; part < 12; part++) {
					if (null != matrices[part]) {
						result.transformParts(matrices[part], 1 << part, true);
					}
				}
			}

			int seqSlot = 0;

			for (int seqBit = 1; seqSlot < seqCount; seqBit <<= 1) {
				if (seqs[seqSlot] != null) {
					seqs[seqSlot].applyToParts(result, 0, seqBit, -421516512);
				}

				seqSlot++;
			}

			if (hasAnim) {
				for (int part = 0; part < 12; part++) {
					if (-1 != animIds[part]) {
						// The 0x3FFF mask keeps the angle non-negative whatever yaw is.
						int angle = animIds[part] - yaw & 0x3FFF;
						Position rot = new Position();
						rot.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(angle));
						result.transformParts(rot, 1 << part, false);
					}
				}
			}

			if (hasAnim && null != matrices) {
				for (int part = 0; part < 12; part++) {
					if (matrices[part] != null) {
						result.transformParts(matrices[part], 1 << part, false);
					}
				}
			}

			if (seqA != null && null != seqB) {
				ObjectDefinition5.drawPair(result, seqA, seqB, (byte) 29);
			} else if (seqA != null) {
				seqA.apply(result, 0, (byte) 62);
			} else if (seqB != null) {
				seqB.apply(result, 0, (byte) 74);
			}

			if (128 != tintRed * 1673330083 || 1124569905 * tintGreen != 128) {
				result.scale(tintRed * 1673330083, tintGreen * 1124569905, tintRed * 1673330083);
			}

			result.setFlags(baseFlags);
			return result;
		}
	}

	/**
	 * Same steps and result as buildModelFull. Only the constant arguments passed to inner calls
	 * differ.
	 */
	public final AnimatedModel buildModelTextured(RenderContext3 context, int baseFlags, StringIntSorter sorter,
			DefinitionSource definitions, FieldSource fields, Animator seqA, Animator seqB, Animator[] seqs,
			int[] animIds, int yaw, ModelData modelData, int configId, boolean forceBase) {
		if (null != variantIds) {
			ErrorLogger variant = resolveVariant(definitions, fields, (byte) -29);
			if (null == variant) {
				return null;
			}

			return variant.buildModelInternal(context, baseFlags, sorter, definitions, fields, seqA, seqB, seqs,
					animIds, yaw, modelData, configId, forceBase, 312575010);
		}

		int flags = baseFlags;
		if (128 != 1124569905 * tintGreen) {
			flags |= 0x2;
		}

		if (128 != tintRed * 1673330083) {
			flags |= 0x5;
		}

		boolean animated = false;
		int seqCount = seqs != null ? seqs.length : 0;

		for (int idx = 0; idx < seqCount; idx++) {
			if (null != seqs[idx]) {
				flags |= seqs[idx].getRequiredFlags(-44343854);
				animated = true;
			}
		}

		if (null != seqA) {
			flags |= seqA.getRequiredFlags(1297273158);
			animated = true;
		}

		if (null != seqB) {
			flags |= seqB.getRequiredFlags(1222235408);
			animated = true;
		}

		// Without modelData the key carries only the objectId and contextId parts, so plain and
		// model-data builds of one object use different entries.
		long cacheKey = objectId * 1925180099 | context.contextId * 1473836903 << 16;
		if (null != modelData) {
			cacheKey |= 7750216058458467237L * modelData.id << 24;
		}

		AnimatedModel cached;
		synchronized (definitionLoader.modelCache) {
			cached = (AnimatedModel) definitionLoader.modelCache.get(cacheKey);
		}

		ObjectDefinition9 definition = null;
		if (!forceBase && configId != -1) {
			definition = sorter.getDefinitionChecked(configId, (byte) -107);
		} else if (-1 != animationId * -1927211531) {
			definition = sorter.getDefinitionChecked(animationId * -1927211531, (byte) -62);
		}

		if (cached == null || (cached.getFlags() & flags) != flags) {
			if (null != cached) {
				flags |= cached.getFlags();
			}

			int built = flags;
			if (recolorFrom != null) {
				built |= 0x4000;
			}

			if (null != textureFrom) {
				built |= 0x8000;
			}

			if (0 != lightAmbient) {
				built |= 0x80000;
			}

			// When modelData is given but its indices are null, modelIds is used and the other
			// modelData arrays still apply.
			int[] ids = modelData != null && modelData.indices != null ? modelData.indices : modelIds;
			boolean missing = false;

			synchronized (definitionLoader.modelArchive) {
				for (int slot = 0; slot < ids.length; slot++) {
					if (ids[slot] != -1 && !definitionLoader.modelArchive.isFileLoaded(ids[slot], 0, (byte) -63)) {
						missing = true;
					}
				}
			}

			// Returning here leaves any older cached entry in place for later calls.
			if (missing) {
				return null;
			}

			ArchiveEntry[] parts = new ArchiveEntry[ids.length];

			for (int slot = 0; slot < ids.length; slot++) {
				if (ids[slot] != -1) {
					synchronized (definitionLoader.modelArchive) {
						parts[slot] = ArchiveEntry.load(definitionLoader.modelArchive, ids[slot],
								0);
					}

					if (null != parts[slot]) {
						if (parts[slot].version < 13) {
							parts[slot].upgrade(2);
						}

						if (faceColorLayers != null && null != faceColorLayers[slot]) {
							parts[slot].translate(faceColorLayers[slot][0], faceColorLayers[slot][1], faceColorLayers[slot][2]);
						}
					}
				}
			}

			if (modelData != null) {
				for (int slot = 0; slot < parts.length; slot++) {
					if (null != parts[slot]) {
						if (null != modelData.weights && modelData.weights[slot] != 0.0F) {
							parts[slot].applyWeight(modelData.weights[slot]);
						}

						if (null != modelData.auxIndices) {
							parts[slot].scale(modelData.auxIndices[slot][0], modelData.auxIndices[slot][1],
									modelData.auxIndices[slot][2]);
						}

						if (modelData.shades != null) {
							parts[slot].translate(modelData.shades[slot][0], modelData.shades[slot][1],
									modelData.shades[slot][2]);
						}
					}
				}
			}

			if (null != definition) {
				if (null != definition.modelBounds) {
					for (int slot = 0; slot < definition.modelBounds.length; slot++) {
						if (slot < parts.length && parts[slot] != null) {
							int dx = 0;
							int dy = 0;
							int dz = 0;
							int sx = 0;
							int sy = 0;
							int sz = 0;

							if (null != definition.modelBounds[slot]) {
								dx = definition.modelBounds[slot][0];
								dy = definition.modelBounds[slot][1];
								dz = definition.modelBounds[slot][2];
								sx = definition.modelBounds[slot][3] << 3;
								sy = definition.modelBounds[slot][4] << 3;
								// The shift multiplies by 8. For example, a stored -3 becomes -24.
								sz = definition.modelBounds[slot][5] << 3;
							}

							if (sx != 0 || sy != 0 || sz != 0) {
								parts[slot].scale(sx, sy, sz);
							}

							if (dx != 0 || dy != 0 || 0 != dz) {
								parts[slot].translate(dx, dy, dz);
							}
						}
					}
				}
			}

			ArchiveEntry merged;
			if (1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new ArchiveEntry(parts, parts.length);
			}

			cached = context.createModel(merged, built, -1260303083 * definitionLoader.renderFlags,
					64 + 1647579747 * offsetX, 850 + 576507043 * offsetY);
			short[] f;
			if (recolorFrom != null) {
				if (modelData != null && modelData.faceTypes != null) {
					f = modelData.faceTypes;
				} else {
					f = recolorTo;
				}

				for (int slot = 0; slot < recolorFrom.length; slot++) {
					if (null != recolorIndices && slot < recolorIndices.length) {
						cached.recolor(recolorFrom[slot],
								RECOLOR_PALETTE[recolorIndices[slot] & 255]);
					} else {
						cached.recolor(recolorFrom[slot], f[slot]);
					}
				}
			}

			short[] r;
			if (null != textureFrom) {
				if (modelData != null && modelData.faceAlpha != null) {
					r = modelData.faceAlpha;
				} else {
					r = textureTo;
				}

				for (int slot = 0; slot < textureFrom.length; slot++) {
					cached.retexture(textureFrom[slot], r[slot]);
				}
			}

			if (0 != lightAmbient) {
				cached.setLighting(lightDirX, lightDirY, lightDirZ, lightAmbient & 255);
			}

			cached.prepare();
			cached.setFlags(flags);
			synchronized (definitionLoader.modelCache) {
				definitionLoader.modelCache.put(cached, cacheKey);
			}
		}

		// Copying keeps the shared cache entry unchanged by the part transforms below.
		AnimatedModel result = cached.copy((byte) 4, flags, true);
		boolean hasAnim = false;
		if (animIds != null) {
			for (int part = 0; part < 12; part++) {
				if (animIds[part] != -1) {
					hasAnim = true;
				}
			}
		}

		if (!animated && !hasAnim) {
			return result;
		} else {
			Position[] matrices = null;
			if (null != definition) {
				matrices = definition.buildModels((byte) -3);
			}

			if (hasAnim && null != matrices) {
				for (int part = 0; part < 12; part++) {
					if (null != matrices[part]) {
						result.transformParts(matrices[part], 1 << part, true);
					}
				}
			}

			int seqSlot = 0;

			for (int seqBit = 1; seqSlot < seqCount; seqBit <<= 1) {
				if (seqs[seqSlot] != null) {
					seqs[seqSlot].applyToParts(result, 0, seqBit, -383271541);
				}

				seqSlot++;
			}

			if (hasAnim) {
				for (int part = 0; part < 12; part++) {
					if (-1 != animIds[part]) {
						int angle = animIds[part] - yaw & 0x3FFF;
						Position rot = new Position();
						rot.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(angle));
						result.transformParts(rot, 1 << part, false);
					}
				}
			}

			if (hasAnim && null != matrices) {
				for (int part = 0; part < 12; part++) {
					if (matrices[part] != null) {
						result.transformParts(matrices[part], 1 << part, false);
					}
				}
			}

			if (seqA != null && null != seqB) {
				ObjectDefinition5.drawPair(result, seqA, seqB, (byte) 48);
			} else if (seqA != null) {
				seqA.apply(result, 0, (byte) 107);
			} else if (seqB != null) {
				seqB.apply(result, 0, (byte) 76);
			}

			if (128 != tintRed * 1673330083 || 1124569905 * tintGreen != 128) {
				result.scale(tintRed * 1673330083, tintGreen * 1124569905, tintRed * 1673330083);
			}

			// baseFlags is set only on the animated path. The early return above keeps the merged
			// flags.
			result.setFlags(baseFlags);
			return result;
		}
	}

	/**
	 * Same steps and result as buildModelFull, with scale for auxIndices and bound triples. Only
	 * constant arguments differ.
	 */
	public final AnimatedModel buildModelSmooth(RenderContext3 context, int baseFlags, StringIntSorter sorter,
			DefinitionSource definitions, FieldSource fields, Animator seqA, Animator seqB, Animator[] seqs,
			int[] animIds, int yaw, ModelData modelData, int configId, boolean forceBase) {
		if (null != variantIds) {
			ErrorLogger variant = resolveVariant(definitions, fields, (byte) 30);
			if (null == variant) {
				return null;
			}

			return variant.buildModelInternal(context, baseFlags, sorter, definitions, fields, seqA, seqB, seqs,
					animIds, yaw, modelData, configId, forceBase, -1488616190);
		}

		int flags = baseFlags;
		if (128 != 1124569905 * tintGreen) {
			flags |= 0x2;
		}

		if (128 != tintRed * 1673330083) {
			flags |= 0x5;
		}

		boolean animated = false;
		int seqCount = seqs != null ? seqs.length : 0;

		for (int idx = 0; idx < seqCount; idx++) {
			if (null != seqs[idx]) {
				flags |= seqs[idx].getRequiredFlags(-25677559);
				animated = true;
			}
		}

		if (null != seqA) {
			flags |= seqA.getRequiredFlags(672158264);
			animated = true;
		}

		if (null != seqB) {
			flags |= seqB.getRequiredFlags(207916729);
			animated = true;
		}

		// contextId separates cache entries per render context for the same object.
		long cacheKey = objectId * 1925180099 | context.contextId * 1473836903 << 16;
		if (null != modelData) {
			cacheKey |= 7750216058458467237L * modelData.id << 24;
		}

		AnimatedModel cached;
		synchronized (definitionLoader.modelCache) {
			cached = (AnimatedModel) definitionLoader.modelCache.get(cacheKey);
		}

		ObjectDefinition9 definition = null;
		if (!forceBase && configId != -1) {
			definition = sorter.getDefinitionChecked(configId, (byte) -25);
		} else if (-1 != animationId * -1927211531) {
			definition = sorter.getDefinitionChecked(animationId * -1927211531, (byte) -90);
		}

		if (cached == null || (cached.getFlags() & flags) != flags) {
			if (null != cached) {
				flags |= cached.getFlags();
			}

			int built = flags;
			if (recolorFrom != null) {
				built |= 0x4000;
			}

			if (null != textureFrom) {
				built |= 0x8000;
			}

			if (0 != lightAmbient) {
				built |= 0x80000;
			}

			// A list from modelData can differ in length from modelIds. faceColorLayers, sized
			// from modelIds, is then indexed by slots of the other list.
			int[] ids = modelData != null && modelData.indices != null ? modelData.indices : modelIds;
			boolean missing = false;

			synchronized (definitionLoader.modelArchive) {
				for (int slot = 0; slot < ids.length; slot++) {
					if (ids[slot] != -1 && !definitionLoader.modelArchive.isFileLoaded(ids[slot], 0, (byte) -128)) {
						missing = true;
					}
				}
			}

			if (missing) {
				return null;
			}

			ArchiveEntry[] parts = new ArchiveEntry[ids.length];

			for (int slot = 0; slot < ids.length; slot++) {
				if (ids[slot] != -1) {
					synchronized (definitionLoader.modelArchive) {
						parts[slot] = ArchiveEntry.load(definitionLoader.modelArchive, ids[slot],
								0);
					}

					if (null != parts[slot]) {
						if (parts[slot].version < 13) {
							parts[slot].upgrade(2);
						}

						if (faceColorLayers != null && null != faceColorLayers[slot]) {
							parts[slot].translate(faceColorLayers[slot][0], faceColorLayers[slot][1], faceColorLayers[slot][2]);
						}
					}
				}
			}

			if (modelData != null) {
				for (int slot = 0; slot < parts.length; slot++) {
					if (null != parts[slot]) {
						if (null != modelData.weights && modelData.weights[slot] != 0.0F) {
							parts[slot].applyWeight(modelData.weights[slot]);
						}

						if (null != modelData.auxIndices) {
							parts[slot].scale(modelData.auxIndices[slot][0], modelData.auxIndices[slot][1],
									modelData.auxIndices[slot][2]);
						}

						if (modelData.shades != null) {
							parts[slot].translate(modelData.shades[slot][0], modelData.shades[slot][1],
									modelData.shades[slot][2]);
						}
					}
				}
			}

			if (null != definition) {
				if (null != definition.modelBounds) {
					for (int slot = 0; slot < definition.modelBounds.length; slot++) {
						if (slot < parts.length && parts[slot] != null) {
							int dx = 0;
							int dy = 0;
							int dz = 0;
							int sx = 0;
							int sy = 0;
							int sz = 0;

							if (null != definition.modelBounds[slot]) {
								dx = definition.modelBounds[slot][0];
								dy = definition.modelBounds[slot][1];
								dz = definition.modelBounds[slot][2];
								sx = definition.modelBounds[slot][3] << 3;
								sy = definition.modelBounds[slot][4] << 3;
								sz = definition.modelBounds[slot][5] << 3;
							}

							if (sx != 0 || sy != 0 || sz != 0) {
								parts[slot].scale(sx, sy, sz);
							}

							if (dx != 0 || dy != 0 || 0 != dz) {
								parts[slot].translate(dx, dy, dz);
							}
						}
					}
				}
			}

			ArchiveEntry merged;
			if (1 == parts.length) {
				merged = parts[0];
			} else {
				merged = new ArchiveEntry(parts, parts.length);
			}

			// The base arguments shift by the two signed offsets decoded from opcodes 100 and 101.
			cached = context.createModel(merged, built, -1260303083 * definitionLoader.renderFlags,
					64 + 1647579747 * offsetX, 850 + 576507043 * offsetY);
			short[] f;
			if (recolorFrom != null) {
				if (modelData != null && modelData.faceTypes != null) {
					f = modelData.faceTypes;
				} else {
					f = recolorTo;
				}

				for (int slot = 0; slot < recolorFrom.length; slot++) {
					if (null != recolorIndices && slot < recolorIndices.length) {
						cached.recolor(recolorFrom[slot],
								RECOLOR_PALETTE[recolorIndices[slot] & 255]);
					} else {
						cached.recolor(recolorFrom[slot], f[slot]);
					}
				}
			}

			short[] r;
			if (null != textureFrom) {
				if (modelData != null && modelData.faceAlpha != null) {
					r = modelData.faceAlpha;
				} else {
					r = textureTo;
				}

				// Each retexture target must exist at the same index in r.
				for (int slot = 0; slot < textureFrom.length; slot++) {
					cached.retexture(textureFrom[slot], r[slot]);
				}
			}

			if (0 != lightAmbient) {
				cached.setLighting(lightDirX, lightDirY, lightDirZ, lightAmbient & 255);
			}

			cached.prepare();
			cached.setFlags(flags);
			synchronized (definitionLoader.modelCache) {
				definitionLoader.modelCache.put(cached, cacheKey);
			}
		}

		AnimatedModel result = cached.copy((byte) 4, flags, true);
		boolean hasAnim = false;
		if (animIds != null) {
			for (int part = 0; part < 12; part++) {
				if (animIds[part] != -1) {
					hasAnim = true;
				}
			}
		}

		if (!animated && !hasAnim) {
			return result;
		} else {
			Position[] matrices = null;
			if (null != definition) {
				matrices = definition.buildModels((byte) -69);
			}

			if (hasAnim && null != matrices) {
				for (int part = 0; part < 12; part++) {
					if (null != matrices[part]) {
						result.transformParts(matrices[part], 1 << part, true);
					}
				}
			}

			int seqSlot = 0;

			// Animators in seqs are applied before the part headings and before seqA and seqB.
			for (int seqBit = 1; seqSlot < seqCount; seqBit <<= 1) {
				if (seqs[seqSlot] != null) {
					seqs[seqSlot].applyToParts(result, 0, seqBit, 716236516);
				}

				seqSlot++;
			}

			if (hasAnim) {
				for (int part = 0; part < 12; part++) {
					if (-1 != animIds[part]) {
						int angle = animIds[part] - yaw & 0x3FFF;
						Position rot = new Position();
						rot.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(angle));
						result.transformParts(rot, 1 << part, false);
					}
				}
			}

			if (hasAnim && null != matrices) {
				for (int part = 0; part < 12; part++) {
					if (matrices[part] != null) {
						result.transformParts(matrices[part], 1 << part, false);
					}
				}
			}

			if (seqA != null && null != seqB) {
				ObjectDefinition5.drawPair(result, seqA, seqB, (byte) -73);
			} else if (seqA != null) {
				seqA.apply(result, 0, (byte) 96);
			} else if (seqB != null) {
				seqB.apply(result, 0, (byte) 106);
			}

			if (128 != tintRed * 1673330083 || 1124569905 * tintGreen != 128) {
				result.scale(tintRed * 1673330083, tintGreen * 1124569905, tintRed * 1673330083);
			}

			result.setFlags(baseFlags);
			return result;
		}
	}

	/**
	 * Same test as areModelsReady.
	 */
	public final boolean areModelsLoaded() {
		if (null == modelIds) {
			return true;
		} else {
			boolean allLoaded = true;
			int[] ids = modelIds;
			for (int index = 0; index < ids.length; index++) {
				int modelId = ids[index];
				if (!definitionLoader.modelArchive.isFileLoaded(modelId, 0, (byte) -68)) {
					allLoaded = false;
				}
			}

			return allLoaded;
		}
	}

	/**
	 * Same test as areModelsReady.
	 */
	public final boolean areModelsAvailable() {
		if (null == modelIds) {
			return true;
		} else {
			boolean allAvailable = true;
			int[] ids = modelIds;
			for (int index = 0; index < ids.length; index++) {
				int modelId = ids[index];
				if (!definitionLoader.modelArchive.isFileLoaded(modelId, 0, (byte) -78)) {
					allAvailable = false;
				}
			}

			return allAvailable;
		}
	}

	/**
	 * Same lookup as getStringParam, with runtime failures wrapped.
	 */
	public String getStringParamLogged(int key, String fallback, int unused) {
		try {
			if (null == paramTable) {
				return fallback;
			} else {
				PooledRef pooled = (PooledRef) paramTable.get(key);
				if (null == pooled) {
					return fallback;
				} else {
					return (String) pooled.value;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.j(" + ')');
		}
	}

	/**
	 * Same lookup as getIntParam.
	 */
	public int getIntParamValue(int key, int fallback) {
		if (paramTable == null) {
			return fallback;
		} else {
			SlotHolder slotHolder = (SlotHolder) paramTable.get(key);
			if (slotHolder == null) {
				return fallback;
			} else {
				return -1347074819 * slotHolder.slot;
			}
		}
	}

	/**
	 * Sets the defaults before decoding. name is the text "null"; shadows, clipping, route
	 * breaking, projectile blocking and minimap visibility start on; and clipFlag starts at -1 for
	 * applyDefaults to resolve. Scaled int fields are set in their stored form, and the values for
	 * varBitIndex, varpIndex and the four anim bounds are the same ones the decoder writes when
	 * the stream holds 65535.
	 */
	ErrorLogger() {
		try {
			name = "null";
			sizeX = -232376629;
			animationId = 1505415587;
			lightAmbient = 0;
			ambient = -1347198587;
			castsShadow = true;
			height = -1637077739;
			tintRed = 1544488320;
			tintGreen = -2089621376;
			solid = false;
			tinted = false;
			obstructsGround = false;
			offsetX = 0;
			offsetY = 0;
			attachmentIds = null;
			attachmentSlots = null;
			modelHeight = -894521119;
			ambientSoundId = -1439567520;
			varBitIndex = 1996237733;
			varpIndex = 1323549499;
			clipping = true;
			breakRoutePath = true;
			blocksProjectiles = true;
			shadowColourFrom = 0;
			shadowColourTo = 0;
			shadowAlphaFrom = -96;
			shadowAlphaTo = -16;
			shadowModelId = -1;
			shadowScale = 0;
			shadowIntensity = 0;
			animMinX = 1765207819;
			animMaxX = -570593397;
			animMinY = 1777159845;
			animMaxY = 1764349799;
			rotation = 0;
			maxHeight = 0;
			loopSound = -1353762525;
			overheadHeight = 1244502653;
			shape = ObjectShape.CENTER;
			mapDecorationScale = 2034522795;
			clipFlag = -1;
			pickMode = -291344219;
			translateX = 269211904;
			translateZ = 973180160;
			footprintSize = 0;
			visibleOnMinimap = true;
			ambientSoundRange = 0;
			hasAnimations = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.<init>(" + ')');
		}
	}

	/**
	 * Same opcode table as decodeOpcode, without the exception wrapper. Both must keep the same
	 * payload sizes, or a stream decodes differently depending on which one runs.
	 */
	void decodeOpcodeAlt(BufferHolder buffer, int opcode) {
		if (1 == opcode) {
			int count = buffer.readUnsignedByte((byte) 1);
			modelIds = new int[count];
			for (int index = 0; index < count; index++) {
				modelIds[index] = (buffer.readSmartNullable((byte) -127));
			}
		} else if (opcode == 2) {
			name = buffer.readString(-1603460891);
		} else if (12 == opcode) {
			sizeX = buffer.readUnsignedByte((byte) 1) * -232376629;
		} else if (opcode >= 30 && opcode < 35) {
			actions[opcode - 30] = (buffer.readString(-112745054));
		} else if (opcode == 40) {
			int count = buffer.readUnsignedByte((byte) 1);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int index = 0; index < count; index++) {
				recolorFrom[index] = (short) (buffer.readUnsignedShort(1792068900));
				recolorTo[index] = (short) (buffer.readUnsignedShort(1792068900));
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte((byte) 1);
			textureFrom = new short[count];
			textureTo = new short[count];
			for (int index = 0; index < count; index++) {
				textureFrom[index] = (short) (buffer.readUnsignedShort(1792068900));
				textureTo[index] = (short) (buffer.readUnsignedShort(1792068900));
			}
		} else if (42 == opcode) {
			int count = buffer.readUnsignedByte((byte) 1);
			recolorIndices = new byte[count];
			for (int index = 0; index < count; index++) {
				recolorIndices[index] = (buffer.readSignedByte(1657843005));
			}
		} else if (opcode == 44) {
			// For example, mask 6 (binary 110) gives width 3 and {-1, 0, 1}.
			int mask = buffer.readUnsignedShort(1792068900);
			int bitCount = 0;
			for (int bit = mask; bit > 0; bit >>= 1) {
				bitCount++;
			}
			maskIndexA = new byte[bitCount];
			byte slot = 0;
			for (int bit = 0; bit < bitCount; bit++) {
				if ((mask & 1 << bit) > 0) {
					maskIndexA[bit] = slot;
					slot++;
				} else {
					maskIndexA[bit] = -1;
				}
			}
		} else if (45 == opcode) {
			int mask = buffer.readUnsignedShort(1792068900);
			int bitCount = 0;
			for (int bit = mask; bit > 0; bit >>= 1) {
				bitCount++;
			}
			maskIndexB = new byte[bitCount];
			byte slot = 0;
			for (int bit = 0; bit < bitCount; bit++) {
				if ((mask & 1 << bit) > 0) {
					maskIndexB[bit] = slot;
					slot++;
				} else {
					maskIndexB[bit] = -1;
				}
			}
		} else if (opcode == 60) {
			int count = buffer.readUnsignedByte((byte) 1);
			alternateModelIds = new int[count];
			for (int index = 0; index < count; index++) {
				alternateModelIds[index] = (buffer.readSmartNullable((byte) -51));
			}
		} else if (93 == opcode) {
			castsShadow = false;
		} else if (95 == opcode) {
			height = buffer.readUnsignedShort(1792068900) * 1637077739;
		} else if (97 == opcode) {
			tintRed = buffer.readUnsignedShort(1792068900) * -323478005;
		} else if (opcode == 98) {
			tintGreen = buffer.readUnsignedShort(1792068900) * -1660492335;
		} else if (99 == opcode) {
			solid = true;
		} else if (100 == opcode) {
			offsetX = buffer.readSignedByte(-1399775757) * -1506082997;
		} else if (opcode == 101) {
			offsetY = buffer.readSignedByte(-221663091) * -1020304585;
		} else if (102 == opcode) {
			int count = buffer.readUnsignedByte((byte) 1);
			int bitCount = 0;
			for (int bit = count; bit != 0; bit >>= 1) {
				bitCount++;
			}
			attachmentIds = new int[bitCount];
			attachmentSlots = new short[bitCount];
			for (int bit = 0; bit < bitCount; bit++) {
				if (0 == (count & 1 << bit)) {
					attachmentIds[bit] = -1;
					attachmentSlots[bit] = -1;
				} else {
					attachmentIds[bit] = (buffer.readSmartNullable((byte) -28));
					attachmentSlots[bit] = (short) (buffer.readSmartSub2(274125710));
				}
			}
		} else if (103 == opcode) {
			ambientSoundId = buffer.readUnsignedShort(1792068900) * -447639669;
		} else if (106 == opcode || opcode == 118) {
			// The default id comes from an extra short only for opcode 118. Opcode 106 leaves it
			// at -1.
			varBitIndex = buffer.readUnsignedShort(1792068900) * -1996237733;
			if (-1201325101 * varBitIndex == 65535) {
				varBitIndex = 1996237733;
			}
			varpIndex = buffer.readUnsignedShort(1792068900) * -1323549499;
			if (65535 == varpIndex * 2028986893) {
				varpIndex = 1323549499;
			}
			int index = -1;
			if (118 == opcode) {
				index = buffer.readUnsignedShort(1792068900);
				if (index == 65535) {
					index = -1;
				}
			}
			int count = buffer.readUnsignedByte((byte) 1);
			variantIds = new int[count + 2];
			for (int slot = 0; slot <= count; slot++) {
				variantIds[slot] = buffer.readUnsignedShort(1792068900);
				if (variantIds[slot] == 65535) {
					variantIds[slot] = -1;
				}
			}
			variantIds[1 + count] = index;
		} else if (107 == opcode) {
			clipping = false;
		} else if (109 == opcode) {
			breakRoutePath = false;
		} else if (opcode == 111) {
			blocksProjectiles = false;
		} else if (opcode == 113) {
			shadowColourFrom = (short) (buffer.readUnsignedShort(1792068900));
			shadowColourTo = (short) (buffer.readUnsignedShort(1792068900));
		} else if (opcode == 114) {
			shadowAlphaFrom = buffer.readSignedByte(-1128924248);
			shadowAlphaTo = buffer.readSignedByte(-184514015);
		} else if (opcode == 119) {
			shadowIntensity = buffer.readSignedByte(-846804531);
		} else if (121 == opcode) {
			// This replaces any earlier layers, so a second opcode 121 drops the first one's rows.
			faceColorLayers = new int[modelIds.length][];
			int count = buffer.readUnsignedByte((byte) 1);
			for (int index = 0; index < count; index++) {
				int layer = buffer.readUnsignedByte((byte) 1);
				int[] colors = faceColorLayers[layer] = new int[3];
				colors[0] = buffer.readSignedByte(91800067);
				colors[1] = buffer.readSignedByte(1651289786);
				colors[2] = buffer.readSignedByte(401112510);
			}
		} else if (opcode == 123) {
			overheadHeight = buffer.readUnsignedShort(1792068900) * -1244502653;
		} else if (125 == opcode) {
			shape = (ObjectShape) EnumLookup.findById(SoundPan.getAllTypes((byte) -88),
					buffer.readSignedByte(-1248168785), -1574034029);
		} else if (127 == opcode) {
			animationId = buffer.readUnsignedShort(1792068900) * -1505415587;
		} else if (128 == opcode) {
			EnumLookup.findById(Settings.getVariants((short) 5), buffer.readUnsignedByte((byte) 1), -1376014244);
		} else if (opcode == 134) {
			animMinX = buffer.readUnsignedShort(1792068900) * -1765207819;
			if (211753821 * animMinX == 65535) {
				animMinX = 1765207819;
			}

			animMaxX = buffer.readUnsignedShort(1792068900) * 570593397;
			if (65535 == animMaxX * 297451485) {
				animMaxX = -570593397;
			}

			animMinY = buffer.readUnsignedShort(1792068900) * -1777159845;
			if (animMinY * -1892804909 == 65535) {
				animMinY = 1777159845;
			}

			animMaxY = buffer.readUnsignedShort(1792068900) * -1764349799;
			if (65535 == animMaxY * 925477801) {
				animMaxY = 1764349799;
			}

			rotation = buffer.readUnsignedByte((byte) 1) * 305663519;
		} else if (opcode != 135 && 136 != opcode) {
			if (137 == opcode) {
				ambient = buffer.readUnsignedShort(1792068900) * 1347198587;
			} else if (138 == opcode) {
				modelHeight = 894521119 * (buffer.readSmartNullable((byte) -84));
			} else if (opcode == 140) {
				loopSound = buffer.readUnsignedByte((byte) 1) * -1521179683;
			} else if (141 == opcode) {
				obstructsGround = true;
			} else if (opcode == 142) {
				mapDecorationScale = buffer.readUnsignedShort(1792068900) * -2034522795;
			} else if (opcode == 143) {
				tinted = true;
			} else if (opcode >= 150 && opcode < 155) {
				actions[opcode - 150] = (buffer.readString(741648199));
				if (!definitionLoader.extendedActionsEnabled) {
					actions[opcode - 150] = null;
				}
			} else if (opcode == 155) {
				lightDirX = buffer.readSignedByte(1149319017);
				lightDirY = buffer.readSignedByte(1938177894);
				lightDirZ = buffer.readSignedByte(-1007495739);
				lightAmbient = buffer.readSignedByte(2099186337);
			} else if (158 == opcode) {
				clipFlag = 1;
			} else if (opcode == 159) {
				clipFlag = 0;
			} else if (160 == opcode) {
				int count = buffer.readUnsignedByte((byte) 1);
				mapAreas = new int[count];
				for (int index = 0; index < count; index++) {
					mapAreas[index] = buffer.readUnsignedShort(1792068900);
				}
			} else if (opcode != 162) {
				if (opcode == 163) {
					pickMode = buffer.readUnsignedByte((byte) 1) * 291344219;
				} else if (opcode == 164) {
					translateX = buffer.readUnsignedShort(1792068900) * -1106244647;
					translateZ = buffer.readUnsignedShort(1792068900) * 1027211661;
				} else if (opcode == 165) {
					footprintSize = buffer.readUnsignedByte((byte) 1) * -1021130257;
				} else if (opcode == 168) {
					maxHeight = buffer.readUnsignedByte((byte) 1) * 1915589567;
				} else if (169 == opcode) {
					visibleOnMinimap = false;
				} else if (opcode >= 170 && opcode < 176) {
					// Each opcode from 170 to 175 writes only its own slot, and the other slots
					// keep -1 or earlier values.
					if (null == extraInts) {
						extraInts = new int[6];
						Arrays.fill(extraInts, -1);
					}
					int value = (buffer.readUnsignedShort(1792068900));
					if (65535 == value) {
						value = -1;
					}
					extraInts[opcode - 170] = value;
				} else if (opcode != 178) {
					if (opcode == 179) {
						customShape = new ModelBounds();
						customShape.minX = (buffer.readPackedValue(-444744926));
						customShape.minY = (buffer.readPackedValue(-236041011));
						customShape.minZ = (buffer.readPackedValue(1863958337));
						customShape.maxX = (buffer.readPackedValue(-1813349589));
						customShape.maxY = (buffer.readPackedValue(2101008433));
						customShape.maxZ = (buffer.readPackedValue(446836183));
					} else if (opcode == 180) {
						ambientSoundRange = (buffer.readUnsignedByte((byte) 1) & 0xFF) * -2008950655;
					} else if (181 == opcode) {
						shadowModelId = (short) (buffer.readUnsignedShort(1792068900));
						shadowScale = (byte) (buffer.readUnsignedByte((byte) 1));
					} else if (182 == opcode) {
						hasAnimations = true;
					} else if (249 == opcode) {
						int count = buffer.readUnsignedByte((byte) 1);
						// A second 249 block keeps the table sized by the first block's count.
						if (null == paramTable) {
							int capacity = MathUtils.nextPowerOfTwo(count);
							paramTable = new NodeHashTable(capacity);
						}
						for (int index = 0; index < count; index++) {
							boolean isStringKey = buffer.readUnsignedByte((byte) 1) == 1;
							int key = buffer.readMediumBE(31083989);
							ListNode node;
							if (isStringKey) {
								node = new PooledRef(buffer.readString(743584613));
							} else {
								node = new SlotHolder(buffer.readIntBE(1856334551));
							}
							paramTable.insertNode(node, key);
						}
					}
				}
			}
		} else {
			buffer.readUnsignedByte((byte) 1);
			buffer.readUnsignedShort(1792068900);
		}
	}

	/**
	 * Builds the model from alternateModelIds, or from modelData.indices when given, and caches it
	 * in the loader's low-detail cache with the same key form. Only seqA animates it: there are no
	 * part headings, tint scale, part transforms or prepare step. Returns null for a -1 variant,
	 * when no model list exists, or when a file is not loaded. Runtime failures are wrapped.
	 */
	public final AnimatedModel getModel(RenderContext3 context, int baseFlags,
			DefinitionSource definitions, FieldSource fields, Animator seqA, ModelData modelData, int unused) {
		try {
			if (null != variantIds) {
				ErrorLogger variant = resolveVariant(definitions, fields, (byte) -52);
				if (null == variant) {
					return null;
				}

				return variant.getModel(context, baseFlags, definitions, fields, seqA, modelData,
						-1989539710);
			}

			// Null when neither alternateModelIds nor modelData.indices is present, before any
			// cache lookup.
			if (alternateModelIds == null && (modelData == null || null == modelData.indices)) {
				return null;
			}

			int flags = baseFlags;
			if (seqA != null) {
				flags |= seqA.getRequiredFlags(1242591068);
			}

			long cacheKey = objectId * 1925180099 | 1473836903 * context.contextId << 16;
			if (null != modelData) {
				cacheKey |= 7750216058458467237L * modelData.id << 24;
			}

			AnimatedModel cached;
			synchronized (definitionLoader.lowDetailModelCache) {
				cached = (AnimatedModel) definitionLoader.lowDetailModelCache.get(cacheKey);
			}

			// The same merge rule as the full builders: a missing flag forces a rebuild that keeps
			// the old flags.
			if (cached == null || (cached.getFlags() & flags) != flags) {
				if (null != cached) {
					flags |= cached.getFlags();
				}

				int built = flags;
				if (recolorFrom != null) {
					built |= 0x4000;
				}

				if (null != textureFrom) {
					built |= 0x8000;
				}

				if (lightAmbient != 0) {
					built |= 0x80000;
				}

				int[] ids = (null != modelData && modelData.indices != null ? modelData.indices
						: alternateModelIds);
				boolean missing = false;
				synchronized (definitionLoader.modelArchive) {
					for (int slot = 0; slot < ids.length; slot++) {
						if (!definitionLoader.modelArchive.isFileLoaded(ids[slot], 0, (byte) -80)) {
							missing = true;
						}
					}
				}

				if (missing) {
					return null;
				}

				// Parts are loaded under one archive lock, and upgrades run afterwards outside it.
				ArchiveEntry[] parts = new ArchiveEntry[ids.length];
				synchronized (definitionLoader.modelArchive) {
					for (int part = 0; part < ids.length; part++) {
						parts[part] = (ArchiveEntry.load(definitionLoader.modelArchive, ids[part], 0));
					}
				}

				for (int slot = 0; slot < ids.length; slot++) {
					if (parts[slot] != null && parts[slot].version < 13) {
						parts[slot].upgrade(2);
					}
				}

				ArchiveEntry merged;
				if (parts.length == 1) {
					merged = parts[0];
				} else {
					merged = new ArchiveEntry(parts, parts.length);
				}

				// Uses fixed base values 64 and 768 with the loader's render flags.
				cached = context.createModel(merged, built, definitionLoader.renderFlags * -1260303083, 64, 768);
				short[] f;
				if (null != recolorFrom) {
					if (modelData != null && modelData.faceTypes != null) {
						f = modelData.faceTypes;
					} else {
						f = recolorTo;
					}
					for (int part = 0; part < recolorFrom.length; part++) {
						if (recolorIndices != null && part < recolorIndices.length) {
							cached.recolor(recolorFrom[part],
									RECOLOR_PALETTE[recolorIndices[part] & 255]);
						} else {
							cached.recolor(recolorFrom[part], f[part]);
						}
					}
				}

				short[] r;
				if (textureFrom != null) {
					if (modelData != null && null != modelData.faceAlpha) {
						r = modelData.faceAlpha;
					} else {
						r = textureTo;
					}
					for (int part = 0; part < textureFrom.length; part++) {
						cached.retexture(textureFrom[part], r[part]);
					}
				}

				if (0 != lightAmbient) {
					cached.setLighting(lightDirX, lightDirY, lightDirZ, lightAmbient & 255);
				}

				cached.setFlags(flags);
				synchronized (definitionLoader.lowDetailModelCache) {
					definitionLoader.lowDetailModelCache.put(cached, cacheKey);
				}
			}

			// With seqA, a copy is animated. Without it, the shared cache entry itself is returned
			// with its flags set to baseFlags, so callers must leave it unchanged.
			if (null != seqA) {
				cached = (cached.copy((byte) 1, flags, true));
				seqA.apply(cached, 0, (byte) 125);
			}

			cached.setFlags(baseFlags);
			return cached;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.f(" + ')');
		}
	}

	/**
	 * Same lookup as getStringParam.
	 */
	public String getStringParamAlt(int key, String fallback) {
		if (null == paramTable) {
			return fallback;
		} else {
			PooledRef pooled = (PooledRef) paramTable.get(key);
			if (null == pooled) {
				return fallback;
			} else {
				return (String) pooled.value;
			}
		}
	}

	/**
	 * Same lookup as getStringParam.
	 */
	public String getStringParamDefault(int key, String fallback) {
		if (null == paramTable) {
			return fallback;
		} else {
			PooledRef pooled = (PooledRef) paramTable.get(key);
			if (null == pooled) {
				return fallback;
			} else {
				return (String) pooled.value;
			}
		}
	}

	/**
	 * Same lookup as getStringParam.
	 */
	public String getStringParamFallback(int key, String fallback) {
		if (null == paramTable) {
			return fallback;
		} else {
			PooledRef pooled = (PooledRef) paramTable.get(key);
			if (null == pooled) {
				return fallback;
			} else {
				return (String) pooled.value;
			}
		}
	}

	/**
	 * Same resolution as resolveVariant, without the wrapper. variantIds must be non-null, or
	 * reading its length throws.
	 */
	public final ErrorLogger findVariant(DefinitionSource definitions, FieldSource fields) {
		int index = -1;
		if (varBitIndex * -1201325101 != -1) {
			FieldReader reader = (definitions
					.fetchReader(-1201325101 * varBitIndex, -408408301));
			if (null != reader) {
				index = (fields.measureWidthLimit(reader, 1637819904));
			}
		} else if (-1 != varpIndex * 2028986893) {
			Definition definition = definitions
					.fetchDefinition(DefinitionKey.DEFAULT, varpIndex * 2028986893, 1191594906);
			if (definition != null) {
				index = (fields
						.measureHeightLimit(definition, 632175412));
			}
		}

		if (index < 0 || index >= variantIds.length - 1) {
			int last = variantIds[variantIds.length - 1];
			if (last != -1) {
				return definitionLoader.get(last, 174127910);
			} else {
				return null;
			}
		} else if (variantIds[index] == -1) {
			return null;
		} else {
			return definitionLoader.get(variantIds[index], 420117191);
		}
	}

	/**
	 * Same resolution as resolveVariant, without the wrapper. variantIds must be non-null.
	 */
	public final ErrorLogger findVariantAlt(DefinitionSource definitions, FieldSource fields) {
		int index = -1;
		if (varBitIndex * -1201325101 != -1) {
			FieldReader reader = (definitions
					.fetchReader(-1201325101 * varBitIndex, -2120538500));
			if (null != reader) {
				index = (fields.measureWidthLimit(reader, 1637819904));
			}
		} else if (-1 != varpIndex * 2028986893) {
			Definition definition = definitions
					.fetchDefinition(DefinitionKey.DEFAULT, varpIndex * 2028986893, -1386422482);
			if (definition != null) {
				index = (fields
						.measureHeightLimit(definition, 1259308427));
			}
		}

		if (index < 0 || index >= variantIds.length - 1) {
			int last = variantIds[variantIds.length - 1];
			if (last != -1) {
				return definitionLoader.get(last, 1679897685);
			} else {
				return null;
			}
		} else if (variantIds[index] == -1) {
			return null;
		} else {
			return definitionLoader.get(variantIds[index], 1957848822);
		}
	}

	/**
	 * Same resolution as resolveVariant, without the wrapper. variantIds must be non-null.
	 */
	public final ErrorLogger findVariantAlt2(DefinitionSource definitions, FieldSource fields) {
		int index = -1;
		if (varBitIndex * -1201325101 != -1) {
			FieldReader reader = (definitions
					.fetchReader(-1201325101 * varBitIndex, -989139309));
			if (null != reader) {
				index = (fields.measureWidthLimit(reader, 1637819904));
			}
		} else if (-1 != varpIndex * 2028986893) {
			Definition definition = definitions
					.fetchDefinition(DefinitionKey.DEFAULT, varpIndex * 2028986893, 997107380);
			if (definition != null) {
				index = (fields
						.measureHeightLimit(definition, -1394925320));
			}
		}

		if (index < 0 || index >= variantIds.length - 1) {
			int last = variantIds[variantIds.length - 1];
			if (last != -1) {
				return definitionLoader.get(last, 1141250035);
			} else {
				return null;
			}
		} else if (variantIds[index] == -1) {
			return null;
		} else {
			return definitionLoader.get(variantIds[index], 2000112595);
		}
	}

	/**
	 * The builder that getHeadModel and buildModelPlain call, and that every variant hand-off
	 * reaches. It follows the buildModelFull steps but passes auxIndices and the bound triples to
	 * rotate. A variant redirects to the chosen definition's own buildModelInternal, so each step
	 * resolves one level. Returns null for a -1 variant or an unloaded file. Runtime failures are
	 * wrapped.
	 */
	public final AnimatedModel buildModelInternal(RenderContext3 context, int baseFlags, AnimSource2 sorter,
			DefinitionSource definitions, FieldSource fields, Animator seqA, Animator seqB, Animator[] seqs,
			int[] animIds, int yaw, ModelData modelData, int configId, boolean forceBase, int salt) {
		try {
			// The chain ends at a definition with no variantIds, or at null when the chosen id is
			// -1.
			if (null != variantIds) {
				ErrorLogger variant = resolveVariant(definitions, fields, (byte) -104);
				if (null == variant) {
					return null;
				}

				return variant.buildModelInternal(context, baseFlags, sorter, definitions, fields, seqA, seqB, seqs,
						animIds, yaw, modelData, configId, forceBase, -1292874942);
			}

			int flags = baseFlags;
			if (128 != 1124569905 * tintGreen) {
				flags |= 0x2;
			}

			if (128 != tintRed * 1673330083) {
				flags |= 0x5;
			}

			boolean animated = false;
			int seqCount = seqs != null ? seqs.length : 0;

			for (int idx = 0; idx < seqCount; idx++) {
				if (null != seqs[idx]) {
					flags |= seqs[idx].getRequiredFlags(1988661052);
					animated = true;
				}
			}

			if (null != seqA) {
				flags |= seqA.getRequiredFlags(-71608702);
				animated = true;
			}

			if (null != seqB) {
				flags |= seqB.getRequiredFlags(1495143406);
				animated = true;
			}

			// The cache key places objectId in the low bits, contextId from bit 16 and
			// modelData.id from bit 24, combined by OR. Any change to this layout must be matched
			// in getModel and the other builders, because they share the scheme.
			long cacheKey = objectId * 1925180099 | context.contextId * 1473836903 << 16;
			if (null != modelData) {
				cacheKey |= 7750216058458467237L * modelData.id << 24;
			}

			AnimatedModel cached;
			synchronized (definitionLoader.modelCache) {
				cached = (AnimatedModel) definitionLoader.modelCache.get(cacheKey);
			}

			ObjectDefinition9 definition = null;
			// With forceBase false and a configId other than -1, the caller's definition replaces
			// the one from animationId.
			if (!forceBase && configId != -1) {
				definition = sorter.getDefinitionChecked(configId, (byte) -92);
			} else if (-1 != animationId * -1927211531) {
				definition = sorter.getDefinitionChecked(animationId * -1927211531, (byte) -42);
			}

			// The cached entry's flags may be a superset of the requested ones. Only a missing bit
			// forces the rebuild.
			if (cached == null || (cached.getFlags() & flags) != flags) {
				if (null != cached) {
					flags |= cached.getFlags();
				}

				int built = flags;
				if (recolorFrom != null) {
					built |= 0x4000;
				}

				if (null != textureFrom) {
					built |= 0x8000;
				}

				if (0 != lightAmbient) {
					built |= 0x80000;
				}

				// Ids come from modelData.indices when present. faceColorLayers is still indexed
				// by those slot numbers.
				int[] ids = modelData != null && modelData.indices != null ? modelData.indices : modelIds;
				boolean missing = false;

				synchronized (definitionLoader.modelArchive) {
					for (int slot = 0; slot < ids.length; slot++) {
						if (ids[slot] != -1 && !definitionLoader.modelArchive.isFileLoaded(ids[slot], 0, (byte) -92)) {
							missing = true;
						}
					}
				}

				// Nothing is loaded or cached before this return, so a retry after the files
				// arrive rebuilds from scratch.
				if (missing) {
					return null;
				}

				ArchiveEntry[] parts = new ArchiveEntry[ids.length];

				for (int slot = 0; slot < ids.length; slot++) {
					if (ids[slot] != -1) {
						synchronized (definitionLoader.modelArchive) {
							parts[slot] = ArchiveEntry
									.load(definitionLoader.modelArchive, ids[slot], 0);
						}

						if (null != parts[slot]) {
							if (parts[slot].version < 13) {
								parts[slot].upgrade(2);
							}

							if (faceColorLayers != null && null != faceColorLayers[slot]) {
								parts[slot].translate(faceColorLayers[slot][0], faceColorLayers[slot][1],
										faceColorLayers[slot][2]);
							}
						}
					}
				}

				if (modelData != null) {
					for (int slot = 0; slot < parts.length; slot++) {
						if (null != parts[slot]) {
							if (null != modelData.weights && modelData.weights[slot] != 0.0F) {
								parts[slot].applyWeight(modelData.weights[slot]);
							}

							if (null != modelData.auxIndices) {
								// auxIndices turns each part here, with the three values passed
								// straight to rotate.
								parts[slot].rotate(modelData.auxIndices[slot][0], modelData.auxIndices[slot][1],
										modelData.auxIndices[slot][2]);
							}

							if (modelData.shades != null) {
								parts[slot].translate(modelData.shades[slot][0], modelData.shades[slot][1],
										modelData.shades[slot][2]);
							}
						}
					}
				}

				if (null != definition) {
					if (null != definition.modelBounds) {
						for (int slot = 0; slot < definition.modelBounds.length; slot++) {
							if (slot < parts.length && parts[slot] != null) {
								int dx = 0;
								int dy = 0;
								int dz = 0;
								int sx = 0;
								int sy = 0;
								int sz = 0;

								if (null != definition.modelBounds[slot]) {
									dx = definition.modelBounds[slot][0];
									dy = definition.modelBounds[slot][1];
									dz = definition.modelBounds[slot][2];
									// Rotation values are stored divided by 8 and shifted back here,
									// so a stored 16 becomes 128. Each part is turned before it is
									// translated. An all-zero triple skips that step.
									sx = definition.modelBounds[slot][3] << 3;
									sy = definition.modelBounds[slot][4] << 3;
									sz = definition.modelBounds[slot][5] << 3;
								}

								if (sx != 0 || sy != 0 || sz != 0) {
									parts[slot].rotate(sx, sy, sz);
								}

								if (dx != 0 || dy != 0 || 0 != dz) {
									parts[slot].translate(dx, dy, dz);
								}
							}
						}
					}
				}

				ArchiveEntry merged;
				if (1 == parts.length) {
					merged = parts[0];
				} else {
					merged = new ArchiveEntry(parts, parts.length);
				}

				// The last two arguments are 64 plus offsetX and 850 plus offsetY.
				// getModel passes fixed values instead.
				cached = context.createModel(merged, built, -1260303083 * definitionLoader.renderFlags,
						64 + 1647579747 * offsetX, 850 + 576507043 * offsetY);
				short[] f;
				if (recolorFrom != null) {
					if (modelData != null && modelData.faceTypes != null) {
						f = modelData.faceTypes;
					} else {
						f = recolorTo;
					}

					for (int slot = 0; slot < recolorFrom.length; slot++) {
						if (null != recolorIndices && slot < recolorIndices.length) {
							cached.recolor(recolorFrom[slot],
									RECOLOR_PALETTE[recolorIndices[slot] & 255]);
						} else {
							cached.recolor(recolorFrom[slot], f[slot]);
						}
					}
				}

				short[] r;
				if (null != textureFrom) {
					if (modelData != null && modelData.faceAlpha != null) {
						r = modelData.faceAlpha;
					} else {
						r = textureTo;
					}

					for (int slot = 0; slot < textureFrom.length; slot++) {
						cached.retexture(textureFrom[slot], r[slot]);
					}
				}

				if (0 != lightAmbient) {
					cached.setLighting(lightDirX, lightDirY, lightDirZ, lightAmbient & 255);
				}

				cached.prepare();
				cached.setFlags(flags);
				// The entry is stored only after recolor, retexture, lighting, prepare and
				// setFlags, so a lookup never sees a half-built model.
				synchronized (definitionLoader.modelCache) {
					definitionLoader.modelCache.put(cached, cacheKey);
				}
			}

			// The copy takes the merged flags, so the animation steps below can use every bit the
			// entry was built with.
			AnimatedModel result = cached.copy((byte) 4, flags, true);
			boolean hasAnim = false;
			if (animIds != null) {
				for (int part = 0; part < 12; part++) {
					if (animIds[part] != -1) {
						hasAnim = true;
					}
				}
			}

			// Without animators or part headings the copy skips every transform and keeps the
			// merged flags.
			if (animated || hasAnim) {
				Position[] matrices = null;
				if (null != definition) {
					matrices = definition.buildModels((byte) -118);
				}

				if (hasAnim && null != matrices) {
					for (int part = 0; part < 12; part++) {
						if (null != matrices[part]) {
							result.transformParts(matrices[part], 1 << part, true);
						}
					}
				}

				int seqSlot = 0;
				for (int seqBit = 1; seqSlot < seqCount; seqBit <<= 1) {
					if (seqs[seqSlot] != null) {
						seqs[seqSlot].applyToParts(result, 0, seqBit, 1031081362);
					}
					seqSlot++;
				}

				if (hasAnim) {
					for (int part = 0; part < 12; part++) {
						if (-1 != animIds[part]) {
							// For example, heading 0 and yaw 4096 give (0 - 4096) & 0x3FFF =
							// 12288.
							int angle = animIds[part] - yaw & 0x3FFF;
							Position rot = new Position();
							rot.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(angle));
							result.transformParts(rot, 1 << part, false);
						}
					}
				}

				if (hasAnim && null != matrices) {
					for (int part = 0; part < 12; part++) {
						if (matrices[part] != null) {
							result.transformParts(matrices[part], 1 << part, false);
						}
					}
				}

				if (seqA != null && null != seqB) {
					ObjectDefinition5.drawPair(result, seqA, seqB, (byte) 78);
				} else if (seqA != null) {
					seqA.apply(result, 0, (byte) 54);
				} else if (seqB != null) {
					seqB.apply(result, 0, (byte) 86);
				}

				// Tint applies after all animation, so it scales the posed model.
				if (128 != tintRed * 1673330083 || 1124569905 * tintGreen != 128) {
					result.scale(tintRed * 1673330083, tintGreen * 1124569905, tintRed * 1673330083);
				}

				result.setFlags(baseFlags);
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.c(" + ')');
		}
	}

	/**
	 * Same check as isVisibleInState, without the exception wrapper.
	 */
	public boolean isReadyForState(DefinitionSource definitions, FieldSource fields) {
		if (variantIds == null) {
			return true;
		} else {
			int index = -1;
			if (-1 != varBitIndex * -1201325101) {
				FieldReader reader = (definitions
						.fetchReader(varBitIndex * -1201325101, -1810784273));
				if (reader != null) {
					index = (fields.measureWidthLimit(reader, 1637819904));
				}
			} else if (2028986893 * varpIndex != -1) {
				Definition definition = definitions
						.fetchDefinition(DefinitionKey.DEFAULT, varpIndex * 2028986893, -809556691);
				if (null != definition) {
					index = (fields
							.measureHeightLimit(definition, -1898638490));
				}
			}

			if (index < 0 || index >= variantIds.length - 1) {
				if (-1 != variantIds[variantIds.length - 1]) {
					return true;
				} else {
					return false;
				}
			} else if (-1 == variantIds[index]) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Same check as isVisibleInState, without the exception wrapper.
	 */
	public boolean isShownInState(DefinitionSource definitions, FieldSource fields) {
		if (variantIds == null) {
			return true;
		} else {
			int index = -1;
			if (-1 != varBitIndex * -1201325101) {
				FieldReader reader = (definitions
						.fetchReader(varBitIndex * -1201325101, -824298298));
				if (reader != null) {
					index = (fields.measureWidthLimit(reader, 1637819904));
				}
			} else if (2028986893 * varpIndex != -1) {
				Definition definition = definitions
						.fetchDefinition(DefinitionKey.DEFAULT, varpIndex * 2028986893, -664883900);
				if (null != definition) {
					index = (fields
							.measureHeightLimit(definition, 107028202));
				}
			}

			if (index < 0 || index >= variantIds.length - 1) {
				if (-1 != variantIds[variantIds.length - 1]) {
					return true;
				} else {
					return false;
				}
			} else if (-1 == variantIds[index]) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Returns the value from opcodes 170 to 175 at key 0 to 5, or -1 when none were decoded. Once
	 * the array exists, a key outside 0 to 5 throws.
	 */
	public int getParamValue(int key) {
		if (null == extraInts) {
			return -1;
		} else {
			return extraInts[key];
		}
	}

	/**
	 * Same as getParamValue.
	 */
	public int getParamValueAlt(int key) {
		if (null == extraInts) {
			return -1;
		} else {
			return extraInts[key];
		}
	}

	/**
	 * Same as getParamValue.
	 */
	public int getParamValueFallback(int key) {
		if (null == extraInts) {
			return -1;
		} else {
			return extraInts[key];
		}
	}

	/**
	 * Picks the ready list when the frame is dirty and the pending list otherwise, then passes
	 * that list's current region and file, with the frame, to FieldReader.initEntity.
	 */
	static final void refreshWidgetEvent(ScriptFrame frame, byte unused) {
		try {
			ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
			// dispatchFrame is FieldReader.initEntity: the one uncalled component handler with a short dummy, and the one short-dummy call of the current component no file holds.
			FieldReader.initEntity(state.currentRegion, state.currentFile, frame, (short) -6928);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.cf(" + ')');
		}
	}

	/**
	 * Installs sizes as ByteArrayPool.bins and allocates a scratch int array and one row of byte
	 * arrays for each entry, where row i has counts[i] null slots. counts needs at least
	 * sizes.length entries. If either array is null, all three tables are cleared. For example,
	 * sizes of length 2 with counts {3, 1} give rows of 3 and 1 entries.
	 */
	public static void initRegionTables(int[] sizes, int[] counts, int unused) {
		try {
			if (null != sizes && null != counts) {
				ByteArrayPool.bins = sizes;
				NodeCursor.scratch = new int[sizes.length];
				TextureLoader.tileFlags = new byte[sizes.length][][];

				for (int index = 0; index < ByteArrayPool.bins.length; index++) {
					TextureLoader.tileFlags[index] = new byte[counts[index]][];
				}
			} else {
				ByteArrayPool.bins = null;
				NodeCursor.scratch = null;
				TextureLoader.tileFlags = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.n(" + ')');
		}
	}

	/**
	 * Logs the combined text locally, then, when an applet host exists, sends it as a query to an
	 * error endpoint relative to the applet's code base. Any exception while building or sending
	 * is printed and swallowed.
	 */
	public static void reportClientError(String message, Throwable cause, int unused) {
		try {
			try {
				String text = "";
				if (null != cause) {
					text = ChoiceState.describeThrowable(cause, -293334028);
				}

				if (message != null) {
					if (cause != null) {
						// When both are given the text is the throwable's description, then " | ",
						// then the message. Either one alone is used as it is.
						text = text + " | ";
					}

					text = text + message;
				}

				TileGroup.printError(text, (byte) 0);
				String encoded = TextCodec.urlEncode(text, (byte) 69);
				// Without an applet host the report stays in the local log only.
				if (null == ClientUtils.appletHost) {
					return;
				}

				String vendor = "Unknown";
				String version = "1.1";
				// Property reads may throw under a restricted security manager, and the preset
				// defaults then stay.
				try {
					vendor = System.getProperty("java.vendor");
					version = System.getProperty("java.version");
				} catch (Exception exceptionException) {
					// ignore
				}

				// The user field is the URL-encoded username when one is set, and otherwise the
				// scaled session id as text.
				URL url = new URL(ClientUtils.appletHost.getCodeBase(),
						"clienterror.ws?c=" + WrappedException.buildNumber * -859299675 + "&cs=" + -1552515503
								* WrappedException.subBuildNumber + "&u="
								+ (IntObjectSorter.username != null
										? TextCodec
												.urlEncode(IntObjectSorter.username, (byte) 39)
										: "" + -7258860641319880389L
												* WrappedException.sessionId)
								+ "&v1=" + TextCodec.urlEncode(vendor, (byte) 111) + "&v2="
								+ TextCodec.urlEncode(version, (byte) 123) + "&e=" + encoded);
				// Opening the stream sends the request. One byte of the reply is read and the
				// stream is closed.
				DataInputStream stream = new DataInputStream(url.openStream());
				stream.read();
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.n(" + ')');
		}
	}

}
