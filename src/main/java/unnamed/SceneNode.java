/*
 * SceneNode holds a key, position, size and mode that are fixed at construction, plus a child link
 * and nine mutable ints for a three-point triangle. Its four clone methods all build a new node
 * with the same key and mode but a new position and size. Its four lookup methods all fetch the
 * same cached entry by key through Drawable3. The static helpers work on a ScriptFrame's stacks
 * and on a slot table held elsewhere.
 */
package unnamed;

public class SceneNode {

    public final int key;
    public final int x;
    public final int y;
    public final int height;
    public final int width;
    final byte mode;
    /**
     * The emitter's triangle, three points x, y, z, set by the model each frame and read by
     * SynthTrack.
     */
    public int x1;
    public int y1;
    public SceneNode child;
    public int z1;
    public int x2;
    public int y2;
    public int z2;
    public int x3;
    public int y3;
    public int z3;

    /**
     * Key and mode are carried over unchanged; only position and size come from the arguments.
     * cloneWithMode, cloneWithSize and cloneWithDepth build their nodes the same way.
     */
    SceneNode cloneAt(int x, int y, int width, int height) {
        return new SceneNode(-1530359515 * key, x, y, width, height, mode);
    }

    /**
     * Like getLinked, getCached and getRoot, this resolves the key through
     * Drawable3.getCachedEntry; they differ only in the second argument passed.
     */
    public ObjectDefinition5 lookup(int dummy) {
        try {
            return Drawable3.getCachedEntry(key * -1530359515, 1754815257);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dz.n(").append(')').toString());
        }
    }

    SceneNode cloneWithMode(int x, int y, int width, int height, byte dummy) {
        try {
            return new SceneNode(-1530359515 * key, x, y, width, height, mode);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dz.h(").append(')').toString());
        }
    }

    SceneNode(int key, int x, int y, int width, int height, byte mode) {
        try {
            this.key = key * 180560557;
            this.x = 392102811 * x;
            this.y = y * -1161184103;
            this.height = 1941741227 * width;
            this.width = height * -859997749;
            this.mode = mode;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dz.<init>(").append(')').toString());
        }
    }

    public ObjectDefinition5 getLinked() {
        return Drawable3.getCachedEntry(key * -1530359515, -1426442726);
    }

    public ObjectDefinition5 getCached() {
        return Drawable3.getCachedEntry(key * -1530359515, -1779388106);
    }

    SceneNode cloneWithSize(int x, int y, int width, int height) {
        return new SceneNode(-1530359515 * key, x, y, width, height, mode);
    }

    public ObjectDefinition5 getRoot() {
        return Drawable3.getCachedEntry(key * -1530359515, 691441198);
    }

    SceneNode cloneWithDepth(int x, int y, int width, int height) {
        return new SceneNode(-1530359515 * key, x, y, width, height, mode);
    }

    static final void setFieldText(ObjectDefinition object, ScriptContext state, ScriptFrame script, byte dummy) {
        try {
            // Pops the top object from the script's object stack, moving head, and casts it to
            // String; a non-string there throws ClassCastException, which is wrapped below.
            String value = (String) script.objects[(script.head -= 909341825) * -894383231];
            // When parseTriggers returns non-null, the last character is dropped before argument
            // parsing; for example, a 4-character value becomes its first 3 characters.
            if (StringUtil2.parseTriggers(value, script, 841315509) != null) {
                value = value.substring(0, value.length() - 1);
            }
            // The remaining arguments are popped according to value, and the object is then marked
            // as having default params.
            object.stringArgs = ScriptOps8.popArguments(value, script, -1862442565);
            object.hasDefaultParams = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dz.oe(").append(')').toString());
        }
    }

    static final void pushZero(ScriptFrame script, byte dummy) {
        try {
            // Pushes 0 onto the int stack: objectCount moves in the push direction and the write
            // goes one below the new position.
            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dz.apn(").append(')').toString());
        }
    }

    /**
     * An unknown id is ignored; otherwise the slot's paused flag flips and its stream is paused or
     * resumed to match.
     */
    public static void toggleFlag(int id, int dummy) {
        try {
            ScriptOperation slot = (ScriptOperation) SceneManager.slots.get(id);
            if (slot != null) {
                slot.paused = !slot.paused;
                slot.listener.toggleMute(slot.paused, 1519447433);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dz.h(").append(')').toString());
        }

    }

    /**
     * A null source gives null. Otherwise a new array of the same length is filled by
     * System.arraycopy, so an empty source gives a new empty array.
     */
    public static short[] copyShorts(short[] source, int dummy) {
        try {
            if (null == source) {
                return null;
            } else {
                short[] target = new short[source.length];
                System.arraycopy(source, 0, target, 0, source.length);
                return target;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dz.h(").append(')').toString());
        }
    }

    static final void pushFieldValue(ScriptFrame varbit, byte dummy) {
        try {
            // The dirty flag picks readyList over pendingList, and the current region's
            // wallOffsetX is pushed the same way pushZero pushes 0.
            ObjectDefinition object = (varbit.dirty ? varbit.readyList : varbit.pendingList).currentRegion;
            varbit.flags[(varbit.objectCount -= 713281601) * 362790975 - 1] = object.wallOffsetX * -651176939;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dz.ql(").append(')').toString());
        }
    }
}
