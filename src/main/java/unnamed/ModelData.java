/*
 * Holds per-model arrays: index values copied from a definition's main or alternate model id list,
 * parallel weight, auxIndex and shade arrays of the same length, and optional copies of the
 * recolor and texture lists. The second constructor takes all arrays by reference together with an
 * id. processFrameOp is a separate static helper that hands a frame's current region and file to
 * RegionRenderer.
 */
package unnamed;

import java.awt.EventQueue;
import java.lang.management.GarbageCollectorMXBean;

public class ModelData {

    public int[] indices;
    float[] weights;
    int[][] auxIndices;
    int[][] shades;
    public short[] faceTypes;
    public short[] faceAlpha;
    public long id;
    static EventQueue eventQueue;
    static GarbageCollectorMXBean gcBean;

    /**
     * weights, auxIndices and shades get one slot per index, three ints per row for the 2D ones,
     * and stay zero here; faceTypes and faceAlpha stay null when the definition has no recolor or
     * texture list.
     */
    public ModelData(ErrorLogger def, boolean primary) {
        try {
            if (primary) {
                indices = new int[def.modelIds.length];
                weights = new float[def.modelIds.length];
                auxIndices = new int[def.modelIds.length][3];
                shades = new int[def.modelIds.length][3];
                System.arraycopy(def.modelIds, 0, indices, 0, indices.length);
            } else {
                indices = new int[def.alternateModelIds.length];
                weights = new float[def.alternateModelIds.length];
                auxIndices = new int[def.alternateModelIds.length][3];
                shades = new int[def.alternateModelIds.length][3];
                System.arraycopy(def.alternateModelIds, 0, indices, 0, indices.length);
            }
            if (null != def.recolorTo) {
                faceTypes = new short[def.recolorTo.length];
                System.arraycopy(def.recolorTo, 0, faceTypes, 0, faceTypes.length);
            }
            if (null != def.textureTo) {
                faceAlpha = new short[def.textureTo.length];
                System.arraycopy(def.textureTo, 0, faceAlpha, 0, faceAlpha.length);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "xq.<init>()");
        }
    }

    /**
     * Stores the given arrays without copying, so later changes made by the caller show through;
     * id is rawId multiplied by a constant.
     */
    public ModelData(long rawId, int[] indices, float[] weights, int[][] auxIndices, int[][] shades, short[] faceTypes, short[] faceAlpha) {
        try {
            id = 5489963784161133613L * rawId;
            this.indices = indices;
            this.weights = weights;
            this.auxIndices = auxIndices;
            this.shades = shades;
            this.faceTypes = faceTypes;
            this.faceAlpha = faceAlpha;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "xq.<init>()");
        }
    }

    static final void processFrameOp(ScriptFrame frame, short field) {
        try {
            // A dirty frame reads from readyList, otherwise from pendingList.
            ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
            RegionRenderer.setFieldFromStack(call.currentRegion, call.currentFile, frame, -4100553);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "xq.da()");
        }
    }
}
