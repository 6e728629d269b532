/*
 * Holds one scene object's definition, decoded from an opcode stream, and resolves its sprites and
 * keyed parameters at run time. The reader loops take one opcode byte at a time and pass it to
 * decodeOpcode until a zero byte; decodeOpcode and its sibling decoders fill the fields, including
 * a parameter table and x/y pairs that the bounds methods fold into min/max extents. Most int
 * fields hold an encoded form: each write multiplies by one constant and each read by a paired
 * one, so the two constants for a field must change together. The sprite getters build a cache key
 * from a file id and the render context, then return a cached sprite or load and cache one once
 * the store reports the file ready. isVisibleFor tests up to two looked-up values against
 * inclusive ranges, and the static helpers write to a script frame or queue a menu entry.
 */
package unnamed;

public class SceneActor {

    /**
     * Stores the frame's network typeCode in its flags array; the count update and the index use
     * one expression, so the write always lands relative to the count after it has changed.
     */
    static final void pushNetworkStatus(ScriptFrame frame, int unused) {
        try {
            // The scaled counter is adjusted first. The slot written is the decoded new count
            // minus one, so both constants must change together.
            // CHOICE: status is typeCode, one of the table's two bytes that the decoder sets and nothing else read (group the other).
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.network.typeCode;
        } catch (RuntimeException exception) {
            // Each catch in this class rewraps a RuntimeException through ExceptionWrapper with a
            // short method tag, so the failure keeps a marker of which method raised it; the tags
            // are only labels.
            throw ExceptionWrapper.wrap(exception, "sy.zn(" + ')');
        }
    }

    /**
     * Same stack step as pushNetworkStatus: the object count is adjusted before the index is
     * taken, and the value written is ModeFlag.getRevision's result instead of a network byte.
     */
    static final void pushScriptValue(ScriptFrame frame, byte unused) {
        try {
            // The count and index constants here must stay matched with the ones in
            // pushNetworkStatus, since both methods move the same counter.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ModeFlag.getRevision((byte)0);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.aoj(" + ')');
        }
    }
   /**
    * These constants also act as opcode numbers in the decoders: 1, 2, KIND_NONE + KIND_COMPLEX =
    * 3, KIND_NONE + 4 = 5 and KIND_COMPLEX + 5 = 7; KIND_COMPLEX is also the bit mask for the
    * solid flag. Changing either value renumbers those opcodes.
    */
   public static final int KIND_NONE     = 1;
    public static final int KIND_COMPLEX  = 2;
    public static final int KIND_SIMPLE   = 0;
    public int boundMinY;
    /**
     * Encoded end of the primary binding range; when set, isVisibleFor prefers it over varpStart.
     */
    int varpEnd;
    public int animationTime;
    public String name;
    int rangeHigh;
    public boolean visible;
    public int boundMinX;
    /**
     * Encoded file id read by opcode 18; getModelCached and getCachedModel load their sprite from
     * it.
     */
    int bindingId;
    /**
     * Five slots, one per opcode 10 to 14; unset slots stay null.
     */
    public String[] actions;
    public int hoverColour;
    public int rotation;
    /**
     * One signed byte per bounds pair, filled by opcode 15 after the pairs and extra values.
     */
    public byte[] flags;
    int varbitEnd;
    /**
     * rangeMin and rangeMax are the inclusive window that the primary looked-up value must fall in
     * for isVisibleFor to go on.
     */
    int rangeMin;
    public int boundMaxX;
    public int ambient;
    public int altModelId;
    public String label;
    public int tileY;
    /**
     * rangeLow and rangeHigh are the inclusive window for the secondary value, read by opcode 20.
     */
    int rangeLow;
    int varpStart;
    public int lightingId;
    public int animationSpeed;
    public int tileX;
    public int animationId;
    int rangeMax;
    public int backgroundColour;
    int varbitStart;
    /**
     * Interleaved x, y shorts: x at even indexes and y at the following odd index, so the length
     * is always twice the pair count.
     */
    public int[] boundsPairs;
    public int[] extraValues;
    public int borderColour;
    public int boundMaxY;
    public int modelA;
    public boolean shadowed;
    /**
     * Supplies the sprite cache and the file store that every sprite getter reads and fills.
     */
    ModelCache3 store;
    public boolean solid;
    /**
     * Encoded file id read by opcode 25; getModelAt, getModelByMode, getKeyedModel and
     * loadKeyedModel use it.
     */
    public int modelKey;
    public int xSize;
    /**
     * Created by the first opcode 249 block only; null means no parameters, and every parameter
     * getter then returns its default.
     */
    NodeHashTable paramTable;
    public int scaleX;

