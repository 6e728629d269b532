/*
 * Holds one sample size per instance, with five shared instances sized 8, 16 or 32. Its static
 * helpers share no state with those instances: an opcode ordering test, a fresh array of all 177
 * Kind constants, two script-stack ops, and a test of whether two entries of the render engine's
 * slot lie on one getNext chain. Each method here except Kind's constructor catches any
 * RuntimeException and rethrows it through ExceptionWrapper.wrap with a short tag.
 */
package unnamed;

/**
 * Sizes are 8, 16 or 32. UNSIGNED_8 and SIGNED_8, and UNSIGNED_16 and SIGNED_16, have equal sizes but are
 * distinct instances, so identity checks tell them apart.
 */
public class SampleFormat {

    public static final SampleFormat UNSIGNED_8 = new SampleFormat(8);
    public static final SampleFormat UNSIGNED_16 = new SampleFormat(16);
    public static final SampleFormat SIGNED_8 = new SampleFormat(8);
    public static final SampleFormat SIGNED_16 = new SampleFormat(16);
    /**
     * Package-private, unlike the four public formats, and the only 32-bit one.
     */
    static final SampleFormat HUGE = new SampleFormat(32);
    /**
     * Holds size times -155536579 rather than the size itself, so comparing it directly to 8, 16
     * or 32 does not test the size.
     */
    public final int bits;

