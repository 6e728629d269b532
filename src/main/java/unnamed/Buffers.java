/*
 * Buffers keeps four values that are set once at construction, plus a shared static Image. It also
 * supplies three static script handlers that work on a ScriptFrame's int array flags, addressed
 * through its scaled objectCount counter. Two of the handlers read a pair of adjacent ints and
 * either combine them or pass them on as booleans. The third writes one value taken from the
 * client preferences. Any RuntimeException raised inside a method is rethrown through
 * ExceptionWrapper.wrap with a short label naming the method.
 */
package unnamed;

import java.awt.Image;

public class Buffers {
        final int x;
        final int height;
        final int width;
        final byte[] pixels;
        public static Image image;

        /**
         * One entry of the signed master index (CharTable.entries): x, height and width are its
         * first, third and second ints and pixels its 64-byte digest, as FrameCache hands them to
         * the archive it builds (their keys are the ones FrameCache reads them with).
         */
        Buffers(int xOffset, int height, int width, int dummy, byte[] pixelData) {
                super();
                try {
                        // Each int is stored multiplied by a fixed constant, wrapping on overflow.
                        // pixelData is kept by reference, so later changes to the caller's array
                        // show through.
                        this.x = xOffset * -1337713819;
                        this.height = height * 1686631913;
                        this.width = 843448859 * width;
                        this.pixels = pixelData;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mq.<init>(").append(')')
                                        .toString());
                }
        }

        static final void pushMathResult(ScriptFrame frame, short mode) {
                try {
                        frame.objectCount -= -1426563202;
                        // After the counter moves, the two operands are the scaled slot and the
                        // slot right after it, read in that order as a and then b.
                        int a = frame.flags[frame.objectCount * 362790975];
                        int b = frame.flags[1 + 362790975 * frame.objectCount];
                        int result = MenuActionHandler.getTileValue(a, b, true, -1744057888);
                        // The counter moves again before the store, so the result lands one slot
                        // below the new scaled position.
                        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = result;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mq.vu(").append(')')
                                        .toString());
                }
        }

        static final void pushBoolCall(ScriptFrame frame, byte dummy) throws LoadException {
                try {
                        frame.objectCount -= -1426563202;
                        // Only an exact 1 counts as true, so 0, 2 or -1 all give false for either
                        // flag.
                        boolean primary = 1 == frame.flags[frame.objectCount * 362790975];
                        boolean secondary = 1 == frame.flags[1 + frame.objectCount * 362790975];
                        ScriptOpcodes.camera.setFlags(primary, secondary, 932860283);
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mq.akp(").append(')')
                                        .toString());
                }
        }

        static final void pushSomething(ScriptFrame frame, int dummy) {
                try {
                        // Nothing is read from the frame; the handler only writes the option value
                        // one slot below the adjusted counter.
                        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                                ClientVarSource.preferences.options.getValue((byte) 63);
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mq.apl(").append(')')
                                        .toString());
                }
        }
}