    /**
     * Sets encoded defaults; the values given to varpStart, varpEnd, varbitStart and varbitEnd
     * here are the same ones the decoders restore when the stream carries 0xFFFF, so stream data
     * and constructor agree on the unset state.
     */
    SceneActor() {
        try {
            this.modelA = 2058478095;
            this.altModelId = 131904993;
            this.hoverColour = 480909653;
            this.rotation = 0;
            this.visible = true;
            this.solid = false;
            // Sized for opcodes 10 to 14; an opcode outside that window never writes here.
            this.actions = new String[5];
            this.bindingId = -272237143;
            this.varpStart = 1835645077;
            this.varpEnd = 2003889337;
            this.varbitStart = -2042608209;
            this.varbitEnd = 209701655;
            this.boundMinX = -700695601;
            this.boundMinY = -1628940819;
            // The max bounds start from Integer.MIN_VALUE and the min bounds from the encoded
            // values above; the bounds methods only move them outward from these starts.
            this.boundMaxX = Integer.MIN_VALUE;
            this.boundMaxY = Integer.MIN_VALUE;
            this.animationId = 640839045;
            this.animationTime = -539389569;
            this.animationSpeed = -1761683781;
            this.shadowed = true;
            this.ambient = 323239143;
            this.modelKey = 1614154345;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.<init>(" + ')');
        }
    }

    /**
     * Looks up the sprite for modelKey in this render context: a cache hit returns at once, a file
     * not yet ready returns null, and otherwise the frame is loaded, turned into a sprite and
     * cached under the same key.
     */
    public Sprite getModelAt(RenderContext3 context) {
        // Shift binds tighter than OR here, so the file id fills the low bits and the decoded
        // context id is shifted into bit 29 and up; only its low three bits survive the shift.
        // Example: file 5 in context 1 gives 5 | (1 << 29) = 536870917.
        int cacheKey = this.modelKey * -1462773209 | context.contextId * 1473836903 << 29;
        Sprite sprite = (Sprite)this.store.secondaryCache.get(cacheKey);
        if(null != sprite) {
            return sprite;
        } else if(!this.store.secondaryStore.isGroupFileReady(this.modelKey * -1462773209, -1690366982)) {
            return null;
        } else {
            DrawingSurface surface = ImageDecoder.loadFrameByOffset(this.store.secondaryStore, -1462773209 * this.modelKey, 0);
            // If no surface comes back, the method returns null and leaves the cache unchanged, so
            // the next call retries the load.
            if(null != surface) {
                sprite = context.createSprite(surface, true);
                this.store.secondaryCache.put(sprite, cacheKey);
            }

            return sprite;
        }
    }

    /**
     * Applies one opcode's payload to this object. Each branch reads exactly the bytes its opcode
     * carries, so the order of the reads inside a branch must match the stream; an opcode not
     * listed reads nothing, and the next byte is then taken as an opcode by the caller.
     */
    void decodeOpcode(BufferHolder buffer, int opcode, byte unused) {
        try {
            if(KIND_NONE == opcode) {
                // Opcodes 1 and 2 read the main and alternate model ids that getModelForState
                // picks between.
                this.modelA = buffer.readSmartNullable((byte) -102) * -2058478095;
            } else if(opcode == KIND_COMPLEX) {
                this.altModelId = buffer.readSmartNullable((byte) -15) * -131904993;
            } else if(KIND_NONE + KIND_COMPLEX == opcode) {
                this.label = buffer.readString(619599340);
            } else if(4 == opcode) {
                this.scaleX = buffer.readMediumBE(31083989) * -1569092833;
            } else if(KIND_NONE + 4 == opcode) {
                this.hoverColour = buffer.readMediumBE(31083989) * -480909653;
            } else if(opcode == 6) {
                this.rotation = buffer.readUnsignedByte((byte) 1) * -115355285;
            } else if(KIND_COMPLEX + 5 == opcode) {
                int bits = buffer.readUnsignedByte((byte) 1);
                if((bits & 1) == 0) {
                    this.visible = false;
                }

                if((bits & KIND_COMPLEX) == KIND_COMPLEX) {
                    this.solid = true;
                }
            } else if(8 == opcode) {
                // Opcode 8's byte is read only to keep the stream in step; no field takes it.
                buffer.readUnsignedByte((byte) 1);
            } else if(opcode == 9) {
                // Opcode 9 reads two unsigned shorts for the primary binding, then two ints for
                // its inclusive range.
                this.varpStart = buffer.readUnsignedShort(1792068900) * -1835645077;
                // 0xFFFF in the stream means unset; the field is reset to the constructor's
                // encoded default so isVisibleFor sees the same state as an object that never had
                // opcode 9.
                if(this.varpStart * -1623675581 == '\uffff') {
                    this.varpStart = 1835645077;
                }

                this.varpEnd = buffer.readUnsignedShort(1792068900) * -2003889337;
                if(this.varpEnd * 2081597047 == '\uffff') {
                    this.varpEnd = 2003889337;
                }

                this.rangeMin = buffer.readIntBE(611802241) * -531384991;
                this.rangeMax = buffer.readIntBE(1620985950) * 464147563;
            } else if(opcode >= 10 && opcode <= 14) {
                // Opcode 10 lands in actions[0] and opcode 14 in actions[4]; a later opcode with
                // the same number overwrites the earlier string.
                this.actions[opcode - 10] = buffer.readString(-2045209354);
            } else if(15 == opcode) {
                // Opcode 15 layout: a count N, 2N signed shorts as x, y pairs, one int, a byte M,
                // M ints, then N signed bytes. With N = 2 and M = 1 that is 4 shorts, one int, a
                // byte, one int and 2 bytes, in that order.
                int count = buffer.readUnsignedByte((byte) 1);
                this.boundsPairs = new int[2 * count];

                for(int index = 0; index < count * 2; ++index) {
                    this.boundsPairs[index] = buffer.readShortSigned(1331340776);
                }

                this.lightingId = buffer.readIntBE(-1792047936) * -9288721;
                // The extra values have their own byte count, separate from the pair count N.
                this.extraValues = new int[buffer.readUnsignedByte((byte) 1)];

                for(int index = 0; index < this.extraValues.length; ++index) {
                    this.extraValues[index] = buffer.readIntBE(1005795744);
                }

                // flags gets one byte per pair, so its length always equals boundsPairs.length /
                // 2.
                this.flags = new byte[count];

                for(int index = 0; index < count; ++index) {
                    this.flags[index] = buffer.readSignedByte(1296772680);
                }
            } else if(opcode == 16) {
                // Opcode 16 has no payload; it only turns shadowing off.
                this.shadowed = false;
            } else if(17 == opcode) {
                this.name = buffer.readString(-868706339);
            } else if(opcode == 18) {
                this.bindingId = buffer.readSmartNullable((byte) -32) * 272237143;
            } else if(19 == opcode) {
                this.ambient = buffer.readUnsignedShort(1792068900) * -323239143;
            } else if(20 == opcode) {
                // Opcode 20 mirrors opcode 9 for the secondary binding: two shorts with the same
                // 0xFFFF reset, then the low and high bounds of its inclusive range.
                this.varbitStart = buffer.readUnsignedShort(1792068900) * 2042608209;
                if(65535 == this.varbitStart * 781438641) {
                    this.varbitStart = -2042608209;
                }

                this.varbitEnd = buffer.readUnsignedShort(1792068900) * -209701655;
                if(65535 == 395043673 * this.varbitEnd) {
                    this.varbitEnd = 209701655;
                }

                this.rangeLow = buffer.readIntBE(-1775748649) * 763764381;
                this.rangeHigh = buffer.readIntBE(-668714042) * -879935913;
            } else if(21 == opcode) {
                this.borderColour = buffer.readIntBE(158444409) * 1963615013;
            } else if(22 == opcode) {
                this.backgroundColour = buffer.readIntBE(-269486769) * -1813692449;
            } else if(23 == opcode) {
                // Opcode 23 is three unsigned bytes, read in the order id, time, speed.
                this.animationId = buffer.readUnsignedByte((byte) 1) * -640839045;
                this.animationTime = buffer.readUnsignedByte((byte) 1) * 539389569;
                this.animationSpeed = buffer.readUnsignedByte((byte) 1) * 1761683781;
            } else if(opcode == 24) {
                // Opcode 24 reads tile x then tile y as signed shorts, so negative offsets are
                // kept.
                this.tileX = buffer.readShortSigned(1331340776) * 856995565;
                this.tileY = buffer.readShortSigned(1331340776) * 1503340873;
            } else if(opcode == 25) {
                this.modelKey = buffer.readSmartNullable((byte) -108) * -1614154345;
            } else if(249 == opcode) {
                // keyed parameters, each either a string or an int
                int paramCount = buffer.readUnsignedByte((byte) 1);
                // The table is sized only once, to the next power of two of the first block's
                // count; later 249 blocks add to that same table.
                if(null == this.paramTable) {
                    int capacity = MathUtils.nextPowerOfTwo(paramCount);
                    this.paramTable = new NodeHashTable(capacity);
                }

                for(int index = 0; index < paramCount; ++index) {
                    // Any type byte other than 1 is read as an int entry.
                    boolean isString = buffer.readUnsignedByte((byte) 1) == 1;
                    // Keys are three bytes, so at most 24 bits wide.
                    int key = buffer.readMediumBE(31083989);
                    ListNode node;
                    if(isString) {
                        node = new PooledRef(buffer.readString(588945816));
                    } else {
                        node = new SlotHolder(buffer.readIntBE(-550695580));
                    }

                    // Both node kinds share one table, so a key's entry is a string node or an int
                    // node depending on its type byte.
                    this.paramTable.insertNode(node, key);
                }
            }

        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.h(" + ')');
        }
    }

    /**
     * Widens the stored min/max x and y bounds to cover every pair in boundsPairs; with no pairs
     * nothing changes. Runs only after the pairs have been decoded.
     */
    void expandBounds(int unused) {
        try {
            if(null != this.boundsPairs) {
                for(int index = 0; index < this.boundsPairs.length; index += 2) {
                    // x is checked against the min first; only a value not below the min is then
                    // compared with the max, and y is handled the same way with the next index.
                    if(this.boundsPairs[index] < -1339484975 * this.boundMinX) {
                        this.boundMinX = -1446788047 * this.boundsPairs[index];
                    } else if(this.boundsPairs[index] > 1536679175 * this.boundMaxX) {
                        this.boundMaxX = 449249463 * this.boundsPairs[index];
                    }

                    if(this.boundsPairs[1 + index] < 2124197915 * this.boundMinY) {
                        this.boundMinY = -518542829 * this.boundsPairs[index + 1];
                    } else if(this.boundsPairs[index + 1] > this.boundMaxY * -6474115) {
                        this.boundMaxY = 2097574613 * this.boundsPairs[index + 1];
                    }
                }
            }

        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.w(" + ')');
        }
    }

    /**
     * Returns true when the object's bound values lie in their ranges. A primary value is read
     * through varpEnd if set, else through varpStart; with neither set the object is visible. The
     * secondary value is read the same way through varbitEnd or varbitStart and must also lie in
     * its range, unless neither is set.
     */
    public boolean isVisibleFor(DefinitionSource definitions, FieldSource fields, int unused) {
        try {
            int primaryValue;
            // varpEnd takes priority: when it is set, varpStart is not read at all.
            if(-1 != this.varpEnd * 2081597047) {
                primaryValue = fields.measureHeightLimit(definitions.fetchDefinition(DefinitionKey.DEFAULT, 2081597047 * this.varpEnd, 1920042652), -1932906908);
            } else {
                // With no primary binding the method returns true and never looks at the secondary
                // binding.
                if(this.varpStart * -1623675581 == -1) {
                    return true;
                }

                primaryValue = fields.measureWidthLimit(definitions.fetchReader(this.varpStart * -1623675581, -576587936), 1637819904);
            }

            // Both ends are inclusive: with rangeMin 0 and rangeMax 5, values 0 and 5 pass while 6
            // goes straight to the final false.
            if(primaryValue >= this.rangeMin * -1141657951 && primaryValue <= -1191331773 * this.rangeMax) {
                int cleared = 0;
                int secondaryValue;
                // The secondary check runs only after the primary value has passed its range.
                if(-1 != this.varbitEnd * 395043673) {
                    secondaryValue = fields.measureHeightLimit(definitions.fetchDefinition(DefinitionKey.DEFAULT, this.varbitEnd * 395043673, 2083898237), 198681247);
                } else {
                    // A passed primary with no secondary binding is enough for true.
                    if(-1 == this.varbitStart * 781438641) {
                        return true;
                    }

                    secondaryValue = fields.measureWidthLimit(definitions.fetchReader(781438641 * this.varbitStart, -1056619920), 1637819904);
                }

                // Example: a secondary value of 3 with rangeLow 1 and rangeHigh 3 passes, since
                // the upper end is inclusive.
                if(secondaryValue >= 893999029 * this.rangeLow && secondaryValue <= -1776644761 * this.rangeHigh) {
                    return true;
                } else {
                    return false;
                }
            }

            return false;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.z(" + ')');
        }
    }

    /**
     * Same opcode handling and byte layout as decodeOpcode but with no exception wrapping, so a
     * RuntimeException reaches the caller as it is thrown.
     */
    void readAttribute(BufferHolder buffer, int opcode) {
        if(KIND_NONE == opcode) {
            this.modelA = buffer.readSmartNullable((byte) -97) * -2058478095;
        } else if(opcode == KIND_COMPLEX) {
            this.altModelId = buffer.readSmartNullable((byte) -106) * -131904993;
        } else if(KIND_NONE + KIND_COMPLEX == opcode) {
            this.label = buffer.readString(-444541026);
        } else if(4 == opcode) {
            this.scaleX = buffer.readMediumBE(31083989) * -1569092833;
        } else if(KIND_NONE + 4 == opcode) {
            this.hoverColour = buffer.readMediumBE(31083989) * -480909653;
        } else if(opcode == 6) {
            this.rotation = buffer.readUnsignedByte((byte) 1) * -115355285;
        } else if(KIND_COMPLEX + 5 == opcode) {
            int bits = buffer.readUnsignedByte((byte) 1);
            if((bits & 1) == 0) {
                this.visible = false;
            }

            if((bits & KIND_COMPLEX) == KIND_COMPLEX) {
                this.solid = true;
            }
        } else if(8 == opcode) {
            buffer.readUnsignedByte((byte) 1);
        } else if(opcode == 9) {
            this.varpStart = buffer.readUnsignedShort(1792068900) * -1835645077;
            if(this.varpStart * -1623675581 == '\uffff') {
                this.varpStart = 1835645077;
            }

            this.varpEnd = buffer.readUnsignedShort(1792068900) * -2003889337;
            if(this.varpEnd * 2081597047 == '\uffff') {
                this.varpEnd = 2003889337;
            }

            this.rangeMin = buffer.readIntBE(-389346212) * -531384991;
            this.rangeMax = buffer.readIntBE(1748328421) * 464147563;
        } else if(opcode >= 10 && opcode <= 14) {
            this.actions[opcode - 10] = buffer.readString(-740393614);
        } else if(15 == opcode) {
            int count = buffer.readUnsignedByte((byte) 1);
            this.boundsPairs = new int[2 * count];

            for(int index = 0; index < count * 2; ++index) {
                this.boundsPairs[index] = buffer.readShortSigned(1331340776);
            }

            this.lightingId = buffer.readIntBE(-1795582285) * -9288721;
            this.extraValues = new int[buffer.readUnsignedByte((byte) 1)];

            for(int index = 0; index < this.extraValues.length; ++index) {
                this.extraValues[index] = buffer.readIntBE(-1726587513);
            }

            this.flags = new byte[count];

            for(int index = 0; index < count; ++index) {
                this.flags[index] = buffer.readSignedByte(706388987);
            }
        } else if(opcode == 16) {
            this.shadowed = false;
        } else if(17 == opcode) {
            this.name = buffer.readString(-2041959715);
        } else if(opcode == 18) {
            this.bindingId = buffer.readSmartNullable((byte) -72) * 272237143;
        } else if(19 == opcode) {
            this.ambient = buffer.readUnsignedShort(1792068900) * -323239143;
        } else if(20 == opcode) {
            this.varbitStart = buffer.readUnsignedShort(1792068900) * 2042608209;
            if(65535 == this.varbitStart * 781438641) {
                this.varbitStart = -2042608209;
            }

            this.varbitEnd = buffer.readUnsignedShort(1792068900) * -209701655;
            if(65535 == 395043673 * this.varbitEnd) {
                this.varbitEnd = 209701655;
            }

            this.rangeLow = buffer.readIntBE(1885534260) * 763764381;
            this.rangeHigh = buffer.readIntBE(1410412174) * -879935913;
        } else if(21 == opcode) {
            this.borderColour = buffer.readIntBE(-630661116) * 1963615013;
        } else if(22 == opcode) {
            this.backgroundColour = buffer.readIntBE(1445723947) * -1813692449;
        } else if(23 == opcode) {
            this.animationId = buffer.readUnsignedByte((byte) 1) * -640839045;
            this.animationTime = buffer.readUnsignedByte((byte) 1) * 539389569;
            this.animationSpeed = buffer.readUnsignedByte((byte) 1) * 1761683781;
        } else if(opcode == 24) {
            this.tileX = buffer.readShortSigned(1331340776) * 856995565;
            this.tileY = buffer.readShortSigned(1331340776) * 1503340873;
        } else if(opcode == 25) {
            this.modelKey = buffer.readSmartNullable((byte) -126) * -1614154345;
        } else if(249 == opcode) {
            int paramCount = buffer.readUnsignedByte((byte) 1);
            if(null == this.paramTable) {
                int capacity = MathUtils.nextPowerOfTwo(paramCount);
                this.paramTable = new NodeHashTable(capacity);
            }

            for(int index = 0; index < paramCount; ++index) {
                boolean isString = buffer.readUnsignedByte((byte) 1) == 1;
                int key = buffer.readMediumBE(31083989);
                ListNode node;
                if(isString) {
                    node = new PooledRef(buffer.readString(-1835419688));
                } else {
                    node = new SlotHolder(buffer.readIntBE(-442799335));
                }

                this.paramTable.insertNode(node, key);
            }
        }

    }

    /**
     * Same lookup as getModelAt, keyed by modelKey, with failures wrapped through
     * ExceptionWrapper.
     */
    public Sprite getModelByMode(RenderContext3 context, byte unused) {
        try {
            int cacheKey = this.modelKey * -1462773209 | context.contextId * 1473836903 << 29;
            Sprite sprite = (Sprite)this.store.secondaryCache.get(cacheKey);
            if(null != sprite) {
                return sprite;
            } else if(!this.store.secondaryStore.isGroupFileReady(this.modelKey * -1462773209, -873352701)) {
                return null;
            } else {
                DrawingSurface surface = ImageDecoder.loadFrameByOffset(this.store.secondaryStore, -1462773209 * this.modelKey, 0);
                if(null != surface) {
                    sprite = context.createSprite(surface, true);
                    this.store.secondaryCache.put(sprite, cacheKey);
                }

                return sprite;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.f(" + ')');
        }
    }

    /**
     * Loads the sprite for bindingId. Unlike the modelKey getters, it goes on to load the file
     * after the readiness call without returning null first.
     */
    public Sprite getModelCached(RenderContext3 context, int unused) {
        try {
            // The 0x20000 bit keeps these keys apart from modelKey and model-id keys of the same
            // number, as long as the ids stay below 0x20000.
            Sprite sprite = (Sprite)this.store.secondaryCache.get(this.bindingId * -1316222617 | 0x20000 | context.contextId * 1473836903 << 29);
            if(null != sprite) {
                return sprite;
            } else {
                this.store.secondaryStore.isGroupFileReady(this.bindingId * -1316222617, -1039805948);
                DrawingSurface surface = ImageDecoder.loadFrameByOffset(this.store.secondaryStore, -1316222617 * this.bindingId, 0);
                // A null surface returns null and caches nothing, so a later call tries the load
                // again.
                if(surface != null) {
                    sprite = context.createSprite(surface, true);
                    this.store.secondaryCache.put(sprite, -1316222617 * this.bindingId | 0x20000 | 1473836903 * context.contextId << 29);
                }

                return sprite;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.r(" + ')');
        }
    }

    /**
     * Same binding-sprite lookup and key layout as getModelCached, with no exception wrapping.
     */
    public Sprite getCachedModel(RenderContext3 context) {
        Sprite sprite = (Sprite)this.store.secondaryCache.get(this.bindingId * -1316222617 | 0x20000 | context.contextId * 1473836903 << 29);
        if(null != sprite) {
            return sprite;
        }
        this.store.secondaryStore.isGroupFileReady(this.bindingId * -1316222617, -1229627573);
        DrawingSurface surface = ImageDecoder.loadFrameByOffset(this.store.secondaryStore, -1316222617 * this.bindingId, 0);
        if(surface != null) {
            sprite = context.createSprite(surface, true);
            this.store.secondaryCache.put(sprite, -1316222617 * this.bindingId | 0x20000 | 1473836903 * context.contextId << 29);
        }
        return sprite;
    }

    /**
     * Picks altModelId when alternate is true and modelA otherwise, then runs the shared lookup:
     * cache hit, null while the file is not ready, else load and cache.
     */
    public Sprite getModelForState(RenderContext3 context, boolean alternate, int unused) {
        try {
            int fileId = alternate ? this.altModelId * 1117630943 : this.modelA * 778646289;
            // The key is the chosen file id OR'd with the shifted context id, so the main and
            // alternate sprites are cached under separate keys.
            int cacheKey = fileId | 1473836903 * context.contextId << 29;
            Sprite sprite = (Sprite)this.store.secondaryCache.get(cacheKey);
            if(null != sprite) {
                return sprite;
            }
            if(!this.store.secondaryStore.isGroupFileReady(fileId, -1838033238)) {
                return null;
            }
            DrawingSurface surface = ImageDecoder.loadFrameByOffset(this.store.secondaryStore, fileId, 0);
            if(null != surface) {
                sprite = context.createSprite(surface, true);
                this.store.secondaryCache.put(sprite, cacheKey);
            }
            return sprite;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.c(" + ')');
        }
    }

    /**
     * Same selection and lookup as getModelForState, without the exception wrapping.
     */
    public Sprite getStateModel(RenderContext3 context, boolean alternate) {
        int fileId = alternate ? this.altModelId * 1117630943 : this.modelA * 778646289;
        int cacheKey = fileId | 1473836903 * context.contextId << 29;
        Sprite sprite = (Sprite)this.store.secondaryCache.get(cacheKey);
        if(null != sprite) {
            return sprite;
        }
        if(!this.store.secondaryStore.isGroupFileReady(fileId, -1056585631)) {
            return null;
        }
        DrawingSurface surface = ImageDecoder.loadFrameByOffset(this.store.secondaryStore, fileId, 0);
        if(null != surface) {
            sprite = context.createSprite(surface, true);
            this.store.secondaryCache.put(sprite, cacheKey);
        }
        return sprite;
    }

    /**
     * Same lookup again as getStateModel; both share the one cache, so a sprite loaded by either
     * is found by the other.
     */
    public Sprite fetchStateModel(RenderContext3 context, boolean alternate) {
        int fileId = alternate ? this.altModelId * 1117630943 : this.modelA * 778646289;
        int cacheKey = fileId | 1473836903 * context.contextId << 29;
        Sprite sprite = (Sprite)this.store.secondaryCache.get(cacheKey);
        if(null != sprite) {
            return sprite;
        }
        if(!this.store.secondaryStore.isGroupFileReady(fileId, -797004435)) {
            return null;
        }
        DrawingSurface surface = ImageDecoder.loadFrameByOffset(this.store.secondaryStore, fileId, 0);
        if(null != surface) {
            sprite = context.createSprite(surface, true);
            this.store.secondaryCache.put(sprite, cacheKey);
        }
        return sprite;
    }

    /**
     * Same modelKey lookup and key layout as getModelAt.
     */
    public Sprite getKeyedModel(RenderContext3 context) {
        int cacheKey = this.modelKey * -1462773209 | 1473836903 * context.contextId << 29;
        Sprite sprite = (Sprite)this.store.secondaryCache.get(cacheKey);
        if(null != sprite) {
            return sprite;
        }
        if(!this.store.secondaryStore.isGroupFileReady(this.modelKey * -1462773209, -1291422359)) {
            return null;
        }
        DrawingSurface surface = ImageDecoder.loadFrameByOffset(this.store.secondaryStore, -1462773209 * this.modelKey, 0);
        if(null != surface) {
            sprite = context.createSprite(surface, true);
            this.store.secondaryCache.put(sprite, cacheKey);
        }
        return sprite;
    }

    /**
     * Same modelKey lookup again; all four modelKey getters read and fill the same cache entries.
     */
    public Sprite loadKeyedModel(RenderContext3 context) {
        int cacheKey = this.modelKey * -1462773209 | 1473836903 * context.contextId << 29;
        Sprite sprite = (Sprite)this.store.secondaryCache.get(cacheKey);
        if(null != sprite) {
            return sprite;
        }
        if(!this.store.secondaryStore.isGroupFileReady(this.modelKey * -1462773209, -1276660315)) {
            return null;
        }
        DrawingSurface surface = ImageDecoder.loadFrameByOffset(this.store.secondaryStore, -1462773209 * this.modelKey, 0);
        if(null != surface) {
            sprite = context.createSprite(surface, true);
            this.store.secondaryCache.put(sprite, cacheKey);
        }
        return sprite;
    }

    /**
     * Same bound widening as expandBounds, with no exception wrapping.
     */
    void updateBounds() {
        if(null != this.boundsPairs) {
            for(int index = 0; index < this.boundsPairs.length; index += 2) {
                if(this.boundsPairs[index] < -1339484975 * this.boundMinX) {
                    this.boundMinX = -1446788047 * this.boundsPairs[index];
                } else if(this.boundsPairs[index] > 1536679175 * this.boundMaxX) {
                    this.boundMaxX = 449249463 * this.boundsPairs[index];
                }

                if(this.boundsPairs[1 + index] < 2124197915 * this.boundMinY) {
                    this.boundMinY = -518542829 * this.boundsPairs[index + 1];
                } else if(this.boundsPairs[index + 1] > this.boundMaxY * -6474115) {
                    this.boundMaxY = 2097574613 * this.boundsPairs[index + 1];
                }
            }
        }
    }

    /**
     * Identical to updateBounds; running either one twice leaves the bounds unchanged, since the
     * pairs no longer lie outside them.
     */
    void recalculateBounds() {
        if(null != this.boundsPairs) {
            for(int index = 0; index < this.boundsPairs.length; index += 2) {
                if(this.boundsPairs[index] < -1339484975 * this.boundMinX) {
                    this.boundMinX = -1446788047 * this.boundsPairs[index];
                } else if(this.boundsPairs[index] > 1536679175 * this.boundMaxX) {
                    this.boundMaxX = 449249463 * this.boundsPairs[index];
                }

                if(this.boundsPairs[1 + index] < 2124197915 * this.boundMinY) {
                    this.boundMinY = -518542829 * this.boundsPairs[index + 1];
                } else if(this.boundsPairs[index + 1] > this.boundMaxY * -6474115) {
                    this.boundMaxY = 2097574613 * this.boundsPairs[index + 1];
                }
            }
        }
    }

    /**
     * Returns the int parameter stored under key, or defaultValue when there is no table or no
     * entry for that key.
     */
    public int getIntParam(int key, int defaultValue, int unused) {
        try {
            if (null == this.paramTable) {
                return defaultValue;
            } else {
                SlotHolder listNode = (SlotHolder) this.paramTable.extractByKey(key);
                // The stored slot is encoded and is multiplied back before it is returned.
                return listNode == null ? defaultValue : listNode.slot * -1347074819;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.d(" + ')');
        }
    }

    /**
     * Same lookup as getIntParam, without the exception wrapping.
     */
    public int getIntParamDefault(int key, int defaultValue) {
        if (null == this.paramTable) {
            return defaultValue;
        } else {
            SlotHolder listNode = (SlotHolder) this.paramTable.extractByKey(key);
            return listNode == null ? defaultValue : listNode.slot * -1347074819;
        }
    }

    /**
     * Same int lookup once more; all three int getters return the same result for the same key.
     */
    public int getIntParamOrDefault(int key, int defaultValue) {
        if (null == this.paramTable) {
            return defaultValue;
        } else {
            SlotHolder listNode = (SlotHolder) this.paramTable.extractByKey(key);
            return listNode == null ? defaultValue : listNode.slot * -1347074819;
        }
    }

    /**
     * Returns the string parameter stored under key, or defaultValue when there is no table or no
     * entry.
     */
    public String getStringParamFallback(int key, String defaultValue) {
        if (null == this.paramTable) {
            return defaultValue;
        } else {
            PooledRef listNode = (PooledRef) this.paramTable.extractByKey(key);
            // The node's value is cast to String and returned as it is stored.
            return null == listNode ? defaultValue : (String) listNode.value;
        }
    }

    /**
     * Same string lookup as getStringParamFallback.
     */
    public String getStringParamFallbackAlt(int key, String defaultValue) {
        if (null == this.paramTable) {
            return defaultValue;
        } else {
            PooledRef listNode = (PooledRef) this.paramTable.extractByKey(key);
            return null == listNode ? defaultValue : (String) listNode.value;
        }
    }

    /**
     * Same string lookup, with failures wrapped through ExceptionWrapper.
     */
    public String getStringParam(int key, String defaultValue, byte unused) {
        try {
            if (null == this.paramTable) {
                return defaultValue;
            } else {
                PooledRef listNode = (PooledRef) this.paramTable.extractByKey(key);
                return null == listNode ? defaultValue : (String) listNode.value;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.j(" + ')');
        }
    }

    /**
     * Reads opcodes until a zero byte, handing each to decodeOpcode; a stream that starts with 0
     * leaves every field at its default.
     */
    void readPrimaryAttributes(BufferHolder buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 1);
            // Zero is the end marker, so no attribute can use opcode 0.
            if (opcode == 0) {
                return;
            }
            this.decodeOpcode(buffer, opcode, (byte) -10);
        }
    }

    /**
     * Same loop as readPrimaryAttributes; only the byte passed to decodeOpcode differs.
     */
    void readSecondaryAttributes(BufferHolder buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 1);
            if (opcode == 0) {
                return;
            }
            this.decodeOpcode(buffer, opcode, (byte) 76);
        }
    }

    /**
     * Same loop again; the decoded fields come out the same for the same stream.
     */
    void readTertiaryAttributes(BufferHolder buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 1);
            if (opcode == 0) {
                return;
            }
            this.decodeOpcode(buffer, opcode, (byte) -18);
        }
    }

    /**
     * Same loop again.
     */
    void readQuaternaryAttributes(BufferHolder buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 1);
            if (opcode == 0) {
                return;
            }
            this.decodeOpcode(buffer, opcode, (byte) -22);
        }
    }

    /**
     * Same loop, with failures wrapped through ExceptionWrapper.
     */
    void readAllAttributes(BufferHolder buffer, int unused) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) 1);
                if (opcode == 0) {
                    return;
                }
                this.decodeOpcode(buffer, opcode, (byte) -35);
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.n(" + ')');
        }
    }

    /**
     * Same opcode handling and byte layout as readAttribute, with no exception wrapping.
     */
    void readAttributeUnchecked(BufferHolder buffer, int opcode) {
        if(KIND_NONE == opcode) {
            this.modelA = buffer.readSmartNullable((byte) -126) * -2058478095;
        } else if(opcode == KIND_COMPLEX) {
            this.altModelId = buffer.readSmartNullable((byte) -120) * -131904993;
        } else if(KIND_NONE + KIND_COMPLEX == opcode) {
            this.label = buffer.readString(-1209324499);
        } else if(4 == opcode) {
            this.scaleX = buffer.readMediumBE(31083989) * -1569092833;
        } else if(KIND_NONE + 4 == opcode) {
            this.hoverColour = buffer.readMediumBE(31083989) * -480909653;
        } else if(opcode == 6) {
            this.rotation = buffer.readUnsignedByte((byte) 1) * -115355285;
        } else if(KIND_COMPLEX + 5 == opcode) {
            int bits = buffer.readUnsignedByte((byte) 1);
            if((bits & 1) == 0) {
                this.visible = false;
            }

            if((bits & KIND_COMPLEX) == KIND_COMPLEX) {
                this.solid = true;
            }
        } else if(8 == opcode) {
            buffer.readUnsignedByte((byte) 1);
        } else if(opcode == 9) {
            this.varpStart = buffer.readUnsignedShort(1792068900) * -1835645077;
            if(this.varpStart * -1623675581 == '\uffff') {
                this.varpStart = 1835645077;
            }

            this.varpEnd = buffer.readUnsignedShort(1792068900) * -2003889337;
            if(this.varpEnd * 2081597047 == '\uffff') {
                this.varpEnd = 2003889337;
            }

            this.rangeMin = buffer.readIntBE(-1633527311) * -531384991;
            this.rangeMax = buffer.readIntBE(-1459745648) * 464147563;
        } else if(opcode >= 10 && opcode <= 14) {
            this.actions[opcode - 10] = buffer.readString(350651274);
        } else if(15 == opcode) {
            int count = buffer.readUnsignedByte((byte) 1);
            this.boundsPairs = new int[2 * count];

            for(int index = 0; index < count * 2; ++index) {
                this.boundsPairs[index] = buffer.readShortSigned(1331340776);
            }

            this.lightingId = buffer.readIntBE(-751071078) * -9288721;
            this.extraValues = new int[buffer.readUnsignedByte((byte) 1)];

            for(int index = 0; index < this.extraValues.length; ++index) {
                this.extraValues[index] = buffer.readIntBE(1435544313);
            }

            this.flags = new byte[count];

            for(int index = 0; index < count; ++index) {
                this.flags[index] = buffer.readSignedByte(2072465869);
            }
        } else if(opcode == 16) {
            this.shadowed = false;
        } else if(17 == opcode) {
            this.name = buffer.readString(-1799213510);
        } else if(opcode == 18) {
            this.bindingId = buffer.readSmartNullable((byte) -13) * 272237143;
        } else if(19 == opcode) {
            this.ambient = buffer.readUnsignedShort(1792068900) * -323239143;
        } else if(20 == opcode) {
            this.varbitStart = buffer.readUnsignedShort(1792068900) * 2042608209;
            if(65535 == this.varbitStart * 781438641) {
                this.varbitStart = -2042608209;
            }

            this.varbitEnd = buffer.readUnsignedShort(1792068900) * -209701655;
            if(65535 == 395043673 * this.varbitEnd) {
                this.varbitEnd = 209701655;
            }

            this.rangeLow = buffer.readIntBE(-1364401693) * 763764381;
            this.rangeHigh = buffer.readIntBE(-1073003861) * -879935913;
        } else if(21 == opcode) {
            this.borderColour = buffer.readIntBE(-253350831) * 1963615013;
        } else if(22 == opcode) {
            this.backgroundColour = buffer.readIntBE(1028611345) * -1813692449;
        } else if(23 == opcode) {
            this.animationId = buffer.readUnsignedByte((byte) 1) * -640839045;
            this.animationTime = buffer.readUnsignedByte((byte) 1) * 539389569;
            this.animationSpeed = buffer.readUnsignedByte((byte) 1) * 1761683781;
        } else if(opcode == 24) {
            this.tileX = buffer.readShortSigned(1331340776) * 856995565;
            this.tileY = buffer.readShortSigned(1331340776) * 1503340873;
        } else if(opcode == 25) {
            this.modelKey = buffer.readSmartNullable((byte) -59) * -1614154345;
        } else if(249 == opcode) {
            int paramCount = buffer.readUnsignedByte((byte) 1);
            if(null == this.paramTable) {
                int capacity = MathUtils.nextPowerOfTwo(paramCount);
                this.paramTable = new NodeHashTable(capacity);
            }

            for(int index = 0; index < paramCount; ++index) {
                boolean isString = buffer.readUnsignedByte((byte) 1) == 1;
                int key = buffer.readMediumBE(31083989);
                // The node is held as Object here and cast to ListNode only when it is inserted.
                Object node;
                if(isString) {
                    node = new PooledRef(buffer.readString(573259476));
                } else {
                    node = new SlotHolder(buffer.readIntBE(910491143));
                }

                this.paramTable.insertNode((ListNode)node, key);
            }
        }

    }

    /**
     * Same opcode handling and byte layout as readAttribute.
     */
    void readAttributeChecked(BufferHolder buffer, int opcode) {
        if(KIND_NONE == opcode) {
            this.modelA = buffer.readSmartNullable((byte) -19) * -2058478095;
        } else if(opcode == KIND_COMPLEX) {
            this.altModelId = buffer.readSmartNullable((byte) -22) * -131904993;
        } else if(KIND_NONE + KIND_COMPLEX == opcode) {
            this.label = buffer.readString(-653263111);
        } else if(4 == opcode) {
            this.scaleX = buffer.readMediumBE(31083989) * -1569092833;
        } else if(KIND_NONE + 4 == opcode) {
            this.hoverColour = buffer.readMediumBE(31083989) * -480909653;
        } else if(opcode == 6) {
            this.rotation = buffer.readUnsignedByte((byte) 1) * -115355285;
        } else if(KIND_COMPLEX + 5 == opcode) {
            int bits = buffer.readUnsignedByte((byte) 1);
            if((bits & 1) == 0) {
                this.visible = false;
            }

            if((bits & KIND_COMPLEX) == KIND_COMPLEX) {
                this.solid = true;
            }
        } else if(8 == opcode) {
            buffer.readUnsignedByte((byte) 1);
        } else if(opcode == 9) {
            this.varpStart = buffer.readUnsignedShort(1792068900) * -1835645077;
            if(this.varpStart * -1623675581 == '\uffff') {
                this.varpStart = 1835645077;
            }

            this.varpEnd = buffer.readUnsignedShort(1792068900) * -2003889337;
            if(this.varpEnd * 2081597047 == '\uffff') {
                this.varpEnd = 2003889337;
            }

            this.rangeMin = buffer.readIntBE(-1290279738) * -531384991;
            this.rangeMax = buffer.readIntBE(1257681573) * 464147563;
        } else if(opcode >= 10 && opcode <= 14) {
            this.actions[opcode - 10] = buffer.readString(39123187);
        } else if(15 == opcode) {
            int count = buffer.readUnsignedByte((byte) 1);
            this.boundsPairs = new int[2 * count];

            for(int index = 0; index < count * 2; ++index) {
                this.boundsPairs[index] = buffer.readShortSigned(1331340776);
            }

            this.lightingId = buffer.readIntBE(1375122577) * -9288721;
            this.extraValues = new int[buffer.readUnsignedByte((byte) 1)];

            for(int index = 0; index < this.extraValues.length; ++index) {
                this.extraValues[index] = buffer.readIntBE(-1848341007);
            }

            this.flags = new byte[count];

            for(int index = 0; index < count; ++index) {
                this.flags[index] = buffer.readSignedByte(1024855252);
            }
        } else if(opcode == 16) {
            this.shadowed = false;
        } else if(17 == opcode) {
            this.name = buffer.readString(-1913962332);
        } else if(opcode == 18) {
            this.bindingId = buffer.readSmartNullable((byte) -5) * 272237143;
        } else if(19 == opcode) {
            this.ambient = buffer.readUnsignedShort(1792068900) * -323239143;
        } else if(20 == opcode) {
            this.varbitStart = buffer.readUnsignedShort(1792068900) * 2042608209;
            if(65535 == this.varbitStart * 781438641) {
                this.varbitStart = -2042608209;
            }

            this.varbitEnd = buffer.readUnsignedShort(1792068900) * -209701655;
            if(65535 == 395043673 * this.varbitEnd) {
                this.varbitEnd = 209701655;
            }

            this.rangeLow = buffer.readIntBE(592837575) * 763764381;
            this.rangeHigh = buffer.readIntBE(1986684657) * -879935913;
        } else if(21 == opcode) {
            this.borderColour = buffer.readIntBE(1307393016) * 1963615013;
        } else if(22 == opcode) {
            this.backgroundColour = buffer.readIntBE(570037395) * -1813692449;
        } else if(23 == opcode) {
            this.animationId = buffer.readUnsignedByte((byte) 1) * -640839045;
            this.animationTime = buffer.readUnsignedByte((byte) 1) * 539389569;
            this.animationSpeed = buffer.readUnsignedByte((byte) 1) * 1761683781;
        } else if(opcode == 24) {
            this.tileX = buffer.readShortSigned(1331340776) * 856995565;
            this.tileY = buffer.readShortSigned(1331340776) * 1503340873;
        } else if(opcode == 25) {
            this.modelKey = buffer.readSmartNullable((byte) -103) * -1614154345;
        } else if(249 == opcode) {
            int paramCount = buffer.readUnsignedByte((byte) 1);
            if(null == this.paramTable) {
                int capacity = MathUtils.nextPowerOfTwo(paramCount);
                this.paramTable = new NodeHashTable(capacity);
            }

            for(int index = 0; index < paramCount; ++index) {
                boolean isString = buffer.readUnsignedByte((byte) 1) == 1;
                int key = buffer.readMediumBE(31083989);
                ListNode node;
                if(isString) {
                    node = new PooledRef(buffer.readString(520564928));
                } else {
                    node = new SlotHolder(buffer.readIntBE(2042686468));
                }

                this.paramTable.insertNode(node, key);
            }
        }

    }

    /**
     * Builds a menu entry from the given strings, ids and flags and passes it to
     * HeapNode.handleUpdate, but only while menuOpen2 is false and the decoded menu count is below
     * 515; otherwise the call does nothing.
     */
    static void queueMenuEntry(String action, String target, int type, int param0, int param1, long key, int param2, int param3, boolean flag0, boolean flag1, long key2, boolean flag2, int unused) {
        try {
            // Entries offered at the 515 limit, or while menuOpen2 is set, are dropped without any
            // signal to the caller.
            if(!ClientFlags.menuOpen2 && -1672173269 * ClientFlags.menuCount < 515) {
                // A type of -1 means use the client's default option; any other value is used
                // unchanged.
                int resolvedType = type != -1 ?type : -845970117 * client.defaultOption;
                ScheduledTask entry = new ScheduledTask(action, target, resolvedType, param0, param1, key, param2, param3, flag0, flag1, key2, flag2);
                HeapNode.handleUpdate(entry, 1969043198);
            }

        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "sy.k(" + ')');
        }
    }
}
