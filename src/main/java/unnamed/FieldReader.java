/*
 * Describes one bit range of a 32-bit int and reads or writes it. The range and the value source
 * come from an opcode stream: decodeAll and decodeStream read opcodes until a zero and hand each
 * one to decodeEntry. Slot 4 sets shiftOffset and bitWidth, and slot 7 sets currentStep from the
 * cache that context.attributes holds for a key. The extract methods shift right and mask with an
 * entry of the shared MASKS table, and the set methods clear the range and merge a range-checked
 * value into it. The static methods touch no instance state: they are script-stack ops, a list
 * reorder, a display refresh and a URL opener, and most rethrow any RuntimeException through
 * ExceptionWrapper.wrap with a short tag.
 */
package unnamed;

public class FieldReader implements Resolvable {

    /**
     * Passed to RenderException when a set method rejects a value; nothing in this class assigns
     * it.
     */
    String label;
    /**
     * The slot-7 decode case reads context.attributes to find the cache for a key, so context has
     * to be set before such an entry is decoded.
     */
    SharedState context;
    /**
     * Set only by slot-7 entries; resolve calls it, so resolve needs a slot-7 entry to have been
     * decoded with its cache present.
     */
    public Definition currentStep;
    /**
     * Stored as a read byte times -1016873293, and every use here multiplies it by -95477637; that
     * product is both the right shift and the amount taken off the MASKS index. Any new write or
     * read has to keep the same pair of factors.
     */
    int shiftOffset;
    /**
     * Stored as a read byte times -484013679 and used times -923969679. The MASKS index is that
     * product minus the shiftOffset product, so it works as the top bit of the range rather than a
     * width: products 3 and 5 give index 2, mask 7, bits 3 to 5.
     */
    int bitWidth;
    public int id;
    /** The player's variables: kept, saved to preferences file "2" and sent to the server (FieldDecoder builds it). */
    public static ChangeTracker sharedReader;
    public static ResourceHandle resourceHandle;
    public static CacheEntry cacheEntry;

    // MASKS[i] has the low i + 1 bits set
    static int[] MASKS;
    static {
        // The index built from bitWidth and shiftOffset must land in 0 to 31, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        MASKS = new int[32];

        // Starts at 2 and doubles on each pass, so MASKS[i] is 2^(i+1) - 1.
        int value = 2;

        for (int bits = 0; bits < 32; ++bits) {
            // Int overflow yields the top two entries. At bits 30 the value is 2^31, which wraps
            // to Integer.MIN_VALUE, so MASKS[30] is Integer.MAX_VALUE; doubling again wraps to 0,
            // so MASKS[31] is -1, all 32 bits.
            MASKS[bits] = value - 1;
            value += value;
        }
    }

    /**
     * Java binds >> before &, so value is shifted right by the shiftOffset product and then
     * masked. The mask drops any sign bits the arithmetic shift carried in, unless it is
     * MASKS[31]. Example: value 0xF0, shift 4 and mask index 3 (mask 15) give 15.
     */
    public int readBits(int value) {
        int mask = MASKS[bitWidth * -923969679 - -95477637 * shiftOffset];
        return value >> -95477637 * shiftOffset & mask;
    }


/**
 * Looks up opcode to get a ColourMode and switches on its scaled slot. Only slots 4 and 7 read a
 * payload; any other slot consumes nothing after the opcode. The logic matches decodeEntry, which
 * the two decode loops call.
 */
void readOperand(BufferHolder buffer, int opcode, boolean lenient) {
    switch(956050337 * ((ColourMode)ModelLoader3.findById(MapOverlayRenderer.buildKindArray(362790975), opcode, -1621122395)).slot) {
        case 4:
            // Two unsigned bytes in order, the shift byte first and then the bitWidth byte, each
            // scaled before it is stored.
            this.shiftOffset = buffer.readUnsignedByte((byte)1) * -1016873293;
            this.bitWidth = buffer.readUnsignedByte((byte)1) * -484013679;
            break;
        case 7:
            int keyId = buffer.readUnsignedByte((byte)1);
            // The key id is one unsigned byte, so only ids 0 to 255 can be named. An unknown id
            // ends decoding with IllegalStateException.
            DefinitionKey key = (DefinitionKey)ModelLoader3.findById(DefinitionKey.ofId(789593600), keyId, -2145926307);
            if (null == key) {
                throw new IllegalStateException("");
            }

            // The value id is read before the cache check, so the stream stays aligned even when a
            // lenient decode skips the entry.
            int valueId = buffer.readSmartNullable((byte)-33);
            // A missing cache is an error unless lenient is set; in that case currentStep keeps
            // whatever value it had before.
            DefinitionCache2 cache = (DefinitionCache2)this.context.attributes.get(key);
            if (null != cache) {
                this.currentStep = cache.lookup(valueId, 1111267626);
            } else if (!lenient) {
                throw new IllegalStateException("");
            }
            break;
        default:
            break;
    }

}

