/*
 * Describes fixed-width bit fields. Each instance pairs a value with a width, and its methods mask
 * a number to that width, shift it right past the width, or give the field's span as a power of
 * two. The class also holds a few routines that work on shared static state: storing layout
 * parameters, stepping to the next server in a list, flushing the model cache and handing a named
 * command on. Every method except mask, bitValue and clampToBits wraps a RuntimeException with
 * ExceptionReporter.wrap and a tag for that method.
 */
package unnamed;

public class BitMask {

    // archiveGroup ... indexHandle, keyTable, shared and layout: the groups the caches read, under their callers' names; no
    // file says which number each cache reads, so each took one that nothing else reads.
    public static final BitMask MASK_1 = new BitMask(1);
    /**
     * Instances built with one argument get width 0. For them, mask, mixKey and clampToBits return
     * 0 for any input, and bitValue returns 1.
     */
    static final BitMask OBJECT_CONFIG = new BitMask(2);
    public static final BitMask dropdownAction = new BitMask(3);
    public static final BitMask groupKind = new BitMask(4);
    public static final BitMask archiveDef = new BitMask(5);
    /**
     * The second constructor argument is the width that the masking and shifting methods read back
     * through bits.
     */
    public static final BitMask keyTable = new BitMask(6, 8);
    static final BitMask activeIndex = new BitMask(7);
    public static final BitMask shared = new BitMask(8, 8);
    public static final BitMask MASK_9 = new BitMask(9, 7);
    public static final BitMask layout = new BitMask(10, 8);
    public static final BitMask ACTOR_CONFIG = new BitMask(11);
    public static final BitMask showMouseOverText = new BitMask(12, 7);
    public static final BitMask MASK_13 = new BitMask(13, 8);
    static final BitMask pragmaEnabled = new BitMask(14, 10);
    static final BitMask modelType = new BitMask(15);
    static final BitMask groupRef = new BitMask(16);
    static final BitMask MASK_17 = new BitMask(17);
    static final BitMask settings = new BitMask(18);
    static final BitMask MASK_19 = new BitMask(19);
    static final BitMask MASK_20 = new BitMask(20);
    static final BitMask groupKey = new BitMask(21);
    static final BitMask selected = new BitMask(22);
    static final BitMask indexHandle = new BitMask(23);
    static final BitMask MASK_24 = new BitMask(24);
    static final BitMask MASK_25 = new BitMask(25);
    public static final BitMask MASK_26 = new BitMask(26, 5);
    static final BitMask MASK_27 = new BitMask(27);
    static final BitMask worldMapEvent = new BitMask(28);
    public static final BitMask MASK_29 = new BitMask(29);
    public static final BitMask MASK_30 = new BitMask(30);
    public static final BitMask archiveGroup = new BitMask(31);
    public static final BitMask MASK_32 = new BitMask(32);
    public static final BitMask viewportX = new BitMask(33);
    public static final BitMask MASK_34 = new BitMask(34);
    public static final BitMask MASK_35 = new BitMask(35);
    public static final BitMask MASK_36 = new BitMask(36);
    static final BitMask MASK_37 = new BitMask(37);
    static final BitMask MASK_38 = new BitMask(38);
    static final BitMask MASK_39 = new BitMask(39);
    static final BitMask MASK_40 = new BitMask(40);
    static final BitMask MASK_41 = new BitMask(41);
    static final BitMask MASK_42 = new BitMask(42);
    static final BitMask MASK_43 = new BitMask(43);
    static final BitMask MASK_44 = new BitMask(44);
    static final BitMask MASK_45 = new BitMask(45);
    public static final BitMask MASK_46 = new BitMask(46);
    static final BitMask MASK_47 = new BitMask(47);

    static final BitMask MASK_48 = new BitMask(48);
    static final BitMask MASK_49 = new BitMask(49);
    static final BitMask MASK_50 = new BitMask(50);
    static final BitMask MASK_51 = new BitMask(51);
    static final BitMask MASK_53 = new BitMask(53);
    static final BitMask MASK_54 = new BitMask(54);
    public static final BitMask MASK_60 = new BitMask(60);
    public static final BitMask MASK_61 = new BitMask(61);
    public static final BitMask MASK_62 = new BitMask(62);
    public static final BitMask MASK_63 = new BitMask(63);
    public static final BitMask MASK_64 = new BitMask(64);
    public static final BitMask MASK_65 = new BitMask(65);
    public static final BitMask MASK_66 = new BitMask(66);
    public static final BitMask MASK_67 = new BitMask(67);
    public static final BitMask MASK_68 = new BitMask(68);
    public static final BitMask MASK_69 = new BitMask(69);
    static final BitMask MASK_70 = new BitMask(70);
    public static final BitMask MASK_72 = new BitMask(72);
    static final BitMask MASK_73 = new BitMask(73);
    static final BitMask MASK_74 = new BitMask(74);
    public static final BitMask MASK_75 = new BitMask(75);
    static final BitMask MASK_76 = new BitMask(76);
    public static final BitMask MASK_77 = new BitMask(77);
    static final BitMask MASK_78 = new BitMask(78);
    static final BitMask MASK_79 = new BitMask(79);

    public static SharedState sharedState;
    /** The item definition loader FieldDecoder builds at start-up. */
    public static ModelLookup definitionLoader;

