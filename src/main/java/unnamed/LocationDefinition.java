/*
 * Decodes a location definition from a byte stream of opcodes and builds render models from it.
 * Static helpers handle string replacement, config storage, bit-packed position updates and two
 * script ops. The decode loops read one unsigned-byte opcode at a time until a zero and pass each
 * one to decodeOpcode, which fills the scale, rotation, lighting, shape, recolor, retexture and
 * slot fields. Every public model getter calls buildModelInternal, which looks in
 * context.secondaryCache under a key made from cacheKey and the render context id. When the cached
 * model lacks needed flags, it builds and caches a new one from context.modelArchive, then
 * transforms a copy. Cache reads and writes lock on context.secondaryCache, and many methods
 * rethrow a RuntimeException through ErrorWrapper.wrap with a short tag naming the method.
 */
package unnamed;

public class LocationDefinition {

    static final int RESERVED_VALUE = 8224;

    /**
     * Supplies secondaryCache, which is also the lock for every cache get and put in the builders,
     * modelArchive for model data and readiness checks, and modelOption, which is passed into
     * createModel.
     */
    FileStore context;

    /**
     * Set by opcode 1 through readSmartNullable. Each read multiplies it by the same constant to
     * get the archive file id. When that product is -1, isModelReady and isLoaded return true
     * without asking the archive.
     */
    int modelIndex;

    /**
     * Filled by opcode 2 through readSmartNullable and given a fixed starting value by the
     * constructor.
     */
    public int colour;
    /**
     * Set by opcode 4. Its product with the constant is compared with baseX. A difference sets
     * flag 0x5, and the value is passed as the first and third argument of scale, so two axes
     * share it.
     */
    int scaleX;
    /**
     * Set by opcode 5. A product that differs from baseX sets flag 0x2 and becomes the middle
     * argument of scale.
     */
    int scaleY;
    /**
     * Set by opcode 6. Only the products 90, 180 and 270 add 4096, 8192 or 12288 to rot. Any other
     * non-zero product still sets flag 0x5 but leaves rot as it was.
     */
    int rotation;

    /**
     * Set by opcode 7 from one unsigned byte (0 to 255). createModel gets 64 plus its product with
     * a constant.
     */
    int lightAmbient;
    /**
     * Set by opcode 8 from one unsigned byte. createModel gets 850 plus its product with a
     * constant.
     */
    int lightDiffuse;

    /**
     * Opcode 10 sets this without reading any payload bytes. Nothing in this class clears it after
     * the constructor.
     */
    public boolean solid;

    /**
     * Starts at 0. Opcodes 9, 15 and 16 set it to 3. Only a non-zero value lets a caller's
     * hasShape turn on the shape or tilt step, and getTiltedModel, getModelDirect and
     * getModelTinted test for exactly 3.
     */
    byte shapeType;
    /**
     * Passed to applyShape after multiplication. Opcode 9 stores a fixed value, opcode 15 reads an
     * unsigned short and opcode 16 reads a big-endian int.
     */
    int shapeOffset;

    /**
     * Combined with rc.contextId to form the secondaryCache key, using the same expression in each
     * get and put.
     */
    int cacheKey;

    /**
     * Parallel to recolorTo: opcode 40 allocates both with one count, and the builders pair
     * entries by index.
     */
    short[] recolorFrom;
    short[] recolorTo;

    /**
     * Filled by opcode 44 from a bit mask. A set bit gets the next running slot number and a clear
     * bit gets -1.
     */
    byte[] typeSlots;
    /**
     * Filled by opcode 45 with the same mask rule as typeSlots.
     */
    byte[] altTypeSlots;
    /**
     * Parallel to retextureTo and filled by opcode 41. A non-null array adds 0x8000 to the flags
     * passed to createModel.
     */
    short[] retextureFrom;
    short[] retextureTo;

    /**
     * Carries out the same steps as buildModelInternal but without the exception wrapping, and
     * uses rotateZ for rz. The same steps also appear in buildModelCached, buildModelScaled,
     * buildModelRotated, buildModelPlaced and buildModelTransformed, so a change to the flag,
     * cache or transform rules has to be made in each copy to keep them alike.
     */
    final AnimatedModel buildModel(RenderContext3 rc, int flags, boolean hasShape, Keyframe primaryFrame, Keyframe secondaryFrame, int port, int pby, int pbz,
                                    int rot, int rx, int rz, int ry, Animator sb, byte orientation) {
        int modelFlags = flags;
        boolean requiresInfoForShape = hasShape & shapeType != 0;

        if (sb != null) {
            modelFlags |= sb.getRequiredFlags(612542752);
        }
        // baseX (128) is the scale at which no scaling is needed. Any other vertical product asks
        // the model for flag 0x2.
        if (scaleY * -996684813 != baseX) {
            modelFlags |= 0x2;
        }
        if (scaleX * -1838062981 != baseX || 744723123 * rotation != 0 || 0 != rot) {
            modelFlags |= 0x5;
        }
        if (requiresInfoForShape) {
            modelFlags |= 0x7;
        }

        AnimatedModel m;
        synchronized (context.secondaryCache) {
            m = (AnimatedModel) context.secondaryCache.get((cacheKey * -1992868337 | rc.contextId * 1473836903 << 29) * 2144465135 * -1992868337);
        }

        // Reaching this point with a non-null m means the cached model exists but lacks some flags
        // the current call needs.
        if (m == null || rc.missingFlags(m.getFlags(), modelFlags) != 0) {
            if (m != null) modelFlags = rc.mergeFlags(modelFlags, m.getFlags()); // merge with the flags of the cached model

            int encodeFlags = modelFlags;
            if (recolorFrom != null) encodeFlags |= 0x4000;
            if (retextureFrom != null) encodeFlags |= 0x8000;

            ArchiveEntry modelDef = ArchiveEntry.load(context.modelArchive, modelIndex * 1331272267, 0);
            if (modelDef == null) return null;
            if (modelDef.version < 13) modelDef.upgrade(2);

            m = rc.createModel(modelDef, encodeFlags, context.modelOption * -2113437537,
                    64 + lightAmbient * 447071851, -81490143 * lightDiffuse + 850);

            if (null != recolorFrom) {
                for (int i = 0; i < recolorFrom.length; i++) {
                    m.recolor(recolorFrom[i], recolorTo[i]);
                }
            }

            if (retextureFrom != null) {
                for (int i = 0; i < retextureFrom.length; i++) {
                    m.retexture(retextureFrom[i], retextureTo[i]);
                }
            }

            m.updateFlags(modelFlags);
            synchronized (context.secondaryCache) {
                context.secondaryCache.put(m, 2144465135 * (-1992868337 * cacheKey | (rc.contextId * 1473836903 << 29)) * -1992868337);
            }
        }

        // The Animator, scale, rotation and shape steps below act on the value returned by copy,
        // not on the cached m.
        AnimatedModel result = m.copy(orientation, modelFlags, true);

        if (null != sb) {
            sb.apply(result, 0, (byte) 69);
        }

        if (baseX != scaleX * -1838062981 || baseX != scaleY * -996684813) {
            result.scale(scaleX * -1838062981, scaleY * -996684813, scaleX * -1838062981);
        }

        if (rotation * 744723123 != 0) {
            if (90 == rotation * 744723123) {
                rot += 4096;
            }

            if (180 == rotation * 744723123) {
                rot += 8192;
            }

            if (744723123 * rotation == 270) {
                rot += 12288;
            }
        }

        if (0 != rot) {
            result.rotateY(rot & 0x3fff);
        }

        if (requiresInfoForShape) {
            if (null != primaryFrame) {
                result.applyShape(shapeType, 670958711 * shapeOffset, primaryFrame, secondaryFrame, port, pby, pbz);
            } else {
                if (rx != 0) {
                    result.rotateX(rx);
                }

                if (rz != 0) {
                    result.rotateZ(rz);
                }

                if (ry != 0) {
                    result.translate(0, ry , 0);
                }
            }
        }

        result.updateFlags(flags);
        return result;
    }

