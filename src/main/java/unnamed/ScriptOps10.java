/*
 * Holds two static script operations and a constant for three 365-day years in seconds. The
 * constructor always throws, so the class is only used through its statics.
 */
package unnamed;

public class ScriptOps10 {

    /**
     * 3 × 365 × 86 400 = 94 608 000.
     */
    public static final long THREE_YEARS_SECONDS = 94608000L;

    ScriptOps10() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch below does not wrap it and it escapes
            // unchanged.
            throw new Error();
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zf.<init>(" + ')');
        }
    }

    static final void applyStackString(ObjectDefinition objectDef, ScriptContext context, ScriptFrame frame, int unused) {
        try {
            // Pops the top of the object stack as a String.
            String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
            // When parseTriggers returns non-null, the last character is cut before the arguments
            // are read, so "abc" becomes "ab".
            if (StringUtil2.parseTriggers(text, frame, 258480303) != null) {
                text = text.substring(0, text.length() - 1);
            }

            // The popped argument values go into intArgsB, and the definition is then flagged as
            // having default params.
            objectDef.intArgsB = ScriptOps8.popArguments(text, frame, -2079260337);
            objectDef.hasDefaultParams = true;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zf.oc(" + ')');
        }
    }

    static final void dispatchStackCall(ScriptFrame frame, int unused) {
        try {
            // readyList is taken when the frame is dirty, otherwise pendingList.
            ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zf.cz(" + ')');
        }
    }

}