    /**
     * The dispatch used by decodeAll and decodeStream; guard is ignored. It has the same cases as
     * readOperand, and any RuntimeException, including the IllegalStateException for an unknown
     * key or a missing strict cache, is rethrown through ExceptionWrapper.
     */
    void decodeEntry(BufferHolder buffer, int opcode, boolean lenient, byte guard) {
        try {
            switch (956050337 * ((ColourMode) ModelLoader3.findById(MapOverlayRenderer.buildKindArray(362790975), opcode, -1376532079)).slot) {
                case 4:
                    this.shiftOffset = buffer.readUnsignedByte((byte) 1) * -1016873293;
                    this.bitWidth = buffer.readUnsignedByte((byte) 1) * -484013679;
                    break;
                case 7:
                    int keyId = buffer.readUnsignedByte((byte) 1);
                    DefinitionKey key = (DefinitionKey) ModelLoader3.findById(DefinitionKey.ofId(-809289045), keyId, -1498812081);
                    if (null == key) {
                        throw new IllegalStateException("");
                    }

                    int valueId = buffer.readSmartNullable((byte) -114);
                    DefinitionCache2 cache = (DefinitionCache2) this.context.attributes.get(key);
                    if (null != cache) {
                        this.currentStep = cache.lookup(valueId, 1848421961);
                    } else if (!lenient) {
                        throw new IllegalStateException("");
                    }
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.h(" + ')');
        }

    }

    /**
     * The value of this bit range before anything is stored: its bits of the variable's own
     * starting value.
     */
    @Override
    public Object resolve() {
        // currentStep.resolve() must yield an Integer: the cast throws ClassCastException for
        // anything else and unboxing throws NullPointerException for null, and a null currentStep
        // throws before either.
        return getFieldValue((Integer) currentStep.resolve(), 0);
    }

    /**
     * Same extraction as readBits, with guard ignored and errors wrapped.
     */
    public int getFieldValue(int value, int guard) {
        try {
            int mask = MASKS[this.bitWidth * -923969679 - -95477637 * this.shiftOffset];
            return value >> -95477637 * this.shiftOffset & mask;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.w(" + ')');
        }
    }

    // Writes fieldValue into this field's bits of value; values outside 0..mask are rejected
    public int setBits(int value, int fieldValue, byte guard) throws RenderException {
        try {
            int mask = MASKS[this.bitWidth * -923969679 - -95477637 * this.shiftOffset];
            // Zero and the mask itself are accepted; any negative value or anything above the mask
            // is rejected before value is touched.
            if (fieldValue >= 0 && fieldValue <= mask) {
                int shiftedMask = mask << -95477637 * this.shiftOffset;
                // Java binds << before &, and & before |, so this is (value & ~shiftedMask) |
                // ((fieldValue << shift) & shiftedMask): bits outside the range are kept and bits
                // inside are replaced. Example with shift 3 and mask 7: shiftedMask is 56, and
                // value 255 with fieldValue 2 gives 199 | 16 = 215; fieldValue 8 throws
                // RenderException(label, 8, 7).
                return value & ~shiftedMask | fieldValue << this.shiftOffset * -95477637 & shiftedMask;
            } else {
                throw new RenderException(this.label, fieldValue, mask);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.z(" + ')');
        }
    }

    /**
     * Same merge as setBits but without the guard byte or exception wrapping, so errors reach the
     * caller unchanged.
     */
    public int setBitsChecked(int value, int fieldValue) throws RenderException {
        int mask = MASKS[this.bitWidth * -923969679 - -95477637 * this.shiftOffset];
        if (fieldValue >= 0 && fieldValue <= mask) {
            int shiftedMask = mask << -95477637 * this.shiftOffset;
            return value & ~shiftedMask | fieldValue << this.shiftOffset * -95477637 & shiftedMask;
        } else {
            throw new RenderException(this.label, fieldValue, mask);
        }
    }

    /**
     * Reads one unsigned byte per entry and stops at opcode 0, so a body with no entries is the
     * single 0 byte. Each nonzero opcode and its payload go through decodeEntry; guard is ignored.
     */
    void decodeAll(BufferHolder buffer, boolean lenient, short guard) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) 1);
                if (opcode == 0) {
                    return;
                }

                this.decodeEntry(buffer, opcode, lenient, (byte) -3);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.n(" + ')');
        }
    }

    /**
     * Assigns nothing. A range left at zero gives shift 0 and MASKS[0] = 1, a one-bit read of bit
     * 0, until a slot-4 entry is decoded.
     */
    FieldReader() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.<init>(" + ')');
        }
    }

    /**
     * Same decode as readOperand. In the missing-cache case control falls off the end of the
     * switch instead of breaking, which has the same effect.
     */
    void readPayload(BufferHolder buffer, int opcode, boolean lenient) {
        switch (956050337 * ((ColourMode) ModelLoader3.findById(MapOverlayRenderer.buildKindArray(362790975), opcode, -1287961549)).slot) {
            case 4:
                this.shiftOffset = buffer.readUnsignedByte((byte) 1) * -1016873293;
                this.bitWidth = buffer.readUnsignedByte((byte) 1) * -484013679;
                break;
            case 7:
                int keyId = buffer.readUnsignedByte((byte) 1);
                DefinitionKey key = (DefinitionKey) ModelLoader3.findById(DefinitionKey.ofId(-772086087), keyId, -1219465066);
                if (null == key) {
                    throw new IllegalStateException("");
                }

                int valueId = buffer.readSmartNullable((byte) -103);
                DefinitionCache2 cache = (DefinitionCache2) this.context.attributes.get(key);
                if (null != cache) {
                    this.currentStep = cache.lookup(valueId, 903233747);
                    break;
                }

                if (!lenient) {
                    throw new IllegalStateException("");
                }
        }

    }

    /**
     * Same effect as readPayload.
     */
    void readArgument(BufferHolder buffer, int opcode, boolean lenient) {
        switch (956050337 * ((ColourMode) ModelLoader3.findById(MapOverlayRenderer.buildKindArray(362790975), opcode, -1983940695)).slot) {
            case 4:
                this.shiftOffset = buffer.readUnsignedByte((byte) 1) * -1016873293;
                this.bitWidth = buffer.readUnsignedByte((byte) 1) * -484013679;
                break;
            case 7:
                int keyId = buffer.readUnsignedByte((byte) 1);
                DefinitionKey key = (DefinitionKey) ModelLoader3.findById(DefinitionKey.ofId(1244158141), keyId, -1162074569);
                if (null == key) {
                    throw new IllegalStateException("");
                }

                int valueId = buffer.readSmartNullable((byte) -10);
                DefinitionCache2 cache = (DefinitionCache2) this.context.attributes.get(key);
                if (null != cache) {
                    this.currentStep = cache.lookup(valueId, 376509692);
                    break;
                }

                if (!lenient) {
                    throw new IllegalStateException("");
                }
        }

    }

    /**
     * Same computation as readBits.
     */
    public int peekBits(int value) {
        int mask = MASKS[this.bitWidth * -923969679 - -95477637 * this.shiftOffset];
        return value >> -95477637 * this.shiftOffset & mask;
    }

    /**
     * Same computation as readBits.
     */
    public int extractMasked(int value) {
        int mask = MASKS[this.bitWidth * -923969679 - -95477637 * this.shiftOffset];
        return value >> -95477637 * this.shiftOffset & mask;
    }

    /**
     * Same range check and merge as setBits, unwrapped.
     */
    public int setMaskedBits(int value, int fieldValue) throws RenderException {
        int mask = MASKS[this.bitWidth * -923969679 - -95477637 * this.shiftOffset];
        if (fieldValue >= 0 && fieldValue <= mask) {
            int shiftedMask = mask << -95477637 * this.shiftOffset;
            return value & ~shiftedMask | fieldValue << this.shiftOffset * -95477637 & shiftedMask;
        } else {
            throw new RenderException(this.label, fieldValue, mask);
        }
    }

    /**
     * Same loop as decodeAll, without the exception wrapping.
     */
    void decodeStream(BufferHolder buffer, boolean lenient) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 1);
            if (opcode == 0) {
                return;
            }

