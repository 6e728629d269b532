/*
 * Holds nine settings that are fixed in the constructor. maxWidth is capped at 65535 and maxAlpha
 * at 255 before storage, and each value is multiplied by a constant. Two static helpers take
 * operands from a ScriptFrame. checkUrlScheme strips a 7-character prefix and records whether the
 * rest is in a list. setFlagFromStack sets an ObjectDefinition's map flag and marks it dirty.
 */
package unnamed;

public abstract class ScriptOperandBase {

    protected final int originX;

    protected final int originY;

    protected final int maxWidth;

    protected final int padding;

    protected final int maxAlpha;

    protected final int borderWidth;

    protected final boolean filled;

    protected final boolean visible;

    protected final int duration;

    ScriptOperandBase(int originX, int originY, int maxWidth, int padding, int maxAlpha, int borderWidth, boolean filled, boolean visible, int duration) {
        try {
            this.originX = -804180577 * originX;
            this.originY = originY * -1279434143;
            // Only the upper bound is capped, so negative widths and alphas pass through
            // unchanged.
            this.maxWidth = (maxWidth > 65535 ? 65535 : maxWidth) * 967082599;
            this.padding = padding * 1630943;
            this.maxAlpha = (maxAlpha > 255 ? 255 : maxAlpha) * 526924833;
            this.borderWidth = -1732450293 * borderWidth;
            this.filled = filled;
            this.visible = visible;
            this.duration = duration * 2005692919;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xi.<init>(" + ')');
        }
    }

    static final void checkUrlScheme(ScriptFrame frame, int unused) {
        try {
            String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
            // The prefix is removed only when the text starts with one of the two imageTag
            // results, and exactly 7 characters are cut whatever the tag's length.
            if (text.startsWith(CacheIndex.imageTag(0, -1153505539)) || text.startsWith(CacheIndex.imageTag(1, 1663601462))) {
                text = text.substring(7);
            }

            // Stores 1 for a name that isSceneBuilder.isNameInList accepts and 0 otherwise.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = SceneBuilder.isNameInList(text, 698046039) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xi.yb(" + ')');
        }
    }

    static final void setFlagFromStack(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int unused) {
        try {
            // Only the value 1 sets the flag; any other number, including 2, clears it before the
            // definition is marked dirty.
            definition.isVisibleOnMap = frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1;
            WidgetUpdater.markDirty(definition, 43128201);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xi.cv(" + ')');
        }
    }
}
