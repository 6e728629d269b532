/*
 * Holds one object definition, filled from a byte stream of opcode-tagged records and read back by
 * the methods below. The decode loops read an opcode byte, stop at 0, and otherwise hand the
 * opcode to decodeOpcode, which reads that opcode's operands from the same BufferHolder. Each
 * branch must consume exactly its own bytes or the next opcode is misread. Most numeric fields are
 * written as the read value times one constant and multiplied by another constant wherever they
 * are read. Per-slot arrays are sized from owner.loader.slotFlags, so owner must be set before
 * decoding; buildModels turns modelBounds into cached Position transforms, and pickRandomId and
 * the id tests work from id and multiIds. The static methods use no instance state: script-frame
 * operations, a linked-list insert and a DisplayMode lookup.
 */
package unnamed;

/**
 * Fields keep the constructor's presets until an opcode overwrites them. Opcodes may come in any
 * order, and a repeated opcode overwrites the earlier value, or only its own slot for the
 * slot-indexed opcodes 27, 55 and 56.
 */
public class ObjectDefinition9 {

    /**
     * Stored scaled; every reader multiplies by 991997787 before comparing or returning it. Opcode
     * 1 writes it together with sizeRow.
     */
    public int id;
    public int modelSizeX;
    /**
     * Alternative ids from opcode 52, stored unscaled unlike id; null until that opcode is
     * decoded, and matchesId, encodeFields and pickRandomId all check for null first.
     */
    public int[] multiIds;
    /**
     * One unsigned byte (0 to 255) per multiIds entry, at the same index.
     */
    public int[] weights;
    /**
     * Running sum of weights, kept in scaled form like the other numeric fields; pickRandomId
     * multiplies it back before sizing its roll.
     */
    int weightTotal;
    public int varbitIndex;
    public int yawRotation;
    public int minimapIcon;
    public int actionOffset;
    public int mirrorX;
    public int ambientTint;
    public int hueShift;
    public int textureId;
    public int translateX;
    public int heightOffset;
    public int sizeY;
    public int shadowLevel;
    public int sizeZ;
    public int tileSize;
    public int lightingScale;
    public int brightness;
    public int saturation;
    public int ambientLight;
    public int contrastLevel;
    public int[] varpIndexes;
    public int hashSeedA;
    public int clipMode;
    public int sizeRow;
    public int wallSize;
    public int minimapScale;
    public int seqIndex;
    public int shadowMode;
    public int animIndex;
    public int translateY;
    /**
     * Filled lazily by buildModels or buildModelsCached; once it is non-null both return it
     * unchanged, so modelBounds slots decoded afterwards are not reflected.
     */
    Position[] cachedModels;
    public int scaleY;
    public int defaultAction;
    /**
     * Indexed by the slot byte of opcode 56; each filled slot holds three signed shorts and
     * untouched slots stay null.
     */
    public int[][] modelOffsets;
    public int offsetX;
    public int opacity;
    public int pitchAngle;
    /**
     * True from the constructor; only opcode 53 clears it, and nothing in this class sets it back.
     */
    public boolean castShadows;
    /**
     * Filled by opcode 28, one entry per byte, with byte 255 stored as -1.
     */
    public int[] interactMasks;
    /**
     * Indexed by the slot byte of opcode 27; each filled slot holds six signed shorts, the first
     * three used as offsets and the last three as rotations by buildModels.
     */
    public int[][] modelBounds;
    /**
     * Its loader.slotFlags length sizes modelBounds, varpIndexes and modelOffsets, so it must be
     * non-null before opcode 27, 55 or 56 is decoded or a NullPointerException is thrown.
     */
    StringIntSorter owner;

