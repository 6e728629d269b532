/*
 * Decodes a definition record from a byte buffer, caches decoded instances by id, and turns the
 * decoded fields into derived step values. fetch looks an id up in the shared static cache; on a
 * miss it asks the shared static loader for the record, runs decodeAll (which hands each opcode
 * byte to decodeField until a 0 byte), then runs updateDerived and stores the result in the cache.
 * Most numeric fields are kept multiplied by a constant, and every read multiplies by another
 * constant before comparing or combining, so new code touching a field must use the same pair as
 * existing reads and writes. A loader must be installed before the first cache miss. The class
 * also carries two static helpers: one moves a script frame counter and writes a preference value,
 * and one plays two animators blended on one model.
 */
package unnamed;

public class ObjectDefinition5 {
    final static int FLAG_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int NONE = -1;
    public static final int TYPE_COUNT = 2;
    /**
     * Shared cache of decoded definitions keyed by id, built with 64 as its constructor argument;
     * fetch reads and fills it, and resetCache and flushCache empty it so later fetches decode
     * again from the loader.
     */
    static LinkedCache cache = new LinkedCache(64);
    /**
     * Shared archive that fetch reads raw records from; fetch dereferences it on every cache miss,
     * so one of the three setters must run first or that miss fails with a NullPointerException.
     */
    static Archive loader;

    public int typeId = 0;
    /**
     * Same start value is assigned again in the constructor; updateDerived computes resultK only
     * when this field, read through its multiplier, differs from -1, and opcode 22 overwrites it.
     */
    public int targetId = 2134092925;
    int weightA = 1738697644;

    /**
     * The four offsets are filled together by opcode 1: each is read as an unsigned 16-bit value,
     * cast to short, then shifted left by 3 with the result cast back to short. For example 0xFFFF
     * becomes -1 and then -8, and 0x2000 (8192) shifted gives 65536, which truncates to 0.
     */
    public short offsetX;
    public short offsetY;
    public short offsetZ;
    public short offsetW;

    /**
     * anchorX and anchorY come from opcode 3 as two 32-bit reads; updateDerived uses their
     * midpoint when computing resultK.
     */
    public int anchorX;
    public int anchorY;

    public int kind;
    public int rangeMin;
    public int rangeMax;
    public int sizeMin;
    public int sizeW;
    public int sizeH;
    public int gainBase;
    public int levelCount;
    public int maxSpeed;
    public int minSpeed;
    public int rate;
    public int radius;
    public int delayA;
    public int delayB = -157427759;
    public int dropRate;
    public int resultA;
    public int resultD;
    public int resultX;
    public int resultY;
    public int resultB;
    public int resultZ;
    /**
     * Set by the derive methods when either speed field, read through its multiplier, is -1 or
     * more; the constructor starts it at false and no shown method clears it again.
     */
    public boolean dirty;
    public int resultJ;
    public int resultK;
    public int resultF;
    public int resultE;
    public int lightB;
    public int lightA;

    /**
     * Opcode 27 replaces this default; the derive methods compute resultF and resultE only when it
     * does not read back as -1.
     */
    public int rangeLimit = -412950441;
    int priceBase = 595447516;
    int weightB = -1653227796;
    int weight = -1701960044;
    /**
     * colorRaw and colorB hold two packed 32-bit colours from opcode 6; the derive methods split
     * each one into its four bytes at bit shifts 24, 16, 8 and 0.
     */
    int colorRaw;
    int colorB;
    public int shadeR;
    int shadeA;
    public int shadeSum;
    public int shadeG;
    int tintB;
    public int tintSum;
    public int shadeD;
    int shadeB;
    public int shadeDiff;
    public int alphaA;
    int alphaB;
    public int alphaSum;
    int lookA = 0;
    public int lookB = 0;
    public int lookC = 0;
    public int offsetB = 0;

    int offsetA = 0;
    public int flags;

    /**
     * slots, values and mapRows stay null until opcode 9, 10 or 25 fills them; each array's length
     * is a single unsigned byte, so it holds 0 to 255 unsigned 16-bit entries, and a count of 0
     * gives an empty array rather than null.
     */
    public int[] slots;
    public int[] mapRows;
    public int[] values;
    public int[] tiles;
    /**
     * These flags start true; opcode 16 sets loops and restart, and opcodes 24, 26, 32 and 34
     * clear visible, enabled, solid and clipped.
     */
    public boolean loops = true;
    public boolean restart = true;
    public boolean enabled = true;
    public boolean visible = true;
    public boolean solid = true;
    public boolean clipped = true;
    /**
     * fixed, blocking and hidden start false and are only ever set to true, by opcodes 33, 36 and
     * 30.
     */
    public boolean fixed;
    public boolean blocking;
    public boolean hidden;

    /**
     * Stores the archive in the shared static slot; assignLoader and installLoader write the same
     * slot, so whichever of the three runs last decides what fetch reads from.
     */
    public static void setResourceLoader(Archive loader) {
        ObjectDefinition5.loader = loader;
    }

