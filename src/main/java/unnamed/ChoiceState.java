/*
 * Holds a three-valued setting on top of StateMachine. The value is stored multiplied by
 * -639091475 and read back by multiplying by 2039972069. The two constants multiply to 1 modulo
 * 2^32, so a write followed by a read returns the same int even after overflow. The default hooks
 * give FIRST_CHOICE or NO_CHOICE from a settings.flagsCopy flag check combined with
 * RenderContext3.isHardwareMode on entry 227. The static helpers stand apart from the setting:
 * they write into Connection.flags, conditionally overwrite IntObjectSorter.loginState and
 * condense a stack trace into one line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Choice setting with valid values 0, 1 and 2. Its default depends on whether settings.flagsCopy is
 * enabled and whether entry 227 passes EntryValidator.
 */
public class ChoiceState extends StateMachine
{
    public static final int NO_CHOICE = 0;
    public static final int FIRST_CHOICE = 1;
    public static final int SECOND_CHOICE = 2;

    public ChoiceState(final SettingsStore host) {
        super(host);
    }

    public ChoiceState(final int index, final SettingsStore host) {
        super(index, host);
    }

    @Override
    int getCount() {
        // FIRST_CHOICE only when both conditions hold, otherwise NO_CHOICE. computeLimit and
        // getCapacity use the same rule, so a repaired value depends on the settings at the time of
        // repair.
        return (settings.flagsCopy.isFlagged((byte)-38) && RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short)227))) ? ChoiceState.FIRST_CHOICE : ChoiceState.NO_CHOICE;
    }

    /**
     * Differs from getCount only in the byte passed to isFlagged (-4 instead of -38), and n is not
     * read. A RuntimeException from the lookups is rethrown through ErrorHandler.wrap with a label
     * naming this method, as in every try block here.
     */
    @Override
    int computeLimit(final int n) {
        try {
            return (settings.flagsCopy.isFlagged((byte)-4) && RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short)227))) ? ChoiceState.FIRST_CHOICE : ChoiceState.NO_CHOICE;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aio.n(").append(')').toString());
        }
    }

    /**
     * Same rule with byte -110, but there is no try block, so a RuntimeException from the lookups
     * propagates unwrapped.
     */
    @Override
    int getCapacity() {
        return (settings.flagsCopy.isFlagged((byte)-110) && RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short)227))) ? ChoiceState.FIRST_CHOICE : ChoiceState.NO_CHOICE;
    }

    /**
     * The result is FIRST_CHOICE for any argument, and getStatus does the same, so neither depends
     * on the stored value.
     */
    @Override
    public int getOffset(final int firstValue) {
        return ChoiceState.FIRST_CHOICE;
    }

    @Override
    public int getStatus(final int n, final int onPartialDown) {
        try {
            return ChoiceState.FIRST_CHOICE;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aio.h(").append(')').toString());
        }
    }

    /**
     * No range check on write, and n is not read. For example, setStatus(7, 0) leaves getValue()
     * at 7 until a repair method replaces it.
     */
    @Override
    void setStatus(final int state, final int n) {
        try {
            this.state = state * -639091475;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aio.z(").append(')').toString());
        }
    }

    @Override
    void setOffset(final int state) {
        this.state = state * -639091475;
    }

    /**
     * The argument is not read. After setOffset(2) the field holds 2 * -639091475, and this
     * returns 2, as getSize and getValue do.
     */
    public int getIndex(int choiceState) {
        try {
            return this.state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aio.i(").append(')').toString());
        }
    }

    /**
     * SECOND_CHOICE counts as valid even though no default ever yields it. Any other value is
     * replaced by computeLimit. normalizeIndex and clampIndex do the same.
     */
    public void resetIndex(byte b) {
        try {
            // A stored 5, for instance, fails all three comparisons and becomes 1 or 0, whichever
            // the settings give at that moment.
            int idx = this.state * 2039972069;
            if(ChoiceState.NO_CHOICE == idx || ChoiceState.FIRST_CHOICE == idx || idx == ChoiceState.SECOND_CHOICE) {
                return;
            }
            this.state = computeLimit(1661765461) * -639091475;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aio.y(").append(')').toString());
        }
    }

    public void normalizeIndex() {
        int idx = this.state * 2039972069;
        if(ChoiceState.NO_CHOICE == idx || ChoiceState.FIRST_CHOICE == idx || idx == ChoiceState.SECOND_CHOICE) {
            return;
        }
        this.state = computeLimit(1661765461) * -639091475;
    }

    public void clampIndex() {
        int idx = this.state * 2039972069;
        if(ChoiceState.NO_CHOICE == idx || ChoiceState.FIRST_CHOICE == idx || idx == ChoiceState.SECOND_CHOICE) {
            return;
        }
        this.state = computeLimit(1661765461) * -639091475;
    }

    /**
     * True for any argument. isAvailable, isEmpty, isVisible, isLocked, isActive and isReady also
     * return true whatever the state.
     */
    public boolean isEnabled(final int d) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aio.o(").append(')').toString());
        }
    }

    public boolean isAvailable() {
        return true;
    }

    public int getSize() {
        return this.state * 2039972069;
    }

    public boolean isEmpty() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isLocked() {
        return true;
    }

    public boolean isActive() {
        return true;
    }

    public boolean isReady() {
        return true;
    }

    public int getValue() {
        return this.state * 2039972069;
    }

    /**
     * row and col index Connection.flags directly. An index outside the array raises
     * ArrayIndexOutOfBoundsException, which is rethrown through ErrorHandler.wrap. order is not
     * read.
     */
    static void setCell(final int row, final int col, final boolean value, final int order) {
        try {
            Connection.flags[row][col] = value;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aio.l(").append(')').toString());
        }
    }

    /**
     * The field is written only when -610332685 times loginState equals 105. Otherwise it returns
     * with loginState untouched.
     */
    public static void resetTimer(int value) {
        try {
            if(-610332685 * IntObjectSorter.loginState != 105)
                return;
            IntObjectSorter.loginState = 655151097;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aio.r(").append(')').toString());
        }
    }

    // Condenses a stack trace into one line of "method:line" entries followed by the first trace line.
    static String describeThrowable(Throwable error, int unused) throws IOException {
        try {
            String summary;
            // A WrappedException contributes its detail as a prefix, and the trace walked is that
            // of its original exception.
            if (error instanceof WrappedException) {
                WrappedException wrapped = (WrappedException) error;
                summary = wrapped.detail + " | ";
                error = wrapped.original;
            } else {
                summary = "";
            }
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            error.printStackTrace(printWriter);
            printWriter.close();
            String trace = stringWriter.toString();
            BufferedReader reader = new BufferedReader(new StringReader(trace));
            // The first line, the exception's own description, is held back and appended after all
            // frame entries.
            String firstLine = reader.readLine();
            while (true) {
                String line = reader.readLine();
                // With no frames the result is just the prefix, then "| ", then the first line.
                // Unwrapped, that is "| " plus the first line.
                if (null == line) {
                    return summary + "| " + firstLine;
                }
                // For a frame "\tat pkg.Cls.run(Cls.java:42)", the head "\tat pkg.Cls.run" is
                // trimmed and cut after the last space and then the last tab, giving
                // "pkg.Cls.run". The text from five past ".java:" up to ')' adds ":42", so the
                // entry is "pkg.Cls.run:42 ".
                int openParen = line.indexOf(40);
                int closeParen = line.indexOf(41, openParen + 1);
                String head;
                if (openParen != -1) {
                    head = line.substring(0, openParen);
                } else {
                    // A line without '(', such as a "Caused by:" line, records only its last
                    // space- or tab-separated word and gets no line number.
                    head = line;
                }
                String trimmed = head.trim();
                String lastWord = trimmed.substring(trimmed.lastIndexOf(32) + 1);
                String method = lastWord.substring(lastWord.lastIndexOf(9) + 1);
                String entry = summary + method;
                if (openParen != -1 && -1 != closeParen) {
                    int javaIndex = line.indexOf(".java:", openParen);
                    if (javaIndex >= 0) {
                        entry = entry + line.substring(5 + javaIndex, closeParen);
                    }
                }
                summary = entry + ' ';
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aio.w(").append(')').toString());
        }
    }
}
