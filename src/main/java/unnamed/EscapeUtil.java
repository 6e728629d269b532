/*
 * Static helpers for text escaping, pooled-buffer recycling, type lookup, sending a small request
 * and several script operations. The three escapers rewrite each '<' as "<lt>" and each '>' as
 * "<gt>". The script operations take operands from a ScriptFrame's int stack (flags, counter
 * objectCount) and object stack (objects, counter head), moving the counters as they read, and
 * pass the values to other classes. Every method except the escapers rethrows a RuntimeException
 * through ExceptionWrapper with a tag string.
 */
package unnamed;

public class EscapeUtil {

    public static FontRenderer dataStore;

    /**
     * Works in two passes: the first counts angle brackets to size the builder, the second builds
     * the output. Each bracket becomes a four-character token, so it adds three characters. For
     * example, "a<b>" has length 4 and two brackets, giving capacity 4 + 6 = 10, which is exactly
     * the length of "a<lt>b<gt>".
     */
    public static String escapeMarkup(String str) {
        int answerSize = 0;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if (c == '<' || c == '>') {
                answerSize += 3;
            }
        }
        // Presizing to the exact output length means the builder never grows while appending.
        StringBuilder sb = new StringBuilder(length + answerSize);
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if ('<' == c) {
                sb.append("<lt>");
            } else if ('>' == c) {
                sb.append("<gt>");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Same body and result as escapeMarkup.
     */
    public static String escapeHtml(String str) {
        int answerSize = 0;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if (c == '<' || c == '>') {
                answerSize += 3;
            }
        }
        StringBuilder sb = new StringBuilder(length + answerSize);
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if ('<' == c) {
                sb.append("<lt>");
            } else if ('>' == c) {
                sb.append("<gt>");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The Error is not a RuntimeException, so it escapes the catch and every construction attempt
     * fails.
     */
    EscapeUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, 

"cc" + ".<" + "i" + "n" + "i" + "t>(" + ')');
        }
    }

    /**
     * Same body and result as escapeMarkup and escapeHtml.
     */
    public static String escapeTags(String str) {
        int answerSize = 0;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if (c == '<' || c == '>') {
                answerSize += 3;
            }
        }
        StringBuilder sb = new StringBuilder(length + answerSize);
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if ('<' == c) {
                sb.append("<lt>");
            } else if ('>' == c) {
                sb.append("<gt>");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns a buffer to the shared MinimapRenderer pool. sceneData is cleared first so a pooled
     * buffer holds no scene. The size check and the push sit in one block synchronized on the pool
     * so concurrent callers cannot push it past 200. Once the pool is full, the buffer is simply
     * dropped.
     */
    static void recycleBuffer(MinimapRenderer buffer, int i) {
        try {
            buffer.sceneData = null;
            synchronized (MinimapRenderer.pool) {
                if (MinimapRenderer.pool.size() < 200) {
                    MinimapRenderer.pool.push(buffer);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, 

"cc" + "." + "h" + "(" + ')');
        }
    }

    static final void runScriptOp(ScriptFrame frame, byte i) {
        try {
            int widgetId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, 

"cc" + "." + "f" + "z" + "(" + ')');
        }
    }

    /**
     * Moves the int counter and reads an int, then moves the object counter and reads a string. If
     * the string differs from the name of the cacheRef entry for that int, it is stored as a
     * string param. If it matches, the param is removed, so a value equal to that name is never
     * kept.
     */
    static final void branchOnString(ObjectDefinition componentDefinition,
            ScriptContext scriptContext, ScriptFrame scriptFrame, int i) {
        try {
            int delta = scriptFrame.flags[(scriptFrame.objectCount -= -713281601)
                    * 362790975];
            String str = (String) scriptFrame.objects[(scriptFrame.head -= 909341825)
                    * -894383231];
            if (!HeapNode.cacheRef.get(delta, -513168873).name
                    .equals(str))
                componentDefinition.setStringParam(delta, str, (byte) 0);
            else
                componentDefinition.removeParam(delta, -1941956979);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, 

"cc" + "." + "f" + "p" + "(" + ')');
        }
    }

    /**
     * Takes the region and file from readyList when the frame is dirty, otherwise from
     * pendingList, and hands them to Mode2.applyTextBinding.
     */
    static final void runWidgetOp(ScriptFrame scriptFrame, byte i) {
        try {
            ScriptState scriptEvent = scriptFrame.dirty ? scriptFrame.readyList
                    : scriptFrame.pendingList;
            Mode2.applyTextBinding(
                    scriptEvent.currentRegion, scriptEvent.currentFile,
                    scriptFrame, (byte) -52);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, 

"cc" + "." + "o" + "y" + "(" + ')');
        }
    }

    /**
     * Scans the array from CacheLoader2 in order and returns the first type whose sortKey, read
     * through its multiplier, equals id. Returns null when none matches or the array is empty.
     */
    public static ObjectType findTypeById(int id, int i) {
        try {
            ObjectType[] definitions = CacheLoader2
                    .getTypes(-945395991);
            for (int index = 0; index < definitions.length; index++) {
                ObjectType definition = definitions[index];
                if (id == definition.sortKey * -1190492565)
                    return definition;
            }
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, 

"cc" + "." + "h" + "(" + ')');
        }
    }

    /**
     * The packet is built with the active interface's cipher and then sent through that same
     * interface. Its body is a single byte of value 0.
     */
    public static final void sendRequest(int i) {
        try {
            OutgoingPacket2 page = BackgroundWorker
                    .getActiveInterface(-1807704381);
            OutgoingPacket request = 

            Category.createBuffer(RequestType.kind0,
                    page.cipher, (byte) 22);
            request.buffer.writeByte(0, 2133310253);
            page.send(request, 1801792526);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, 

"cc" + "." + "l" + "h" + "(" + ')');
        }
    }

    /**
     * Only sets the update flag through ModelLoader4; the frame argument is not read.
     */
    static final void clearState(ScriptFrame scriptFrame, byte i) {
        try {
            ModelLoader4.setUpdateFlag(-1362807781);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "cc.arz(" + ')');
        }
    }

    /**
     * Reads a string from the object stack. When StringUtil2.parseTriggers returns non-null for
     * it, the string's last character is dropped before ScriptOps8.popArguments parses it into
     * mutableParams. hasDefaultParams is then set to true.
     */
    static final void setNameFromStack(ObjectDefinition componentDefinition,
            ScriptContext scriptContext, ScriptFrame scriptFrame, byte i) {
        try {
            String str = (String) scriptFrame.objects[(scriptFrame.head -= 909341825)
                    * -894383231];
            if (StringUtil2.parseTriggers(
                    str, scriptFrame,
                    1887142972) != null)
                str = str.substring(0, str.length() - 1);
            componentDefinition.mutableParams = ScriptOps8
                    .popArguments(str, scriptFrame,
                            -2048370265);
            componentDefinition.hasDefaultParams = true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, 

"cc" + "." + "l" + "e" + "(" + ')');
        }
    }
}
