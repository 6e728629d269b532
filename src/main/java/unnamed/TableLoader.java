/*
 * Returns Category.UNDENARY from every LayoutSource getter, whatever the input, and keeps seven
 * layout values from its constructor, five of them stored scaled. The static side reads a cache
 * table into CacheIndex2 with loadTables and holds script-stack ops that push client settings,
 * plus a call that sets login credentials.
 */
package unnamed;

public class TableLoader implements LayoutSource {
    /** The cache archive FieldDecoder opens for this at start-up. */
    public static Archive archive;

    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_ZERO = 0;
    public final Justification source;
    public final Alignment target;
    public final int width;
    public final int offset;
    public final int height;
    public final int depth;
    public final int rotation;

    @Override
    public Category getByIndex(int index) {
        try {
            return Category.UNDENARY;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.h(" + ')');
        }
    }

    @Override
    public Category getPrimary() {
        return Category.UNDENARY;
    }

    TableLoader(Justification source, Alignment target, int width, int offset, int height, int depth, int rotation) {
        try {
            this.source = source;
            this.target = target;
            // The five ints are stored times fixed factors, so reading width as a plain number
            // does not give the width passed in.
            this.width = width * 776849803;
            this.offset = offset * 1139021519;
            this.height = height * 1335762801;
            this.depth = depth * -1864243947;
            this.rotation = rotation * 413256717;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.<init>(" + ')');
        }
    }

    @Override
    public Category getFallback() {
        return Category.UNDENARY;
    }

    @Override
    public Category getSecondary() {
        return Category.UNDENARY;
    }

    // Reads the group records and the entry definitions into CacheIndex2
    static void loadTables(BufferHolder buffer, int guard) {
        try {
            // Reads a smart group count, then a smart id and a string name for each group; then
            // smart firstIndex, lastIndex and entryCount. Each entry holds a smart slot, a byte
            // kind, a big-endian int of flags, a smart stateBits, text only when stateBits is
            // nonzero, then label and title. A final big-endian int gives the instance count.
            int groupCount = buffer.readSmartUnsigned(1762305039);
            CacheIndex2.groupRecords = new GroupRecord[groupCount];

            for (int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
                CacheIndex2.groupRecords[groupIndex] = new GroupRecord();
                CacheIndex2.groupRecords[groupIndex].id = buffer.readSmartUnsigned(1889187176) * -128066365;
                CacheIndex2.groupRecords[groupIndex].name = buffer.readString6(-950403039);
            }

            CacheIndex2.firstIndex = buffer.readSmartUnsigned(2036944110) * -398536371;
            CacheIndex2.lastIndex = buffer.readSmartUnsigned(1963358708) * 1779101025;
            CacheIndex2.entryCount = buffer.readSmartUnsigned(1141604957) * 741096253;
            // The length is one more than lastIndex minus firstIndex as read back here, an
            // inclusive range. Slots that are never listed stay null, and a slot listed twice
            // keeps its later entry.
            CacheIndex2.entries = new WidgetDef[1 + (CacheIndex2.lastIndex * -1149864287 - CacheIndex2.firstIndex * -1398747259)];

            for (int entryIndex = 0; entryIndex < CacheIndex2.entryCount * -1440877547; ++entryIndex) {
                int slot = buffer.readSmartUnsigned(1150236906);
                WidgetDef entry = CacheIndex2.entries[slot] = new WidgetDef();
                entry.kind = buffer.readUnsignedByte((byte) 1) * -1849800405;
                entry.flags = buffer.readIntBE(-1457671045) * -931887309;
                entry.stateBits = buffer.readSmartUnsigned(2046605567) * 227537649;

                // Text is present in the stream only for a nonzero stateBits, so skipping this
                // check would misread every later field.
                if (0 != entry.stateBits * -1321026031) {
                    entry.text = buffer.readString6(-950403039);
                }

                // slot is relative to firstIndex and slot2 holds the absolute index: firstIndex
                // 100 and slot 2 give 102 before scaling.
                entry.slot2 = (slot + CacheIndex2.firstIndex * -1398747259) * -1510751735;
                entry.label = buffer.readString6(-950403039);
                entry.title = buffer.readString6(-950403039);
            }

            SpriteAnimator.instanceCount = buffer.readIntBE(283913864) * 2005165125;
            // Set only after every read succeeds. An exception part way through leaves loaded
            // unchanged, though groupRecords and entries have already been replaced.
            CacheIndex2.loaded = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.w(" + ')');
        }
    }

    static final void clearPending(ScriptFrame frame, int guard) {
        try {
            ChoiceState.resetTimer(1918352152);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.alq(" + ')');
        }
    }

    static final void pushItemValue(ScriptFrame frame, int guard) {
        try {
            // CHOICE: ValueProvider.getInstance is StatusOverlay.getTooltipBundle, the world the client is on (its twin op StateCode.pushSelectedItemId pushes that world's flags); getValue is the one int getValue(byte), WidgetDef's.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = StatusOverlay.getTooltipBundle(-2069551060).getValue((byte) -95);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.alu(" + ')');
        }
    }

    static final void pushBooleanFlag(ScriptFrame frame, byte guard) {
        try {
            // Any nonzero option value pushes 1; zero pushes 0.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.flagOption.getValue(-1931054060) != 0 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.atn(" + ')');
        }
    }

    static final void pushFieldValue(ScriptFrame frame, int guard) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.queue.getRadius(1671170525);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.aus(" + ')');
        }
    }

    static void resetFlags(int guard) {
        try {
            // Input is disabled before the UI refresh, so the refresh runs with it off.
            InputState.enabled = false;
            UiUtils.refresh((byte) 1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.z(" + ')');
        }
    }

    static final void pushSettingValue(ScriptFrame frame, int guard) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.valueOption.getValue((byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.aoz(" + ')');
        }
    }

    static final void runScript(ScriptFrame frame, int guard) {
        try {
            ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.hd(" + ')');
        }
    }

    static boolean isUnset(byte guard) {
        try {
            ArgChecks.counter = 932860283;
            IntObjectSorter.loginBuffer = client.connection;
            // Passes setLoginCredentials whether the sessionToken product is -1, along with the
            // product itself, after pointing the login buffer at the client connection; its answer
            // is returned.
            return CharTable.setLoginCredentials(6474561781873333265L * IntObjectSorter.sessionToken == -1L, true, "", "", 6474561781873333265L * IntObjectSorter.sessionToken);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.m(" + ')');
        }
    }
}