    /**
     * Returns true when target equals the scaled-back id or any multiIds entry. -1 is rejected
     * before either test, so it never matches even if id or an entry holds -1. Example: id
     * recovers to 12 and multiIds is {40, 41}: 41 is found by the loop and gives true, 13 reaches
     * the end and gives false.
     */
    public boolean matchesId(int target) {
        if (target == -1) {
            return false;
        }
        // id is scaled back before the comparison, while multiIds entries below are compared
        // exactly as decoded.
        if (id * 991997787 == target) {
            return true;
        }
        if (null != multiIds) {
            for (int index = 0; index < multiIds.length; index++) {
                if (multiIds[index] == target) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps reading opcodes until a 0 byte, so the buffer must end each definition with that
     * terminator. A RuntimeException from a branch, such as a slot index past the array, arrives
     * already wrapped by decodeOpcode and is wrapped again here with this method's label.
     */
    void decodeOpcodes(BufferHolder buffer, int unused) {
        try {
            while (true) {
                int value = buffer.readUnsignedByte((byte) 1);
                // 0 is the end marker and is never passed on to decodeOpcode.
                if (value == 0) {
                    return;
                }
                decodeOpcode(buffer, value, -599562508);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.n(").append(')').toString());
        }
    }

    /**
     * Dispatches on the opcode and reads only that opcode's operands. Handled values are 1 to 9
     * and 26 to 56; any other value matches no branch and consumes no bytes, so the byte after it
     * is read as the next opcode. Scalar fields are stored as the read value times the field's
     * write constant.
     */
    void decodeOpcode(BufferHolder buffer,  int opcode,  int unused) {
        try {
            if (1 == opcode) {
                // Opcode 1 carries two smart values in fixed order: first id, then sizeRow.
                id = buffer.readSmartNullable((byte) -23) * -1518343981;
                sizeRow = buffer.readSmartNullable((byte) -61) * -137378661;
            } else if (2 == opcode) {
                translateX = buffer.readSmartNullable((byte) -102) * 89697933;
            } else if (opcode == 3) {
                heightOffset = buffer.readSmartNullable((byte) -29) * 672011503;
            } else if (opcode == 4) {
                sizeY = buffer.readSmartNullable((byte) -29) * -1301977375;
            } else if (opcode == 5) {
                shadowLevel = buffer.readSmartNullable((byte) -60) * 403395475;
            } else if (opcode == 6) {
                mirrorX = buffer.readSmartNullable((byte) -32) * -257898393;
            } else if (7 == opcode) {
                ambientTint = buffer.readSmartNullable((byte) -92) * -1873617115;
            } else if (8 == opcode) {
                hueShift = buffer.readSmartNullable((byte) -38) * 838400483;
            } else if (opcode == 9) {
                textureId = buffer.readSmartNullable((byte) -66) * 1679769539;
            } else if (opcode == 26) {
                // Opcode 26 reads two unsigned bytes and multiplies each by 4, e.g. 200 becomes
                // 800. The largest, 255 * 4 = 1020, fits in a short, so the cast never changes the
                // value.
                translateY = (short) (buffer.readUnsignedByte((byte) 1) * 4) * 1964156975;
                scaleY = (short) (buffer.readUnsignedByte((byte) 1) * 4) * 1391014791;
            } else if (27 == opcode) {
                // The slot array is created on the first opcode 27 only and kept for later ones,
                // so each opcode 27 record fills its own slot without clearing the others.
                if (null == modelBounds) {
                    modelBounds = new int[owner.loader.slotFlags.length][];
                }
                // Slot index byte; it must be below owner.loader.slotFlags.length or the store
                // throws ArrayIndexOutOfBoundsException, which is wrapped below.
                int value = buffer.readUnsignedByte((byte) 1);
                modelBounds[value] = new int[6];
                for (int index = 0; index < 6; index++) {
                    modelBounds[value][index] = buffer.readShortSigned(1331340776);
                }
            } else if (28 == opcode) {
                // Count byte, 0 to 255; a count of 0 leaves an empty array, and a later opcode 28
                // replaces the whole array rather than appending.
                int value = buffer.readUnsignedByte((byte) 1);
                interactMasks = new int[value];
                for (int index = 0; index < value; index++) {
                    interactMasks[index] = buffer.readUnsignedByte((byte) 1);
                    // 255 is the only byte value remapped; every other byte is kept as 0 to 254.
                    if (interactMasks[index] == 255) {
                        interactMasks[index] = -1;
                    }
                }
            } else if (29 == opcode) {
                defaultAction = buffer.readUnsignedByte((byte) 1) * 825996075;
            } else if (opcode == 30) {
                // Opcodes 30, 32 and 35 read unsigned shorts, while 33 and 36 read signed shorts;
                // the read width and sign must match the stream or every later opcode is
                // misaligned.
                hashSeedA = buffer.readUnsignedShort(1792068900) * -1982585133;
            } else if (opcode == 31) {
                clipMode = buffer.readUnsignedByte((byte) 1) * -1262945213;
            } else if (32 == opcode) {
                wallSize = buffer.readUnsignedShort(1792068900) * -305804475;
            } else if (opcode == 33) {
                minimapScale = buffer.readShortSigned(1331340776) * -1828181679;
            } else if (34 == opcode) {
                seqIndex = buffer.readUnsignedByte((byte) 1) * 1530198857;
            } else if (opcode == 35) {
                contrastLevel = buffer.readUnsignedShort(1792068900) * -252416275;
            } else if (36 == opcode) {
                shadowMode = buffer.readShortSigned(1331340776) * -1557813793;
            } else if (opcode == 37) {
                animIndex = buffer.readUnsignedByte((byte) 1) * -1995820435;
            } else if (38 == opcode) {
                varbitIndex = buffer.readSmartNullable((byte) -107) * 1889961081;
            } else if (39 == opcode) {
                modelSizeX = buffer.readSmartNullable((byte) -5) * -663344841;
            } else if (opcode == 40) {
                yawRotation = buffer.readSmartNullable((byte) -60) * -1543798627;
            } else if (41 == opcode) {
                minimapIcon = buffer.readSmartNullable((byte) -93) * 248564149;
            } else if (42 == opcode) {
                actionOffset = buffer.readSmartNullable((byte) -123) * 1218418131;
            } else if (43 == opcode) {
                // Opcodes 43 and 44 read a short and discard it, which keeps the stream aligned
                // for the opcode that follows.
                buffer.readUnsignedShort(1792068900);
            } else if (44 == opcode) {
                buffer.readUnsignedShort(1792068900);
            } else if (opcode == 45) {
                pitchAngle = buffer.readUnsignedShort(1792068900) * -1692916087;
            } else if (46 == opcode) {
                sizeZ = buffer.readSmartNullable((byte) -93) * 1874400913;
            } else if (opcode == 47) {
                tileSize = buffer.readSmartNullable((byte) -78) * 698251767;
            } else if (opcode == 48) {
                lightingScale = buffer.readSmartNullable((byte) -101) * -1431374353;
            } else if (opcode == 49) {
                brightness = buffer.readSmartNullable((byte) -109) * 1419401679;
            } else if (50 == opcode) {
                saturation = buffer.readSmartNullable((byte) -89) * 1189184911;
            } else if (51 == opcode) {
                ambientLight = buffer.readSmartNullable((byte) -119) * 930152057;
            } else if (opcode == 52) {
                // Opcode 52 replaces multiIds and weights and restarts weightTotal at 0, so
                // entries from an earlier opcode 52 are dropped rather than merged.
                int value = buffer.readUnsignedByte((byte) 1);
                multiIds = new int[value];
                weights = new int[value];
                weightTotal = 0;
                for (int index = 0; index < value; index++) {
                    // Entries stay unscaled, which is why the id tests and encodeFields use them
                    // directly.
                    multiIds[index] = buffer.readSmartNullable((byte) -49);
                    int weight = buffer.readUnsignedByte((byte) 1);
                    weights[index] = weight;
                    // The total builds up in scaled form; weights 3 and 1 leave the scaled form of
                    // 4, which pickRandomId recovers.
                    weightTotal += weight * 45810977;
                }
            } else if (53 == opcode) {
                // Opcode 53 has no operands; it only clears the flag.
                castShadows = false;
            } else if (opcode == 54) {
                // Opcode 54 shifts each byte left 6, i.e. multiplies by 64, so 255 becomes 16320
                // before scaling.
                offsetX = (buffer.readUnsignedByte((byte) 1) << 6) * -1990134061;
                opacity = (buffer.readUnsignedByte((byte) 1) << 6) * -658018437;
            } else if (55 == opcode) {
                // Same lazy sizing from owner as opcode 27; the value stored for the slot is an
                // unsigned short kept unscaled.
                if (varpIndexes == null) {
                    varpIndexes = new int[owner.loader.slotFlags.length];
                }
                int value = buffer.readUnsignedByte((byte) 1);
                varpIndexes[value] = buffer.readUnsignedShort(1792068900);
            } else if (56 == opcode) {
                // Three signed shorts per slot; a later opcode 56 for the same slot replaces that
                // slot's triple.
                if (null == modelOffsets) {
                    modelOffsets = new int[owner.loader.slotFlags.length][];
                }
                int value = buffer.readUnsignedByte((byte) 1);
                modelOffsets[value] = new int[3];
                for (int index = 0; index < 3; index++) {
                    modelOffsets[value][index] = buffer.readShortSigned(1331340776);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.h(").append(')').toString());
        }
    }

    /**
     * Follows decodeOpcode branch for branch, with the same operand layout per opcode, but lets
     * any RuntimeException propagate unwrapped.
     */
    void readOpcodeA(BufferHolder buffer,  int opcode) {
        if (1 == opcode) {
            id = buffer.readSmartNullable((byte) -41) * -1518343981;
            sizeRow = buffer.readSmartNullable((byte) -102) * -137378661;
        } else if (2 == opcode) {
            translateX = buffer.readSmartNullable((byte) -47) * 89697933;
        } else if (opcode == 3) {
            heightOffset = buffer.readSmartNullable((byte) -115) * 672011503;
        } else if (opcode == 4) {
            sizeY = buffer.readSmartNullable((byte) -109) * -1301977375;
        } else if (opcode == 5) {
            shadowLevel = buffer.readSmartNullable((byte) -9) * 403395475;
        } else if (opcode == 6) {
            mirrorX = buffer.readSmartNullable((byte) -50) * -257898393;
        } else if (7 == opcode) {
            ambientTint = buffer.readSmartNullable((byte) -46) * -1873617115;
        } else if (8 == opcode) {
            hueShift = buffer.readSmartNullable((byte) -12) * 838400483;
        } else if (opcode == 9) {
            textureId = buffer.readSmartNullable((byte) -25) * 1679769539;
        } else if (opcode == 26) {
            // As in decodeOpcode, each byte times 4 stays within 0 to 1020, so the short cast
            // keeps it.
            translateY = (short) (buffer.readUnsignedByte((byte) 1) * 4) * 1964156975;
            scaleY = (short) (buffer.readUnsignedByte((byte) 1) * 4) * 1391014791;
        } else if (27 == opcode) {
            if (null == modelBounds) {
                // Needs owner set; the array length comes from owner.loader.slotFlags.
                modelBounds = new int[owner.loader.slotFlags.length][];
            }
            int value = buffer.readUnsignedByte((byte) 1);
            modelBounds[value] = new int[6];
            for (int index = 0; index < 6; index++) {
                modelBounds[value][index] = buffer.readShortSigned(1331340776);
            }
        } else if (28 == opcode) {
            // Count byte then that many bytes, with 255 turned into -1.
            int value = buffer.readUnsignedByte((byte) 1);
            interactMasks = new int[value];
            for (int index = 0; index < value; index++) {
                interactMasks[index] = buffer.readUnsignedByte((byte) 1);
                if (interactMasks[index] == 255) {
                    interactMasks[index] = -1;
                }
            }
        } else if (29 == opcode) {
            defaultAction = buffer.readUnsignedByte((byte) 1) * 825996075;
        } else if (opcode == 30) {
            hashSeedA = buffer.readUnsignedShort(1792068900) * -1982585133;
        } else if (opcode == 31) {
            clipMode = buffer.readUnsignedByte((byte) 1) * -1262945213;
        } else if (32 == opcode) {
            wallSize = buffer.readUnsignedShort(1792068900) * -305804475;
        } else if (opcode == 33) {
            minimapScale = buffer.readShortSigned(1331340776) * -1828181679;
        } else if (34 == opcode) {
            seqIndex = buffer.readUnsignedByte((byte) 1) * 1530198857;
        } else if (opcode == 35) {
            contrastLevel = buffer.readUnsignedShort(1792068900) * -252416275;
        } else if (36 == opcode) {
            shadowMode = buffer.readShortSigned(1331340776) * -1557813793;
        } else if (opcode == 37) {
            animIndex = buffer.readUnsignedByte((byte) 1) * -1995820435;
        } else if (38 == opcode) {
            varbitIndex = buffer.readSmartNullable((byte) -75) * 1889961081;
        } else if (39 == opcode) {
            modelSizeX = buffer.readSmartNullable((byte) -119) * -663344841;
        } else if (opcode == 40) {
            yawRotation = buffer.readSmartNullable((byte) -68) * -1543798627;
        } else if (41 == opcode) {
            minimapIcon = buffer.readSmartNullable((byte) -111) * 248564149;
        } else if (42 == opcode) {
            actionOffset = buffer.readSmartNullable((byte) -31) * 1218418131;
        } else if (43 == opcode) {
            // Read and dropped only to move past the operand.
            buffer.readUnsignedShort(1792068900);
        } else if (44 == opcode) {
            buffer.readUnsignedShort(1792068900);
        } else if (opcode == 45) {
            pitchAngle = buffer.readUnsignedShort(1792068900) * -1692916087;
        } else if (46 == opcode) {
            sizeZ = buffer.readSmartNullable((byte) -70) * 1874400913;
        } else if (opcode == 47) {
            tileSize = buffer.readSmartNullable((byte) -61) * 698251767;
        } else if (opcode == 48) {
            lightingScale = buffer.readSmartNullable((byte) -39) * -1431374353;
        } else if (opcode == 49) {
            brightness = buffer.readSmartNullable((byte) -53) * 1419401679;
        } else if (50 == opcode) {
            saturation = buffer.readSmartNullable((byte) -62) * 1189184911;
        } else if (51 == opcode) {
            ambientLight = buffer.readSmartNullable((byte) -11) * 930152057;
        } else if (opcode == 52) {
            // Replaces any earlier list and restarts the scaled total from 0.
            int value = buffer.readUnsignedByte((byte) 1);
            multiIds = new int[value];
            weights = new int[value];
            weightTotal = 0;
            for (int index = 0; index < value; index++) {
                multiIds[index] = buffer.readSmartNullable((byte) -80);
                int weight = buffer.readUnsignedByte((byte) 1);
                weights[index] = weight;
                weightTotal += weight * 45810977;
            }
        } else if (53 == opcode) {
            castShadows = false;
        } else if (opcode == 54) {
            offsetX = (buffer.readUnsignedByte((byte) 1) << 6) * -1990134061;
            opacity = (buffer.readUnsignedByte((byte) 1) << 6) * -658018437;
        } else if (55 == opcode) {
            if (varpIndexes == null) {
                varpIndexes = new int[owner.loader.slotFlags.length];
            }
            int value = buffer.readUnsignedByte((byte) 1);
            // Slot byte must be inside the owner-sized array.
            varpIndexes[value] = buffer.readUnsignedShort(1792068900);
        } else if (56 == opcode) {
            if (null == modelOffsets) {
                modelOffsets = new int[owner.loader.slotFlags.length][];
            }
            int value = buffer.readUnsignedByte((byte) 1);
            modelOffsets[value] = new int[3];
            for (int index = 0; index < 3; index++) {
                modelOffsets[value][index] = buffer.readShortSigned(1331340776);
            }
        }
    }

    /**
     * Same test as matchesId: -1 is rejected, then id is scaled back and compared, then multiIds
     * entries are compared as stored.
     */
    public boolean containsId(int target) {
        if (target == -1) {
            return false;
        }
        if (id * 991997787 == target) {
            return true;
        }
        if (null != multiIds) {
            for (int index = 0; index < multiIds.length; index++) {
                if (multiIds[index] == target) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds one Position per modelBounds slot on the first call and caches the array. While
     * modelBounds is null it returns null without caching, so a call made before any opcode 27 can
     * succeed on a later call.
     */
    public Position[] buildModels(byte unused) {
        try {
            if (cachedModels != null) {
                return cachedModels;
            }
            if (modelBounds == null) {
                return null;
            }
            // The result has one entry per slot; slots with no data or with all six values zero
            // stay null.
            cachedModels = new Position[modelBounds.length];
            for (int index = 0; index < modelBounds.length; index++) {
                int offX = 0;
                int offY = 0;
                int offZ = 0;
                int rotX = 0;
                int rotY = 0;
                int rotZ = 0;
                if (null != modelBounds[index]) {
                    offX = modelBounds[index][0];
                    offY = modelBounds[index][1];
                    offZ = modelBounds[index][2];
                    // Rotation values are shifted left 3, i.e. multiplied by 8, before conversion:
                    // a stored 256 reaches angleToRadians as 2048.
                    rotX = modelBounds[index][3] << 3;
                    rotY = modelBounds[index][4] << 3;
                    rotZ = modelBounds[index][5] << 3;
                }
                // Only slots with a nonzero offset or rotation get a Position, which keeps
                // identity slots null.
                if (offX != 0 || 0 != offY || offZ != 0 || 0 != rotX || rotY != 0 || 0 != rotZ) {
                    Position matrix = cachedModels[index] = new Position();
                    // Rotations are applied about Z, then X, then Y, and the translation last;
                    // rotations do not commute, so changing this order changes the resulting
                    // transform.
                    if (rotZ != 0) {
                        matrix.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(rotZ));
                    }
                    if (0 != rotX) {
                        matrix.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(rotX));
                    }
                    if (0 != rotY) {
                        matrix.rotate(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(rotY));
                    }
                    // Offsets are used as decoded, without the shift applied to rotations.
                    matrix.translate(offX, offY, offZ);
                }
            }
            return cachedModels;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.c(").append(')').toString());
        }
    }

    /**
     * Feeds the scaled-back id, each multiIds entry and twenty other fields into a NodeHashTable
     * of size 16 through ObjectShape.ensureSlot, then copies each node key, multiplied by a long
     * constant and narrowed to int, into an array. Exactly the fields decoded with
     * readSmartNullable are fed in. The array's order is the table's iteration order, not
     * insertion order.
     */
    public int[] encodeFields( int unused) {
        try {
            NodeHashTable table = new NodeHashTable(16);
            // Each scalar field is scaled back with its own read constant before insertion;
            // multiIds entries are passed exactly as decoded.
            ObjectShape.ensureSlot(id * 991997787, table, -178361022);
            if (multiIds != null) {
                int[] ids = this.multiIds;
                for (int index = 0; index < ids.length; index++) {
                    ObjectShape.ensureSlot(ids[index], table, 2130850536);
                }
            }
            ObjectShape.ensureSlot(varbitIndex * -790583863, table, -190743174);
            ObjectShape.ensureSlot(-1838949241 * modelSizeX, table, 2145994380);
            ObjectShape.ensureSlot(sizeRow * -1897889389, table, 1136364320);
            ObjectShape.ensureSlot(-119077451 * yawRotation, table, 1686362053);
            ObjectShape.ensureSlot(1898093725 * minimapIcon, table, 1270429109);
            ObjectShape.ensureSlot(2050394715 * actionOffset, table, 1940093491);
            ObjectShape.ensureSlot(mirrorX * -117845161, table, 1794263345);
            ObjectShape.ensureSlot(851846317 * ambientTint, table, 25650934);
            ObjectShape.ensureSlot(230822859 * hueShift, table, 93314795);
            ObjectShape.ensureSlot(161360107 * textureId, table, 2132385330);
            ObjectShape.ensureSlot(1082770501 * translateX, table, 1509559181);
            ObjectShape.ensureSlot(heightOffset * 1555798543, table, 1985707890);
            ObjectShape.ensureSlot(sizeY * 307125537, table, -160110506);
            ObjectShape.ensureSlot(shadowLevel * -195706213, table, 974268525);
            ObjectShape.ensureSlot(-1188730255 * sizeZ, table, 844428479);
            ObjectShape.ensureSlot(393615303 * tileSize, table, 1750165025);
            ObjectShape.ensureSlot(1798887695 * lightingScale, table, 709538291);
            ObjectShape.ensureSlot(-440005329 * brightness, table, 472538251);
            ObjectShape.ensureSlot(4323695 * saturation, table, 88041487);
            ObjectShape.ensureSlot(ambientLight * 1575029705, table, 1093040519);
            // The array is sized after every insertion, so its length equals the number of nodes
            // the loop then walks.
            int[] result = new int[table.countNodes((byte) 95)];
            int index = 0;
            // The table is iterated directly as an Iterable of ListNode; each long key is scaled
            // and cast to int.
            for (ListNode node : (Iterable<ListNode>) table) {
                result[index++] = (int) (node.key * 1612878729877807379L);
            }
            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.f(").append(')').toString());
        }
    }

    /**
     * Same 0-terminated loop as decodeOpcodes, dispatching to decodeOpcode, without the outer
     * wrapping.
     */
    void decodeStream(BufferHolder buffer) {
        while (true) {
            int value = buffer.readUnsignedByte((byte) 1);
            if (value == 0) {
                return;
            }
            decodeOpcode(buffer, value, 619458636);
        }
    }

    /**
     * Builds the same array as encodeFields, from the same fields in the same order, without the
     * exception wrapping.
     */
    public int[] encodeFieldsDefault() {
        NodeHashTable table = new NodeHashTable(16);
        ObjectShape.ensureSlot(id * 991997787, table, 1228544553);
        if (multiIds != null) {
            int[] ids = this.multiIds;
            for (int index = 0; index < ids.length; index++) {
                ObjectShape.ensureSlot(ids[index], table, 1886372201);
            }
        }
        ObjectShape.ensureSlot(varbitIndex * -790583863, table, 166012560);
        ObjectShape.ensureSlot(-1838949241 * modelSizeX, table, 481959337);
        ObjectShape.ensureSlot(sizeRow * -1897889389, table, 1139643034);
        ObjectShape.ensureSlot(-119077451 * yawRotation, table, 2144459653);
        ObjectShape.ensureSlot(1898093725 * minimapIcon, table, 697938316);
        ObjectShape.ensureSlot(2050394715 * actionOffset, table, -38088410);
        ObjectShape.ensureSlot(mirrorX * -117845161, table, 1349239146);
        ObjectShape.ensureSlot(851846317 * ambientTint, table, 1718131876);
        ObjectShape.ensureSlot(230822859 * hueShift, table, -226391949);
        ObjectShape.ensureSlot(161360107 * textureId, table, 902489857);
        ObjectShape.ensureSlot(1082770501 * translateX, table, -113341142);
        ObjectShape.ensureSlot(heightOffset * 1555798543, table, 1620717542);
        ObjectShape.ensureSlot(sizeY * 307125537, table, 2111630437);
        ObjectShape.ensureSlot(shadowLevel * -195706213, table, 1803295551);
        ObjectShape.ensureSlot(-1188730255 * sizeZ, table, 1166432789);
        ObjectShape.ensureSlot(393615303 * tileSize, table, 129383493);
        ObjectShape.ensureSlot(1798887695 * lightingScale, table, 1314016992);
        ObjectShape.ensureSlot(-440005329 * brightness, table, 488006499);
        ObjectShape.ensureSlot(4323695 * saturation, table, 1401546225);
        ObjectShape.ensureSlot(ambientLight * 1575029705, table, 1008206051);
        // Length comes from the table after all insertions, matching the loop below.
        int[] result = new int[table.countNodes((byte) 82)];
        int index = 0;
        for (ListNode node : (Iterable<ListNode>) table) {
            result[index++] = (int) (node.key * 1612878729877807379L);
        }
        return result;
    }

    /**
     * Follows decodeOpcode branch for branch with the same byte layout per opcode;
     * RuntimeExceptions propagate unwrapped.
     */
    void readOpcodeB(BufferHolder buffer,  int opcode) {
        if (1 == opcode) {
            // Two smart reads in order: id first, then sizeRow.
            id = buffer.readSmartNullable((byte) -21) * -1518343981;
            sizeRow = buffer.readSmartNullable((byte) -94) * -137378661;
        } else if (2 == opcode) {
            translateX = buffer.readSmartNullable((byte) -57) * 89697933;
        } else if (opcode == 3) {
            heightOffset = buffer.readSmartNullable((byte) -26) * 672011503;
        } else if (opcode == 4) {
            sizeY = buffer.readSmartNullable((byte) -84) * -1301977375;
        } else if (opcode == 5) {
            shadowLevel = buffer.readSmartNullable((byte) -34) * 403395475;
        } else if (opcode == 6) {
            mirrorX = buffer.readSmartNullable((byte) -5) * -257898393;
        } else if (7 == opcode) {
            ambientTint = buffer.readSmartNullable((byte) -103) * -1873617115;
        } else if (8 == opcode) {
            hueShift = buffer.readSmartNullable((byte) -45) * 838400483;
        } else if (opcode == 9) {
            textureId = buffer.readSmartNullable((byte) -28) * 1679769539;
        } else if (opcode == 26) {
            translateY = (short) (buffer.readUnsignedByte((byte) 1) * 4) * 1964156975;
            scaleY = (short) (buffer.readUnsignedByte((byte) 1) * 4) * 1391014791;
        } else if (27 == opcode) {
            // Created once from owner's slot count and kept for later opcode 27 records.
            if (null == modelBounds) {
                modelBounds = new int[owner.loader.slotFlags.length][];
            }
            int value = buffer.readUnsignedByte((byte) 1);
            modelBounds[value] = new int[6];
            for (int index = 0; index < 6; index++) {
                modelBounds[value][index] = buffer.readShortSigned(1331340776);
            }
        } else if (28 == opcode) {
            int value = buffer.readUnsignedByte((byte) 1);
            interactMasks = new int[value];
            for (int index = 0; index < value; index++) {
                interactMasks[index] = buffer.readUnsignedByte((byte) 1);
                if (interactMasks[index] == 255) {
                    interactMasks[index] = -1;
                }
            }
        } else if (29 == opcode) {
            defaultAction = buffer.readUnsignedByte((byte) 1) * 825996075;
        } else if (opcode == 30) {
            hashSeedA = buffer.readUnsignedShort(1792068900) * -1982585133;
        } else if (opcode == 31) {
            clipMode = buffer.readUnsignedByte((byte) 1) * -1262945213;
        } else if (32 == opcode) {
            wallSize = buffer.readUnsignedShort(1792068900) * -305804475;
        } else if (opcode == 33) {
            minimapScale = buffer.readShortSigned(1331340776) * -1828181679;
        } else if (34 == opcode) {
            seqIndex = buffer.readUnsignedByte((byte) 1) * 1530198857;
        } else if (opcode == 35) {
            contrastLevel = buffer.readUnsignedShort(1792068900) * -252416275;
        } else if (36 == opcode) {
            shadowMode = buffer.readShortSigned(1331340776) * -1557813793;
        } else if (opcode == 37) {
            animIndex = buffer.readUnsignedByte((byte) 1) * -1995820435;
        } else if (38 == opcode) {
            varbitIndex = buffer.readSmartNullable((byte) -87) * 1889961081;
        } else if (39 == opcode) {
            modelSizeX = buffer.readSmartNullable((byte) -84) * -663344841;
        } else if (opcode == 40) {
            yawRotation = buffer.readSmartNullable((byte) -118) * -1543798627;
        } else if (41 == opcode) {
            minimapIcon = buffer.readSmartNullable((byte) -66) * 248564149;
        } else if (42 == opcode) {
            actionOffset = buffer.readSmartNullable((byte) -32) * 1218418131;
        } else if (43 == opcode) {
            buffer.readUnsignedShort(1792068900);
        } else if (44 == opcode) {
            buffer.readUnsignedShort(1792068900);
        } else if (opcode == 45) {
            pitchAngle = buffer.readUnsignedShort(1792068900) * -1692916087;
        } else if (46 == opcode) {
            sizeZ = buffer.readSmartNullable((byte) -49) * 1874400913;
        } else if (opcode == 47) {
            tileSize = buffer.readSmartNullable((byte) -24) * 698251767;
        } else if (opcode == 48) {
            lightingScale = buffer.readSmartNullable((byte) -122) * -1431374353;
        } else if (opcode == 49) {
            brightness = buffer.readSmartNullable((byte) -33) * 1419401679;
        } else if (50 == opcode) {
            saturation = buffer.readSmartNullable((byte) -62) * 1189184911;
        } else if (51 == opcode) {
            ambientLight = buffer.readSmartNullable((byte) -90) * 930152057;
        } else if (opcode == 52) {
            // Replaces multiIds and weights together, so their lengths stay equal for
            // pickRandomId.
            int value = buffer.readUnsignedByte((byte) 1);
            multiIds = new int[value];
            weights = new int[value];
            weightTotal = 0;
            for (int index = 0; index < value; index++) {
                multiIds[index] = buffer.readSmartNullable((byte) -76);
                int weight = buffer.readUnsignedByte((byte) 1);
                weights[index] = weight;
                weightTotal += weight * 45810977;
            }
        } else if (53 == opcode) {
            castShadows = false;
        } else if (opcode == 54) {
            offsetX = (buffer.readUnsignedByte((byte) 1) << 6) * -1990134061;
            opacity = (buffer.readUnsignedByte((byte) 1) << 6) * -658018437;
        } else if (55 == opcode) {
            if (varpIndexes == null) {
                // The slot byte must be below owner.loader.slotFlags.length.
                varpIndexes = new int[owner.loader.slotFlags.length];
            }
            int value = buffer.readUnsignedByte((byte) 1);
            varpIndexes[value] = buffer.readUnsignedShort(1792068900);
        } else if (56 == opcode) {
            if (null == modelOffsets) {
                modelOffsets = new int[owner.loader.slotFlags.length][];
            }
            int value = buffer.readUnsignedByte((byte) 1);
            modelOffsets[value] = new int[3];
            for (int index = 0; index < 3; index++) {
                modelOffsets[value][index] = buffer.readShortSigned(1331340776);
            }
        }
    }

    /**
     * Another reader with decodeOpcode's opcode table and byte layout; opcode values outside 1 to
     * 9 and 26 to 56 consume nothing.
     */
    void readOpcodeC(BufferHolder buffer,  int opcode) {
        if (1 == opcode) {
            id = buffer.readSmartNullable((byte) -32) * -1518343981;
            sizeRow = buffer.readSmartNullable((byte) -118) * -137378661;
        } else if (2 == opcode) {
            translateX = buffer.readSmartNullable((byte) -89) * 89697933;
        } else if (opcode == 3) {
            heightOffset = buffer.readSmartNullable((byte) -52) * 672011503;
        } else if (opcode == 4) {
            sizeY = buffer.readSmartNullable((byte) -116) * -1301977375;
        } else if (opcode == 5) {
            shadowLevel = buffer.readSmartNullable((byte) -9) * 403395475;
        } else if (opcode == 6) {
            mirrorX = buffer.readSmartNullable((byte) -81) * -257898393;
        } else if (7 == opcode) {
            ambientTint = buffer.readSmartNullable((byte) -83) * -1873617115;
        } else if (8 == opcode) {
            hueShift = buffer.readSmartNullable((byte) -3) * 838400483;
        } else if (opcode == 9) {
            textureId = buffer.readSmartNullable((byte) -81) * 1679769539;
        } else if (opcode == 26) {
            // Each byte times 4, at most 1020, stored scaled.
            translateY = (short) (buffer.readUnsignedByte((byte) 1) * 4) * 1964156975;
            scaleY = (short) (buffer.readUnsignedByte((byte) 1) * 4) * 1391014791;
        } else if (27 == opcode) {
            if (null == modelBounds) {
                modelBounds = new int[owner.loader.slotFlags.length][];
            }
            int value = buffer.readUnsignedByte((byte) 1);
            modelBounds[value] = new int[6];
            for (int index = 0; index < 6; index++) {
                modelBounds[value][index] = buffer.readShortSigned(1331340776);
            }
        } else if (28 == opcode) {
            int value = buffer.readUnsignedByte((byte) 1);
            interactMasks = new int[value];
            for (int index = 0; index < value; index++) {
                interactMasks[index] = buffer.readUnsignedByte((byte) 1);
                if (interactMasks[index] == 255) {
                    interactMasks[index] = -1;
                }
            }
        } else if (29 == opcode) {
            defaultAction = buffer.readUnsignedByte((byte) 1) * 825996075;
        } else if (opcode == 30) {
            hashSeedA = buffer.readUnsignedShort(1792068900) * -1982585133;
        } else if (opcode == 31) {
            clipMode = buffer.readUnsignedByte((byte) 1) * -1262945213;
        } else if (32 == opcode) {
            wallSize = buffer.readUnsignedShort(1792068900) * -305804475;
        } else if (opcode == 33) {
            minimapScale = buffer.readShortSigned(1331340776) * -1828181679;
        } else if (34 == opcode) {
            seqIndex = buffer.readUnsignedByte((byte) 1) * 1530198857;
        } else if (opcode == 35) {
            contrastLevel = buffer.readUnsignedShort(1792068900) * -252416275;
        } else if (36 == opcode) {
            shadowMode = buffer.readShortSigned(1331340776) * -1557813793;
        } else if (opcode == 37) {
            animIndex = buffer.readUnsignedByte((byte) 1) * -1995820435;
        } else if (38 == opcode) {
            varbitIndex = buffer.readSmartNullable((byte) -90) * 1889961081;
        } else if (39 == opcode) {
            modelSizeX = buffer.readSmartNullable((byte) -75) * -663344841;
        } else if (opcode == 40) {
            yawRotation = buffer.readSmartNullable((byte) -97) * -1543798627;
        } else if (41 == opcode) {
            minimapIcon = buffer.readSmartNullable((byte) -100) * 248564149;
        } else if (42 == opcode) {
            actionOffset = buffer.readSmartNullable((byte) -90) * 1218418131;
        } else if (43 == opcode) {
            buffer.readUnsignedShort(1792068900);
        } else if (44 == opcode) {
            buffer.readUnsignedShort(1792068900);
        } else if (opcode == 45) {
            pitchAngle = buffer.readUnsignedShort(1792068900) * -1692916087;
        } else if (46 == opcode) {
            sizeZ = buffer.readSmartNullable((byte) -40) * 1874400913;
        } else if (opcode == 47) {
            tileSize = buffer.readSmartNullable((byte) -81) * 698251767;
        } else if (opcode == 48) {
            lightingScale = buffer.readSmartNullable((byte) -61) * -1431374353;
        } else if (opcode == 49) {
            brightness = buffer.readSmartNullable((byte) -78) * 1419401679;
        } else if (50 == opcode) {
            saturation = buffer.readSmartNullable((byte) -8) * 1189184911;
        } else if (51 == opcode) {
            ambientLight = buffer.readSmartNullable((byte) -121) * 930152057;
        } else if (opcode == 52) {
            int value = buffer.readUnsignedByte((byte) 1);
            multiIds = new int[value];
            weights = new int[value];
            weightTotal = 0;
            for (int index = 0; index < value; index++) {
                // Ids are stored unscaled, weights as raw bytes, the total scaled.
                multiIds[index] = buffer.readSmartNullable((byte) -113);
                int weight = buffer.readUnsignedByte((byte) 1);
                weights[index] = weight;
                weightTotal += weight * 45810977;
            }
        } else if (53 == opcode) {
            castShadows = false;
        } else if (opcode == 54) {
            offsetX = (buffer.readUnsignedByte((byte) 1) << 6) * -1990134061;
            opacity = (buffer.readUnsignedByte((byte) 1) << 6) * -658018437;
        } else if (55 == opcode) {
            if (varpIndexes == null) {
                varpIndexes = new int[owner.loader.slotFlags.length];
            }
            int value = buffer.readUnsignedByte((byte) 1);
            varpIndexes[value] = buffer.readUnsignedShort(1792068900);
        } else if (56 == opcode) {
            // Same once-only sizing from owner as opcodes 27 and 55.
            if (null == modelOffsets) {
                modelOffsets = new int[owner.loader.slotFlags.length][];
            }
            int value = buffer.readUnsignedByte((byte) 1);
            modelOffsets[value] = new int[3];
            for (int index = 0; index < 3; index++) {
                modelOffsets[value][index] = buffer.readShortSigned(1331340776);
            }
        }
    }

    /**
     * Returns the scaled-back id when it is not -1. Otherwise picks one multiIds entry with
     * probability proportional to its weight, or returns -1 when multiIds is null.
     */
    public int pickRandomId( byte unused) {
        try {
            if (id * 991997787 != -1) {
                return id * 991997787;
            }
            // Only reached when id recovers to -1; weights was filled alongside multiIds by opcode
            // 52, so the two have the same length.
            if (null != multiIds) {
                // weighted random pick among multiIds
                int roll = (int) (Math.random() * (weightTotal * -7160095));
                int slot = 0;
                // Math.random() is in [0, 1), so the truncated roll runs from 0 to total minus 1,
                // and the loop subtracts weights until the roll falls inside one. Example weights
                // {3, 1}: rolls 0 to 2 stop at slot 0; roll 3 passes slot 0 (3 >= 3, leaving 0)
                // and stops at slot 1, so slot 1 is chosen one time in four.
                for (; roll >= weights[slot]; roll -= weights[slot], slot++) {
                }
                return multiIds[slot];
            }
            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.w(").append(')').toString());
        }
    }


    /**
     * Stores a preset value in every scaled field and 0 in the offset and scale fields, and
     * enables castShadows. multiIds and weights start null, so the id tests and pickRandomId rely
     * on id alone until opcode 52 is decoded.
     */
    ObjectDefinition9() {
        try {
            id = 1518343981;
            multiIds = null;
            weights = null;
            weightTotal = 0;
            varbitIndex = -1889961081;
            modelSizeX = 663344841;
            sizeRow = 137378661;
            yawRotation = 1543798627;
            minimapIcon = -248564149;
            actionOffset = -1218418131;
            mirrorX = 257898393;
            ambientTint = 1873617115;
            hueShift = -838400483;
            textureId = -1679769539;
            translateX = -89697933;
            heightOffset = -672011503;
            sizeY = 1301977375;
            shadowLevel = -403395475;
            sizeZ = -1874400913;
            tileSize = -698251767;
            lightingScale = 1431374353;
            brightness = -1419401679;
            saturation = -1189184911;
            ambientLight = -930152057;
            translateY = 0;
            scaleY = 0;
            offsetX = 0;
            opacity = 0;
            defaultAction = 0;
            hashSeedA = 0;
            clipMode = 0;
            wallSize = 0;
            minimapScale = 0;
            seqIndex = 0;
            contrastLevel = 0;
            shadowMode = 0;
            animIndex = 1995820435;
            pitchAngle = 1692916087;
            // Opcode 53 is the only decoder branch that changes this flag.
            castShadows = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.<init>(").append(')').toString());
        }
    }

    /**
     * Same 0-terminated loop as decodeOpcodes; each non-zero byte goes to decodeOpcode with its
     * operands read from the same buffer.
     */
    void decodeLoop(BufferHolder buffer) {
        while (true) {
            int value = buffer.readUnsignedByte((byte) 1);
            if (value == 0) {
                return;
            }
            decodeOpcode(buffer, value, 247409982);
        }
    }

    /**
     * Same membership test as matchesId, with any RuntimeException wrapped with a label string.
     */
    public boolean containsSequence( int target,  int unused) {
        try {
            if (target == -1) {
                return false;
            }
            if (id * 991997787 == target) {
                return true;
            }
            if (null != multiIds) {
                for (int index = 0; index < multiIds.length; index++) {
                    if (multiIds[index] == target) {
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.z(").append(')').toString());
        }
    }

    /**
     * Same build as buildModels without the exception wrapping. Both share cachedModels, so
     * whichever runs first with modelBounds present fills the cache that both then return.
     */
    public Position[] buildModelsCached() {
        if (cachedModels != null) {
            return cachedModels;
        }
        if (modelBounds == null) {
            return null;
        }
        cachedModels = new Position[modelBounds.length];
        for (int index = 0; index < modelBounds.length; index++) {
            int offX = 0;
            int offY = 0;
            int offZ = 0;
            int rotX = 0;
            int rotY = 0;
            int rotZ = 0;
            if (null != modelBounds[index]) {
                offX = modelBounds[index][0];
                offY = modelBounds[index][1];
                offZ = modelBounds[index][2];
                rotX = modelBounds[index][3] << 3;
                rotY = modelBounds[index][4] << 3;
                rotZ = modelBounds[index][5] << 3;
            }
            // Slots whose six values are all zero get no Position and stay null in the cached
            // array.
            if (offX != 0 || 0 != offY || offZ != 0 || 0 != rotX || rotY != 0 || 0 != rotZ) {
                Position matrix = cachedModels[index] = new Position();
                // Z, X, Y, then translate: the same order as buildModels, so both produce
                // identical transforms.
                if (rotZ != 0) {
                    matrix.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(rotZ));
                }
                if (0 != rotX) {
                    matrix.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(rotX));
                }
                if (0 != rotY) {
                    matrix.rotate(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(rotY));
                }
                matrix.translate(offX, offY, offZ);
            }
        }
        return cachedModels;
    }

    /**
     * Acts only when CameraAngle.active is set and client.frame is non-null; then it passes the
     * fonts preference value to FieldReader.refreshDisplay with fixed -1 and false arguments, and
     * otherwise does nothing.
     */
    static final void handleClientFlag(ScriptFrame frame,  int unused) {
        try {
            if (CameraAngle.active && client.frame != null) {
                FieldReader.refreshDisplay(ClientVarSource.preferences.fonts.getValue(-1071479662), -1, -1, false, -1907238452);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rz.ahk(" + ')');
        }
    }

    /**
     * Inserts node immediately before target in a doubly linked list. If node.prev is non-null it
     * is unlinked first, so the node is not left linked in two places. target.prev must be
     * non-null, because its next link is rewritten.
     */
    public static void linkBefore(LinkedNode node,  LinkedNode target,  byte unused) {
        try {
            if (node.prev != null) {
                node.unlinkIfLinked(-2108382629);
            }
            // node's own links are set first because the two neighbour updates below reach the
            // neighbours through node.prev and node.next.
            node.prev = target.prev;
            node.next = target;
            ((LinkedNode) node.prev).next = node;
            ((LinkedNode) node.next).prev = node;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.w(").append(')').toString());
        }
    }

    /**
     * Moves the int-stack counter down by a scaled step, then compares the two flags entries at
     * the new index and the one after it. When they are equal, seed is advanced by the offsets
     * entry at the current seed; when they differ, only the counter has changed.
     */
    static final void opJumpIfEqual( ScriptFrame frame,  byte unused) {
        try {
            frame.objectCount -= -1426563202;
            if (frame.flags[362790975 * frame.objectCount] == frame.flags[362790975 * frame.objectCount + 1]) {
                // Both seed and the offset are in scaled form, so the addition keeps seed scaled.
                frame.seed += 694178885 * frame.offsets[frame.seed * 1386454669];
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.v(").append(')').toString());
        }
    }

    /**
     * Tests value against DEFAULT_MODE, ENABLED and DISABLED in that order, scaling each code back
     * before comparing, and returns the first match. Any other value returns null, so callers must
     * handle null.
     */
    public static DisplayMode findByValue( int value,  int unused) {
        try {
            if (DisplayMode.DEFAULT_MODE.code * -381698499 == value) {
                return DisplayMode.DEFAULT_MODE;
            }
            if (-381698499 * DisplayMode.ENABLED.code == value) {
                return DisplayMode.ENABLED;
            }
            if (DisplayMode.DISABLED.code * -381698499 == value) {
                return DisplayMode.DISABLED;
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.n(").append(')').toString());
        }
    }

    /**
     * Moves the int-stack counter down, reads the entry at the scaled-back index into def.modelX
     * and the one above it into def.modelWidthSpan, each stored in scaled form, then calls
     * WidgetUpdater.markDirty with def.
     */
    static final void opSetCoords( ObjectDefinition def,  ScriptContext context,  ScriptFrame frame,  int unused) {
        try {
            frame.objectCount -= -1426563202;
            def.modelX = -242393263 * frame.flags[frame.objectCount * 362790975];
            def.modelWidthSpan = 1342732615 * frame.flags[1 + frame.objectCount * 362790975];
            WidgetUpdater.markDirty(def, 327351351);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.fo(").append(')').toString());
        }
    }

    /**
     * Lowers the object-stack head and reads three Strings at head, head + 1 and head + 2; a
     * non-String there throws ClassCastException, which is wrapped. It then lowers the int-stack
     * counter and reads one int, passed as true only when it equals 1.
     */
    static final void opOpenDialog( ScriptFrame frame,  short unused) {
        try {
            frame.head -= -1566941821;
            ModelBuilder.sendTripleMessage((String) frame.objects[frame.head * -894383231], (String) frame.objects[frame.head * -894383231 + 1], (String) frame.objects[2 + frame.head * -894383231], frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1, true, -1542822548);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.aij(").append(')').toString());
        }
    }

    /**
     * Reads an int at the adjusted counter as itemId, adjusts the counter again, and writes
     * ClientVarSource.preferences.lookup.getStatus(itemId) at the scaled-back counter minus one.
     * The two counter changes happen in that order, so the write index depends on both.
     */
    static final void opGetItemName( ScriptFrame frame,  byte unused) {
        try {
            int itemId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.lookup.getStatus(itemId, -1905546636);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rz.aux(").append(')').toString());
        }
    }
}
