/*
 * Caches one OpenGL uniform location per program of a ProgramContext, for the name returned by
 * getLabelAt. Each load method creates the array on first use, sized to the context's child count,
 * then fetches the program at the given index, asks GL for the location of the name in that
 * program, stores the result and reports whether it differs from -1. The getters read an entry
 * either by a given index or by the context's active index. Before any load call, locations is
 * null and every getter throws.
 */
package unnamed;

import jaggl.OpenGL;

public class UniformCache extends ShaderParam {

    /**
     * Entries that have not been loaded stay 0, which is also a valid GL location, so a 0 does not
     * show that an entry was loaded.
     */
    int[] locations = null;      // lazily sized uniform location cache
    ProgramContext context;

    @Override
    public final int getLocation(int index) {
        return locations[index];
    }

    final int getMainLocation() {
        // Reads the entry for the context's currently active program, which must already have been
        // loaded.
        return locations[context.getActiveIndexOf(1051935413)];
    }

    @Override
    public boolean loadUniform(int programHandle) {
        if (locations == null) {
            // The size is fixed at the first load; for example, with 3 programs this creates
            // int[3], and a later index of 3 or more throws ArrayIndexOutOfBoundsException.
            locations = new int[context.getChildCount(1430551854)];
        }
        ShaderHandle prog = (ShaderHandle) context.getChildAt(programHandle, -847730149);
        locations[programHandle] = OpenGL.glGetUniformLocation(
            prog.programId,
            getLabelAt(-1351740905)
        );
        // GL returns -1 when the name is not an active uniform of that program; the -1 is still
        // stored, so the getters return it.
        return locations[programHandle] != -1;
    }

    final int getShadowLocation() {
        return locations[context.getActiveIndexOf(-332614984)];
    }

    @Override
    public boolean loadUniformSlot(int programHandle) {
        if (locations == null) {
            locations = new int[context.getChildCount(1685251165)];
        }
        ShaderHandle prog = (ShaderHandle) context.getChildAt(programHandle, -847730149);
        locations[programHandle] = OpenGL.glGetUniformLocation(
            prog.programId,
            getLabelAt(-1567812463)
        );
        return locations[programHandle] != -1;
    }

    @Override
    public boolean registerUniform(int programHandle) {
        if (locations == null) {
            locations = new int[context.getChildCount(1377005708)];
        }
        ShaderHandle prog = (ShaderHandle) context.getChildAt(programHandle, -847730149);
        locations[programHandle] = OpenGL.glGetUniformLocation(
            prog.programId,
            getLabelAt(-957109338)
        );
        return locations[programHandle] != -1;
    }

    @Override
    public boolean bindUniform(int programHandle) {
        if (locations == null) {
            locations = new int[context.getChildCount(1358325199)];
        }
        ShaderHandle prog = (ShaderHandle) context.getChildAt(programHandle, -847730149);
        locations[programHandle] = OpenGL.glGetUniformLocation(
            prog.programId,
            getLabelAt(-1320612737)
        );
        return locations[programHandle] != -1;
    }

    @Override
    public final int lookupLocation(int index) {
        return locations[index];
    }

    final int getAltLocation() {
        return locations[context.getActiveIndexOf(-1002453953)];
    }

    UniformCache(ProgramContext ctx, ResourceStore state) {
        super(state);
        context = ctx;
    }

    final int getLastLocation() {
        return locations[context.getActiveIndexOf(-149511625)];
    }
}