    /**
     * The constructor stores this multiplied by a constant, and nothing in this class reads it
     * back.
     */
    public final int value;
    /**
     * The width is stored multiplied by a constant, and every method here reads it as bits *
     * 151158141, so any new reader must use that same factor.
     */
    final int bits;

    /**
     * Keeps the low w bits of n, where w is the width read back from bits, because (1 << w) - 1 is
     * w ones. With w = 8, 0x1234 gives 0x34. Java uses only the low five bits of a shift count, so
     * w = 32 gives a mask of 0 and every n gives 0.
     */
    public int mask(int n) {
        return n & (1 << bits * 151158141) - 1;
    }

    /**
     * Multiplies both arguments by fixed constants before storing them; int overflow wraps
     * silently, so any argument is accepted.
     */
    BitMask(int value, int bits) {
        try {
            this.value = value * -2117330825;
            this.bits = bits * 30647253;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fy.<init>(").append(')').toString());
        }
    }

    /**
     * Drops the low w bits with an unsigned shift, leaving only the part of value above the field;
     * with w = 8, 0x1234 gives 0x12. When w is above 0 the result is never negative, even for a
     * negative input. The second argument is not read.
     */
    public int hashKey(int value, int ignored) {
        try {
            return value >>> bits * 151158141;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fy.h(").append(')').toString());
        }
    }

    BitMask(int value) {
        this(value, 0);
    }

    /**
     * Does the same masking as mask and clampToBits, inside the ExceptionReporter wrapper. The
     * second argument is not read.
     */
    public int mixKey(int value, int ignored) {
        try {
            return value & (1 << bits * 151158141) - 1;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fy.w(").append(')').toString());
        }
    }

    /**
     * Returns 2 to the power w, the number of distinct values the field can hold: 256 for w = 8
     * and 1 for w = 0.
     */
    public int bitValue() {
        return 1 << bits * 151158141;
    }

    /**
     * Identical arithmetic to mask and mixKey, with no exception wrapper.
     */
    public int clampToBits(int value) {
        return value & (1 << bits * 151158141) - 1;
    }

    /**
     * The wrapped form of bitValue; its argument is not read.
     */
    public int bitValueOf(int ignored) {
        try {
            return 1 << bits * 151158141;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fy.n(").append(')').toString());
        }
    }

    /**
     * Takes the current region from the ready list when the frame is dirty and from the pending
     * list otherwise. The throw that follows is caught by this method's own handler and rethrown
     * wrapped with this method's tag.
     */
    static final void runScript(ScriptFrame frame, int ignored) {
        try {
            ObjectDefinition definition = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fy.jq(").append(')').toString());
        }
    }

    /**
     * Copies each layout argument into a static field of another class, multiplying each one by
     * its own constant, and sets three cached references to null. The resource check runs only
     * after every field is set, and keysReady is raised last, so it becomes true only once the new
     * values are all in place. The last argument is not read.
     */
    public static void applySettings(Justification justification, Alignment alignment, int x, int y, int width, int height, int lineHeight, int spacing, int padding, int color, int shadowColor, int ignored) {
        try {
            ModelDecoder.horizontalJustification = justification;
            ModelDecoder.verticalAlignment = alignment;
            IntFloatSorter.pendingCount = x * 20763659;
            ColorChannelProvider.pendingRefreshCount = y * 1562100015;
            ModelDecoder.minWidth = width * -1675352901;
            ModelDecoder.minHeight = height * 1108133269;
            ModelDecoder.cornerSpriteId = lineHeight * -1545919275;
            ConfigLoader.count = spacing * 1915127455;
            Engine.fillSpriteId = padding * 881540429;
            ModelDecoder.cornerSprite = null;
            SocketStream.realtimePort = null;
            ResourceEntry.tooltipSprite = null;
            MixerSource.textColor = color * 80000551;
            Results.instanceCount = shadowColor * -1008730491;
            Bzip2Decoder.ensureResourcesLoaded(-1851927354);
            LoginKeys.keysReady = true;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fy.n(").append(')').toString());
        }
    }

    /**
     * Uses the current server's id, read back through its factor, as its position in serverList
     * and moves to the next entry, but never moves past the last one. With three servers,
     * positions 0 and 1 advance and position 2 stays. Both branches return 100.
     */
    static int advanceCycle(int ignored) {
        try {
            int index = CacheArchive.currentServer.id * 311478381;
            if (index < CacheArchive.serverList.length - 1) {
                CacheArchive.currentServer = CacheArchive.serverList[index + 1];
            }
            return 100;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fy.d(").append(')').toString());
        }
    }

    static void clearSession(int ignored) {
        try {
            // session is ScreenConfig.modelCache: the full reset clears here the cache that the prune trims at the same place (IntervalAction.removeModel).
            ScreenConfig.modelCache.flush(-2041254951);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fy.w(").append(')').toString());
        }
    }

    /**
     * Lowers head before taking the index, so the string read is the one just under the old top of
     * the object stack; it is then run as a command.
     */
    static final void runNamedScript(ScriptFrame frame, int ignored) {
        try {
            String name = (String) frame.objects[(frame.head -= 909341825) * -894383231];
            RenderContext3.handleCommand(name, false, false, (byte) 1);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("fy.aid(").append(')').toString());
        }
    }
}
