/*
 * Holds mesh index and attribute arrays as plain fields with no logic of its own; other code in
 * the package fills and reads them directly.
 */
package unnamed;

/**
 * Holder for mesh index and attribute arrays.
 */
public class MeshBuffers {

    short[] vertexIndices;
    short[] faceIndices;
    int[] offsets;

    short[] rowIndices;
    short[] depthIndices;

    byte[] rawBytes;

    int[] sizes;

    short stride, count;

    short[] colorIndices;
    short[] edgeIndices;

    MeshBuffers() {
        try {
            return;
        } catch (RuntimeException e) {
            // Any runtime exception is rethrown through ErrorReporter.wrap with a fixed label
            // string.
            throw ErrorReporter.wrap(e, new StringBuilder().append("bg.<init>(").append(')').toString());
        }
    }

}
