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
    static final SampleFormat HUGE = new SampleFormat(32);
    public final int bits;

    SampleFormat(int size) {
        try {
            // size holds the argument times a constant, not the argument itself.
            this.bits = -155536579 * size;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.<init>(" + ')');
        }
    }

    /**
     * Returns false only when first is 1000 or more while second is below 1000, or when both are
     * below 1000 and second is flagged but first is not. Every other case is true.
     */
    static boolean compareBounded(int first, int second, byte guard) {
        try {
            if (second >= 1000 && first < 1000) {
                return true;
            } else if (second < 1000 && first < 1000) {
                // Below 1000, first's flag is checked before second's, so the result is true when
                // both are flagged.
                if (PendingEvent.isFlagged(first, -436064168)) {
                    return true;
                } else if (PendingEvent.isFlagged(second, 1005028640)) {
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

    public static Kind[] allKinds(int guard) {
        try {
            // A new array is built on every call, so callers may change it. It holds VALUE_0 to
            // VALUE_176 in order, 177 entries.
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

    static final void runKeyScript(ScriptFrame frame, byte guard) {
        try {
            // A dirty frame runs from readyList, otherwise from pendingList.
            ScriptState state = frame.dirty ? frame.readyList : frame.pendingList;
            DateUtil.invoke(state.currentRegion, state.currentFile, frame, 2128507274);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.fi(" + ')');
        }
    }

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
            // Without an engine or hierarchy no node is looked up and the answer is false, even
            // for equal ids.
            if (RenderEngine.engine != null && RenderEngine.engine.getSlot(1979652761) != null) {
                // Equal ids count as connected before any node lookup.
                if (first == second) {
                    return true;
                } else {
                    FloatIntSorter nodeA = RenderEngine.engine.getSlot(1898973878).findEntry(first, (short) -5435);
                    FloatIntSorter nodeB = RenderEngine.engine.getSlot(1751651402).findEntry(second, (short) -29645);

                    FloatIntSorter walker = nodeA;
                    // Each walk stops at null, at the other node (connected), or on getting back
                    // to its start (not connected). A null nodeA skips this loop.
                    while (null != walker) {
                        walker = walker.getNext(-862613127);
                        if (nodeB == walker) {
                            return true;
                        }
                        if (nodeA == walker) {
                            return false;
                        }
                    }

                    // The second walk covers a chain whose links lead from second to first.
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

                    // Reached only when both walks end at null.
                    return false;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kr.f(" + ')');
        }
    }
}
