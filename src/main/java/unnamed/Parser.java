/*
 * Static script handlers take operands from a ScriptFrame, ints from frame.flags and strings from
 * frame.objects, and write results back. Next to them are a base-10 parseInt helper and six int
 * constants. The class cannot be instantiated: the constructor throws an Error, which the
 * RuntimeException handler does not catch.
 */
package unnamed;

public class Parser {

    static final int LIMIT_63 = 63;
    static final int LIMIT_2 = 2;
    static final int LIMIT_16 = 16;
    static final int LIMIT_1 = 1;
    static final int LIMIT_8 = 8;
    static final int LIMIT_62 = 62;

    Parser() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qm.<init>(").append(')').toString());
        }
    }

    /**
     * Uses readyList when the frame is dirty and pendingList otherwise.
     */
    static final void updateWidget(ScriptFrame frame, int guard) {
        try {
            ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
            NewsFetcher.setWidgetPlayerText(call.currentRegion, call.currentFile, frame, 842211866);
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qm.iq(").append(')').toString());
        }
    }

    /**
     * Same string handling as setTextField, but the parsed arguments go into paramObjects.
     */
    static final void setFontField(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int guard) {
        try {
            String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
            if (StringUtil2.parseTriggers(text, frame, 1947539389) != null) {
                text = text.substring(0, text.length() - 1);
            }

            definition.paramObjects = ScriptOps8.popArguments(text, frame, -2028870675);
            definition.hasDefaultParams = true;
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qm.oi(").append(')').toString());
        }
    }

    /**
     * Splits one packed int into a 2-bit field (bits 28 to 29) and two 14-bit fields (bits 14 to
     * 27 and 0 to 13). For example, (1 << 28) | (3200 << 14) | 3100 yields 1, 3200 and 3100. On
     * success it writes coordBuffer[1] and [2]; when there is no layout or the range check fails,
     * it writes two -1 values.
     */
    static final void getMapChunk(ScriptFrame frame, byte guard) {
        try {
            int packed = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            LayoutData layout = ColourChannelSource.getDefaultAmp(2146190498);
            if (null != layout) {
                if (layout.applyRangeChecked(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, ScriptVars.coordBuffer, (byte)3)) {
                    frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptVars.coordBuffer[1];
                    frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptVars.coordBuffer[2];
                } else {
                    frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
                    frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
                }
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qm.agb(").append(')').toString());
        }
    }

    static final void queryLocation(ScriptFrame frame, int guard) {
        try {
            String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
            // Moves objectCount by twice the single-step amount at once, so width and fontId are
            // read from two neighbouring slots.
            frame.objectCount -= -1426563202;
            int width = frame.flags[362790975 * frame.objectCount];
            int fontId = frame.flags[frame.objectCount * 362790975 + 1];
            // Reads a string, a width and a font id, and writes the font's getTextWidth result.
            BitmapFont font = KeyFrame.loadBytes(ModelCache2.sharedStore, fontId, 0, (byte)-31);
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = font.getTextWidth(text, width, ObjectCache.entries, 1275056124);
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qm.abx(").append(')').toString());
        }
    }

    /**
     * Delegates to parseRadix with radix 10.
     */
    public static int parseInt(CharSequence sequence, byte guard) {
        try {
            return ArchiveIndex.parseRadix(sequence, 10, true, 1180013471);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qm.c(").append(')').toString());
        }
    }

    /**
     * Writes the length of the script's skillIds, or 0 when that array is null.
     */
    static void getArrayLength(ScriptFrame frame, byte guard) {
        try {
            Script definition = ScriptEngine.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.skillIds == null ? 0 : definition.skillIds.length;
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qm.u(").append(')').toString());
        }
    }

}