            this.decodeEntry(buffer, opcode, lenient, (byte) -26);
        }
    }

    /**
     * Same computation as readBits.
     */
    public int scanBits(int value) {
        int mask = MASKS[this.bitWidth * -923969679 - -95477637 * this.shiftOffset];
        return value >> -95477637 * this.shiftOffset & mask;
    }

    /**
     * Same range check and merge as setBits, unwrapped.
     */
    public int writeBitsChecked(int value, int fieldValue) throws RenderException {
        int mask = MASKS[this.bitWidth * -923969679 - -95477637 * this.shiftOffset];
        if (fieldValue >= 0 && fieldValue <= mask) {
            int shiftedMask = mask << -95477637 * this.shiftOffset;
            return value & ~shiftedMask | fieldValue << this.shiftOffset * -95477637 & shiftedMask;
        } else {
            throw new RenderException(this.label, fieldValue, mask);
        }
    }

    /**
     * Returns whatever DrawableFactory.openUrl reports for url and mode with the fixed tag
     * "openjs"; guard is ignored.
     */
    static boolean isOpenJs(String url, int mode, int guard) {
        try {
            return DrawableFactory.openUrl(url, mode, "openjs", -75159946);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.z(" + ')');
        }
    }

    // Moves the definition to the front of the list it belongs to
    static void removeFromList(ScriptContext context, ObjectDefinition definition, int guard) {
        try {
            if (null != definition) {
                // A uidLow product of -1 selects the array from the context; any other value
                // selects the parent's child arrays.
                if (-1 == -618024629 * definition.uidLow) {
                    // The array getCopy returns is reordered in place below. A definition that is
                    // not found in it leaves everything unchanged.
                    ObjectDefinition[] copy = context.getCopy((byte) 0);

                    int position;
                    for (position = 0; position < copy.length && definition != copy[position]; ++position) {
                    }

                    if (position >= copy.length) {
                        return;
                    }

                    // Shifts entries 0 to position - 1 up one slot and then puts the definition
                    // first: [A, B, C, D] with C at 2 becomes [C, A, B, D].
                    AnimationFrameCounter.copyArray(copy, 0, copy, 1, position);
                    copy[0] = definition;
                } else {
                    // The low 16 bits of the animOffsetD product pick the parent slot; a null slot
                    // leaves everything as it is.
                    ObjectDefinition parent = context.slots[-548938847 * definition.animOffsetD & '\uffff'];
                    if (parent != null) {
                        // When childDefs is the same array as childDefsB, a new childDefs is built
                        // so that childDefsB keeps its order. The uidLow product is taken as the
                        // definition's index in childDefsB without any search. Example: childDefsB
                        // [P, Q, R, S] with index 2 gives childDefs [R, P, Q, S].
                        if (parent.childDefs == parent.childDefsB) {
                            parent.childDefs = new ObjectDefinition[parent.childDefsB.length];
                            parent.childDefs[0] = definition;
                            AnimationFrameCounter.copyArray(parent.childDefsB, 0, parent.childDefs, 1, -618024629 * definition.uidLow);
                            AnimationFrameCounter.copyArray(parent.childDefsB, -618024629 * definition.uidLow + 1, parent.childDefs, -618024629 * definition.uidLow + 1, parent.childDefsB.length - -618024629 * definition.uidLow - 1);
                        } else {
                            // Here childDefs is a separate array, so it is searched and rotated in
                            // place, as in the context case.
                            int position = 0;
                            ObjectDefinition[] children = parent.childDefs;

                            for (; position < children.length && definition != children[position]; ++position) {
                            }

                            if (position >= children.length) {
                                return;
                            }

                            AnimationFrameCounter.copyArray(children, 0, children, 1, position);
                            children[0] = definition;
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.u(" + ')');
        }
    }

    /**
     * Reads recordIndex from flags after one adjustment of objectCount and writes the result one
     * slot below the counter after the opposite adjustment; the two cancel, so objectCount ends at
     * its starting stored value. The result is the friend's value product when the interfaceMode
     * product is 2 and the index is below the friendCount product, and 0 otherwise.
     */
    static final void pushRecordValue(ScriptFrame frame, byte guard) {
        try {
            int recordIndex = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            if (client.interfaceMode * -1920934325 == 2 && recordIndex < -949344229 * client.friendCount) {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1257007275 * client.friends[recordIndex].value;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.xf(" + ')');
        }
    }

    /**
     * Resets shapeType and minLevel and sets shapeIndex from the local player index. It sends a
     * ping carrying the uidHigh product only for a definition that passes the same uidLow -1 test
     * as removeFromList and whose context is not dirty.
     */
    static final void initEntity(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, short guard) {
        try {
            definition.shapeType = -1420014295;
            definition.shapeIndex = client.localPlayerIndex * -76025477;
            definition.minLevel = 0;
            if (-1 == -618024629 * definition.uidLow && !context.dirty) {
                StartupCheck.sendPing(definition.uidHigh * -1381398885, 1770779822);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.gx(" + ')');
        }
    }

    /**
     * head is adjusted first, so the two string reads below index from its new value. Java
     * evaluates arguments left to right, so both strings are read before the flag read moves
     * objectCount. A non-String entry throws ClassCastException, which the catch wraps.
     */
    static final void runTextCommand(ScriptFrame frame, int guard) {
        try {
            frame.head -= 1818683650;
            ModelBuilder.sendTripleMessage((String)frame.objects[frame.head * -894383231], (String)frame.objects[frame.head * -894383231 + 1], "", frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1, false, -1561382414);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.ahv(" + ')');
        }
    }

    /**
     * Clears resizeTimer, then forces a redraw when either the requested or the current mode is 3,
     * or when the default codec is not ready; otherwise the caller's forceRedraw passes through.
     * resizeCanvas gets the current mode before the requested one, so target 1 with active 3 gives
     * resizeCanvas(3, 1, width, height, true).
     */
    public static void refreshDisplay(int targetMode, int width, int height, boolean forceRedraw, int guard) {
        try {
            client.resizeTimer = 0L;
            int activeMode = DisplayInfo.getMode(16711680);
            if (targetMode == 3 || activeMode == 3) {
                forceRedraw = true;
            }

            if (!PixelEncoder.defaultCodec.isReady()) {
                forceRedraw = true;
            }

            ClientState.resizeCanvas(activeMode, targetMode, width, height, forceRedraw, (byte)48);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.fh(" + ')');
        }
    }

    /**
     * Replaces the definition id read from flags with the brightness product of the definition
     * that BitMask.definitionLoader returns for it. As in pushRecordValue, the two counter
     * adjustments cancel.
     */
    static final void pushDefinitionField(ScriptFrame frame, int guard) {
        try {
            int definitionId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = BitMask.definitionLoader.get(definitionId, 24537993).brightness * -1722140301;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.adx(" + ')');
        }
    }
}