    /**
     * Reads opcode bytes until it meets a 0 and gives each one to decodeField; a RuntimeException
     * from any read is wrapped by ExceptionWrapper.wrap with a method tag and rethrown.
     */
    void decodeAll(BufferHolder buffer, int mode) {
        try {
            while (true) {
                // The opcode is one unsigned byte, 0 to 255; 0 ends the record, so no field can be
                // encoded with opcode 0.
                int operation = buffer.readUnsignedByte((byte) 1);
                if (operation == 0) {
                    break;
                }
                decodeField(buffer, operation, (byte) -64);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kl.w(" + ')');
        }
    }

    /**
     * Each opcode reads a fixed layout from the buffer and stores it in fields. An opcode with no
     * branch here (11, or anything above 36) reads nothing, so the byte that follows it is taken
     * as the next opcode. A later opcode for the same field simply overwrites the earlier value.
     */
    void decodeField(BufferHolder buffer, int operation, byte flag) {
        try {
            if (operation == 1) {
                offsetX = (short) buffer.readUnsignedShort(1792068900);
                offsetY = (short) buffer.readUnsignedShort(1792068900);
                offsetZ = (short) buffer.readUnsignedShort(1792068900);
                offsetW = (short) buffer.readUnsignedShort(1792068900);
                offsetX <<= 3;
                offsetY <<= 3;
                offsetZ <<= 3;
                offsetW <<= 3;
            } else if (operation == 2) {
                // Opcode 2 consumes one byte and discards it; the byte has to be read so that the
                // next opcode starts at the right position.
                buffer.readUnsignedByte((byte) 1);
            } else if (3 == operation) {
                this.anchorX = buffer.readIntBE(-1884563739) * 566167349;
                this.anchorY = buffer.readIntBE(85779741) * 1597801229;
            } else if (4 == operation) {
                this.typeId = buffer.readUnsignedByte((byte) 1) * 1791826051;
                // kind comes from a signed byte, so the range before scaling is -128 to 127;
                // typeId uses an unsigned byte, 0 to 255.
                this.kind = buffer.readSignedByte(-2073900588) * -173453727;
            } else if (operation == 5) {
                // Two shifts, by 12 and then by 2, shift by 14 in total: a read of 3 gives 49152,
                // and the largest read, 65535, gives 1073725440, which still fits in a positive
                // int.
                int overlayId = (buffer.readUnsignedShort(1792068900) << 12) << 2;
                this.rangeMin = overlayId * -1177856403;
                // rangeMax is derived from the just-stored rangeMin through a second multiplier,
                // so opcode 5 sets both from one read; opcode 31 sets them from two separate reads
                // instead.
                this.rangeMax = this.rangeMin * 204779647;
            } else if (6 == operation) {
                this.colorRaw = buffer.readIntBE(-815095004) * -957847911;
                this.colorB = buffer.readIntBE(901025667) * -852115023;
            } else if (operation == 7) {
                this.sizeMin = buffer.readUnsignedShort(1792068900) * 721504041;
                this.gainBase = buffer.readUnsignedShort(1792068900) * 650131215;
            } else if (8 == operation) {
                this.sizeW = buffer.readUnsignedShort(1792068900) * -1331576271;
                this.sizeH = buffer.readUnsignedShort(1792068900) * 1265526863;
            } else if (9 == operation) {
                // One unsigned byte gives the entry count, followed by that many unsigned 16-bit
                // reads; the array is replaced, not appended to, if the opcode appears twice.
                int count = buffer.readUnsignedByte((byte) 1);
                this.slots = new int[count];
                for (int i = 0; i < count; i++) {
                    this.slots[i] = buffer.readUnsignedShort(1792068900);
                }
            } else if (10 == operation) {
                int count = buffer.readUnsignedByte((byte) 1);
                this.values = new int[count];
                for (int i = 0; i < count; i++) {
                    this.values[i] = buffer.readUnsignedShort(1792068900);
                }
            } else if (operation == 12) {
                this.maxSpeed = buffer.readSignedByte(-1953422775) * -1633695007;
            } else if (13 == operation) {
                this.minSpeed = buffer.readSignedByte(-563143761) * -1828628921;
            } else if (14 == operation) {
                this.rate = buffer.readUnsignedShort(1792068900) * -1567805623;
            } else if (operation == 15) {
                this.radius = buffer.readUnsignedShort(1792068900) * 559527889;
            } else if (16 == operation) {
                // Only a byte of exactly 1 gives true; 0, 2 or any other value gives false, and
                // the same rule holds for restart.
                this.loops = buffer.readUnsignedByte((byte) 1) == 1;
                this.delayA = buffer.readUnsignedShort(1792068900) * -1140022507;
                this.delayB = buffer.readUnsignedShort(1792068900) * 157427759;
                this.restart = buffer.readUnsignedByte((byte) 1) == 1;
            } else if (17 == operation) {
                this.levelCount = buffer.readUnsignedShort(1792068900) * 1961452633;
            } else if (operation == 18) {
                this.flags = buffer.readIntBE(-1860982476) * 1512981905;
            } else if (operation == 19) {
                this.dropRate = buffer.readUnsignedByte((byte) 1) * 2020141289;
            } else if (operation == 20) {
                this.weightB = buffer.readUnsignedByte((byte) 1) * 26417395;
            } else if (operation == 21) {
                this.weight = buffer.readUnsignedByte((byte) 1) * 1658017645;
            } else if (22 == operation) {
                this.targetId = buffer.readIntBE(556333866) * -2134092925;
            } else if (operation == 23) {
                this.weightA = buffer.readUnsignedByte((byte) 1) * -583908445;
            } else if (24 == operation) {
                this.visible = false;
            } else if (operation == 25) {
                int count = buffer.readUnsignedByte((byte) 1);
                this.mapRows = new int[count];
                for (int i = 0; i < count; i++) {
                    this.mapRows[i] = buffer.readUnsignedShort(1792068900);
                }
            } else if (26 == operation) {
                this.enabled = false;
            } else if (operation == 27) {
                // Same 14-bit left shift as opcode 5, so a read of 1 becomes 16384 before scaling.
                this.rangeLimit = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * 412950441;
            } else if (28 == operation) {
                this.priceBase = buffer.readUnsignedByte((byte) 1) * -895988657;
            } else if (operation == 29) {
                // A leading byte of 0 means one signed short feeds both offsets, with offsetB
                // derived from the value just stored in offsetA; any other byte means two shorts
                // follow, read in the order offsetB, then offsetA.
                if (buffer.readUnsignedByte((byte) 1) == 0) {
                    this.offsetB = (this.offsetA = buffer.readShortSigned(1331340776) * 1377099832) * -598300789;
                } else {
                    this.offsetB = buffer.readShortSigned(1331340776) * -1570093464;
                    this.offsetA = buffer.readShortSigned(1331340776) * 1377099832;
                }
            } else if (30 == operation) {
                this.hidden = true;
            } else if (operation == 31) {
                // rangeMax is read first and rangeMin second, each shifted left by 14 like opcode
                // 5.
                this.rangeMax = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * -1586573293;
                this.rangeMin = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * -1177856403;
            } else if (operation == 32) {
                this.solid = false;
            } else if (33 == operation) {
                this.fixed = true;
            } else if (34 == operation) {
                this.clipped = false;
            } else if (35 == operation) {
                // Same pattern as opcode 29 for lookA and lookB, except that the two-value form
                // reads one more unsigned byte into lookC; the one-value form leaves lookC at
                // whatever it already held, 0 by default.
                if (buffer.readUnsignedByte((byte) 1) == 0) {
                    this.lookB = (this.lookA = buffer.readShortSigned(1331340776) * 1582833736) * -1146248621;
                } else {
                    this.lookB = buffer.readShortSigned(1331340776) * -1012398248;
                    this.lookA = buffer.readShortSigned(1331340776) * 1582833736;
                    this.lookC = buffer.readUnsignedByte((byte) 1) * 1323979873;
                }
            } else if (36 == operation) {
                this.blocking = true;
            }
        } catch (RuntimeException e) {
            // The tag passed to wrap is fixed text, so the wrapped exception shows which decoder
            // failed but not which opcode.
            throw ExceptionWrapper.wrap(e, "kl.z(" + ')');
        }
    }

    // Derives the per-channel colour steps and rates from the decoded values.
    void updateDerived(int flag) {
        try {
            // Marks the definition as dirty when either speed, read through its multiplier, is
            // greater than -2, that is -1 or above; the constructor's start values for both speeds
            // feed this test when opcodes 12 and 13 are absent.
            if (-984418015 * this.maxSpeed > -2 || this.minSpeed * 652833655 > -2) {
                this.dirty = true;
            }
            this.shadeR = 235535729 * (635604393 * this.colorRaw >> 16 & 0xff);
            this.shadeA = -944787007 * (1114105681 * this.colorB >> 16 & 0xff);
            // Combines the bits-16 bytes of both colours into one value; the same pattern repeats
            // for bits 8 to 15 (tintSum), bits 0 to 7 (shadeDiff) and bits 24 to 31 (alphaSum).
            this.shadeSum = -93280875 * this.shadeA - -1428338395 * this.shadeR;
            this.shadeG = -259237769 * (635604393 * this.colorRaw >> 8 & 0xff);
            this.tintB = 1131899365 * (1114105681 * this.colorB >> 8 & 0xff);
            this.tintSum = 881857875 * this.tintB - 281715321 * this.shadeG;
            this.shadeD = 1618424163 * (635604393 * this.colorRaw & 0xff);
            this.shadeB = -71910215 * (this.colorB * 1114105681 & 0xff);
            this.shadeDiff = -926029373 * this.shadeB - this.shadeD * -1718470695;
            this.alphaA = -258368585 * (635604393 * this.colorRaw >> 24 & 0xff);
            this.alphaB = -494430799 * (this.colorB * 1114105681 >> 24 & 0xff);
            this.alphaSum = this.alphaB * -620706635 - this.alphaA * -284249853;
            // resultA, resultD, resultX, resultY, resultB and resultZ are computed only when flags
            // reads back as nonzero; otherwise they keep their previous values.
            if (0 != -638772367 * this.flags) {
                // A weight times gainBase, divided by 100 with truncation toward zero: with plain
                // values 50 and 3 this gives 1, and 30 and 3 give 0.
                this.resultA = 177233291 * (-959332293 * this.weightB * (-20850705 * this.gainBase) / 100);
                this.resultD = 1520271653 * (-1810019739 * this.weight * (-20850705 * this.gainBase) / 100);
                // A zero result is replaced by a fixed stored value before resultA is used as a
                // divisor below; integer division by zero would throw ArithmeticException, which
                // the catch block would wrap.
                if (this.resultA * -1780719069 == 0) {
                    this.resultA = 177233291;
                }
                // Subtraction binds tighter than the left shift, so the whole difference is
                // shifted left by 8 before the division. Taking the products as plain values: a
                // flags byte of 200, shadeR 100 and shadeSum 50 give 200 - (25 + 100) = 75,
                // shifted to 19200, and with resultA 4 the result is 4800.
                this.resultX = 50373301 * (((-638772367 * this.flags >> 16 & 0xff) - (1174033149 * this.shadeSum / 2 + this.shadeR * 625025937) << 8) / (-1780719069 * this.resultA));
                this.resultY = 1423099259 * (((this.flags * -638772367 >> 8 & 0xff) - (722588095 * this.tintSum / 2 + 316473671 * this.shadeG) << 8) / (-1780719069 * this.resultA));
                this.resultB = -1529306925 * (((flags * -638772367 & 0xff) - (-7668029 * this.shadeDiff / 2 + this.shadeD * 1338234955) << 8) / (-1780719069 * this.resultA));
                // Same zero guard as for resultA; resultD is the divisor only for resultZ.
                if (1601483437 * this.resultD == 0) {
                    this.resultD = 1520271653;
                }
                this.resultZ = -780764371 * (((this.flags * -638772367 >> 24 & 0xff) - (this.alphaSum * -140365395 / 2 + this.alphaA * 1169502727) << 8) / (this.resultD * 1601483437));
                // Moves each result 4 toward a smaller magnitude when positive and 4 upward
                // otherwise: 4800 becomes 4796, 0 becomes 4 and -10 becomes -6.
                this.resultX += 50373301 * (this.resultX * -1174750307 > 0 ? -4 : 4);
                this.resultY += 1423099259 * (this.resultY * 2100056499 > 0 ? -4 : 4);
                this.resultB += -1529306925 * (this.resultB * 2128131931 > 0 ? -4 : 4);
                this.resultZ += -780764371 * (this.resultZ * 1411288229 > 0 ? -4 : 4);
            }
            // resultJ and resultK are computed only when targetId does not read back as -1.
            if (-1 != -76295381 * this.targetId) {
                this.resultJ = 572423219 * (-67237877 * this.weightA * (this.gainBase * -20850705) / 100);
                if (167304955 * this.resultJ == 0) {
                    this.resultJ = 572423219;
                }
                // Subtracts the midpoint of the two anchors from targetId and divides by resultJ,
                // with no shift here: anchors 10 and 30 give a midpoint of 20, so targetId 120
                // with resultJ 5 yields 20.
                this.resultK = 1812078435 * ((this.targetId * -76295381 - (-122793187 * this.anchorX + (1660814277 * this.anchorY - -122793187 * this.anchorX) / 2)) / (this.resultJ * 167304955));
            }
            // Same shape as the targetId block: resultF is priceBase times gainBase over 100 with
            // a zero guard, and resultE divides rangeLimit's distance from the rangeMax and
            // rangeMin midpoint by it.
            if (-1 != 930346137 * this.rangeLimit) {
                this.resultF = -1762674603 * (949701295 * this.priceBase * (-20850705 * this.gainBase) / 100);
                if (0 == 148866301 * this.resultF) {
                    this.resultF = -1762674603;
                }
                this.resultE = 1280646291 * ((this.rangeLimit * 930346137 - (this.rangeMax * 136149531 + (1544430437 * this.rangeMin - 136149531 * this.rangeMax) / 2)) / (148866301 * this.resultF));
            }
            // lightA combines the opcode 35 values and lightB the opcode 29 values; both are
            // recomputed on every call, even when those opcodes were absent and the inputs are
            // still 0.
            this.lightA = this.lookA * 1178512005 - 1932334279 * this.lookB;
            this.lightB = this.offsetA * -686291497 - 840254565 * this.offsetB;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kl.c(" + ')');
        }
    }

    /**
     * Runs the same computation as updateDerived, step for step, but lets any RuntimeException
     * propagate without wrapping.
     */
    void refreshDerived() {
        if (-984418015 * this.maxSpeed > -2 || this.minSpeed * 652833655 > -2) {
            this.dirty = true;
        }
        this.shadeR = 235535729 * (635604393 * this.colorRaw >> 16 & 0xff);
        this.shadeA = -944787007 * (1114105681 * this.colorB >> 16 & 0xff);
        this.shadeSum = -93280875 * this.shadeA - -1428338395 * this.shadeR;
        this.shadeG = -259237769 * (635604393 * this.colorRaw >> 8 & 0xff);
        this.tintB = 1131899365 * (1114105681 * this.colorB >> 8 & 0xff);
        this.tintSum = 881857875 * this.tintB - 281715321 * this.shadeG;
        this.shadeD = 1618424163 * (635604393 * this.colorRaw & 0xff);
        this.shadeB = -71910215 * (this.colorB * 1114105681 & 0xff);
        this.shadeDiff = -926029373 * this.shadeB - this.shadeD * -1718470695;
        this.alphaA = -258368585 * (635604393 * this.colorRaw >> 24 & 0xff);
        this.alphaB = -494430799 * (this.colorB * 1114105681 >> 24 & 0xff);
        this.alphaSum = this.alphaB * -620706635 - this.alphaA * -284249853;
        if (0 != -638772367 * this.flags) {
            this.resultA = 177233291 * (-959332293 * this.weightB * (-20850705 * this.gainBase) / 100);
            this.resultD = 1520271653 * (-1810019739 * this.weight * (-20850705 * this.gainBase) / 100);
            if (this.resultA * -1780719069 == 0) {
                this.resultA = 177233291;
            }
            this.resultX = 50373301 * (((-638772367 * this.flags >> 16 & 0xff) - (1174033149 * this.shadeSum / 2 + this.shadeR * 625025937) << 8) / (-1780719069 * this.resultA));
            this.resultY = 1423099259 * (((this.flags * -638772367 >> 8 & 0xff) - (722588095 * this.tintSum / 2 + 316473671 * this.shadeG) << 8) / (-1780719069 * this.resultA));
            this.resultB = -1529306925 * (((flags * -638772367 & 0xff) - (-7668029 * this.shadeDiff / 2 + this.shadeD * 1338234955) << 8) / (-1780719069 * this.resultA));
            if (1601483437 * this.resultD == 0) {
                this.resultD = 1520271653;
            }
            this.resultZ = -780764371 * (((this.flags * -638772367 >> 24 & 0xff) - (this.alphaSum * -140365395 / 2 + this.alphaA * 1169502727) << 8) / (this.resultD * 1601483437));
            this.resultX += 50373301 * (this.resultX * -1174750307 > 0 ? -4 : 4);
            this.resultY += 1423099259 * (this.resultY * 2100056499 > 0 ? -4 : 4);
            this.resultB += -1529306925 * (this.resultB * 2128131931 > 0 ? -4 : 4);
            this.resultZ += -780764371 * (this.resultZ * 1411288229 > 0 ? -4 : 4);
        }
        if (-1 != -76295381 * this.targetId) {
            this.resultJ = 572423219 * (-67237877 * this.weightA * (this.gainBase * -20850705) / 100);
            if (167304955 * this.resultJ == 0) {
                this.resultJ = 572423219;
            }
            this.resultK = 1812078435 * ((this.targetId * -76295381 - (-122793187 * this.anchorX + (1660814277 * this.anchorY - -122793187 * this.anchorX) / 2)) / (this.resultJ * 167304955));
        }
        if (-1 != 930346137 * this.rangeLimit) {
            this.resultF = -1762674603 * (949701295 * this.priceBase * (-20850705 * this.gainBase) / 100);
            if (0 == 148866301 * this.resultF) {
                this.resultF = -1762674603;
            }
            this.resultE = 1280646291 * ((this.rangeLimit * 930346137 - (this.rangeMax * 136149531 + (1544430437 * this.rangeMin - 136149531 * this.rangeMax) / 2)) / (148866301 * this.resultF));
        }
        this.lightA = this.lookA * 1178512005 - 1932334279 * this.lookB;
        this.lightB = this.offsetA * -686291497 - 840254565 * this.offsetB;
    }

    /**
     * Writes the same shared loader slot as setResourceLoader and installLoader.
     */
    public static void assignLoader(Archive loader) {
        ObjectDefinition5.loader = loader;
    }

    /**
     * The same opcode loop as decodeAll, ending at a 0 byte, but without the exception wrapper.
     */
    void readFields(BufferHolder buffer) {
        while (true) {
            int operation = buffer.readUnsignedByte((byte) 1);
            if (operation == 0) {
                break;
            }
            decodeField(buffer, operation, (byte) -116);
        }
    }

    // Returns the cached definition, or decodes it from the archive and caches it.
    public static ObjectDefinition5 fetch(int id) {
        // A hit returns the cached instance directly, skipping both decoding and deriving.
        ObjectDefinition5 cached = (ObjectDefinition5) cache.getAndRemove(id);
        if (cached != null) {
            return cached;
        }
        // Reads file id from group 0 of the loader; a null result still produces a definition with
        // constructor defaults.
        byte[] data = loader.readFileData(0, id, 16711680);
        cached = new ObjectDefinition5();
        if (data != null) {
            cached.decodeAll(new BufferHolder(data), 1521702101);
        }
        // Deriving must follow decoding because it reads the decoded colours, flags, weights and
        // ranges; it also runs for records with no data, so those get their derived fields from
        // the defaults.
        cached.updateDerived(-2028234267);
        // The value comes first and the key second in this call.
        cache.put(cached, id);
        return cached;
    }

    /**
     * Empties the shared cache; definitions already handed out keep their fields, and the next
     * fetch of any id decodes it again.
     */
    public static void resetCache() {
        cache.flush(-1985419589);
    }

    /**
     * Same loop as readFields: read an opcode, stop at 0, otherwise decode the field.
     */
    void readRecords(BufferHolder buffer) {
        while (true) {
            int operation = buffer.readUnsignedByte((byte) 1);
            if (operation == 0) {
                break;
            }
            decodeField(buffer, operation, (byte) -117);
        }
    }

    /**
     * Decodes one opcode with the same layouts as decodeField, without the exception wrapper; an
     * opcode with no branch reads nothing, and opcodes 5 and 31 apply the same 14-bit shift.
     */
    void readOpcode(BufferHolder buffer, int operation) {
        if (operation == 1) {
            this.offsetX = (short) buffer.readUnsignedShort(1792068900);
            offsetY = (short) buffer.readUnsignedShort(1792068900);
            offsetZ = (short) buffer.readUnsignedShort(1792068900);
            offsetW = (short) buffer.readUnsignedShort(1792068900);
            offsetX <<= 3;
            offsetY <<= 3;
            offsetZ <<= 3;
            offsetW <<= 3;
        } else if (operation == 2) {
            buffer.readUnsignedByte((byte) 1);
        } else if (3 == operation) {
            this.anchorX = buffer.readIntBE(-357018118) * 566167349;
            this.anchorY = buffer.readIntBE(-2037467229) * 1597801229;
        } else if (4 == operation) {
            this.typeId = buffer.readUnsignedByte((byte) 1) * 1791826051;
            this.kind = buffer.readSignedByte(-770873591) * -173453727;
        } else if (operation == 5) {
            this.rangeMin = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * -1177856403;
            this.rangeMax = this.rangeMin * 204779647;
        } else if (6 == operation) {
            this.colorRaw = buffer.readIntBE(1472278212) * -957847911;
            this.colorB = buffer.readIntBE(-376988880) * -852115023;
        } else if (operation == 7) {
            this.sizeMin = buffer.readUnsignedShort(1792068900) * 721504041;
            this.gainBase = buffer.readUnsignedShort(1792068900) * 650131215;
        } else if (8 == operation) {
            this.sizeW = buffer.readUnsignedShort(1792068900) * -1331576271;
            this.sizeH = buffer.readUnsignedShort(1792068900) * 1265526863;
        } else if (9 == operation) {
            int count = buffer.readUnsignedByte((byte) 1);
            this.slots = new int[count];
            for (int i = 0; i < count; i++) {
                this.slots[i] = buffer.readUnsignedShort(1792068900);
            }
        } else if (10 == operation) {
            int count = buffer.readUnsignedByte((byte) 1);
            this.values = new int[count];
            for (int i = 0; i < count; i++) {
                this.values[i] = buffer.readUnsignedShort(1792068900);
            }
        } else if (operation == 12) {
            this.maxSpeed = buffer.readSignedByte(-1874957297) * -1633695007;
        } else if (13 == operation) {
            this.minSpeed = buffer.readSignedByte(1397860912) * -1828628921;
        } else if (14 == operation) {
            this.rate = buffer.readUnsignedShort(1792068900) * -1567805623;
        } else if (operation == 15) {
            this.radius = buffer.readUnsignedShort(1792068900) * 559527889;
        } else if (16 == operation) {
            this.loops = buffer.readUnsignedByte((byte) 1) == 1;
            this.delayA = buffer.readUnsignedShort(1792068900) * -1140022507;
            this.delayB = buffer.readUnsignedShort(1792068900) * 157427759;
            this.restart = buffer.readUnsignedByte((byte) 1) == 1;
        } else if (17 == operation) {
            this.levelCount = buffer.readUnsignedShort(1792068900) * 1961452633;
        } else if (operation == 18) {
            this.flags = buffer.readIntBE(1043057442) * 1512981905;
        } else if (operation == 19) {
            this.dropRate = buffer.readUnsignedByte((byte) 1) * 2020141289;
        } else if (operation == 20) {
            this.weightB = buffer.readUnsignedByte((byte) 1) * 26417395;
        } else if (operation == 21) {
            this.weight = buffer.readUnsignedByte((byte) 1) * 1658017645;
        } else if (22 == operation) {
            this.targetId = buffer.readIntBE(-1838130914) * -2134092925;
        } else if (operation == 23) {
            this.weightA = buffer.readUnsignedByte((byte) 1) * -583908445;
        } else if (24 == operation) {
            this.visible = false;
        } else if (operation == 25) {
            int count = buffer.readUnsignedByte((byte) 1);
            this.mapRows = new int[count];
            for (int i = 0; i < count; i++) {
                this.mapRows[i] = buffer.readUnsignedShort(1792068900);
            }
        } else if (26 == operation) {
            this.enabled = false;
        } else if (operation == 27) {
            this.rangeLimit = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * 412950441;
        } else if (28 == operation) {
            this.priceBase = buffer.readUnsignedByte((byte) 1) * -895988657;
        } else if (operation == 29) {
            if (buffer.readUnsignedByte((byte) 1) == 0) {
                this.offsetB = (this.offsetA = buffer.readShortSigned(1331340776) * 1377099832) * -598300789;
            } else {
                this.offsetB = buffer.readShortSigned(1331340776) * -1570093464;
                this.offsetA = buffer.readShortSigned(1331340776) * 1377099832;
            }
        } else if (30 == operation) {
            this.hidden = true;
        } else if (operation == 31) {
            this.rangeMax = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * -1586573293;
            this.rangeMin = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * -1177856403;
        } else if (operation == 32) {
            this.solid = false;
        } else if (33 == operation) {
            this.fixed = true;
        } else if (34 == operation) {
            this.clipped = false;
        } else if (35 == operation) {
            if (buffer.readUnsignedByte((byte) 1) == 0) {
                this.lookB = (this.lookA = buffer.readShortSigned(1331340776) * 1582833736) * -1146248621;
            } else {
                this.lookB = buffer.readShortSigned(1331340776) * -1012398248;
                this.lookA = buffer.readShortSigned(1331340776) * 1582833736;
                this.lookC = buffer.readUnsignedByte((byte) 1) * 1323979873;
            }
        } else if (36 == operation) {
            this.blocking = true;
        }
    }

    /**
     * Same per-opcode layouts as readOpcode and decodeField; any change to the record format has
     * to be made in all three to keep them in step.
     */
    void readOpcodeCopy(BufferHolder buffer, int operation) {
        if (operation == 1) {
            this.offsetX = (short) buffer.readUnsignedShort(1792068900);
            offsetY = (short) buffer.readUnsignedShort(1792068900);
            offsetZ = (short) buffer.readUnsignedShort(1792068900);
            offsetW = (short) buffer.readUnsignedShort(1792068900);
            offsetX <<= 3;
            offsetY <<= 3;
            offsetZ <<= 3;
            offsetW <<= 3;
        } else if (operation == 2) {
            buffer.readUnsignedByte((byte) 1);
        } else if (3 == operation) {
            this.anchorX = buffer.readIntBE(1729928111) * 566167349;
            this.anchorY = buffer.readIntBE(-2115031796) * 1597801229;
        } else if (4 == operation) {
            this.typeId = buffer.readUnsignedByte((byte) 1) * 1791826051;
            this.kind = buffer.readSignedByte(-1993838095) * -173453727;
        } else if (operation == 5) {
            this.rangeMin = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * -1177856403;
            this.rangeMax = this.rangeMin * 204779647;
        } else if (6 == operation) {
            this.colorRaw = buffer.readIntBE(-183218719) * -957847911;
            this.colorB = buffer.readIntBE(817883966) * -852115023;
        } else if (operation == 7) {
            this.sizeMin = buffer.readUnsignedShort(1792068900) * 721504041;
            this.gainBase = buffer.readUnsignedShort(1792068900) * 650131215;
        } else if (8 == operation) {
            this.sizeW = buffer.readUnsignedShort(1792068900) * -1331576271;
            this.sizeH = buffer.readUnsignedShort(1792068900) * 1265526863;
        } else if (9 == operation) {
            int count = buffer.readUnsignedByte((byte) 1);
            this.slots = new int[count];
            for (int i = 0; i < count; i++) {
                this.slots[i] = buffer.readUnsignedShort(1792068900);
            }
        } else if (10 == operation) {
            int count = buffer.readUnsignedByte((byte) 1);
            this.values = new int[count];
            for (int i = 0; i < count; i++) {
                this.values[i] = buffer.readUnsignedShort(1792068900);
            }
        } else if (operation == 12) {
            this.maxSpeed = buffer.readSignedByte(-857487529) * -1633695007;
        } else if (13 == operation) {
            this.minSpeed = buffer.readSignedByte(310263535) * -1828628921;
        } else if (14 == operation) {
            this.rate = buffer.readUnsignedShort(1792068900) * -1567805623;
        } else if (operation == 15) {
            this.radius = buffer.readUnsignedShort(1792068900) * 559527889;
        } else if (16 == operation) {
            this.loops = buffer.readUnsignedByte((byte) 1) == 1;
            this.delayA = buffer.readUnsignedShort(1792068900) * -1140022507;
            this.delayB = buffer.readUnsignedShort(1792068900) * 157427759;
            this.restart = buffer.readUnsignedByte((byte) 1) == 1;
        } else if (17 == operation) {
            this.levelCount = buffer.readUnsignedShort(1792068900) * 1961452633;
        } else if (operation == 18) {
            this.flags = buffer.readIntBE(1699060958) * 1512981905;
        } else if (operation == 19) {
            this.dropRate = buffer.readUnsignedByte((byte) 1) * 2020141289;
        } else if (operation == 20) {
            this.weightB = buffer.readUnsignedByte((byte) 1) * 26417395;
        } else if (operation == 21) {
            this.weight = buffer.readUnsignedByte((byte) 1) * 1658017645;
        } else if (22 == operation) {
            this.targetId = buffer.readIntBE(68077036) * -2134092925;
        } else if (operation == 23) {
            this.weightA = buffer.readUnsignedByte((byte) 1) * -583908445;
        } else if (24 == operation) {
            this.visible = false;
        } else if (operation == 25) {
            int count = buffer.readUnsignedByte((byte) 1);
            this.mapRows = new int[count];
            for (int i = 0; i < count; i++) {
                this.mapRows[i] = buffer.readUnsignedShort(1792068900);
            }
        } else if (26 == operation) {
            this.enabled = false;
        } else if (operation == 27) {
            this.rangeLimit = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * 412950441;
        } else if (28 == operation) {
            this.priceBase = buffer.readUnsignedByte((byte) 1) * -895988657;
        } else if (operation == 29) {
            if (buffer.readUnsignedByte((byte) 1) == 0) {
                this.offsetB = (this.offsetA = buffer.readShortSigned(1331340776) * 1377099832) * -598300789;
            } else {
                this.offsetB = buffer.readShortSigned(1331340776) * -1570093464;
                this.offsetA = buffer.readShortSigned(1331340776) * 1377099832;
            }
        } else if (30 == operation) {
            this.hidden = true;
        } else if (operation == 31) {
            this.rangeMax = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * -1586573293;
            this.rangeMin = ((buffer.readUnsignedShort(1792068900) << 12) << 2) * -1177856403;
        } else if (operation == 32) {
            this.solid = false;
        } else if (33 == operation) {
            this.fixed = true;
        } else if (34 == operation) {
            this.clipped = false;
        } else if (35 == operation) {
            if (buffer.readUnsignedByte((byte) 1) == 0) {
                this.lookB = (this.lookA = buffer.readShortSigned(1331340776) * 1582833736) * -1146248621;
            } else {
                this.lookB = buffer.readShortSigned(1331340776) * -1012398248;
                this.lookA = buffer.readShortSigned(1331340776) * 1582833736;
                this.lookC = buffer.readUnsignedByte((byte) 1) * 1323979873;
            }
        } else if (36 == operation) {
            this.blocking = true;
        }
    }

    /**
     * Reassigns most field start values and also gives radius, maxSpeed, minSpeed, delayA and
     * levelCount start values they lack at their declarations; these hold whenever the record
     * omits the matching opcode, and the two speeds decide whether dirty is set.
     */
    ObjectDefinition5() {
        try {
            this.typeId = 0;
            this.targetId = 2134092925;
            this.weightA = 1738697644;
            this.rangeLimit = -412950441;
            this.priceBase = 595447516;
            this.visible = true;
            this.weightB = -1653227796;
            this.weight = -1701960044;
            this.radius = -559527889;
            this.maxSpeed = -1027577282;
            this.minSpeed = -637709454;
            this.rate = 0;
            this.loops = true;
            this.restart = true;
            this.delayA = 1140022507;
            this.delayB = -157427759;
            this.dropRate = 0;
            this.enabled = true;
            this.levelCount = -1961452633;
            this.lookA = 0;
            this.lookB = 0;
            this.lookC = 0;
            this.offsetB = 0;
            this.offsetA = 0;
            this.hidden = false;
            this.solid = true;
            this.fixed = false;
            this.clipped = true;
            this.blocking = false;
            this.dirty = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kl.<init>(" + ')');
        }
    }

    /**
     * Again the same derive steps as updateDerived, without the wrapper; dirty is only ever set
     * here, never cleared.
     */
    void recalcDerived() {
        if (-984418015 * this.maxSpeed > -2 || this.minSpeed * 652833655 > -2) {
            this.dirty = true;
        }
        this.shadeR = 235535729 * (635604393 * this.colorRaw >> 16 & 0xff);
        this.shadeA = -944787007 * (1114105681 * this.colorB >> 16 & 0xff);
        this.shadeSum = -93280875 * this.shadeA - -1428338395 * this.shadeR;
        this.shadeG = -259237769 * (635604393 * this.colorRaw >> 8 & 0xff);
        this.tintB = 1131899365 * (1114105681 * this.colorB >> 8 & 0xff);
        this.tintSum = 881857875 * this.tintB - 281715321 * this.shadeG;
        this.shadeD = 1618424163 * (635604393 * this.colorRaw & 0xff);
        this.shadeB = -71910215 * (this.colorB * 1114105681 & 0xff);
        this.shadeDiff = -926029373 * this.shadeB - this.shadeD * -1718470695;
        this.alphaA = -258368585 * (635604393 * this.colorRaw >> 24 & 0xff);
        this.alphaB = -494430799 * (this.colorB * 1114105681 >> 24 & 0xff);
        this.alphaSum = this.alphaB * -620706635 - this.alphaA * -284249853;
        if (0 != -638772367 * this.flags) {
            this.resultA = 177233291 * (-959332293 * this.weightB * (-20850705 * this.gainBase) / 100);
            this.resultD = 1520271653 * (-1810019739 * this.weight * (-20850705 * this.gainBase) / 100);
            if (this.resultA * -1780719069 == 0) {
                this.resultA = 177233291;
            }
            this.resultX = 50373301 * (((-638772367 * this.flags >> 16 & 0xff) - (1174033149 * this.shadeSum / 2 + this.shadeR * 625025937) << 8) / (-1780719069 * this.resultA));
            this.resultY = 1423099259 * (((this.flags * -638772367 >> 8 & 0xff) - (722588095 * this.tintSum / 2 + 316473671 * this.shadeG) << 8) / (-1780719069 * this.resultA));
            this.resultB = -1529306925 * (((this.flags * -638772367 & 0xff) - (-7668029 * this.shadeDiff / 2 + this.shadeD * 1338234955) << 8) / (-1780719069 * this.resultA));
            if (1601483437 * this.resultD == 0) {
                this.resultD = 1520271653;
            }
            this.resultZ = -780764371 * (((this.flags * -638772367 >> 24 & 0xff) - (this.alphaSum * -140365395 / 2 + this.alphaA * 1169502727) << 8) / (this.resultD * 1601483437));
            this.resultX += 50373301 * (this.resultX * -1174750307 > 0 ? -4 : 4);
            this.resultY += 1423099259 * (this.resultY * 2100056499 > 0 ? -4 : 4);
            this.resultB += -1529306925 * (this.resultB * 2128131931 > 0 ? -4 : 4);
            this.resultZ += -780764371 * (this.resultZ * 1411288229 > 0 ? -4 : 4);
        }
        if (-1 != -76295381 * this.targetId) {
            this.resultJ = 572423219 * (-67237877 * this.weightA * (this.gainBase * -20850705) / 100);
            if (167304955 * this.resultJ == 0) {
                this.resultJ = 572423219;
            }
            this.resultK = 1812078435 * ((this.targetId * -76295381 - (-122793187 * this.anchorX + (1660814277 * this.anchorY - -122793187 * this.anchorX) / 2)) / (this.resultJ * 167304955));
        }
        if (-1 != 930346137 * this.rangeLimit) {
            this.resultF = -1762674603 * (949701295 * this.priceBase * (-20850705 * this.gainBase) / 100);
            if (0 == 148866301 * this.resultF) {
                this.resultF = -1762674603;
            }
            this.resultE = 1280646291 * ((this.rangeLimit * 930346137 - (this.rangeMax * 136149531 + (1544430437 * this.rangeMin - 136149531 * this.rangeMax) / 2)) / (148866301 * this.resultF));
        }
        this.lightA = this.lookA * 1178512005 - 1932334279 * this.lookB;
        this.lightB = this.offsetA * -686291497 - 840254565 * this.offsetB;
    }

    /**
     * Clears the shared cache in the same way as resetCache, with a different constant passed to
     * flush.
     */
    public static void flushCache() {
        cache.flush(-1904200897);
    }

    /**
     * Third setter for the shared loader slot; all three have the same effect.
     */
    public static void installLoader(Archive loader) {
        ObjectDefinition5.loader = loader;
    }

    /**
     * Changes the frame's counter by its step first, then uses the new counter value, read through
     * its multiplier, minus 1 as the index where the preference value is written. An index outside
     * the array throws, and the exception is wrapped.
     */
    static final void pushDefaultValue(ScriptFrame frame, int flag) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.options.getValue((byte) 124);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kl.api(" + ')');
        }
    }

    /**
     * Animates the model only when both animators report they can animate; otherwise the model is
     * left untouched.
     */
    public static final void drawPair(AnimatedModel model, Animator first, Animator second, byte flag) {
        try {
            if (first.canAnimate(1830771107) && second.canAnimate(1436955223)) {
                ObjectDefinition8 def1 = first.sequence;
                ObjectDefinition8 def2 = second.sequence;
                // Passes each animator's primary entry, keys, shadow flag, sub-position and the
                // model id at its current frame index; the slot mask comes from the first
                // sequence's animation, or null when it has none, and the interactive flag is the
                // OR of both sequences. A frame index past modelIds throws, and the catch below
                // wraps it.
                model.animateBlended(first.primary.primaryEntry, first.primary.key * 1046666907, first.primary.castShadow, first.primary.altKey * -1599428055, first.subPosition * -2126490927, def1.modelIds[-1682700631 * first.frameIndex], second.primary.primaryEntry, second.primary.key * 1046666907, second.primary.castShadow, -1599428055 * second.primary.altKey, second.subPosition * -2126490927, def2.modelIds[-1682700631 * second.frameIndex], def1.animation != null ? def1.animation.enabledSlots : null, def1.interactive | def2.interactive);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kl.s(" + ')');
        }
    }
}