    SampleFormat(int size) {
        try {
            this.bits = -155536579 * size;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.<init>(" + ')');
        }
    }

    /**
     * Splits each argument at 1000 and returns false in just two cases: first at or above 1000
     * with second below it, or both below 1000 with second a direct opcode and first not. Every
     * other combination returns true: (50, 1200) is true, (1200, 50) false, (1200, 1300) true, and
     * (5, 6) true unless 6 alone is direct. guard is ignored.
     */
    static boolean compareBounded(int first, int second, byte guard) {
        try {
            if (second >= 1000 && first < 1000) {
                return true;
            } else if (second < 1000 && first < 1000) {
                // A direct first wins even when second is direct too.
                if (ClientFlags.isDirectOpcode(first)) {
                    return true;
                } else if (ClientFlags.isDirectOpcode(second)) {
                    return false;
                } else {
                    return true;
                }
            } else if (second >= 1000 && first >= 1000) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.bx(" + ')');
        }
    }

    /**
     * Builds a new array on every call, so callers may reorder or overwrite it without affecting
     * the constants. Element i is VALUE_i with id i, giving length 177.
     */
    public static Kind[] allKinds(int guard) {
        try {
            return new Kind[]{Kind.VALUE_0, Kind.VALUE_1, Kind.VALUE_2, Kind.VALUE_3, Kind.VALUE_4, Kind.VALUE_5, Kind.VALUE_6, Kind.VALUE_7, Kind.VALUE_8, Kind.VALUE_9,
                    Kind.VALUE_10, Kind.VALUE_11, Kind.VALUE_12, Kind.VALUE_13, Kind.VALUE_14, Kind.VALUE_15, Kind.VALUE_16, Kind.VALUE_17, Kind.VALUE_18, Kind.VALUE_19,
                    Kind.VALUE_20, Kind.VALUE_21, Kind.VALUE_22, Kind.VALUE_23, Kind.VALUE_24, Kind.VALUE_25, Kind.VALUE_26, Kind.VALUE_27, Kind.VALUE_28, Kind.VALUE_29,
                    Kind.VALUE_30, Kind.VALUE_31, Kind.VALUE_32, Kind.VALUE_33, Kind.VALUE_34, Kind.VALUE_35, Kind.VALUE_36, Kind.VALUE_37, Kind.VALUE_38, Kind.VALUE_39,
                    Kind.VALUE_40, Kind.VALUE_41, Kind.VALUE_42, Kind.VALUE_43, Kind.VALUE_44, Kind.VALUE_45, Kind.VALUE_46, Kind.VALUE_47, Kind.VALUE_48, Kind.VALUE_49,
                    Kind.VALUE_50, Kind.VALUE_51, Kind.VALUE_52, Kind.VALUE_53, Kind.VALUE_54, Kind.VALUE_55, Kind.VALUE_56, Kind.VALUE_57, Kind.VALUE_58, Kind.VALUE_59,
                    Kind.VALUE_60, Kind.VALUE_61, Kind.VALUE_62, Kind.VALUE_63, Kind.VALUE_64, Kind.VALUE_65, Kind.VALUE_66, Kind.VALUE_67, Kind.VALUE_68, Kind.VALUE_69,
                    Kind.VALUE_70, Kind.VALUE_71, Kind.VALUE_72, Kind.VALUE_73, Kind.VALUE_74, Kind.VALUE_75, Kind.VALUE_76, Kind.VALUE_77, Kind.VALUE_78, Kind.VALUE_79,
                    Kind.VALUE_80, Kind.VALUE_81, Kind.VALUE_82, Kind.VALUE_83, Kind.VALUE_84, Kind.VALUE_85, Kind.VALUE_86, Kind.VALUE_87, Kind.VALUE_88, Kind.VALUE_89,
                    Kind.VALUE_90, Kind.VALUE_91, Kind.VALUE_92, Kind.VALUE_93, Kind.VALUE_94, Kind.VALUE_95, Kind.VALUE_96, Kind.VALUE_97, Kind.VALUE_98, Kind.VALUE_99,
                    Kind.VALUE_100, Kind.VALUE_101, Kind.VALUE_102, Kind.VALUE_103, Kind.VALUE_104, Kind.VALUE_105, Kind.VALUE_106, Kind.VALUE_107, Kind.VALUE_108, Kind.VALUE_109,
                    Kind.VALUE_110, Kind.VALUE_111, Kind.VALUE_112, Kind.VALUE_113, Kind.VALUE_114, Kind.VALUE_115, Kind.VALUE_116, Kind.VALUE_117, Kind.VALUE_118, Kind.VALUE_119,
                    Kind.VALUE_120, Kind.VALUE_121, Kind.VALUE_122, Kind.VALUE_123, Kind.VALUE_124, Kind.VALUE_125, Kind.VALUE_126, Kind.VALUE_127, Kind.VALUE_128, Kind.VALUE_129,
                    Kind.VALUE_130, Kind.VALUE_131, Kind.VALUE_132, Kind.VALUE_133, Kind.VALUE_134, Kind.VALUE_135, Kind.VALUE_136, Kind.VALUE_137, Kind.VALUE_138, Kind.VALUE_139,
                    Kind.VALUE_140, Kind.VALUE_141, Kind.VALUE_142, Kind.VALUE_143, Kind.VALUE_144, Kind.VALUE_145, Kind.VALUE_146, Kind.VALUE_147, Kind.VALUE_148, Kind.VALUE_149,
                    Kind.VALUE_150, Kind.VALUE_151, Kind.VALUE_152, Kind.VALUE_153, Kind.VALUE_154, Kind.VALUE_155, Kind.VALUE_156, Kind.VALUE_157, Kind.VALUE_158, Kind.VALUE_159,
                    Kind.VALUE_160, Kind.VALUE_161, Kind.VALUE_162, Kind.VALUE_163, Kind.VALUE_164, Kind.VALUE_165, Kind.VALUE_166, Kind.VALUE_167, Kind.VALUE_168, Kind.VALUE_169,
                    Kind.VALUE_170, Kind.VALUE_171, Kind.VALUE_172, Kind.VALUE_173, Kind.VALUE_174, Kind.VALUE_175, Kind.VALUE_176};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.n(" + ')');
        }
    }

    /**
     * frame.dirty selects readyList over pendingList, and that list's currentRegion and
     * currentFile are passed with the frame to DateUtil.setFlagFromStack.
     */
    static final void runKeyScript(ScriptFrame frame, byte guard) {
        try {
            ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
            DateUtil.setFlagFromStack(state.currentRegion, state.currentFile, frame, 2128507274);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.fi(" + ')');
        }
    }

    /**
     * Writes the int from Ident.now one slot below objectCount after a single adjustment, with no
     * read before it.
     */
    static final void pushCurrentTime(ScriptFrame frame, int guard) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Ident.now(-1032100903);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.afs(" + ')');
        }
    }

    // Follows the chain from each node to see whether it reaches the other before looping back
    public static boolean areConnected(int first, int second, byte guard) {
        try {
            // With no engine or an empty slot nothing is looked up and the result is false. Equal
            // ids count as connected without any lookup, even if no entry has that id.
            if (RenderEngine.engine != null && RenderEngine.engine.getSlot(1979652761) != null) {
                if (first == second) {
                    return true;
                } else {
                    FloatIntSorter nodeA = RenderEngine.engine.getSlot(1898973878).findEntry(first, (short) -5435);
                    FloatIntSorter nodeB = RenderEngine.engine.getSlot(1751651402).findEntry(second, (short) -29645);

                    // Walks forward from nodeA. Reaching nodeB means connected; coming back to
                    // nodeA returns false at once, without the walk from nodeB. Example: A→X→B→A
                    // gives true at B, and A→X→A gives false.
                    FloatIntSorter walker = nodeA;
                    while (null != walker) {
                        walker = walker.getNext(-862613127);
                        if (nodeB == walker) {
                            return true;
                        }
                        if (nodeA == walker) {
                            return false;
                        }
                    }

                    // Reached only when the walk from nodeA ended in null, or when nodeA itself
                    // was null. nodeB's chain is then searched for nodeA the same way: A→X→null
                    // with B→A gives true on the first step.
                    walker = nodeB;
                    while (walker != null) {
                        walker = walker.getNext(-901627326);
                        if (nodeA == walker) {
                            return true;
                        }
                        if (walker == nodeB) {
                            return false;
                        }
                    }

                    // Both walks ended in null without meeting.
                    return false;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.f(" + ')');
        }
    }

    /**
     * The 177 kinds that allKinds lists, VALUE_0 to VALUE_176. Each holds its own number; the
     * constants are distinct objects, so they are compared by reference or by id. (A kind of its
     * own: the top-level Kind holds six others.)
     */
    static final class Kind {
        static final Kind VALUE_0 = new Kind(0), VALUE_1 = new Kind(1), VALUE_2 = new Kind(2), VALUE_3 = new Kind(3), VALUE_4 = new Kind(4), VALUE_5 = new Kind(5);
        static final Kind VALUE_6 = new Kind(6), VALUE_7 = new Kind(7), VALUE_8 = new Kind(8), VALUE_9 = new Kind(9), VALUE_10 = new Kind(10), VALUE_11 = new Kind(11);
        static final Kind VALUE_12 = new Kind(12), VALUE_13 = new Kind(13), VALUE_14 = new Kind(14), VALUE_15 = new Kind(15), VALUE_16 = new Kind(16), VALUE_17 = new Kind(17);
        static final Kind VALUE_18 = new Kind(18), VALUE_19 = new Kind(19), VALUE_20 = new Kind(20), VALUE_21 = new Kind(21), VALUE_22 = new Kind(22), VALUE_23 = new Kind(23);
        static final Kind VALUE_24 = new Kind(24), VALUE_25 = new Kind(25), VALUE_26 = new Kind(26), VALUE_27 = new Kind(27), VALUE_28 = new Kind(28), VALUE_29 = new Kind(29);
        static final Kind VALUE_30 = new Kind(30), VALUE_31 = new Kind(31), VALUE_32 = new Kind(32), VALUE_33 = new Kind(33), VALUE_34 = new Kind(34), VALUE_35 = new Kind(35);
        static final Kind VALUE_36 = new Kind(36), VALUE_37 = new Kind(37), VALUE_38 = new Kind(38), VALUE_39 = new Kind(39), VALUE_40 = new Kind(40), VALUE_41 = new Kind(41);
        static final Kind VALUE_42 = new Kind(42), VALUE_43 = new Kind(43), VALUE_44 = new Kind(44), VALUE_45 = new Kind(45), VALUE_46 = new Kind(46), VALUE_47 = new Kind(47);
        static final Kind VALUE_48 = new Kind(48), VALUE_49 = new Kind(49), VALUE_50 = new Kind(50), VALUE_51 = new Kind(51), VALUE_52 = new Kind(52), VALUE_53 = new Kind(53);
        static final Kind VALUE_54 = new Kind(54), VALUE_55 = new Kind(55), VALUE_56 = new Kind(56), VALUE_57 = new Kind(57), VALUE_58 = new Kind(58), VALUE_59 = new Kind(59);
        static final Kind VALUE_60 = new Kind(60), VALUE_61 = new Kind(61), VALUE_62 = new Kind(62), VALUE_63 = new Kind(63), VALUE_64 = new Kind(64), VALUE_65 = new Kind(65);
        static final Kind VALUE_66 = new Kind(66), VALUE_67 = new Kind(67), VALUE_68 = new Kind(68), VALUE_69 = new Kind(69), VALUE_70 = new Kind(70), VALUE_71 = new Kind(71);
        static final Kind VALUE_72 = new Kind(72), VALUE_73 = new Kind(73), VALUE_74 = new Kind(74), VALUE_75 = new Kind(75), VALUE_76 = new Kind(76), VALUE_77 = new Kind(77);
        static final Kind VALUE_78 = new Kind(78), VALUE_79 = new Kind(79), VALUE_80 = new Kind(80), VALUE_81 = new Kind(81), VALUE_82 = new Kind(82), VALUE_83 = new Kind(83);
        static final Kind VALUE_84 = new Kind(84), VALUE_85 = new Kind(85), VALUE_86 = new Kind(86), VALUE_87 = new Kind(87), VALUE_88 = new Kind(88), VALUE_89 = new Kind(89);
        static final Kind VALUE_90 = new Kind(90), VALUE_91 = new Kind(91), VALUE_92 = new Kind(92), VALUE_93 = new Kind(93), VALUE_94 = new Kind(94), VALUE_95 = new Kind(95);
        static final Kind VALUE_96 = new Kind(96), VALUE_97 = new Kind(97), VALUE_98 = new Kind(98), VALUE_99 = new Kind(99), VALUE_100 = new Kind(100), VALUE_101 = new Kind(101);
        static final Kind VALUE_102 = new Kind(102), VALUE_103 = new Kind(103), VALUE_104 = new Kind(104), VALUE_105 = new Kind(105), VALUE_106 = new Kind(106), VALUE_107 = new Kind(107);
        static final Kind VALUE_108 = new Kind(108), VALUE_109 = new Kind(109), VALUE_110 = new Kind(110), VALUE_111 = new Kind(111), VALUE_112 = new Kind(112), VALUE_113 = new Kind(113);
        static final Kind VALUE_114 = new Kind(114), VALUE_115 = new Kind(115), VALUE_116 = new Kind(116), VALUE_117 = new Kind(117), VALUE_118 = new Kind(118), VALUE_119 = new Kind(119);
        static final Kind VALUE_120 = new Kind(120), VALUE_121 = new Kind(121), VALUE_122 = new Kind(122), VALUE_123 = new Kind(123), VALUE_124 = new Kind(124), VALUE_125 = new Kind(125);
        static final Kind VALUE_126 = new Kind(126), VALUE_127 = new Kind(127), VALUE_128 = new Kind(128), VALUE_129 = new Kind(129), VALUE_130 = new Kind(130), VALUE_131 = new Kind(131);
        static final Kind VALUE_132 = new Kind(132), VALUE_133 = new Kind(133), VALUE_134 = new Kind(134), VALUE_135 = new Kind(135), VALUE_136 = new Kind(136), VALUE_137 = new Kind(137);
        static final Kind VALUE_138 = new Kind(138), VALUE_139 = new Kind(139), VALUE_140 = new Kind(140), VALUE_141 = new Kind(141), VALUE_142 = new Kind(142), VALUE_143 = new Kind(143);
        static final Kind VALUE_144 = new Kind(144), VALUE_145 = new Kind(145), VALUE_146 = new Kind(146), VALUE_147 = new Kind(147), VALUE_148 = new Kind(148), VALUE_149 = new Kind(149);
        static final Kind VALUE_150 = new Kind(150), VALUE_151 = new Kind(151), VALUE_152 = new Kind(152), VALUE_153 = new Kind(153), VALUE_154 = new Kind(154), VALUE_155 = new Kind(155);
        static final Kind VALUE_156 = new Kind(156), VALUE_157 = new Kind(157), VALUE_158 = new Kind(158), VALUE_159 = new Kind(159), VALUE_160 = new Kind(160), VALUE_161 = new Kind(161);
        static final Kind VALUE_162 = new Kind(162), VALUE_163 = new Kind(163), VALUE_164 = new Kind(164), VALUE_165 = new Kind(165), VALUE_166 = new Kind(166), VALUE_167 = new Kind(167);
        static final Kind VALUE_168 = new Kind(168), VALUE_169 = new Kind(169), VALUE_170 = new Kind(170), VALUE_171 = new Kind(171), VALUE_172 = new Kind(172), VALUE_173 = new Kind(173);
        static final Kind VALUE_174 = new Kind(174), VALUE_175 = new Kind(175), VALUE_176 = new Kind(176);
        /**
         * Equals the constant's numeric suffix and its index in the array that allKinds returns.
         */
        final int id;

        Kind(int id) {
            this.id = id;
        }
    }
}