	/**
	 * Applies one opcode's payload to the fields. An opcode matching no branch reads nothing, and
	 * the caller's loop moves straight to the next byte. Any RuntimeException from a buffer read,
	 * such as running past the end, is rethrown wrapped with the tag vo.h().
	 */
	void decodeOpcode(BufferHolder b, int opcode , int dummy) {
		try {
			if (opcode == 1) {
				// readSmartNullable reads a variable-length value. Its result is multiplied by the
				// constant that every later read of modelIndex reverses.
				modelIndex = b.readSmartNullable((byte) -101) * -1315512477;
			} else if (opcode == 2) {
				colour = b.readSmartNullable((byte) -58) * -636457573;
			} else if (opcode == 4) {
				scaleX = b.readUnsignedShort(1792068900) * -1192153933;
			} else if (opcode == 5) {
				scaleY = b.readUnsignedShort(1792068900) * -1188641477;
			} else if (opcode == 6) {
				rotation = b.readUnsignedShort(1792068900) * -349737861;
			} else if (7 == opcode) {
				lightAmbient = b.readUnsignedByte((byte) 1) * -1545095613;
			} else if (opcode == 8) {
				lightDiffuse = b.readUnsignedByte((byte) 1) * 1071363297;
			} else if (10 == opcode) {
				// Opcode 10 has no payload. It only sets the flag and returns without reading.
				solid = true;
			} else if (9 == opcode) {
				// Opcode 9 has no payload: it fixes shapeOffset at a constant. Opcodes 15 and 16
				// read the offset as two or four bytes.
				shapeType = 3;
				shapeOffset = -473200416;
			} else if (15 == opcode) {
				shapeType = 3;
				shapeOffset = b.readUnsignedShort(1792068900) * -435612345;
			} else if (16 == opcode) {
				shapeType = 3;
				shapeOffset = b.readIntBE(1074015898) * -435612345;
			} else if (40 == opcode) {
				// The count is one unsigned byte, so 0 to 255 pairs. A count of 0 leaves both
				// arrays non-null but empty, which still adds the 0x4000 bit when the model is
				// built.
				int count = b.readUnsignedByte((byte) 1);
				recolorFrom = new short[count];
				recolorTo = new short[count];
				for (int index = 0; index < count; index++) {
					// Each value is read as an unsigned short and cast to short, so values above
					// 32767 are stored as negatives, e.g. 40000 becomes -25536.
					recolorFrom[index] = (short) b.readUnsignedShort(1792068900);
					recolorTo[index] = (short) b.readUnsignedShort(1792068900);
				}
			} else if (opcode == 41) {
				int count = b.readUnsignedByte((byte) 1);
				retextureFrom = new short[count];
				retextureTo = new short[count];
				for (int index = 0; index < count; index++) {
					retextureFrom[index] = (short) b.readUnsignedShort(1792068900);
					retextureTo[index] = (short) b.readUnsignedShort(1792068900);
				}
			} else if (44 == opcode) {
				// The mask is an unsigned short, so at most 16 slots. This loop counts the bit
				// length. For mask 11 (binary 1011) the shifts give 11, 5, 2, 1 and then 0, so
				// slotCount is 4.
				int mask = b.readUnsignedShort(1792068900);
				int slotCount = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					++slotCount;
				}
				typeSlots = new byte[slotCount];
				byte typeSlot = 0;
				// Set bits get consecutive numbers from 0 and clear bits get -1. Mask 1011 gives
				// [0, 1, -1, 2]. A mask of 0 gives an empty array.
				for (int typeSlotIndex = 0; typeSlotIndex < slotCount; typeSlotIndex++) {
					if ((mask & 1 << typeSlotIndex) > 0) {
						typeSlots[typeSlotIndex] = typeSlot;
						typeSlot = (byte) (typeSlot + 1);
					} else {
						typeSlots[typeSlotIndex] = -1;
					}
				}
			} else if (opcode == 45) {
				// Same rule as opcode 44, written to altTypeSlots. For example, mask 6 (binary
				// 110) gives [-1, 0, 1].
				int mask = b.readUnsignedShort(1792068900);
				int slotCount = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					++slotCount;
				}
				altTypeSlots = new byte[slotCount];
				byte altSlot = 0;
				for (int index = 0; index < slotCount; index++) {
					if ((mask & 1 << index) > 0) {
						altTypeSlots[index] = altSlot;
						++altSlot;
					} else {
						altTypeSlots[index] = -1;
					}
				}
			}
		} catch (RuntimeException e1) {
			// Wraps any failure in this opcode's reads with the tag vo.h(). Fields set before the
			// failure keep their new values.
			throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.h(").append(')').toString());
		}
	}

	/**
	 * Same branches and field effects as decodeOpcode, but an exception passes through unwrapped.
	 * Within this class, the decode loops call only decodeOpcode.
	 */
	void readOpcode(BufferHolder b, int opcode) {
		if (opcode == 1) {
			modelIndex = b.readSmartNullable((byte) -117) * -1315512477;
		} else if (opcode == 2) {
			colour = b.readSmartNullable((byte) -3) * -636457573;
		} else if (opcode == 4) {
			scaleX = b.readUnsignedShort(1792068900) * -1192153933;
		} else if (opcode == 5) {
			scaleY = b.readUnsignedShort(1792068900) * -1188641477;
		} else if (opcode == 6) {
			rotation = b.readUnsignedShort(1792068900) * -349737861;
		} else if (7 == opcode) {
			lightAmbient = b.readUnsignedByte((byte) 1) * -1545095613;
		} else if (opcode == 8) {
			lightDiffuse = b.readUnsignedByte((byte) 1) * 1071363297;
		} else if (10 == opcode) {
			solid = true;
		} else if (9 == opcode) {
			shapeType = 3;
			shapeOffset = -473200416;
		} else if (15 == opcode) {
			shapeType = 3;
			shapeOffset = b.readUnsignedShort(1792068900) * -435612345;
		} else if (16 == opcode) {
			shapeType = 3;
			// Opcode 16 reads a full four-byte big-endian int for the offset, while opcode 15
			// reads only two bytes.
			shapeOffset = b.readIntBE(332562224) * -435612345;
		} else if (40 == opcode) {
			int count = b.readUnsignedByte((byte) 1);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int index = 0; index < count; index++) {
				recolorFrom[index] = (short) b.readUnsignedShort(1792068900);
				recolorTo[index] = (short) b.readUnsignedShort(1792068900);
			}
		} else if (opcode == 41) {
			int count = b.readUnsignedByte((byte) 1);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int index = 0; index < count; index++) {
				retextureFrom[index] = (short) b.readUnsignedShort(1792068900);
				retextureTo[index] = (short) b.readUnsignedShort(1792068900);
			}
		} else if (44 == opcode) {
			// The slot numbers stay within a byte because the mask has at most 16 bits, so
			// typeSlot never goes above 16.
			int mask = b.readUnsignedShort(1792068900);
			int slotCount = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				++slotCount;
			}
			typeSlots = new byte[slotCount];
			byte typeSlot = 0;
			for (int index = 0; index < slotCount; index++) {
				if ((mask & 1 << index) > 0) {
					typeSlots[index] = typeSlot;
					typeSlot++;
				} else {
					typeSlots[index] = -1;
				}
			}
		} else if (opcode == 45) {
			int mask = b.readUnsignedShort(1792068900);
			int slotCount = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				++slotCount;
			}
			altTypeSlots = new byte[slotCount];
			byte altSlot = 0;
			for (int index = 0; index < slotCount; index++) {
				if ((mask & 1 << index) > 0) {
					altTypeSlots[index] = altSlot;
					altSlot++;
				} else {
					altTypeSlots[index] = -1;
				}
			}
		}
	}

	/**
	 * Another copy of the decodeOpcode branches without the try/catch. A new opcode added to one
	 * copy is not seen by the others.
	 */
	void parseOpcode(BufferHolder b, int opcode) {
		if (opcode == 1) {
			modelIndex = b.readSmartNullable((byte) -5) * -1315512477;
		} else if (opcode == 2) {
			colour = b.readSmartNullable((byte) -128) * -636457573;
		} else if (opcode == 4) {
			scaleX = b.readUnsignedShort(1792068900) * -1192153933;
		} else if (opcode == 5) {
			scaleY = b.readUnsignedShort(1792068900) * -1188641477;
		} else if (opcode == 6) {
			rotation = b.readUnsignedShort(1792068900) * -349737861;
		} else if (7 == opcode) {
			lightAmbient = b.readUnsignedByte((byte) 1) * -1545095613;
		} else if (opcode == 8) {
			lightDiffuse = b.readUnsignedByte((byte) 1) * 1071363297;
		} else if (10 == opcode) {
			solid = true;
		} else if (9 == opcode) {
			shapeType = 3;
			shapeOffset = -473200416;
		} else if (15 == opcode) {
			shapeType = 3;
			shapeOffset = b.readUnsignedShort(1792068900) * -435612345;
		} else if (16 == opcode) {
			shapeType = 3;
			shapeOffset = b.readIntBE(1372025987) * -435612345;
		} else if (40 == opcode) {
			// Each new opcode 40 replaces both arrays, so only the last recolor list in a stream
			// is kept.
			int count = b.readUnsignedByte((byte) 1);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int index = 0; index < count; index++) {
				recolorFrom[index] = (short) b.readUnsignedShort(1792068900);
				recolorTo[index] = (short) b.readUnsignedShort(1792068900);
			}
		} else if (opcode == 41) {
			int count = b.readUnsignedByte((byte) 1);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int index = 0; index < count; index++) {
				retextureFrom[index] = (short) b.readUnsignedShort(1792068900);
				retextureTo[index] = (short) b.readUnsignedShort(1792068900);
			}
		} else if (44 == opcode) {
			int mask = b.readUnsignedShort(1792068900);
			int slotCount = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				++slotCount;
			}
			typeSlots = new byte[slotCount];
			byte typeSlot = 0;
			for (int index = 0; index < slotCount; index++) {
				if ((mask & 1 << index) > 0) {
					typeSlots[index] = typeSlot;
					typeSlot++;
				} else {
					typeSlots[index] = -1;
				}
			}
		} else if (opcode == 45) {
			int mask = b.readUnsignedShort(1792068900);
			int slotCount = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				++slotCount;
			}
			altTypeSlots = new byte[slotCount];
			byte altSlot = 0;
			for (int index = 0; index < slotCount; index++) {
				if ((mask & 1 << index) > 0) {
					altTypeSlots[index] = altSlot;
					altSlot++;
				} else {
					altTypeSlots[index] = -1;
				}
			}
		}
	}

	/**
	 * Same field effects as decodeOpcode, passing any read failure straight to the caller.
	 */
	void handleOpcode(BufferHolder b, int opcode) {
		if (opcode == 1) {
			modelIndex = b.readSmartNullable((byte) -88) * -1315512477;
		} else if (opcode == 2) {
			colour = b.readSmartNullable((byte) -32) * -636457573;
		} else if (opcode == 4) {
			scaleX = b.readUnsignedShort(1792068900) * -1192153933;
		} else if (opcode == 5) {
			scaleY = b.readUnsignedShort(1792068900) * -1188641477;
		} else if (opcode == 6) {
			rotation = b.readUnsignedShort(1792068900) * -349737861;
		} else if (7 == opcode) {
			lightAmbient = b.readUnsignedByte((byte) 1) * -1545095613;
		} else if (opcode == 8) {
			lightDiffuse = b.readUnsignedByte((byte) 1) * 1071363297;
		} else if (10 == opcode) {
			solid = true;
		} else if (9 == opcode) {
			shapeType = 3;
			shapeOffset = -473200416;
		} else if (15 == opcode) {
			shapeType = 3;
			shapeOffset = b.readUnsignedShort(1792068900) * -435612345;
		} else if (16 == opcode) {
			shapeType = 3;
			shapeOffset = b.readIntBE(-940057038) * -435612345;
		} else if (40 == opcode) {
			int count = b.readUnsignedByte((byte) 1);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int index = 0; index < count; index++) {
				recolorFrom[index] = (short) b.readUnsignedShort(1792068900);
				recolorTo[index] = (short) b.readUnsignedShort(1792068900);
			}
		} else if (opcode == 41) {
			// As with recolors, a later opcode 41 in the same stream discards the retexture pairs
			// read earlier.
			int count = b.readUnsignedByte((byte) 1);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int index = 0; index < count; index++) {
				retextureFrom[index] = (short) b.readUnsignedShort(1792068900);
				retextureTo[index] = (short) b.readUnsignedShort(1792068900);
			}
		} else if (44 == opcode) {
			int mask = b.readUnsignedShort(1792068900);
			int slotCount = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				++slotCount;
			}
			typeSlots = new byte[slotCount];
			byte typeSlot = 0;
			for (int index = 0; index < slotCount; index++) {
				if ((mask & 1 << index) > 0) {
					typeSlots[index] = typeSlot;
					typeSlot++;
				} else {
					typeSlots[index] = -1;
				}
			}
		} else if (opcode == 45) {
			int mask = b.readUnsignedShort(1792068900);
			int slotCount = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				++slotCount;
			}
			altTypeSlots = new byte[slotCount];
			byte altSlot = 0;
			for (int index = 0; index < slotCount; index++) {
				if ((mask & 1 << index) > 0) {
					altTypeSlots[index] = altSlot;
					altSlot++;
				} else {
					altTypeSlots[index] = -1;
				}
			}
		}
	}

	/**
	 * Same branches as decodeOpcode without exception wrapping. Opcodes 1 to 16 overwrite single
	 * fields, so the last occurrence in a stream wins.
	 */
	void applyOpcode(BufferHolder b, int opcode) {
		if (opcode == 1) {
			modelIndex = b.readSmartNullable((byte) -24) * -1315512477;
		} else if (opcode == 2) {
			colour = b.readSmartNullable((byte) -79) * -636457573;
		} else if (opcode == 4) {
			scaleX = b.readUnsignedShort(1792068900) * -1192153933;
		} else if (opcode == 5) {
			scaleY = b.readUnsignedShort(1792068900) * -1188641477;
		} else if (opcode == 6) {
			rotation = b.readUnsignedShort(1792068900) * -349737861;
		} else if (7 == opcode) {
			lightAmbient = b.readUnsignedByte((byte) 1) * -1545095613;
		} else if (opcode == 8) {
			lightDiffuse = b.readUnsignedByte((byte) 1) * 1071363297;
		} else if (10 == opcode) {
			solid = true;
		} else if (9 == opcode) {
			shapeType = 3;
			shapeOffset = -473200416;
		} else if (15 == opcode) {
			shapeType = 3;
			shapeOffset = b.readUnsignedShort(1792068900) * -435612345;
		} else if (16 == opcode) {
			shapeType = 3;
			shapeOffset = b.readIntBE(540656410) * -435612345;
		} else if (40 == opcode) {
			int count = b.readUnsignedByte((byte) 1);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int index = 0; index < count; index++) {
				recolorFrom[index] = (short) b.readUnsignedShort(1792068900);
				recolorTo[index] = (short) b.readUnsignedShort(1792068900);
			}
		} else if (opcode == 41) {
			int count = b.readUnsignedByte((byte) 1);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int index = 0; index < count; index++) {
				retextureFrom[index] = (short) b.readUnsignedShort(1792068900);
				retextureTo[index] = (short) b.readUnsignedShort(1792068900);
			}
		} else if (44 == opcode) {
			int mask = b.readUnsignedShort(1792068900);
			int slotCount = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				++slotCount;
			}
			typeSlots = new byte[slotCount];
			byte typeSlot = 0;
			for (int index = 0; index < slotCount; index++) {
				if ((mask & 1 << index) > 0) {
					typeSlots[index] = typeSlot;
					typeSlot++;
				} else {
					typeSlots[index] = -1;
				}
			}
		} else if (opcode == 45) {
			int mask = b.readUnsignedShort(1792068900);
			int slotCount = 0;
			for (int bits = mask; bits > 0; bits >>= 1) {
				++slotCount;
			}
			altTypeSlots = new byte[slotCount];
			byte altSlot = 0;
			for (int index = 0; index < slotCount; index++) {
				if ((mask & 1 << index) > 0) {
					altTypeSlots[index] = altSlot;
					altSlot++;
				} else {
					altTypeSlots[index] = -1;
				}
			}
		}
	}

    /**
     * The scale value meaning no scaling. The builders compare both scale products with it and
     * skip scale when both match.
     */
    final static int baseX = 128;

    /**
     * Builds the model with no shape step and no extra Y rotation. It returns null when the model
     * data cannot be loaded, and wraps failures with vo.w().
     */
    public final AnimatedModel getModel(RenderContext3 renderContext, int flags,
                                              Animator modifier, byte orientation, short dummy) {
		try {
			return buildModelInternal(renderContext, flags, false, null, null, 0, 0,
					0, 0, 0, 0, 0, modifier, orientation , -1503400860);
		} catch (RuntimeException e1) {
			throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.w(").append(')').toString());
		}
    }
    
    /**
     * For a definition whose shapeType is not 3, the tilt arguments are dropped and hasShape is
     * false. Otherwise rx, rz and ry reach the tilt step, because buildModelInternal gets no
     * primary keyframe. rot is passed through in both cases.
     */
    public final AnimatedModel getTiltedModel(RenderContext3 rc, int flags,
                                                  int rot, int rx, int rz, int ry, Animator modifier,
                                                  byte orientation, int dummy) {
        try {
            if (3 != shapeType) {
				return buildModelInternal(rc, flags, false, null, null, 0, 0, 0, rot, 0, 0,
                        0, modifier, orientation , -1503400860);
            }
			return buildModelInternal(rc, flags, true, null, null, 0, 0, 0, rot, rx,
                    rz, ry, modifier, orientation , -1503400860);
        } catch (RuntimeException e1) {
            throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.z(").append(')').toString());
        }
    }

    /**
     * Passes hasShape true with the keyframes, so when shapeType is non-zero and primaryFrame is
     * non-null, buildModelInternal calls applyShape with port, pby and pbz. With a null
     * primaryFrame and the tilt values all zero, the shape step does nothing.
     */
    public final AnimatedModel getModelLit(RenderContext3 rc, int flags,
                                           int rot, Keyframe primaryFrame, Keyframe secondaryFrame, int port,
                                           int pby, int pbz, Animator modifier, byte orientation, byte dummy) {
		try {
			return buildModelInternal(rc, flags, true, primaryFrame, secondaryFrame, port, pby, pbz, rot, 0, 0,
					0, modifier, orientation , -1503400860);
		} catch (RuntimeException e1) {
			throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.c(").append(')').toString());
		}
	}

	/**
	 * Builds the model (reusing the cached one when its flags fit) and returns a transformed copy.
	 */
	final AnimatedModel buildModelInternal(RenderContext3 rc, int flags, boolean hasShape, Keyframe primaryFrame,
			Keyframe secondaryFrame, int port, int pby, int pbz, int rot, int rx, int rz,
			int ry, Animator sb, byte orientation, int dummy) {
        try {
            // Begins with the caller's flags and ORs in what each later step needs. The caller's
            // own flags are put back on the copy at the end.
            int modelFlags = flags;
            // Uses a non-short-circuit &. It is true only when the caller asks for shape handling
            // and an opcode has set shapeType.
            boolean requiresInfoForShape = (hasShape & shapeType != 0);

            if (sb != null) {
                // The Animator adds the flags that its later apply call needs on the copy.
                modelFlags |= sb.getRequiredFlags(1447793864);
            }
            if (scaleY * -996684813 != baseX) {
                modelFlags |= 0x2;
            }
            // Flag 0x5 is set for a horizontal scale other than baseX, a stored rotation, or a
            // caller rotation. With scales at 128, rotation 0 and rot 0, neither 0x2 nor 0x5 is
            // added.
            if (scaleX * -1838062981 != baseX || 744723123 * rotation != 0 || 0 != rot) {
                modelFlags |= 0x5;
            }
            if (requiresInfoForShape) {
                // 0x7 includes the 0x2 and 0x5 bits, so shape handling asks for every flag that
                // scaling and rotation would.
                modelFlags |= 0x7;
            }

            AnimatedModel m;
            synchronized (context.secondaryCache) {
                // This key expression equals the one in the put below because int multiplication
                // is commutative and associative. A get for the same cacheKey and rc.contextId
                // therefore finds the stored model.
                m = (AnimatedModel) context.secondaryCache.get((cacheKey * -1992868337 | rc.contextId * 1473836903 << 29) * 2144465135 * -1992868337);
            }

            // A cached model is reused when missingFlags reports nothing lacking. Otherwise the
            // model is rebuilt and replaces the cache entry.
            if (m == null || rc.missingFlags(m.getFlags(), modelFlags) != 0) {
                if (m != null) modelFlags = rc.mergeFlags(modelFlags, m.getFlags()); // merge with the flags of the cached model

                // The 0x4000 and 0x8000 bits go only to createModel. modelFlags, which is recorded
                // on the cached model, leaves them out.
                int encodeFlags = modelFlags;
                if (recolorFrom != null) encodeFlags |= 0x4000;
                if (retextureFrom != null) encodeFlags |= 0x8000;

                ArchiveEntry modelDef = ArchiveEntry.load(context.modelArchive, modelIndex * 1331272267, 0);
                // When ArchiveEntry.load yields null, the method returns null without caching
                // anything, and every getter passes that null on to its caller.
                if (modelDef == null) return null;
                // Model data below version 13 is upgraded before createModel sees it.
                if (modelDef.version < 13) modelDef.upgrade(2);

                // Lighting gets fixed offsets: 64 is added to the ambient product and 850 to the
                // diffuse product, so both fields at 0 still give 64 and 850.
                m = rc.createModel(modelDef, encodeFlags, context.modelOption * -2113437537,
                        64 + lightAmbient * 447071851, -81490143 * lightDiffuse + 850);

                // recolorTo is read at the same index. Both arrays come from one opcode 40 with
                // one count.
                if (null != recolorFrom) {
                    for (int i = 0; i < recolorFrom.length; i++) {
                        m.recolor(recolorFrom[i], recolorTo[i]);
                    }
                }

                if (retextureFrom != null) {
                    for (int i = 0; i < retextureFrom.length; i++) {
                        m.retexture(retextureFrom[i], retextureTo[i]);
                    }
                }

                // Records the flags the model was built with, so the next missingFlags check
                // compares against them.
                m.updateFlags(modelFlags);
                synchronized (context.secondaryCache) {
                    // The put happens after recolor and retexture, so the cached model already
                    // carries those edits for later reuse.
                    context.secondaryCache.put(m, 2144465135 * (-1992868337 * cacheKey | (rc.contextId * 1473836903 << 29)) * -1992868337);
                }
            }

            // Every transform below goes to the copy made with modelFlags, in this order:
            // Animator, scale, Y rotation, then shape or tilt.
            AnimatedModel result = m.copy(orientation, modelFlags, true);

            if (null != sb) {
                sb.apply(result, 0, (byte) 103);
            }

            if (baseX != scaleX * -1838062981 || baseX != scaleY * -996684813) {
                // scaleX is given for both the first and third arguments, and scaleY only for the
                // middle one.
                result.scale(scaleX * -1838062981, scaleY * -996684813, scaleX * -1838062981);
            }

            // The stored rotation adds a quarter-turn multiple to the caller's rot. For example,
            // rot 1000 with a stored 180 becomes 9192.
            if (rotation * 744723123 != 0) {
                if (90 == rotation * 744723123) {
                    rot += 4096;
                }

                if (180 == rotation * 744723123) {
                    rot += 8192;
                }

                if (744723123 * rotation == 270) {
                    rot += 12288;
                }
            }

            if (0 != rot) {
                // The mask keeps the angle in 0 to 16383. For example, rot 10000 plus 12288 for
                // 270 gives 22288, masked to 5904, and a rot of -4096 masks to 12288. A sum of
                // exactly 0 skips the call.
                result.rotateY(rot & 0x3fff);
            }

            if (requiresInfoForShape) {
                // With a primary keyframe, applyShape receives the shape type, the multiplied
                // offset, both keyframes and port, pby and pbz, and the tilt values are ignored.
                if (null != primaryFrame) {
                    result.applyShape(shapeType, 670958711 * shapeOffset, primaryFrame, secondaryFrame, port, pby, pbz);
                } else {
                    // Without a keyframe, non-zero tilt values are applied as an X rotation, then
                    // the rz step, then a move along the middle axis by ry.
                    if (rx != 0) {
                        result.rotateX(rx);
                    }

                    if (rz != 0) {
                        // This builder calls rotatePitch for rz, while buildModel and its other
                        // copies call rotateZ.
                        result.rotatePitch(rz);
                    }

                    if (ry != 0) {
                        result.translate(0, ry , 0);
                    }
                }
            }

            // Puts the caller's original flags back on the copy, replacing the widened modelFlags
            // used while building it.
            result.updateFlags(flags);
            return result;
        } catch (RuntimeException e1) {
            // Failures from any step, including the cache and archive calls, are rethrown with the
            // tag vo.f().
            throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.f(").append(')').toString());
        }
    }
	
	/**
	 * The same build-and-transform steps as buildModelInternal without wrapping. Only the constant
	 * passed to the Animator calls differs.
	 */
	final AnimatedModel buildModelCached(RenderContext3 rc, int flags, boolean hasShape, Keyframe primaryFrame,
			Keyframe secondaryFrame, int port, int pby, int pbz, int rot, int rx, int rz,
			int ry, Animator sb, byte orientation) {
        int modelFlags = flags;
        boolean requiresInfoForShape = (hasShape & shapeType != 0);

        if (sb != null) {
            modelFlags |= sb.getRequiredFlags(1003510748);
        }
        if (scaleY * -996684813 != baseX) {
            modelFlags |= 0x2;
        }
        if (scaleX * -1838062981 != baseX || 744723123 * rotation != 0 || 0 != rot) {
            modelFlags |= 0x5;
        }
        if (requiresInfoForShape) {
            modelFlags |= 0x7;
        }

        AnimatedModel m;
        synchronized (context.secondaryCache) {
            m = (AnimatedModel) context.secondaryCache.get((cacheKey * -1992868337 | rc.contextId * 1473836903 << 29) * 2144465135 * -1992868337);
        }

        if (m == null || rc.missingFlags(m.getFlags(), modelFlags) != 0) {
            if (m != null) modelFlags = rc.mergeFlags(modelFlags, m.getFlags()); // merge with the flags of the cached model

            int encodeFlags = modelFlags;
            if (recolorFrom != null) encodeFlags |= 0x4000;
            if (retextureFrom != null) encodeFlags |= 0x8000;

            ArchiveEntry modelDef = ArchiveEntry.load(context.modelArchive, modelIndex * 1331272267, 0);
            if (modelDef == null) return null;
            if (modelDef.version < 13) modelDef.upgrade(2);

            m = rc.createModel(modelDef, encodeFlags, context.modelOption * -2113437537,
                    64 + lightAmbient * 447071851, -81490143 * lightDiffuse + 850);

            if (null != recolorFrom) {
                for (int i = 0; i < recolorFrom.length; i++) {
                    m.recolor(recolorFrom[i], recolorTo[i]);
                }
            }

            if (retextureFrom != null) {
                for (int i = 0; i < retextureFrom.length; i++) {
                    m.retexture(retextureFrom[i], retextureTo[i]);
                }
            }

            m.updateFlags(modelFlags);
            synchronized (context.secondaryCache) {
                context.secondaryCache.put(m, 2144465135 * (-1992868337 * cacheKey | (rc.contextId * 1473836903 << 29)) * -1992868337);
            }
        }

        // The Animator, scale and rotation steps below see the copy, the same as in
        // buildModelInternal.
        AnimatedModel result = m.copy(orientation, modelFlags, true);

        if (null != sb) {
            sb.apply(result, 0, (byte) 121);
        }

        if (baseX != scaleX * -1838062981 || baseX != scaleY * -996684813) {
            result.scale(scaleX * -1838062981, scaleY * -996684813, scaleX * -1838062981);
        }

        if (rotation * 744723123 != 0) {
            if (90 == rotation * 744723123) {
                rot += 4096;
            }

            if (180 == rotation * 744723123) {
                rot += 8192;
            }

            if (744723123 * rotation == 270) {
                rot += 12288;
            }
        }

        if (0 != rot) {
            result.rotateY(rot & 0x3fff);
        }

        if (requiresInfoForShape) {
            if (null != primaryFrame) {
                result.applyShape(shapeType, 670958711 * shapeOffset, primaryFrame, secondaryFrame, port, pby, pbz);
            } else {
                if (rx != 0) {
                    result.rotateX(rx);
                }

                if (rz != 0) {
                    result.rotateZ(rz);
                }

                if (ry != 0) {
                    result.translate(0, ry , 0);
                }
            }
        }

        result.updateFlags(flags);
        return result;
    }
	
	/**
	 * Same steps as buildModelInternal, unwrapped, with rotateZ for rz.
	 */
	final AnimatedModel buildModelScaled(RenderContext3 rc, int flags, boolean hasShape, Keyframe primaryFrame,
			Keyframe secondaryFrame, int port, int pby, int pbz, int rot, int rx, int rz,
			int ry, Animator sb, byte orientation) {
        int modelFlags = flags;
        boolean requiresInfoForShape = (hasShape & shapeType != 0);

        if (sb != null) {
            modelFlags |= sb.getRequiredFlags(2113634790);
        }
        if (scaleY * -996684813 != baseX) {
            modelFlags |= 0x2;
        }
        if (scaleX * -1838062981 != baseX || 744723123 * rotation != 0 || 0 != rot) {
            modelFlags |= 0x5;
        }
        if (requiresInfoForShape) {
            modelFlags |= 0x7;
        }

        AnimatedModel m;
        synchronized (context.secondaryCache) {
            m = (AnimatedModel) context.secondaryCache.get((cacheKey * -1992868337 | rc.contextId * 1473836903 << 29) * 2144465135 * -1992868337);
        }

        if (m == null || rc.missingFlags(m.getFlags(), modelFlags) != 0) {
            if (m != null) modelFlags = rc.mergeFlags(modelFlags, m.getFlags()); // merge with the flags of the cached model

            int encodeFlags = modelFlags;
            if (recolorFrom != null) encodeFlags |= 0x4000;
            if (retextureFrom != null) encodeFlags |= 0x8000;

            ArchiveEntry modelDef = ArchiveEntry.load(context.modelArchive, modelIndex * 1331272267, 0);
            if (modelDef == null) return null;
            if (modelDef.version < 13) modelDef.upgrade(2);

            m = rc.createModel(modelDef, encodeFlags, context.modelOption * -2113437537,
                    64 + lightAmbient * 447071851, -81490143 * lightDiffuse + 850);

            if (null != recolorFrom) {
                for (int i = 0; i < recolorFrom.length; i++) {
                    m.recolor(recolorFrom[i], recolorTo[i]);
                }
            }

            if (retextureFrom != null) {
                for (int i = 0; i < retextureFrom.length; i++) {
                    m.retexture(retextureFrom[i], retextureTo[i]);
                }
            }

            m.updateFlags(modelFlags);
            synchronized (context.secondaryCache) {
                context.secondaryCache.put(m, 2144465135 * (-1992868337 * cacheKey | (rc.contextId * 1473836903 << 29)) * -1992868337);
            }
        }

        AnimatedModel result = m.copy(orientation, modelFlags, true);

        if (null != sb) {
            sb.apply(result, 0, (byte) 92);
        }

        // Scaling runs when either product differs from baseX, so a vertical-only change still
        // passes the unchanged horizontal value.
        if (baseX != scaleX * -1838062981 || baseX != scaleY * -996684813) {
            result.scale(scaleX * -1838062981, scaleY * -996684813, scaleX * -1838062981);
        }

        if (rotation * 744723123 != 0) {
            if (90 == rotation * 744723123) {
                rot += 4096;
            }

            if (180 == rotation * 744723123) {
                rot += 8192;
            }

            if (744723123 * rotation == 270) {
                rot += 12288;
            }
        }

        if (0 != rot) {
            result.rotateY(rot & 0x3fff);
        }

        if (requiresInfoForShape) {
            if (null != primaryFrame) {
                result.applyShape(shapeType, 670958711 * shapeOffset, primaryFrame, secondaryFrame, port, pby, pbz);
            } else {
                if (rx != 0) {
                    result.rotateX(rx);
                }

                if (rz != 0) {
                    result.rotateZ(rz);
                }

                if (ry != 0) {
                    result.translate(0, ry , 0);
                }
            }
        }

        result.updateFlags(flags);
        return result;
    }
	
	/**
	 * Same steps as buildModelInternal without wrapping. The stored rotation is folded into rot
	 * before the single rotateY call.
	 */
	final AnimatedModel buildModelRotated(RenderContext3 rc, int flags, boolean hasShape, Keyframe primaryFrame,
			Keyframe secondaryFrame, int port, int pby, int pbz, int rot, int rx, int rz,
			int ry, Animator sb, byte orientation) {
		int modelFlags = flags;
		boolean requiresInfoForShape = (hasShape & shapeType != 0);

		if (sb != null) {
			modelFlags |= sb.getRequiredFlags(874925907);
		}
		if (scaleY * -996684813 != baseX) {
			modelFlags |= 0x2;
		}
		if (scaleX * -1838062981 != baseX || 744723123 * rotation != 0 || 0 != rot) {
			modelFlags |= 0x5;
		}
		if (requiresInfoForShape) {
			modelFlags |= 0x7;
		}

		AnimatedModel m;
		synchronized (context.secondaryCache) {
			m = (AnimatedModel) context.secondaryCache.get((cacheKey * -1992868337 | rc.contextId * 1473836903 << 29) * 2144465135 * -1992868337);
		}

		if (m == null || rc.missingFlags(m.getFlags(), modelFlags) != 0) {
			if (m != null) modelFlags = rc.mergeFlags(modelFlags, m.getFlags()); // merge with the flags of the cached model

			int encodeFlags = modelFlags;
			if (recolorFrom != null) encodeFlags |= 0x4000;
			if (retextureFrom != null) encodeFlags |= 0x8000;

			ArchiveEntry modelDef = ArchiveEntry.load(context.modelArchive, modelIndex * 1331272267, 0);
			if (modelDef == null) return null;
			if (modelDef.version < 13) modelDef.upgrade(2);

			m = rc.createModel(modelDef, encodeFlags, context.modelOption * -2113437537,
					64 + lightAmbient * 447071851, -81490143 * lightDiffuse + 850);

			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					m.recolor(recolorFrom[i], recolorTo[i]);
				}
			}

			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					m.retexture(retextureFrom[i], retextureTo[i]);
				}
			}

			m.updateFlags(modelFlags);
			synchronized (context.secondaryCache) {
				context.secondaryCache.put(m, 2144465135 * (-1992868337 * cacheKey | (rc.contextId * 1473836903 << 29)) * -1992868337);
			}
		}

		AnimatedModel result = m.copy(orientation, modelFlags, true);

		if (null != sb) {
			sb.apply(result, 0, (byte) 68);
		}

		if (baseX != scaleX * -1838062981 || baseX != scaleY * -996684813) {
			result.scale(scaleX * -1838062981, scaleY * -996684813, scaleX * -1838062981);
		}

		if (rotation * 744723123 != 0) {
			if (90 == rotation * 744723123) {
				rot += 4096;
			}

			if (180 == rotation * 744723123) {
				rot += 8192;
			}

			if (744723123 * rotation == 270) {
				rot += 12288;
			}
		}

		if (0 != rot) {
			result.rotateY(rot & 0x3fff);
		}

		if (requiresInfoForShape) {
			if (null != primaryFrame) {
				result.applyShape(shapeType, 670958711 * shapeOffset, primaryFrame, secondaryFrame, port, pby, pbz);
			} else {
				if (rx != 0) {
					result.rotateX(rx);
				}

				if (rz != 0) {
					result.rotateZ(rz);
				}

				if (ry != 0) {
					result.translate(0, ry , 0);
				}
			}
		}

		result.updateFlags(flags);
		return result;
	}
	
	/**
	 * Same steps as buildModelInternal without wrapping. A null ArchiveEntry still ends the call
	 * with null.
	 */
	final AnimatedModel buildModelPlaced(RenderContext3 rc, int flags, boolean hasShape, Keyframe primaryFrame,
			Keyframe secondaryFrame, int port, int pby, int pbz, int rot, int rx, int rz,
			int ry, Animator sb, byte orientation) {
        int modelFlags = flags;
        boolean requiresInfoForShape = (hasShape & shapeType != 0);

        if (sb != null) {
            modelFlags |= sb.getRequiredFlags(444722352);
        }
        if (scaleY * -996684813 != baseX) {
            modelFlags |= 0x2;
        }
        if (scaleX * -1838062981 != baseX || 744723123 * rotation != 0 || 0 != rot) {
            modelFlags |= 0x5;
        }
        if (requiresInfoForShape) {
            modelFlags |= 0x7;
        }

        AnimatedModel m;
        synchronized (context.secondaryCache) {
            m = (AnimatedModel) context.secondaryCache.get((cacheKey * -1992868337 | rc.contextId * 1473836903 << 29) * 2144465135 * -1992868337);
        }

        if (m == null || rc.missingFlags(m.getFlags(), modelFlags) != 0) {
            if (m != null) modelFlags = rc.mergeFlags(modelFlags, m.getFlags()); // merge with the flags of the cached model

            int encodeFlags = modelFlags;
            if (recolorFrom != null) encodeFlags |= 0x4000;
            if (retextureFrom != null) encodeFlags |= 0x8000;

            ArchiveEntry modelDef = ArchiveEntry.load(context.modelArchive, modelIndex * 1331272267, 0);
            if (modelDef == null) return null;
            if (modelDef.version < 13) modelDef.upgrade(2);

            m = rc.createModel(modelDef, encodeFlags, context.modelOption * -2113437537,
                    64 + lightAmbient * 447071851, -81490143 * lightDiffuse + 850);

            if (null != recolorFrom) {
                for (int i = 0; i < recolorFrom.length; i++) {
                    m.recolor(recolorFrom[i], recolorTo[i]);
                }
            }

            if (retextureFrom != null) {
                for (int i = 0; i < retextureFrom.length; i++) {
                    m.retexture(retextureFrom[i], retextureTo[i]);
                }
            }

            m.updateFlags(modelFlags);
            synchronized (context.secondaryCache) {
                context.secondaryCache.put(m, 2144465135 * (-1992868337 * cacheKey | (rc.contextId * 1473836903 << 29)) * -1992868337);
            }
        }

        AnimatedModel result = m.copy(orientation, modelFlags, true);

        if (null != sb) {
            sb.apply(result, 0, (byte) 69);
        }

        if (baseX != scaleX * -1838062981 || baseX != scaleY * -996684813) {
            result.scale(scaleX * -1838062981, scaleY * -996684813, scaleX * -1838062981);
        }

        if (rotation * 744723123 != 0) {
            if (90 == rotation * 744723123) {
                rot += 4096;
            }

            if (180 == rotation * 744723123) {
                rot += 8192;
            }

            if (744723123 * rotation == 270) {
                rot += 12288;
            }
        }

        if (0 != rot) {
            result.rotateY(rot & 0x3fff);
        }

        if (requiresInfoForShape) {
            if (null != primaryFrame) {
                result.applyShape(shapeType, 670958711 * shapeOffset, primaryFrame, secondaryFrame, port, pby, pbz);
            } else {
                if (rx != 0) {
                    result.rotateX(rx);
                }

                if (rz != 0) {
                    result.rotateZ(rz);
                }

                if (ry != 0) {
                    result.translate(0, ry , 0);
                }
            }
        }

        result.updateFlags(flags);
        return result;
    }
	
	/**
	 * Same steps as buildModelInternal without wrapping, using rotateZ for rz.
	 */
	final AnimatedModel buildModelTransformed(RenderContext3 rc, int flags, boolean hasShape, Keyframe primaryFrame,
			Keyframe secondaryFrame, int port, int pby, int pbz, int rot, int rx, int rz,
			int ry, Animator sb, byte orientation) {
        int modelFlags = flags;
        boolean requiresInfoForShape = (hasShape & shapeType != 0);

        if (sb != null) {
            modelFlags |= sb.getRequiredFlags(1068472402);
        }
        if (scaleY * -996684813 != baseX) {
            modelFlags |= 0x2;
        }
        if (scaleX * -1838062981 != baseX || 744723123 * rotation != 0 || 0 != rot) {
            modelFlags |= 0x5;
        }
        if (requiresInfoForShape) {
            modelFlags |= 0x7;
        }

        AnimatedModel m;
        synchronized (context.secondaryCache) {
            m = (AnimatedModel) context.secondaryCache.get((cacheKey * -1992868337 | rc.contextId * 1473836903 << 29) * 2144465135 * -1992868337);
        }

        if (m == null || rc.missingFlags(m.getFlags(), modelFlags) != 0) {
            if (m != null) modelFlags = rc.mergeFlags(modelFlags, m.getFlags()); // merge with the flags of the cached model

            int encodeFlags = modelFlags;
            if (recolorFrom != null) encodeFlags |= 0x4000;
            if (retextureFrom != null) encodeFlags |= 0x8000;

            ArchiveEntry modelDef = ArchiveEntry.load(context.modelArchive, modelIndex * 1331272267, 0);
            if (modelDef == null) return null;
            if (modelDef.version < 13) modelDef.upgrade(2);

            m = rc.createModel(modelDef, encodeFlags, context.modelOption * -2113437537,
                    64 + lightAmbient * 447071851, -81490143 * lightDiffuse + 850);

            if (null != recolorFrom) {
                for (int i = 0; i < recolorFrom.length; i++) {
                    m.recolor(recolorFrom[i], recolorTo[i]);
                }
            }

            if (retextureFrom != null) {
                for (int i = 0; i < retextureFrom.length; i++) {
                    m.retexture(retextureFrom[i], retextureTo[i]);
                }
            }

            m.updateFlags(modelFlags);
            synchronized (context.secondaryCache) {
                context.secondaryCache.put(m, 2144465135 * (-1992868337 * cacheKey | (rc.contextId * 1473836903 << 29)) * -1992868337);
            }
        }

        AnimatedModel result = m.copy(orientation, modelFlags, true);

        if (null != sb) {
            sb.apply(result, 0, (byte) 125);
        }

        if (baseX != scaleX * -1838062981 || baseX != scaleY * -996684813) {
            result.scale(scaleX * -1838062981, scaleY * -996684813, scaleX * -1838062981);
        }

        if (rotation * 744723123 != 0) {
            if (90 == rotation * 744723123) {
                rot += 4096;
            }

            if (180 == rotation * 744723123) {
                rot += 8192;
            }

            if (744723123 * rotation == 270) {
                rot += 12288;
            }
        }

        if (0 != rot) {
            result.rotateY(rot & 0x3fff);
        }

        if (requiresInfoForShape) {
            if (null != primaryFrame) {
                result.applyShape(shapeType, 670958711 * shapeOffset, primaryFrame, secondaryFrame, port, pby, pbz);
            } else {
                if (rx != 0) {
                    result.rotateX(rx);
                }

                if (rz != 0) {
                    result.rotateZ(rz);
                }

                if (ry != 0) {
                    result.translate(0, ry , 0);
                }
            }
        }

        result.updateFlags(flags);
        return result;
    }
	
    /**
     * Same call as getModel without the try/catch, so failures reach the caller unwrapped.
     */
    public final AnimatedModel getModelBasic(RenderContext3 rc, int flags,
            Animator modifier, byte orientation) {
		return buildModelInternal(rc, flags, false, null, null, 0, 0, 0, 0, 0,
                0, 0, modifier, orientation , -1503400860);
    }
	
    /**
     * Same arguments as getModelBasic, with the same null return when the model data cannot be
     * loaded.
     */
    public final AnimatedModel getModelModelSmart(RenderContext3 rc, int flags,
            Animator modifier, byte orientation) {
		return buildModelInternal(rc, flags, false, null, null, 0, 0, 0, 0, 0,
                0, 0, modifier, orientation , -1503400860);
    }

	/**
	 * Same branch on shapeType 3 as getTiltedModel, without wrapping.
	 */
	public final AnimatedModel getModelDirect(RenderContext3 rc, int flags,
			int rot, int rx, int rz, int ry, Animator modifier, byte orientation) {
		if (3 != shapeType) {
			return buildModelInternal(rc, flags, false, null, null, 0, 0, 0, rot, 0, 0,
                    0, modifier, orientation , -1503400860);
		}
		return buildModelInternal(rc, flags, true, null, null, 0, 0, 0, rot, rx,
                rz, ry, modifier, orientation , -1503400860);
	}

	/**
	 * Same arguments as getModelLit, passing keyframes and the port, pby and pbz values on,
	 * without wrapping.
	 */
	public final AnimatedModel getModelHQ(RenderContext3 rc, int flags,
			int rot, Keyframe primaryFrame, Keyframe secondaryFrame, int port,
			int pby, int pbz, Animator modifier, byte orientation) {
		return buildModelInternal(rc, flags, true, primaryFrame, secondaryFrame, port, pby, pbz, rot, 0, 0,
				0, modifier, orientation , -1503400860);
	}
	
	/**
	 * Same branch on shapeType 3 as getModelDirect, sending tilt values only for shape type 3.
	 */
	public final AnimatedModel getModelTinted(RenderContext3 rc, int flags,
			int rot, int rx, int rz, int ry, Animator modifier, byte orientation) {
		if (3 != shapeType) {
			return buildModelInternal(rc, flags, false, null, null, 0, 0, 0, rot, 0, 0,
                    0, modifier, orientation , -1503400860);
		}
		return buildModelInternal(rc, flags, true, null, null, 0, 0, 0, rot, rx,
                rz, ry, modifier, orientation , -1503400860);
	}

    /**
     * Reports whether the model data can be built now. A model id of -1 counts as ready, and
     * otherwise the archive is asked about file id and group 0.
     */
    public final boolean isModelReady(int dummy) {
        try {
            if (modelIndex * 1331272267 == -1) {
                return true;
            }
            return context.modelArchive.isFileLoaded(modelIndex * 1331272267, 0, (byte) -47);
        } catch (RuntimeException e1) {
            throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.r(").append(')').toString());
        }
    }

    /**
     * Same check as isModelReady without exception wrapping.
     */
    public final boolean isLoaded() {
        if (modelIndex * 1331272267 == -1) {
            return true;
        }
        return context.modelArchive.isFileLoaded(modelIndex * 1331272267, 0, (byte) -118);
    }

    /**
     * Sets defaults before decoding. shapeType 0 keeps the shape and tilt step off until opcode 9,
     * 15 or 16 runs. Rotation and lighting start at 0, so the builders add only the 64 and 850
     * lighting offsets.
     */
    LocationDefinition() {
		try {
			colour = 636457573;
		    // The scale defaults are fixed starting values that the builders compare with baseX
		    // after multiplying by their constants.
		    scaleX = 2023119232;
		    scaleY = -1822253696;
		    rotation = 0;
		
		    lightAmbient = 0;
		    lightDiffuse = 0;
		
		    solid = false;
		    shapeType = 0;
		    shapeOffset = 435612345;
		} catch (RuntimeException e1) {
			throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.<init>(").append(')').toString());
		}
    }

    /**
     * Reads opcodes until a zero byte and applies each one through decodeOpcode. Running out of
     * data fails inside the buffer read and is wrapped with vo.n().
     */
    void decodeStream(BufferHolder source, short dummy) {
        try {
            for (; ; ) {
                // A zero opcode ends the definition. Opcodes with no matching branch consume no
                // payload bytes.
                int flag = source.readUnsignedByte((byte) 1);
                if (0 == flag) break;
                decodeOpcode(source, flag , 1275980063);
            }
        } catch (RuntimeException e1) {
            throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.n(").append(')').toString());
        }
    }

    /**
     * Same loop as decodeStream without wrapping. Only the unused third argument to decodeOpcode
     * differs.
     */
    void decodeLoop(BufferHolder source) {
        for (; ; ) {
            int flag = source.readUnsignedByte((byte) 1);
            if (0 == flag) break;
            decodeOpcode(source, flag , 1414200701);
        }
    }

    /**
     * Same opcode loop. A stream that ends without its zero byte fails in readUnsignedByte.
     */
    void decodeOpcodes(BufferHolder source) {
		for (; ; ) {
			int flag = source.readUnsignedByte((byte) 1);
			if (0 == flag) break;
			decodeOpcode(source, flag , -1456734314);
		}
    }

    /**
     * Same opcode loop as decodeStream, passing failures through unwrapped.
     */
    void decodeFromBuffer(BufferHolder source) {
		for (; ; ) {
			int flag = source.readUnsignedByte((byte) 1);
			if (0 == flag) break;
			decodeOpcode(source, flag , -320963318);
		}
    }

    /**
     * Same opcode loop. Fields that no opcode touches keep their constructor defaults.
     */
    void decodeBody(BufferHolder source) {
        for (; ; ) {
            int flag = source.readUnsignedByte((byte) 1);
            if (0 == flag) break;
            decodeOpcode(source, flag , 1200684678);
        }
    }

    /**
     * Returns src with every occurrence of nextReplacement replaced by the string nucleo. For
     * example, "a,b,c" with ',' and "--" gives "a--b--c". A src without the character comes back
     * unchanged, and a null src or nucleo fails and is wrapped with vo.x().
     */
    public static String replaceChar(String src, char nextReplacement, String nucleo, int dummy) {
		try {
			String out;
			int len = src.length();
			out = src;

			// size the builder for the result after all replacements
			int capacity = len;
			// growth is the size change per match. For "a,b,c" with "--" it is 1, two matches are
			// counted, and the capacity becomes 5 + 2 = 7, the result length. An empty nucleo
			// gives growth -1, which shrinks the capacity.
			int growth = nucleo.length() - 1;
			if (growth != 0) {
				int found = 0;
				while (true) {
					found = out.indexOf(nextReplacement, found);
					if (found < 0) {
						break;
					}
					// Starting the next search one past the match counts each occurrence once,
					// even when matches are adjacent.
					found++;
					capacity += growth;
				}
			}

			int ix = out.indexOf(nextReplacement);
			
			/* build StringBuilder and perform replacement */
			StringBuilder tob = new StringBuilder(capacity);
			int last = 0;
			// Copies the text before each match, then nucleo, then searches from just past the
			// match. Replacement text is never searched again, so a nucleo that contains the
			// character does not loop.
			while (ix >= 0) {
				tob.append(out.substring(last, ix));
				tob.append(nucleo);
				last = ix + 1;
				ix = out.indexOf(nextReplacement,last);
			}
			// Appends the rest after the last match, or the whole string when there was no match.
			tob.append(out.substring(last));
			
			return tob.toString();
		} catch (RuntimeException e1) {
			throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.x(").append(')').toString());
		}
    }

    /**
     * Stores config in the static ConfigHolder.current, so the last call wins for every later
     * reader. slot is not read.
     */
    static void setConfig(ConfigData config, short slot ) {
        try {
            ConfigHolder.current = config;
        } catch (RuntimeException e1) {
            throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.x(").append(')').toString());
        }
    }

    /**
     * Reads a 2-bit message for index i. Message 0 creates and places the entity and returns true.
     * Messages 1 to 3 only adjust the packed location in pendingStates[i] and return false. Buffer
     * or null failures are wrapped with vo.f().
     */
    static boolean decodeLocAdd(BitBuffer p, int i, int dummy) {
        try {
            int msg = p.readBits(2, 1543461349);
            if (0 == msg) {
                // A set bit makes the method read a whole further message for the same i before
                // continuing. The nested result is discarded, but its location changes to
                // pendingStates[i] still take effect.
                if (p.readBits(1, 1325955246) != 0) {
                    decodeLocAdd(p, i, -988934241);
                }
                int localX = p.readBits(6, -2027153841);
                int localY = p.readBits(6, -108325945);
                if ((p.readBits(1, -440367647) == 1 ? 1 : 0) != 0) {
                    // When the bit is 1, i is written into updateIndices at the slot taken from
                    // updateCount after that field is adjusted by its constant.
                    PlayerUpdater.updateIndices[(PlayerUpdater.updateCount -= 51358805) * 349703939 - 1] = i;
                }
                // An index whose slot already holds an entity makes the add fail with a
                // RuntimeException, which the catch wraps.
                if (client.players[i] != null) {
                    throw new RuntimeException();
                }
                // info holds what earlier messages stored for i, including the packed location. It
                // must be non-null here, and it is cleared once the entity is placed.
                PacketHelper info = PlayerUpdater.pendingStates[i];
                client.players[i] = new Npc(client.scene.getRegionRenderer(-1470320581));
                client.players[i].idleTimer = i * 1205188831;
                if (null != PlayerUpdater.primaryBuffers[i]) {
                    client.players[i].readUpdate(PlayerUpdater.primaryBuffers[i], 590769093);
                }
                if (PlayerUpdater.secondaryBuffers[i] != null) {
                    client.players[i].readHitSplats(PlayerUpdater.secondaryBuffers[i], -269658472);
                }
                client.players[i].setTurnTarget(info.rowIndex * -1896022099, true, (byte) -43);
                client.players[i].healthDelta = info.slotIndex * -430887167;
                int location = info.frameCount * 1205668341;
                // Packed layout: the plane is in bits 28 and up, x in bits 14 to 21 and y in bits
                // 0 to 7. The plane is not masked here.
                int plane = location >> 28;
                int x = (location >> 14) & 255;
                int y = location & 255;
                PlayerPosition pos = client.scene.getPosition((byte) 26);
                // Turns a 64-tile block number plus a 0 to 63 local offset into scene coordinates.
                // For example, block 50, local 10 and a scene base of 3136 from pos give 10 + 3200
                // - 3136 = 74.
                int worldX = localX + (x << 6) - -597167579 * pos.tileX;
                int worldY = localY + (y << 6) - -375378989 * pos.tileY;
                client.players[i].isHidden = info.dirty;
                client.players[i].isRunning = info.isOpen;
                client.players[i].bodyData[0] = PlayerUpdater.facings[i];
                // plane and renderPlane start equal. A bridge tile then raises only renderPlane by
                // one.
                client.players[i].plane = client.players[i].renderPlane = (byte) plane;
                if (client.scene.getTileFlags((byte) -79).isBridge(worldX, worldY, (byte) -124)) {
                    ++client.players[i].renderPlane;
                }
                // Places the entity only after the planes are set, then clears the pending state
                // so a later add for i starts fresh.
                client.players[i].teleportTo(worldX, worldY, 175160628);
                PlayerUpdater.pendingStates[i] = null;
                return true;
            } else if (1 == msg) {
                int bx = p.readBits(2, 796565840);
                int hash = 1205668341 * PlayerUpdater.pendingStates[i].frameCount;
                int plane = hash >> 28;
                // The plane delta wraps modulo 4. For example, plane 3 plus 2 gives 1. The &
                // 0xfffffff keeps x and y unchanged when the plane is repacked.
                plane = ((plane + bx) & 3);
                PlayerUpdater.pendingStates[i].frameCount = 2048825949 * ((plane << 28) + (hash & 0xfffffff));
                return false;
            } else if (2 == msg) {
                // Five bits: the top two are a plane delta and the low three a step direction. For
                // example, 22 (binary 10110) gives delta 2 and step 6.
                int in = p.readBits(5, -1407406245);
                int bx = in >> 3 & 3;
                int step = in & 7;
                int hash = PlayerUpdater.pendingStates[i].frameCount * 1205668341;
                // With assertions enabled, a facing outside 0 to 3 stops the update with an
                // AssertionError, which a RuntimeException catch does not catch.
                if (!PlayerUpdater.assertionsDisabled && (PlayerUpdater.facings[i] < 0 || PlayerUpdater.facings[i] > 3)) {
                    throw new AssertionError();
                }
                // + binds tighter than &, so this is ((old plane & 3) + delta) & 3.
                int plane = (hash >> 28 & 3) + bx & 3;
                int x = hash >> 14 & 255;
                int y = hash & 255;
                // Steps 0 to 7 move by one tile each: 0 is (-1,-1), 1 is (0,-1), 2 is (+1,-1), 3
                // is (-1,0), 4 is (+1,0), 5 is (-1,+1), 6 is (0,+1) and 7 is (+1,+1).
                if (0 == step) {
                    x--;
                    y--;
                }
                if (step == 1) {
                    y--;
                }
                if (step == 2) {
                    ++x;
                    y--;
                }
                if (step == 3) {
                    --x;
                }
                if (4 == step) {
                    x++;
                }
                if (step == 5) {
                    x--;
                    y++;
                }
                if (6 == step) {
                    y++;
                }
                if (7 == step) {
                    ++x;
                    y++;
                }
                ModelLoader3.findById(Settings.getVariants((short) 17278), PlayerUpdater.facings[i], -1308984634);
                PlayerUpdater.pendingStates[i].frameCount = 2048825949 * (y + ((plane << 28) + (x << 14)));
                return false;
            } else {
                // Twenty bits: bits 18 and 19 hold the facing plus one, bits 16 and 17 a plane
                // delta, bits 8 to 15 an x delta and bits 0 to 7 a y delta. Each delta wraps when
                // added.
                int v = p.readBits(20, 703287109);
                int name = v >> 18 & 3;
                int plane = v >> 16 & 3;
                int x = v >> 8 & 255;
                int y = v & 255;
                int hash = PlayerUpdater.pendingStates[i].frameCount * 1205668341;
                // The stored facing is the field minus one, so a field of 0 gives -1 and trips the
                // assertion when assertions are enabled.
                PlayerUpdater.facings[i] = (byte) (name - 1);
                if (!PlayerUpdater.assertionsDisabled && (PlayerUpdater.facings[i] < 0 || PlayerUpdater.facings[i] > 3)) {
                    throw new AssertionError();
                }
                plane = (plane + (hash >> 28)) & 3;
                // Masking the sum with 255 keeps only the low byte, so the plane bits above bit 21
                // of hash do not matter. For example, old x 254 plus 3 gives 1.
                x = (x + (hash >> 14)) & 255;
                y = (y + hash) & 255;
                ModelLoader3.findById(Settings.getVariants((short) -2702), name - 1, -1880384585);
                PlayerUpdater.pendingStates[i].frameCount = 2048825949 * ((plane << 28) + (x << 14) + y);
                return false;
            }
        } catch (RuntimeException e1) {
            throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.f(").append(')').toString());
        }
    }

    /**
     * The choice between frame.readyList and frame.pendingList follows frame.dirty. Every call
     * then ends with the RuntimeException thrown in the body, rethrown by the catch with the tag
     * vo.dh(), so callers always see an exception.
     */
    static final void handleEvent(final ScriptFrame frame, int eventCount) {
        try {
            ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;

            /**
             * Call the invocable.
             */
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e1) {
            throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.dh(").append(')').toString());
        }
    }

    /**
     * Adjusts frame.objectCount first, then reads frame.flags at the index derived from the new
     * count. client.auraFlag becomes true only when that entry equals 1. A bad index fails as an
     * array error, wrapped with vo.aur().
     */
    static final void updateAuraFlag(ScriptFrame frame, byte add) {
        try {
            frame.objectCount -= -713281601;
            client.auraFlag = frame.flags[362790975 * frame.objectCount] == 1;

            if (client.auraFlag) {
                // Left out: the refresh (first commit: ClientState.refresh) is in no file (README).
            }
        } catch (RuntimeException e1) {
            throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.aur(").append(')').toString());
        }
    }

    /**
     * True for kinds 8 to 13 and for 1003, and false otherwise. For example, 7 and 14 give false
     * and 1003 gives true. dummy is not read.
     */
    static boolean isSpecialKind(int i, int dummy) {
		try {
			return i == 9 || 10 == i || i == 11 || i == 12 || 13 == i || 1003 == i || i == 8;
		} catch (RuntimeException e1) {
			throw ErrorWrapper.wrap(e1, new StringBuilder().append("vo.bq(").append(')').toString());
		}
    }

}
