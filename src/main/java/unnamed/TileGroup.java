/*
 * TileGroup pairs a looping flag with an array of TileVariant. TileGroupLoader builds these groups
 * and may shuffle their variants. Static helpers here reset a view origin, reset animations for
 * objects in one pool slot, print an error message and drop two ints from a script frame.
 */
package unnamed;

public class TileGroup {

    final boolean looping;
    final TileVariant[] variants;
    public static EntryTable defaultSettings;

    TileGroup(boolean looping, TileVariant[] variants) {
        try {
            this.looping = looping;
            // The array reference is kept as given, and TileGroupLoader returns it directly for
            // groups it does not shuffle.
            this.variants = variants;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zb.<init>(" + ')');
        }
    }

    public static void resetView(int x, int y, byte flag) {
        try {
            // Stores x and y as offsets from GlobalState's origin, each multiplied by a constant.
            // It then sets both scroll targets to fixed values before clampScrollState runs.
            Bzip2Decoder.instanceCounter = (x - GlobalState.originX) * -736916321;
            ScriptContext.counter = (y - GlobalState.originY) * -1962660503;
            GlobalState.scrollTargetX = 639303165;
            GlobalState.scrollTargetY = -1885031899;
            ModelCache3.clampScrollState(-2136686314);
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zb.es(" + ')');
        }
    }

    static final void updateLocsAt(int index, int[] ints, int unused) {
        try {
            // Nothing is reset when uploadTexture returns false.
            if (!WidgetState.uploadTexture(index, ints, -933032916)) {
                return;
            }
            ObjectDefinition[] objects = ItemCountProvider.pool[index].slots;
            for (int position = 0; position < objects.length; ++position) {
                ObjectDefinition object = objects[position];
                // Empty slots and objects without an animation controller are skipped.
                if (null != object && null != object.animController) {
                    object.animController.resetSequence(1084291616);
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zb.lt(" + ')');
        }
    }

    static final void printError(String message, byte unused) {
        try {
            // Each "%0a" becomes a newline, so "a%0ab" prints "Error: a" and then "b" on the next
            // line.
            System.out.println("Error: " + ColorUtil.replaceSubstring(message, "%0a", "\n", -501077063));
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zb.z(" + ')');
        }
    }

    static final void popStack(ScriptFrame frame, int unused) {
        try {
            // Subtracts the same constant pushIndexedValue uses to drop its two int operands.
            frame.objectCount -= -1426563202;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "zb.aic(" + ')');
        }
    }

}
